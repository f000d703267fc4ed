/*
 * Lets the script layer ask for an in-app review through the Play review library. init creates the
 * review manager. loadReviewInfo requests review info on the UI thread and keeps it in a static
 * field, and showReviewInfo starts the review flow with that stored info. Calls must follow that
 * order, with showReviewInfo made after REVIEW_LOAD reports status 0. Results reach a global
 * GoogleCallback function on the GL thread.
 */
package org.cocos2dx.javascript.service;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import c.b.a.b.a.d.e;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.b_2;
import com.google.android.play.core.review.c_2;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class GooglePlugin extends SDKClass
{
    static private GooglePlugin instance;
    private static String TAG = "GooglePlugin";     

    private static b_2 sReviewMgr;
    /**
     * Stays null until a load succeeds, and a failed load leaves the previous value in place.
     */
    private static ReviewInfo sReviewInfo;

    public static void loadReviewInfo() {
        Log.d(TAG, "loadReviewInfo");

        Activity activity = (Activity)instance.getContext();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                e<ReviewInfo> request = sReviewMgr.b();
                request.a(response -> {
                    // On the true branch the result is stored and REVIEW_LOAD reports status 0;
                    // otherwise it reports status 1.
                    if (response.g()) {
                        // We can get the ReviewInfo object
                        sReviewInfo = response.e();
                        Log.d(TAG, "加载评价成功，可以评价");
                        onGoogleCallback(ReviewEvent.REVIEW_LOAD, 0, 0, "");
                    } else {
                        // There was some problem, continue regardless of the result.
                        onGoogleCallback(ReviewEvent.REVIEW_LOAD, 1, 0, "不能评价应用");
                        Log.d(TAG, "不能评价");
                    }
                });
            }
        });
    }

    /**
     * Review calls have no ids, so loadId is always 0 here.
     */
    public static void onGoogleCallback(int event, int status, int loadId, String info) {
        Cocos2dxHelper.runOnGLThread(new Runnable()
                {
            @Override
            public void run()
            {
                Cocos2dxJavascriptJavaBridge.evalString("GoogleCallback(" + event + ", " + status + ", " + loadId + ", \"" + info + "\")");
            }
        });
    }

    /**
     * While no info is loaded, this returns without any callback. Once the flow finishes,
     * REVIEW_DONE is reported with status 0 whatever its result.
     */
    public static void showReviewInfo() {
        if (sReviewInfo == null) {
            return;
        }

        Activity activity = (Activity)instance.getContext();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                e<Void> flow = sReviewMgr.a(activity, sReviewInfo);
                flow.a(result -> {
                    // The flow has finished. The API does not indicate whether the user
                    // reviewed or not, or even whether the review dialog was shown. Thus, no
                    // matter the result, we continue our app flow.
                    onGoogleCallback(ReviewEvent.REVIEW_DONE, 0, 0, "");
                    Log.d(TAG, "评价完成");
                });
            }
        });
    }

    /**
     * Both the instance and the review manager are set here. loadReviewInfo and showReviewInfo
     * depend on them and fail if called before init.
     */
    @Override
    public void init(Context ctx) {
        super.init(ctx);
        instance = this;

        Log.d(TAG, "init");

        // instantiate a ReviewManager
        sReviewMgr = c_2.a(ctx);
    }     
}
