package c.b.a.c;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the consent SDK entry point: there is no consent form here, so consent is recorded as gathered. */
public class f {
    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static c_2 a(Context context) {
        return new c_2(context);
    }

    public static void b(Activity activity, c_2.b_2 listener) {
        preferences(activity).edit().putBoolean(c_2.CONSENT_GATHERED, true).apply();
        new Handler(Looper.getMainLooper()).post(() -> listener.a(null));
    }
}
