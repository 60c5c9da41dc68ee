/** Stand-in for an R8-merged holder class (R8 name kept): holds one object `r`; Play Core's in-app update uses it as its context module. */
package androidx.emoji2.text;

public final class p {
    public final Object r;

    public p(Object r) {
        this.r = r;
    }
}
