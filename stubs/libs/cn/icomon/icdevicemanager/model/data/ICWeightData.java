// Stand-in for the iComon device SDK (cn.icomon.icdevicemanager), not served by any registry: one weighing, with the body-composition
// figures the SDK computes from weight, impedance and the user profile. Public fields, as the app reads and
// serialises them directly.
package cn.icomon.icdevicemanager.model.data;

import cn.icomon.icdevicemanager.model.other.ICConstant;

import java.util.ArrayList;
import java.util.List;

public class ICWeightData {
    public boolean isStabilized;
    public double weight_kg;
    public double weight_lb;
    public int weight_st;
    public double weight_st_lb;
    public double bmi;
    public double bodyFatPercent;
    public double subcutaneousFatPercent;
    public double visceralFat;
    public double musclePercent;
    public int bmr;
    public double boneMass;
    public double moisturePercent;
    public double physicalAge;
    public double proteinPercent;
    public double smPercent;
    public double bodyScore;
    public int bodyType;
    public double targetWeight;
    public double weightControl;
    public double bfmControl;
    public double ffmControl;
    public double smi;
    public double whr;
    public double smmStandard;
    public double weightStandard;
    public double weightMin;
    public double weightMax;
    public double bmiMin;
    public double bmiMax;
    public double bfpMin;
    public double bfpMax;
    public int bmrMin;
    public int bmrMax;
    public double muscleMassMin;
    public double muscleMassMax;
    public double bfmMin;
    public double bfmMax;
    public double boneMin;
    public double boneMax;
    public double waterMassMin;
    public double waterMassMax;
    public double proteinMassMin;
    public double proteinMassMax;
    public double smmMin;
    public double smmMax;
    public int electrode = 4;
    public ICConstant.ICBFAType bfa_type = ICConstant.ICBFAType.ICBFATypeWLA01;
    public List<Double> impendences = new ArrayList<>();
    public ICWeightExtData extData;
    /** Measuring time in seconds since the epoch. */
    public long time;
}
