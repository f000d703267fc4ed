package com.google.android.gms.ads;

/** Stand-in for the Mobile Ads SDK banner listener: loaded, failed, opened, clicked, impression, closed. */
public abstract class c_2 {
    public void o() {}
    public void e(m error) {}
    public void f() {}
    public void S() {}
    public void p() {}
    public void d() {}
}
