// Stand-in for the iComon device SDK (cn.icomon.icdevicemanager), not served by any registry: the SDK's enums and callback types the app uses.
package cn.icomon.icdevicemanager.model.other;

import cn.icomon.icdevicemanager.model.device.ICDevice;

/**
 * Groups the enums and the add and remove result callbacks used by the manager. ICBFAType pairs
 * each algorithm family with the number stored on a record. Its valueOf(int), an overload beside
 * the enum's own valueOf(String), looks that number up among the constants: 7 gives
 * ICBFATypeWLA07, while a number with no constant, such as 5, gives ICBFATypeUnknown.
 */
public class ICConstant {

    public enum ICAddDeviceCallBackCode {
        ICAddDeviceCallBackCodeSuccess,
        ICAddDeviceCallBackCodeFailedAndSDKNotInit,
        ICAddDeviceCallBackCodeFailedAndExist,
        ICAddDeviceCallBackCodeFailedAndDeviceParamError
    }

    public enum ICRemoveDeviceCallBackCode {
        ICRemoveDeviceCallBackCodeSuccess,
        ICRemoveDeviceCallBackCodeFailedAndSDKNotInit,
        ICRemoveDeviceCallBackCodeFailedAndNotExist,
        ICRemoveDeviceCallBackCodeFailedAndDeviceParamError
    }

    /** Result of ICDeviceManager.addDevice. */
    public interface ICAddDeviceCallBack {
        void onCallBack(ICDevice device, ICAddDeviceCallBackCode code);
    }

    /** Result of ICDeviceManager.removeDevice. */
    public interface ICRemoveDeviceCallBack {
        void onCallBack(ICDevice device, ICRemoveDeviceCallBackCode code);
    }

    public enum ICBleState {
        ICBleStateUnknown,
        ICBleStateUnauthorized,
        ICBleStatePoweredOff,
        ICBleStatePoweredOn
    }

    public enum ICConfigWifiState {
        ICConfigWifiStateSuccess,
        ICConfigWifiStateFail
    }

    public enum ICDeviceConnectState {
        ICDeviceConnectStateConnected,
        ICDeviceConnectStateDisconnected
    }

    public enum ICKitchenScaleUnit {
        ICKitchenScaleUnitG,
        ICKitchenScaleUnitLb
    }

    public enum ICMeasureStep {
        ICMeasureStepMeasureWeightData,
        ICMeasureStepMeasureCenterData,
        ICMeasureStepAdcStart,
        ICMeasureStepAdcResult,
        ICMeasureStepHrStart,
        ICMeasureStepHrResult,
        ICMeasureStepMeasureOver
    }

    public enum ICPeopleType {
        ICPeopleTypeNormal,
        ICPeopleTypeSportman
    }

    public enum ICRulerMeasureMode {
        ICRulerMeasureModeLength,
        ICRulerMeasureModeGirth
    }

    public enum ICRulerUnit {
        ICRulerUnitCM,
        ICRulerUnitInch
    }

    public enum ICSexType {
        ICSexTypeUnknown,
        ICSexTypeMale,
        ICSexTypeFemal
    }

    public enum ICUpgradeStatus {
        ICUpgradeStatusSuccess,
        ICUpgradeStatusUpgrading,
        ICUpgradeStatusFail
    }

    public enum ICWeightUnit {
        ICWeightUnitKg,
        ICWeightUnitLb,
        ICWeightUnitSt,
        ICWeightUnitJin
    }

    public enum ICDeviceType {
        ICDeviceTypeUnKnown,
        ICDeviceTypeWeightScale,
        ICDeviceTypeFatScale,
        ICDeviceTypeFatScaleWithTemperature,
        ICDeviceTypeKitchenScale,
        ICDeviceTypeRuler,
        ICDeviceTypeBalance,
        ICDeviceTypeSkip
    }

    /** Body-fat algorithm family; value is the number stored with a record. */
    public enum ICBFAType {
        ICBFATypeUnknown(0),
        ICBFATypeWLA01(1),
        ICBFATypeWLA07(7),
        ICBFATypeWLA22(22),
        ICBFATypeWLA24(24);

        private final int value;

        ICBFAType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static ICBFAType valueOf(int value) {
            for (ICBFAType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return ICBFATypeUnknown;
        }
    }
}
