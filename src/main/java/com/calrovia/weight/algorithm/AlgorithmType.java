package com.calrovia.weight.algorithm;

/**
 * Which body-composition formula set LSWeightAlgorithm uses.
 */
public enum AlgorithmType {
    /**
     * 厂商算法：50K 阻抗的人体成分汇总
     */
    Vendor
}
