/*
 * Feeds the device services that GameMIDlet starts with events shaped the way the phone would send
 * them, then reads the game's static state back. The services are touch and gestures from the
 * com.nokia.mid.ui packages, acceleration through javax.microedition.sensor, the backlight through
 * DeviceControl, and purchases through NPayManager. All tests share the one game that Phone.start
 * brings up. Only the swipe test plays to the batting screen first, through startBatting, so that
 * its drags and touches reach the batsman and the HUD. The game reacts on threads of its own, so
 * checks that cannot be read at once poll with short sleeps.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nokia.mid.ui.DeviceControl;
import com.nokia.mid.ui.gestures.GestureEvent;
import com.nokia.mid.ui.gestures.GestureInteractiveZone;
import com.nokia.mid.ui.gestures.GestureRegistrationManager;
import com.nokia.mid.ui.multipointtouch.MultipointTouch;

import game.com.nokia.payment.NPayManager;
import game.com.renderedideas.platform.GameMIDlet;
import game.com.renderedideas.platform.Storage;

import java.util.Map;

import javax.microedition.sensor.ChannelInfo;
import javax.microedition.sensor.Data;
import javax.microedition.sensor.MeasurementRange;
import javax.microedition.sensor.SensorInfo;
import javax.microedition.sensor.SensorManager;

import org.junit.BeforeClass;
import org.junit.Test;

/** The device parts GameMIDlet starts, each fed through its stand-in as the phone would feed it. */
public class DeviceTest {

    /**
     * Runs once for the class, so any state one test leaves, such as a stored purchase or the
     * current screen, is still there for the next.
     */
    @BeforeClass
    public static void startPhone() {
        Phone.start();
    }

    @Test
    public void swipesAndMultipointTouchReachTheBatsman() throws Exception {
        // This ends on control selection (screenState 304), which is the screen the second
        // finger's touch below answers.
        startBatting();
        // A second finger picks Swipe Control, which registers the game for drag gestures.
        touch(1, 1, MenuAssets.swipeButton.posX, MenuAssets.swipeButton.posY);
        assertEquals(301, GameState.screenState);
        // The batsman's animation index is 10 higher when he faces right, so every expected index
        // is counted from this stance.
        int stance = Batsman.facingRight ? 10 : 0;
        drag(10, 0);
        // A 10 px drag must leave the index exactly at the stance value.
        assertEquals("a drag of 10 px is no swipe", stance, GameManager.world.animation.animationIndex);
        // Mostly rightwards: swipe 119, the right shot (3).
        drag(30, -12);
        assertEquals(stance + 3, GameManager.world.animation.animationIndex);
        // A press, a drag and the release: the drag makes it no tap, and the release ends it.
        HudControls hud = GameState.instance.bowlerInput;
        touch(1, 1, 120, 200);
        touch(1, 3, 120, 230);
        // State 1 (press) followed by state 3 (move) leaves the counter at 2, and state 2
        // (release) brings it back to 0.
        assertEquals(2, hud.tabCounter);
        touch(1, 2, 120, 230);
        assertEquals(0, hud.tabCounter);
    }

    @Test
    public void accelerometerSamplesReachGameMIDlet() {
        // The test takes the first sensor that findSensors returns for the "acceleration"
        // quantity, with no location given.
        SensorInfo sensor = SensorManager.findSensors("acceleration", null)[0];
        // Channel type 1 carries double samples with a range of -20 to 20, and assertAccel expects
        // those bounds to reach accelMin and accelMax.
        ChannelInfo doubles = new ChannelInfo(1, new MeasurementRange[] {new MeasurementRange(-20, 20)});
        // The game opens the sensor on a thread of its own as it starts: deliver until it listens.
        for (int i = 0; i < 100 && GameMIDlet.instance.accelY != -2.5; i++) {
            sensor.deliver(new Data[] {new Data(doubles, new double[] {1.5}),
                    new Data(doubles, new double[] {-2.5}), new Data(doubles, new double[] {9.5})});
            Button.sleep(50);
        }
        assertAccel(1.5, -2.5, 9.5, -20, 20);
        // The second delivery uses channel type 2 with int samples and a range of -512 to 511, and
        // the MIDlet must take up both the values and the new bounds.
        ChannelInfo ints = new ChannelInfo(2, new MeasurementRange[] {new MeasurementRange(-512, 511)});
        sensor.deliver(new Data[] {new Data(ints, new int[] {3}), new Data(ints, new int[] {-4}),
                new Data(ints, new int[] {5})});
        assertAccel(3, -4, 5, -512, 511);
    }

    @Test
    public void backlightIsSetOnAtStartAndAgainEachPeriod() {
        // Waits for the level of 100 that is set as the game starts.
        waitForLights(100);
        // Dropping the lights to 0 means that only the keeper can bring them back to 100.
        DeviceControl.setLights(0, 0);
        // Ends the keeper's 10 s sleep now, as its period would end it.
        keeperThread().interrupt();
        waitForLights(100);
    }

    @Test
    public void onlyAPaidPurchaseSetsIapAndTheStoredOneMustBeTheGamesOwn() throws Exception {
        // This expects that no purchase has been stored before this test runs.
        assertFalse(GameMIDlet.iap);
        GameMIDlet.instance.purchaseService.purchase();
        // After each purchase() call, the store's result code is given to completePurchase: 1 must
        // leave iap false and 0 must set it.
        NPayManager.completePurchase(1);
        assertFalse("the store answered unpaid", GameMIDlet.iap);
        GameMIDlet.instance.purchaseService.purchase();
        NPayManager.completePurchase(0);
        assertTrue(GameMIDlet.iap);
        // A restart reads the stored purchase.
        GameMIDlet.iap = false;
        // create reads iap_status back from storage, as a restart does.
        PurchaseService.create();
        assertTrue(GameMIDlet.iap);
        // A "0" appended to the stored value stops it matching what the game itself wrote, so
        // create must leave iap false.
        Storage.write("iap_status", Storage.read("iap_status") + "0");
        GameMIDlet.iap = false;
        PurchaseService.create();
        assertFalse("tampered iap_status", GameMIDlet.iap);
    }

    /**
     * Plays from the main menu to the batting screen's control selection: a new match, the first
     * two teams, the won toss's Bat (set directly, as the toss is chance), the first two openers.
     */
    private static void startBatting() throws Exception {
        // Restarting from the logo state lets the flow run on to the main menu.
        GameFlow.switchScreen(GameConstants.STATE_LOGO);
        Phone.tap((Button) Phone.field(Phone.waitFor(MainMenuScreen.class), "newMatchButton"));
        Phone.waitFor(MatchSettingsScreen.class);
        // Key 102 moves on each time: from match settings to team selection, past each team pick,
        // and then to the coin toss.
        Phone.key(102);
        GameScreen teams = Phone.waitFor(TeamSelectScreen.class);
        tapRow(teams, "teamRows", 0);
        Phone.key(102);
        tapRow(teams, "teamRows", 1);
        Phone.key(102);
        Phone.waitFor(CoinTossMenu.class);
        // With tossPending cleared and the score state switched to, the toss is skipped and the
        // openers' selection comes up.
        CoinTossScreen.tossPending = false;
        GameFlow.switchScreen(GameConstants.STATE_SCORE);
        GameScreen openers = Phone.waitFor(BatsmanSelectionScreen.class);
        tapRow(openers, "nameLabels", 0);
        tapRow(openers, "nameLabels", 1);
        // Phone.field returns boxed values, so they are compared with equals; the wait lasts at
        // most 100 × 50 ms.
        for (int i = 0; i < 100 && !Phone.field(openers, "STATE_CONFIRM").equals(Phone.field(openers, "currentState")); i++) {
            Button.sleep(50);
        }
        // Key 101 answers the confirmation, and play opens on control selection, 304.
        Phone.key(101);
        Phone.waitFor(GameState.class);
        assertEquals(304, GameState.screenState);
    }

    private static void tapRow(GameScreen screen, String rows, int index) throws Exception {
        // The tap lands at mid-width, 2 px below the row's top, which is inside the row's hit
        // band.
        Phone.tap(GameCore.screenWidth / 2, ((MenuText[]) Phone.field(screen, rows))[index].y + 2);
    }

    private static void touch(int pointer, int state, int x, int y) {
        // Each call sends one pointer: the arrays hold its id, its state, its x and its y.
        MultipointTouch.getInstance().deliver(new int[] {pointer}, new int[] {state}, new int[] {x}, new int[] {y});
    }

    private static void drag(int dx, int dy) {
        // The drag goes to the game's canvas as a GESTURE_DRAG event carrying dx and dy.
        GestureRegistrationManager.deliver(GameMIDlet.instance.gameCanvas,
                new GestureEvent(GestureInteractiveZone.GESTURE_DRAG, dx, dy));
    }

    private static void assertAccel(double x, double y, double z, double min, double max) {
        GameMIDlet midlet = GameMIDlet.instance;
        // The delta is 0, so each value must come through exactly as it was delivered.
        assertEquals(x, midlet.accelX, 0);
        assertEquals(y, midlet.accelY, 0);
        assertEquals(z, midlet.accelZ, 0);
        assertEquals(min, midlet.accelMin, 0);
        assertEquals(max, midlet.accelMax, 0);
    }

    private static void waitForLights(int level) {
        // Polls for at most 100 × 50 ms before the final assert reports the level it found.
        for (int i = 0; i < 100 && DeviceControl.getLights(0) != level; i++) {
            Button.sleep(50);
        }
        assertEquals(level, DeviceControl.getLights(0));
    }

    /** The thread running BacklightKeeper's loop. */
    private static Thread keeperThread() {
        // Returns the first thread that has any frame of BacklightKeeper anywhere on its stack.
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().equals(BacklightKeeper.class.getName())) {
                    return thread.getKey();
                }
            }
        }
        throw new AssertionError("no backlight keeper running");
    }
}
