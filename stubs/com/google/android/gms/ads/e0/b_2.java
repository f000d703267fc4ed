package com.google.android.gms.ads.e0;

/** Stand-in for the Mobile Ads SDK initialization status. */
public class b_2 {
}
