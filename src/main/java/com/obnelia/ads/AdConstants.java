package com.obnelia.ads;

public class AdConstants {
    public static int defaultMode;
}
