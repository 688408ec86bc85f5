/*
 * Pairs a captcha image with its token; both default to empty strings.
 */
package com.qualatia.wldlibrary.bean

data class ImageCaptcheDataBean(
    /**
     * 验证码图片
     */
    var image:String="",
    /**
     * 验证码的token
     */
    var token:String="",
)
