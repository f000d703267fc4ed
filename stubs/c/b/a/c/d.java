package c.b.a.c;

/** Stand-in for the consent SDK request parameters: no consent form here reads them. */
public class d {
    public static class a_2 {
        public a_2 b(boolean underAgeOfConsent) {
            return this;
        }

        public d a() {
            return new d();
        }
    }
}
