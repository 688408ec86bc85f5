/*
 * Sends blood-pressure-meter commands over Bluetooth: checking, setting, confirming and removing
 * the bind key, reading raw data, starting a measurement and syncing stored readings. Each method
 * builds one BPMTestSetting or BPMConfigSetting and hands it to LSBluetoothManager.pushSyncSetting
 * with the caller's listener. Some methods push at once. Others push only after the user confirms
 * a dialog or submits a settings form. The form-based methods share one pattern: a SettingItem
 * listener copies the entered value into the setting, and the dialog callback replays every item's
 * text through that listener right before the push.
 */
package com.melrirex.medisana.weight.setting;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.calrovia.plugin.ble.LSBluetoothManager;
import com.calrovia.plugin.ble.OnSettingListener;
import com.calrovia.plugin.ble.data.bpm.BPMConfigSetting;
import com.calrovia.plugin.ble.data.bpm.BPMConfigType;
import com.calrovia.plugin.ble.data.bpm.BPMTestSetting;
import com.calrovia.plugin.ble.data.bpm.BPMTestType;
import com.melrirex.medisana.weight.OnSettingItemListener;
import com.melrirex.medisana.weight.dialog.DialogUtils;
import com.melrirex.medisana.weight.dialog.IDialogActionListener;
import com.melrirex.medisana.weight.enums.SettingOptions;
import com.melrirex.medisana.weight.model.SettingItem;
import com.melrirex.medisana.weight.utils.DeviceDataUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Blood Pressure Meter (Bpm) Settings.
 */
public class BpmSetting extends DeviceSetting {

    /**
     * Holds the most recent bind key from setBindKey or autoSetBindKey; it is shared by all
     * callers because it is static, and in autoSetBindKey it has its colons removed.
     */
    private static String bindKey;




    /**
     * Check the binding status.
     */
    public static void getBindState(final String deviceMac, final OnSettingListener listener) {
        // A BindState query carries no key, so nothing is set before the push.
        BPMTestSetting setting = new BPMTestSetting(BPMTestType.BindState);

        LSBluetoothManager.getInstance().pushSyncSetting(deviceMac, setting, listener);
    }


    /**
     * Settings Bind Info.
     */
    public static void setBindKey(final String deviceMac, OnSettingListener listener) {
        final BPMTestSetting setting = new BPMTestSetting(BPMTestType.Bind);

        // Blank input is ignored, so the key stays unset but the Bind setting is still pushed.
        SettingItem settingItem = new SettingItem("BindKey", SettingOptions.Text, new OnSettingItemListener() {
            @Override
            public void onValueChanged(SettingItem item, String newValue) {
                if (!TextUtils.isEmpty(newValue)) {
                    setting.setKey(newValue);
                    bindKey = newValue;
                }
            }
        });

        List<SettingItem> settings = new ArrayList<>();
        settings.add(settingItem);
        // The callback runs only when the form is submitted; nothing is sent if the dialog is
        // dismissed.
        showSettingDialog("绑定信息", settings, new IDialogActionListener() {
            @Override
            public void onSettingItems(List<SettingItem> items) {
                // Items whose text is null are skipped; the listener copies non-empty text into
                // the setting, so the setting must be filled here before the push below.
                for (SettingItem item : items) {
                    if (item.getTextViewValue() != null)
                        item.getListener().onValueChanged(item, item.getTextViewValue());
                }

                Log.e("LS-BLE", "BPMConfigSetting >> " + setting.toString());
                LSBluetoothManager.getInstance().pushSyncSetting(deviceMac, setting, listener);
            }
        });
    }

    public static void autoSetBindKey(final String deviceMac, final String key, final OnSettingListener listener) {
        // The bind is sent only when the positive button is pressed; any other button does
        // nothing.
        DialogUtils.showDialog(baseContext, "提示", "是否与设备执行绑定?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    bindKey = key;
                    // Colons are removed, so "AA:BB:CC" becomes "AABBCC"; a null key stays null
                    // and is passed to setKey unchanged.
                    if (bindKey != null)
                        bindKey = bindKey.replace(":", "");

                    final BPMTestSetting setting = new BPMTestSetting(BPMTestType.Bind);
                    setting.setKey(bindKey);

                    LSBluetoothManager.getInstance().pushSyncSetting(deviceMac, setting, listener);
                }
            }
        });
    }

    /**
     * Unbind the device.
     */
    public static void unbind(final String deviceMac, String key, OnSettingListener listener) {
        // A null key makes the user type one in a form; any other key, including an empty string,
        // is sent at once without a dialog.
        final BPMTestSetting setting = new BPMTestSetting(BPMTestType.Unbind);
        if (key == null) {

            SettingItem settingItem = new SettingItem("BindKey", SettingOptions.Text, new OnSettingItemListener() {
                @Override
                public void onValueChanged(SettingItem item, String newValue) {
                    if (!TextUtils.isEmpty(newValue)) {
                        setting.setKey(newValue);
                    }
                }
            });

            List<SettingItem> settings = new ArrayList<>();
            settings.add(settingItem);
            showSettingDialog("解除绑定", settings, new IDialogActionListener() {
                @Override
                public void onSettingItems(List<SettingItem> items) {
                    for (SettingItem item : items) {
                        if (item.getTextViewValue() != null)
                            item.getListener().onValueChanged(item, item.getTextViewValue());
                    }

                    Log.e("LS-BLE", "BPMConfigSetting >> " + setting.toString());
                    LSBluetoothManager.getInstance().pushSyncSetting(deviceMac, setting, listener);
                }
            });

        } else {
            //自动解绑
            setting.setKey(key);
            LSBluetoothManager.getInstance().pushSyncSetting(deviceMac, setting, listener);
        }


    }

    /**
     * After the user confirms, this pushes only an Unbind command carrying devkey; no Bind command
     * follows inside this method.
     */
    public static void rebind(final String deviceMac, final String devkey, final OnSettingListener listener) {
        DialogUtils.showDialog(baseContext, "提示", "绑定信息不一致，是否重新绑定？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    final BPMTestSetting setting = new BPMTestSetting(BPMTestType.Unbind);
                    setting.setKey(devkey);
                    LSBluetoothManager.getInstance().pushSyncSetting(deviceMac, setting, listener);
                }
            }
        });
    }

    /**
     * Request the raw measurement data.
     */
    public static void getRowData(String deviceMac, OnSettingListener listener) {
        // Like getBindState, this pushes a key-less test command straight away with no dialog.
        BPMTestSetting setting = new BPMTestSetting(BPMTestType.GetRowData);
        LSBluetoothManager.getInstance().pushSyncSetting(deviceMac, setting, listener);
    }


    /**
     * Start a measurement for the chosen user.
     */
    public static void startMeasuring(String deviceMac, OnSettingListener listener) {
        // The user slot chosen in the single-choice list becomes the user number inside the
        // StartMeasuring config command.
        final BPMConfigSetting setting = new BPMConfigSetting(BPMConfigType.StartMeasuring);
        SettingItem settingItem = new SettingItem("User", SettingOptions.SingleChoice, new OnSettingItemListener() {
            @Override
            public void onValueChanged(SettingItem item, String newValue) {
                if (!TextUtils.isEmpty(newValue)) {
                    // The choice index is zero-based and the user number starts at one, so the
                    // first entry (index 0) sends user 1 and the second sends user 2. If no value
                    // was chosen, the setting keeps its default user number.
                    setting.setUserNumber(item.getIndex() + 1);
                }
            }
        });
        settingItem.setChoiceItems(Arrays.asList(BPM_USER));

        List<SettingItem> settings = new ArrayList<>();
        settings.add(settingItem);
        showSettingDialog("Start Measuring", settings, new IDialogActionListener() {
            @Override
            public void onSettingItems(List<SettingItem> items) {
                for (SettingItem item : items) {
                    if (item.getTextViewValue() != null)
                        item.getListener().onValueChanged(item, item.getTextViewValue());
                }

                // The log shows the encoded command bytes as hex rather than the setting's
                // toString, which makes the user number visible in the payload.
                Log.e("LS-BLE", "BPMConfigSetting >> " + DeviceDataUtils.byte2hexString(setting.encodeCmdBytes()));
                LSBluetoothManager.getInstance().pushSyncSetting(deviceMac, setting, listener);
            }
        });
    }

    public static void syncData(String deviceMac, OnSettingListener listener) {
        // Follows the same user-selection flow as startMeasuring, but builds a SyncData command,
        // so the chosen user's stored readings are requested.
        final BPMConfigSetting setting = new BPMConfigSetting(BPMConfigType.SyncData);
        SettingItem settingItem = new SettingItem("User", SettingOptions.SingleChoice, new OnSettingItemListener() {
            @Override
            public void onValueChanged(SettingItem item, String newValue) {
                if (!TextUtils.isEmpty(newValue)) {
                    // Here too the user number is index + 1; an empty selection leaves the default
                    // unchanged.
                    setting.setUserNumber(item.getIndex() + 1);
                }
            }
        });
        settingItem.setChoiceItems(Arrays.asList(BPM_USER));

        List<SettingItem> settings = new ArrayList<>();
        settings.add(settingItem);
        showSettingDialog("Sync Data", settings, new IDialogActionListener() {
            @Override
            public void onSettingItems(List<SettingItem> items) {
                for (SettingItem item : items) {
                    if (item.getTextViewValue() != null)
                        item.getListener().onValueChanged(item, item.getTextViewValue());
                }

                Log.e("LS-BLE", "BPMConfigSetting >> " + DeviceDataUtils.byte2hexString(setting.encodeCmdBytes()));
                LSBluetoothManager.getInstance().pushSyncSetting(deviceMac, setting, listener);
            }
        });
    }

}
