// Stand-in for the Google Mobile Ads initialisation listener (not on Maven Central).
package c.b.b.b.a.v;

public interface c_2 {
    void a(b_2 status);
}
