/*
 * Offers two stream helpers: comparing two files in 512-byte chunks and copying one stream into
 * another.
 */
package com.jieli.abpcm;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class Util {

    public static void compareFile(String is1, String is2) throws IOException {
        try (InputStream ins1 = new FileInputStream(is1);
             InputStream ins2 = new FileInputStream(is2)) {
            // Sizes are compared through available(), which for a freshly opened FileInputStream
            // reports the bytes left in the file.
            if (ins1.available() != ins2.available()) {
                throw new RuntimeException("is1 size  !=  is2 size");
            }
            System.out.println("==========  compare  size ======" + ins1.available());
            byte[] b1 = new byte[512];
            byte[] b2 = new byte[512];
            int l2 = 0;
            int total = 0;
            while (l2 != -1) {
                ins1.read(b1);
                l2 = ins2.read(b2);
                total += l2;
                if (!Arrays.equals(b1, b2)) {
                    // The message carries the running byte count, which points at the 512-byte
                    // chunk where the difference was found.
                    throw new RuntimeException("not equal in " + total);
                }
            }
        }
    }

    public static void copy(InputStream src, OutputStream dst) throws IOException {
        byte[] bs = new byte[1024];
        int len;
        while ((len = src.read(bs)) != -1) {
            dst.write(bs, 0, len);
        }
        // Both streams are closed here, so callers must not reuse them after copy returns.
        src.close();
        dst.close();
    }
}
