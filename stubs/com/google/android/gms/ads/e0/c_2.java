package com.google.android.gms.ads.e0;

/** Stand-in for the Mobile Ads SDK initialization listener. */
public interface c_2 {
    void a(b_2 status);
}
