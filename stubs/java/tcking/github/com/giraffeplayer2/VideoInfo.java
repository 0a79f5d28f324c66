// Stand-in for GiraffePlayer2's VideoInfo (a video renderer, not rebuilt): the player's settings.
package tcking.github.com.giraffeplayer2;

public class VideoInfo {
    private boolean portraitWhenFullScreen = true;

    public VideoInfo setPortraitWhenFullScreen(boolean portraitWhenFullScreen) {
        this.portraitWhenFullScreen = portraitWhenFullScreen;
        return this;
    }
}
