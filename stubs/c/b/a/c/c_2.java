package c.b.a.c;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the consent SDK consent information, kept in the app's SharedPreferences. */
public class c_2 {
    static final String CONSENT_GATHERED = "consent_gathered";

    public interface a_2 {
        void a();
    }

    public interface b_2 {
        void a(e error);
    }

    private final SharedPreferences preferences;

    c_2(Context context) {
        preferences = f.preferences(context);
    }

    /**
     * Ignores its arguments and always posts success; the real consent SDK can call onFailure.
     */
    public void a(Activity activity, d params, a_2 onSuccess, b_2 onFailure) {
        new Handler(Looper.getMainLooper()).post(onSuccess::a);
    }

    public boolean b() {
        return preferences.getBoolean(CONSENT_GATHERED, false);
    }
}
