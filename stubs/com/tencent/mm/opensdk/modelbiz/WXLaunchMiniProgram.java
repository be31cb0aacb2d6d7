// Stand-in for the messenger SDK's WXLaunchMiniProgram (not available here): the request that asks the messenger
// app to open a mini program.
package com.tencent.mm.opensdk.modelbiz;

public class WXLaunchMiniProgram {

    public static class Req {
        public String userName;
        public String path;
        public int miniprogramType;

        public Req() {
        }
    }
}
