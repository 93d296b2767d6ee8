// Stand-in of SiliCompressor (not served; a native-codec transcoder): "compresses" a video by copying it unchanged into the destination folder.
package com.iceteck.silicompressorr;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class SiliCompressor {
    private SiliCompressor() { }

    public static SiliCompressor with(Context context) { return new SiliCompressor(); }

    /** Returns the path of the output file in destinationDirectory. */
    public String compressVideo(String videoFilePath, String destinationDirectory) throws IOException {
        File source = new File(videoFilePath);
        File target = new File(destinationDirectory, "VIDEO_" + System.currentTimeMillis() + "_" + source.getName());
        target.getParentFile().mkdirs();
        Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return target.getAbsolutePath();
    }
}
