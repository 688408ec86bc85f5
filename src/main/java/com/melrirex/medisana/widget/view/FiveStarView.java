/*
 * Inflates a row of star images and fills them to show a rating from 0 to 5. setStar shows the
 * first num stars as filled and the rest as empty.
 */
package com.melrirex.medisana.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melrirex.medisana.R;

public class FiveStarView extends LinearLayout {
    private static final String TAG = FiveStarView.class.getName();
    private LinearLayout llStar;

    public FiveStarView(Context context) {
        super(context);
        init(context);
    }

    public FiveStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FiveStarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * 初始化
     */
    private void init(Context context) {
        // With a null root, the inflated layout's own layout params are dropped, and addView gives
        // it this LinearLayout's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.five_star_evaluate, null);
        this.llStar = (LinearLayout) view.findViewById(R.id.ll_star);
        this.addView(view);
    }

    public void setStar(int num) {
        Log.i(TAG, "setStar --- num = " + num);
        // Negative values change nothing. Values above 5 fill all five stars. For num 3, indices 0
        // to 2 are filled and 3 to 4 are empty.
        if (num < 0) return;
        for (int i = 0; i < 5; i++) {
            // ll_star must have at least five ImageView children, or the cast or setImageResource
            // fails.
            ImageView iv = (ImageView) this.llStar.getChildAt(i);
            if (i < num) {
                iv.setImageResource(R.mipmap.star_ch);
            } else {
                iv.setImageResource(R.mipmap.star_un);
            }
        }
    }
}
