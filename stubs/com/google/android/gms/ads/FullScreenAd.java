package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.j0.b_2;

/**
 * Stand-in base of the Mobile Ads SDK full-screen ads (app open, rewarded, rewarded interstitial):
 * there is no ad server, so a load with an ad unit id succeeds and the user closes a shown ad at once.
 */
public abstract class FullScreenAd {
    public abstract static class LoadCallback<A> {
        public abstract void a(m error);
        public abstract void b(A ad);
    }

    private l callback = new l() {};
    private boolean shown;

    protected static <A> void load(String adUnitId, A ad, LoadCallback<A> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.a(new m(1, "Invalid ad unit id"));
            } else {
                callback.b(ad);
            }
        });
    }

    public void c(l callback) {
        this.callback = callback;
    }

    protected void show(q rewardListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (shown) {
                callback.c(new a_2(1, "The ad has already been shown"));
                return;
            }
            shown = true;
            callback.e();
            callback.d();
            if (rewardListener != null) {
                rewardListener.a(new b_2(1, "reward"));
            }
            callback.b();
        });
    }
}
