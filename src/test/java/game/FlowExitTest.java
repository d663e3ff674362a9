package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import game.com.renderedideas.platform.GameMIDlet;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** Job 18: quitting after Yes ends the MIDlet (a class of its own, as the game does not come back). */
public class FlowExitTest {

    @BeforeClass
    public static void startPhone() {
        Phone.start();
        Phone.waitFor(MainMenuScreen.class);
    }

    @Test
    public void quitAfterYesShowsTheExitScreenAndEndsTheMidlet() throws Exception {
        // The MIDlet is kept so the test can see the emulator move away from it.
        GameMIDlet midlet = GameMIDlet.instance;
        Phone.tap((Button) Phone.field(GameCore.currentCanvas, "quitButton"));
        Alert alert = FlowTest.waitForAlert();
        assertEquals("Do you want to quit?", alert.getString());
        midlet.commandAction(new Command("Yes", Command.OK, 1), alert);
        // The exit screen ends the game on its first update; the emulator then starts its launcher.
        for (int i = 0; i < 200 && MIDletBridge.getCurrentMIDlet() == midlet; i++) {
            Thread.sleep(50);
        }
        // AdScreen is the exit screen.
        assertTrue(GameCore.currentCanvas instanceof AdScreen);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
