// Stand-in for Universal Image Loader's ImageScaleType (the served 1.9.5 jar does not fit the app's calls):
// how a picture is scaled down while it is decoded.
package com.nostra13.universalimageloader.core.assist;

public enum ImageScaleType {
    /** No scaling: decode at full size. */
    NONE,
    /** Scale down by a power of two until the picture is no larger than its target. */
    IN_SAMPLE_POWER_OF_2
}
