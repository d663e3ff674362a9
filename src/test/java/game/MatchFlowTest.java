/*
 * Plays whole matches through the running emulated phone: each test starts on the main menu, taps
 * or key-presses the screens' own buttons through Phone, and reads screen fields by reflection to
 * check what they show. The helpers chain in the order the game needs: toToss picks the settings
 * and both teams, toss seeds the game's random so the coin's side is known, bowlFirst loses the
 * toss into the opponent's innings, skip ends that innings, and openers picks the first two
 * batsmen. lastOverBowled, or a direct run total, sets the score the game reads to end the
 * player's innings. The tests share the game's statics (Score, GameFlow, CoinTossScreen,
 * InningsScreen) and the stored status string, which they compare before and after a result to see
 * whether wins and losses were counted.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.com.renderedideas.platform.GameMIDlet;
import game.com.renderedideas.platform.Storage;

import java.lang.reflect.Field;
import java.util.Random;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceImpl;

/**
 * The match jobs (4 team selection, 5 View Teams, 6 toss, 7 the opponent's innings, 8 batsman
 * selection, 12 match summary, 13 Test series) through GameCore and GameFlow as the MIDlet drives
 * them: buttons are tapped, or pressed with keys, where the screens' own layout puts them. The
 * player's own batting is another job's; where an innings would take its whole length, the test
 * ends it as the game's own code leaves it after the last over or the winning run.
 */
public class MatchFlowTest {

    /**
     * The emulated phone and MIDlet start once for the whole class, so every test reuses the same
     * game statics; toMenu below has to reset what a previous test left behind.
     */
    @BeforeClass
    public static void startPhone() {
        Phone.start();
    }

    /** Every test starts on the main menu, with no match left over (as the pause menu's quit). */
    @Before
    public void toMenu() {
        // Brings the current canvas back to the main menu before the match state is looked at.
        Phone.toMenu();
        // Both teams are set only once a match has been started, so clearGameState runs only when
        // there is a match to clear.
        if (Score.homeTeam != null && Score.awayTeam != null) {
            GameState.clearGameState();
        }
        // New Match does not set one innings again after a two-innings Test (GameFlow.raiseVolume).
        GameFlow.gameMode = 1;
    }

    /**
     * Passes null as the instance, so this only works for static fields; it reaches private
     * statics such as MatchScoreboard.leadBy.
     */
    static void set(Class owner, String name, Object value) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /**
     * Reads a screen's MenuText array field by name and returns one row, which the tests then tap
     * or read by its position and text.
     */
    static MenuText row(Object screen, String rows, int index) {
        return ((MenuText[]) Phone.field(screen, rows))[index];
    }

    /** Taps a button of the innings screen until it is gone (a first tap clears a result card). */
    static void tapOn(InningsScreen innings, String button) {
        // At most three taps, stopping as soon as the innings screen is no longer current; if it
        // is still current after three, the caller's next waitFor is what reports it.
        for (int i = 0; i < 3 && GameCore.currentCanvas == innings; i++) {
            Phone.tap(Phone.field(innings, button));
        }
    }

    /**
     * Six hex digits per team index in this string: the first three are that team's wins, the next
     * three its losses, so team 13's wins sit at characters 78 to 80 (13 × 6 = 78).
     */
    static String statusString() {
        return (String) new PreferenceStore(Storage.STORE_NAME).get("statusString");
    }

    /** From the main menu to the toss: the first team listed against the second. */
    static CoinTossMenu toToss(String menuButton, boolean twoInnings) {
        GameScreen settings = Phone.tapInto(menuButton, MatchSettingsScreen.class);
        // One tap on inningsOption switches the settings to two innings; the Test tests check the
        // result through GameFlow.gameMode.
        if (twoInnings) {
            Phone.tap(Phone.field(settings, "inningsOption"));
        }
        TeamSelectScreen teams = (TeamSelectScreen) Phone.tapInto("proceedButton", TeamSelectScreen.class);
        // Row 0 becomes the player's team, proceedButtonAnchor confirms it, and row 1 is then
        // taken as the opponent.
        Phone.tap(row(teams, "teamRows", 0));
        Phone.tap(Phone.field(teams, "proceedButtonAnchor"));
        Phone.tap(row(teams, "teamRows", 1));
        return (CoinTossMenu) Phone.tapInto("proceedButtonAlt", CoinTossMenu.class);
    }

    /** Calls the side the coin is going to show, or the other one, and waits for the coin. */
    static CoinTossScreen toss(CoinTossMenu menu, boolean win) {
        // A fresh java.util.Random with the same seed predicts the game's draw, provided the coin
        // is the game random's next nextInt(2); the assertEquals on playerWon checks that
        // prediction.
        GameMIDlet.instance.random.setSeed(7);
        boolean heads = new Random(7).nextInt(2) == 0;
        // heads == win calls the predicted side to win and the other side to lose: predicted heads
        // with win false gives tailsOption.
        Phone.tap(Phone.field(menu, heads == win ? "headsOption" : "tailsOption"));
        Phone.tap(Phone.field(menu, "proceedButton"));
        // Both flags must hold, meaning the coin has landed and the hand is still, before
        // playerWon is read.
        Phone.waitUntil("coin down", () -> CoinTossMenu.coinMode && TossHand.isPaused);
        CoinTossScreen coin = (CoinTossScreen) Phone.field(menu, "coinAnimation");
        assertEquals(win, coin.playerWon);
        return coin;
    }

    /** A New Match (or a Test Series) from the menu to the opponent's innings, the toss lost. */
    static InningsScreen bowlFirst(String menuButton, boolean twoInnings) {
        CoinTossMenu menu = toToss(menuButton, twoInnings);
        toss(menu, false);
        // After a lost toss this button goes straight on to the opponent's innings.
        Phone.tap(Phone.field(menu, "pressedProceedButton"));
        return (InningsScreen) Phone.waitFor(InningsScreen.class);
    }

    /**
     * Taps skip and waits until the board's firstUpdate clears, after which its runs field holds
     * the innings total; the board is returned so callers can read it.
     */
    static MatchScoreboard skip(InningsScreen innings) {
        MatchScoreboard board = (MatchScoreboard) Phone.field(innings, "innings");
        Phone.tap(Phone.field(innings, "skipButton"));
        Phone.waitUntil("innings summed up", () -> !(Boolean) Phone.field(board, "firstUpdate"));
        return board;
    }

    /**
     * Picks the first two names, waits for confirmation state 3, answers yes and waits for
     * GameState, the screen the player bats on.
     */
    static GameState openers() {
        BatsmanSelectionScreen select = (BatsmanSelectionScreen) Phone.waitFor(BatsmanSelectionScreen.class);
        Phone.tap(row(select, "nameLabels", 0));
        Phone.tap(row(select, "nameLabels", 1));
        Phone.waitUntil("confirmation", () -> BatsmanSelectionScreen.currentState == 3);
        Phone.tap(Phone.field(select, "yesButton"));
        return (GameState) Phone.waitFor(GameState.class);
    }

    /** What the game's own code leaves after the last over: no overs left, runs on the board. */
    static void lastOverBowled(int runs) {
        // completedOvers is set to GameFlow.volume, the innings' over count (the opponent's board
        // starts with ballsLeft equal to it), and oversLeft to zero, so the game sees the innings
        // as ended with these runs.
        Score.runs = runs;
        Score.completedOvers = GameFlow.volume;
        Score.oversLeft = 0;
    }

    /** What the game's own code does when an out popup ends: the wicket, then the player card. */
    static BatsmanSelectionScreen wicket() {
        // The wicket is counted before the player card is asked for, since the card reads the new
        // wicket count.
        ++Score.wickets;
        Score.showPlayerInfoAfterWicket();
        return (BatsmanSelectionScreen) Phone.waitFor(BatsmanSelectionScreen.class);
    }

    @Test
    public void teamSelectionTakesYourTeamThenAnotherOfTheFourteenAndGoesToTheToss() {
        Phone.tapInto("newMatchButton", MatchSettingsScreen.class);
        TeamSelectScreen teams = (TeamSelectScreen) Phone.tapInto("proceedButton", TeamSelectScreen.class);
        // Proceeding with no team chosen must not start waiting for an opponent.
        Phone.tap(Phone.field(teams, "proceedButtonAnchor"));
        assertFalse((Boolean) Phone.field(teams, "waitingForOpponent"));
        Phone.tap(row(teams, "teamRows", 1));
        // Rows are mapped to team indices through FontTable.teamIndices, so row 1 is not team 1
        // itself.
        int mine = FontTable.teamIndices[1];
        assertEquals(mine, GameFlow.selectedItem);
        assertSame(GameConstants.TEAM_COLORS[mine], GameFlow.leftButton);
        Phone.tap(Phone.field(teams, "proceedButtonAnchor"));
        // Your own team is no opponent; the last of the fourteen is scrolled to.
        Phone.tap(row(teams, "teamRows", 1));
        // Tapping the player's team a second time leaves opponentChosen false.
        assertFalse((Boolean) Phone.field(teams, "opponentChosen"));
        MenuText last = row(teams, "teamRows", 13);
        // The down arrow is pressed until the last row reaches the height checked here; the
        // 14-step bound keeps a list that never scrolls from looping, and the row is tapped
        // wherever it ends up.
        for (int step = 0; step < 14 && last.y > GameCore.screenHeight * 0.73f; step++) {
            Phone.tap(Phone.field(teams, "downAnchor"));
        }
        Phone.tap(last);
        int theirs = FontTable.teamIndices[13];
        assertEquals(theirs, GameFlow.focusIndex);
        assertSame(GameConstants.TEAM_COLORS[theirs], GameFlow.rightButton);
        // Goes on to the toss and back twice, checking that each screen's back leads to the one
        // before.
        Phone.tapInto("proceedButtonAlt", CoinTossMenu.class);
        Phone.tapInto("backButton", TeamSelectScreen.class);
        Phone.tapInto("backAnchor", MatchSettingsScreen.class);
    }

    @Test
    public void viewTeamsShowsTheStoredTableMostWinsFirstAndBothBacksLeave() {
        // most is the highest win count over all 14 teams.
        int most = 0;
        for (int team = 0; team < 14; team++) {
            most = Math.max(most, StatusStorage.getFirstCounter(team));
        }
        // Brazil's wins as the game counts them after matches.
        while (StatusStorage.getFirstCounter(13) <= most) {
            StatusStorage.incrementFirstCounter(13);
        }
        String wins = "" + StatusStorage.getFirstCounter(13);
        String losses = "" + StatusStorage.getSecondCounter(13);
        // The wins count is parsed from team 13's hex slice of the stored string, so storage and
        // counter must agree.
        assertEquals(wins, "" + Integer.parseInt(statusString().substring(78, 81), 16));
        TeamSelectScreen teams = (TeamSelectScreen) Phone.tapInto("viewTeamsButton", TeamSelectScreen.class);
        // The table is sorted by wins, so the team just raised is in row 0, its wins in
        // teamNameRows and its losses in teamValueRows.
        assertEquals("BRAZIL", row(teams, "teamRows", 0).text);
        assertEquals(wins, row(teams, "teamNameRows", 0).text);
        assertEquals(losses, row(teams, "teamValueRows", 0).text);
        // The on-screen back and the device back key (onBackKey) must both return to the main
        // menu.
        Phone.tapInto("backAnchor", MainMenuScreen.class);
        Phone.tapInto("viewTeamsButton", TeamSelectScreen.class);
        GameCore.onBackKey();
        Phone.waitFor(MainMenuScreen.class);
    }

    @Test
    public void aLostTossLetsTheOpponentBatAndAWonTossOffersBatOrBall() {
        // A lost toss leaves tossPending true while the opponent bats first.
        bowlFirst("newMatchButton", false);
        assertTrue(CoinTossScreen.tossPending);
        // toMenu is called directly to reset between the three toss outcomes in this one test.
        toMenu();
        CoinTossMenu menu = toToss("newMatchButton", false);
        CoinTossScreen coin = toss(menu, true);
        Phone.tap(coin.batButton);
        Phone.waitFor(BatsmanSelectionScreen.class);
        // Choosing to bat goes to opening-batsman selection and clears tossPending; choosing to
        // ball goes to the opponent's innings with tossPending still set.
        assertEquals(BatsmanSelectionScreen.STATE_SELECT_OPENING, BatsmanSelectionScreen.currentState);
        assertFalse(CoinTossScreen.tossPending);
        toMenu();
        coin = toss(toToss("newMatchButton", false), true);
        Phone.tap(coin.ballButton);
        Phone.waitFor(InningsScreen.class);
        assertTrue(CoinTossScreen.tossPending);
    }

    @Test
    public void theOpponentsInningsGoesOverByOverSkipEndsItAndSetsTheTarget() {
        InningsScreen innings = bowlFirst("newMatchButton", false);
        MatchScoreboard board = (MatchScoreboard) Phone.field(innings, "innings");
        // At the start ballsLeft equals GameFlow.volume and falls as overs are bowled, so a
        // smaller value means at least one over went by.
        int overs = board.ballsLeft;
        assertEquals(GameFlow.volume, overs);
        Phone.waitUntil("over bowled", () -> board.ballsLeft < overs);
        skip(innings);
        int runs = (Integer) Phone.field(board, "runs");
        // The target stored in maxItems is one more than the opponent's runs: 73 runs sets 74.
        assertEquals(runs + 1, GameFlow.maxItems);
        Phone.tap(Phone.field(innings, "proceedButton"));
        Phone.waitFor(BatsmanSelectionScreen.class);
        // The innings' last ball popup must not hold up the match that follows.
        assertFalse(OutAnimation.isPlaying);
    }

    @Test
    public void battingFirstTheOpponentNeedsOneMoreAndTheTableWaitsForItsInningsEnd() {
        CoinTossMenu menu = toToss("newMatchButton", false);
        Phone.tap(toss(menu, true).batButton);
        openers();
        // The player made 50, so the summary asks the opponent for 51.
        lastOverBowled(50);
        MatchSummaryScreen summary = (MatchSummaryScreen) Phone.waitFor(MatchSummaryScreen.class);
        String opponent = GameConstants.TEAM_NAMES[GameFlow.focusIndex];
        assertEquals(opponent + " needs 51", Phone.field(summary, "resultText"));
        // Taken before the opponent's innings; the check after an over shows nothing is counted
        // until that innings ends.
        String before = statusString();
        InningsScreen innings = (InningsScreen) Phone.tapInto("continueButton", InningsScreen.class);
        MatchScoreboard board = (MatchScoreboard) Phone.field(innings, "innings");
        Phone.waitUntil("over bowled", () -> board.ballsLeft < GameFlow.volume);
        assertEquals(before, statusString());
        skip(innings);
        // scoreApplied turns true once the board has counted the result.
        Phone.waitUntil("result counted", () -> (Boolean) Phone.field(board, "scoreApplied"));
        int runs = (Integer) Phone.field(board, "runs");
        // Above 50 the opponent wins, below 50 the player does; at exactly 50 it is a draw and the
        // stored string must not change.
        int winner = runs > 50 ? GameFlow.focusIndex : GameFlow.selectedItem;
        if (runs != 50) {
            // The winner's wins counter is now one more than its hex slice held before the
            // innings.
            assertEquals(StatusStorage.getFirstCounter(winner) - 1, Integer.parseInt(before.substring(winner * 6, winner * 6 + 3), 16));
        } else {
            assertEquals(before, statusString());
        }
        // The victory card appears only when the player won, that is when the opponent stayed
        // below 50.
        assertEquals(runs < 50, board.showResult);
        tapOn(innings, "backToMenuButton");
        Phone.waitFor(MainMenuScreen.class);
    }

    @Test
    public void openersThenTheNextBatsmanAfterAWicketBySelectOrByContinue() {
        skip(bowlFirst("newMatchButton", false));
        // After the skipped innings, proceed leads to batsman selection.
        Phone.tap(Phone.field(GameCore.currentCanvas, "proceedButton"));
        BatsmanSelectionScreen select = (BatsmanSelectionScreen) Phone.waitFor(BatsmanSelectionScreen.class);
        // No starts the choice again.
        Phone.tap(row(select, "nameLabels", 0));
        Phone.tap(row(select, "nameLabels", 1));
        Phone.waitUntil("confirmation", () -> BatsmanSelectionScreen.currentState == 3);
        // Answering no returns the screen to choosing openers.
        Phone.tap(Phone.field(select, "noButton"));
        assertEquals(BatsmanSelectionScreen.STATE_SELECT_OPENING, BatsmanSelectionScreen.currentState);
        openers();
        // Openers come from home team rows 0 and 1 in that order.
        assertSame(Score.homeTeam.get(0), Batsman.batsmanOne);
        assertSame(Score.homeTeam.get(1), Batsman.batsmanTwo);
        // Kept so the test can check that the dismissed batsman is not at either end after the
        // replacement.
        Object out = Batsman.currentBatsman;

        select = wicket();
        // After a wicket the screen offers select or continue; select lets the player take row 3,
        // skipping row 2.
        assertEquals(BatsmanSelectionScreen.STATE_LAST_BATSMAN, BatsmanSelectionScreen.currentState);
        Phone.tap(Phone.field(select, "selectButton"));
        Phone.tap(row(select, "nameLabels", 3));
        Phone.waitUntil("confirmation", () -> BatsmanSelectionScreen.currentState == 3);
        Phone.tap(Phone.field(select, "yesButton"));
        Phone.waitFor(GameState.class);
        assertTrue(Batsman.batsmanOne == Score.homeTeam.get(3) || Batsman.batsmanTwo == Score.homeTeam.get(3));
        assertTrue(Batsman.batsmanOne != out && Batsman.batsmanTwo != out);

        out = Batsman.currentBatsman;
        select = wicket();
        // Continue takes the next batsman not yet used: rows 0, 1 and 3 have batted, so row 2
        // comes in.
        Phone.tap(Phone.field(select, "continueButton"));
        Phone.waitFor(GameState.class);
        assertTrue(Batsman.batsmanOne == Score.homeTeam.get(2) || Batsman.batsmanTwo == Score.homeTeam.get(2));
        assertTrue(Batsman.batsmanOne != out && Batsman.batsmanTwo != out);
    }

    @Test
    public void aLevelChaseIsADrawAndAChaseToTheTargetAWinThatTheTableCounts() {
        skip(bowlFirst("newMatchButton", false));
        Phone.tap(Phone.field(GameCore.currentCanvas, "proceedButton"));
        openers();
        String before = statusString();
        // maxItems is the opponent's runs plus one, so this equals their total exactly: a level
        // score, a draw, and no change to the table.
        lastOverBowled(GameFlow.maxItems - 1);
        MatchSummaryScreen summary = (MatchSummaryScreen) Phone.waitFor(MatchSummaryScreen.class);
        assertEquals(" Match Draw", Phone.field(summary, "resultText"));
        assertEquals(before, statusString());
        Phone.tapInto("menuButton", MainMenuScreen.class);

        skip(bowlFirst("newMatchButton", false));
        Phone.tap(Phone.field(GameCore.currentCanvas, "proceedButton"));
        openers();
        int mine = GameFlow.selectedItem;
        int theirs = GameFlow.focusIndex;
        int wins = StatusStorage.getFirstCounter(mine);
        int losses = StatusStorage.getSecondCounter(theirs);
        // The winning run.
        Score.runs = GameFlow.maxItems;
        // Reaching the target ends the match with overs still left.
        summary = (MatchSummaryScreen) Phone.waitFor(MatchSummaryScreen.class);
        assertEquals(GameConstants.TEAM_NAMES[mine] + " Won the Match", Phone.field(summary, "resultText"));
        assertEquals(wins + 1, StatusStorage.getFirstCounter(mine));
        assertEquals(losses + 1, StatusStorage.getSecondCounter(theirs));
        // The victory card first; a tap shows the buttons.
        assertTrue(MatchSummaryScreen.resultShown);
        // Any tap dismisses the victory card and shows the summary's buttons.
        Phone.tap(120, 160);
        assertFalse(MatchSummaryScreen.resultShown);
        Phone.tapInto("scoreCardButton", BatsmanSelectionScreen.class);
        assertEquals(BatsmanSelectionScreen.STATE_SCORE_CARD, BatsmanSelectionScreen.currentState);
        Phone.tapInto("backButton", MatchSummaryScreen.class);
        GameScreen stats = Phone.tapInto("bowlerStatsButton", BatsmanSelectionScreen.class);
        assertEquals(BatsmanSelectionScreen.STATE_BOWLER_STATS, BatsmanSelectionScreen.currentState);
        // The first bowler's row shows before any scroll: its strip is drawn as the second's is.
        Image shot = Image.createImage(GameCore.screenWidth, GameCore.screenHeight);
        stats.paint(shot.getGraphics());
        int[] strips = new int[2];
        shot.getRGB(strips, 0, 1, 22, row(stats, "selectedNameLabels", 0).y, 1, 1);
        shot.getRGB(strips, 1, 1, 22, row(stats, "selectedNameLabels", 1).y, 1, 1);
        assertEquals(strips[1], strips[0]);
        Phone.tapInto("backButton", MatchSummaryScreen.class);
        Phone.tapInto("menuButton", MainMenuScreen.class);
    }

    @Test
    public void aTestBattingFirstCarriesTheFirstInningsLeadIntoTheOpponentsLastInnings() {
        CoinTossMenu menu = toToss("testSeriesButton", true);
        // The Test Series button with the second innings option gives gameMode 2.
        assertEquals(2, GameFlow.gameMode);
        Phone.tap(toss(menu, true).batButton);
        openers();
        lastOverBowled(60);
        MatchSummaryScreen summary = (MatchSummaryScreen) Phone.waitFor(MatchSummaryScreen.class);
        String team = GameConstants.TEAM_NAMES[GameFlow.selectedItem];
        assertEquals(team + " made 60 runs", Phone.field(summary, "resultText"));
        InningsScreen innings = (InningsScreen) Phone.tapInto("continueButton", InningsScreen.class);
        // secondInnings is still false during the opponent's first innings.
        assertFalse(InningsScreen.secondInnings);
        // lead is the player's first-innings advantage and can be negative if the opponent made
        // more than 60.
        int lead = 60 - (Integer) Phone.field(skip(innings), "runs");
        String before = statusString();
        // Continue after the opponent's first innings leads to the player's second innings.
        tapOn(innings, "continueButton");
        openers();
        lastOverBowled(20);
        summary = (MatchSummaryScreen) Phone.waitFor(MatchSummaryScreen.class);
        assertEquals(team + " made 20 runs", Phone.field(summary, "resultText"));
        innings = (InningsScreen) Phone.tapInto("continueButton", InningsScreen.class);
        assertTrue(InningsScreen.secondInnings);
        // Entering the opponent's last innings, Score.runs holds the player's second innings plus
        // the lead: with the opponent on 45 first, lead 15, it reads 35.
        assertEquals(20 + lead, Score.runs);
        assertEquals(before, statusString());
        MatchScoreboard board = skip(innings);
        Phone.waitUntil("result counted", () -> (Boolean) Phone.field(board, "scoreApplied"));
        int runs = (Integer) Phone.field(board, "runs");
        // A tie leaves nothing to check; otherwise the winner's wins rose by one from before.
        if (runs != 20 + lead) {
            int winner = runs > 20 + lead ? GameFlow.focusIndex : GameFlow.selectedItem;
            assertEquals(Integer.parseInt(before.substring(winner * 6, winner * 6 + 3), 16) + 1, StatusStorage.getFirstCounter(winner));
        }
        tapOn(innings, "backToMenuButton");
        Phone.waitFor(MainMenuScreen.class);
    }

    /** Whether the screen paints anything over its plain background in the rows around y. */
    static boolean paintsAround(GameScreen screen, int y) {
        Image image = Image.createImage(GameCore.screenWidth, GameCore.screenHeight);
        screen.paint(image.getGraphics());
        int[] row = new int[GameCore.screenWidth];
        for (int line = y - 8; line <= y + 8; line++) {
            image.getRGB(row, 0, row.length, 0, line, row.length, 1);
            for (int x = 0; x < row.length; x++) {
                if (row[x] != row[0]) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aTestBowlingFirstShowsTheLeadThenSetsTheTargetOverBothInnings() {
        InningsScreen innings = bowlFirst("testSeriesButton", true);
        // first is the opponent's first-innings total.
        int first = (Integer) Phone.field(skip(innings), "runs");
        Phone.tap(Phone.field(innings, "proceedButton"));
        openers();
        // A lead of one run.
        lastOverBowled(first + 1);
        MatchMenuScreen lead = (MatchMenuScreen) Phone.waitFor(MatchMenuScreen.class);
        // The player leads by one run, which the lead screen holds as -1 and paints near
        // mid-screen.
        assertEquals(-1, MatchMenuScreen.leadDifference);
        assertTrue(paintsAround(lead, GameCore.screenHeight / 2));
        // Forward goes to the opponent's second innings and sets gameMode back to 1.
        innings = (InningsScreen) Phone.tapInto("forwardButton", InningsScreen.class);
        assertEquals(1, GameFlow.gameMode);
        MatchScoreboard board = skip(innings);
        int second = (Integer) Phone.field(board, "runs");
        // The target spans both innings: with 40 first, 41 for the player and 30 second, it is 40
        // + 30 − 41 + 1 = 30.
        assertEquals(first + second - (first + 1) + 1, board.target);
        Phone.tap(Phone.field(innings, "proceedButton"));
        openers();
        assertEquals(board.target, GameFlow.maxItems);
        // Reaching maxItems, which must equal that target, wins the match for the player.
        Score.runs = GameFlow.maxItems;
        MatchSummaryScreen summary = (MatchSummaryScreen) Phone.waitFor(MatchSummaryScreen.class);
        assertEquals(GameConstants.TEAM_NAMES[GameFlow.selectedItem] + " Won the Match", Phone.field(summary, "resultText"));
        Phone.tap(120, 160);
        Phone.tapInto("menuButton", MainMenuScreen.class);
    }

    /** Holds the arrow keys until the keypad cursor is on the point, then presses fire there. */
    static void pressAt(int x, int y) {
        // Chooses between two arrow key codes by which side of the target the cursor is on, holds
        // that key until the cursor is within 2 pixels, releases it, does the same vertically,
        // then sends key 103.
        int key = SelectorCursor.cursorPos.x < x ? 117 : 116;
        GameMIDlet.instance.gameCanvas.gameCore.keyPressed(key);
        Phone.waitUntil("cursor across", () -> Math.abs(SelectorCursor.cursorPos.x - x) <= 2);
        GameCore.keyReleased(key);
        int key2 = SelectorCursor.cursorPos.y < y ? 115 : 114;
        GameMIDlet.instance.gameCanvas.gameCore.keyPressed(key2);
        Phone.waitUntil("cursor down", () -> Math.abs(SelectorCursor.cursorPos.y - y) <= 2);
        GameCore.keyReleased(key2);
        Phone.key(103);
    }

    /**
     * Buttons are aimed at their posX and posY; text rows at 2 pixels in from their corner so the
     * press lands inside the row.
     */
    static void pressAt(Object target) {
        if (target instanceof Button) {
            pressAt(((Button) target).posX, ((Button) target).posY);
        } else {
            pressAt(((MenuText) target).x + 2, ((MenuText) target).y + 2);
        }
    }

    @Test
    public void aKeypadPlaysTheTossTheOpponentsInningsAndTheTestLeadWithCursorAndSoftKeys() throws Exception {
        // Turns off pointer events on the emulated device so the game takes the keypad path; the
        // finally block turns them back on for the tests that tap.
        Field touch = DeviceImpl.class.getDeclaredField("hasPointerEvents");
        touch.setAccessible(true);
        touch.setBoolean(DeviceFactory.getDevice(), false);
        // As GameFlow.init does on a phone without touch.
        SelectorCursor.init();
        try {
            pressAt(Phone.field(GameCore.currentCanvas, "testSeriesButton"));
            pressAt(Phone.field(Phone.waitFor(MatchSettingsScreen.class), "inningsOption"));
            // Key 102 is sent at each point where the touch tests tap a proceed or skip button.
            Phone.key(102);
            TeamSelectScreen teams = (TeamSelectScreen) Phone.waitFor(TeamSelectScreen.class);
            pressAt(row(teams, "teamRows", 0));
            Phone.key(102);
            pressAt(row(teams, "teamRows", 1));
            Phone.key(102);
            CoinTossMenu menu = (CoinTossMenu) Phone.waitFor(CoinTossMenu.class);
            GameMIDlet.instance.random.setSeed(7);
            // The side opposite the prediction is called, so the toss is lost and the opponent
            // bats first.
            pressAt(Phone.field(menu, new Random(7).nextInt(2) == 0 ? "tailsOption" : "headsOption"));
            Phone.key(102);
            Phone.waitUntil("coin down", () -> CoinTossMenu.coinMode && TossHand.isPaused);
            Phone.key(102);
            InningsScreen innings = (InningsScreen) Phone.waitFor(InningsScreen.class);
            MatchScoreboard board = (MatchScoreboard) Phone.field(innings, "innings");
            // The first 102 skips the opponent's innings; the one after the board has summed up
            // moves on to batsman selection.
            Phone.key(102);
            Phone.waitUntil("innings summed up", () -> !(Boolean) Phone.field(board, "firstUpdate"));
            Phone.key(102);
            BatsmanSelectionScreen select = (BatsmanSelectionScreen) Phone.waitFor(BatsmanSelectionScreen.class);
            pressAt(row(select, "nameLabels", 0));
            pressAt(row(select, "nameLabels", 1));
            Phone.waitUntil("confirmation", () -> BatsmanSelectionScreen.currentState == 3);
            // Key 101 answers the confirmation as the yes button does, leading to GameState.
            Phone.key(101);
            Phone.waitFor(GameState.class);
            // Five runs ends the player's first innings, bringing up the Test lead screen, which
            // 102 leaves for the next innings.
            lastOverBowled(5);
            Phone.waitFor(MatchMenuScreen.class);
            Phone.key(102);
            Phone.waitFor(InningsScreen.class);
            assertTrue(MatchMenuScreen.startRequested);
        } finally {
            // The cursor is cleared and touch restored even if an assertion failed, so later tests
            // run on a touch phone again.
            SelectorCursor.cursorPos = null;
            touch.setBoolean(DeviceFactory.getDevice(), true);
        }
    }

    @Test
    public void theOpponentsChaseCountsWhenItsInningsEndsAndALevelScoreForNoOne() {
        // Sets the statics as a second innings leaves them: team 0 is the player's with 50 runs
        // and team 1 is the chasing opponent.
        CoinTossScreen.tossPending = false;
        InningsScreen.secondInnings = true;
        GameFlow.selectedItem = 0;
        GameFlow.focusIndex = 1;
        Score.runs = 50;
        // The opponent's total against the player's 50: winner's index, or -1 for none.
        int[][] cases = {{50, -1}, {51, 1}, {49, 0}};
        try {
            for (int[] c : cases) {
                // A new board for each case; the first update runs before runs is set through
                // reflection.
                MatchScoreboard board = new MatchScoreboard();
                String before = statusString();
                board.update();
                Field runs = MatchScoreboard.class.getDeclaredField("runs");
                runs.setAccessible(true);
                runs.setInt(board, c[0]);
                board.update();
                // Still in play: nothing is counted yet.
                assertEquals(before, statusString());
                // With ballsLeft at zero the innings is over; the counts are checked after two
                // further updates.
                board.ballsLeft = 0;
                board.update();
                board.update();
                if (c[1] < 0) {
                    assertEquals(before, statusString());
                } else {
                    int winner = c[1];
                    // With teams 0 and 1 the loser is 1 − winner; its losses are the second hex
                    // triple of its slice.
                    int loser = 1 - winner;
                    assertEquals(Integer.parseInt(before.substring(winner * 6, winner * 6 + 3), 16) + 1, StatusStorage.getFirstCounter(winner));
                    assertEquals(Integer.parseInt(before.substring(loser * 6 + 3, loser * 6 + 6), 16) + 1, StatusStorage.getSecondCounter(loser));
                }
                // The victory card is the player's win only.
                assertEquals(c[1] == 0, board.showResult);
            }
        } catch (ReflectiveOperationException e) {
            // Reflection failures become an AssertionError so JUnit reports them as a failed test.
            throw new AssertionError(e);
        } finally {
            // Resets the statics this test set directly, so later tests start from a clean match.
            OutAnimation.isPlaying = false;
            Score.resetMatchState();
        }
    }

    @Test
    public void aFirstInningsLeadGoesOnlyIntoATestsSecondInnings() throws Exception {
        CoinTossScreen.tossPending = false;
        InningsScreen.secondInnings = true;
        // As a Test's first innings leaves it.
        set(MatchScoreboard.class, "leadBy", Integer.valueOf(49));
        try {
            // leadBy of 49 is added only in a Test: 20 stays 20 in gameMode 1 and becomes 69 in
            // gameMode 2.
            Score.runs = 20;
            new MatchScoreboard();
            assertEquals(20, Score.runs);
            GameFlow.gameMode = 2;
            new MatchScoreboard();
            assertEquals(69, Score.runs);
        } finally {
            set(MatchScoreboard.class, "leadBy", Integer.valueOf(0));
            // leadBy, gameMode and the match state are put back even if an assertion failed.
            GameFlow.gameMode = 1;
            OutAnimation.isPlaying = false;
            Score.resetMatchState();
        }
    }
}
