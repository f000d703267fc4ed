package com.google.android.gms.ads;

/** Stand-in for the Mobile Ads SDK ad request. */
public class f {
    public static class a_2 {
        public f c() {
            return new f();
        }
    }
}
