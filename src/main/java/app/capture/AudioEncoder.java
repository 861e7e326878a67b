/*
 * Wraps one started MediaCodec AAC-LC encoder. create configures and starts it, encode feeds one
 * PCM block and pulls at most one output frame, and release stops it. Input timestamps come from a
 * running count of queued sample frames, and output times are converted from microseconds to 90
 * kHz ticks. encode and release are synchronized on the instance, so they never overlap, and
 * release must be the last call.
 */
package app.capture;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import app.util.Logger;

import java.nio.ByteBuffer;

/**
 * AAC encoder over MediaCodec, used synchronously from AudioCapture's encoding handler: each
 * encode call queues one PCM16 block and returns the next encoded frame, if one is ready.
 */
public class AudioEncoder {

    public static class EncodedFrame {
        public final long pts;      // 90 kHz, the clock of the video Packets
        public final byte[] data;

        EncodedFrame(long pts, byte[] data) {
            this.pts = pts;
            this.data = data;
        }
    }

    /**
     * Both dequeue calls wait at most 10 ms (10000 µs), so one encode call blocks for a bounded
     * time when the codec has no free buffer.
     */
    private static final long TIMEOUT_US = 10000;

    private final MediaCodec codec;
    private final int sampleRate;
    private final int channels;
    /**
     * Sample frames queued so far, one sample per channel each; the input timestamps are derived
     * from this.
     */
    private long framesQueued = 0;

    private AudioEncoder(MediaCodec codec, int sampleRate, int channels) {
        this.codec = codec;
        this.sampleRate = sampleRate;
        this.channels = channels;
    }

    /** Returns null when no AAC encoder takes this configuration. */
    public static AudioEncoder create(int bitrate, int sampleRate, int channels) {
        // Declared outside the try so the catch can release a codec that was created but failed to
        // configure or start.
        MediaCodec codec = null;
        try {
            MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channels);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            return new AudioEncoder(codec, sampleRate, channels);
        } catch (Exception e) {
            Logger.error(e);
            if (codec != null)
                codec.release();
            return null;
        }
    }

    public synchronized EncodedFrame encode(byte[] pcm) {
        int in = codec.dequeueInputBuffer(TIMEOUT_US);
        if (in >= 0) {
            ByteBuffer buffer = codec.getInputBuffer(in);
            buffer.clear();
            // If pcm is larger than the input buffer, the surplus bytes are dropped, not queued
            // later.
            int length = Math.min(pcm.length, buffer.remaining());
            buffer.put(pcm, 0, length);
            // Microseconds from the frames queued before this block: at 44100 Hz, after 44100
            // frames the block gets 1,000,000 µs.
            codec.queueInputBuffer(in, 0, length, framesQueued * 1000000L / sampleRate, 0);
            // A PCM16 frame is 2 bytes per channel: 4096 bytes of stereo is 1024 frames.
            framesQueued += length / (2 * channels);
        }
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int out = codec.dequeueOutputBuffer(info, TIMEOUT_US);
        // Format and buffer-change notices are skipped, and codec-config buffers (AAC setup data,
        // not audio) are handed back without being returned.
        while (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED || out == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED
                || (out >= 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0)) {
            if (out >= 0)
                codec.releaseOutputBuffer(out, false);
            out = codec.dequeueOutputBuffer(info, TIMEOUT_US);
        }
        // No output within the timeout gives null; audio already queued comes out on a later call.
        if (out < 0)
            return null;
        ByteBuffer buffer = codec.getOutputBuffer(out);
        byte[] data = new byte[info.size];
        buffer.position(info.offset);
        buffer.get(data);
        codec.releaseOutputBuffer(out, false);
        // µs to 90 kHz ticks is × 90000 / 1,000,000 = 0.09: 1,000,000 µs becomes 90,000.
        return new EncodedFrame(Math.round(info.presentationTimeUs * 0.09), data);
    }

    public synchronized void release() {
        codec.stop();
        codec.release();
    }
}
