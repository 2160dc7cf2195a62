/*
 * Keeps a horizontal row of dot views in step with a ViewPager2. attachTo registers a page
 * callback and an adapter observer, and both lead to refreshDots. refreshDots rebuilds the
 * children only when the page count changes, then repaints every dot from the pager's current
 * item. Dot state lives only in the child views, so the row matches the pager as of its last
 * refresh.
 */
package dots;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * A row of round dots, one per page of the attached pager; the dot of the current page is
 * highlighted. {@link #refreshDots} rebuilds the row from the pager's page count and position.
 */
public class DotsIndicator extends LinearLayout {

    /**
     * Sizes are in dp and scaled by display density at refresh. At density 2.75 a dot is round(8 ×
     * 2.75) = 22 px, with 11 px of margin on each side, so neighbouring dots sit 22 px apart.
     */
    private static final int DOT_DP = 8;
    private static final int GAP_DP = 4;

    /**
     * Both colours are ARGB with the same low 24 bits; the unselected one differs only in its
     * smaller alpha byte.
     */
    private final int selectedColor = 0xFF1E88E5;
    private final int unselectedColor = 0x551E88E5;
    private ViewPager2 pager;

    private final ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // Only selection changes come through here, so the dot count stays the same and only
            // the colours are repainted.
            refreshDots();
        }
    };

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // Posting defers the rebuild to a later pass of the UI thread, after the adapter's
            // change notification has returned; inserts and removals reuse this path.
            post(DotsIndicator.this::refreshDots);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    };

    public DotsIndicator(Context context) {
        this(context, null);
    }

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** Follows the pager: its pages give the dots, its current item the highlighted one. */
    public void attachTo(ViewPager2 viewPager) {
        // Unregistering from the previous pager first stops its callbacks from rebuilding this
        // row. It also means attaching the same pager twice leaves only one registration.
        if (pager != null) {
            pager.unregisterOnPageChangeCallback(pageCallback);
            if (pager.getAdapter() != null) {
                pager.getAdapter().unregisterAdapterDataObserver(dataObserver);
            }
        }
        pager = viewPager;
        viewPager.registerOnPageChangeCallback(pageCallback);
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().registerAdapterDataObserver(dataObserver);
        }
        refreshDots();
    }

    /** One dot per page; none without a pager or an adapter. */
    public void refreshDots() {
        // With no pager or no adapter the count is 0, so the rebuild below removes every dot; with
        // no pager, selected is -1 and no dot is highlighted.
        int count = pager != null && pager.getAdapter() != null ? pager.getAdapter().getItemCount() : 0;
        int selected = pager != null ? pager.getCurrentItem() : -1;
        // When the count matches the existing children, the dot views are kept and only their
        // backgrounds and selected state change below.
        if (getChildCount() != count) {
            removeAllViews();
            float density = getResources().getDisplayMetrics().density;
            int size = Math.round(DOT_DP * density);
            int gap = Math.round(GAP_DP * density);
            for (int i = 0; i < count; i++) {
                View dot = new View(getContext());
                LayoutParams params = new LayoutParams(size, size);
                params.setMargins(gap, 0, gap, 0);
                dot.setLayoutParams(params);
                addView(dot);
            }
        }
        for (int i = 0; i < count; i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // Each pass sets a fresh oval drawable on every dot. With 3 pages and current item 1,
            // dot 1 gets the opaque colour and dots 0 and 2 the faint one.
            shape.setColor(i == selected ? selectedColor : unselectedColor);
            View dot = getChildAt(i);
            dot.setBackground(shape);
            dot.setSelected(i == selected);
        }
    }
}
