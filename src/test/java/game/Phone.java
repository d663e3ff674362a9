package game;

import game.com.renderedideas.platform.GameMIDlet;

import org.microemu.app.Headless;

/**
 * Starts the game once for the whole test run: MicroEmulator as a 240x320 phone without a window,
 * running GameMIDlet with the game's classes in the test's own class loader.
 */
public final class Phone {

    private static boolean started;

    public static synchronized void start() {
        if (!started) {
            started = true;
            Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320",
                    GameMIDlet.class.getName()});
        }
    }
}
