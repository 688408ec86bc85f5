package com.melrirex.medisana.weight.dialog;

import com.melrirex.medisana.weight.model.SettingItem;

import java.util.List;

/**
 * Called when the settings dialog is confirmed, with its items holding the entered values.
 */
public interface IDialogActionListener {
    void onSettingItems(List<SettingItem> items);
}
