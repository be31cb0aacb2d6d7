// Stand-in for the GDT SDK's ADSize (not available here): the width and height an express ad view is laid out
// with (-1 fills the parent, -2 wraps the content, like ViewGroup.LayoutParams).
package com.qq.e.ads.nativ;

public class ADSize {
    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
