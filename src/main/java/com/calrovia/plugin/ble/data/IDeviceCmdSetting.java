/*
 * Describes one command to write to a device and encodes it to bytes. Callers supply either a
 * ready byte array with a write position, or an op code plus a command string, format and protocol
 * through setters. encodeCmdBytes picks one source in a fixed order, and wraps string bytes into
 * an A5 package only when autoFormat is set.
 */
package com.calrovia.plugin.ble.data;

import com.calrovia.plugin.ble.device.proto.A5.parser.A5ProtoDecoder;
import com.calrovia.plugin.ble.utils.a_2;
import com.calrovia.plugin.ble.utils.j;

import java.util.Arrays;

public class IDeviceCmdSetting extends LSDeviceSyncSetting {

    /**
     * Sets the inherited cmd to the fixed value 0xff01 and the protocol to Unknown, so autoFormat
     * has no effect until setProtocol is called.
     */
    public IDeviceCmdSetting(int opCode) {
        this.protocol = LSProtocolType.Unknown;
        this.strFormat = j.UTF.a();
        this.cmd = 0xff01;
        this.opCode = opCode;
    }


    /**
     * With opCode at 0, encoding falls back to cmdStr if the bytes are later cleared; cmd is taken
     * from the first byte only when the array is non-empty.
     */
    public IDeviceCmdSetting(byte[] cmdBytes, String writePosition) {
        this.cmdBytes = cmdBytes;
        this.position = writePosition;
        this.opCode = 0;

        if (cmdBytes != null && cmdBytes.length > 0) {
            cmd = a_2.a(cmdBytes[0]); // 命令头
        }
    }

    private int opCode; // 命令类型
    private byte[] cmdBytes; // 命令字节数组
    private int strFormat; // 字符串格式：utf 或 hex
    private String cmdStr; // 命令字符串
    private boolean autoFormat = false;
    private String position; // 写入位置
    private LSProtocolType protocol;


    /**
     * Returns null for empty content and for any protocol other than A5; A5 content is packaged
     * for the inherited deviceMac with the fixed arguments "8000" and "AA01".
     */
    private byte[] format(byte[] content,LSProtocolType protocol){
         byte[] data = null;
         if(content==null||content.length==0){
             return null;
         }

         if (protocol==LSProtocolType.A5 ){
             data = new A5ProtoDecoder(deviceMac, null).encodePackage("8000", content, "AA01");
             return data;
         }
         return null;

    }

    /**
     * A non-empty cmdBytes is returned as is. Otherwise opCode 0 builds bytes from cmdStr,
     * returning null when cmdStr is null or empty, and any other opCode yields the one-byte array
     * {0x00}.
     */
    @Override
    public byte[] encodeCmdBytes() {

        if (cmdBytes != null && cmdBytes.length > 0) {
            return cmdBytes;
        } else if (opCode == 0) {
            if (cmdStr == null || cmdStr.length() == 0) {
                return null;
            }
            byte[] data;
            // When strFormat equals j.HEX.a() the string goes through a_2.b; otherwise getBytes
            // uses the platform default charset.
            if (strFormat == j.HEX.a()) {
                data = a_2.b(cmdStr);
            } else {
                data = cmdStr.getBytes();
            }
            if (autoFormat&&protocol!=LSProtocolType.Unknown){
                data = format(data,protocol);
            }
            return data;
        } else {
            return new byte[]{0x00}; // 样例
        }
    }


    @Override
    public int getCmd() {
        return cmd;
    }

    public byte[] getCmdBytes() {
        return cmdBytes;
    }

    public String getCmdStr() {
        return cmdStr;
    }

    public int getOpCode() {
        return opCode;
    }

    public String getPosition() {
        return position;
    }

    public LSProtocolType getProtocol() {
        return protocol;
    }

    public int getStrFormat() {
        return strFormat;
    }

    public boolean isAutoFormat() {
        return autoFormat;
    }

    public void setAutoFormat(boolean autoFormat) {
        this.autoFormat = autoFormat;
    }

    public void setCmdBytes(byte[] cmdBytes) {
        this.cmdBytes = cmdBytes;
    }


    public void setCmdStr(String cmdStr) {
        this.cmdStr = cmdStr;
    }


    public void setOpCode(int opCode) {
        this.opCode = opCode;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setProtocol(LSProtocolType protocol) {
        this.protocol = protocol;
    }

    public void setStrFormat(int strFormat) {
        this.strFormat = strFormat;
    }


    @Override
    public String toString() {
        return "IDeviceCmdSetting{" +
                ", cmdBytes=" + Arrays.toString(cmdBytes) +
                ", cmdStr='" + cmdStr + '\'' +
                ", autoFormat=" + autoFormat +
                ", strFormat=" + strFormat +
                ", writePosition='" + position + '\'' +
                ", protocol=" + protocol +
                ", opCode=" + opCode +
                '}';
    }
}
