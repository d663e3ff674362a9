package game.com.renderedideas.platform;

/**
 * A sound effect kept in the game's TimerRegistry under its id.
 */
public class Timer extends Sound {

    public Timer(int volume, String path, int loopCount) {
        super(volume, path, loopCount);
    }

    public void start() {
        play();
    }

    /**
     * This restarts the effect from its beginning, as play does.
     */
    public static void fire(Timer timer) {
        timer.start();
    }
}
