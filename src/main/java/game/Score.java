package game;

import game.com.renderedideas.platform.Log;
import game.com.renderedideas.platform.ObjectList;

/**
 * Score
 * ----------
 * Holds global state shared across the entire match.
 */
public final class Score {

    // ── Innings state ─────────────────────────────────────────────────────────
    public static int completedOvers;
    
    /**
     * Counts only legal balls of the current over; see incrementBallCount().
     */
    public static int ballsThisOver;
    
    /** Current level; selects the speed range in computeLevelSpeed() */
    public static int overs;

    // ── Bowling state ─────────────────────────────────────────────────────────
    public static int deliveries;
    
    public static int wickets;

    public static int legalBalls;

    // ── Scoring state ─────────────────────────────────────────────────────────
    public static int oversLeft;
    
    public static int runs;

    // ── Flags ─────────────────────────────────────────────────────────────────
    static boolean wicketFallen;

    // ── Speed controller ──────────────────────────────────────────────────────
    private static float speedFactor;

    // ── Match context ─────────────────────────────────────────────────────────
    public static ObjectList homeTeam;
    public static ObjectList awayTeam;

    /**
     * Picks a random speed factor for the current level and returns it truncated.
     */
    static int computeLevelSpeed() {
        
        if (MainMenuScreen.isPlayRequested) {
			int randomA = Button.randomBelow(4);
			int randomB = Button.randomBelow(10);
			// Worked example: randomA 2 and randomB 5 give 7 + 2 + 0.5 = 9.5, so the factor always
			// falls in 7.0 to 10.9 before the divide.
			speedFactor = (float) (7 + randomA + randomB / 10.0f);
			// Divisor is 2, 3 or 4, so the play-requested factor ends between 1.75 and 5.45; 9.5 /
			// 3 returns 3 after truncation.
			int randomC =  Button.randomBelow(3) + 2;
			speedFactor = (float) (speedFactor / randomC);
			
		} else if (overs == 1) {
			// Levels 1 to 4 give whole-number ranges 1-3, 3-5, 6-8 and 10-12; any other level
			// keeps the previous factor.
			speedFactor = (float) (1 + Button.randomBelow(3));
		} else if (overs == 2) {
			speedFactor = (float) (3 + Button.randomBelow(3));
		} else if (overs == 3) {
			speedFactor = (float) (6 + Button.randomBelow(3));
		} else if (overs == 4) {
			speedFactor = (float) (10 + Button.randomBelow(3));
		}
        // Truncation drops the fraction, so play-requested results of 1.75 to 1.99 return 1.
        return (int) speedFactor;
    }

    /**
     * Order matters here: the ball count is bumped before the screen changes, so the score screen
     * sees the updated counter.
     */
    public static void showPlayerInfoAfterWicket() {
		Log.print("showPlayerInfoAfterWicket........................................");
		
		Batsman.currentBatsman.score = Player.southAfricaId;
		incrementBallCount();
		// The selection screen is put in its last-batsman state before the score screen is
		// switched to.
		BatsmanSelectionScreen.currentState = BatsmanSelectionScreen.STATE_LAST_BATSMAN;
		
		// A bowler must have been chosen by now; currentBowler cannot be null here.
		Bowler.currentBowler.matches++;
		GameFlow.switchScreen(GameConstants.STATE_SCORE);
		// The level result is checked last, after the counters and the screen are updated.
		GameModeManager.checkLevelResult();
		
		
	}

    /**
     * No-ball and wide flags must already be set for this delivery before this is called.
     */
    public static void incrementBallCount(){
		// Extras and wides do not advance this counter; only a legal delivery reaches the
		// increment.
		if(!Flags.isNoBall && !Flags.isWide){
			
			// This increments ballsThisOver, not deliveries: the balls of the current over.
			ballsThisOver++;
		}
    }
    /**
     * Resets the match counters.
     */
    public static void resetMatchState() {
        // Only these counters are reset; overs, legalBalls, oversLeft and the team lists keep their
        // values across calls.
        completedOvers = 0;
        ballsThisOver = 0;
        runs = 0;
        // With the factor at 0, computeLevelSpeed() returns 0 for a level outside 1 to 4 until a
        // play request sets it.
        speedFactor = 0;
        deliveries = 0;
        wickets = 0;
        wicketFallen = false;
        // A drawn match is not carried into the next one's summary.
        MatchSummaryScreen.matchDrawn = false;
    }
}
