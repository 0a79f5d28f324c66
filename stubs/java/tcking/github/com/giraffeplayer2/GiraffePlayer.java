// Stand-in for GiraffePlayer2's GiraffePlayer (a video renderer, not rebuilt): the player handed to listeners.
package tcking.github.com.giraffeplayer2;

public class GiraffePlayer {
}
