package game;

import org.microemu.app.Headless;

/**
 * Starts MicroEmulator once for the whole test run, as a 240x320 phone without a window, with the
 * game's classes in the test's own class loader.
 */
public final class Phone {

    private static boolean started;

    public static synchronized void start() {
        if (!started) {
            started = true;
            Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320"});
        }
    }
}
