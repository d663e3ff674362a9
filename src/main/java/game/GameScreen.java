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

    
    /**
     * Implementations such as MatchSummaryScreen take these as (id, x, y) despite the parameter
     * names.
     */
    public abstract void pointerPressed(int x, int y, int width);

    public abstract void pointerDragged(int x, int y);

   
    public abstract void pointerReleased(int x, int y, int id);

  
    public abstract void showNotify();

   
    public abstract void onKeyRepeated(int keyCode);

   
    public abstract void hideNotify();

   
    public abstract void onPause();

  
    public abstract void releaseImages();

}
