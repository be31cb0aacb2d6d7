/*
 * An immutable width and height pair; the three-argument constructor swaps them when the
 * orientation is not a multiple of 180, so 640 by 480 at 90 becomes 480x640.
 */
package com.obnelia.ads;

public class ImageSize {

    public final int width;
    public final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public ImageSize(int width, int height, int orientation) {
        if (orientation % 180 == 0) {
            this.width = width;
            this.height = height;
        } else {
            this.width = height;
            this.height = width;
        }
    }
    @Override
    public String toString() {
        return width + "x" + height;
    }

}
