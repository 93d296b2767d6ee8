// Stand-in of OmRecorder's audio source (library not served): which input to record, as 16-bit mono PCM at sampleRate.
package omrecorder;

public class PullableSource {
    final int audioSource;
    final int sampleRate;

    public PullableSource(int audioSource, int sampleRate) {
        this.audioSource = audioSource;
        this.sampleRate = sampleRate;
    }
}
