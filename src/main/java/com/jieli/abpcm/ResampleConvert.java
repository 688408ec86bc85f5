/*
 * Changes the sample rate of 16-bit little-endian PCM held in byte arrays, for mono or interleaved
 * two-channel input. convert unpacks the bytes into samples, Resample8Up runs them through an
 * eight-tap interpolating filter into the shared obuf, and convert packs obuf back into bytes.
 * Filter history and output position live in one state object that persists between calls, so a
 * stream can be fed in chunks without gaps at the chunk edges.
 */
package com.jieli.abpcm;

public class ResampleConvert implements IConvert {

    private static final int RS_INDATA_LEN8 = 4 * 8;

    private static final int RS_UP_FILT_PHASE8 = 8;
    private static final int RS_DOWN_FILT_LEN8 = 8;
    private static final int RS_DOWN_TAB_LEN8 = 4;
    private static final int RS_BUF_LEN8 = 24;

    private static final int RS_SIZE8 = 896;
    private static final int Scl_LogCoff8 = 13;
    private static final int Step_Factor8 = 8;
    private static final int Npc8 = 2;
    private static final int SUM_coff_Log8 = 13;
    private static final int SUM_coff8 = (1 << SUM_coff_Log8);
    private static final int OBUF_SIZE8 = 3072;

    /**
     * Nine rows of eight taps, one row per filter phase; rows 0 and 8 each carry a single 32767
     * tap, and the row after coff_index is read during interpolation, so the ninth row is needed
     * when coff_index is 7.
     */
    private static final int[] rs_sample8_coff1 =
            {0, 0, 0, 32767, 1, 0, 0, 0,
                    -22, 347, -2263, 31759, 3482, -584, 50, -1,
                    -25, 484, -3379, 28865, 8069, -1378, 134, -2,
                    -20, 472, -3559, 24465, 13443, -2275, 248, -6,
                    -12, 374, -3090, 19112, 19112, -3090, 374, -12,
                    -6, 248, -2275, 13443, 24465, -3559, 472, -20,
                    -2, 134, -1378, 8069, 28865, -3379, 484, -25,
                    -1, 50, -584, 3482, 31759, -2263, 347, -22,
                    0, 0, 0, 0, 32767, 1, 0, 0,
            };

    /**
     * bufL and bufR hold the last eight input samples of each channel, sample_index tracks the
     * output position in steps of insample measured against outsample, and obuf collects one
     * call's output.
     */
    private static class RspCont_obj8_Class {
        int[] bufL = new int[RS_BUF_LEN8 + 1];
        int[] bufR = new int[RS_BUF_LEN8 + 1];
        int insample = 0;
        int outsample = 0;
        int LpScl = 0;
        int coff_index = 0;
        int phase = 0;
        int sample_index = 0;
        int nch = 0;
        short[] obuf = new short[OBUF_SIZE8 * 2];
        int obuf_cnt = 0;
        int in_cnt = 0;

    }

    private RspCont_obj8_Class RspCont_obj8;

    public ResampleConvert(int in, int out, int nch) {
        RspCont_obj8 = new RspCont_obj8_Class();
        resample8_init(in, out, nch);
    }

    private void resample8_init(int insample, int outsample, int nch) {
        RspCont_obj8.nch = nch;
        RspCont_obj8.insample = insample;
        RspCont_obj8.outsample = outsample;
        RspCont_obj8.bufL = new int[RS_BUF_LEN8 + 1];
        RspCont_obj8.bufR = new int[RS_BUF_LEN8 + 1];
        RspCont_obj8.obuf = new short[OBUF_SIZE8 * 2];
        RspCont_obj8.obuf_cnt = 0;
        RspCont_obj8.in_cnt = 0;
        RspCont_obj8.phase = 0;
        RspCont_obj8.coff_index = 0;
        RspCont_obj8.sample_index = 0;

        // Resample8Up recomputes coff_index and phase for each output sample and reads only LpScl
        // from this setup.
        if (insample > outsample) {
            RspCont_obj8.LpScl = (outsample << Scl_LogCoff8) / insample;
            RspCont_obj8.coff_index = (outsample * 2) << Step_Factor8;
            RspCont_obj8.coff_index = RspCont_obj8.coff_index / insample;
            RspCont_obj8.phase = (1 << 24);
            RspCont_obj8.phase = RspCont_obj8.phase / outsample;
        } else {
            // LpScl maps sample_index in 0..outsample-1 onto 2^27, so bits 24 to 26 of the product
            // pick coefficient row 0 to 7 and bits 16 to 23 the phase; outsample 16000 gives
            // 134217728 / 16000 = 8388, plus 1 is 8389.
            RspCont_obj8.LpScl = (1 << 27);
            RspCont_obj8.LpScl = (RspCont_obj8.LpScl / outsample) + 1;
        }
    }

    @Override
    public byte[] convert(byte[] data) {
        // data must hold an even byte count, since data[i + 1] is read for every i; each pair is
        // joined low byte first as an unsigned value 0..65535, and the later short cast in
        // Resample8Up restores the sign, so bytes FF FF become 65535 and then -1.
        int len = data.length;
        int[] in = new int[len / 2];
        for (int i = 0, j = 0; i < data.length; i += 2, j++) {
            in[j] = (data[i] & 0xFF) | ((data[i + 1] & 0xFF) << 8);
        }
        // Each call fills obuf from index 0, and only the samples written in this call are packed
        // into the result.
        RspCont_obj8.obuf_cnt = 0;
        RspCont_obj8.in_cnt = (RspCont_obj8.nch * RS_INDATA_LEN8);
        // Resample8Up runs only when the output rate is above the input rate.
        if (RspCont_obj8.insample < RspCont_obj8.outsample) {
            Resample8Up(in);
        }

        byte[] out;
        if (RspCont_obj8.nch == 1) {
            len = RspCont_obj8.obuf_cnt;
        } else {
            // For two channels obuf_cnt counts left and right samples together, so this rounds it
            // down to whole frames.
            len = (RspCont_obj8.obuf_cnt >> 1) * RspCont_obj8.nch;
        }
        out = new byte[len * 2];
        // Each short is split low byte first, matching the input byte order.
        for (int i = 0, j = 0; i < len; i++) {
            out[j++] = (byte) (RspCont_obj8.obuf[i] & 0xFF);
            out[j++] = (byte) (RspCont_obj8.obuf[i] >> 8 & 0xFF);
        }
        return out;
    }

    // Upsamples with an 8-tap filter whose coefficients are linearly interpolated between phases.
    private void Resample8Up(int[] in) {

        int[] exbuf = new int[2];
        int temp = 0;
        int sum = 0;
        int index = 0;

        int bufL[] = RspCont_obj8.bufL;
        int bufR[] = RspCont_obj8.bufR;
        int length = in.length / RspCont_obj8.nch;

        // index is above 0 for two or more channels, which turns on the right-channel path.
        index = RspCont_obj8.nch - 1;
        int LpScl = RspCont_obj8.LpScl;
        // in_cnt counts input samples still to consume across all channels; a trailing sample that
        // does not fill a whole frame is dropped by the division above.
        RspCont_obj8.in_cnt = RspCont_obj8.nch * length;

        while (true) {
            // With insample 8000 and outsample 16000, sample_index runs 0 then 8000 before
            // reaching 16000, so two outputs come out per input frame.
            while (RspCont_obj8.sample_index < RspCont_obj8.outsample) {
                exbuf[0] = 0;
                exbuf[1] = 0;
                // With LpScl 8389, sample_index 8000 gives temp 67112000, so coff_index is 4 and
                // phase is 1024 & 0xff = 0, selecting the middle row alone.
                temp = (RspCont_obj8.sample_index * LpScl);

                RspCont_obj8.coff_index = temp >> 24;
                RspCont_obj8.phase = (temp >> 16) & 0xff;

                for (int j = 0; j < RS_DOWN_FILT_LEN8; j++) {
                    // Blends row coff_index and the next row with weights 256 - phase and phase,
                    // then rounds by adding 128 before shifting by 8.
                    temp = rs_sample8_coff1[((RspCont_obj8.coff_index * RS_DOWN_FILT_LEN8) + j)] * ((1 << Step_Factor8) - RspCont_obj8.phase);
                    temp += rs_sample8_coff1[(((RspCont_obj8.coff_index + 1) * RS_DOWN_FILT_LEN8) + j)] * RspCont_obj8.phase;
                    sum = (temp + (1 << (Step_Factor8 - 1))) >> Step_Factor8;
                    exbuf[0] += bufL[j] * sum;
                    if (index > 0)
                        exbuf[1] += bufR[j] * sum;
                }

                // Removes the 15-bit coefficient scale, then clip_8 saturates to -32768..32767
                // before the short cast, so loud peaks clip instead of wrapping.
                exbuf[0] = exbuf[0] >> 15;
                temp = clip_8(exbuf[0], (short) 0x8000, (short) 0x7fff);
                // One call's output must fit in obuf's 6144 shorts, about 3072 mono input samples
                // when the rate is doubled.
                RspCont_obj8.obuf[(RspCont_obj8.obuf_cnt++)] = (short) temp;
                if (index > 0) {
                    exbuf[1] = exbuf[1] >> 15;
                    temp = clip_8(exbuf[1], (short) 0x8000, (short) 0x7fff);
                    RspCont_obj8.obuf[(RspCont_obj8.obuf_cnt++)] = (short) temp;
                }
                RspCont_obj8.sample_index += RspCont_obj8.insample;
            }

            // Leaves only after the outputs for the last consumed frame are written; sample_index
            // is then at least outsample, so the next call shifts in new input before emitting
            // more.
            if (RspCont_obj8.in_cnt <= 0) {
                break;
            }
            // Slides the eight-sample history left by one and appends the next input sample, so
            // bufL[7] is the newest.
            for (int i = 0; i < RS_DOWN_FILT_LEN8 - 1; i++) {
                bufL[i] = bufL[(i + 1)];
            }
            bufL[(RS_DOWN_FILT_LEN8 - 1)] = (short) in[(RspCont_obj8.nch * length - RspCont_obj8.in_cnt)];
            RspCont_obj8.in_cnt--;
            if (index > 0) {
                for (int i = 0; i < RS_DOWN_FILT_LEN8 - 1; i++) {
                    bufR[i] = bufR[(i + 1)];
                }
                // The right channel takes the sample right after the left one, reading interleaved
                // frames.
                bufR[(RS_DOWN_FILT_LEN8 - 1)] = (short) in[(RspCont_obj8.nch * length - RspCont_obj8.in_cnt)];
                RspCont_obj8.in_cnt--;
            }
            // Moves the output position back by one input interval, bringing sample_index below
            // outsample for the next run of outputs.
            RspCont_obj8.sample_index -= RspCont_obj8.outsample;
        }
    }

    /**
     * Saturates apeak to the range thr..maxv; both calls pass -32768 and 32767.
     */
    private short clip_8(int apeak, short thr, short maxv) {
        if (apeak < thr) {
            return thr;
        }
        if (apeak > maxv) {
            return maxv;
        }
        return (short) apeak;
    }
}
