/*
 * Holds one body-composition result as public mutable fields, with groups of int constants used as
 * codes for sex, shape and several kinds of rating. It does no calculation: callers write the
 * fields directly and read them back, and toString renders every instance field for logging. Each
 * numeric field starts at 0 and sex starts at SEX_MALE, so a field that was never filled looks the
 * same as a measured zero or a male code.
 */
package com.cydarix.weightsdk.data;

import java.util.Arrays;

/**
 * <p>健康统计数据</p>
 * <pre>
 * “男性”和“女性”
 * “偏瘦”、“正常”、“偏胖”
 * “细瘦”、“标准”、“壮实”、“运动员”
 * “优”、“良”、“差”、“恶”
 * </pre>
 */
public class HealthStatistics {

    /**
     * Status codes run 0 to 2. The other groups reuse the same small integers, so a stored int
     * only means something alongside the group its field is meant to hold.
     */
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_BAD = 1;
    public static final int STATUS_VERY_BAD = 2;

    /**
     * Health codes run 0 to 3. HEALTH, with value 2, is a code of its own between HEALTH_NORMAL
     * and HEALTH_STRONG, not a prefix for the group.
     */
    public static final int HEALTH_BAD = 0;
    public static final int HEALTH_NORMAL = 1;
    public static final int HEALTH = 2;
    public static final int HEALTH_STRONG = 3;

    /**
     * SEX_MALE is 0, which is also the initial value of the sex field below, so an instance whose
     * sex was never set reads as male.
     */
    public static final int SEX_MALE = 0;
    public static final int SEX_FEMALE = 1;

    /**
     * Three codes, 0 to 2, with STD in the middle at 1.
     */
    public static final int STD_LOW = 0;
    public static final int STD = 1;
    public static final int STD_HIGH = 2;

    /**
     * Shape codes use each value from 0 to 12 exactly once, but the numbers do not follow the
     * order of declaration: SHAPE_SLIM is 7 while SHAPE_ATHLETE is 0. Compare against the
     * constants rather than relying on numeric order or ranges.
     */
    public static final int SHAPE_SLIM = 7;
    public static final int SHAPE_ATHLETE = 0;
    public static final int SHAPE_FAT = 2;
    public static final int SHAPE_STRONG = 3;
    public static final int SHAPE_HEALTH = 4;
    public static final int SHAPE_FAT_SLIGHTLY_A = 1;
    public static final int SHAPE_FAT_SLIGHTLY_B = 5;
    public static final int SHAPE_SLIM_STRONG = 6;
    public static final int SHAPE_HEALTH_A = 8;
    public static final int SHAPE_FAT_INVISIBLE = 9;
    /**
     * SHAPE_FAT_INVISIBLE_A takes 12, the highest value in use, so a further shape code needs 13
     * or above to avoid reusing a value.
     */
    public static final int SHAPE_FAT_INVISIBLE_A = 12;
    public static final int SHAPE_THIN_BONE = 10;
    public static final int SHAPE_THIN = 11;

    /**
     * Age, sex and height are inputs of the measurement and stay 0 until a caller assigns them.
     * Age is a float, so fractional years can be stored.
     */
    public float age = 0;

    public int sex = SEX_MALE;

    public float height = 0;

    /**
     * 体重
     */
    public float weight = 0;
    /**
     * Two-element array allocated per instance, initially {0, 0}. The field is public and not
     * final, so assigning a caller's array replaces it and shares that array with the caller.
     */
    public float[] weightRange = new float[2];
    /**
     * Description fields are plain ints, and nothing checks them against any constant group. 0 is
     * both the initial value and a valid code in every group above.
     */
    public int weightDescription = 0;

    /**
     * 脂肪重量
     */
    public float fatWeight = 0;
    /**
     * Same two-element layout and initial {0, 0} as weightRange.
     */
    public float[] fatWeightRange = new float[2];

    /**
     * 体脂率
     */
    public float bodyFatRatio = 0;
    /**
     * Starts at 0 like the other description fields, so it cannot show whether a rating was
     * assigned.
     */
    public int bodyFatRatioDescription = 0;

    /**
     * 身体去脂
     */
    public float leanBodyWeight = 0;
    public int fatDescription = 0;

    /**
     * 肌肉重量
     */
    public float muscleWeight = 0;

    /**
     * BMI 身体质量系数
     */
    public float bmi = 0;

    /**
     * 体型，取值见 SHAPE_* 常量
     */
    public int shape = 0;
    public int bmiDescription = 0;

    /**
     * 左臂肥胖
     */
    public int leftArmFatDescription = 0;

    /**
     * 右臂肥胖
     */
    public int rightArmFatDescription = 0;

    /**
     * 左腿肥胖
     */
    public int leftLegFatDescription = 0;

    /**
     * 右腿肥胖
     */
    public int rightLegFatDescription = 0;

    /**
     * 躯干肥胖描述
     */
    public int middleFatDescription = 0;

    /**
     * 左臂肌肉量
     */
    public float leftArmMuscle = 0;
    public int leftArmMuscleDescription = 0;

    /**
     * 右臂肌肉量
     */
    public float rightArmMuscle = 0;
    public int rightArmMuscleDescription = 0;

    /**
     * 左腿肌肉量
     */
    public float leftLegMuscle = 0;
    public int leftLegMuscleDescription = 0;

    /**
     * 右腿肌肉量
     */
    public float rightLegMuscle = 0;
    public int rightLegMuscleDescription = 0;

    /**
     * 躯干的肌肉量
     */
    public float middleMuscle = 0;
    public int middleMuscleDescription = 0;

    public float protein = 0;
    /**
     * Same two-element layout as weightRange.
     */
    public float[] proteinRange = new float[2];
    public int proteinDescription = 0;

    /**
     * 骨骼肌
     */
    public float skeletalMuscle = 0;
    /**
     * Same two-element layout as weightRange.
     */
    public float[] skeletalMuscleRange = new float[2];
    public int skeletalMuscleDescription = 0;

    /**
     * 体重控制量
     */
    public float weightControl = 0;

    /**
     * 脂肪控制量
     */
    public float fatControl = 0;

    /**
     * 肌肉控制量
     */
    public float muscleControl = 0;

    /**
     * 最合适体重
     */
    public float optimumWeight = 0;

    /**
     * 胸围尺寸
     */
    public float bustSize = 0;

    /**
     * 颈围尺寸
     */
    public float neckSize = 0;

    /**
     * 腰围尺寸
     */
    public float waistSize = 0;

    /**
     * 臀围尺寸
     */
    public float hipSize = 0;

    /**
     * 左臂围
     */
    public float leftArmSize = 0;

    /**
     * 右臂围
     */
    public float rightArmSize = 0;

    /**
     * 左腿围
     */
    public float leftLegSize = 0;

    /**
     * 右腿围
     */
    public float rightLegSize = 0;

    /**
     * 腰臀比例
     */
    public float waistHipRatio = 0;
    /**
     * Set independently of waistHipRatio; the class never derives one from the other.
     */
    public int waistHipRatioDescription = 0;

    /**
     * 上肢平衡
     */
    public int upperLimbBalance = 0;

    /**
     * 下肢平衡
     */
    public int lowerLimbBalance = 0;

    /**
     * 上下肢平衡
     */
    public int upperLowerLimbBalance = 0;

    /**
     * 水分
     */
    public float moisture = 0;
    /**
     * Same two-element layout as weightRange.
     */
    public float[] moistureRange = new float[2];
    public int moistureDescription = 0;

    /**
     * 体内水分率
     */
    public float moistureRatio = 0;

    /**
     * 身体水肿度描述
     */
    public int edemaDescription = 0;

    /**
     * 内脏脂肪
     */
    public int visceralFat = 0;
    /**
     * visceralFat is an int, unlike the float quantities around it, so assigning it from a float
     * needs a cast, which drops the fraction; for example, 9.8 becomes 9.
     */
    public int visceralFatDescription = 0;


    /**
     * 盐分
     */
    public float salt = 0;
    /**
     * Same two-element layout as weightRange.
     */
    public float[] saltRange = new float[2];
    public int saltDescription = 0;

    /**
     * 骨盐
     */
    public float boneSalt = 0;

    /**
     * 基础代谢
     */
    public float metabolize = 0;
    /**
     * Same two-element layout as weightRange.
     */
    public float[] metabolizeRange = new float[2];
    public int metabolizeDescription = 0;

    /**
     * 健康评分
     */
    public float healthScore = 0;

    /**
     * Last field printed by toString; a new field has to be added to that method by hand to show
     * up in the output.
     */
    public int healthDescription = 0;

    /**
     * Concatenates every instance field, leaving out the static constants, in declaration order as
     * name=value pairs. Arrays go through Arrays.toString, so their contents print, for example
     * [0.0, 0.0] for a fresh instance, and an array field set to null prints as null instead of
     * throwing.
     */
    @Override
    public String toString() {
        return "HealthStatistics{" +
                "age=" + age +
                ", sex=" + sex +
                ", height=" + height +
                ", weight=" + weight +
                ", weightRange=" + Arrays.toString(weightRange) +
                ", weightDescription=" + weightDescription +
                ", fatWeight=" + fatWeight +
                ", fatWeightRange=" + Arrays.toString(fatWeightRange) +
                ", bodyFatRatio=" + bodyFatRatio +
                ", bodyFatRatioDescription=" + bodyFatRatioDescription +
                ", leanBodyWeight=" + leanBodyWeight +
                ", fatDescription=" + fatDescription +
                ", muscleWeight=" + muscleWeight +
                ", bmi=" + bmi +
                ", shape=" + shape +
                ", bmiDescription=" + bmiDescription +
                ", leftArmFatDescription=" + leftArmFatDescription +
                ", rightArmFatDescription=" + rightArmFatDescription +
                ", leftLegFatDescription=" + leftLegFatDescription +
                ", rightLegFatDescription=" + rightLegFatDescription +
                ", middleFatDescription=" + middleFatDescription +
                ", leftArmMuscle=" + leftArmMuscle +
                ", leftArmMuscleDescription=" + leftArmMuscleDescription +
                ", rightArmMuscle=" + rightArmMuscle +
                ", rightArmMuscleDescription=" + rightArmMuscleDescription +
                ", leftLegMuscle=" + leftLegMuscle +
                ", leftLegMuscleDescription=" + leftLegMuscleDescription +
                ", rightLegMuscle=" + rightLegMuscle +
                ", rightLegMuscleDescription=" + rightLegMuscleDescription +
                ", middleMuscle=" + middleMuscle +
                ", middleMuscleDescription=" + middleMuscleDescription +
                ", protein=" + protein +
                ", proteinRange=" + Arrays.toString(proteinRange) +
                ", proteinDescription=" + proteinDescription +
                ", skeletalMuscle=" + skeletalMuscle +
                ", skeletalMuscleRange=" + Arrays.toString(skeletalMuscleRange) +
                ", skeletalMuscleDescription=" + skeletalMuscleDescription +
                ", weightControl=" + weightControl +
                ", fatControl=" + fatControl +
                ", muscleControl=" + muscleControl +
                ", optimumWeight=" + optimumWeight +
                ", bustSize=" + bustSize +
                ", neckSize=" + neckSize +
                ", waistSize=" + waistSize +
                ", hipSize=" + hipSize +
                ", leftArmSize=" + leftArmSize +
                ", rightArmSize=" + rightArmSize +
                ", leftLegSize=" + leftLegSize +
                ", rightLegSize=" + rightLegSize +
                ", waistHipRatio=" + waistHipRatio +
                ", waistHipRatioDescription=" + waistHipRatioDescription +
                ", upperLimbBalance=" + upperLimbBalance +
                ", lowerLimbBalance=" + lowerLimbBalance +
                ", upperLowerLimbBalance=" + upperLowerLimbBalance +
                ", moisture=" + moisture +
                ", moistureRange=" + Arrays.toString(moistureRange) +
                ", moistureDescription=" + moistureDescription +
                ", moistureRatio=" + moistureRatio +
                ", edemaDescription=" + edemaDescription +
                ", visceralFat=" + visceralFat +
                ", visceralFatDescription=" + visceralFatDescription +
                ", salt=" + salt +
                ", saltRange=" + Arrays.toString(saltRange) +
                ", saltDescription=" + saltDescription +
                ", boneSalt=" + boneSalt +
                ", metabolize=" + metabolize +
                ", metabolizeRange=" + Arrays.toString(metabolizeRange) +
                ", metabolizeDescription=" + metabolizeDescription +
                ", healthScore=" + healthScore +
                ", healthDescription=" + healthDescription +
                '}';
    }
}
