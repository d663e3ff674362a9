package game.com.renderedideas.platform;

import game.GameCore;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The full-screen canvas the game draws on. It hands the phone's keys, as the game's own key codes
 * (101..117), and the pointer to GameCore.
 */
public class GameCanvas extends Canvas {

    public GameCore gameCore;
    /**
     * Starts at construction, so the first paint's elapsed time counts from when the canvas was
     * made.
     */
    private long lastPaint = System.currentTimeMillis();

    public GameCanvas() {
        setFullScreenMode(true);
    }

    protected void paint(Graphics g) {
        long now = System.currentTimeMillis();
        // Elapsed seconds since the previous paint; 33 ms gives 0.033.
        GameCore.paint(g, (now - lastPaint) / 1000.0f);
        lastPaint = now;
    }

    /**
     * The game's code for a phone key: 101 left soft key, 102 right soft key, 103 fire, 104..112
     * the keys 1..9, 113 the key 0, 114..117 up, down, left and right; 0 for any other key.
     */
    int gameKey(int keyCode) {
        if (keyCode >= KEY_NUM1 && keyCode <= KEY_NUM9) {
            // Relies on KEY_NUM1 to KEY_NUM9 being consecutive codes; key 5 gives 104 + 4 = 108.
            return 104 + keyCode - KEY_NUM1;
        }
        if (keyCode == KEY_NUM0) {
            return 113;
        }
        // The soft keys are matched by their raw codes before game actions are looked up.
        if (keyCode == -6) {
            return 101;
        }
        if (keyCode == -7) {
            return 102;
        }
        int action = 0;
        try {
            action = getGameAction(keyCode);
        } catch (IllegalArgumentException e) {
            return 0;
        }
        switch (action) {
            case FIRE:
                return 103;
            case UP:
                return 114;
            case DOWN:
                return 115;
            case LEFT:
                return 116;
            case RIGHT:
                return 117;
            default:
                return 0;
        }
    }

    // Each key and pointer handler ends only its own event when the game throws, as a phone's
    // runtime does; MicroEmulator's event thread would end with it and take no more input.
    protected void keyPressed(int keyCode) {
        try {
            // The back key goes to its own handler, not through gameKey, so it has no game key
            // code.
            if (keyCode == -8) {
                GameCore.onBackKey();
            } else {
                gameCore.keyPressed(gameKey(keyCode));
            }
        } catch (RuntimeException e) {
            Log.print("key event ended: " + e);
        }
    }

    protected void keyReleased(int keyCode) {
        try {
            GameCore.keyReleased(gameKey(keyCode));
        } catch (RuntimeException e) {
            Log.print("key event ended: " + e);
        }
    }

    protected void keyRepeated(int keyCode) {
        try {
            GameCore.keyRepeated(gameKey(keyCode));
        } catch (RuntimeException e) {
            Log.print("key event ended: " + e);
        }
    }

    // The canvas hands on its pointer even while TouchInputListener listens for multipoint
    // changes: in MicroEmulator only the canvas is fed. On a Nokia phone that feeds both, the
    // primary pointer would reach GameCore twice.
    protected void pointerPressed(int x, int y) {
        try {
            // The canvas pointer is always reported as pointer 0.
            gameCore.pointerPressed(0, x, y);
        } catch (RuntimeException e) {
            Log.print("pointer event ended: " + e);
        }
    }

    protected void pointerDragged(int x, int y) {
        try {
            GameCore.pointerDragged(0, x, y);
        } catch (RuntimeException e) {
            Log.print("pointer event ended: " + e);
        }
    }

    protected void pointerReleased(int x, int y) {
        try {
            GameCore.pointerReleased(0, x, y);
        } catch (RuntimeException e) {
            Log.print("pointer event ended: " + e);
        }
    }

    /**
     * Hiding the canvas, as the yes/no alert does, pauses the game; showing it again resumes.
     */
    public void hideNotify() {
        GameCore.pause();
    }

    protected void showNotify() {
        GameCore.resume();
    }
}
