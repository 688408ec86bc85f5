/*
 * Adapts a list of SettingItem objects to an expandable list in which each item is a group with
 * exactly one child. The group row shows the item's title and current value text, and the child is
 * an editor chosen by the item's option type: time and date, single choice, number, multiple
 * choice, hours-minutes-seconds, or file choice. Editor listeners write the user's picks back into
 * the same SettingItem (time, date, index, choice list, display text), and getGroupView reads them
 * when the row is next drawn. Both row and editor are inflated fresh on every call, so any state
 * that survives a rebuild lives in the item alone.
 */
package com.melrirex.medisana.weight.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.calrovia.plugin.ble.data.tracker.setting.ATWeekDay;
import com.melrirex.medisana.R;
import com.melrirex.medisana.weight.enums.SettingOptions;
import com.melrirex.medisana.weight.model.ImageInfo;
import com.melrirex.medisana.weight.model.SettingItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Groups and children are addressed by list position: the group position picks the item, and the
 * child position is only ever 0.
 */
public class SettingAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * The caller's list is held as given, not copied, so the adapter reads it afresh on every
     * call.
     */
    private List<SettingItem> expandableListTitle;

    private List<ImageInfo> images;


    public List<ImageInfo> getImages() {
        return images;
    }

    public void setImages(List<ImageInfo> images) {
        this.images = images;
    }


    public SettingAdapter(Context context, List<SettingItem> _expandableListTitle) {
        this.context = context;
        this.expandableListTitle = _expandableListTitle;
    }


    /**
     * The single child of a group is the group's own item, so the child position is not used.
     */
    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        return expandableListTitle.get(listPosition);
    }

    /**
     * With one child per group the id is always 0; ids are not stable, as hasStableIds reports.
     */
    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        return expandedListPosition;
    }

    /**
     * Ignores any recycled convertView and inflates a new editor each time, so edits made in an
     * earlier editor survive only through what they stored in the item. An option type no branch
     * matches returns the convertView passed in unchanged.
     */
    @Override
    public View getChildView(int listPosition, final int expandedListPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final SettingItem item = (SettingItem) getGroup(listPosition);
        Log.d("lzq", "item: " + item.getTitle() + " getOptions: " + item.getOptions());
        // Time editor in 24-hour form, with an optional date; it stores time as "H:m", keeps year,
        // month and day in the item, and sets the display text to "H:m D/M/YYYY".
        if (item.getOptions() == SettingOptions.TimePicker) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.time_select, null);


            TimePicker timePicker = convertView.findViewById(R.id.timePicker);
            timePicker.setIs24HourView(true);
            timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
                @Override
                public void onTimeChanged(TimePicker timePicker, int housOfDay, int minute) {
                    String hm = housOfDay + ":" + minute;
                    Log.e("LS-BLE", "from dialog my choice time >> " + housOfDay + ":" + minute);

                    item.setTime(hm);

                }
            });

            // The first build sets the item's date and time to now; a rebuilt editor keeps and shows
            // the ones already chosen. Nothing is zero-padded: hour 9, minute 5 gives "9:5". The
            // month is stored 0-based but shown 1-based, so Calendar month 0 appears as 1.
            int hours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            int minutes = Calendar.getInstance().get(Calendar.MINUTE);

            int year = Calendar.getInstance().get(Calendar.YEAR);
            int month = Calendar.getInstance().get(Calendar.MONTH);
            int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            if (item.getTime() == null) {
                item.setYear(year);
                item.setMonth(month);
                item.setDay(day);

                item.setTime(hours + ":" + minutes);
                item.setTextViewValue(item.getTime() + " " + day + "/" + (month + 1) + "/" + year);
            } else {
                year = item.getYear();
                month = item.getMonth();
                day = item.getDay();
                // Restores the picker from the stored "H:m" string: "14:5" gives hour 14 and
                // minute 5. A string in any other form makes parseInt or the index throw.
                String[] hm = item.getTime().split(":");
                timePicker.setHour(Integer.parseInt(hm[0]));
                timePicker.setMinute(Integer.parseInt(hm[1]));
            }
            // A one-element-per-field array lets the date listener change the date that the time
            // listener formats, since both lambdas capture the same array. Index 0 is the year, 1
            // the 0-based month, 2 the day.
            final int[] date = {year, month, day};

            timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
                @Override
                public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
                    String hm = hourOfDay + ":" + minute;

                    item.setTime(hm);
                    // Example: hour 14, minute 5, with date holding year Y, month index 2 and day
                    // 7, gives "14:5 7/3/Y".
                    String result = item.getTime() + " " + date[2] + "/" + (date[1] + 1) + "/" + date[0];
                    item.setTextViewValue(result);
                    Log.e("LS-BLE", "from dialog my choice time >> " + result);
                }
            });

            DatePicker mDatePicker = (DatePicker) convertView.findViewById(R.id.datePicker);
            // The date picker appears only when the item enables it. Otherwise the date stays at
            // the day set above.
            if (item.isEnableDatePicker()) {
                mDatePicker.setVisibility(View.VISIBLE);
                // init sets the starting date and the listener together; the start is the item's
                // stored date or today, as chosen above. The picker's month is 0-based like
                // Calendar's, so it is stored unchanged and only shown plus one.
                mDatePicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker datePicker, int year, int month, int day) {
                        int p_month = month + 1;
                        Log.e("LS-BLE", "OnDateChanfed,year=" + year + "; month= " + p_month + "; day=" + day);

                        item.setYear(year);
                        item.setMonth(month);
                        item.setDay(day);
                        date[0] = year;
                        date[1] = month;
                        date[2] = day;
                        String result = item.getTime() + " " + day + "/" + p_month + "/" + year;

                        item.setTextViewValue(result);
                    }
                });
            }

        } else if (item.getOptions() == SettingOptions.SingleChoice) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.single_choice_layout, null);


            RadioGroup mRadioGroup = (RadioGroup) convertView.findViewById(R.id.single_choice_group);
            List<String> chisItems = item.getChoiceItems();

            if (chisItems != null) {

                for (String chis : chisItems) {

                    // The button gets no explicit id; RadioGroup assigns a generated id when it is
                    // added, and the checked-change listener looks the button up by that id.
                    RadioButton mRadioButton = new RadioButton(context);
                    mRadioButton.setText(chis);

                    mRadioGroup.addView(mRadioButton);

                }


                mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup _group, int _checkedId) {

                        RadioButton rb = (RadioButton) _group.findViewById(_checkedId);
                        Log.e("LS-BLE", "from dialog my choice switch >> " + _checkedId + "; select =" + rb.isChecked() + "; title=" + rb.getText().toString());
                        item.setTextViewValue(rb.getText().toString());
                        // The index is found by the button's text, so with duplicate choice
                        // strings the index of the first match is stored.
                        item.setIndex(item.getChoiceItems().indexOf(rb.getText().toString()));
                    }
                });


            }
        } else if (item.getOptions() == SettingOptions.NumberPicker) {

            // Number editor whose range comes from the item. The picked value itself, not a
            // position, is stored as the index, and the text is the value followed by the unit: 5
            // with unit " cm" gives "5 cm". The picker does not start at the item's stored value.
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.number_select, null);

            NumberPicker mNumberPicker = (NumberPicker) convertView.findViewById(R.id.number_picker);
            mNumberPicker.setMaxValue(item.getMaxValue());
            mNumberPicker.setMinValue(item.getMinValue());
            mNumberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
                item.setTextViewValue(newVal + item.getUnit());
                item.setIndex(newVal);
            });
        } else if (item.getOptions() == SettingOptions.MultipleChoice) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.multi_select_layout, null);

            // This one list is shared by every checkbox here and is also handed to the item, so
            // each toggle changes the item's list. A rebuilt editor takes the item's list and checks
            // the choices already made. Order follows the order in which boxes were checked, not
            // the choice order.
            List<String> selector = item.getMultiChoiceResults() != null ? item.getMultiChoiceResults() : new ArrayList<>();
            if (item.getChoiceItems() != null && item.getChoiceItems().size() > 0) {
                for (String str : item.getChoiceItems()) {
                    CheckBox mCheckBox = new CheckBox(context);
                    mCheckBox.setText(str);
                    mCheckBox.setChecked(selector.contains(str));
                    // remove drops one matching string, and add runs only when the string is
                    // absent, so each choice appears at most once in the selection.
                    mCheckBox.setOnCheckedChangeListener((button, isChecked) -> {
                        Log.e("LS-BLE", "my checked >> " + isChecked + "; id =" + button.getId() + "; str >>" + str);
                        if (!isChecked) {
                            selector.remove(str);
                        } else {
                            if (!selector.contains(str)) {
                                selector.add(str);
                            }
                        }

                        // Recomputed on every toggle; unchecking the last box puts the prompt text
                        // back.
                        item.setTextViewValue(formatArrayValues(selector));

                        item.setMultiChoiceResults(selector);

                    });

                    // The cast needs the inflated layout's root to be a LinearLayout, or it
                    // throws; the boxes are added straight into it.
                    LinearLayout layout = (LinearLayout) convertView;
                    layout.addView(mCheckBox);
                    // Runs once per choice while building. On the first build no box is checked, so
                    // the item starts with an empty selection and the prompt text from
                    // formatArrayValues; a rebuild keeps the choices already made and their text.
                    item.setTextViewValue(formatArrayValues(selector));

                    item.setMultiChoiceResults(selector);
                }
            }

        } else if (item.getOptions() == SettingOptions.TimeSecondPicker) {
            // Hours-minutes-seconds editor: three pickers share one result array, so each listener
            // formats all three values. They start at 0 on every build and are not read from the
            // item. Nothing is padded, so 1, 2, 3 gives "1:2:3".
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.time_second_picker, null);
            NumberPicker hour_picker = (NumberPicker) convertView.findViewById(R.id.p_hour);
            int[] result = {0, 0, 0};
            hour_picker.setMaxValue(60);
            hour_picker.setMinValue(0);
            hour_picker.setOnValueChangedListener((picker, oldVal, newVal) -> {
                result[0] = newVal;
                item.setTextViewValue(result[0] + ":" + result[1] + ":" + result[2]);
            });
            NumberPicker minute_picker = (NumberPicker) convertView.findViewById(R.id.p_min);
            minute_picker.setMaxValue(59);
            minute_picker.setMinValue(0);
            minute_picker.setOnValueChangedListener((picker, oldVal, newVal) -> {
                result[1] = newVal;
                item.setTextViewValue(result[0] + ":" + result[1] + ":" + result[2]);
            });

            NumberPicker second_picker = (NumberPicker) convertView.findViewById(R.id.p_second);
            second_picker.setMaxValue(59);
            second_picker.setMinValue(0);
            second_picker.setOnValueChangedListener((picker, oldVal, newVal) -> {
                result[2] = newVal;
                item.setTextViewValue(result[0] + ":" + result[1] + ":" + result[2]);
            });

        } else if (item.getOptions() == SettingOptions.Image) {

            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_image_item, null);

            ImageView mImgView = (ImageView) convertView.findViewById(R.id.image_view);

            TextView mTextView = (TextView) convertView.findViewById(R.id.image_title_view);
        } else if (item.getOptions() == SettingOptions.File) {
            // File editor built on the single-choice layout: each button shows the file's name and
            // takes the file's list position as its id. The checked id is then stored directly as
            // the item's index.
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.single_choice_layout, null);

            RadioGroup mRadioGroup = (RadioGroup) convertView.findViewById(R.id.single_choice_group);
            List<File> files = item.getFiles();

            if (files != null) {


                for (File file : files) {

                    RadioButton mRadioButton = new RadioButton(context);
                    mRadioButton.setText(file.getName());
                    // indexOf compares with File.equals, so a path listed twice gives both buttons
                    // the id of its first position.
                    mRadioButton.setId(files.indexOf(file));
                    mRadioGroup.addView(mRadioButton);

                }


                mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup _group, int _checkedId) {

                        RadioButton rb = (RadioButton) _group.findViewById(_checkedId);
                        Log.e("LS-BLE", "from dialog my choice switch >> " + rb.getId() + "; select =" + rb.isChecked() + "; title=" + rb.getText().toString());
                        item.setTextViewValue(rb.getText().toString());
                        item.setIndex(rb.getId());
                    }
                });
            }
        } else if (item.getOptions() == SettingOptions.Text) {
            convertView = new View(context);
        } else if (item.getOptions() == SettingOptions.Number) {
            convertView = new View(context);
        }


        return convertView;
    }

    /**
     * Exactly one child per group: the editor built by getChildView.
     */
    @Override
    public int getChildrenCount(int listPosition) {

        return 1;
    }

    @Override
    public Object getGroup(int listPosition) {
        return expandableListTitle.get(listPosition);
    }

    @Override
    public int getGroupCount() {
        return expandableListTitle.size();
    }

    @Override
    public long getGroupId(int listPosition) {
        return listPosition;
    }

    /**
     * Inflates a new row on each call and fills it from the item. TimePicker items show only the
     * stored "H:m" time, without the date; all other types show the item's display text.
     */
    @Override
    public View getGroupView(int listPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        SettingItem item = (SettingItem) getGroup(listPosition);
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.setting_item, null);

        TextView mText = (TextView) convertView.findViewById(R.id.setting_title_text_view);
        mText.setText(item.getTitle());

        TextView setting_value = (TextView) convertView.findViewById(R.id.setting_value_text_view);

        EditText editText = (EditText) convertView.findViewById(R.id.edit_text_view);

        if (item.getOptions() == SettingOptions.TimePicker) {
            setting_value.setText(item.getTime());
        } else if (item.getOptions() == SettingOptions.NumberPicker) {
            setting_value.setText(item.getTextViewValue());
        } else {
            setting_value.setText(item.getTextViewValue());
        }

        // The EditText is filled only when the item asks for it and has text; otherwise it keeps
        // whatever the layout gives it.
        if (item.isShowText() && item.getTextViewValue() != null) {
            editText.setText(item.getTextViewValue());
        }


        return convertView;
    }

    /**
     * Ids are plain list positions, so they do not follow an item when the list changes.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        return true;
    }

    /**
     * Maps each ATWeekDay name, ignoring case, to a one-character label. Any other string, such as
     * a choice that is not a weekday, is returned unchanged.
     */
    private String getWeekDay(String _week) {

        if (ATWeekDay.Monday.toString().equalsIgnoreCase(_week)) {
            return "一";
        } else if (ATWeekDay.Tuesday.toString().equalsIgnoreCase(_week)) {
            return "二";
        } else if (ATWeekDay.Wednesday.toString().equalsIgnoreCase(_week)) {
            return "三";
        } else if (ATWeekDay.Thursday.toString().equalsIgnoreCase(_week)) {
            return "四";
        } else if (ATWeekDay.Friday.toString().equalsIgnoreCase(_week)) {
            return "五";
        } else if (ATWeekDay.Saturday.toString().equalsIgnoreCase(_week)) {
            return "六";
        } else if (ATWeekDay.Sunday.toString().equalsIgnoreCase(_week)) {
            return "日";
        } else {
            return _week;
        }
    }

    /**
     * Each entry is turned into a label and followed by a comma, so the result keeps a trailing
     * comma: ["a","b"] gives "a,b,". A null or empty list gives the prompt text instead.
     */
    private String formatArrayValues(List<String> list) {

        if (list != null && list.size() > 0) {
            StringBuffer mStringBuffer = new StringBuffer();
            for (String str : list) {
                mStringBuffer.append(getWeekDay(str));
                mStringBuffer.append(",");
            }
            return mStringBuffer.toString();
        } else {
            return "请选择";
        }
    }
}
