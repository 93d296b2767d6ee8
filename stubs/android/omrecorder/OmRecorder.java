// Stand-in of OmRecorder (library not served): records the transport's PCM into a WAV file.
package omrecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class OmRecorder {
    private OmRecorder() { }

    public static Recorder wav(PullTransport transport, File file) {
        return new Recorder() {
            private Thread thread;

            @Override
            public void startRecording() {
                transport.pulling = true;
                thread = new Thread(() -> {
                    try {
                        try (OutputStream out = new FileOutputStream(file)) {
                            out.write(new byte[44]);
                            transport.pull(out);
                        }
                        writeWavHeader(file, transport.source.sampleRate);
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                }, "OmRecorder");
                thread.start();
            }

            @Override
            public void stopRecording() {
                transport.pulling = false;
                try {
                    if (thread != null) thread.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        };
    }

    /** Fills the 44-byte RIFF header for 16-bit mono PCM now that the data length is known. */
    static void writeWavHeader(File file, int sampleRate) throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            int dataLength = (int) raf.length() - 44;
            ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
            h.put("RIFF".getBytes()).putInt(36 + dataLength).put("WAVE".getBytes())
                    .put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                    .putInt(sampleRate).putInt(sampleRate * 2).putShort((short) 2).putShort((short) 16)
                    .put("data".getBytes()).putInt(dataLength);
            raf.seek(0);
            raf.write(h.array());
        }
    }
}
