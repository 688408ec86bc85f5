// Stand-in for the vendor BLE plugin SDK (com.calrovia.plugin.ble; the tree has only fragments of it), not served by any registry: one weighing of a scale. toString gives
// "ScaleWeight{name=value, ...}", which the app turns into its WeightDatas by dropping "ScaleWeight" and
// reading the rest leniently with Gson, so the names match WeightDatas and text values are quoted.
package com.calrovia.plugin.ble.data.scale;

import com.calrovia.plugin.ble.data.IDeviceData;

public class LSScaleWeight implements IDeviceData {
    private int userNumber;
    private double weight;
    private int remainCount;
    private int timeZone;
    private int heartRate;
    private double babyWeight;
    private long utc;
    private String measureTime;
    private double impedance;
    private double voltageValue;
    private boolean isRealtimeData;
    private int unit;
    private byte[] srcData = new byte[0];

    public int getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public double getBabyWeight() {
        return babyWeight;
    }

    public void setBabyWeight(double babyWeight) {
        this.babyWeight = babyWeight;
    }

    public long getUtc() {
        return utc;
    }

    public void setUtc(long utc) {
        this.utc = utc;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public double getImpedance() {
        return impedance;
    }

    public void setImpedance(double impedance) {
        this.impedance = impedance;
    }

    public double getVoltageValue() {
        return voltageValue;
    }

    public void setVoltageValue(double voltageValue) {
        this.voltageValue = voltageValue;
    }

    public boolean isRealtimeData() {
        return isRealtimeData;
    }

    public void setRealtimeData(boolean realtimeData) {
        isRealtimeData = realtimeData;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    @Override
    public byte[] getSrcData() {
        return srcData;
    }

    public void setSrcData(byte[] srcData) {
        this.srcData = srcData;
    }

    @Override
    public String toString() {
        return "ScaleWeight{" +
                "userNumber=" + userNumber +
                ", weight=" + weight +
                ", remainCount=" + remainCount +
                ", timeZone=" + timeZone +
                ", heartRate=" + heartRate +
                ", babyWeight=" + babyWeight +
                ", utc=" + utc +
                ", measureTime='" + (measureTime == null ? "" : measureTime) + '\'' +
                ", impedance=" + impedance +
                ", voltageValue=" + voltageValue +
                ", isRealtimeData=" + isRealtimeData +
                ", unit=" + unit +
                '}';
    }
}
