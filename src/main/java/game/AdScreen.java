package game;

import game.com.renderedideas.platform.GameMIDlet;

import javax.microedition.lcdui.Graphics;

/**
 * The exit screen, shown once the player has confirmed "Do you want to quit?": its first update
 * ends the game.
 */
public final class AdScreen extends GameScreen {

    public AdScreen(int action) {
    }

    /**
     * Exits on the first update, so paint and input never get a frame; exit() stops the game loop
     * and tells the platform the MIDlet is destroyed.
     */
    public final void update() {
        GameMIDlet.instance.exit();
    }

    public final void paint(Graphics g) {}
    public final void keyPressed(int keyCode) {}
    public final void keyReleased(int keyCode) {}
    public final void pointerPressed(int pointerId, int x, int y) {}
    public final void pointerDragged(int x, int y) {}
    public final void pointerReleased(int pointerId, int x, int y) {}
    public final void goBack() {}
    public final void onKeyRepeated(int keyCode) {}
    public final void hideNotify() {}
    public final void onPause() {}
    public final void release() {}
}
