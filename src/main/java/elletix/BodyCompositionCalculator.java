/*
 * Turns a bio-impedance reading plus a person's profile into body-composition results. There are
 * two independent, stateless entry points. calculateBodyData reads weight, height, age, sex and
 * athlete flag from an LSWeightUser and feeds them through the BodyFormulas regressions into an
 * LSWeightBodyData. calculateBodySummary takes the raw measurements, gets percentages and masses
 * from CompositionFormulas and turns them into grades, scores and control targets with
 * BodyRatings, filling an LSWeightBodySummary. Each returns null when its entry guard fails.
 */
package elletix;

import com.calrovia.weight.algorithm.LSWeightBodyData;
import com.calrovia.weight.algorithm.LSWeightBodySummary;
import com.calrovia.weight.algorithm.LSWeightUser;

public class BodyCompositionCalculator {

    /**
     * 计算人体成分及相关数据
     *
     * @param lsWeightUser
     * @param bodyResistance
     * @return
     */
    public static LSWeightBodyData calculateBodyData(LSWeightUser lsWeightUser, double bodyResistance) {
        // Only an exact 0 resistance or a null user yields null here. Other out-of-range inputs
        // make the BodyFormulas calls below return 0 instead: height outside 1.0–2.2 m, age
        // outside 15–85, or truncated resistance outside 200–1200.
        if (bodyResistance != 0 && lsWeightUser != null) {
            LSWeightBodyData lsWeightBodyData = new LSWeightBodyData();
            double w = lsWeightUser.getWeight();
            double h = lsWeightUser.getHeight();
            int age = lsWeightUser.getAge();
            boolean isAthlete = lsWeightUser.isAthlete();
            boolean isMale = lsWeightUser.isMale();

            lsWeightBodyData.setWeight(w);
            // Unlike the calls after it, this receives the resistance as a double and rejects only
            // zero inputs, so it is not limited by the range checks.
            lsWeightBodyData.setBasalMetabolism(BodyFormulas.calcBasalMetabolism(w, h, isMale, age, bodyResistance));
            // The (int) cast truncates the resistance, so 512.9 is evaluated as 512.
            double boneMass = BodyFormulas.calcBoneMass(w, h, isMale, isAthlete, age, (int) bodyResistance);
            lsWeightBodyData.setPbf(boneMass);
            // For example, 512 gives (512 - 400) * 0.3 = 33.6. Anything below 410 gives the fixed
            // 3.0.
            double resistanceFactor = BodyFormulas.calcResistanceFactor((int) bodyResistance);
            lsWeightBodyData.setImp(resistanceFactor);
            double bmi = BodyFormulas.calcBmi(w, h);

            double fatMass = BodyFormulas.calcFatMass(w, h, isMale, isAthlete, age, (int) bodyResistance);
            double muscleMass = BodyFormulas.calcMuscleMass(w, h, isMale, isAthlete, age, (int) bodyResistance);
            double waterPercent = BodyFormulas.calcWaterPercent(w, h, isMale, isAthlete, age, (int) bodyResistance);

            double bodyFatPercent = BodyFormulas.calcBodyFatPercent(isMale, w, boneMass, waterPercent, fatMass);
            double leanMass = BodyFormulas.calcLeanMass(isMale, bmi, resistanceFactor, age);
            lsWeightBodyData.setBone(fatMass);
            lsWeightBodyData.setMuscle(muscleMass);
            lsWeightBodyData.setWater(waterPercent);
            lsWeightBodyData.setBmi(bmi);
            return lsWeightBodyData;
        }
        return null;
    }

    /**
     * 计算人体相关成分 50K
     *
     * @param weight
     * @param height
     * @param age
     * @param isMale
     * @param bodyResistance 50K
     * @return
     */
    public static LSWeightBodySummary calculateBodySummary(double weight, double height, int age, boolean isMale, double bodyResistance) {
        // Age is not checked here. This guard is also what keeps the division by weight for the
        // muscle rate finite.
        if (weight <= 0 || height <= 0 || bodyResistance <= 0) {
            return null;
        }
        LSWeightBodySummary lsWeightBodySummary = new LSWeightBodySummary();
        lsWeightBodySummary.setResistance50k(bodyResistance);
        lsWeightBodySummary.setWeight(weight);
        double bodyFatProtein = CompositionFormulas.calcProteinRate(isMale, weight, height, age, bodyResistance);
        // The percentage from calcProteinRate is clamped to 5–80. For example, 70 kg at 20 gives
        // 14 kg.
        double bodyFatMass = weight * bodyFatProtein / 100.0;
        // For a 70 kg male at 20: 66.5 - 13.3 - 0.13 = 53.07 kg. This value also drives the
        // visceral figure, the fat grade and the residual percentage below.
        double muscleEstimate = CompositionFormulas.calcBoneMassEstimate(isMale, weight, bodyFatProtein);//肌肉
        double ffw = BodyRatings.calcDifference(weight, bodyFatMass);//瘦体重
        // Clamped to 25–90, this one value feeds the skeletal-muscle mass, the water field and the
        // residual percentage.
        double muscleRate = CompositionFormulas.calcMuscleRate(isMale, height, weight, bodyResistance);
        double skeletonMuscle = BodyRatings.calcSkeletonMass(weight, muscleRate);//骨骼肌
        double bmiValue = CompositionFormulas.calcBmi(weight, height);
        double visceralFatArea = CompositionFormulas.calcVisceralFatLevel(isMale, muscleEstimate);
        int bodyTypeLevel = BodyRatings.calcBodyTypeLevel(isMale, age, bodyFatProtein);
        int bodyFatGrade = BodyRatings.calcBodyFatGrade(isMale, muscleEstimate, height);
        // Type 1–4 and grade 1–3 are combined into a shape code from 1 to 9.
        int bodyShape = BodyRatings.calcBodyShapeCode(bodyTypeLevel, bodyFatGrade);
        lsWeightBodySummary.setFfm(ffw);
        lsWeightBodySummary.setBmi(bmiValue);
        lsWeightBodySummary.setPbf(bodyFatProtein);
        lsWeightBodySummary.setBfm(bodyFatMass);
        // With the figures above, 53.07 / 70 * 100 ≈ 75.8.
        lsWeightBodySummary.setRateOfMuscle((muscleEstimate / weight) * 100);
        lsWeightBodySummary.setMuscle(muscleEstimate);
        lsWeightBodySummary.setSkeletonMuscle(skeletonMuscle);
        lsWeightBodySummary.setBasalMetabolism(CompositionFormulas.calcBasalMetabolismByLeanMass(isMale, weight, bodyFatProtein));
        lsWeightBodySummary.setBodyAge(BodyRatings.calcBodyAge(isMale, bodyFatProtein, age));
        lsWeightBodySummary.setVisceralFat(CompositionFormulas.calcFatFreeMassRatio(isMale, bmiValue, bodyResistance, age));
        lsWeightBodySummary.setWater(muscleRate);
        lsWeightBodySummary.setBone(visceralFatArea);
        // The remainder after subtracting fat, muscle-rate and visceral amounts: 70 - 14 - 38.5 -
        // 2.902 = 14.598 kg, which is about 20.85 percent when muscleRate is 55.
        lsWeightBodySummary.setProtein(CompositionFormulas.calcFatPercentEstimate(isMale, weight, bodyFatProtein, muscleRate, visceralFatArea));
        lsWeightBodySummary.setBodyType(bodyShape);
        lsWeightBodySummary.setBodyScore(BodyRatings.calcBodyScore(isMale, bodyFatProtein, bmiValue));
        lsWeightBodySummary.setMuscleControl(BodyRatings.calcMuscleControl(height, weight, bodyFatProtein, bmiValue, isMale));
        lsWeightBodySummary.setFatControl(BodyRatings.calcFatControl(age, weight, bodyFatProtein, bmiValue, isMale));
        return lsWeightBodySummary;
    }

}
