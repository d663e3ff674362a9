/*
 * Drives the menu screens of the running game as a player would: taps at positions read from each
 * screen's own fields, keys sent into GameCore, and GameCore.onBackKey for the phone's back key.
 * After each step it checks which screen GameCore.currentCanvas holds and reads the screen's
 * private state through Phone.field. Before every test, toMenu returns the game to the main page
 * of the main menu. The helpers tapImage, tapRow, hold and menuOn turn a field name into a tap, a
 * held key or a screen check. Two tests change shared state, the keypad cursor and the device's
 * pointer flag, and put it back in finally blocks so that later tests again run on a touch phone.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.com.renderedideas.platform.GameImage;
import game.com.renderedideas.platform.GameMIDlet;
import game.com.renderedideas.platform.Storage;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceImpl;

/**
 * The menu jobs (1 start, 2 main menu, 3 match settings, 15 help, 16 credits, 17 records, 18 the
 * quit question, 19 links) through GameCore and GameFlow as the MIDlet drives them. Buttons are
 * tapped where the screens' own layout puts them.
 */
public class FlowTest {

    @BeforeClass
    public static void startPhone() {
        // The game is started once for the class, and every test runs on that same instance.
        Phone.start();
    }

    /** Every test starts on the main page of the main menu. */
    @Before
    public void toMenu() {
        Phone.toMenu();
    }

    static int intField(Object owner, String name) {
        // The field's value is unboxed as an Integer, so a field of any other type fails with
        // ClassCastException.
        return ((Integer) Phone.field(owner, name)).intValue();
    }

    static boolean flag(Object owner, String name) {
        return ((Boolean) Phone.field(owner, name)).booleanValue();
    }

    /** The question the game thread waits on, once the display shows it. */
    static Alert waitForAlert() {
        Phone.waitUntil("the question", () -> GameMIDlet.instance.display.getCurrent() instanceof Alert);
        return (Alert) GameMIDlet.instance.display.getCurrent();
    }

    /** Taps the middle of an image drawn with its top-left corner at the position. */
    static void tapImage(GameScreen screen, String image, String position) {
        GameImage img = (GameImage) Phone.field(screen, image);
        Vector2 at = (Vector2) Phone.field(screen, position);
        // The tap lands at the top-left position plus half the image's size: an image of 40×30 at
        // (10,20) is tapped at (30,35).
        Phone.tap((int) at.x + img.getWidth() / 2, (int) at.y + img.getHeight() / 2);
    }

    /** Taps a MenuText row inside the band its hit test covers. */
    static void tapRow(GameScreen screen, String row) {
        // The tap goes at mid-width, 1 px below the row's top edge.
        Phone.tap(GameCore.screenWidth / 2, ((MenuText) Phone.field(screen, row)).y + 1);
    }

    /** Holds a key until the condition holds, as a player keeps a key down. */
    static void hold(int key, BooleanSupplier until) {
        // The press goes through the canvas's GameCore instance, while the release below uses the
        // static keyReleased.
        GameMIDlet.instance.gameCanvas.gameCore.keyPressed(key);
        try {
            Phone.waitUntil("key " + key, until);
        } finally {
            // The key is released even when the wait times out, so no key stays down for the tests
            // that follow.
            GameCore.keyReleased(key);
        }
    }

    /** Waits until the help screen shows the page, its slide done. */
    static void waitForPage(HelpScreen help, int page) {
        // Both slide flags must be false before the page number is read, or the page could still
        // be moving.
        Phone.waitUntil("help page " + page, () -> !flag(help, "isAnimatingForward") && !flag(help, "isAnimatingBack"));
        assertEquals(page, intField(help, "currentPage"));
        // Pages are numbered from 1 and the position array from 0; an x of 0 means that page has
        // come fully on screen.
        assertEquals(0f, ((Vector2[]) Phone.field(help, "pagePositions"))[page - 1].x, 0f);
    }

    static MainMenuScreen menuOn(int menuState) {
        // menuState 6 is the menu's main page and 5 is its More page, as the tests below use them.
        MainMenuScreen menu = (MainMenuScreen) Phone.waitFor(MainMenuScreen.class);
        assertEquals(menuState, intField(menu, "menuState"));
        return menu;
    }

    @Test
    public void splashHandsOverToTheMainMenuAfterThreeSeconds() {
        long start = System.currentTimeMillis();
        // After flushHandlers the current screen is the splash, whose logo image must already have
        // a width above zero.
        GameCore.flushHandlers();
        assertTrue(((GameImage) Phone.field(GameCore.currentCanvas, "logo")).getWidth() > 0);
        menuOn(6);
        // The main page must not appear any sooner than 3000 ms after the flush.
        assertTrue(System.currentTimeMillis() - start >= 3000);
    }

    @Test
    public void menuButtonsLeadToTheirScreensAndBackReturnsWhereTheFlowSays() {
        // Key 101 (left soft key) and the phone's back key (GameCore.onBackKey).
        String[] buttons = {"newMatchButton", "testSeriesButton", "viewTeamsButton", "recordButton"};
        Class[] screens = {MatchSettingsScreen.class, MatchSettingsScreen.class, TeamSelectScreen.class, RecordsScreen.class};
        // Each of the four screens is left twice, once with key 101 and once with the phone's back
        // key, and both times the main page must come back.
        for (int i = 0; i < buttons.length; i++) {
            Phone.tapInto(buttons[i], screens[i]);
            Phone.key(101);
            menuOn(6);
            Phone.tapInto(buttons[i], screens[i]);
            GameCore.onBackKey();
            menuOn(6);
        }
        Phone.tapInto("viewTeamsButton", TeamSelectScreen.class);
        Phone.tap((Button) Phone.field(GameCore.currentCanvas, "backAnchor"));
        menuOn(6);

        // The More page: Help's back on its first page returns to the More page, Credits' to the menu.
        MainMenuScreen menu = (MainMenuScreen) GameCore.currentCanvas;
        Phone.tap((Button) Phone.field(menu, "moreButton"));
        // The More page is the same MainMenuScreen object, with only its menuState changed to 5.
        assertSame(menu, menuOn(5));
        Phone.tapInto("helpButton", HelpScreen.class);
        Phone.key(101);
        menuOn(5);
        Phone.tapInto("helpButton", HelpScreen.class);
        GameCore.onBackKey();
        menuOn(5);
        Phone.tapInto("creditsButton", CreditsScene.class);
        Phone.key(101);
        // Credits' back lands on the main page, so More has to be tapped again before the next
        // button.
        Phone.tap((Button) Phone.field(menuOn(6), "moreButton"));
        Phone.tapInto("creditsButton", CreditsScene.class);
        GameCore.onBackKey();
        Phone.tap((Button) Phone.field(menuOn(6), "moreButton"));
        // Records opened from the More page returns to the main page, not to More.
        Phone.tapInto("recordButton", RecordsScreen.class);
        GameCore.onBackKey();
        Phone.tap((Button) Phone.field(menuOn(6), "moreButton"));
        Phone.tap((Button) Phone.field(GameCore.currentCanvas, "backButton"));
        menuOn(6);
    }

    /** Picks the first two rows as team and opponent and proceeds to the coin toss. */
    static void chooseTeams() {
        GameScreen teams = Phone.waitFor(TeamSelectScreen.class);
        MenuText[] rows = (MenuText[]) Phone.field(teams, "teamRows");
        // The team screen needs two different proceed buttons: proceedButtonAnchor after the first
        // pick, and proceedButtonAlt after the second, which leads to the coin toss.
        Phone.tap(GameCore.screenWidth / 2, rows[0].y + 1);
        Phone.tap((Button) Phone.field(teams, "proceedButtonAnchor"));
        Phone.tap(GameCore.screenWidth / 2, rows[1].y + 1);
        Phone.tapInto("proceedButtonAlt", CoinTossMenu.class);
    }

    @Test
    public void matchSetupScreensGoBackWhereTheFlowSays() {
        Phone.tapInto("newMatchButton", MatchSettingsScreen.class);
        Phone.tapInto("proceedButton", TeamSelectScreen.class);
        Phone.key(101);
        Phone.waitFor(MatchSettingsScreen.class);
        Phone.tapInto("proceedButton", TeamSelectScreen.class);
        GameCore.onBackKey();
        Phone.waitFor(MatchSettingsScreen.class);
        Phone.tapInto("proceedButton", TeamSelectScreen.class);
        chooseTeams();
        // Key 101 on the coin toss goes back to team selection, so the teams are picked again
        // before the back key is tried.
        Phone.key(101);
        chooseTeams();
        GameCore.onBackKey();
        Phone.waitFor(TeamSelectScreen.class);
        Phone.tapInto("backAnchor", MatchSettingsScreen.class);
        Phone.tapInto("backButton", MainMenuScreen.class);
    }

    @Test
    public void keypadCursorReachesAButtonAndFirePressesIt() {
        // As GameFlow.init does on a phone without touch.
        SelectorCursor.init();
        try {
            Button viewTeams = (Button) Phone.field(GameCore.currentCanvas, "viewTeamsButton");
            // Key 116 is held until the cursor's x reaches the button's posX or less, then key 105
            // until its y does; key 103 then presses the button under the cursor.
            hold(116, () -> SelectorCursor.cursorPos.x <= viewTeams.posX);
            hold(105, () -> SelectorCursor.cursorPos.y <= viewTeams.posY);
            Phone.key(103);
            Phone.waitFor(TeamSelectScreen.class);
        } finally {
            // cursorPos is cleared even if the test fails, so later tests run without the keypad
            // cursor.
            SelectorCursor.cursorPos = null;
        }
    }

    @Test
    public void aKeyWhoseHandlerThrowsEndsOnlyItsOwnEventAndTheNextTapStillReachesTheGame() {
        // As the phone's runtime hands on input: through the display, on its event thread. Fire
        // on a touch phone's menu reads the keypad cursor, which GameFlow sets up only without touch.
        DisplayAccess phone = MIDletBridge.getMIDletAccess(GameMIDlet.instance).getDisplayAccess();
        // Asks the canvas for the key code it maps to the FIRE game action, rather than assuming a
        // fixed code.
        int fire = GameMIDlet.instance.gameCanvas.getKeyCode(Canvas.FIRE);
        phone.keyPressed(fire);
        phone.keyReleased(fire);
        Button newMatch = (Button) Phone.field(GameCore.currentCanvas, "newMatchButton");
        // The pointer press and release are sent at the button's posX and posY, through the same
        // display access as the key before them.
        phone.pointerPressed(newMatch.posX, newMatch.posY);
        phone.pointerReleased(newMatch.posX, newMatch.posY);
        Phone.waitFor(MatchSettingsScreen.class);
    }

    @Test
    public void backQuitAndThePhoneBackAskToQuitAndNoStays() {
        MainMenuScreen menu = (MainMenuScreen) GameCore.currentCanvas;
        // The same quit question is reached in three ways: key 101, the quit button, and the
        // phone's back key.
        Runnable[] asks = {() -> Phone.key(101), () -> Phone.tap((Button) Phone.field(menu, "quitButton")), GameCore::onBackKey};
        for (Runnable ask : asks) {
            ask.run();
            Alert alert = waitForAlert();
            assertEquals("Do you want to quit?", alert.getString());
            GameMIDlet.instance.commandAction(new Command("No", Command.CANCEL, 1), alert);
            // The test waits until the canvas is showing again and exitRequested is clear, so that
            // the next way of asking starts from a fresh state.
            Phone.waitUntil("the game back", () -> GameMIDlet.instance.display.getCurrent() == GameMIDlet.instance.gameCanvas
                    && !flag(menu, "exitRequested"));
            assertSame(menu, GameCore.currentCanvas);
        }
    }

    @Test
    public void matchSettingsChangeAndMusicAndSoundPersist() {
        GameScreen settings = Phone.tapInto("newMatchButton", MatchSettingsScreen.class);
        // One tap on each row changes its option. From the state toMenu leaves, the test expects
        // 10 overs, difficulty index 2 and Score.overs of 3.
        tapRow(settings, "oversOption");
        assertEquals(10, GameFlow.volume);
        boolean kits = GameFlow.dimmed;
        tapRow(settings, "kitsOption");
        assertEquals(!kits, GameFlow.dimmed);
        tapRow(settings, "levelOption");
        assertEquals(2, MatchSettingsScreen.difficultyIndex);
        assertEquals(3, Score.overs);
        boolean music = GameFlow.musicEnabled;
        boolean sound = GameFlow.soundEnabled;
        tapRow(settings, "musicOption");
        tapRow(settings, "soundOption");
        assertEquals(!music, GameFlow.musicEnabled);
        assertEquals(!sound, GameFlow.soundEnabled);
        // Written to the record store, and read from it when the game starts.
        PreferenceStore rms = new PreferenceStore(Storage.STORE_NAME);
        assertEquals("" + !music, rms.get("musicStorageValue"));
        assertEquals("" + !sound, rms.get("soundStorageValue"));
        // Putting the old values back in the statics means that only a read from the store can
        // restore the new ones after flushHandlers.
        GameFlow.musicEnabled = music;
        GameFlow.soundEnabled = sound;
        GameCore.flushHandlers();
        assertEquals(!music, GameFlow.musicEnabled);
        assertEquals(!sound, GameFlow.soundEnabled);
        // Going back to the logo state makes the flow run on to the main menu, which the Test
        // Series tap then needs.
        GameFlow.switchScreen(GameConstants.STATE_LOGO);

        // Test Series counts innings instead of overs.
        settings = Phone.tapInto("testSeriesButton", MatchSettingsScreen.class);
        // Test Series starts with gameMode 1, and one tap on the innings row makes it 2.
        assertEquals(1, GameFlow.gameMode);
        tapRow(settings, "inningsOption");
        assertEquals(2, GameFlow.gameMode);
        Phone.tapInto("proceedButton", TeamSelectScreen.class);
        assertTrue(MatchSettingsScreen.proceedPressed);
    }

    @Test
    public void helpPagesTurnByButtonsAndSwipesAndLeaveForTheMorePage() {
        Phone.tap((Button) Phone.field(GameCore.currentCanvas, "moreButton"));
        HelpScreen help = (HelpScreen) Phone.tapInto("helpButton", HelpScreen.class);
        // After each turn the test waits, because pages slide in rather than switching at once.
        tapImage(help, "forwardButton", "forwardButtonPosition");
        waitForPage(help, 2);
        tapImage(help, "backButton", "backButtonPosition");
        waitForPage(help, 1);
        // Swipe 118 turns help forward from page 1, and the same swipe on page 2 leaves help for
        // the More page.
        GameCore.handleSwipe(118);
        waitForPage(help, 2);
        GameCore.handleSwipe(118);
        menuOn(5);
    }

    @Test
    public void helpPagesTurnBySoftKeysOnAKeypadPhone() throws Exception {
        // The emulated phone stops reporting pointer events, as a keypad phone.
        Field touch = DeviceImpl.class.getDeclaredField("hasPointerEvents");
        touch.setAccessible(true);
        touch.setBoolean(DeviceFactory.getDevice(), false);
        try {
            assertFalse(GameMIDlet.instance.isTouchSupported());
            Phone.tap((Button) Phone.field(GameCore.currentCanvas, "moreButton"));
            HelpScreen help = (HelpScreen) Phone.tapInto("helpButton", HelpScreen.class);
            // With no touch, key 102 turns forward, key 101 turns back, and key 101 on page 1
            // leaves for the More page.
            Phone.key(102);
            waitForPage(help, 2);
            Phone.key(101);
            waitForPage(help, 1);
            Phone.key(101);
            menuOn(5);
        } finally {
            touch.setBoolean(DeviceFactory.getDevice(), true);
        }
    }

    @Test
    public void creditsScrollFollowADragShowEveryLineAndGoBack() {
        Phone.tap((Button) Phone.field(GameCore.currentCanvas, "moreButton"));
        CreditsScene credits = (CreditsScene) Phone.tapInto("creditsButton", CreditsScene.class);
        MenuList list = (MenuList) Phone.field(credits, "creditsList");
        // The list's y is taken before scrolling starts, since scrolling up makes y smaller.
        float top = list.getY();
        Phone.waitUntil("scrolling up", () -> list.getY() < top - 5);
        // A drag down pushes the list down by the drag; the finger held still, it scrolls up again.
        GameMIDlet.instance.gameCanvas.gameCore.pointerPressed(0, 120, 100);
        float before = list.getY();
        GameCore.pointerDragged(0, 120, 120);
        GameCore.pointerDragged(0, 120, 140);
        Phone.waitUntil("dragged down", () -> list.getY() > before + 30);
        float dragged = list.getY();
        // The list must follow the drag by more than 30 px but less than 40, roughly the length of
        // the drag and no more.
        assertTrue("moved " + (dragged - before), dragged < before + 40);
        Phone.waitUntil("scrolling up again", () -> list.getY() < dragged - 5);
        GameCore.pointerReleased(0, 120, 140);
        // Key 8 turns the scroll back; key 2 (pressed five times) speeds it up, and the list's last
        // line comes on screen before the list starts again from the bottom.
        GameMIDlet.instance.gameCanvas.gameCore.keyPressed(111);
        // A negative scrollSpeed after key 111 means the scroll has turned back.
        assertTrue((Float) Phone.field(credits, "scrollSpeed") < 0);
        GameCore.keyReleased(111);
        // These one-element arrays let the lambda below keep values from one poll to the next.
        float[] last = {list.getY()};
        float[] lowestBottom = {Float.MAX_VALUE};
        // Four presses here plus the held press below make five presses of key 105.
        for (int i = 0; i < 4; i++) {
            GameMIDlet.instance.gameCanvas.gameCore.keyPressed(105);
        }
        // The condition becomes true only when y grows, which means the list has started again
        // from the bottom. Until then, the smallest getHeight seen is kept and must end up below
        // screenHeight.
        hold(105, () -> {
            lowestBottom[0] = Math.min(lowestBottom[0], list.getHeight());
            boolean again = list.getY() > last[0];
            last[0] = list.getY();
            return again;
        });
        assertTrue("list bottom at best " + lowestBottom[0], lowestBottom[0] < GameCore.screenHeight);
        tapImage(credits, "backButton", "backButtonPos");
        menuOn(6);
    }

    @Test
    public void recordsOpenTablesAndTriviaAndBackClimbsOneLevelAtATime() {
        RecordsScreen records = (RecordsScreen) Phone.tapInto("recordButton", RecordsScreen.class);
        // Each tap opens one level deeper: the Test tables, then a table whose second detail line
        // is checked.
        tapRow(records, "testButton");
        assertTrue(flag(records, "testSelected"));
        tapRow(records, "highestTeamScoreButton");
        assertTrue(flag(records, "highestTeamScoreShown"));
        assertEquals("Sri Lanka     952/6d   3.51   India", ((MenuText) Phone.field(records, "detailLineTwo")).text);
        // Each back step climbs one level: the button closes the table but keeps Test selected,
        // and key 101 then clears Test.
        Phone.tap((Button) Phone.field(records, "backButton"));
        assertFalse(flag(records, "highestTeamScoreShown"));
        assertTrue(flag(records, "testSelected"));
        Phone.key(101);
        assertFalse(flag(records, "testSelected"));
        tapRow(records, "funnyPartTwoButton");
        tapRow(records, "sixesButton");
        assertEquals("Don Bradman has hit  ", ((MenuText) Phone.field(records, "detailLineOne")).text);
        // Two phone back steps climb from the trivia detail out of funnyPartTwo, and the back
        // button then returns to the main page.
        GameCore.onBackKey();
        GameCore.onBackKey();
        assertFalse(flag(records, "funnyPartTwoSelected"));
        Phone.tap((Button) Phone.field(records, "backButton"));
        menuOn(6);
    }

    @Test
    public void linksAskThePhoneForTheirPagesAndTheGameGoesOn() {
        final List<String> asked = new ArrayList<String>();
        // The listener keeps the text after the last space of each "MIDlet requests" message,
        // which is the address asked for. It locks the list because the messages can come on
        // another thread.
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable t) {
                if (text.startsWith("MIDlet requests")) {
                    synchronized (asked) {
                        asked.add(text.substring(text.lastIndexOf(' ') + 1));
                    }
                }
            }
        });
        MainMenuScreen menu = (MainMenuScreen) GameCore.currentCanvas;
        // Five buttons are tapped, but moreButton only opens the More page, so four requests are
        // expected.
        for (String link : new String[] {"facebookButton", "twitterButton", "googleButton", "moreButton", "moreGamesButton"}) {
            Phone.tap((Button) Phone.field(menu, link));
        }
        Phone.waitUntil("four requests", () -> {
            synchronized (asked) {
                return asked.size() == 4;
            }
        });
        synchronized (asked) {
            // The requests are compared as sets because they can arrive in any order.
            assertEquals(new HashSet<String>(Arrays.asList("http://www.facebook.com/ExampleStudio", "https://twitter.com/ExampleStudio",
                    "https://plus.google.com/100000000000000000000", "http://www.studio.example/moreapps.php")), new HashSet<String>(asked));
        }
        // MicroEmulator answers false: the game neither ends nor leaves its screen.
        assertSame(GameMIDlet.instance, MIDletBridge.getCurrentMIDlet());
        // The menu object is still current, now on its More page because of the moreButton tap,
        // and Help still opens from there.
        assertSame(menu, menuOn(5));
        Phone.tapInto("helpButton", HelpScreen.class);
    }
}
