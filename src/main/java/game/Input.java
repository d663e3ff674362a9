package game;

/**
 * Key and touch state of the match. The screens' key and pointer handlers, the HUD and the batsman
 * set these flags; the batsman, ball, fielders and field layout read them; the clear methods
 * reset them.
 */
public final class Input {

    /**
     * The chosen shot direction, latched until cleared; at most one is set after a shot.
     */
    public static boolean upHeld;
    public static boolean downHeld;
    public static boolean leftHeld;
    public static boolean rightHeld;

    /**
     * The loft toggle (fire key or loft button).
     */
    public static boolean fireOn;

    /**
     * The run and back buttons while the ball is in the field: each press makes the markers cross
     * once, or slide back.
     */
    public static boolean swingPressed;
    public static boolean swingReleased;

    /**
     * The bowler hides while both touchDown and dragging are set.
     */
    public static boolean touchDown;
    public static boolean dragging;
    public static boolean fireHeld;
    public static boolean resetting;

    /**
     * Clears only the direction latches; loft and the run and back flags stay.
     */
    public static void clearKeys() {
        upHeld = false;
        downHeld = false;
        leftHeld = false;
        rightHeld = false;
    }

    public static void resetActions() {
        swingPressed = false;
        swingReleased = false;
    }

    /**
     * Clears the direction, loft, run and back flags before the next delivery.
     */
    public static void reset() {
        clearKeys();
        resetActions();
        fireOn = false;
    }

    /**
     * Only fireHeld is cleared; the loft toggle fireOn stays until reset().
     */
    public static void consumeFire() {
        fireHeld = false;
    }
}
