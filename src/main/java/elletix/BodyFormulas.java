package elletix;

/**
 * @Description : 人体基础数据解析
 */
public class BodyFormulas {

    /**
     * 计算脂肪量
     *
     * @param weight     体重
     * @param height     身高(米)
     * @param isMale     是否为男性
     * @param isAthlete  是否为运动员
     * @param age        年龄
     * @param resistance 阻抗50k
     * @return
     */
    public static double calcFatMass(double weight, double height, boolean isMale, boolean isAthlete, double age, int resistance) {
        if (isInputValid(height, weight, age, resistance, false)) {
            return 0;
        }
        double bmi = calcBmi(weight, height);
        double impedanceFactor = calcResistanceFactor(resistance);
        double value;
        if (isAthlete) {
            if (isMale) {
                value = (bmi * (-0.0856)) + (impedanceFactor * (-0.000525)) + (age * (-0.04030)) + 8.091;
            } else {
                value = (bmi * (-0.0965)) + (impedanceFactor * (-0.000402)) + (age * (-0.03890)) + 8.309;
            }
        } else {
            if (isMale) {
                value = (bmi * (-0.0855)) + (impedanceFactor * (-0.000592)) + (age * (-0.03890)) + 7.829;
            } else {
                value = (bmi * (-0.0973)) + (impedanceFactor * (-0.000484)) + (age * (-0.036)) + 7.98;
            }
        }

        // The regression gives a percentage that is clamped to 0.5–10 and then converted to kg, so
        // 4 at 70 kg gives 2.8 kg.
        if (value < 0.5) {
            value = 0.5;
        } else if (value > 10.0) {
            value = 10.0;
        }
        return value * weight / 100.0;
    }

    /**
     * 计算 BMI
     *
     * @param weight
     * @param height
     * @return
     */
    public static double calcBmi(double weight, double height) {
        if (!isBmiInRange(height, weight)) {
            return 0;
        }
        return weight / (height * height);
    }

    /**
     * 计算肌肉量
     *
     * @param weight     体重
     * @param height     身高
     * @param isMale     是否为男性
     * @param isAthlete  是否为运动员
     * @param age        年龄
     * @param resistance 阻抗
     * @return
     */
    public static double calcMuscleMass(double weight, double height, boolean isMale, boolean isAthlete, double age, int resistance) {
        if (isInputValid(height, weight, age, resistance, false)) {
            return 0;
        }
        double bmi = calcBmi(weight, height);
        double impedanceFactor = calcResistanceFactor(resistance);
        double value;
        if (isAthlete) {
            if (isMale) {
                value = (bmi * (-0.819)) + (impedanceFactor * (-0.00486)) + (age * (-0.382)) + 77.389;
            } else {
                value = (bmi * (-0.685)) + (impedanceFactor * (-0.00283)) + (age * (-0.274)) + 59.225;
            }
        } else {
            if (isMale) {
                value = (bmi * (-0.811)) + (impedanceFactor * (-0.00565)) + (age * (-0.367)) + 74.627;
            } else {
                value = (bmi * (-0.694)) + (impedanceFactor * (-0.00344)) + (age * (-0.255)) + 57.0;
            }
        }
        // Clamped to 25–75 percent before scaling by weight, so 40 at 70 kg gives 28 kg.
        if (value < 25.0) {
            value = 25.0;
        } else if (value > 75.0) {
            value = 75.0;
        }
        return value * weight / 100.0;

    }

    /**
     * 计算身体水的含量百分比
     *
     * @param weight     体重
     * @param height     身高
     * @param isMale     是否为男性
     * @param isAthlete  是否为运动员
     * @param age        年龄
     * @param resistance 阻抗
     * @return
     */
    public static double calcWaterPercent(double weight, double height, boolean isMale, boolean isAthlete, double age, int resistance) {
        if (isInputValid(height, weight, age, resistance, false)) {
            return 0;
        }
        double bmi = calcBmi(weight, height);
        double impedanceFactor = calcResistanceFactor(resistance);
        double value;
        if (isMale) {
            value = (-1.162 * bmi) + (-0.00813 * impedanceFactor) + 0.07594 * age + 87.51;
        } else {
            value = (-1.148 * bmi) + (-0.00573 * impedanceFactor) + 0.06448 * age + 77.721;
        }
        if (isAthlete) {
            // The athlete offset is 3 plus a small impedance term, so a factor of 30 adds 3 + 1.35
            // * 40 / 1500 = 3.036.
            value = value + 3 + (1.35 * (impedanceFactor + 10)) / 1500.0;
        }
        // The result stays a percentage, clamped to 43–73; it is not scaled by weight.
        if (value < 43.0) {
            value = 43;
        } else if (value > 73.0) {
            value = 73;
        }
        return value;
    }

    /**
     * 计算骨骼量
     *
     * @param weight
     * @param height
     * @param isMale
     * @param isAthlete
     * @param age
     * @param resistance
     * @return
     */
    public static double calcBoneMass(double weight, double height, boolean isMale, boolean isAthlete, double age, int resistance) {
        if (isInputValid(height, weight, age, resistance, false)) {
            return 0;
        }

        double bmi = calcBmi(weight, height);
        double impedanceFactor = calcResistanceFactor(resistance);
        double value;
        if (isMale) {
            value = (1.479 + (0.00044 * impedanceFactor)) * bmi + age * (0.1) - 21.764;
        } else {
            value = (1.506 + (0.0003908 * impedanceFactor)) * bmi + age * (0.1) - 12.834;
        }
        if (isAthlete) {
            value = value - 4.0 - impedanceFactor / 500.0;
        }

        // Clamped to 5–60 and returned without weight scaling.
        if (value < 5) {
            value = 5;
        } else if (value > 60.0) {
            value = 60.0;
        }
        return value;
    }


    /**
     * 输入值有效性检查
     *
     * @param height
     * @param weight
     * @param age
     * @param resistance
     * @param isYoung
     * @return true:有错 false：无错
     */
    public static boolean isInputValid(double height, double weight, double age, int resistance, boolean isYoung) {
        boolean warn = true;
        warn &= isBmiInRange(height, weight);
        // The age window is 10–85 inclusive when isYoung, otherwise 15–85; all three checks must
        // hold for a false (no error) result.
        warn &= isYoung ? (age >= 10 && age <= 85) : (age >= 15 && age <= 85);
        warn &= (resistance >= 200 && resistance <= 1200);
        return !warn;
    }

    /**
     * 基础代谢率
     *
     * @param weight     体重
     * @param height     身高
     * @param isMale     是否为男性
     * @param age        年龄
     * @param resistance
     * @return
     */
    public static double calcBasalMetabolism(double weight, double height, boolean isMale, double age, double resistance) {
        // Any input that is exactly zero gives 0; negative values still reach the formula.
        if (weight == 0 || height == 0 || age == 0 || resistance == 0) {
            return 0;
        }
        double value;
        if (isMale) {
            // Height in metres is multiplied by 100 to get centimetres, so a 70 kg, 1.75 m,
            // 30-year-old male gives 962.5 + 66.5 + 875 - 202.8 = 1701.2.
            value = (weight * 13.75 + 66.5 + height * 5 * 100.0) - age * 6.76;
        } else {
            value = (weight * 9.56) + 655.1 + (height * 1.85 * 100) - age * 4.68;
        }
        return value;
    }

    /**
     * 阻抗因子
     *
     * @param resistance
     * @return
     */
    public final static double calcResistanceFactor(int resistance) {
        double impedanceFactor;
        // At 410 both branches give 3.0, so the factor never drops below 3; for example 500 gives
        // (500 - 400) * 0.3 = 30.
        if (resistance >= 410) {
            impedanceFactor = (resistance - 400) * 0.3;
        } else {
            impedanceFactor = 3.0;
        }
        return impedanceFactor;
    }

    /**
     * 去脂体重
     *
     * @param isMale
     * @param bmi
     * @param resistanceFactor
     * @param age
     * @return
     */
    public static double calcLeanMass(boolean isMale, double bmi, double resistanceFactor, double age) {
        if (bmi == 0 || resistanceFactor == 0 || age == 0) {
            return 0;
        }
        double fatFreeWt;
        if (isMale) {
            // Divides by (resistanceFactor - 10); a factor of exactly 10 makes the double division
            // yield infinity.
            fatFreeWt = 0.758 * bmi + bmi * (-105.877) / (resistanceFactor - 10) + age * 0.15 - 9.486;
        } else {
            fatFreeWt = 0.533 * bmi + bmi * (-50.833) / (resistanceFactor - 10) + age * 0.05 - 6.819;
        }
        return fatFreeWt;
    }

    /**
     * 体脂肪百分比
     *
     * @param isMale
     * @param weight
     * @param bodyFatProtein
     * @param muscleRate
     * @param visceralFatArea
     * @return
     */
    public static double calcBodyFatPercent(boolean isMale, double weight, double bodyFatProtein, double muscleRate, double visceralFatArea) {
        if (weight == 0 || bodyFatProtein == 0 || muscleRate == 0 || visceralFatArea == 0) {
            return 0;
        }
        // Two percentages of weight and one absolute mass are subtracted, so 70 kg with 10, 50 and
        // 5 gives 70 - 7 - 35 - 5 = 23, which is 32.9 percent.
        double bodyFatMass = weight - (bodyFatProtein * weight / 100.0) - (muscleRate * weight / 100.0) - visceralFatArea;
        return bodyFatMass / weight * 100;
    }

    public static boolean isBmiInRange(double height, double weight) {
        boolean check = true;
        // Height is compared in centimetres, so callers pass metres.
        height = height * 100;
        check &= (100 <= height && height <= 220);
        return check;
    }
}
