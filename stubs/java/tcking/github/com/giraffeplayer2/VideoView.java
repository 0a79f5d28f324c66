// Stand-in for GiraffePlayer2's VideoView (a video renderer, not rebuilt): a black view with a cover image,
// holding the path and fingerprint it is given; it plays nothing.
package tcking.github.com.giraffeplayer2;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class VideoView extends FrameLayout {
    private final ImageView coverView;
    private final VideoInfo videoInfo = new VideoInfo();
    private PlayerListener playerListener;
    private String videoPath;
    private Object fingerprint;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getCoverView() {
        return coverView;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public VideoView setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        return this;
    }

    public VideoView setFingerprint(Object fingerprint) {
        this.fingerprint = fingerprint;
        return this;
    }

    public VideoView setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
        return this;
    }
}
