package c.b.a.b.a.d;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Play services task: complete and successful from the start. */
public class e<T> {
    public interface a_2<T> {
        void a(e<T> task);
    }

    private final T result;

    public e(T result) {
        this.result = result;
    }

    public e<T> a(a_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
        return this;
    }

    public boolean g() {
        return true;
    }

    public T e() {
        return result;
    }
}
