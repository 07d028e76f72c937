// Stand-in for the Google Mobile Ads SDK (not served by any registry): an opaque wrapper around an object handed across the SDK's internal boundary.
package c.d.b.a.b;

public interface a_2 {
}
