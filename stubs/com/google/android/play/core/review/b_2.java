package com.google.android.play.core.review;

import android.app.Activity;

import c.b.a.b.a.d.e;

/** Stand-in for the Play in-app review manager: no review service here, so requests succeed and nothing is shown. */
public class b_2 {
    public e<ReviewInfo> b() {
        return new e<>(new ReviewInfo());
    }

    public e<Void> a(Activity activity, ReviewInfo reviewInfo) {
        return new e<>(null);
    }
}
