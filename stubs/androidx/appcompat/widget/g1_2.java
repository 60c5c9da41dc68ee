/** Stand-in for an R8-merged AppCompat listener interface (R8 name kept); only TypedWrapper implements it. */
package androidx.appcompat.widget;

public interface g1_2 {
    void b(int value);

    void c(int value);
}
