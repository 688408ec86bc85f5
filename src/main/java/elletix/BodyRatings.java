/*
 * Static rating and rounding helpers that calculateBodySummary uses to turn computed masses and
 * percentages into discrete levels, scores and kilogram targets. Percent inputs are banded by sex,
 * and by age or height in metres where relevant, using the same breakpoints in related methods.
 * calcBodyTypeLevel and calcBodyFatGrade produce the two inputs that calcBodyShapeCode merges. The
 * muscle-threshold helpers repeat the grade-2 lower bounds of calcBodyFatGrade. No state is kept
 * between calls.
 */
package elletix;

import java.math.BigDecimal;

public class BodyRatings {

    /**
     * 保留1位小数
     */
    public static double roundToOneDecimal(double value) {
        // Math.round on the value scaled by 10 decides whether the result is whole. For example,
        // 2.96 gives 30, so 3.0 is returned through the int cast.
        double rounded = ((double) Math.round(value * 10)) / 10;
        if ((int) rounded == rounded) {
            return ((int) rounded);
        } else {
            // A non-whole case such as 2.94 is rounded again half-up on the original value, giving
            // 2.9. new BigDecimal(double) keeps the exact binary value of the double.
            BigDecimal bigDecimal = new BigDecimal(value);
            return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
    }

    /**
     * 骨骼肌质量 = 水含量50k * 体重 /100 * 0.8442 - 2.9903
     *
     * @param weight
     * @param muscleRate
     * @return
     */
    public static double calcSkeletonMass(double weight, double muscleRate) {
        double value;
        // A rate of 0 or below gives 0 rather than the negative intercept -2.9903.
        if (muscleRate > 0) {
            // For example, a rate of 55 and 70 kg give 55 * 0.8442 * 0.7 - 2.9903 = 29.5114, which
            // is returned as 29.5.
            value = (muscleRate * 0.8442) * weight * 0.01 - 2.9903;
        } else {
            value = 0;
        }
        BigDecimal bigDecimal = new BigDecimal(value);
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 体脂肪等级
     *
     * @param isMale
     * @param muscleEstimate
     * @param height
     * @return
     */
    public static int calcBodyFatGrade(boolean isMale, double muscleEstimate, double height) {
        // Rounding first means an input of 38.46 counts as 38.5 and lands in grade 2, not grade 1.
        muscleEstimate = roundToOneDecimal(muscleEstimate);
        int value = 2;
        // Height is in metres. The bands are below 1.6, 1.6 to 1.7 inclusive, and above 1.7 for
        // males. For females they are below 1.5, 1.5 to 1.6 inclusive, and above 1.6.
        if (isMale) {
            if (height < 1.6) {
                if (muscleEstimate < 38.5) {
                    value = 1;
                } else if (muscleEstimate >= 38.5 && muscleEstimate < 46.6) {
                    value = 2;
                } else if (muscleEstimate >= 46.6) {
                    value = 3;
                }
            } else if (height >= 1.6 && height <= 1.7) {
                if (muscleEstimate < 44.0) {
                    value = 1;
                } else if (muscleEstimate >= 44.0 && muscleEstimate < 52.5) {
                    value = 2;
                } else if (muscleEstimate >= 52.5) {
                    value = 3;
                }
            } else {
                // For example, a 1.75 m male with 53.07 (rounded to 53.1) falls between 49.4 and
                // 59.5 and gets grade 2.
                if (muscleEstimate < 49.4) {
                    value = 1;
                } else if (muscleEstimate >= 49.4 && muscleEstimate < 59.5) {
                    value = 2;
                } else if (muscleEstimate >= 59.5) {
                    value = 3;
                }
            }
        } else {
            if (height < 1.5) {
                if (muscleEstimate < 29.1) {
                    value = 1;
                } else if (muscleEstimate >= 29.1 && muscleEstimate < 34.8) {
                    value = 2;
                } else if (muscleEstimate >= 34.8) {
                    value = 3;
                }
            } else if (height >= 1.5 && height <= 1.6) {
                if (muscleEstimate < 32.9) {
                    value = 1;
                } else if (muscleEstimate >= 32.9 && muscleEstimate < 37.6) {
                    value = 2;
                } else if (muscleEstimate >= 37.6) {
                    value = 3;
                }
            } else {
                if (muscleEstimate < 36.5) {
                    value = 1;
                } else if (muscleEstimate >= 36.5 && muscleEstimate < 42.6) {
                    value = 2;
                } else if (muscleEstimate >= 42.6) {
                    value = 3;
                }
            }
        }
        // The result is always 1, 2 or 3. The initial 2 remains only when no comparison holds,
        // such as for NaN.
        return value;
    }

    /**
     * 身体年龄
     *
     * @param isMale
     * @param bodyFatProtein
     * @param age
     * @return
     */
    public static int calcBodyAge(boolean isMale, double bodyFatProtein, int age) {
        // The adjustment is never zero: it runs from -3 to +5 in steps across percent bands. Male
        // bands start at 14, female bands at 24.
        int currentAge = age;
        if (isMale) {
            if (bodyFatProtein < 14) {
                currentAge = currentAge - 3;
            } else if (bodyFatProtein >= 14 && bodyFatProtein < 19) {
                currentAge = currentAge - 2;
            } else if (bodyFatProtein >= 19 && bodyFatProtein < 24) {
                // For example, a male at 20 percent and age 30 gets a body age of 29.
                currentAge = currentAge - 1;
            } else if (bodyFatProtein >= 24 && bodyFatProtein < 27) {
                currentAge = currentAge + 1;
            } else if (bodyFatProtein >= 27 && bodyFatProtein < 30) {
                currentAge = currentAge + 2;
            } else if (bodyFatProtein >= 30 && bodyFatProtein < 33) {
                currentAge = currentAge + 3;
            } else if (bodyFatProtein >= 33 && bodyFatProtein < 36) {
                currentAge = currentAge + 4;
            } else {
                currentAge = currentAge + 5;
            }
        } else {
            if (bodyFatProtein < 24) {
                currentAge = currentAge - 3;
            } else if (bodyFatProtein >= 24 && bodyFatProtein < 28) {
                currentAge = currentAge - 2;
            } else if (bodyFatProtein >= 28 && bodyFatProtein < 32) {
                currentAge = currentAge - 1;
            } else if (bodyFatProtein >= 32 && bodyFatProtein < 35) {
                currentAge = currentAge + 1;
            } else if (bodyFatProtein >= 35 && bodyFatProtein < 38) {
                currentAge = currentAge + 2;
            } else if (bodyFatProtein >= 38 && bodyFatProtein < 42) {
                currentAge = currentAge + 3;
            } else if (bodyFatProtein >= 42 && bodyFatProtein < 46) {
                currentAge = currentAge + 4;
            } else {
                currentAge = currentAge + 5;
            }
        }
        return currentAge;
    }

    /**
     * 体型等级
     *
     * @param isMale         性别
     * @param age            年龄
     * @param bodyFatProtein 脂肪百分比
     * @return
     */
    public static int calcBodyTypeLevel(boolean isMale, int age, double bodyFatProtein) {
        // Values are rounded to one decimal before banding, so 12.96 becomes 13.0 and moves from
        // level 1 to level 2.
        bodyFatProtein = roundToOneDecimal(bodyFatProtein);
        int bodyType;
        bodyType = 1;
        if (isMale) {
            // Ages 39 and under use lower upper bounds. For males these are 23 and 28, against 24
            // and 29 at 40 and over.
            if (age <= 39) {
                if (bodyFatProtein < 13) {
                    bodyType = 1;
                } else if (bodyFatProtein >= 13 && bodyFatProtein < 23) {
                    bodyType = 2;
                } else if (bodyFatProtein >= 23 && bodyFatProtein < 28) {
                    bodyType = 3;
                } else {
                    bodyType = 4;
                }
            } else {
                if (bodyFatProtein < 13) {
                    bodyType = 1;
                } else if (bodyFatProtein >= 13 && bodyFatProtein < 24) {
                    bodyType = 2;
                } else if (bodyFatProtein >= 24 && bodyFatProtein < 29) {
                    bodyType = 3;
                } else {
                    bodyType = 4;
                }
            }
        } else {
            if (age <= 39) {
                if (bodyFatProtein < 22) {
                    bodyType = 1;
                } else if (bodyFatProtein >= 22 && bodyFatProtein < 34) {
                    bodyType = 2;
                } else if (bodyFatProtein >= 34 && bodyFatProtein < 39) {
                    bodyType = 3;
                } else {
                    bodyType = 4;
                }
            } else {
                if (bodyFatProtein < 23) {
                    bodyType = 1;
                } else if (bodyFatProtein >= 23 && bodyFatProtein < 35) {
                    bodyType = 2;
                } else if (bodyFatProtein >= 35 && bodyFatProtein < 40) {
                    bodyType = 3;
                } else {
                    bodyType = 4;
                }
            }
        }
        // The result is always 1 to 4, with the else branch catching the highest band and NaN.
        return bodyType;
    }

    /**
     * 肌肉控制
     *
     * @param isMale
     * @param height
     * @param weight
     * @param bodyFatProtein
     * @param bmi
     */
    public static double calcMuscleControl(double height, double weight, double bodyFatProtein, double bmi, boolean isMale) {
        double muscleControl = 0;
        // Uses the same formula as CompositionFormulas.calcBoneMassEstimate but is not rounded
        // here.
        double estimate = calcIdealMuscleMass(isMale, weight, bodyFatProtein);
        double muscleValue = calcMaleFatThreshold(height);
        if (!isMale) {
            muscleValue = calcFemaleFatThreshold(height);
        }

        // Returns the shortfall in kilograms below the height threshold, or 0 at or above it. For
        // example, an estimate of 45 against 49.4 gives 4.4.
        if (estimate < muscleValue) {
            muscleControl = muscleValue - estimate;
        }
        return muscleControl;
    }

    /**
     * 脂肪控制
     *
     * @param age
     * @param weight
     * @param bodyFatProtein
     * @param bmi
     * @param isMale
     * @return
     */
    public static double calcFatControl(int age, double weight, double bodyFatProtein, double bmi, boolean isMale) {
        // Positive means fat mass is below the lower bound, and negative means it is above the
        // upper bound.
        double fat;
        if (isMale) {
            fat = calcFatDeficit(age, weight, bodyFatProtein);
        } else {
            fat = calcFatDeficitForAge(age, weight, bodyFatProtein);
        }
        return fat;
    }

    /**
     * 身体评分
     *
     * @param isMale
     * @param bodyFatProtein
     * @param bmi
     * @return
     */
    public static int calcBodyScore(boolean isMale, double bodyFatProtein, double bmi) {
        double standardScore;
        if (isMale) {
            if (bodyFatProtein <= 18) {
                if (bmi >= 21) {
                    // Low-fat branch: a BMI under the pivot is penalised at 4 per unit, while a
                    // BMI above it adds 2 per unit.
                    standardScore = 90 - (bodyFatProtein - 14) + (bmi - 21) * 2;
                } else {
                    standardScore = 90 - (bodyFatProtein - 14) * 0.5 + ((bmi - 21) * 4);
                }
            } else {
                if (bmi > 23) {
                    standardScore = (90 - (bodyFatProtein - 18) * 2) - (bmi - 23);
                } else {
                    // For example, a male at 20 percent with BMI 22.86: 90 - 4 - 0.14 = 85.86,
                    // which rounds to 86.
                    standardScore = (90 - (bodyFatProtein - 18) * 2) - (23 - bmi);
                }
            }
        } else {
            if (bodyFatProtein <= 28) {
                if (bmi >= 19) {
                    standardScore = 90 - (bodyFatProtein - 24) + ((bmi - 19) * 2);
                } else {
                    standardScore = 90 - (bodyFatProtein - 24) * 0.5 + ((bmi - 19) * 4);
                }
            } else {
                if (bmi >= 21) {
                    standardScore = (90 - (bodyFatProtein - 28) * 2) - (bmi - 21);
                } else {
                    standardScore = (90 - (bodyFatProtein - 28) * 2) - (21 - bmi);
                }
            }
        }

        int rspScore = (int) Math.round(standardScore);
        // The score is kept within 19–100. Anything rounding to 19 or less becomes 19.
        if (rspScore > 100) {
            rspScore = 100;
        } else if (rspScore <= 19) {
            rspScore = 19;
        }
        return rspScore;
    }


    /**
     * Used for lean mass: weight minus fat mass, both in kilograms. For example, 70 - 14 gives 56.
     */
    public static double calcDifference(double weight, double bodyFatMass) {
        return (weight - bodyFatMass);//瘦体重
    }

    /**
     * 脂肪控制
     *
     * @param age
     * @param weight
     * @param bodyFatProtein
     * @return
     */
    public static double calcFatDeficit(int age, double weight, double bodyFatProtein) {
        double fatValue;
        // The male bounds are 13 percent of weight and 23 percent (age 39 and under) or 24 percent
        // (40 and over).
        double fatMass = bodyFatProtein / 100 * weight;
        double minWeight = weight * 0.13;
        double maxWeight;
        if (age <= 39) {
            maxWeight = weight * 0.23;
        } else {
            maxWeight = weight * 0.24;
        }
        if (fatMass < minWeight) {
            fatValue = minWeight - fatMass;
        } else if (fatMass > maxWeight) {
            // For example, age 30, 70 kg at 25: fat mass is 17.5 and the upper bound is 16.1,
            // giving -1.4.
            fatValue = maxWeight - fatMass;
        } else {
            fatValue = 0;
        }
        return fatValue;
    }

    /**
     * 肌肉控制
     *
     * @param isMale
     * @param weight
     * @param bodyFatProtein
     * @return
     */
    public static double calcIdealMuscleMass(boolean isMale, double weight, double bodyFatProtein) {
        double estimate;
        if (isMale) {
            // The percent value is multiplied by 0.0095, equal to 0.95 / 100, so the result is
            // 0.95 times the weight-minus-fat mass, less 0.13.
            estimate = 0.95 * weight - bodyFatProtein * 0.0095 * weight - 0.13;
        } else {
            estimate = 0.914 * weight + 1.13 - bodyFatProtein * 0.00914 * weight;
        }
        return estimate;
    }

    /**
     * 肌肉控制
     *
     * @param height
     * @return
     */
    public static double calcMaleFatThreshold(double height) {
        double rs = 0;
        // These breakpoints and values match the grade-2 lower bounds of the male branch of
        // calcBodyFatGrade.
        if (height < 1.6) {
            rs = 38.5;
        } else if (height <= 1.7) {
            rs = 44.0;
        } else {
            rs = 49.4;
        }
        return rs;
    }

    public static double calcFatDeficitForAge(int age, double weight, double bodyFatProtein) {
        double minWeight;
        double fatValue;
        double maxWeight;
        // Female bounds are 22–34 percent of weight up to age 39 and 23–35 percent from 40.
        double fatMass = bodyFatProtein / 100 * weight;
        if (age <= 39) {
            minWeight = weight * 0.22;
            maxWeight = weight * 0.34;
        } else {
            minWeight = weight * 0.23;
            maxWeight = weight * 0.35;
        }
        if (fatMass < minWeight) {
            fatValue = minWeight - fatMass;
        } else if (fatMass > maxWeight) {
            fatValue = maxWeight - fatMass;
        } else {
            fatValue = 0;
        }
        return fatValue;
    }

    public static int calcBodyShapeCode(int type, int grade) {
        // 5 is the result for any type outside 1–4 or grade outside 1–3.
        int value = 5;
        // Types 3 and 4 share codes 1–3, type 2 maps to 4–6 and type 1 to 7–9, each ordered by
        // grade.
        if (type == 3 || type == 4) {//肥胖身材等级：1,2,3级
            if (grade == 1) {
                value = 1;
            } else if (grade == 2) {
                value = 2;
            } else if (grade == 3) {
                value = 3;
            }
        } else if (type == 2) {//苗条身材等级：轻度苗条型（4），苗条型（5），苗条型（6）
            if (grade == 1) {
                value = 4;
            } else if (grade == 2) {
                value = 5;
            } else if (grade == 3) {
                value = 6;
            }
        } else if (type == 1) {//正常身材，等级：轻度标准型（7）、标准型（8）、偏胖型（9）
            if (grade == 1) {
                value = 7;
            } else if (grade == 2) {
                value = 8;
            } else if (grade == 3) {
                value = 9;
            }
        }
        return value;
    }

    /**
     * Uses the same thresholds and height bands as the female branch of calcBodyFatGrade at its
     * grade-2 lower bounds.
     */
    public static double calcFemaleFatThreshold(double height) {
        double rs;
        if (height < 1.5) {
            rs = 29.1;
        } else if (height <= 1.6) {
            rs = 32.9;
        } else {
            rs = 36.5;
        }
        return rs;
    }
}
