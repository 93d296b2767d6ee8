// Stand-in of OmRecorder's transport (library not served): pulls PCM from android.media.AudioRecord and hands each block to the listener.
package omrecorder;

import android.media.AudioFormat;
import android.media.AudioRecord;

import java.io.IOException;
import java.io.OutputStream;

public abstract class PullTransport {
    public interface OnAudioChunkPulledListener {
        void onAudioChunkPulled(AudioChunk chunk);
    }

    final PullableSource source;
    private final OnAudioChunkPulledListener listener;
    volatile boolean pulling;

    PullTransport(PullableSource source, OnAudioChunkPulledListener listener) {
        this.source = source;
        this.listener = listener;
    }

    /** Copies PCM to out until pulling is cleared. */
    void pull(OutputStream out) throws IOException {
        int size = Math.max(AudioRecord.getMinBufferSize(source.sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 4096);
        AudioRecord record = new AudioRecord(source.audioSource, source.sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        byte[] buffer = new byte[size];
        try {
            record.startRecording();
            while (pulling) {
                int n = record.read(buffer, 0, buffer.length);
                if (n <= 0) continue;
                out.write(buffer, 0, n);
                // The listener is called on the recording thread with the shared buffer, which the
                // next read overwrites; OmRecorder posts chunks to the main thread instead.
                if (listener != null) listener.onAudioChunkPulled(new AudioChunk(buffer, n));
            }
        } finally {
            if (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) record.stop();
            record.release();
        }
    }

    public static class Default extends PullTransport {
        public Default(PullableSource source, OnAudioChunkPulledListener listener) {
            super(source, listener);
        }
    }
}
