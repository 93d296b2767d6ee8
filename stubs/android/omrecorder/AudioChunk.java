// Stand-in of OmRecorder's pulled PCM block (library not served).
package omrecorder;

public final class AudioChunk {
    public final byte[] bytes;
    public final int length;

    AudioChunk(byte[] bytes, int length) {
        this.bytes = bytes;
        this.length = length;
    }
}
