// Stand-in for the GDT SDK's NativeUnifiedADData (not available here): one self-rendered native ad delivered by
// NativeUnifiedAD.loadData; the project only passes it around.
package com.qq.e.ads.nativ;

public interface NativeUnifiedADData {
}
