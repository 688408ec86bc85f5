package com.calrovia.plugin.ble.data;

/**
 * Unknown is the default of the opCode command setting and disables its auto-formatting. Only A5
 * is packaged there.
 */
public enum LSProtocolType {
    /**
     * 未知
     */
    Unknown,
    /**
     * 协议A2
     */
    A2,
    /**
     * 协议A3
     */
    A3,
    Universal,
    /**
     * 协议A4
     */
    A4,
    /**
     * 厨房秤
     */
    Kitchen,
    BPMStart,
    A3_1,
    /**
     * 协议A5
     */
    A5,

    /**
     * 微信运动
     */
    WechatActivityTracker,
    /**
     * 微信AT指令
     */
    WechatCallAT,
    /**
     * 微信秤
     */
    WechatScale,
    /**
     * 微信血糖
     */
    WechatGlucoseMeter,

    /**
     * 固件升级
     */
    Upgrade,

    /**
     * 阿波罗固件升级
     */
    UpgradeOfApollo,
    A3_3,
    A6,

    /**
     * 微信
     */
    Wechat,
    /**
     * 标准协议
     */

    Standard,

    /**
     * OP 协议
     */

    OP,

    /**
     * 血糖仪
     */
    BloodGlucoseMeter,

    /**
     * Blufi协议
     */
    Blufi,
}
