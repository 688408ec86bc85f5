/*
 * Plays mono 16-bit PCM at a given sample rate through a streaming AudioTrack. The track is built
 * once in the constructor, play can be called again and again to queue more data, and stop
 * releases it for good, after which play and stop do nothing.
 */
package com.jieli.abpcm;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public class PcmPlayer {
    private AudioTrack audioTrack;

    public PcmPlayer(int sampleRateInHz, int defaultBufferSize) {
        int bufferSize = AudioTrack.getMinBufferSize(sampleRateInHz, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // getMinBufferSize returns a negative error code for parameters it cannot handle, so the
        // caller's size is used instead.
        if (bufferSize < 0) {
            bufferSize = defaultBufferSize;
        }
        audioTrack = new AudioTrack(
                AudioManager.STREAM_MUSIC,
                sampleRateInHz,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                bufferSize,
                AudioTrack.MODE_STREAM
        );
    }

    public void play(byte[] pcmData) {
        if (audioTrack != null) {
            audioTrack.play();
            audioTrack.write(pcmData, 0, pcmData.length);
        }
    }

    public void stop() {
        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.release();
            audioTrack = null;
        }
    }
}
