/** Stand-in for Guava's ToStringHelper.ValueHolder (R8 name kept: t = value, u = next), used only by ActionRunnable's toString. */
package androidx.activity.result;

public class d_2 {
    public Object t;
    public d_2 u;
}
