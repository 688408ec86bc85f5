/*
 * Input side of the body-composition call. For the vendor formulas,
 * LSWeightAlgorithm.calculateBodyData reads weight, height, age and isMale from it; on the other
 * path it passes the whole object on, so only that path can read isAthlete.
 */
package com.calrovia.weight.algorithm;

/**
 * Profile of the person on the scale. Height is in metres and weight in kilograms.
 */
public class LSWeightUser {
    /**
     * Whole years; the setters accept any value, with no range check here.
     */
    private int age;
    private double height; // 身高(米)
    private double weight; // 体重(kg)
    private boolean isMale;
    private boolean isAthlete;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public boolean isMale() {
        return isMale;
    }

    public void setMale(boolean male) {
        isMale = male;
    }

    public boolean isAthlete() {
        return isAthlete;
    }

    public void setAthlete(boolean athlete) {
        isAthlete = athlete;
    }

    @Override
    public String toString() {
        return "LSWeightUser{" +
                "age=" + age +
                ", height=" + height +
                ", weight=" + weight +
                ", isMale=" + isMale +
                ", isAthlete=" + isAthlete +
                '}';
    }
}
