/*
 * Bridges the game's script layer to the Google Mobile Ads SDK for banners, app-open ads, rewarded
 * ads and rewarded interstitials. Each load method takes the next id from getNewLoadID and posts
 * the SDK work to the activity's UI thread. It then returns that id at once, before any ad exists.
 * Loaded ads are kept in static maps keyed by the id, and the show, play and hide methods look
 * them up there, returning false for an unknown id. Results reach the script side through
 * onAdsCallback, with status 0 for success and 1 for failure. init must run first, because every
 * static method reads the context of instance.
 */
package org.cocos2dx.javascript.service;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import c.b.a.c.e;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.a0.a_2;
import com.google.android.gms.ads.e0.b_2;
import com.google.android.gms.ads.i;
import com.google.android.gms.ads.j0.c_2;
import com.google.android.gms.ads.j0.d;
import com.google.android.gms.ads.l;
import com.google.android.gms.ads.m;
import com.google.android.gms.ads.q;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AdmobPlugin extends SDKClass
{
    /**
     * Set by init. Every static method casts this instance's context to Activity, so calling any
     * of them before init fails with a NullPointerException.
     */
    static private AdmobPlugin instance;
    private static String TAG = "AdmobPlugin";     

    private static int s_load_id = 0;
    /**
     * Uses pre-increment, so the first id is 1 and no load ever gets 0. That leaves 0 free for the
     * INIT event, which belongs to no load.
     */
    public static int getNewLoadID()
    {
        return ++s_load_id;
    } 

    /**
     * An entry is added only in the ad's load-success callback. It is removed when the ad is
     * dismissed or fails to show. A present key therefore means the ad loaded and has not yet been
     * dismissed or failed.
     */
    private static ConcurrentHashMap<Integer, c_2> sRewardedAdList = new ConcurrentHashMap<Integer, c_2>();
    private static ConcurrentHashMap<Integer, a_2> sAppOpenAdList = new ConcurrentHashMap<Integer, a_2>();
    private static ConcurrentHashMap<Integer, com.google.android.gms.ads.k0.a_2> sRewardedInterstitialAdList = new ConcurrentHashMap<Integer, com.google.android.gms.ads.k0.a_2>();
    /**
     * An entry is added inside loadBannerAd's UI-thread runnable, before the ad finishes loading,
     * and nothing here removes it. A showBanner call made before that runnable has run finds no
     * key and returns false.
     */
    private static ConcurrentHashMap<Integer, BannerAdHolder> sBannerAdList = new ConcurrentHashMap<Integer, BannerAdHolder>();

    /**
     * Becomes true only inside the initialization callback. Until then isInitAds reports false,
     * even after init has returned.
     */
    private static boolean s_bInitAds = false;
    public static boolean isInitAds() { return s_bInitAds; }
    private c.b.a.c.c_2 consentInformation;
    /**
     * Guards initializeMobileAdsSdk, because init can reach it twice: once from the consent
     * callback and once directly at its end.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    // 加载Admob信息
    private void initializeMobileAdsSdk() {
        // getAndSet returns the previous value, so only the first caller goes on and every later
        // call returns here.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        // Initialize the Google Mobile Ads SDK.
        MobileAds.a(getContext(), new com.google.android.gms.ads.e0.c_2() {
            @Override
            public void a(b_2 initializationStatus) {
                Log.d(TAG, "ads init complete");

                s_bInitAds = true;
                onAdsCallback(AdEvent.INIT, 0, 0, "");
            }
        });
    }

    /**
     * Builds the consent parameters and starts the consent-information request with a success
     * callback and an error callback. It then checks consentInformation.b() right away, without
     * waiting for either callback. The success path checks it again after the form step. Whichever
     * path reaches initializeMobileAdsSdk first starts ads, and the flag turns the other into a
     * no-op.
     */
    @Override
    public void init(Context ctx) {
        super.init(ctx);
        instance = this;

        Log.d(TAG, "init");

        // Set tag for under age of consent.
        c.b.a.c.d params = new c.b.a.c.d.a_2()
                .b(false)
                .a();

        consentInformation = c.b.a.c.f.a(ctx);
        // ctx must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity)ctx;

        consentInformation.a(
                activity,
                params,
                () -> {
                    // The form callback logs the error when one is given, but still goes on to
                    // check consent. The outer error callback only logs, so ads are never
                    // initialised from that path.
                    c.b.a.c.f.b(activity, (e formError) -> {
                        if (formError != null) {
                            // Consent not obtained in current session.
                            Log.w(TAG, String.format("%s: %s", formError.a(), formError.b()));
                        }
                        if (consentInformation.b()) {
                            // Consent has been gathered.
                            initializeMobileAdsSdk();
                        }
                    });
                },
                (e formError) -> {
                    // Handle the error.
                    Log.w(TAG, String.format("%s: %s", formError.a(), formError.b()));
                });

        if (consentInformation.b()) {
            // Consent has been gathered.
            initializeMobileAdsSdk();
        }        
    }

    /**
     * Callers run on UI and SDK threads, so the script call is posted to the GL thread. For
     * example, a banner click on load 3 evaluates AdmobCallback(BANNER_CLICK, 0, 3, "") using the
     * constant's numeric value. info is placed between double quotes exactly as given.
     */
    public static void onAdsCallback(int event, int status, int loadId, String info) {
        Cocos2dxHelper.runOnGLThread(new Runnable()
                {
            @Override
            public void run()
            {
                Cocos2dxJavascriptJavaBridge.evalString("AdmobCallback(" + event + ", " + status + ", " + loadId + ", \"" + info + "\")");
            }
        });
    }

    /**
     * Returns the id before the view exists; the script learns the load result through BANNER_LOAD
     * events. rule is a RelativeLayout verb that positions the banner inside a new full-screen
     * layout. width and height become the ad size.
     */
    public static int loadBannerAd(String adUnitId, int width, int height, int rule) {
        final int loadId = getNewLoadID();

        Activity activity = (Activity)instance.getContext();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                RelativeLayout relativeLayout = new RelativeLayout(instance.getContext());
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Each call adds another full-screen RelativeLayout to the activity's content, and
                // nothing here removes it.
                activity.addContentView(relativeLayout, layoutParams);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(5, 5, 5, 5);
                lp.addRule(rule);

                final i adView = new i(instance.getContext());
                adView.setAdSize(new com.google.android.gms.ads.g(width, height));
                adView.setAdUnitId(adUnitId);
                relativeLayout.addView(adView, lp);

                BannerAdHolder bannerAd = new BannerAdHolder();
                bannerAd.adView = adView;
                bannerAd.layoutParams = lp;
                // The rule is stored so that showBanner can remove it by value when the banner is
                // moved.
                bannerAd.rule = rule;
                // The holder must be stored before hideBanner, because hideBanner returns false
                // for an unknown id. hideBanner posts its own runnable, which runs after this one,
                // so the banner becomes invisible and disabled on a later UI-thread pass.
                sBannerAdList.put(loadId, bannerAd);

                hideBanner(loadId);

                com.google.android.gms.ads.f adRequest = new com.google.android.gms.ads.f.a_2().c();
                adView.b(adRequest);
                // Each overridden method forwards one event with this loadId. o and e report
                // BANNER_LOAD with status 0 and 1. S, p and d report click, impression and close.
                // f reports nothing.
                adView.setAdListener(new com.google.android.gms.ads.c_2() 
                    {
                        public void o() {
                            onAdsCallback(AdEvent.BANNER_LOAD, 0, loadId, "");
                        }
                        public void e(m loadAdError) {
                            onAdsCallback(AdEvent.BANNER_LOAD, 1, loadId, "加载banner广告失败");
                        }
                        public void f() {                            
                        }
                        public void S() {
                            onAdsCallback(AdEvent.BANNER_CLICK, 0, loadId, "");
                        }
                        public void p() {
                            onAdsCallback(AdEvent.BANNER_IMPRESSION, 0, loadId, "");
                        }
                        public void d() {
                            onAdsCallback(AdEvent.BANNER_CLOSE, 0, loadId, "");
                        }
                    });

                
            }

        });
        return loadId;
    }

    /**
     * Returns true once the UI work is posted, not once the banner is visible. The holder is read
     * now, so later changes to the map do not affect this call.
     */
    public static boolean showBanner(final int loadId, final int width, final int height, final int rule) {
        if (!sBannerAdList.containsKey(loadId)) {
            return false;
        }

        final BannerAdHolder adItem = sBannerAdList.get(loadId);        

        Activity activity = (Activity)instance.getContext();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Only one position rule is kept: the old rule is removed before the new one is
                // added. For example, moving from the top rule to the bottom rule leaves only the
                // bottom one on the params.
                if (adItem.rule != rule)
                {
                    adItem.layoutParams.removeRule(adItem.rule);
                    adItem.layoutParams.addRule(rule);
                    adItem.rule = rule;
                }
                com.google.android.gms.ads.g adSize = adItem.adView.getAdSize();
                // A new size is applied only when it differs from the current one, so repeated calls
                // with the same values leave the view alone. An ad view takes its size only once, so
                // a new size needs a new view in the old one's place, loading the same ad unit.
                if (adSize.c() != width || adSize.a() != height) {
                    final i adView = new i(instance.getContext());
                    adView.setAdSize(new com.google.android.gms.ads.g(width, height));
                    adView.setAdUnitId(adItem.adView.getAdUnitId());
                    // The replacement view reuses the old listener, whose events carry the
                    // original loadId. Its new load therefore reports BANNER_LOAD again under the
                    // same id.
                    adView.setAdListener(adItem.adView.getAdListener());
                    ViewGroup parent = (ViewGroup)adItem.adView.getParent();
                    parent.removeView(adItem.adView);
                    // The replacement is added with the same params object, so the position rule
                    // applied above carries over.
                    parent.addView(adView, adItem.layoutParams);
                    adItem.adView = adView;
                    adView.b(new com.google.android.gms.ads.f.a_2().c());
                }

                // This is the reverse of hideBanner. A banner hidden there becomes clickable and
                // visible again here.
                if (!adItem.adView.isEnabled())
                    adItem.adView.setEnabled(true);
                if (adItem.adView.getVisibility() == View.INVISIBLE)
                    adItem.adView.setVisibility(View.VISIBLE);
            }

        });
        
        return true;
    }

    /**
     * Returns false only for an unknown id. The view is made INVISIBLE and disabled rather than
     * removed, so showBanner can bring the same view back.
     */
    public static boolean hideBanner(final int loadId) {
        if (!sBannerAdList.containsKey(loadId)) {
            return false;
        }

        final BannerAdHolder adItem = sBannerAdList.get(loadId);        

        Activity activity = (Activity)instance.getContext();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (adItem.adView.isEnabled())
                    adItem.adView.setEnabled(false);
                if (adItem.adView.getVisibility() != View.INVISIBLE)
                    adItem.adView.setVisibility(View.INVISIBLE);
            }

        });
        
        return true;
    }

    /**
     * The ad is stored under loadId only after a successful load. Success and failure both report
     * APP_OPEN_LOAD, and failure uses status 1.
     */
    public static int loadAppOpenAd(String adUnitId)
    {
        final int loadId = getNewLoadID();
        Activity activity = (Activity)instance.getContext();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                com.google.android.gms.ads.f request = new com.google.android.gms.ads.f.a_2().c();
                a_2.b(activity, adUnitId, request, 1, new a_2.a_3() { 
                    @Override
                    public void a(m loadAdError) {
                        // Handle the error.
                        Log.d(TAG, loadAdError.c());
                        onAdsCallback(AdEvent.APP_OPEN_LOAD, 1, loadId, "加载开屏广告失败");
                    }

                    @Override
                    public void b(a_2 ad) {
                        Log.d(TAG, "Ad was loaded.");
                        // The ad is stored before the event is sent, so a playAppOpenAd call made
                        // in response to APP_OPEN_LOAD finds it.
                        sAppOpenAdList.put(loadId, ad);
                        onAdsCallback(AdEvent.APP_OPEN_LOAD, 0, loadId, "");

                        ad.c(new l() {
                            @Override
                            public void b() {
                                // Called when fullscreen content is dismissed.
                                Log.d(TAG, "Ad dismissed fullscreen content.");
                                onAdsCallback(AdEvent.APP_OPEN_DISMISS, 0, loadId, "");
                                // Removing the entry after dismissal means each loaded ad plays
                                // once; showing another needs a new load and a new id.
                                sAppOpenAdList.remove(loadId);
                            }


                            @Override
                            public void c(com.google.android.gms.ads.a_2 adError) {
                                // Called when fullscreen content failed to show.
                                Log.d(TAG, adError.c());
                                onAdsCallback(AdEvent.APP_OPEN_SHOW, 1, loadId, "显示开屏广告失败");
                                // A failed show also drops the entry. APP_OPEN_SHOW carries status
                                // 0 for a shown ad and status 1 for this failure.
                                sAppOpenAdList.remove(loadId);
                            }

                            @Override
                            public void e() {
                                // Called when fullscreen content is shown.
                                Log.d(TAG, "Ad showed fullscreen content.");
                                onAdsCallback(AdEvent.APP_OPEN_SHOW, 0, loadId, "");
                            }

                        });
                    }
                });
            }
        });
        return loadId;
    }

    /**
     * Returns false if the id never loaded or was already dismissed or failed. true only means the
     * show was posted; its outcome arrives as APP_OPEN_SHOW.
     */
    public static boolean playAppOpenAd(final int loadId)
    {
        if (!sAppOpenAdList.containsKey(loadId)) {
            return false;
        }
        
        final a_2 ad = sAppOpenAdList.get(loadId);

        Activity activity = (Activity)instance.getContext();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                ad.d(activity);                
            }
        });
        
        return true;
    }

    /**
     * Follows the same lifecycle as loadRewardAd, using RI_ events and its own map. Clicks are
     * reported, while impressions are only logged.
     */
    public static int loadInsertRewardAd(String adUnitId) {
        final int loadId = getNewLoadID();
        Activity activity = (Activity)instance.getContext();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                com.google.android.gms.ads.f request = new com.google.android.gms.ads.f.a_2().c();
                com.google.android.gms.ads.k0.a_2.b(instance.getContext(), adUnitId, request, 
                    new com.google.android.gms.ads.k0.b_2() {                
                        @Override
                        public void a(m loadAdError) {                        
                            Log.d(TAG, loadAdError.toString());
                            onAdsCallback(AdEvent.RI_LOAD, 1, loadId, "加载视频失败");
                        }

                        @Override
                        public void b(final com.google.android.gms.ads.k0.a_2 ad) {
                            Log.d(TAG, "Ad was loaded.");
                            sRewardedInterstitialAdList.put(loadId, ad);
                            onAdsCallback(AdEvent.RI_LOAD, 0, loadId, "");

                            ad.c(new l() {
                                @Override
                                public void a() {
                                    // Called when a click is recorded for an ad.
                                    Log.d(TAG, "Ad was clicked.");
                                    onAdsCallback(AdEvent.RI_CLICK, 0, loadId, "");
                                }

                                @Override
                                public void b() {
                                    // Called when ad is dismissed.
                                    Log.d(TAG, "Ad dismissed fullscreen content.");
                                    // Removing the entry on dismiss or show failure means
                                    // playInsertRewardAd returns false for this id afterwards.
                                    sRewardedInterstitialAdList.remove(loadId);
                                    onAdsCallback(AdEvent.RI_DISMISS, 0, loadId, "");
                                }

                                @Override
                                public void c(com.google.android.gms.ads.a_2 adError) {
                                    // Called when ad fails to show.
                                    Log.e(TAG, "Ad failed to show fullscreen content.");
                                    sRewardedInterstitialAdList.remove(loadId);
                                    onAdsCallback(AdEvent.RI_SHOW, 1, loadId, "失败");
                                }

                                @Override
                                public void d() {
                                    // Called when an impression is recorded for an ad.
                                    Log.d(TAG, "Ad recorded an impression.");
                                }

                                @Override
                                public void e() {
                                    // Called when ad is shown.
                                    Log.d(TAG, "Ad showed fullscreen content.");
                                    onAdsCallback(AdEvent.RI_SHOW, 0, loadId, "");
                                }
                            });
                        }
                });
            }
        });
        return loadId;
    }

    /**
     * The reward arrives as its own RI_EARNED event, separate from RI_SHOW and RI_DISMISS. It
     * carries only the id and an empty message.
     */
    public static boolean playInsertRewardAd(final int loadId)
    {
        if (!sRewardedInterstitialAdList.containsKey(loadId)) {
            return false;
        }
        
        final com.google.android.gms.ads.k0.a_2 rewardedAd = sRewardedInterstitialAdList.get(loadId);

        Activity activity = (Activity)instance.getContext();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                rewardedAd.d(activity, new q() {
                    public void a(com.google.android.gms.ads.j0.b_2 rewardItem) {
                        // Handle the reward.
                        int rewardAmount = rewardItem.b();
                        String rewardType = rewardItem.a();
                        Log.d(TAG, "The user earned the reward.");
                        onAdsCallback(AdEvent.RI_EARNED, 0, loadId, "");
                    }
                });
            }
        });
        
        return true;
    }

    /**
     * Loads a rewarded ad under a new id. The outcome is reported as REWARD_LOAD with status 0 or
     * 1.
     */
    public static int loadRewardAd(String adUnitId) {
        final int loadId = getNewLoadID();
        Activity activity = (Activity)instance.getContext();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                com.google.android.gms.ads.f request = new com.google.android.gms.ads.f.a_2().c();
                c_2.b(instance.getContext(), adUnitId, request, new d() {
                    @Override
                    public void a(m loadAdError) {                        
                        Log.d(TAG, loadAdError.toString());
                        onAdsCallback(AdEvent.REWARD_LOAD, 1, loadId, "加载视频失败");
                    }

                    @Override
                    public void b(final c_2 ad) {
                        Log.d(TAG, "Ad was loaded.");
                        // The ad is stored before REWARD_LOAD is sent, so playRewardAd works as
                        // soon as the script receives the event.
                        sRewardedAdList.put(loadId, ad);
                        onAdsCallback(AdEvent.REWARD_LOAD, 0, loadId, "");

                        ad.c(new l() {
                            @Override
                            public void a() {
                                // Called when a click is recorded for an ad.
                                Log.d(TAG, "Ad was clicked.");
                                onAdsCallback(AdEvent.REWARD_CLICK, 0, loadId, "");
                            }

                            @Override
                            public void b() {
                                // Called when ad is dismissed.
                                Log.d(TAG, "Ad dismissed fullscreen content.");
                                // The entry is dropped on dismiss and on show failure, so each
                                // loaded rewarded ad can be shown once.
                                sRewardedAdList.remove(loadId);
                                onAdsCallback(AdEvent.REWARD_DISMISS, 0, loadId, "");
                            }

                            @Override
                            public void c(com.google.android.gms.ads.a_2 adError) {
                                // Called when ad fails to show.
                                Log.e(TAG, "Ad failed to show fullscreen content.");
                                sRewardedAdList.remove(loadId);
                                onAdsCallback(AdEvent.REWARD_SHOW, 1, loadId, "失败");
                            }

                            @Override
                            public void d() {
                                // Called when an impression is recorded for an ad.
                                Log.d(TAG, "Ad recorded an impression.");
                            }

                            @Override
                            public void e() {
                                // Called when ad is shown.
                                Log.d(TAG, "Ad showed fullscreen content.");
                                onAdsCallback(AdEvent.REWARD_SHOW, 0, loadId, "");
                            }
                        });
                    }
                });
            }
        });
        return loadId;
    }

    /**
     * Returns false for an unknown or finished id. Once shown, the reward is reported as
     * REWARD_EARNED, apart from the REWARD_SHOW and REWARD_DISMISS events.
     */
    public static boolean playRewardAd(final int loadId)
    {
        if (!sRewardedAdList.containsKey(loadId)) {
            return false;
        }
        
        final c_2 rewardedAd = sRewardedAdList.get(loadId);

        Activity activity = (Activity)instance.getContext();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                rewardedAd.d(activity, new q() {
                    public void a(com.google.android.gms.ads.j0.b_2 rewardItem) {
                        // Handle the reward.
                        int rewardAmount = rewardItem.b();
                        String rewardType = rewardItem.a();
                        Log.d(TAG, "The user earned the reward.");
                        onAdsCallback(AdEvent.REWARD_EARNED, 0, loadId, "");
                    }
                });
            }
        });
        
        return true;
    }

}
