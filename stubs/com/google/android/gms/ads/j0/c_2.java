package com.google.android.gms.ads.j0;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.f;
import com.google.android.gms.ads.q;

/** Stand-in for the Mobile Ads SDK rewarded ad. */
public class c_2 extends FullScreenAd {
    /**
     * Ignores context and request; only the ad unit id matters.
     */
    public static void b(Context context, String adUnitId, f request, d callback) {
        load(adUnitId, new c_2(), callback);
    }

    public void d(Activity activity, q rewardListener) {
        show(rewardListener);
    }
}
