// Stand-in for the ID-card reader SDK (com.example.Utils / com.example.icreader), not served by any registry: decodes the card's text record.
// The text is UCS-2 little endian in fixed-width fields; byte 248 holds the card type: ' ' for a resident ID
// card, 'J' for a Hong Kong/Macao/Taiwan residence permit, 'I' for a foreigner's permanent residence card.
// Fields are public, as the app reads them directly.
package com.example.Utils;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

public class IDCardMsg {
    public String iDType = "";
    public String name = "";
    public String engName = "";
    public String sex = "";
    public String nation = "";
    public String nationality = "";
    public String birthday = "";
    public String addr = "";
    public String iD = "";
    public String issue = "";
    public String startDate = "";
    public String endDate = "";
    public String passID = "";
    public String signNum = "";
    public String iDVer = "";
    public String reverse = "";
    public String zpPath = "";
    public byte[] fpData;

    private static String text(byte[] msg, int from, int length) {
        return new String(msg, from, length, StandardCharsets.UTF_16LE).trim();
    }

    private static String sexName(String code) {
        if ("1".equals(code)) {
            return "男";
        }
        if ("2".equals(code)) {
            return "女";
        }
        return code;
    }

    /** 0 on success, -1 when the record is shorter than 256 bytes. */
    public int ParseIDMsg(byte[] msg, int length) {
        if (msg == null || length < 256 || msg.length < 256) {
            return -1;
        }
        iDType = text(msg, 248, 2);
        if ("I".equals(iDType)) {
            engName = text(msg, 0, 120);
            sex = sexName(text(msg, 120, 2));
            iD = text(msg, 122, 30);
            nationality = text(msg, 152, 6);
            name = text(msg, 158, 30);
            startDate = text(msg, 188, 16);
            endDate = text(msg, 204, 16);
            birthday = text(msg, 220, 16);
            iDVer = text(msg, 236, 4);
            issue = text(msg, 240, 8);
            reverse = text(msg, 250, 6);
        } else {
            name = text(msg, 0, 30);
            sex = sexName(text(msg, 30, 2));
            nation = text(msg, 32, 4);
            birthday = text(msg, 36, 16);
            addr = text(msg, 52, 70);
            iD = text(msg, 122, 36);
            issue = text(msg, 158, 30);
            startDate = text(msg, 188, 16);
            endDate = text(msg, 204, 16);
            if ("J".equals(iDType)) {
                passID = text(msg, 220, 18);
                signNum = text(msg, 238, 4);
                reverse = text(msg, 242, 6);
            } else {
                reverse = text(msg, 220, 28);
            }
        }
        return 0;
    }

    /** Keeps the fingerprint record; 0 on success, -1 when empty. */
    public int ParseIDFpMsg(byte[] msg, int length) {
        if (msg == null || length <= 0) {
            return -1;
        }
        fpData = java.util.Arrays.copyOf(msg, Math.min(length, msg.length));
        return 0;
    }

    /**
     * Writes the photo to zpPath; 1 on success. Only photos already stored as an image file (JPEG, PNG
     * or BMP) can be written: the card's own compressed photo format needs the vendor's decoder, so
     * it gives -1.
     */
    public int ParseIDPHMsg(byte[] msg, int length) {
        if (msg == null || length < 4 || zpPath == null || zpPath.isEmpty()) {
            return -1;
        }
        boolean jpeg = (msg[0] & 0xFF) == 0xFF && (msg[1] & 0xFF) == 0xD8;
        boolean png = (msg[0] & 0xFF) == 0x89 && msg[1] == 'P' && msg[2] == 'N' && msg[3] == 'G';
        boolean bmp = msg[0] == 'B' && msg[1] == 'M';
        if (!jpeg && !png && !bmp) {
            return -1;
        }
        try (FileOutputStream out = new FileOutputStream(zpPath)) {
            out.write(msg, 0, Math.min(length, msg.length));
            return 1;
        } catch (Exception e) {
            return -2;
        }
    }
}
