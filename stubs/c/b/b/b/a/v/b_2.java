// Stand-in for the Google Mobile Ads initialisation status (not on Maven Central).
package c.b.b.b.a.v;

public class b_2 {
}
