/*
 * Reports each change of the focused view inside this layout to a listener, with the previously
 * seen view and the new one. It uses the focused argument passed up through requestChildFocus, so
 * the reported view can sit deep inside a child.
 */
package com.qualatia.wldlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * LinearLayout that reports when focus moves from one descendant to another.
 */
public class FocusListenerLinearLayout extends LinearLayout {

    public interface OnChildFocusChangeListener {
        void focusChange(View oldView, View newView);
    }

    private OnChildFocusChangeListener mListener;
    private View mFocusedView;

    public FocusListenerLinearLayout(Context context) {
        super(context);
    }

    public FocusListenerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusListenerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnChildFocusChangeListener(OnChildFocusChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // super runs first so the layout's focus state is updated before the listener is told.
        super.requestChildFocus(child, focused);
        // The first report has a null old view. A repeat of the same view is skipped, and because
        // mFocusedView is kept after focus leaves, returning to that same view reports nothing.
        if (mListener != null && focused != mFocusedView) {
            mListener.focusChange(mFocusedView, focused);
        }
        mFocusedView = focused;
    }
}
