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

    public final void tick() {
        long currentTime = System.currentTimeMillis();
        // Switches screen once more than 3000 ms have passed since construction; tick keeps
        // calling switchScreen until the screen changes.
        if (currentTime - startTime > 3000L) {
            GameFlow.switchScreen(GameConstants.STATE_LOGO);
        }
    }

    public final void render(Graphics canvas) {
        // Clears to white first so the logo's transparent areas show white.
        GameImage.fillRect(canvas, 0, 0, GameCore.screenWidth, GameCore.screenHeight, 255, 255, 255);
        // Centers the logo using integer division, which can put it a pixel off center for odd
        // sizes.
        GameImage.drawImage(canvas, logo, GameCore.screenWidth / 2 - logo.getWidth() / 2, GameCore.screenHeight / 2 - logo.getHeight() / 2);
    }

    public final void onKeyPressed(int keyCode) {}
    public final void onKeyReleased(int keyCode) {}
    public final void onPointerPressed(int x, int y, int index) {}
    public final void onPointerDragged(int x, int y) {}
    public final void onPointerReleased(int x, int y, int index) {}
    public final void onShow() {}
    public final void onHide() {}
    public final void onPause() {}
    public final void dispose() { logo = null; }
    public final void onKeyRepeated(int keyCode) {}
}
