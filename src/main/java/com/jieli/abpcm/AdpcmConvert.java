package com.jieli.abpcm;

/**
 * Streaming IMA-ADPCM decoder: every input byte holds two 4-bit codes, low nibble first, and each
 * code becomes one 16-bit little-endian PCM sample, so the output is four times the input. The
 * predictor and step index carry over between convert calls, so a stream may be fed in pieces.
 */
public class AdpcmConvert implements IConvert {

    private static final int[] INDEX_TABLE = {
            -1, -1, -1, -1, 2, 4, 6, 8,
            -1, -1, -1, -1, 2, 4, 6, 8
    };

    private static final int[] STEP_TABLE = {
            7, 8, 9, 10, 11, 12, 13, 14, 16, 17,
            19, 21, 23, 25, 28, 31, 34, 37, 41, 45,
            50, 55, 60, 66, 73, 80, 88, 97, 107, 118,
            130, 143, 157, 173, 190, 209, 230, 253, 279, 307,
            337, 371, 408, 449, 494, 544, 598, 658, 724, 796,
            876, 963, 1060, 1166, 1282, 1411, 1552, 1707, 1878, 2066,
            2272, 2499, 2749, 3024, 3327, 3660, 4026, 4428, 4871, 5358,
            5894, 6484, 7132, 7845, 8630, 9493, 10442, 11487, 12635, 13899,
            15289, 16818, 18500, 20350, 22385, 24623, 27086, 29794, 32767
    };

    private int predictor = 0;
    private int stepIndex = 0;

    @Override
    public byte[] convert(byte[] data) {
        if (data == null) {
            return new byte[0];
        }
        byte[] out = new byte[data.length * 4];
        int pos = 0;
        for (byte b : data) {
            int sample = decode(b & 0x0F);
            out[pos++] = (byte) sample;
            out[pos++] = (byte) (sample >> 8);
            sample = decode((b >> 4) & 0x0F);
            out[pos++] = (byte) sample;
            out[pos++] = (byte) (sample >> 8);
        }
        return out;
    }

    /**
     * One 4-bit code to one sample, updating the predictor and step index.
     */
    private int decode(int code) {
        int step = STEP_TABLE[stepIndex];
        // diff = (code & 7 + 0.5) * step / 4, computed with shifts as the format defines it.
        int diff = step >> 3;
        if ((code & 4) != 0) diff += step;
        if ((code & 2) != 0) diff += step >> 1;
        if ((code & 1) != 0) diff += step >> 2;
        if ((code & 8) != 0) {
            predictor -= diff;
        } else {
            predictor += diff;
        }
        if (predictor > 32767) {
            predictor = 32767;
        } else if (predictor < -32768) {
            predictor = -32768;
        }
        stepIndex += INDEX_TABLE[code];
        if (stepIndex < 0) {
            stepIndex = 0;
        } else if (stepIndex > 88) {
            stepIndex = 88;
        }
        return predictor;
    }
}
