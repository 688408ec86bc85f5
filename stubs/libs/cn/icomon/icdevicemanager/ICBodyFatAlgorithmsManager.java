// Stand-in for the iComon device SDK (cn.icomon.icdevicemanager), not served by any registry: body-composition recalculation of a
// stored weighing for a given user. The figures come from the project's own 50K-impedance formulas
// (elletix.BodyCompositionCalculator), the first impedance of the record being the one used.
package cn.icomon.icdevicemanager;

import cn.icomon.icdevicemanager.model.data.ICWeightData;
import cn.icomon.icdevicemanager.model.device.ICUserInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import com.calrovia.weight.algorithm.LSWeightBodySummary;

import elletix.BodyCompositionCalculator;

public class ICBodyFatAlgorithmsManager {

    /** A new record with weight units and body composition filled in; null without weight or impedance. */
    public ICWeightData reCalcBodyFatWithWeightData(ICWeightData weightData, ICUserInfo userInfo) {
        if (weightData == null || userInfo == null || weightData.weight_kg <= 0
                || weightData.impendences == null || weightData.impendences.isEmpty()) {
            return null;
        }
        double impedance = weightData.impendences.get(0);
        LSWeightBodySummary summary = BodyCompositionCalculator.calculateBodySummary(weightData.weight_kg,
                userInfo.height / 100.0, userInfo.age, userInfo.sex == ICConstant.ICSexType.ICSexTypeMale, impedance);
        if (summary == null) {
            return null;
        }
        ICWeightData out = new ICWeightData();
        out.isStabilized = weightData.isStabilized;
        out.time = weightData.time;
        out.electrode = weightData.electrode;
        out.bfa_type = weightData.bfa_type;
        out.impendences = weightData.impendences;
        ICDeviceManager.fillUnits(out, weightData.weight_kg);
        double weight = weightData.weight_kg;
        double heightM = userInfo.height / 100.0;
        out.bmi = summary.getBmi();
        out.bodyFatPercent = summary.getPbf();
        out.musclePercent = summary.getRateOfMuscle();
        out.moisturePercent = summary.getWater();
        out.boneMass = summary.getBone();
        out.bmr = (int) Math.round(summary.getBasalMetabolism());
        out.proteinPercent = summary.getProtein();
        out.smPercent = summary.getSkeletonMuscle() / weight * 100;
        out.visceralFat = summary.getVisceralFat();
        out.physicalAge = summary.getBodyAge();
        out.bodyType = summary.getBodyType();
        out.bodyScore = summary.getBodyScore();
        out.bfmControl = summary.getFatControl();
        out.ffmControl = summary.getMuscleControl();
        out.weightControl = summary.getFatControl() + summary.getMuscleControl();
        out.targetWeight = weight + out.weightControl;
        // Standard ranges for BMI 18.5..24 at this height.
        out.weightMin = 18.5 * heightM * heightM;
        out.weightMax = 24 * heightM * heightM;
        out.weightStandard = 22 * heightM * heightM;
        out.bmiMin = 18.5;
        out.bmiMax = 24;
        return out;
    }
}
