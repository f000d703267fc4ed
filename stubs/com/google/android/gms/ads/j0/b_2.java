package com.google.android.gms.ads.j0;

/** Stand-in for the Mobile Ads SDK reward item. */
public class b_2 {
    private final int amount;
    private final String type;

    public b_2(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }

    public int b() {
        return amount;
    }

    public String a() {
        return type;
    }
}
