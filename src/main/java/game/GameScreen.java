package game;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;

public abstract class GameScreen {
    
    public GameScreen() {
    }
    public abstract void update();

    public abstract void paint(Graphics g);

    public void commandAction(final Command c) {
    }

    public abstract void keyPressed(int keyCode);

   
    public abstract void keyReleased(int keyCode);

    
    public abstract void pointerPressed(int pointerId, int x, int y);

    public abstract void pointerDragged(int x, int y);

   
    public abstract void pointerReleased(int pointerId, int x, int y);

  
    /** The back key (GameCore.onBackKey). */
    public abstract void goBack();

   
    /** Swipes only (GameCore.handleSwipe): 118 left, 119 right, 120 up, 121 down. */
    public abstract void onKeyRepeated(int keyCode);

   
    /** The application resumes (GameCore.resume). */
    public abstract void hideNotify();

   
    /** The application pauses (GameCore.pause). */
    public abstract void onPause();

  
    /** The screen is switched away (GameFlow.switchScreen): drop its images. */
    public abstract void release();

}
