package org.cocos2dx.javascript.service;

import android.content.Context;

/**
 * Base of the service plugins: the activity hands each one its context through init.
 */
public class SDKClass
{
    private Context mContext;

    public void init(Context ctx) {
        mContext = ctx;
    }

    public Context getContext() {
        return mContext;
    }
}
