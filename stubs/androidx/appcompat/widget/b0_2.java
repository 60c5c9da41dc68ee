/** Stand-in for an R8-merged future callback (R8 name kept: t = registrar, s = trigger URI), used only by ActionRunnable. */
package androidx.appcompat.widget;

public abstract class b0_2 {
    public Object t;
    public Object s;

    public abstract void j(Throwable error);

    public abstract void r();
}
