// Stand-in of OmRecorder's recorder handle (library not served).
package omrecorder;

public interface Recorder {
    void startRecording();

    /** Stops and finishes the file; returns once the file is complete. */
    void stopRecording();
}
