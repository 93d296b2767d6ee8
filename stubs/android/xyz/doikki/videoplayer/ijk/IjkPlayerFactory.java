// Stand-in of DKPlayer's ijk module (not served; native ijkplayer): the real dkplayer-java factory on android.media.MediaPlayer.
package xyz.doikki.videoplayer.ijk;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;

public class IjkPlayerFactory extends AndroidMediaPlayerFactory {
    public static IjkPlayerFactory create() { return new IjkPlayerFactory(); }
}
