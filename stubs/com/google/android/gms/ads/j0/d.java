package com.google.android.gms.ads.j0;

import com.google.android.gms.ads.FullScreenAd;

/** Stand-in for the Mobile Ads SDK rewarded ad load callback. */
public abstract class d extends FullScreenAd.LoadCallback<c_2> {
}
