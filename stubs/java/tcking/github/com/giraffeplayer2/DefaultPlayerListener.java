// Stand-in for GiraffePlayer2's DefaultPlayerListener (a video renderer, not rebuilt): does nothing.
package tcking.github.com.giraffeplayer2;

public class DefaultPlayerListener implements PlayerListener {
    @Override
    public void onPreparing(GiraffePlayer player) {
    }

    @Override
    public void onCompletion(GiraffePlayer player) {
    }
}
