/*
 * Extends the base result with the extra figures of the fuller formulas, adding fields and
 * accessors and overriding only toString. Three figures are whole numbers (bodyAge, bodyType and
 * bodyScore) and the rest are doubles; any that are never set read as zero.
 */
package com.calrovia.weight.algorithm;

/**
 * The fuller result of the 50K-impedance formulas: the base figures plus masses, ratings and
 * control targets.
 */
public class LSWeightBodySummary extends LSWeightBodyData {
    /**
     * Stored apart from the inherited imp field, so the two impedance values can differ, and
     * nothing here keeps them in step.
     */
    private double resistance50k; // 50K 阻抗
    /**
     * ffm and bfm are separate fields; this class does not check that they add up to the inherited
     * weight.
     */
    private double ffm; // 去脂体重
    private double bfm; // 脂肪量
    private double rateOfMuscle; // 肌肉率
    private double skeletonMuscle; // 骨骼肌
    private int bodyAge; // 身体年龄
    private double visceralFat; // 内脏脂肪
    private double protein; // 蛋白质
    /**
     * A whole-number code; this class defines no meaning for its values.
     */
    private int bodyType; // 体型
    private int bodyScore; // 身体得分
    /**
     * This value and fatControl are stored as given, with no sign or range rule enforced here.
     */
    private double muscleControl; // 肌肉控制
    private double fatControl; // 脂肪控制

    public double getResistance50k() {
        return resistance50k;
    }

    public void setResistance50k(double resistance50k) {
        this.resistance50k = resistance50k;
    }

    public double getFfm() {
        return ffm;
    }

    public void setFfm(double ffm) {
        this.ffm = ffm;
    }

    public double getBfm() {
        return bfm;
    }

    public void setBfm(double bfm) {
        this.bfm = bfm;
    }

    public double getRateOfMuscle() {
        return rateOfMuscle;
    }

    public void setRateOfMuscle(double rateOfMuscle) {
        this.rateOfMuscle = rateOfMuscle;
    }

    public double getSkeletonMuscle() {
        return skeletonMuscle;
    }

    public void setSkeletonMuscle(double skeletonMuscle) {
        this.skeletonMuscle = skeletonMuscle;
    }

    public int getBodyAge() {
        return bodyAge;
    }

    public void setBodyAge(int bodyAge) {
        this.bodyAge = bodyAge;
    }

    public double getVisceralFat() {
        return visceralFat;
    }

    public void setVisceralFat(double visceralFat) {
        this.visceralFat = visceralFat;
    }

    public double getProtein() {
        return protein;
    }

    public void setProtein(double protein) {
        this.protein = protein;
    }

    public int getBodyType() {
        return bodyType;
    }

    public void setBodyType(int bodyType) {
        this.bodyType = bodyType;
    }

    public int getBodyScore() {
        return bodyScore;
    }

    public void setBodyScore(int bodyScore) {
        this.bodyScore = bodyScore;
    }

    public double getMuscleControl() {
        return muscleControl;
    }

    public void setMuscleControl(double muscleControl) {
        this.muscleControl = muscleControl;
    }

    public double getFatControl() {
        return fatControl;
    }

    public void setFatControl(double fatControl) {
        this.fatControl = fatControl;
    }

    /**
     * Nests the base text instead of repeating its fields, e.g.
     * LSWeightBodySummary{base=LSWeightBodyData{weight=70.0, ...}, resistance50k=500.0, ...}, so
     * each base field appears once, inside the braces after base=.
     */
    @Override
    public String toString() {
        return "LSWeightBodySummary{" +
                "base=" + super.toString() +
                ", resistance50k=" + resistance50k +
                ", ffm=" + ffm +
                ", bfm=" + bfm +
                ", rateOfMuscle=" + rateOfMuscle +
                ", skeletonMuscle=" + skeletonMuscle +
                ", bodyAge=" + bodyAge +
                ", visceralFat=" + visceralFat +
                ", protein=" + protein +
                ", bodyType=" + bodyType +
                ", bodyScore=" + bodyScore +
                ", muscleControl=" + muscleControl +
                ", fatControl=" + fatControl +
                '}';
    }
}
