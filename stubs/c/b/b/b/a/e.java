// Stand-in for the Google Mobile Ads ad request and its builder (not on Maven Central).
package c.b.b.b.a;

public class e {
    public e(a_2 builder) {
    }

    public static class a_2 {
    }
}
