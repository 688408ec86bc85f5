/*
 * Drives a test screen for a card reader: initView creates the USB and serial helpers, queues
 * chmod commands for fixed /dev paths plus every path the serial helper reports, and wires the
 * buttons. Opening looks up a USB file descriptor under two vendor/product pairs. It then opens
 * the reader either by that descriptor or by device path, and stores the handle in
 * NativeReader.icdev, which closing and reading then use. Reading fills raw buffers from the
 * reader, decodes the text fields, any fingerprint data and the photo, and shows the photo and a
 * status text. m_DevType carries the choice of open method from one open attempt to the next.
 */
package com.melrirex.medisana.test.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.widget.ImageView
import com.example.Utils.ComDeviceHelper
import com.example.Utils.IDCardMsg
import com.example.Utils.ShellExecute
import com.example.Utils.UsbDeviceHelper
import com.example.icreader.NativeReader
import com.melrirex.medisana.databinding.ActivityTestReaderBinding
import com.melrirex.medisana.test.viewmodel.TestViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import java.io.FileInputStream
import java.io.FileNotFoundException

class TestReaderActivity : BaseActivity<ActivityTestReaderBinding, TestViewModel>() {

    /**
     * Created in initView; btnOpenDevClicked dereferences it with !!, so opening must come after
     * initView.
     */
    var g_usbHelp: UsbDeviceHelper? = null
    private var g_comHelp: ComDeviceHelper? = null
    /**
     * Holds the USB file descriptor from the last lookup, or the non-positive value that made the
     * open give up.
     */
    private var m_DevFD = 0
    private val m_comType = "USB"
    private var m_DevType = 0 //>0: 下次按USB路径打开
    /**
     * Null until InitCmdList runs; initView then appends one chmod command per reported device
     * path before the whole set is handed on.
     */
    private var m_CmdString: MutableSet<String>? = null
    /**
     * Photo file path under the app's files directory, set in initView and given to the decoder as
     * zpPath before each photo decode.
     */
    private var sfzpath = ""
    override fun initLiveDataObserve() {

    }

    override fun initRequestData() {
    }

    override fun ActivityTestReaderBinding.initView() {
        g_usbHelp = UsbDeviceHelper(mActivity)
        g_comHelp = ComDeviceHelper()
        sfzpath = mActivity.filesDir.absolutePath + "/zp.bmp"
        mBinding.btnConnected.setOnClickListener {
            btnOpenDevClicked()
        }
        mBinding.btnDisConnected.setOnClickListener {
            btnCloseDevClicked()
        }
        mBinding.btnGetIdCard.setOnClickListener {
            btnReadIDCardClicked()
        }

        mBinding.btnJieKou.setOnClickListener {

        }
        mBinding.btnWeb.setOnClickListener {

        }
        // Must run before the loop below, which adds to m_CmdString through !! and would throw on
        // a null set.
        InitCmdList()
        val lstCmd = ArrayList<String>()
        var strDev: Array<String>? = null
        // A failure to list the paths is only printed, and then only the fixed commands from
        // InitCmdList are passed on.
        try {
            strDev = g_comHelp!!.allDevicesPath
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        if (strDev != null && strDev.size > 0) {
            val Cmd = "chmod 777"
            for (i in strDev.indices) {
                // For a reported path /dev/ttyS0 this builds "chmod 777 /dev/ttyS0;".
                val cmd = "$Cmd " + strDev[i] + ";"
                m_CmdString!!.add(cmd)
                lstCmd.add(strDev[i])
            }
        } else {
            lstCmd.add("/dev/ttyS0")
        }
        // Runs after the set holds both the fixed and the per-device commands, so one call covers
        // them all.
        ShellExecute.chmodShell(m_CmdString)
    }


    private fun InitCmdList() {
        // A LinkedHashSet keeps the commands in insertion order and drops any device command that
        // repeats an earlier one.
        m_CmdString = LinkedHashSet()
        m_CmdString!!.add("chmod 777 /dev/;")
        m_CmdString!!.add("chmod 777 /dev/bus/;")
        m_CmdString!!.add("chmod 777 /dev/bus/usb/;")
        m_CmdString!!.add("chmod 777 /dev/bus/usb/0*;")
        m_CmdString!!.add("chmod 777 /dev/bus/usb/001/*;")
        m_CmdString!!.add("chmod 777 /dev/bus/usb/002/*;")
        m_CmdString!!.add("chmod 777 /dev/bus/usb/003/*;")
        m_CmdString!!.add("chmod 777 /dev/bus/usb/004/*;")
        m_CmdString!!.add("chmod 777 /dev/bus/usb/005/*;")
        m_CmdString!!.add("chmod 777 /dev/ttyUSB*;")
        m_CmdString!!.add("chmod 777 /dev/ttyGS*;")
        m_CmdString!!.add("chmod 777 /dev/ttyS*;")
    }

    /**
     * Opens the reader over USB. An already open handle is closed first. The descriptor is then
     * looked up by two vendor/product pairs, each tried twice. The reader is opened by descriptor,
     * or by device path when SELinux reports Enforcing or the previous descriptor open failed. A
     * non-negative result becomes NativeReader.icdev; after that the version is read and, if that
     * returns 0, the serial info is read and the reader beeps.
     */
    fun btnOpenDevClicked() {
        //判断如果已经打开设备了，先关闭，再打开
        if (NativeReader.icdev > 0) NativeReader.ICReaderClose(NativeReader.icdev)
        var iRet = -100
        var bRet = false
        if (m_comType == "COM") {
            val serialpath = ByteArray(64)
            val serialname = "/dev/ttyS0"
            serialpath[0] = serialname.toByte()
            val strbaud = "115200"
            val baud = strbaud.toInt()
            m_DevFD =
                NativeReader.ICReaderOpenComBypath(serialpath, baud) //返回值除正常值，其余都是小于0的错误码,正常值是一个大于0的整值
            iRet = m_DevFD
        } else {
            var mVid = 0x5929 //22825
            var mPid = 0x68A6 //26790
            // 1. 遍历USB设备，返回设备的文件描述符
            m_DevFD = g_usbHelp!!.getUsbFileDescriptor(mVid, mPid) //(0x5929,0x68A6)(0x23a4,0x0219)
            // A negative descriptor gets one more lookup with the same pair before the second pair
            // is tried.
            if (m_DevFD < 0) {
                m_DevFD = g_usbHelp!!.getUsbFileDescriptor(mVid, mPid)
            }

            //USB口兼容两种设备
            if (m_DevFD < 0) {
                mVid = 0x23A4 //9124
                mPid = 0x0219 //537
                // 1. 遍历USB设备，返回设备的文件描述符
                m_DevFD = g_usbHelp!!.getUsbFileDescriptor(mVid, mPid) //(0x5929,0x68A6)(0x23a4,0x0219)
                if (m_DevFD < 0) {
                    m_DevFD = g_usbHelp!!.getUsbFileDescriptor(mVid, mPid)
                }
            }
            // Zero also counts as a failure here, so the open only proceeds with a positive
            // descriptor; on this early return nothing is opened and m_DevType is left unchanged.
            if (m_DevFD <= 0) {
                Log.d(
                    "MainActivity",
                    "获取设备描述符失败,return = $m_DevFD"
                )
                return
            }
            val selinux_status: String = ShellExecute.getSELinuxMode()
            val devusb = g_usbHelp!!.usbDevPath
            // The helper's path string is passed to the native open as UTF-8 bytes, the default
            // charset of Kotlin's toByteArray.
            val devpath = devusb.toByteArray()
            // Example: mode "Enforcing" with m_DevType 0 takes the path branch and sets bRet; mode
            // "Permissive" with m_DevType 0 opens by descriptor only.
            if (selinux_status.trim() == "Enforcing" || m_DevType > 0) {
                iRet =
                    NativeReader.ICReaderOpenUsbByPathEx(
                        m_DevFD,
                        devpath,
                        mVid,
                        mPid
                    )
                Log.d("MainActivity", "ICReaderOpenUsbByPathEx")
                // Records that the path route was used, which decides m_DevType below.
                bRet = true
            } else {
                iRet = NativeReader.ICReaderOpenUsbByFD(m_DevFD)
                Log.d("MainActivity", "ICReaderOpenUsbByFD")
            }
        }

        //2.判断打开设备是否成功？
        // 成功时，返回设备句柄
        // 失败时，返回一个相对应的错误码
        if (iRet >= 0) {
            Log.d("MainActivity", "打开设备成功")
            // Stored in NativeReader so that close and the ID-card read use this handle.
            NativeReader.icdev = iRet
            val pVersion = ByteArray(64)
            //读取设备版本号
            val intRet =
                NativeReader.ICReaderGetVer(NativeReader.icdev, pVersion)
            if (0 == intRet) {
                val pFactoryInfo = ByteArray(128)
                NativeReader.ICReaderReadDevSnr(NativeReader.icdev, 0x14, pFactoryInfo)
                NativeReader.ICReaderBeep(NativeReader.icdev, 1, 1, 1)
            }
            // After a success the working method is remembered: 1 keeps the path route, and 0 lets
            // the next open decide by SELinux mode again.
            m_DevType = if (bRet) 1 else 0
        } else {
            if (m_comType != "COM") {
                // Example: descriptor 45 opened by descriptor fails, so m_DevType becomes 1 and
                // the next click opens by path; if the path route itself failed, m_DevType goes
                // back to 0.
                if (m_DevFD > 0 && bRet == false) {
                    m_DevType = 1 //按文件描述符打开失败，下次按USB路径打开
                } else {
                    m_DevType = 0
                }
            }
            Log.d("MainActivity", "打开设备失败:$iRet")
        }
    }

    /**
     * Closes whatever handle NativeReader.icdev holds. Only a 0 result resets it to -97, which the
     * open's icdev > 0 check treats as closed; a failed close leaves the handle in place.
     */
    fun btnCloseDevClicked() {
        val iRet = NativeReader.ICReaderClose(NativeReader.icdev) //关闭设备，释放资源
        if (iRet == 0) {
            NativeReader.icdev = -97
            Log.d("MainActivity", "关闭设备成功")
        } else {
            Log.d("MainActivity", "关闭设备失败，返回值：$iRet")
        }
    }

    /**
     * 读身份证
     */
    fun btnReadIDCardClicked() {
        // Output buffers for text, photo and fingerprint data; the native call reports each filled
        // length in the first slot of the matching one-element array.
        val sIDMsg = ByteArray(260)
        val sIDMsg2 = ByteArray(1032)
        val sIDFpMsg = ByteArray(1032)
        val wBaseMsgLen = intArrayOf(0)
        val wPhotoMsgLen = intArrayOf(0)
        val wFpMsgLen = intArrayOf(0)
        val IDMsg = IDCardMsg()
        //调用库函数
        val iRet = NativeReader.ReadIDCardBaseMsg(
            NativeReader.icdev,
            0,
            sIDMsg,
            wBaseMsgLen,
            sIDMsg2,
            wPhotoMsgLen,
            sIDFpMsg,
            wFpMsgLen
        )
        // 0 means the read succeeded; any other code is shown in tvInfo and the image is cleared.
        if (iRet == 0) {
            //调用IDCardMsg解码类解码文字信息
            val RetMsg = IDMsg.ParseIDMsg(sIDMsg, wBaseMsgLen[0])
            // ParseIDMsg uses 0 for success, while ParseIDPHMsg below uses 1, so the two checks
            // differ.
            if (RetMsg == 0) {
                // iDType picks which fields are read: "I" and "J" have their own layouts, and
                // every other value is read as a regular card.
                if (IDMsg.iDType == "I") {
                    //国外人永久身份证
                    val LatinName = IDMsg.engName
                    //英文姓名
                    val Gender = IDMsg.sex
                    //性别
                    val IdcardCode = IDMsg.iD
                    //身份证号
                    val Nationality = IDMsg.nationality
                    //国籍
                    val PhotoName = IDMsg.name
                    //姓名
                    val BirthDay = IDMsg.startDate
                    //有限时间起始日期 YYYYMMDD
                    val Validity = IDMsg.endDate
                    //有限时间截止日期
                    val Sign = IDMsg.birthday
                    //出生日期 YYYYMMDD
                    val Address = IDMsg.iDVer
                    //签发次数
                    val Version = IDMsg.issue
                    //签发机关
                    val signtimes = IDMsg.reverse
                    //保留字段
                } else if (IDMsg.iDType == "J") {
                    //港澳通行证
                    val LatinName = IDMsg.name
                    //姓名
                    val Gender = IDMsg.sex
                    //性别
                    val BirthDay = IDMsg.birthday
                    //出生日期 YYYYMMDD
                    val Address = IDMsg.addr
                    //地址
                    val IdcardCode = IDMsg.iD
                    //身份证号
                    val Version = IDMsg.issue
                    //签发机关
                    val PhotoName = IDMsg.startDate
                    //有限时间起始日期 YYYYMMDD
                    val Validity = IDMsg.endDate
                    //有限时间截止日期
                    val Nationality = IDMsg.passID
                    //通行证号码
                    val Sign = IDMsg.signNum
                    //签发次数
                    val signtimes = IDMsg.reverse
                    //保留字段
                } else {
                    //国内普通身份证
                    val LatinName = IDMsg.name
                    //姓名
                    val Gender = IDMsg.sex
                    //性别
                    val Nationality = IDMsg.nation
                    //民族
                    val BirthDay = IDMsg.birthday
                    //出生日期YYYYMMDD
                    val Address = IDMsg.addr
                    //地址
                    val IdcardCode = IDMsg.iD
                    //身份证号
                    val Version = IDMsg.issue
                    //签发机关
                    val PhotoName = IDMsg.startDate
                    //有限时间起始日期YYYYMMDD
                    val Validity = IDMsg.endDate
                    //有限时间截止日期YYYYMMDD
                    val signtimes = IDMsg.reverse
                    //保留字段
                }
                // Fingerprint data is decoded only when the reader returned a non-zero length for
                // it.
                if (wFpMsgLen[0] > 0) {
                    //有指纹信息，进行指纹数据的解码
                    val iRetFp = IDMsg.ParseIDFpMsg(sIDFpMsg, wFpMsgLen[0])
                }
                //解码图片信息
                IDMsg.zpPath = sfzpath
                // zpPath is set just before this call, and on success the photo is read back from
                // that sfzpath file chosen in initView.
                val RetPhotoMsg = IDMsg.ParseIDPHMsg(sIDMsg2, wPhotoMsgLen[0])
                if (RetPhotoMsg == 1) {
                    mBinding.mImgview.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    mBinding.mImgview.setImageBitmap(
                        getLoacalBitmap(
                            IDMsg.zpPath
                        )
                    )
                    mBinding.tvInfo.text = "解码成功" + IDMsg.zpPath
                } else {
                    mBinding.mImgview.setImageDrawable(null)
                    mBinding.tvInfo.text = "解码失败"
                }
            } else {
                mBinding.tvInfo.text = "文字解析失败:$RetMsg"
            }
        } else {
            mBinding.mImgview.setImageDrawable(null)
            mBinding.tvInfo.text = "读身份证失败:$iRet"
        }
    }

    /**
     * Opens the file and decodes it with BitmapFactory, which yields null for data it cannot
     * decode. use closes the stream on return, and a missing file is printed and also gives null.
     */
    fun getLoacalBitmap(url: String?): Bitmap? {
        try {
            FileInputStream(url).use { fis ->
                return BitmapFactory.decodeStream(fis) // /把流转化为Bitmap图片
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * 显示、隐藏进度条
     * @param show true 显示进度条，false 隐藏进度条
     */
    private fun showProgress(show: Boolean) {
        if (show) {
            showProgressDialog()
        } else {
            dismissProgressDialog()
        }
    }
}
