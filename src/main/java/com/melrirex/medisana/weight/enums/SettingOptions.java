package com.melrirex.medisana.weight.enums;

/**
 * Kind of editor a setting item gets in the settings dialog.
 */
public enum SettingOptions {
    Text,
    Number,
    SingleChoice,
    MultipleChoice,
    NumberPicker,
    TimePicker,
    TimeSecondPicker,
    Image,
    File
}
