// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// the chart's description text, drawn at the bottom right when enabled.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

public class Description extends ComponentBase {
    private String mText = "Description Label";

    public Description() {
        super();
        mTextSize = Utils.convertDpToPixel(8f);
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }
}
