package game;

import static org.junit.Assert.fail;

import game.com.renderedideas.platform.GameMIDlet;

import org.microemu.app.Headless;

/**
 * Starts the game once per test class (each runs in a JVM of its own): MicroEmulator as a 240x320
 * phone without a window, running GameMIDlet with the game's classes in the test's own class
 * loader, its game loop on its own thread. Input goes in as the canvas hands it on.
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

    public static void tap(int x, int y) {
        GameMIDlet.instance.gameCanvas.gameCore.pointerPressed(0, x, y);
        GameCore.pointerReleased(0, x, y);
    }

    public static void tap(Button button) {
        tap(button.posX, button.posY);
    }

    public static void key(int gameKey) {
        GameMIDlet.instance.gameCanvas.gameCore.keyPressed(gameKey);
        GameCore.keyReleased(gameKey);
    }

    /**
     * Waits up to ten seconds for the game to show a screen of the class, and returns it.
     */
    public static GameScreen waitFor(Class screen) {
        for (int i = 0; i < 200; i++) {
            GameScreen current = GameCore.currentCanvas;
            if (screen.isInstance(current)) {
                return current;
            }
            Button.sleep(50);
        }
        fail("no " + screen.getName() + " but " + GameCore.currentCanvas);
        return null;
    }
}
