package com.google.android.gms.ads.k0;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.f;
import com.google.android.gms.ads.q;

/** Stand-in for the Mobile Ads SDK rewarded interstitial ad. */
public class a_2 extends FullScreenAd {
    /**
     * Ignores context and request; only the ad unit id matters.
     */
    public static void b(Context context, String adUnitId, f request, b_2 callback) {
        load(adUnitId, new a_2(), callback);
    }

    public void d(Activity activity, q rewardListener) {
        show(rewardListener);
    }
}
