package c.b.a.c;

/** Stand-in for the consent SDK form error. */
public class e {
    private final int code;
    private final String message;

    public e(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int a() {
        return code;
    }

    public String b() {
        return message;
    }
}
