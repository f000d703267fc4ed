package com.google.android.gms.ads;

import com.google.android.gms.ads.j0.b_2;

/** Stand-in for the Mobile Ads SDK reward listener. */
public interface q {
    void a(b_2 reward);
}
