/*
 * Shows a logo centred on a white screen and, once more than 3000 ms have passed since
 * construction, switches to STATE_LOGO. Timing uses wall-clock milliseconds checked on each
 * update, so the switch can come up to one update late. Input and lifecycle callbacks are
 * deliberately empty, so the splash can't be skipped.
 */
package game;

import game.com.renderedideas.platform.GameImage;
import javax.microedition.lcdui.Graphics;

public final class SplashScreen extends AbstractMatchState {
    private GameImage logo;
    private long startTime;

    public SplashScreen() {
        logo = new GameImage("company_logo.png");
        startTime = System.currentTimeMillis();
    }

    public final void update() {
        long currentTime = System.currentTimeMillis();
        // Strictly greater than, so exactly 3000 ms isn't enough.
        if (currentTime - startTime > 3000L) {
            GameFlow.switchScreen(GameConstants.STATE_LOGO);
        }
    }

    public final void paint(Graphics canvas) {
        GameImage.fillRect(canvas, 0, 0, GameCore.screenWidth, GameCore.screenHeight, 255, 255, 255);
        // Centres by subtracting half the logo size; a 240-pixel-wide screen with a 100-pixel logo
        // gives x = 70.
        GameImage.drawImage(canvas, logo, GameCore.screenWidth / 2 - logo.getWidth() / 2, GameCore.screenHeight / 2 - logo.getHeight() / 2);
    }

    public final void keyPressed(int keyCode) {}
    public final void keyReleased(int keyCode) {}
    public final void pointerPressed(int x, int y, int index) {}
    public final void pointerDragged(int x, int y) {}
    public final void pointerReleased(int x, int y, int index) {}
    public final void goBack() {}
    public final void hideNotify() {}
    public final void onPause() {}
    /**
     * Drops the only reference this screen keeps to the logo image.
     */
    public final void release() { logo = null; }
    public final void onKeyRepeated(int keyCode) {}
}
