/*
 * Fixed integer codes for the ad events passed to JS. 0 is start-up, 1–4 are banner, 5–7 are app
 * open, 8–12 are RI and 13–17 are rewarded. The tests match these codes as the first argument of
 * logged AdmobCallback lines.
 */
package org.cocos2dx.javascript.service;

/**
 * Event numbers that AdmobCallback hands to JS.
 */
public class AdEvent
{
    public static final int INIT = 0;
    public static final int BANNER_LOAD = 1;
    public static final int BANNER_CLICK = 2;
    public static final int BANNER_IMPRESSION = 3;
    public static final int BANNER_CLOSE = 4;
    public static final int APP_OPEN_LOAD = 5;
    public static final int APP_OPEN_DISMISS = 6;
    public static final int APP_OPEN_SHOW = 7;
    public static final int RI_LOAD = 8;
    public static final int RI_CLICK = 9;
    public static final int RI_DISMISS = 10;
    public static final int RI_SHOW = 11;
    public static final int RI_EARNED = 12;
    public static final int REWARD_LOAD = 13;
    public static final int REWARD_CLICK = 14;
    public static final int REWARD_DISMISS = 15;
    public static final int REWARD_SHOW = 16;
    public static final int REWARD_EARNED = 17;
}
