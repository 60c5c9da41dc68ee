/** Stand-in for AndroidX RecyclerView with its Adapter and ViewHolder: a column that makes one row (child view) per item through its adapter, and scrolls by drag. */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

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
    @SuppressWarnings("unchecked")
    void rebuild() {
        removeAllViews();
        // Every rebuild, including one from notifyDataSetChanged, scrolls back to the top, whereas
        // AndroidX keeps the scroll position.
        scrollTo(0, 0);
        if (adapter == null || layoutManager == null) {
            return;
        }
        setOrientation(layoutManager.orientation == LinearLayoutManager.HORIZONTAL ? HORIZONTAL : VERTICAL);
        int count = adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            // Always passes view type 0, because this Adapter has no getItemViewType, whereas
            // AndroidX passes the type the adapter returns for each position.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            holder.mPosition = position;
            adapter.onBindViewHolder(holder, position);
            // stackFromEnd is never read, so rows always start at the top, whereas AndroidX fills
            // from the bottom when it is set.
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
        // Only a vertical list scrolls, and with no fling, whereas AndroidX scrolls horizontal
        // lists too and flings on release.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && getOrientation() == VERTICAL) {
            int maxScroll = Math.max(0, contentHeight - getHeight());
            int target = (int) (getScrollY() + lastY - event.getY());
            scrollTo(0, Math.max(0, Math.min(maxScroll, target)));
            lastY = event.getY();
        }
        return true;
    }

    /** RecyclerView.Adapter: the item count, and holders created and bound per row. */
    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> attached = new ArrayList<>();

        public abstract int getItemCount();

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        /** Every RecyclerView showing this adapter makes its rows again. */
        public final void notifyDataSetChanged() {
            for (RecyclerView recyclerView : new ArrayList<>(attached)) {
                recyclerView.rebuild();
            }
        }
    }

    /** RecyclerView.ViewHolder: a row view and the position it is bound to. */
    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return mPosition;
        }
    }
}
