package com.google.android.gms.ads.k0;

import com.google.android.gms.ads.FullScreenAd;

/** Stand-in for the Mobile Ads SDK rewarded interstitial ad load callback. */
public abstract class b_2 extends FullScreenAd.LoadCallback<a_2> {
}
