/*
 * Copies a PCM file into a new WAV file in one pass: it reads the source length first, builds the
 * header from it and writes it, then copies the raw bytes in 4096-byte chunks. The header's format
 * fields come only from the three constants, so input at another rate, sample width or channel
 * count gets a header that misdescribes it.
 */
package com.jieli.abpcm;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Wraps a raw PCM file in a 44-byte RIFF/WAVE header: mono, 16-bit, 8000 Hz, the rate
 * ResampleConvert(2000, 8000, 1) produces.
 */
public class PcmToWavUtil {

    private static final int SAMPLE_RATE = 8000;
    private static final int CHANNELS = 1;
    private static final int BITS_PER_SAMPLE = 16;

    /**
     * Writes outPath as the header followed by every byte of inPath. Errors are only printed, which
     * can leave outPath partly written.
     */
    public void pcmToWav(String inPath, String outPath) {
        byte[] buffer = new byte[4096];
        try (FileInputStream in = new FileInputStream(inPath);
             FileOutputStream out = new FileOutputStream(outPath)) {
            // The data size must be known before any audio is written, because it goes into the
            // header at the start of the file.
            long audioLength = in.getChannel().size();
            out.write(wavHeader(audioLength));
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static byte[] wavHeader(long audioLength) {
        // For 8000 Hz mono 16-bit this is 8000 * 1 * 16 / 8 = 16000 bytes per second, and
        // blockAlign is 2 bytes per sample frame.
        long byteRate = (long) SAMPLE_RATE * CHANNELS * BITS_PER_SAMPLE / 8;
        int blockAlign = CHANNELS * BITS_PER_SAMPLE / 8;
        // The RIFF size counts everything after its own 8 bytes, which is the 36 remaining header
        // bytes plus the audio, so 1600 audio bytes give 1636.
        long riffLength = audioLength + 36;
        byte[] header = new byte[44];
        header[0] = 'R';
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';
        writeInt(header, 4, riffLength);
        header[8] = 'W';
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';
        header[12] = 'f';
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';
        writeInt(header, 16, 16); // fmt chunk size
        header[20] = 1; // PCM
        header[21] = 0;
        header[22] = (byte) CHANNELS;
        header[23] = 0;
        writeInt(header, 24, SAMPLE_RATE);
        writeInt(header, 28, byteRate);
        header[32] = (byte) blockAlign;
        header[33] = 0;
        header[34] = (byte) BITS_PER_SAMPLE;
        header[35] = 0;
        header[36] = 'd';
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';
        writeInt(header, 40, audioLength);
        return header;
    }

    /**
     * Little-endian with the low byte first, as RIFF requires; only the low 32 bits of value are
     * written.
     */
    private static void writeInt(byte[] target, int offset, long value) {
        target[offset] = (byte) (value & 0xff);
        target[offset + 1] = (byte) ((value >> 8) & 0xff);
        target[offset + 2] = (byte) ((value >> 16) & 0xff);
        target[offset + 3] = (byte) ((value >> 24) & 0xff);
    }
}
