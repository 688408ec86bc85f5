/*
 * Regression formulas that turn weight, height in metres, age and a 50 kHz resistance into
 * percentages and masses for calculateBodySummary. Several results feed others: calcProteinRate
 * gives the percentage used by calcBoneMassEstimate and calcBasalMetabolismByLeanMass.
 * calcBoneMassEstimate drives calcVisceralFatLevel, and calcFatPercentEstimate consumes several of
 * these outputs. Most methods return 0 when a required input is exactly zero, and some clamp their
 * result to a fixed range.
 */
package elletix;

public class CompositionFormulas {

    /**
     * 计算BMI
     *
     * @param weight
     * @param height
     * @return
     */
    public static double calcBmi(double weight, double height) {
        // Only exact zeros are rejected, and there is no height range check here. For example, 70
        // kg and 1.75 m give about 22.86.
        if (weight == 0 || height == 0) {
            return 0;
        }
        return weight / (height * height);
    }

    /**
     * 男：内脏脂肪面积=0.0525*骨骼肌量+0.116 女：内脏脂肪面积=0.0944*骨骼肌量-1.22
     *
     * @param isMale
     * @param muscleEstimate
     * @return
     */
    public static double calcVisceralFatLevel(boolean isMale, double muscleEstimate) {
        if (muscleEstimate == 0) {
            return 0;
        }
        double fatLevel;
        if (isMale) {
            // For example, a male estimate of 53.07 gives 2.902. Results are clamped to 0.5–10.
            fatLevel = 0.0525 * muscleEstimate + 0.116;
        } else {
            fatLevel = 0.0944 * muscleEstimate + (-1.22);
        }
        if (fatLevel < 0.5) {
            fatLevel = 0.5;
        } else if (fatLevel > 10.0) {
            fatLevel = 10.0;
        }
        return fatLevel;
    }

    /**
     * 通过瘦体重计算基础代谢率
     *
     * @param isMale
     * @param weight
     * @param bodyFatProtein
     * @return
     */
    public static double calcBasalMetabolismByLeanMass(boolean isMale, double weight, double bodyFatProtein) {
        if (weight == 0 || bodyFatProtein == 0) {
            return 0;
        }
        double bs;
        // Computes 370 plus 21.6 times lean mass. For example, 70 kg at 20 gives 370 + 21.6 * 56 =
        // 1579.6.
        bs = 370 + weight * 21.6 * (1 - bodyFatProtein / 100f);
        return bs;
    }

    /**
     * @param isMale
     * @param height
     * @param weight
     * @param resistance
     * @return
     */
    public static double calcMuscleRate(boolean isMale, double height, double weight, double resistance) {
        if (resistance == 0 || height == 0 || weight == 0) {
            return 0;
        }
        double muscleRate;
        // Both sexes use the resistance offset by 10 as a shared denominator term.
        double f = resistance - 10;
        if (isMale) {
            muscleRate = 30.849 + (259672.5 * height * height) / weight / f + (0.372 * f) / height / weight - (height * 2.581 * weight / f);
        } else {
            muscleRate = 23.018 + 201468.7 * height * height / weight / f + 421.543 / weight / height + height * 160.445 / weight;
        }
        // Clamped to 25–90. The clamped value is used downstream for water, skeletal muscle and
        // the residual percentage.
        if (muscleRate < 25) {
            muscleRate = 25;
        } else if (muscleRate > 90) {
            muscleRate = 90;
        }
        return muscleRate;
    }

    /**
     * @param resistance
     * @return
     */
    public static double calcProteinRate(boolean isMale, double weight, double height, double age, double resistance) {
        if (weight == 0 || height == 0 || age == 0 || resistance == 0 || resistance == 0) {
            return 0;
        }
        double bodyFatProtein;
        // Age appears in denominators, which is why a zero age is rejected in the guard above.
        double f = resistance - 10.0;
        if (isMale) {
            bodyFatProtein = 60.3 - 486583 * height * height / weight / f + 9.146 * weight / height / height / f - 251.193 * height * height / weight / age + 1625303 / f / f - f * 0.0139 + 0.05975 * age;
        } else {
            bodyFatProtein = 57.621 - 186.422 * height * height / weight - 382280 * height * height / weight / f + 128.005 * weight / height / f - 0.0728 * weight / height + 7816.359 / height / f - 3.333 * weight / height / height / age;
        }
        // Clamped to 5–80, which is the range every later percent band and mass in the summary
        // sees.
        if (bodyFatProtein < 5) {
            bodyFatProtein = 5;
        } else if (bodyFatProtein > 80) {
            bodyFatProtein = 80;
        }
        return bodyFatProtein;
    }

    /**
     * 骨骼肌=（0.95*体重-脂肪*体重*0.0095-0.13 （男） 骨骼肌=（0.914*体重+1.13-脂肪*体重*0.00914（女）
     *
     * @param isMale
     * @param weight
     * @param bodyFatProtein
     * @return
     */
    public static double calcBoneMassEstimate(boolean isMale, double weight, double bodyFatProtein) {
        if (weight == 0 || bodyFatProtein == 0) {
            return 0;
        }
        double muscleEstimate;
        if (isMale) {
            // For example, 70 kg at 20 gives 66.5 - 13.3 - 0.13 = 53.07.
            muscleEstimate = weight * 0.95 - bodyFatProtein * 0.0095 * weight - 0.13;
        } else {
            muscleEstimate = weight * 0.914 + 1.13 - bodyFatProtein * 0.00914 * weight;
        }
        return muscleEstimate;
    }

    /**
     * 去脂率
     *
     * @param isMale
     * @param bmi
     * @param resistance
     * @param age
     * @return
     */
    public static double calcFatFreeMassRatio(boolean isMale, double bmi, double resistance, double age) {
        if (bmi == 0 || resistance == 0 || age == 0) {
            return 0;
        }
        double muscleRate;
        // This offsets the raw resistance by 10. For example, a male with BMI 22.86, resistance
        // 500 and age 30 gets 17.328 - 4.94 + 4.5 - 9.486 ≈ 7.40. The result is not clamped and
        // can be negative.
        double f = resistance - 10;
        if (isMale) {
            muscleRate = 0.758 * bmi + bmi * (-105.877) / f + age * 0.15 - 9.486;
        } else {
            muscleRate = 0.533 * bmi + bmi * (-50.833) / f + age * 0.05 - 6.819;
        }
        return muscleRate;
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
    public static double calcFatPercentEstimate(boolean isMale, double weight, double bodyFatProtein, double muscleRate, double visceralFatArea) {
        if (weight == 0 || bodyFatProtein == 0 || muscleRate == 0 || visceralFatArea == 0) {
            return 0;
        }
        // Three amounts are subtracted from weight: the percent-based mass, the muscle-rate mass
        // and the visceral value taken as kilograms. The remainder is returned as a percent of
        // weight.
        double bodyFatMass = weight - (bodyFatProtein * weight / 100.0) - (muscleRate * weight / 100.0) - visceralFatArea;
        return bodyFatMass / weight * 100;
    }
}
