package com.google.android.gms.ads;

/** Stand-in for the Mobile Ads SDK full-screen content callback: clicked, dismissed, failed to show, impression, shown. */
public abstract class l {
    public void a() {}
    public void b() {}
    public void c(a_2 error) {}
    public void d() {}
    public void e() {}
}
