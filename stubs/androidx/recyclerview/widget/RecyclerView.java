/** Stand-in for AndroidX RecyclerView (adapter members under R8's names a/e/f): a column that makes one row (child view) per item through its adapter, and scrolls by drag. */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import n1.e1_2;

public class RecyclerView extends LinearLayout {
    private final int touchSlop;
    private Adapter adapter;
    private LinearLayoutManager layoutManager;
    private int contentHeight;
    private float lastY;
    private boolean dragging;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Rows are made per item either way. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.attached.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attached.add(this);
        }
        rebuild();
    }

    /** Makes the rows anew: the adapter creates and binds one holder per item, in layout order. */
    void rebuild() {
        removeAllViews();
        scrollTo(0, 0);
        if (adapter == null || layoutManager == null) {
            return;
        }
        setOrientation(layoutManager.orientation == LinearLayoutManager.HORIZONTAL ? HORIZONTAL : VERTICAL);
        int count = adapter.a();
        for (int position = 0; position < count; position++) {
            e1_2 holder = adapter.f(this, 0);
            holder.position = position;
            adapter.e(holder, position);
            if (layoutManager.reverseLayout) {
                addView(holder.itemView, 0);
            } else {
                addView(holder.itemView);
            }
        }
    }

    /** Rows keep their own height however many there are; the view shows what fits and scrolls. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getOrientation() != VERTICAL) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        contentHeight = getMeasuredHeight();
        setMeasuredDimension(getMeasuredWidth(), resolveSize(contentHeight, heightMeasureSpec));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - lastY) > touchSlop) {
            dragging = true;
            lastY = event.getY();
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && getOrientation() == VERTICAL) {
            int maxScroll = Math.max(0, contentHeight - getHeight());
            int target = (int) (getScrollY() + lastY - event.getY());
            scrollTo(0, Math.max(0, Math.min(maxScroll, target)));
            lastY = event.getY();
        }
        return true;
    }

    /** RecyclerView.Adapter: count a(), bind e(holder, position), create f(parent, viewType). */
    public abstract static class Adapter {
        final List<RecyclerView> attached = new ArrayList<>();

        public abstract int a();

        public abstract void e(e1_2 holder, int position);

        public abstract e1_2 f(RecyclerView parent, int viewType);

        /** Every RecyclerView showing this adapter makes its rows again. */
        public final void notifyDataSetChanged() {
            for (RecyclerView recyclerView : new ArrayList<>(attached)) {
                recyclerView.rebuild();
            }
        }
    }
}
