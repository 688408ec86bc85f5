/*
 * Plain mutable holder that LSWeightAlgorithm.calculateBodyData returns. LSWeightBodySummary
 * extends it, so a result typed as this class may carry the fuller figures. Fields that are never
 * set read as 0.0.
 */
package com.calrovia.weight.algorithm;

/**
 * Body-composition result. pbf, muscle, water and bone hold what the calculator puts there; the
 * app shows them as body fat, muscle, water and bone.
 */
public class LSWeightBodyData {
    private double weight;
    private double basalMetabolism; // 基础代谢
    private double pbf; // 体脂率
    private double imp; // 阻抗
    private double bone; // 骨量
    private double muscle; // 肌肉
    private double water; // 水分
    /**
     * bmi sits beside weight, but nothing in this class derives one from the other; each holds
     * only what its setter stored.
     */
    private double bmi;

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getBasalMetabolism() {
        return basalMetabolism;
    }

    public void setBasalMetabolism(double basalMetabolism) {
        this.basalMetabolism = basalMetabolism;
    }

    public double getPbf() {
        return pbf;
    }

    public void setPbf(double pbf) {
        this.pbf = pbf;
    }

    public double getImp() {
        return imp;
    }

    public void setImp(double imp) {
        this.imp = imp;
    }

    public double getBone() {
        return bone;
    }

    public void setBone(double bone) {
        this.bone = bone;
    }

    public double getMuscle() {
        return muscle;
    }

    public void setMuscle(double muscle) {
        this.muscle = muscle;
    }

    public double getWater() {
        return water;
    }

    public void setWater(double water) {
        this.water = water;
    }

    public double getBmi() {
        return bmi;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    @Override
    public String toString() {
        // Prints all eight fields in declaration order. LSWeightBodySummary.toString nests this
        // text after "base=", so a change here changes both outputs.
        return "LSWeightBodyData{" +
                "weight=" + weight +
                ", basalMetabolism=" + basalMetabolism +
                ", pbf=" + pbf +
                ", imp=" + imp +
                ", bone=" + bone +
                ", muscle=" + muscle +
                ", water=" + water +
                ", bmi=" + bmi +
                '}';
    }
}
