package game.com.renderedideas.platform;

/**
 * An entry of a TimerTable, released when the match ends.
 */
public interface TimerEntry {

    /**
     * For a Sound this closes its player; afterwards play, stop and resume do nothing.
     */
    void dispose();
}
