/*
 * Simulates and draws one batting innings as a scoreboard overlay. update() adds runs and wickets
 * on a fixed tick, or fills in the whole innings at once when InningsScreen.skipped is set, and
 * paint() draws the live HUD and then the end-of-innings banners. When the innings ends, update()
 * sets GameFlow.maxItems and target from the runs and stores the first-innings margin in the
 * static leadBy. Once per scoreboard it also records a win or loss through StatusStorage. Static
 * fields of other screens, such as CoinTossScreen.tossPending, InningsScreen.secondInnings,
 * MatchMenuScreen and Score.runs, choose which branches run. The static wickets and leadBy outlive
 * each instance, so a later scoreboard sees the earlier leadBy.
 */
package game;

import game.com.renderedideas.platform.GameImage;
import game.com.renderedideas.platform.GameMIDlet;
import game.com.renderedideas.platform.Log;

import javax.microedition.lcdui.Graphics;

public final class MatchScoreboard extends GameObject {

    /**
     * Set by update() when a finished innings falls short of Score.runs; paint() then hides the
     * HUD and, in the second innings, shows victoryImage with a continue prompt.
     */
    boolean showResult;
    private boolean resultShown;
    /**
     * Second-innings target shown in the banner: runs + 1 plus MatchMenuScreen.leadDifference.
     */
    int target;
    /**
     * Stays true until the end-of-innings totals are computed; it holds back result recording
     * until then and makes that computation run only once.
     */
    private boolean firstUpdate;
    private int runs;
    /**
     * Tick counter that cycles through 32 values; a ball is bowled on the call that raises it to
     * 30.
     */
    private int ballTimer;
    private BitmapFont scoreFont;
    /**
     * Static so other classes can read it; each constructor resets it to 0, and the per-ball path
     * caps it at 10.
     */
    public static int wickets = 0;
    /**
     * Integer division before widening, so 20 balls gives 4 and wickets may fall as ballsLeft
     * reaches 16, 12, 8, 4 and 0; below 5 balls it is 0, the float remainder is NaN and no wicket
     * falls.
     */
    private float ballDelay = GameFlow.volume / 5;
    private int ballRuns;
    /**
     * Counts down from GameFlow.volume; volume minus ballsLeft is printed as the overs.
     */
    int ballsLeft = GameFlow.volume;
    private Vector2 scorePos;
    private Vector2 victoryPos;
    private Vector2 bannerPos;
    private final GameImage whiteHud;
    private final GameImage blackHud;
    private BitmapFont blackScoreFont;
    private final GameImage longStrip;
    /**
     * Each strip image is drawn this far (1% of screen height) above the text written on it.
     */
    private float bannerOffset = GameCore.screenHeight * 0.01f;
    /**
     * First-innings margin Score.runs - runs; static so it survives into the next scoreboard,
     * whose constructor adds it to Score.runs in mode 2's second innings.
     */
    private static int leadBy;
    private OutAnimation ballEffect;
    /**
     * Latch so the StatusStorage counters change only once per scoreboard.
     */
    private boolean scoreApplied;
    private GameImage victoryImage;


    public MatchScoreboard() {
        runs = 0;
        wickets = 0;
        firstUpdate = true;
        scoreFont = new BitmapFont("font/scoreFont");
        this.blackScoreFont = new BitmapFont("font/blackScoreFont");
        victoryImage = new GameImage("victoryImage.png");
        victoryImage = GameImage.tint(victoryImage, GameFlow.leftButton);
        // HUD items sit at 75% of the width; banner rows are drawn at 3 to 6 times bannerPos.y,
        // i.e. 30% to 60% of the height.
        scorePos = new Vector2(GameCore.screenWidth * 0.75f, GameCore.screenHeight * 0.1f);
        victoryPos = new Vector2(GameCore.screenWidth * 0.75f, GameCore.screenHeight * 0.18f);
        bannerPos = new Vector2(GameCore.screenWidth * 0.5f, GameCore.screenHeight * 0.1f);
        this.longStrip = new GameImage("menu/panels/longStrip");
        this.whiteHud = new GameImage("gui/whiteHud.png");
        this.blackHud = new GameImage("gui/blackHud.png");
        // Marks the out animation as finished so the first live update() creates a ballEffect at
        // once.
        OutAnimation.finished = true;
        // Relies on leadBy still holding the previous scoreboard's first-innings margin, which is
        // folded into the score being chased.
        if (InningsScreen.secondInnings && GameFlow.gameMode == 2)
            Score.runs += leadBy;
    }


    /**
     * Result recording comes first and reads firstUpdate before the innings block below can clear
     * it, so a result is recorded on the call after the totals are fixed.
     */
    public void update() {
        if (!CoinTossScreen.tossPending && !scoreApplied && GameFlow.gameMode == 1 && !firstUpdate) {
            // runs equal to Score.runs (a tie) counts as neither win nor loss, so no counter is changed.
            if (runs > Score.runs) {
                StatusStorage.incrementFirstCounter(GameFlow.focusIndex);
                StatusStorage.incrementSecondCounter(GameFlow.selectedItem);
            }
            if (runs < Score.runs) {
                StatusStorage.incrementFirstCounter(GameFlow.selectedItem);
                StatusStorage.incrementSecondCounter(GameFlow.focusIndex);
            }
            scoreApplied = true;
        } else if (GameFlow.gameMode == 2 && !CoinTossScreen.tossPending && !scoreApplied && !firstUpdate) {
            if (InningsScreen.secondInnings) {
                if (runs > Score.runs) {
                    StatusStorage.incrementFirstCounter(GameFlow.focusIndex);
                    StatusStorage.incrementSecondCounter(GameFlow.selectedItem);
                }
                if (runs < Score.runs) {
                    StatusStorage.incrementFirstCounter(GameFlow.selectedItem);
                    StatusStorage.incrementSecondCounter(GameFlow.focusIndex);
                }
                scoreApplied = true;
            }
        }
        if (!InningsScreen.skipped) {
            // Values run 0..31 and wrap, so with no skip a ball falls once every 32 calls.
            if (this.ballTimer <= 30) {
                this.ballTimer++;
            } else {
                this.ballTimer = 0;
            }
            if (this.ballTimer == 30 && this.ballsLeft != 0 && wickets < 10) {
                // Each ball adds Score.computeLevelSpeed() runs and uses one of the remaining
                // balls.
                this.runs += Score.computeLevelSpeed();
                this.ballsLeft--;
                if (ballsLeft % ballDelay == 0) {
                    ballRuns = Button.randomBetween(1, 5);
                    wickets += ballRuns;
                }
                // Several wickets can fall on one ball, so the total is capped at 10 here.
                if (wickets > 10)
                    wickets = 10;
            } else if ((this.ballsLeft == 0 || wickets == 10) && this.firstUpdate) {
                // Example: runs 120 gives maxItems 121 and, with leadDifference 0, target 121.
                GameFlow.maxItems = this.runs + 1;
                this.target = GameFlow.maxItems + MatchMenuScreen.leadDifference;
                this.firstUpdate = false;
                // Only the first innings sets the margin; e.g. Score.runs 150 and runs 120 give
                // leadBy 30.
                if (!CoinTossScreen.tossPending && !InningsScreen.secondInnings)
                    leadBy = Score.runs - runs;
            }
            if (OutAnimation.finished) {
                // A new effect of random type replaces the previous one each time the last one
                // reports finished.
                this.ballEffect = new OutAnimation(Button.randomBetween(1, 6), true);
            }
            if (ballEffect != null)
                ballEffect.update();
        } else if (this.firstUpdate) {
            this.runs = 0;
            this.runs = Score.computeLevelSpeed() * GameFlow.volume;
            // Example: runs 10 and leadDifference -15 give -5, so runs becomes 25 and target 26 -
            // 15 = 11.
            if ((MatchMenuScreen.startRequested) && this.runs + MatchMenuScreen.leadDifference < 0)
                this.runs -= MatchMenuScreen.leadDifference;
            GameFlow.maxItems = this.runs + 1;
            if (!CoinTossScreen.tossPending && !InningsScreen.secondInnings)
                leadBy = Score.runs - runs;
            this.target = GameFlow.maxItems + MatchMenuScreen.leadDifference;
            // Draws the final wickets from a range that starts at the current count.
            wickets = Button.randomBetween(wickets, 11);
            this.firstUpdate = false;
        }
        // The result screen is latched only for a loss, when runs fall below Score.runs, and only
        // once, guarded by resultShown.
        if (!resultShown && (((this.ballsLeft == 0) || (wickets == 10)) || InningsScreen.skipped)
                && !CoinTossScreen.tossPending) {
            if (runs < Score.runs) {
                this.showResult = true;
                resultShown = true;
            }
        }

    }

    /**
     * Draws the HUD until the result view takes over, then banners chosen by toss, innings and
     * score.
     */
    public void paint(Graphics g) {
        if (!InningsScreen.skipped && !showResult) {
            GameImage.drawImage(g, whiteHud, (int) victoryPos.x - whiteHud.getWidth() / 2, (int) ((int) victoryPos.y - bannerOffset));
            GameImage.drawImage(g, blackHud, (int) scorePos.x - blackHud.getWidth() / 2, (int) ((int) scorePos.y - bannerOffset));
            // Team name is cut to its first three characters, so substring(0, 3) needs names of at
            // least three characters.
            scoreFont.drawText(GameConstants.TEAM_NAMES[GameFlow.focusIndex].substring(0, 3) + "  " + runs + "/" + wickets, g, (int) (scorePos.x) - scoreFont.getStringWidth(GameConstants.TEAM_NAMES[GameFlow.focusIndex].substring(0, 3) + ":" + runs + "/" + wickets) / 2, (int) scorePos.y);
            // Overs are shown as whole numbers with a fixed ".0" suffix.
            blackScoreFont.drawText("overs  " + (GameFlow.volume - ballsLeft) + ".0", g, (int) (victoryPos.x) - scoreFont.getStringWidth("Overs:" + (GameFlow.volume - ballsLeft) + ".0") / 2, (int) victoryPos.y);
        }
        // While the innings is live, only the HUD and ball animation are drawn; the return skips
        // all banners.
        if (this.ballsLeft != 0 && wickets != 10 && !InningsScreen.skipped) {
            if (ballEffect != null) {
                ballEffect.paint(g);
            }
            return;
        }
        if (!CoinTossScreen.tossPending) {
            if (!InningsScreen.secondInnings) {
                // A positive margin means selectedItem leads; zero or less shows focusIndex with
                // -leadBy, so a tie prints "leads by 0 runs".
                if (leadBy > 0) {
                    drawScoreSummary(g);
                    Log.log(leadBy);
                    GameImage.drawImage(g, longStrip, GameCore.screenWidth / 2 - longStrip.getWidth() / 2, (int) ((bannerPos.y * 6) - bannerOffset));
                    scoreFont.drawText(GameConstants.TEAM_NAMES[GameFlow.selectedItem] + " leads by " + leadBy + " runs",
                            g, (int) (bannerPos.x - scoreFont.getStringWidth(GameConstants.TEAM_NAMES[GameFlow.selectedItem] + " leads by " + leadBy + " runs") / 2), (int) (bannerPos.y * 6));
                    Log.log(leadBy);
                } else {
                    drawScoreSummary(g);
                    GameImage.drawImage(g, longStrip, GameCore.screenWidth / 2 - longStrip.getWidth() / 2, (int) ((bannerPos.y * 6) - bannerOffset));
                    scoreFont.drawText(GameConstants.TEAM_NAMES[GameFlow.focusIndex] + " leads by " + (-leadBy) + " runs",
                            g, (int) (bannerPos.x - scoreFont.getStringWidth(GameConstants.TEAM_NAMES[GameFlow.focusIndex] + " leads by " + (-leadBy) + " runs") / 2), (int) (bannerPos.y * 6));
                }
            }
            else {
                // Second innings: more than Score.runs means the batting team wins, less means it
                // loses, and exactly Score.runs is shown as a draw.
                if (runs > Score.runs) {
                    drawScoreSummary(g);
                    GameImage.drawImage(g, longStrip, GameCore.screenWidth / 2 - longStrip.getWidth() / 2, (int) ((bannerPos.y * 6) - bannerOffset));
                    scoreFont.drawText(GameConstants.TEAM_NAMES[GameFlow.focusIndex] + " wins the match ", g, (int) (bannerPos.x - scoreFont.getStringWidth(GameConstants.TEAM_NAMES[GameFlow.focusIndex] + " wins the match ") / 2), (int) (bannerPos.y * 6));
                } else if (runs < Score.runs) {
                    // On a loss with showResult set, the result image sits bottom-centre with a
                    // prompt chosen by touch support instead of the score rows.
                    if (showResult) {
                        GameImage.drawImage(g, victoryImage, (int) ((GameCore.screenWidth * 0.5f) - victoryImage.getWidth() / 2), GameCore.screenHeight - victoryImage.getHeight());
                        if (GameMIDlet.instance.isTouchSupported())
                            MenuText.menuFont.drawText("Click to continue", g, (GameCore.screenWidth / 2 - MenuText.menuFont.getStringWidth("Click to continue") / 2), (GameCore.screenHeight - 2 * MenuText.menuFont.getLineHeight()));
                        else
                            MenuText.menuFont.drawText("Press Any Key", g, (GameCore.screenWidth / 2 - MenuText.menuFont.getStringWidth("Press Any Key") / 2), (GameCore.screenHeight - 2 * MenuText.menuFont.getLineHeight()));

                    } else {
                        drawScoreSummary(g);
                        GameImage.drawImage(g, longStrip, GameCore.screenWidth / 2 - longStrip.getWidth() / 2, (int) ((bannerPos.y * 6) - bannerOffset));
                        scoreFont.drawText(GameConstants.TEAM_NAMES[GameFlow.selectedItem] + " wins the match ", g, (int) (bannerPos.x - scoreFont.getStringWidth(GameConstants.TEAM_NAMES[GameFlow.selectedItem] + " wins the match ") / 2), (int) (bannerPos.y * 6));
                    }
                } else {
                    drawScoreSummary(g);
                    GameImage.drawImage(g, longStrip, GameCore.screenWidth / 2 - longStrip.getWidth() / 2, (int) ((bannerPos.y * 6) - bannerOffset));
                    scoreFont.drawText("Match draw", g, (int) (bannerPos.x - scoreFont.getStringWidth("Match draw") / 2), (int) (bannerPos.y * 6));
                }
            }
        } else {
            // With the toss pending, the banner asks for runs + 1, shows innings 2 with its
            // target, or shows innings 1, depending on the menu flags.
            if (!MainMenuScreen.isPlayRequested) {
                drawScoreSummary(g);
                GameImage.drawImage(g, longStrip, GameCore.screenWidth / 2 - longStrip.getWidth() / 2, (int) ((bannerPos.y * 6) - bannerOffset));
                scoreFont.drawText(GameConstants.TEAM_NAMES[GameFlow.selectedItem] + " needs " + (runs + 1) + " runs to win ", g, (int) (bannerPos.x - scoreFont.getStringWidth(GameConstants.TEAM_NAMES[GameFlow.selectedItem] + " needs " + (runs + 1) + " runs to win ") / 2), (int) (bannerPos.y * 6));
            } else if (MatchMenuScreen.startRequested) {
                drawScoreSummary(g);
                GameImage.drawImage(g, longStrip, GameCore.screenWidth / 2 - longStrip.getWidth() / 2, (int) ((bannerPos.y * 3) - bannerOffset));
                scoreFont.drawText("Innings: 2", g, (int) (bannerPos.x - scoreFont.getStringWidth("Innings: 2") / 2), (int) (bannerPos.y * 3));
                GameImage.drawImage(g, longStrip, GameCore.screenWidth / 2 - longStrip.getWidth() / 2, (int) ((bannerPos.y * 6) - bannerOffset));
                scoreFont.drawText(" Target for " + GameConstants.TEAM_NAMES[GameFlow.selectedItem] + " is " + target, g, (int) (bannerPos.x - scoreFont.getStringWidth(" Target for " + GameConstants.TEAM_NAMES[GameFlow.selectedItem] + " is " + target) / 2), (int) (bannerPos.y * 6));
            } else {
                drawScoreSummary(g);
                GameImage.drawImage(g, longStrip, GameCore.screenWidth / 2 - longStrip.getWidth() / 2, (int) ((bannerPos.y * 3) - bannerOffset));
                scoreFont.drawText("Innings: 1", g, (int) (bannerPos.x - scoreFont.getStringWidth("Innings: 1") / 2), (int) (bannerPos.y * 3));
            }
        }
    }

    /**
     * Draws the two shared rows at 4 and 5 times bannerPos.y: the batting team's runs and the
     * wicket count.
     */
    private void drawScoreSummary(final Graphics g) {
        GameImage.drawImage(g, longStrip, GameCore.screenWidth / 2 - longStrip.getWidth() / 2, (int) ((bannerPos.y * 4) - bannerOffset));
        scoreFont.drawText(GameConstants.TEAM_NAMES[GameFlow.focusIndex] + " made " + runs + " runs", g, (int) (bannerPos.x - scoreFont.getStringWidth(GameConstants.TEAM_NAMES[GameFlow.focusIndex] + " made " + runs + " runs") / 2), (int) (bannerPos.y * 4));
        GameImage.drawImage(g, longStrip, GameCore.screenWidth / 2 - longStrip.getWidth() / 2, (int) ((bannerPos.y * 5) - bannerOffset));
        scoreFont.drawText("Wickets " + wickets, g, (int) (bannerPos.x - scoreFont.getStringWidth("Wickets " + wickets) / 2), (int) (bannerPos.y * 5));
    }

    /**
     * Has no effect; the scoreboard's state is set only in the constructor and update().
     */
    public void reset() {
    }

}
