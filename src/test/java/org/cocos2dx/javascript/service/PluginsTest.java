/*
 * Checks the ad and review plugins end to end under Robolectric with the stub SDK classes. Each
 * test starts a fresh AppActivity, calls the static plugin methods, and drains the main looper so
 * the posted load, show and click callbacks run. It then searches the bridge log for the JS
 * callback lines. A callback counts as received when a logged script starts with its name, event,
 * status and load id, so later arguments are never checked. In these assertions status 0 marks
 * success and 1 marks failure.
 */
package org.cocos2dx.javascript.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.i;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PluginsTest {
    private Activity activity;

    @Before
    public void start() {
        // setup runs onCreate, which starts both plugins; idle then runs the consent and ads
        // start-up callbacks that were posted to the main looper.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether JS received callback(event, status, loadId, ...). */
    private static boolean received(String callback, int event, int status, int loadId) {
        // Example: received("AdmobCallback", 1, 0, 7) looks for a script beginning
        // "AdmobCallback(1, 0, 7, "; the trailing comma and space keep load id 70 from matching.
        String prefix = callback + "(" + event + ", " + status + ", " + loadId + ", ";
        return ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").stream().anyMatch(log -> log.msg.startsWith(prefix));
    }

    private static boolean admob(int event, int status, int loadId) {
        return received("AdmobCallback", event, status, loadId);
    }

    @Test
    public void startGathersConsentAndInitsAds() {
        // INIT with status 0 and load id 0 must arrive from start-up alone, with no call from the
        // test.
        assertTrue(admob(AdEvent.INIT, 0, 0));
        assertTrue(AdmobPlugin.isInitAds());
    }

    @Test
    public void bannerLoadsShowsHidesAndClicks() {
        // The returned id is the load id that later callbacks carry and that showBanner and
        // hideBanner take.
        int id = AdmobPlugin.loadBannerAd("banner", 320, 50, RelativeLayout.ALIGN_PARENT_BOTTOM);
        idle();
        assertTrue(admob(AdEvent.BANNER_LOAD, 0, id));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner's container is assumed to be the last child added to the content view.
        ViewGroup layer = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        i banner = (i) layer.getChildAt(0);
        // A freshly loaded banner stays invisible and disabled until showBanner is called.
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertFalse(banner.isEnabled());

        // A new size takes a new ad view in the old one's place, which loads the same ad unit again.
        assertTrue(AdmobPlugin.showBanner(id, 300, 100, RelativeLayout.ALIGN_PARENT_TOP));
        assertEquals(1, layer.getChildCount());
        banner = (i) layer.getChildAt(0);
        assertEquals("banner", banner.getAdUnitId());
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.isEnabled());
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, lp.getRule(RelativeLayout.ALIGN_PARENT_TOP));
        assertEquals(0, lp.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        // The ad size reports width through c() and height through a(), so this checks 300 wide by
        // 100 high.
        assertEquals(300, banner.getAdSize().c());
        assertEquals(100, banner.getAdSize().a());

        // performClick makes the banner view report a click to its listener, which is what brings
        // BANNER_CLICK.
        banner.performClick();
        idle();
        assertTrue(admob(AdEvent.BANNER_CLICK, 0, id));
        assertTrue(AdmobPlugin.hideBanner(id));
        assertEquals(View.INVISIBLE, banner.getVisibility());
    }

    @Test
    public void bannerFailsWithoutAdUnitOrLoad() {
        // An empty ad unit id still yields a load id, but its load reports status 1.
        int id = AdmobPlugin.loadBannerAd("", 320, 50, RelativeLayout.ALIGN_PARENT_BOTTOM);
        idle();
        assertTrue(admob(AdEvent.BANNER_LOAD, 1, id));
        // -1 stands for an id no load returned, so both show and hide return false.
        assertFalse(AdmobPlugin.showBanner(-1, 320, 50, RelativeLayout.ALIGN_PARENT_TOP));
        assertFalse(AdmobPlugin.hideBanner(-1));
    }

    @Test
    public void appOpenAdPlaysOnce() {
        int id = AdmobPlugin.loadAppOpenAd("open");
        idle();
        // play returns true at once; the show and dismiss callbacks arrive only once the looper
        // runs.
        assertTrue(AdmobPlugin.playAppOpenAd(id));
        idle();
        assertTrue(admob(AdEvent.APP_OPEN_LOAD, 0, id));
        assertTrue(admob(AdEvent.APP_OPEN_SHOW, 0, id));
        assertTrue(admob(AdEvent.APP_OPEN_DISMISS, 0, id));
        // Once shown and dismissed, the same id cannot be played again.
        assertFalse(AdmobPlugin.playAppOpenAd(id));

        int again = AdmobPlugin.loadAppOpenAd("open");
        idle();
        assertTrue(AdmobPlugin.playAppOpenAd(again));
        // Both plays return true before the looper runs; the second show then fails and is
        // reported as APP_OPEN_SHOW with status 1.
        assertTrue(AdmobPlugin.playAppOpenAd(again));
        idle();
        assertTrue(admob(AdEvent.APP_OPEN_SHOW, 1, again));
    }

    @Test
    public void rewardedInterstitialRewards() {
        int id = AdmobPlugin.loadInsertRewardAd("interstitial");
        idle();
        // The reward given on play makes RI_EARNED arrive alongside load, show and dismiss.
        assertTrue(AdmobPlugin.playInsertRewardAd(id));
        idle();
        assertTrue(admob(AdEvent.RI_LOAD, 0, id));
        assertTrue(admob(AdEvent.RI_SHOW, 0, id));
        assertTrue(admob(AdEvent.RI_EARNED, 0, id));
        assertTrue(admob(AdEvent.RI_DISMISS, 0, id));

        int failed = AdmobPlugin.loadInsertRewardAd("");
        idle();
        assertTrue(admob(AdEvent.RI_LOAD, 1, failed));
        // A failed load leaves nothing to play, so play returns false.
        assertFalse(AdmobPlugin.playInsertRewardAd(failed));
    }

    @Test
    public void rewardedAdRewards() {
        int id = AdmobPlugin.loadRewardAd("rewarded");
        idle();
        assertTrue(AdmobPlugin.playRewardAd(id));
        idle();
        assertTrue(admob(AdEvent.REWARD_LOAD, 0, id));
        assertTrue(admob(AdEvent.REWARD_SHOW, 0, id));
        assertTrue(admob(AdEvent.REWARD_EARNED, 0, id));
        assertTrue(admob(AdEvent.REWARD_DISMISS, 0, id));
    }

    @Test
    public void reviewShowsOnlyAfterLoad() {
        // Before loadReviewInfo there is nothing to show, so no GoogleCallback is logged at all.
        GooglePlugin.showReviewInfo();
        idle();
        assertTrue(ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").stream().noneMatch(log -> log.msg.startsWith("GoogleCallback")));
        GooglePlugin.loadReviewInfo();
        idle();
        // Both review events checked here carry 0 for status and load id.
        assertTrue(received("GoogleCallback", ReviewEvent.REVIEW_LOAD, 0, 0));
        GooglePlugin.showReviewInfo();
        idle();
        assertTrue(received("GoogleCallback", ReviewEvent.REVIEW_DONE, 0, 0));
    }
}
