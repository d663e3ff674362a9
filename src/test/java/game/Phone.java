package game;

import static org.junit.Assert.fail;

import game.com.renderedideas.platform.GameMIDlet;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.microemu.app.Headless;

/**
 * Starts the game once per test class (each runs in a JVM of its own): MicroEmulator as a 240x320
 * phone without a window, running GameMIDlet with the game's classes in the test's own class
 * loader, its game loop on its own thread. Input goes in as the canvas hands it on.
 */
public final class Phone {

    /**
     * Guarded by the synchronized start, so MicroEmulator is launched only once per JVM.
     */
    private static boolean started;

    public static synchronized void start() {
        if (!started) {
            started = true;
            // Without --usesystemclassloader, the game's statics that these helpers read would
            // belong to a second copy of its classes.
            Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320",
                    GameMIDlet.class.getName()});
        }
    }

    /** Back to the main page of the main menu, through the splash as the flow has it. */
    public static void toMenu() {
        // On the splash the switch is skipped, and waitFor lets the splash run on to the menu.
        if (!(GameCore.currentCanvas instanceof SplashScreen)) {
            GameFlow.switchScreen(GameConstants.STATE_LOGO);
        }
        waitFor(MainMenuScreen.class);
    }

    /** A private field of a screen or game object (or its superclass), as the game's code set it. */
    static Object field(Object owner, String name) {
        // Walks up to Object, so inherited private fields are found; the most derived class
        // declaring the name wins.
        for (Class c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name + " in " + owner);
    }

    /** Waits up to ten seconds for the condition. */
    static void waitUntil(String what, BooleanSupplier done) {
        waitUntil(what, 10, done);
    }

    static void waitUntil(String what, int seconds, BooleanSupplier done) {
        // Multiplying by 1000L keeps the deadline in long arithmetic.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // fail throws, which ends the loop.
                fail("no " + what + " on " + GameCore.currentCanvas);
            }
            Button.sleep(10);
        }
    }

    public static void tap(int x, int y) {
        // The press goes through the game's instance and the release is static; pressing first
        // lets the release complete the tap.
        GameMIDlet.instance.gameCanvas.gameCore.pointerPressed(0, x, y);
        GameCore.pointerReleased(0, x, y);
    }

    public static void tap(Button button) {
        tap(button.posX, button.posY);
    }

    /** A tap on a button, or on a line of text where its hit test looks. */
    static void tap(Object target) {
        if (target instanceof Button) {
            tap((Button) target);
        } else {
            MenuText text = (MenuText) target;
            // The offset of 2 puts the tap just inside the text's top-left corner.
            tap(text.x + 2, text.y + 2);
        }
    }

    /** Taps a button (or a line of text) of the current screen and waits for the screen it leads to. */
    static GameScreen tapInto(String name, Class screen) {
        tap(field(GameCore.currentCanvas, name));
        return waitFor(screen);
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
        // Not reached, because fail throws; the return only satisfies the compiler.
        return null;
    }
}
