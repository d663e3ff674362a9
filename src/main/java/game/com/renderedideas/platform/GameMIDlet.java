package game.com.renderedideas.platform;

import game.Button;
import game.DeviceController;
import game.GameCore;
import game.GestureHandler;
import game.MultiTouchSupport;
import game.PreferenceStore;
import game.PurchaseService;
import game.SensorSource;

import java.util.Random;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the phone starts. It shows the game canvas, makes GameCore and drives it from a
 * thread of its own, about 30 updates a second.
 */
public class GameMIDlet extends MIDlet implements CommandListener, Runnable {

    public static GameMIDlet instance;
    /** Set once the in-app purchase is made. */
    public static boolean iap;

    public Display display;
    public Random random = new Random();
    public GameCanvas gameCanvas;
    /** The in-app purchase, if the phone has the billing library; null otherwise. */
    public PurchaseService purchaseService;

    /** The last accelerometer sample: x, y, z and the sensor's range. */
    public double accelX, accelY, accelZ, accelMin, accelMax;

    private Thread loop;
    private SensorSource sensor;
    private DeviceController backlight;
    /**
     * Written by destroyApp on the platform's thread and read by the loop thread, so volatile
     * makes the stop visible.
     */
    private volatile boolean running;
    private Alert dialog;
    private Boolean answer;
    private Form feedbackForm;
    private TextField feedbackText;

    public GameMIDlet() {
        // The static instance lets other code, such as AdScreen, reach the MIDlet.
        instance = this;
        display = Display.getDisplay(this);
    }

    protected void startApp() {
        // startApp runs again after a pause; an existing canvas means only resume, so the game is
        // not rebuilt.
        if (gameCanvas != null) {
            GameCore.resume();
            return;
        }
        gameCanvas = new GameCanvas();
        display.setCurrent(gameCanvas);
        // Until gameCore is set, key and pointer presses fail inside the canvas's catch and are
        // only logged.
        gameCanvas.gameCore = new GameCore();
        GameCore.flushHandlers();
        // Each device part starts if the phone has its API; the game goes on without the others.
        // Gestures start and stop with the screens that use them; the in-app purchase checks the
        // stored purchase as it starts.
        MultiTouchSupport.initialize();
        try {
            sensor = SensorSource.createSensor();
            sensor.startListening();
        } catch (ClassNotFoundException e) {
            Log.print("No sensor API");
        }
        try {
            backlight = DeviceController.create();
            backlight.start2();
        } catch (ClassNotFoundException e) {
            Log.print("No DeviceControl API");
        }
        try {
            purchaseService = PurchaseService.create();
        } catch (ClassNotFoundException e) {
            Log.print("No IAP");
        }
        // The loop thread starts last, so its first update sees every part set up.
        running = true;
        loop = new Thread(this);
        loop.start();
    }

    public void run() {
        while (running) {
            long start = System.currentTimeMillis();
            GameCore.update();
            gameCanvas.repaint();
            gameCanvas.serviceRepaints();
            // The frame budget is 33 ms; a 20 ms frame sleeps 13, one over 33 ms goes straight on.
            long left = 33 - (System.currentTimeMillis() - start);
            if (left > 0) {
                Button.sleep((int) left);
            }
        }
    }

    protected void pauseApp() {
        GameCore.pause();
    }

    protected void destroyApp(boolean unconditional) {
        // Clearing running ends the loop after its current frame; this does not wait for the
        // thread.
        running = false;
        disableGestures();
        if (MultiTouchSupport.instance != null) {
            MultiTouchSupport.instance.processTouches();
        }
        if (sensor != null) {
            sensor.stopListening();
        }
        if (backlight != null) {
            backlight.stop();
        }
    }

    public void exit() {
        destroyApp(true);
        // destroyApp is called first because notifyDestroyed does not call it.
        notifyDestroyed();
    }

    public int getWidth() {
        return gameCanvas.getWidth();
    }

    public int getHeight() {
        return gameCanvas.getHeight();
    }

    public boolean isTouchSupported() {
        return gameCanvas.hasPointerEvents();
    }

    public void enableGestures() {
        GestureHandler.initialize();
    }

    public void disableGestures() {
        if (GestureHandler.instance != null) {
            GestureHandler.instance.onGesture();
        }
    }

    /**
     * Asks the question and waits until the player answers; true for Yes. The game stands still
     * meanwhile, as this is called on the game's own thread.
     */
    public boolean showYesNoDialog(String title, String message) {
        Alert alert = new Alert(title, message, null, AlertType.CONFIRMATION);
        // Adding commands removes the alert's default dismiss command, so only Yes or No closes
        // it.
        alert.setTimeout(Alert.FOREVER);
        alert.addCommand(new Command("Yes", Command.OK, 1));
        alert.addCommand(new Command("No", Command.CANCEL, 1));
        alert.setCommandListener(this);
        // answer and dialog are set under the lock commandAction takes, so a reply cannot slip in
        // between setting and waiting.
        synchronized (this) {
            answer = null;
            dialog = alert;
            display.setCurrent(alert);
            // The loop guards against waking with no answer yet; an interrupt stops waiting, and a
            // null answer returns false.
            while (answer == null) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    break;
                }
            }
            dialog = null;
        }
        display.setCurrent(gameCanvas);
        return answer != null && answer.booleanValue();
    }

    /**
     * Lets the player write feedback; Send posts it to the address the application property
     * Feedback-URL names.
     */
    public void showFeedbackForm() {
        feedbackForm = new Form("Feedback");
        feedbackText = new TextField("Your feedback", "", 500, TextField.ANY);
        feedbackForm.append(feedbackText);
        feedbackForm.addCommand(new Command("Send", Command.OK, 1));
        feedbackForm.addCommand(new Command("Back", Command.BACK, 1));
        feedbackForm.setCommandListener(this);
        display.setCurrent(feedbackForm);
    }

    public void dataReceived(double x, double y, double z, double min, double max) {
        accelX = x;
        accelY = y;
        accelZ = z;
        accelMin = min;
        accelMax = max;
    }

    public void commandAction(Command c, Displayable d) {
        // A reply to the open dialog wakes the waiting game thread and goes no further.
        if (d == dialog) {
            synchronized (this) {
                answer = c.getCommandType() == Command.OK ? Boolean.TRUE : Boolean.FALSE;
                notifyAll();
            }
            return;
        }
        if (d == feedbackForm && c.getCommandType() == Command.OK) {
            final String url = getAppProperty("Feedback-URL");
            final String body = "feedback=" + PreferenceStore.urlEncode(feedbackText.getString(), "UTF-8");
            // The post runs on its own thread, so the command handler does not wait for it.
            new Thread() {
                public void run() {
                    Log.print("Feedback sent: " + Button.fetchText(url, body));
                }
            }.start();
        }
        // Any command from another screen, Send and Back included, returns to the canvas.
        if (d == gameCanvas) {
            GameCore.commandAction(c);
        } else {
            display.setCurrent(gameCanvas);
        }
    }
}
