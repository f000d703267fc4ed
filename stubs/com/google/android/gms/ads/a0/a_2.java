package com.google.android.gms.ads.a0;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.f;

/** Stand-in for the Mobile Ads SDK app-open ad. */
public class a_2 extends FullScreenAd {
    public abstract static class a_3 extends FullScreenAd.LoadCallback<a_2> {
    }

    /**
     * Ignores context, request and orientation; only the ad unit id matters.
     */
    public static void b(Context context, String adUnitId, f request, int orientation, a_3 callback) {
        load(adUnitId, new a_2(), callback);
    }

    public void d(Activity activity) {
        show(null);
    }
}
