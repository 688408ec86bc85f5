/*
 * Defines an EditText whose only input filter drops any inserted text that matches a fixed set of
 * Unicode ranges. Filters passed to setFilters are discarded in favor of this one.
 */
package com.qualatia.wldlibrary.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForbidEmojiEditText extends AppCompatEditText {


    public ForbidEmojiEditText(Context context) {
        super(context);
    }

    public ForbidEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForbidEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Replaces any given filters with a single filter that rejects emoji input
    @Override
    public void setFilters(InputFilter[] filters) {
        InputFilter[] nFilters = {((source, start, end, dest, dstart, dend) -> {
            // The pattern is compiled again on every edit the filter sees.
            Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(source);
            if (matcher.find()) {
                // The whole inserted chunk is rejected when any character in it matches, not just
                // that character.
                return "";
            }
            // Null tells the framework to keep the source text unchanged.
            return null;
        })};
        super.setFilters(nFilters);
    }
}
