package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.com.renderedideas.platform.GameImage;
import game.com.renderedideas.platform.GameMIDlet;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The player's innings (job 9), played with the keypad keys, or the HUD's buttons by touch, through
 * GameCore as the MIDlet drives it: deliveries are bowled by the game's own code and the shot key is
 * held when the ball reaches the bat. Which delivery comes next is the game's random draw; a test picks it the way a player
 * can, by pausing before the ball and resuming, which draws it again, with the game's random
 * seeded until the draw is the one the test needs.
 */
public class BattingTest {

    /**
     * These are the key codes GameCore takes: the four directions, loft (fire), run, and back (the
     * left soft key, which pauses).
     */
    static final int UP = 114, DOWN = 115, LEFT = 116, RIGHT = 117, LOFT = 103, RUN = 110, BACK = 101;

    @BeforeClass
    public static void startPhone() {
        Phone.start();
    }

    /** Every test bats from the first ball of a New Match, toss won and batting first. */
    @Before
    public void toCrease() {
        // touch is static, so it is reset before each test and cannot carry over from an earlier
        // one.
        touch = false;
        new MatchFlowTest().toMenu();
        CoinTossMenu menu = MatchFlowTest.toToss("newMatchButton", false);
        Phone.tap(MatchFlowTest.toss(menu, true).batButton);
        MatchFlowTest.openers();
        // The control selection screen (304) comes first; Buttons picks the keypad controls and
        // starts play (301).
        Phone.waitUntil("control selection", () -> GameState.screenState == 304);
        Phone.tap(MenuAssets.buttonsButton);
        Phone.waitUntil("play", () -> GameState.screenState == 301);
    }

    /** With touch, the HUD's buttons are tapped instead of the keys pressed. */
    static boolean touch;

    static void hold(int key) {
        // Keys with no HUD button, such as BACK, are always pressed, even with touch.
        String button = key == UP ? "up" : key == DOWN ? "down" : key == LEFT ? "left" : key == RIGHT ? "right" : key == LOFT ? "loft" : key == RUN ? "run" : null;
        if (touch && button != null) {
            Object hud = Phone.field(GameCore.currentCanvas, "bowlerInput");
            Vector2 at = (Vector2) Phone.field(hud, button + "Pos");
            GameImage image = (GameImage) Phone.field(hud, button + "Image");
            // This taps the middle of the button's image, whose top-left corner is at its Pos.
            Phone.tap((int) at.x + image.getWidth() / 2, (int) at.y + image.getHeight() / 2);
            return;
        }
        GameMIDlet.instance.gameCanvas.gameCore.keyPressed(key);
        // As long as a finger is on a key: the batsman reads it on the next update.
        Button.sleep(80);
        GameCore.keyReleased(key);
    }

    /** Waits up to thirty seconds: a ball in the field can take long to come back. */
    static void waitUntil(String what, BooleanSupplier done) {
        Phone.waitUntil(what, 30, done);
    }

    /** The batsman waits for the bowler: a new delivery has been drawn and not yet bowled. */
    static boolean waiting() {
        // The sixth ball's count ends the over on the next update.
        return GameCore.currentCanvas instanceof GameState && GameState.screenState == 301 && GameModeManager.mode == 1
                && Score.ballsThisOver < 6;
    }

    /**
     * Pauses before the ball and resumes until the game draws a delivery that the test wants, then
     * lets the bowler run in at once.
     */
    static void nextBall(BooleanSupplier wanted) {
        nextBall(1, wanted);
    }

    static void nextBall(long first, BooleanSupplier wanted) {
        if (GameState.screenState == 303) {
            // The over summary: a tap starts the next over.
            Phone.tap(GameCore.screenWidth / 2, GameCore.screenHeight / 2);
        }
        // Before this wait ends, the previous delivery's updates may still be running.
        waitUntil("the next ball", BattingTest::waiting);
        // The first pass always pauses and reseeds, so even a delivery that already fits comes
        // from a known seed. Seeds count up from first, so each run draws the same deliveries.
        for (long seed = first; seed == first || !wanted.getAsBoolean(); seed++) {
            hold(BACK);
            waitUntil("pause", () -> GameState.screenState == 302);
            // The seed is set while the game is paused, before resume draws the delivery again.
            GameMIDlet.instance.random.setSeed(seed);
            Phone.tap(MenuAssets.resumeButton);
            waitUntil("resume", BattingTest::waiting);
        }
        // Moving modeStartTime 4000 ms back makes the bowler run in on the next update instead of
        // after the wait.
        GameModeManager logic = (GameModeManager) Phone.field(GameCore.currentCanvas, "gameLogic");
        try {
            java.lang.reflect.Field start = GameModeManager.class.getDeclaredField("modeStartTime");
            start.setAccessible(true);
            // The four seconds of the bowler's wait have passed.
            start.setLong(logic, System.currentTimeMillis() - 4000);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static boolean legal(int type) {
        // A no-ball never counts as legal, even when it is of the wanted type.
        return !Flags.isNoBall && Flags.ballType == type;
    }

    static Ball ball() {
        return GameManager.player;
    }

    /**
     * Plays the shot key (or none with 0) as the ball reaches the bat, lofted or not, and presses
     * run the given number of times once it is in the field; returns when the delivery is over.
     */
    static void play(int shot, boolean loft, int runs) {
        if (loft) {
            hold(LOFT);
        }
        waitUntil("bowled", () -> GameModeManager.mode == 2);
        if (shot != 0) {
            // The shot key is held once the ball is within 8 px of GameManager.world along x, so
            // it is read as the ball reaches the bat.
            waitUntil("ball at the bat", () -> Flags.hasStarted && Math.abs(ball().position.x - GameManager.world.position.x) < 8);
            hold(shot);
            waitUntil("struck", () -> GameModeManager.mode != 2);
        }
        // Each press of run makes the batsmen cross once; the ball's return ends the delivery.
        int pressed = 0;
        // These are reset for each delivery. The loop ORs in what each poll sees, because a flag
        // or a popup may last only a few updates.
        stumpsHit = keeperHeld = outPopup = false;
        // The delivery has 60 s to end; past that the test fails instead of hanging.
        long end = System.currentTimeMillis() + 60000;
        while (!over()) {
            assertTrue("no end of the delivery", System.currentTimeMillis() < end);
            stumpsHit |= GameScreen3.levelComplete;
            keeperHeld |= Ball2.hasScored;
            outPopup |= OutAnimation.isPlaying;
            // Run is pressed only in mode 4, and only while Input.swingPressed is clear, so each
            // press is taken as a press of its own.
            if (pressed < runs && GameModeManager.mode == 4 && !Input.swingPressed) {
                if (touch && pressed == 0) {
                    // While the batsmen run, loft is not drawn: a tap where it sits leaves it.
                    boolean lofted = Input.fireOn;
                    hold(LOFT);
                    assertEquals(lofted, Input.fireOn);
                }
                hold(RUN);
                pressed++;
            }
            Button.sleep(10);
        }
        // The update that ended the delivery (and counts its extras) runs to its end.
        Button.sleep(100);
    }

    /** What the delivery showed: the stumps broken, the keeper holding it, an out popup. */
    static boolean stumpsHit, keeperHeld, outPopup;

    /** The delivery is over: the next one waits, the over or the innings ended, or a wicket fell. */
    static boolean over() {
        // Leaving GameState covers a wicket's batsman selection screen; 303 is the over summary.
        return !(GameCore.currentCanvas instanceof GameState) || GameState.screenState == 303 || waiting();
    }

    @Test
    public void aStrokeIntoTheFieldScoresTheRunsRunAndAnOddRunChangesTheStriker() {
        touch = true;
        nextBall(() -> legal(1));
        Player striker = Batsman.currentBatsman;
        int total = Score.runs;
        int own = striker.runs;
        play(UP, false, 3);
        // Three runs go to both the total and the striker, and an odd number swaps the striker.
        assertEquals(total + 3, Score.runs);
        assertEquals(own + 3, striker.runs);
        assertNotSame(striker, Batsman.currentBatsman);
        assertEquals(0, Score.wickets);
    }

    @Test
    public void aDriveAlongTheGroundToTheRopeIsFourAndALoftedOneSix() {
        Player striker = Batsman.currentBatsman;
        nextBall(() -> legal(2));
        play(UP, false, 0);
        // The ground drive scores 4; the lofted one adds 6, making 10. Even runs keep the striker,
        // and both balls count.
        assertEquals(4, Score.runs);
        nextBall(() -> legal(2));
        play(UP, true, 0);
        assertEquals(10, Score.runs);
        assertEquals(10, striker.runs);
        assertSame(striker, Batsman.currentBatsman);
        assertEquals(2, Score.ballsThisOver);
    }

    /**
     * The wicket has fallen: the out batsman's card shows, and the player selects a right-hander
     * to go in next (every shot the tests play is a right-hander's).
     */
    static void nextBatsman(int wickets, Player out, int next) {
        BatsmanSelectionScreen select = (BatsmanSelectionScreen) Phone.waitFor(BatsmanSelectionScreen.class);
        assertEquals(wickets, Score.wickets);
        assertEquals(BatsmanSelectionScreen.STATE_LAST_BATSMAN, BatsmanSelectionScreen.currentState);
        // The out batsman's score field is expected to equal Player.southAfricaId.
        assertEquals(Player.southAfricaId, out.score);
        Phone.tap(Phone.field(select, "selectButton"));
        // The row index next is also the index into Score.homeTeam checked below.
        Phone.tap(MatchFlowTest.row(select, "nameLabels", next));
        // State 3 is the confirmation question.
        Phone.waitUntil("confirmation", () -> BatsmanSelectionScreen.currentState == 3);
        Phone.tap(Phone.field(select, "yesButton"));
        Phone.waitFor(GameState.class);
        Object in = Score.homeTeam.get(next);
        assertTrue(Batsman.batsmanOne == in || Batsman.batsmanTwo == in);
        assertTrue(Batsman.batsmanOne != out && Batsman.batsmanTwo != out);
    }

    @Test
    public void caughtBehindBowledCaughtAndRunOutEachBringInTheNextBatsman() {
        // A ball left alone first: the first ball of a match is drawn otherwise.
        nextBall(() -> legal(2));
        play(0, false, 0);
        // A lofted cut that bounces before the keeper takes it is not out.
        nextBall(() -> legal(2));
        play(DOWN, true, 0);
        assertEquals(0, Score.wickets);
        assertFalse(keeperHeld);
        // Caught behind: the next one carries to the keeper's gloves.
        Player out = Batsman.currentBatsman;
        nextBall(() -> legal(2));
        play(DOWN, true, 0);
        assertTrue(keeperHeld);
        nextBatsman(1, out, 3);
        // Bowled: the ball left alone hits the stumps.
        out = Batsman.currentBatsman;
        nextBall(() -> legal(1));
        play(0, false, 0);
        assertTrue(stumpsHit);
        nextBatsman(2, out, 5);
        // Caught: a lofted pull held by a fielder before it lands.
        out = Batsman.currentBatsman;
        nextBall(61, () -> legal(1));
        play(LEFT, true, 0);
        assertTrue(outPopup && !keeperHeld && !stumpsHit);
        nextBatsman(3, out, 6);
        // Run out: the batsmen keep running until the ball comes back.
        int total = Score.runs;
        nextBall(() -> legal(1));
        // Nine presses are more runs than can be completed before the ball comes back, so the
        // batsmen are still running when it arrives.
        play(UP, false, 9);
        assertTrue(outPopup && Score.runs > total);
        nextBatsman(4, Batsman.currentBatsman, 2);
    }

    @Test
    public void sixBallsEndTheOverTheNextBowlerTakesItAndATapStartsIt() {
        Player bowler = Bowler.currentBowler;
        for (int ball = 0; ball < 6; ball++) {
            nextBall(() -> legal(2));
            play(0, false, 0);
        }
        waitUntil("over summary", () -> GameState.screenState == 303);
        assertEquals(1, Score.completedOvers);
        assertEquals(0, Score.ballsThisOver);
        // GameFlow.volume holds the match's overs here, and one over of them has gone.
        assertEquals(GameFlow.volume - 1, Score.oversLeft);
        assertNotSame(bowler, Bowler.currentBowler);
        assertEquals(1.0f, bowler.average, 0.0f);
        Phone.tap(GameCore.screenWidth / 2, GameCore.screenHeight / 2);
        waitUntil("the next over", BattingTest::waiting);
    }

    @Test
    public void aNoBallAddsOneIsBowledAgainAndTheFreeHitAfterItCannotBeBowled() {
        nextBall(() -> legal(2));
        play(0, false, 0);
        Player striker = Batsman.currentBatsman;
        // A no-ball that is not also a wide, of a type other than 0.
        nextBall(() -> Flags.isNoBall && !Flags.isWide && Flags.ballType != 0);
        play(UP, false, 0);
        // The no-ball's run goes to the total but not to the striker, and it is not counted as a
        // ball: the one ball counted is the first one.
        assertEquals(1, Score.runs);
        assertEquals(0, striker.runs);
        assertEquals(1, Score.ballsThisOver);
        assertTrue(Flags.isFreeHit);
        // Left alone, this delivery hits the stumps (as in the bowled test).
        nextBall(() -> legal(1));
        assertTrue(Flags.isFreeHit);
        play(0, false, 0);
        // On a free hit, broken stumps take no wicket. The ball counts as the over's second, and
        // the free hit ends with it.
        assertEquals(0, Score.wickets);
        assertEquals(2, Score.ballsThisOver);
        assertFalse(Flags.isFreeHit);
    }

    @Test
    public void aWideAddsOneIsBowledAgainAndBringsNoFreeHit() {
        nextBall(() -> legal(2));
        play(0, false, 0);
        nextBall(() -> Flags.isNoBall && Flags.isWide);
        play(0, false, 0);
        // A wide adds one run, is not counted as a ball, and brings no free hit.
        assertEquals(1, Score.runs);
        assertEquals(1, Score.ballsThisOver);
        assertFalse(Flags.isFreeHit);
    }

    @Test
    public void aControlChosenFromThePauseMenuReturnsToPlayWhereTheLeftSoftKeyPausesAgain() {
        hold(BACK);
        waitUntil("pause", () -> GameState.screenState == 302);
        Phone.tap(MenuAssets.settingButton);
        waitUntil("control selection", () -> GameState.screenState == 304);
        Phone.tap(MenuAssets.buttonsButton);
        waitUntil("play", () -> GameState.screenState == 301);
        hold(BACK);
        waitUntil("pause", () -> GameState.screenState == 302);
    }

    @Test
    public void thePauseMenuResumesTheMatchAndQuitLeavesItForTheMenu() {
        hold(BACK);
        waitUntil("pause", () -> GameState.screenState == 302);
        Phone.tap(MenuAssets.resumeButton);
        waitUntil("resume", () -> GameState.screenState == 301);
        Phone.tap((Button) Phone.field(GameCore.currentCanvas, "pauseButton"));
        waitUntil("pause", () -> GameState.screenState == 302);
        // On the pause menu, playButton is the one that leaves for the main menu.
        Phone.tap(MenuAssets.playButton);
        Phone.waitFor(MainMenuScreen.class);
    }
}
