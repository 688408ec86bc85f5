/*
 * Remembers which child and adapter position last took focus inside the list, updating both in
 * requestChildFocus each time focus moves to a descendant. While the list holds no focus,
 * addFocusables offers only that remembered item's view, so focus coming in from outside lands
 * back on it. When the item has no laid-out view, the usual focusables are offered instead.
 * requestChildFocus tells the gain listener when focus arrives from outside, and focusSearch tells
 * the lost listener when the next target is null or outside the list. smoothToCenter works only
 * from laid-out bounds under a LinearLayoutManager and otherwise falls back to
 * smoothScrollToPosition.
 */
package com.qualatia.wldlibrary.tvrecycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * RecyclerView for focus navigation: when focus comes back into the list it lands on the item
 * that had it last; listeners hear when focus enters or leaves the list; smoothToCenter scrolls an
 * item to the middle.
 */
public class FocusKeepRecyclerView extends RecyclerView {

    public interface FocusGainListener {
        void onFocusGain(View child, View focused);
    }

    public interface FocusLostListener {
        void onFocusLost(View lastFocusChild, int position);
    }

    private FocusGainListener mFocusGainListener;
    private FocusLostListener mFocusLostListener;
    private View mLastFocusChild;
    /**
     * Stays NO_POSITION (-1) until a child first takes focus, and addFocusables skips the restore
     * while it does.
     */
    private int mLastFocusPosition = NO_POSITION;

    public FocusKeepRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public FocusKeepRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FocusKeepRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The list can take focus itself before its children are asked, so it stays focusable even
        // with no items.
        setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
        setFocusable(true);
    }

    public void setGainFocusListener(FocusGainListener listener) {
        mFocusGainListener = listener;
    }

    public void setFocusLostListener(FocusLostListener listener) {
        mFocusLostListener = listener;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // This runs before super.requestChildFocus records the focused child, so hasFocus() is
        // false only when focus comes from outside the list. After super it would be true on every
        // call and the listener would never fire.
        if (!hasFocus() && mFocusGainListener != null) {
            mFocusGainListener.onFocusGain(child, focused);
        }
        super.requestChildFocus(child, focused);
        mLastFocusChild = child;
        // getChildAdapterPosition gives NO_POSITION for a child with no adapter position, and that
        // turns off the restore in addFocusables.
        mLastFocusPosition = getChildAdapterPosition(child);
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // The restore applies only while focus is outside the list. A remembered position that has
        // been scrolled out of layout makes findViewByPosition return null, and the normal
        // candidates are used.
        if (!hasFocus() && mLastFocusPosition != NO_POSITION && getLayoutManager() != null) {
            View last = getLayoutManager().findViewByPosition(mLastFocusPosition);
            if (last != null) {
                views.add(last);
                // Returning without calling super leaves the remembered item as the only candidate
                // this list offers.
                return;
            }
        }
        super.addFocusables(views, direction, focusableMode);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View next = super.focusSearch(focused, direction);
        // hasFocus() limits the report to searches that start inside the list. The listener fires
        // during the search, before focus has moved, and gets the last remembered child and
        // position.
        if (hasFocus() && (next == null || !isDescendant(next)) && mFocusLostListener != null) {
            mFocusLostListener.onFocusLost(mLastFocusChild, mLastFocusPosition);
        }
        return next;
    }

    /**
     * Walks up the parent chain. It is true once the chain reaches this list and false once a
     * parent is not a View, as at the view root.
     */
    private boolean isDescendant(View view) {
        View current = view;
        while (current != null) {
            if (current == this) {
                return true;
            }
            if (!(current.getParent() instanceof View)) {
                return false;
            }
            current = (View) current.getParent();
        }
        return false;
    }

    /**
     * Scrolls so the item at position sits in the middle of the list.
     */
    public void smoothToCenter(int position) {
        LayoutManager layoutManager = getLayoutManager();
        // Other layout managers get a plain smoothScrollToPosition, which brings the item into
        // view without centring it.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            smoothScrollToPosition(position);
            return;
        }
        View item = layoutManager.findViewByPosition(position);
        // An item with no laid-out view has no bounds to measure, so it is only scrolled into
        // view.
        if (item == null) {
            smoothScrollToPosition(position);
            return;
        }
        boolean vertical = ((LinearLayoutManager) layoutManager).getOrientation() == VERTICAL;
        if (vertical) {
            // This is the middle of the padded area. For example, height 1000, padding top 40 and
            // bottom 60 give 490. An item spanning 700 to 800 has centre 750, so it scrolls by 260
            // and the item centre moves to 490.
            int center = (getHeight() - getPaddingTop() - getPaddingBottom()) / 2 + getPaddingTop();
            int itemCenter = (item.getTop() + item.getBottom()) / 2;
            smoothScrollBy(0, itemCenter - center);
        } else {
            // The same sum runs along x with left and right padding, and a positive dx moves
            // content left.
            int center = (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
            int itemCenter = (item.getLeft() + item.getRight()) / 2;
            smoothScrollBy(itemCenter - center, 0);
        }
    }
}
