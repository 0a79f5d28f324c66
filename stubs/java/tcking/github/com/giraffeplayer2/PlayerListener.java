// Stand-in for GiraffePlayer2's PlayerListener (a video renderer, not rebuilt): the callbacks the app overrides.
package tcking.github.com.giraffeplayer2;

public interface PlayerListener {
    void onPreparing(GiraffePlayer player);

    void onCompletion(GiraffePlayer player);
}
