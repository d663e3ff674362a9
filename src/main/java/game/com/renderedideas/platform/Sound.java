package game.com.renderedideas.platform;

import java.io.ByteArrayInputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * A sound or a piece of music, played through the phone's media player. A phone that cannot play
 * it keeps the game going without the sound.
 */
public class Sound implements TimerEntry {

    private Player player;

    /**
     * @param loopCount how many times a play plays it; -1 repeats it until it is stopped
     */
    public Sound(int volume, String path, int loopCount) {
        // Any failure, a missing file included, leaves player null, and every method below then
        // does nothing. loadSound answers null for a missing file, and ByteArrayInputStream throws
        // on null, so that case lands here too.
        try {
            player = Manager.createPlayer(new ByteArrayInputStream(SoundManager.loadSound(path)), "audio/x-wav");
            // The player must be realized before getControl can hand out its controls.
            player.realize();
            player.setLoopCount(loopCount);
            VolumeControl control = (VolumeControl) player.getControl("VolumeControl");
            // A phone without volume control still plays the sound, at its own level.
            if (control != null) {
                control.setLevel(volume);
            }
            // Prefetching now means the first play does not wait for the player to load.
            player.prefetch();
        } catch (Throwable e) {
            Log.print("Sound " + path + ": " + e);
            player = null;
        }
    }

    /**
     * Plays it from the beginning.
     */
    public void play() {
        try {
            if (player != null) {
                // Stopping and rewinding first means a sound that is still playing starts over
                // instead of carrying on.
                player.stop();
                player.setMediaTime(0);
                player.start();
            }
        } catch (Exception e) {
            Log.print("Sound.play: " + e);
        }
    }

    public void stop() {
        try {
            if (player != null) {
                player.stop();
            }
        } catch (Exception e) {
            Log.print("Sound.stop: " + e);
        }
    }

    public void pause() {
        stop();
    }

    /**
     * Goes on from where pause left it.
     */
    public void resume() {
        try {
            if (player != null) {
                player.start();
            }
        } catch (Exception e) {
            Log.print("Sound.resume: " + e);
        }
    }

    public void release() {
        if (player != null) {
            // Once closed, the player is dropped, so later calls, release again included, do
            // nothing.
            player.close();
            player = null;
        }
    }

    public void dispose() {
        release();
    }
}
