/*
 * Holds one entry through its life in the settings dialog. The constructor fixes what is shown and
 * how it is edited, and the dialog's editors write the chosen value into the mutable fields. On
 * OK, DeviceSetting.showSettingDialog passes the filled items to IDialogActionListener. Which
 * fields matter depends on options; the rest keep Java defaults (null, 0, false).
 */
package com.melrirex.medisana.weight.model;

import com.melrirex.medisana.weight.OnSettingItemListener;
import com.melrirex.medisana.weight.enums.SettingOptions;

import java.io.File;
import java.util.List;

/**
 * One entry of the settings dialog: its title, the kind of editor, and the value the editor
 * leaves in it (textViewValue, index, time, date, choices). The listener turns the value into a
 * device setting.
 */
public class SettingItem {

    /**
     * Title, options and listener are final and set only by the constructor, so an item cannot
     * change its editor kind after it is created.
     */
    private final String title;
    private final SettingOptions options;
    private final OnSettingItemListener listener;

    /**
     * Stays null until text is stored. readTypedValues in DeviceSetting writes it only for
     * non-empty input, so a field that is emptied keeps the earlier value.
     */
    private String textViewValue;
    private int index;
    private String time;
    private int year;
    private int month;
    private int day;
    private List<String> choiceItems;
    private List<String> multiChoiceResults;
    private List<File> files;
    private int minValue;
    private int maxValue;
    /**
     * Starts as an empty string rather than null and has no setter here, so getUnit never returns
     * null.
     */
    private String unit = "";
    private boolean enableDatePicker;

    public SettingItem(String title, SettingOptions options, OnSettingItemListener listener) {
        this.title = title;
        this.options = options;
        this.listener = listener;
    }

    public String getTitle() {
        return title;
    }

    public SettingOptions getOptions() {
        return options;
    }

    public OnSettingItemListener getListener() {
        return listener;
    }

    /**
     * Text and number items are typed into the row's edit field.
     */
    public boolean isShowText() {
        // Only Text and Number give true. readTypedValues copies row text into an item only when
        // this holds, so every other kind must get its value from its own editor.
        return options == SettingOptions.Text || options == SettingOptions.Number;
    }

    public String getTextViewValue() {
        return textViewValue;
    }

    public void setTextViewValue(String textViewValue) {
        this.textViewValue = textViewValue;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public List<String> getChoiceItems() {
        return choiceItems;
    }

    public void setChoiceItems(List<String> choiceItems) {
        this.choiceItems = choiceItems;
    }

    public List<String> getMultiChoiceResults() {
        return multiChoiceResults;
    }

    public void setMultiChoiceResults(List<String> multiChoiceResults) {
        this.multiChoiceResults = multiChoiceResults;
    }

    public List<File> getFiles() {
        return files;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isEnableDatePicker() {
        return enableDatePicker;
    }
}
