/*
 * Drives the plugins from the command line under Robolectric. After the activity starts, each call
 * name is looked up among the public methods of AdmobPlugin and then GooglePlugin, and its words
 * are converted to the method's parameter types. It is then invoked with no target object.
 * Draining the main looper after every call lets the callbacks the call posted run, and print,
 * before the next call starts.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.cocos2dx.javascript.service.AdmobPlugin;
import org.cocos2dx.javascript.service.GooglePlugin;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command: starts AppActivity, then makes each call of -Dcalls="method arg ...; ..." as the
 * engine's JS bridge does, printing the AdmobCallback and GoogleCallback lines that JS would receive.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineExample {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();
        // Runs the start-up work posted to the main looper during onCreate, so initialization has
        // finished before the first call.
        shadowOf(Looper.getMainLooper()).idle();
        for (String call : System.getProperty("calls", "").split(";")) {
            String[] words = call.trim().split("\\s+");
            // An empty calls property, or a trailing semicolon, yields a single empty word; such
            // entries are skipped.
            if (words[0].isEmpty()) {
                continue;
            }
            Method method = find(words[0]);
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int k = 0; k < types.length; k++) {
                // Two quote characters pass an empty string, as in loadInsertRewardAd "". Too few
                // words throw ArrayIndexOutOfBoundsException and extra words are ignored.
                String word = words[k + 1].equals("\"\"") ? "" : words[k + 1];
                args[k] = types[k] == int.class ? (Object) Integer.parseInt(word) : word;
            }
            System.out.println(words[0] + Arrays.toString(args) + " returned " + method.invoke(null, args));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Method find(String name) {
        for (Class<?> plugin : new Class<?>[] {AdmobPlugin.class, GooglePlugin.class}) {
            // getMethods includes inherited public methods, and the first name match wins, so
            // overloads are never told apart.
            for (Method method : plugin.getMethods()) {
                if (method.getName().equals(name)) {
                    return method;
                }
            }
        }
        throw new IllegalArgumentException("no such call: " + name);
    }
}
