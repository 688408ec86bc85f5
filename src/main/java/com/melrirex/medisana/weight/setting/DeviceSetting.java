package com.melrirex.medisana.weight.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.melrirex.medisana.R;
import com.melrirex.medisana.weight.adapter.SettingAdapter;
import com.melrirex.medisana.weight.dialog.IDialogActionListener;
import com.melrirex.medisana.weight.model.SettingItem;

import java.util.List;

/**
 * Base of the device setting helpers: keeps the application context (set by AppHolder) and the
 * activity that shows dialogs (set by the screen), and shows the settings dialog.
 */
public class DeviceSetting {

    /**
     * User choices of a blood pressure monitor; choice index + 1 is the user number.
     */
    protected static final String[] BPM_USER = {"User 1", "User 2"};

    protected static Context baseContext;

    private static Activity activityContext;

    public static void setBaseContext(Context context) {
        baseContext = context;
    }

    public static void initActivityContext(Activity activity) {
        activityContext = activity;
        baseContext = activity;
    }

    /**
     * Shows the items in an expandable list, one editor per item. On OK, text typed into the rows
     * of text and number items is stored in the items, and the listener gets them all.
     */
    protected static void showSettingDialog(String title, final List<SettingItem> items,
                                            final IDialogActionListener listener) {
        Context context = activityContext != null ? activityContext : baseContext;
        final ExpandableListView listView = new ExpandableListView(context);
        listView.setAdapter(new SettingAdapter(context, items));
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(listView)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    readTypedValues(listView, items);
                    if (listener != null) {
                        listener.onSettingItems(items);
                    }
                })
                .show();
    }

    private static void readTypedValues(ExpandableListView listView, List<SettingItem> items) {
        int first = listView.getFirstVisiblePosition();
        for (int i = 0; i < listView.getChildCount(); i++) {
            long packed = listView.getExpandableListPosition(first + i);
            if (ExpandableListView.getPackedPositionType(packed) != ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
                continue;
            }
            int group = ExpandableListView.getPackedPositionGroup(packed);
            if (group < 0 || group >= items.size() || !items.get(group).isShowText()) {
                continue;
            }
            View row = listView.getChildAt(i);
            EditText editText = row.findViewById(R.id.edit_text_view);
            if (editText != null && editText.getText().length() > 0) {
                items.get(group).setTextViewValue(editText.getText().toString());
            }
        }
    }
}
