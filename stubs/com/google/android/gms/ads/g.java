package com.google.android.gms.ads;

/** Stand-in for the Mobile Ads SDK ad size. */
public class g {
    private final int width;
    private final int height;

    public g(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int c() {
        return width;
    }

    public int a() {
        return height;
    }
}
