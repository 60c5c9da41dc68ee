/** Stand-in for AndroidX LinearLayoutManager (R8 names kept: X0 = setOrientation, Y0 = setReverseLayout, Z0 = setStackFromEnd): the layout settings RecyclerView reads. */
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    int orientation;
    boolean reverseLayout;
    boolean stackFromEnd;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    public void X0(int orientation) {
        this.orientation = orientation;
    }

    public void Y0(boolean reverseLayout) {
        this.reverseLayout = reverseLayout;
    }

    public void Z0(boolean stackFromEnd) {
        this.stackFromEnd = stackFromEnd;
    }
}
