package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** Stand-in for the Mobile Ads SDK banner view: there is no ad server, so a load with an ad unit id succeeds. */
public class i extends View {
    private g adSize;
    private String adUnitId;
    private c_2 listener;

    public i(Context context) {
        super(context);
    }

    public void setAdSize(g adSize) {
        if (this.adSize != null) {
            throw new IllegalStateException("The ad size can only be set once on an ad view.");
        }
        this.adSize = adSize;
    }

    public g getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public c_2 getAdListener() {
        return listener;
    }

    /**
     * Unlike the real SDK, no request is sent: a null or empty ad unit id fails with code 1, and
     * any other id reports a load and an impression straight away.
     */
    public void b(f request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.e(new m(1, "Invalid ad unit id"));
            } else {
                listener.o();
                listener.p();
            }
        });
    }

    @Override
    public boolean performClick() {
        super.performClick();
        listener.S();
        listener.f();
        listener.d();
        return true;
    }
}
