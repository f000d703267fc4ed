package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.e0.b_2;
import com.google.android.gms.ads.e0.c_2;

/** Stand-in for the Mobile Ads SDK entry point: start-up completes at once. */
public class MobileAds {
    public static void a(Context context, c_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new b_2()));
    }
}
