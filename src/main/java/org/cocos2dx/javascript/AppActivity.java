/*
 * On creation, after the base Activity setup, passes this activity to a new AdmobPlugin and then a
 * new GooglePlugin through init.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

import org.cocos2dx.javascript.service.AdmobPlugin;
import org.cocos2dx.javascript.service.GooglePlugin;

public class AppActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AdmobPlugin().init(this);
        new GooglePlugin().init(this);
    }
}
