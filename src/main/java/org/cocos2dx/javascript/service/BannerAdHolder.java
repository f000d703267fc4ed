package org.cocos2dx.javascript.service;

import android.widget.RelativeLayout;

import com.google.android.gms.ads.i;

/**
 * A loaded banner with the layout parameters and alignment rule it was placed with.
 */
public class BannerAdHolder
{
    public i adView;
    public RelativeLayout.LayoutParams layoutParams;
    public int rule;
}
