/*
 * A horizontal RecyclerView for TV-style focus navigation. It remembers the item that last held
 * focus and hands focus back to it when focus re-enters the list. It also moves items with its own
 * Scroller: checkAutoAdjust, smoothToCenter and smoothScrollBy/smoothScrollTo start the Scroller
 * and invalidate. computeScroll then turns each frame's Scroller step into a scrollBy call, with
 * mLastx as the shared running position. The layout manager is assumed to be a
 * LinearLayoutManager.
 */
package com.qualatia.wldlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class CustomRecycleViewTv extends RecyclerView {
    private static final String TAG = "CustomRecycleViewTv";
    /**
     * Drives the animated scrolls; only its x value is applied to the list, in computeScroll.
     */
    private Scroller mScroller;
    /**
     * Scroller x at the previous frame, so computeScroll can scroll by the per-frame difference
     * rather than by absolute values.
     */
    private int mLastx = 0;
    /**
     * Scroll speed used by autoAdjustScroll; while it is 0 that method falls back to the
     * Scroller's default duration.
     */
    private float mPxPerMillsec = 0;

    private FocusLostListener mFocusLostListener;
    private FocusGainListener mFocusGainListener;

    //last focus position
    private int mLastFocusPosition = 0;
    //last focused view
    private View mLastFocusView = null;

    private int mCurrentFocusPosition = 0;
    private boolean mSelectedItemCentered = true;
    /**
     * Space between selected item and left edge of RecyclerView
     */
    private int mSelectedItemOffsetStart = 0;
    /**
     * Space between selected item and right edge of RecyclerView
     */
    private int mSelectedItemOffsetEnd = 0;

    /**
     * Position clamped by smoothToCenter.
     */
    private int mTargetPos;

    public void setFocusLostListener(FocusLostListener listener) {
        this.mFocusLostListener = listener;
    }

    public void setGainFocusListener(FocusGainListener listener) {
        this.mFocusGainListener = listener;
    }

    public interface FocusLostListener {
        void onFocusLost(View view, int position);
    }

    public interface FocusGainListener {
        void onFocusGain(View view, View lastFocusView);
    }

    /**
     * hasFocus() is read before super.requestChildFocus, so the gain listener fires only when
     * focus enters the list from outside, not when it moves between items.
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        if (child != null) {
            if (!hasFocus()) {
                if (mFocusGainListener != null) {
                    mFocusGainListener.onFocusGain(child, focused);
                }
            }
            super.requestChildFocus(child, focused);
            mCurrentFocusPosition = getChildViewHolder(child).getAdapterPosition();
            mLastFocusView = focused;
            mLastFocusPosition = getChildViewHolder(child).getAdapterPosition();

            // Half the space left beside the child goes on each side; e.g. width 1000, no padding,
            // child 200 gives offsets of 400 and 400.
            if (mSelectedItemCentered) {
                int freeSpace;
                if (!isVertical()) {
                    int freeSize = getFreeWidth();
                    int childSize = child.getWidth();
                    freeSpace = freeSize - childSize;
                } else {
                    int freeSize = getFreeHeight();
                    int childSize = child.getHeight();
                    freeSpace = freeSize - childSize;
                }
                mSelectedItemOffsetStart = freeSpace / 2;
                mSelectedItemOffsetEnd = freeSpace / 2;
            }
        }
    }

    private boolean isVertical() {
        // A null layout manager counts as horizontal; any other must be a LinearLayoutManager or
        // the cast throws.
        return getLayoutManager() != null && ((LinearLayoutManager) getLayoutManager()).getOrientation() == RecyclerView.VERTICAL;
    }

    private int getFreeWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getFreeHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // While focus is outside, only the last focused item is offered if it is still laid out,
        // so focus entering the list lands back on it.
        if (!hasFocus() && mLastFocusView != null && mCurrentFocusPosition >= 0) {
            RecyclerView.LayoutManager layoutManager = getLayoutManager();
            // findViewByPosition returns null once that item is no longer laid out, which drops
            // through to the normal focusable search.
            View lastView = layoutManager.findViewByPosition(mLastFocusPosition);
            if (lastView != null) {
                views.add(lastView);
                return;
            }
        }
        super.addFocusables(views, direction, focusableMode);
    }

    public CustomRecycleViewTv(Context context) {
        super(context);
        init(context);
    }

    public CustomRecycleViewTv(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomRecycleViewTv(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mScroller = new Scroller(context);
    }


    @Override
    public void computeScroll() {
        super.computeScroll();
        if (mScroller != null && mScroller.computeScrollOffset()) {
            Log.d(TAG, "getCurrX = " + mScroller.getCurrX());
            // The scroll amount is the negative of the Scroller's step, so a child tracked from
            // left -50 toward 0 moves right on screen by each step.
            scrollBy(mLastx - mScroller.getCurrX(), 0);
            mLastx = mScroller.getCurrX();
            // Keeps frames coming until computeScrollOffset reports the animation finished.
            postInvalidate();
        }
    }

    /**
     * Targets are measured from where the last Scroller run ends, and a zero coordinate means no
     * movement on that axis.
     */
    public void smoothScrollTo(int x, int y, int period) {
        int dx = 0;
        int dy = 0;
        if (x != 0) {
            dx = x - mScroller.getFinalX();

        }
        if (y != 0) {
            dy = y - mScroller.getFinalY();

        }
        Log.i(TAG, "fx:" + x + "  getfinalx:" + mScroller.getFinalX() + "  dx:" + dx);
        smoothScrollBy(dx, dy, period);
    }

    public void smoothScrollBy(int dx, int dy, int period) {
        // A period of zero or less uses the Scroller's default duration.
        if (period > 0) {
            mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), dx, dy, period);
        } else {
            mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), dx, dy);
        }
        // Without the invalidate, computeScroll is not called and the Scroller never advances.
        invalidate();//must
    }

    public void checkAutoAdjust(int position) {
        int childCount = getChildCount();
        int firstVisiblePosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        int lastVisiblePosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        Log.d(TAG, "childcount:" + childCount + "  position:" + position + "  firstvisiableposition:" + firstVisiblePosition + "  lastvisiableposition:" + lastVisiblePosition);
        // With items 3 to 8 visible, positions 3 and 4 scroll toward the start, 7 and 8 toward the
        // end, and 5 or 6 do nothing.
        if (position == firstVisiblePosition + 1 || position == firstVisiblePosition) {
            leftScrollBy(position, firstVisiblePosition);
        } else if (position == lastVisiblePosition - 1 || position == lastVisiblePosition) {
            rightScrollBy(position, lastVisiblePosition);
        }
    }

    private void leftScrollBy(int position, int firstvisiableposition) {
        int leftChildWidth = 0;
        View leftChild = getChildAt(0);
        if (leftChild != null) {
            int left = leftChild.getLeft();
            Log.d(TAG, "leftChild left:" + left);
            // If the first visible item itself is the target, the end point is the child's width
            // instead of 0. So a child at left -40 with width 200 travels 240px rather than 40px.
            if (position == firstvisiableposition) {
                leftChildWidth = leftChild.getWidth();
            }
            Log.d(TAG, "startleft:" + left + " endleft" + leftChildWidth);
            autoAdjustScroll(left, leftChildWidth);
        }
    }

    private void rightScrollBy(int position, int lastvisiableposition) {
        int rightChildWidth = 0;
        int count = getChildCount();
        View rightChild = getChildAt(count - 1);
        if (rightChild != null) {
            int right = rightChild.getRight();
            // How far the last child sticks out past the right edge; the end point is 0, or minus
            // the child's width when the last visible item is the target.
            int dx = right - getWidth();
            Log.d(TAG, "rightChild right:" + right + " dx:" + dx);
            if (position == lastvisiableposition) {
                rightChildWidth = -1 * rightChild.getWidth();
            }
            Log.d(TAG, "startright:" + dx + " endright:" + rightChildWidth);
            autoAdjustScroll(dx, rightChildWidth);
        }
    }

    private void autoAdjustScroll(int startx, int endx) {
        int duration = 0;
        if (mPxPerMillsec != 0) {
            // Duration is distance divided by speed; e.g. 240px at 0.5 px/ms gives 480ms.
            duration = (int) ((Math.abs(endx - startx) / mPxPerMillsec));
        }
        Log.d(TAG, "duration:" + duration);
        // Resetting mLastx to the start value makes the first computeScroll step relative to this
        // run's start rather than an earlier one.
        mLastx = startx;
        if (duration > 0) {
            mScroller.startScroll(startx, 0, endx - startx, 0, duration);
        } else {
            mScroller.startScroll(startx, 0, endx - startx, 0);
        }
        postInvalidate();
    }

    public void smoothToCenter(int position) {
        int recyclerViewWidth = getWidth();
        int childCount = getChildCount();
        int firstvisiableposition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        int lastvisiableposition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        int count = ((LinearLayoutManager) getLayoutManager()).getItemCount();
        Log.i(TAG, "count:" + count);
        // Clamps into the adapter range, e.g. position 12 with 10 items becomes 9.
        mTargetPos = Math.max(0, Math.min(count - 1, position));
        Log.i(TAG, "firstposition:" + firstvisiableposition + "   lastposition:" + lastvisiableposition + "   position:" + position + "   mTargetPos:" + mTargetPos);
        // Child index is the target's offset from the first visible item. A target that is not
        // laid out yields null, and the resulting exception is caught below.
        View item = getChildAt(mTargetPos - firstvisiableposition);
        if (childCount == 0) {
            return;
        }
        View firstItem = getChildAt(0);
        View lastItem = getChildAt(childCount - 1);
        Log.i(TAG, "first-->left:" + firstItem.getLeft() + "   right:" + firstItem.getRight());
        Log.i(TAG, "last-->left:" + lastItem.getLeft() + "   right:" + lastItem.getRight());
        try {
            int left = item.getLeft();
            int right = item.getRight();
            Log.i(TAG, "target-->left:" + item.getLeft() + "   right:" + item.getRight());
            int itemWidth = item.getWidth();
            // Centered bounds for the item; e.g. width 1000 and item 200 give 400 to 600.
            int itemLeftDest = recyclerViewWidth / 2 - itemWidth / 2;
            int itemRightDest = recyclerViewWidth / 2 + itemWidth / 2;
            Log.i(TAG, "rv width:" + recyclerViewWidth + "   item width:" + itemWidth + "   centerleft:" + itemLeftDest + "   centerRight:" + itemRightDest);
            // An item right of center is moved left, e.g. left 700 scrolls back to 400 over 600ms.
            // An item left of center is moved so that its right edge reaches the center bound.
            if (left > itemLeftDest) {
                mLastx = left;
                mScroller.startScroll(left, 0, itemLeftDest - left, 0, 600);
                postInvalidate();
            } else if (right < itemRightDest) {
                mLastx = right;
                mScroller.startScroll(right, 0, itemRightDest - right, 0, 600);
                postInvalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
