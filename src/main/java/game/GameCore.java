/*
 * Routes the MIDlet's lifecycle and input events to the screen held in currentCanvas, and logs
 * instead when no screen is set. The constructor records the screen size that other classes read
 * through static fields, loads the click sound and checks Storage for a saved UUID. Key and
 * pointer presses also feed recordTouch, which gathers their values until it can build an id once
 * and save it under "UUID".
 */
package game;

import game.com.renderedideas.platform.GameMIDlet;
import game.com.renderedideas.platform.Log;
import game.com.renderedideas.platform.SoundManager;
import game.com.renderedideas.platform.Storage;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Graphics3D;

public final class GameCore {

    static {
        VectorUtil.makeVector(0.0f, 0.0f, 1.0f);
        VectorUtil.makeVector(0.0f, 0.0f, 0.0f);
    }

    public static int screenHeight;
    public static int screenWidth;
    /**
     * This is the target of every forwarded event; while it is null, events are only logged.
     */
    public static GameScreen currentCanvas;
    

    /**
     * True once a UUID exists in Storage or has been built here; it stops further touch
     * collection.
     */
    private static boolean uuidStored = false;
    /**
     * Grows by the decimal digits of each recorded press until the id is made.
     */
    private static String touchHistory = "";
    private static String uuid = "";
    private static Graphics3D graphics3D = null;
    private static Camera camera3D = null;

    
    /**
     * screenWidth and screenHeight stay 0 until this constructor runs.
     */
    public GameCore() {
        screenWidth = GameMIDlet.instance.getWidth();
        screenHeight = GameMIDlet.instance.getHeight();

        SoundManager.loadSound("/sounds/click.wav");

        String mixing = System.getProperty("supports.mixing");
        if (mixing != null) {
            boolean supportsMixing = mixing.trim().toLowerCase().equals("true");
        }
        uuidStored = Storage.get("UUID") != null;
    }
    

    /**
     * update and paint catch Exception and print it, so one failing frame does not stop the loop;
     * the other forwarders let exceptions through.
     */
    public static void update() {
        try {
            if (currentCanvas != null) {
                currentCanvas.update();
            } else {
                Log.print("Game.update:->currentCanvas null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void paint(Graphics g, float deltaTime) {
        try {
        	
            if (currentCanvas != null) {
            	
                currentCanvas.paint(g);
                
            } else {
                Log.print("Game.paint:->currentCanvas null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void pause() {
        if (currentCanvas != null) {
            currentCanvas.onPause();
        } else {
            Log.print("Game.pause:->currentCanvas null");
        }
    }


    public static void resume() {
        if (currentCanvas != null) {
            // Resume forwards to hideNotify, and back-key below forwards to goBack; screens
            // must implement them with that mapping.
            currentCanvas.hideNotify();
        } else {
            Log.print("Game.resume:->currentCanvas null");
        }
    }

    /**
     * Unlike most forwarders here this is an instance method, because it records the press; the
     * key code is recorded as both values.
     */
    public final void keyPressed(int keyCode) {
        if (currentCanvas != null) {
            currentCanvas.keyPressed(keyCode);
        } else {
            Log.print("Game.keyPressed:->currentCanvas null");
        }
        recordTouch(keyCode, keyCode);
    }

    public static void keyReleased(int keyCode) {
        if (currentCanvas != null) {
            currentCanvas.keyReleased(keyCode);
        } else {
            Log.print("Game.keyReleased:->currentCanvas null");
        }
    }
    
    /**
     * Key repeats are not passed on; swipes reach onKeyRepeated through handleSwipe instead.
     */
    public static void keyRepeated(int keyCode) {
        if (currentCanvas == null) {
            Log.print("Game.keyRepeated:->currentCanvas null");
        }
    }
    
    

    public static void pointerDragged(int pointerId, int x, int y) {
        if (currentCanvas != null) {
            currentCanvas.pointerDragged(x, y);
        } else {
            Log.print("Game.pointerDragged:->currentCanvas null");
        }
    }

    public final void pointerPressed(int pointerId, int x, int y) {
        if (currentCanvas != null) {
            currentCanvas.pointerPressed(pointerId, x, y);
        } else {
            Log.print("Game.pointerPressed:->currentCanvas null");
        }
        recordTouch(x, y);
    }


    public static void pointerReleased(int pointerId, int x, int y) {
        if (currentCanvas != null) {
            currentCanvas.pointerReleased(pointerId, x, y);
        } else {
            Log.print("Game.pointerReleased:->currentCanvas null");
        }
    }

    public static void handleSwipe(int direction) {
        if (currentCanvas != null) {
            currentCanvas.onKeyRepeated(direction);
        } else {
            Log.print("Game.handleSwipe:->currentCanvas null");
        }
    }

    public static void onBackKey() {
        if (currentCanvas != null) {
            currentCanvas.goBack();
        } else {
            Log.print("Game.onBackKey:->currentCanvas null");
        }
    }


    public static void commandAction(Command cmd) {
    	if (currentCanvas != null) {
            currentCanvas.commandAction(cmd);
    	} else {
    		Log.print("Game.commandAction:->currentCanvas null");
    	}

    }
    

    // Collects input values until enough are gathered to derive and store a UUID once
    private static void recordTouch(int x, int y) {
        if (!uuidStored) {
            touchHistory = touchHistory + x + y;
        }
        // More than 13 characters are needed. For example, presses at (120,45) and (30,200) give
        // 10 characters, and key 53 adds "5353" for 14, which builds the id.
        if (!uuidStored && touchHistory.length() > 13) {
            uuid = Button.buildSignedId(touchHistory);
            uuidStored = true;
            Storage.put("UUID", uuid);
        }
    }

    public static void flushHandlers() {    	
        GameFlow.init();
    }

}
