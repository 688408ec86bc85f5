/*
 * Shows a small button in its own application-level window, added through the activity's
 * WindowManager and hidden until show() is called. Window placement lives in wmParams and is
 * changed by editing its fields and then passing it to updateViewLayout. Touches are tracked in
 * screen coordinates. When a touch that included any movement ends, the window snaps to the left
 * or right screen edge, whichever the view's left edge is closer to. destory() removes the window,
 * so it must only follow a successful init.
 */
package com.melrirex.medisana.widget.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.melrirex.medisana.R;
import com.qualatia.wldlibrary.utils.CommonUtil;

public class AsideFloatButton extends RelativeLayout {
    private static final String TAG = AsideFloatButton.class.getName();
    private WindowManager windowManager;
    private WindowManager.LayoutParams wmParams;
    private int dpi;
    private float x;
    private float y;
    private static final int LEFT = 0;
    private static final int RIGHT = 1;
    private static final int TOP = 3;
    private static final int BUTTOM = 4;
    private int screenWidth;//屏幕宽度
    private int screenHeight;//屏幕高度
    private float mTouchStartY;
    private float mTouchStartX;
    private boolean isDrag;
    private boolean isScroll;

    /**
     * Takes an Activity rather than any Context because init reads display metrics through
     * Activity.getWindowManager().
     */
    public AsideFloatButton(Activity context) {
        super(context);
        init(context);
    }

    private void init(Activity context) {
        // windowManager is null only on the first call, so the view is inflated and added to the
        // window manager once.
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            LayoutInflater inflater = LayoutInflater.from(context);
            // Passing this as the root attaches the inflated children directly to this
            // RelativeLayout.
            inflater.inflate(R.layout.layout_sleepmonitor_float, this);
            DisplayMetrics dm = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Size in pixels picked from the density bucket; docking to the bottom subtracts it
            // from the screen height.
            dpi = this.dpi(dm.densityDpi);
            // Screen size in pixels, used for the starting position and as the reference for edge
            // docking.
            screenWidth = windowManager.getDefaultDisplay().getWidth();
            screenHeight = windowManager.getDefaultDisplay().getHeight();

            wmParams = new WindowManager.LayoutParams();
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            wmParams.format = PixelFormat.RGBA_8888;
            // START|TOP makes wmParams.x and y offsets from the top-left corner, matching the raw
            // screen coordinates used when touching and docking.
            wmParams.gravity = Gravity.START | Gravity.TOP;
            // FLAG_NOT_FOCUSABLE keeps key input going to the window behind the button.
            wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            wmParams.width = CommonUtil.dp2Px(context, 50);
            wmParams.height = CommonUtil.dp2Px(context, 50);
            // Starts 70 dp from the right edge and 120 dp from the bottom, with sizes converted by
            // CommonUtil.dp2Px, so the 50 dp window clears both edges.
            wmParams.x = screenWidth - CommonUtil.dp2Px(context, 70);
            wmParams.y = screenHeight - CommonUtil.dp2Px(context, 120);

            windowManager.addView(this, wmParams);
            // The window stays attached while hidden; callers must call show() to make it visible.
            this.hide();
        }
    }

    /**
     * Buckets densityDpi, checking upward: 160 gives 48, 240 gives 72, and 480 falls through to
     * 108.
     */
    private int dpi(int densityDpi) {
        Log.i(TAG, "dpi --- 根据密度选择控件大小");
        Log.i(TAG, "dpi --- densityDpi = " + densityDpi);
        if (densityDpi <= 120) {
            return 36;
        } else if (densityDpi <= 160) {
            return 48;
        } else if (densityDpi <= 240) {
            return 72;
        } else if (densityDpi <= 320) {
            return 96;
        } else {
            return 108;
        }
    }

    public void show() {
        // isShown also checks ancestor visibility, and it returns early when the view is already
        // visible.
        if (this.isShown()) return;
        this.setVisibility(View.VISIBLE);
    }

    public void hide() {
        // GONE hides the content without removing the window, so show() can bring it back.
        this.setVisibility(View.GONE);
    }

    public void destory() {
        this.hide();
        // After removal the view should not be reused, because init's null check stops it from
        // being added again.
        windowManager.removeViewImmediate(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //获取相对屏幕的坐标，即以屏幕左上角为原点
        x = event.getRawX();
        y = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                isDrag = false;
                // Stops the parent from intercepting the rest of this gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Offset of the finger inside the view, reset to zero on ACTION_UP.
                mTouchStartX = event.getX();
                mTouchStartY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Any move event marks the gesture as a scroll, so only a plain tap skips docking.
                isScroll = true;
                break;

            case MotionEvent.ACTION_UP:
                if (isScroll) {
                    // With isDrag false, this keeps the view pressed while it docks.
                    setPressed(!isDrag);
                    autoView();
                }
                isScroll = false;
                mTouchStartX = 0;
                mTouchStartY = 0;
                break;
        }
        // When isDrag is false, RelativeLayout's default handling decides the result and handles
        // press and click.
        return isDrag || super.onTouchEvent(event);
    }

    //自动停靠
    private void autoView() {
        int[] location = new int[2];
        this.getLocationOnScreen(location);

        int left = location[0];
        //边界x判断
        if (left < (screenWidth / 2 - this.getWidth() / 2)) {
            updateViewPosition(LEFT);
        } else {
            updateViewPosition(RIGHT);
        }
    }

    private void updateViewPosition(int position) {
        switch (position) {
            case LEFT:
                wmParams.x = 0;
                break;
            case TOP:
                wmParams.y = 0;
                break;
            case RIGHT:
                // Uses the window width from wmParams so the button sits flush against the right
                // edge.
                wmParams.x = screenWidth - wmParams.width;
                break;
            case BUTTOM:
                wmParams.y = screenHeight - dpi;
                break;
            default:
                break;
        }
        windowManager.updateViewLayout(this, wmParams);
    }

    private void updateViewPosition() {
        wmParams.x = (int) (x - mTouchStartX);
        wmParams.y = (int) (y - mTouchStartY
                - screenHeight / 25);
        windowManager.updateViewLayout(this, wmParams);
    }
}
