package com.calrovia.weight.algorithm;

import elletix.BodyCompositionCalculator;

/**
 * Entry point for body composition: picks the formula set for the algorithm type.
 */
public class LSWeightAlgorithm {

    /**
     * 计算人体成分
     *
     * @param type           算法类型
     * @param user           用户信息（身高单位：米）
     * @param bodyResistance 阻抗
     * @return the result, or null when the inputs give none (no user, zero impedance, zero weight
     * or height)
     */
    public static LSWeightBodyData calculateBodyData(AlgorithmType type, LSWeightUser user, double bodyResistance) {
        if (user == null) {
            return null;
        }
        if (type == AlgorithmType.Vendor) {
            return BodyCompositionCalculator.calculateBodySummary(user.getWeight(), user.getHeight(), user.getAge(), user.isMale(), bodyResistance);
        }
        return BodyCompositionCalculator.calculateBodyData(user, bodyResistance);
    }
}
