/*
 * Callback that receives a setting item and its new value as text.
 */
package com.melrirex.medisana.weight;

import com.melrirex.medisana.weight.model.SettingItem;

public interface OnSettingItemListener {
    public void onValueChanged(SettingItem item,String value);
}
