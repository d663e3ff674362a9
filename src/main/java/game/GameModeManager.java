/*
 * Steps one delivery at a time as a state machine on the static mode, advanced once per frame by
 * update. Mode 1 waits 4000 ms, and mode 2 bowls until the world reports a swing or the ball
 * leaves the bounds. Mode 5 waits after the swing until the ball goes out of bounds, mode 4 scores
 * the shot, and mode 6 waits for the popup animation to finish. Paths that bowl again call
 * resetGame, Score.incrementBallCount and enterGetReadyMode in that order, so the next ball starts
 * from a cleared field in mode 1. State is shared through static fields of Flags, Score,
 * GameManager and others, and through the GameState.instance taken in the constructor.
 */
package game;

import game.com.renderedideas.platform.Log;

public final class GameModeManager {
    public static int mode;
    private long modeStartTime;
    /**
     * This is taken from GameState.instance once, in the constructor.
     */
    private GameState gameState;

    public GameModeManager() {
        gameState = GameState.instance;;
        Log.log("current MOde " + mode);
    }

    public final void restart() {
        // A restart bowls afresh: the no-ball or wide drawn for the abandoned delivery adds no
        // extra in enterGetReadyMode.
        Flags.isNoBall = Flags.isWide = false;
        this.enterGetReadyMode();
    }

    public final void dispose() {
    }

    public final void update() {
        switch (mode) {
            case 1:
                // The delivery counter only advances when the ball is neither a no-ball nor a wide.
                if (System.currentTimeMillis() - this.modeStartTime >= 4000L) {
                    this.mode = 2;
                    Bowler bowler = GameManager.map;
                    Bowler.isBowling = true;
                    Batsman.addDelivery();
                    if (!Flags.isNoBall) {
                        if (!Flags.isWide) {
                            Bowler.currentBowler.wickets++;
                        }
                    }
                    Chaser.minDistSq = 0.0D;
                    bowler.animation.setAnimation(0, true, 1);
                    // This rests the bowler's bottom edge on the bottom of the screen.
                    bowler.position.y = GameCore.screenHeight - bowler.animation.getFrameHeight() / 2;
                    HudControls.setStateMove();
                }
                break;
            case 2:
                // A swing moves on to mode 5 and marks the ball as bounced and grounded. Holding
                // left and right together at that moment clears bounced again.
                if (GameManager.world.hasSwung) {
                    this.mode = 5;
                    GameManager.player.bounced = true;
                    Ball playerBall;
                    (playerBall = GameManager.player).hitGround = true;
                    if (Input.leftHeld && Input.rightHeld) {
                        playerBall.bounced = false;
                    }

                    Flags.selectDelivery();
                } else {
                    // The level-end check comes before the plain out-of-bounds case, so a finished
                    // level shows the player info instead of bowling again.
                    if (GameManager.player.isOutOfBounds() && GameScreen3.levelComplete) {
                        Score.showPlayerInfoAfterWicket();
                        return;
                    }
                    if (GameManager.player.isOutOfBounds()) {
                        // After a wide the game waits 1200 ms before the next ball.
                        if (Flags.isWide) {
                            Button.sleep(1200);
                        }
                        resetGame();
                        Score.incrementBallCount();
                        enterGetReadyMode();
                        return;
                    }

                    // running is cleared before the reset so the next frame does not reset again.
                    if (GameFlow.running) {
                        GameFlow.running = false;
                        resetGame();
                        Score.incrementBallCount();
                        enterGetReadyMode();
                        return;
                    }
                    if (Flags.isStopped && GameScreen3.levelComplete) {
                        Score.showPlayerInfoAfterWicket();
                        return;
                    }
                }

                return;
            case 3:
                return;
            case 4:
                int popupType;
                // On the first frame out of bounds with no hit, the overlay opens and fielders are
                // spawned. On the next frame the overlay is showing, so the else-if below scores
                // the boundary.
                if (GameManager.player.isOutOfBounds() && !GameState.instance.showPauseOverlay && !Flags.isBallHit) {
                    this.gameState.showPauseOverlay = true;
                    Chaser.minDistSq = 0.0D;
                    popupType = 2;
                    FieldingPositions.spawnFielders(2);
                    this.gameState.pauseOverlay.updateLayout(false);

                } else if ((!this.gameState.pauseOverlay.containsPoint(((Ball)GameManager.player).position) || GameManager.player.isOutOfBounds() && GameState.instance.showPauseOverlay) && !Flags.isBallHit) {
                    TimerRegistry.startTimer(GameConstants.COLOR_INDEX_TERTIARY);
                    // With legalBalls <= 0 the shot is worth 6 runs (popup 5), otherwise 4 (popup
                    // 4). Either way legalBalls is zeroed and the runs are added to both Score.runs
                    // and the batsman.
                    if (Score.legalBalls <= 0 && !Flags.isBallHit) {
                        popupType = 5;
                        Score.legalBalls = 0;
                        Score.runs += 6;
                        Batsman.addRuns(6);
                    } else if (!Flags.isBallHit) {
                        popupType = 4;
                        Score.legalBalls = 0;
                        Score.runs += 4;
                        Batsman.addRuns(4);
                    } else {
                        popupType = 0;
                    }

                    // The rest of case 4 still runs in this frame, and mode 6 takes effect from
                    // the next update.
                    this.showPopup(popupType);
                }

                // A hit ball out of bounds takes two frames while the overlay is up: this frame
                // hides the overlay, and the next shows the popup chosen by finishShot.
                if (GameManager.player.isOutOfBounds() && Flags.isBallHit) {
                    if (GameState.instance.showPauseOverlay) {
                        this.gameState.pauseOverlay.updateLayout(true);
                        this.gameState.showPauseOverlay = false;
                        return;
                    }

                    this.showPopup(this.gameState.scoreBoard.menuOverlay.finishShot());
                    return;
                }

                if (GameFlow.running) {
                    resetGame();
                    Score.incrementBallCount();
                    enterGetReadyMode();
                    GameFlow.running = false;
                    return;
                }
                // shotTaken is consumed here so popup 3 is queued only once.
                if (Chaser.shotTaken) {
                    this.showPopup(3);
                    Chaser.shotTaken = false;
                }
                return;
            case 5:
                Paddle overlay;
                // When the hit ball leaves the bounds, mode 4 begins: pitch view, run HUD,
                // fielders spawned, score board overlay reset and paused, and ballInPlay set.
                if (GameManager.player.isOutOfBounds()) {
                    this.mode = 4;
                    Paddle.paused = false;
                    this.gameState.background.loadPitch();
                    HudControls.setStateRun();
                    popupType = 1;
                    FieldingPositions.spawnFielders(1);
                    this.gameState.scoreBoard.resetOverlay();
                    this.gameState.scoreBoard.pauseAll();
                    this.gameState.ballInPlay = true;
                    this.gameState.pauseOverlay.updateLayout(false);
                    overlay = this.gameState.pauseOverlay;
                    // Example: on a 320-pixel screen the limit is 128, so with legalBalls at most
                    // 1, a shadow more than 128 pixels below the body zeroes legalBalls and marks
                    // the ball a no-ball.
                    if (Score.legalBalls <= 1 && ((BallView)overlay.shadow).position.y - ((Ball)overlay.body).position.y > (float)GameCore.screenHeight * 0.4F) {
                        Score.legalBalls = 0;
                        overlay.body.isNoBall = true;
                    }
                    break;
                }
                // With the ball stopped and not in play, Ball2 mode 2 ends on the player info if
                // Ball2 scored. Otherwise modes 2 and 3 bowl again. Each case waits 2000 ms first.
                if(Flags.isStopped && !this.gameState.ballInPlay && Ball2.mode == 2 && Ball2.hasScored){
                    Button.sleep(2000);
                    Score.showPlayerInfoAfterWicket();
                    break;
                }
                if (Flags.isStopped && !this.gameState.ballInPlay && Ball2.mode == 2 && !Ball2.hasScored) {
                    Button.sleep(2000);
                    resetGame();
                    Score.incrementBallCount();
                    enterGetReadyMode();
                    break;
                }
                if (Flags.isStopped && !this.gameState.ballInPlay && Ball2.mode == 3 && !Ball2.hasScored) {
                    Button.sleep(2000);
                    resetGame();
                    Score.incrementBallCount();
                    enterGetReadyMode();
                    break;
                }
                if (GameFlow.running) {
                    GameFlow.running = false;
                    resetGame();
                    Score.incrementBallCount();
                    enterGetReadyMode();
                    break;
                }
                break;
            case 6:
                // finished is cleared after the reset so the next popup must finish too before
                // mode 6 ends. Case 6 falls into default, which does nothing.
                if (OutAnimation.finished) {
                    resetGame();
                    Score.incrementBallCount();
                    enterGetReadyMode();
                    OutAnimation.finished = false;
                }
            default:
        }
    }

    /**
     * This restarts the 4000 ms get-ready timer. A no-ball or wide adds one extra here, after
     * addRuns(0).
     */
    private void enterGetReadyMode() {
        this.mode = 1;
        this.modeStartTime = System.currentTimeMillis();
        HudControls.setStateDefend();
        this.gameState.background.loadField();
        this.gameState.scoreBoard.resumeAll();
        Bowler.isBowling = false;
        // Clearing levelComplete keeps the previous ball's level end from firing during the next
        // mode 2.
        GameScreen3.levelComplete = false;
        Batsman.addRuns(0);

        if(Flags.isNoBall || Flags.isWide){
            Score.runs+= 1;
        }
        Log.log("SetGetReadyMode");
        Flags.chooseBallType();
    }

    /**
     * Acts only after a wicket, and always switches to STATE_LOAD. With tossPending set, the runs
     * are compared to maxItems: with maxItems 50, 49 is a draw, 50 or more credits selectedItem
     * first, and below 49 credits focusIndex first.
     */
    public static void checkLevelResult() {
        if (Score.wicketFallen) {
            Log.log(" ScoreBoard.totalscore " + Score.runs + " ScoreBoard.requiredScore " + 0);
            if (CoinTossScreen.tossPending) {
                if (Score.runs == GameFlow.maxItems - 1) {
                    MatchSummaryScreen.matchDrawn = true;
                } else if (Score.runs >= GameFlow.maxItems) {
                    StatusStorage.incrementFirstCounter(GameFlow.selectedItem);
                    StatusStorage.incrementSecondCounter(GameFlow.focusIndex);
                    MatchSummaryScreen.firstBattingTeam = true;
                    MatchSummaryScreen.resultShown = true;
                } else if (Score.runs < GameFlow.maxItems) {
                    StatusStorage.incrementFirstCounter(GameFlow.focusIndex);
                    StatusStorage.incrementSecondCounter(GameFlow.selectedItem);
                    MatchSummaryScreen.firstBattingTeam = false;
                }
            }
            GameFlow.switchScreen(GameConstants.STATE_LOAD);
        }

    }

    /**
     * Switches to mode 6 and queues an OutAnimation of the given type on the score board, and case
     * 6 resets once that animation reports finished.
     */
    private void showPopup(int popupType) {
        this.mode = 6;
        GameState screen = this.gameState;
        int type = popupType;
        GameState target = screen;
        OutAnimation popup = new OutAnimation(type, false);
        target.scoreBoard.objects.add(popup);
        ((BallView)GameManager.enemies).active = true;
        HudControls.setStateBack();
    }

    /**
     * Puts the ball, shadow, trap object and the per-ball flags back to their starting state
     * before the next delivery. The ball starts at 64% across and 49.5% down, for example (153.6,
     * 158.4) on a 240 by 320 screen. The shadow starts at 61% across, lowered by its own offsetY.
     */
    public final void resetGame() {
        Ball playerBall;
        (playerBall = GameManager.player).velocityY = null;
        playerBall.bounds = null;
        playerBall.velocityX = null;
        playerBall.bounced = false;
        playerBall.position = new Vector2(GameCore.screenWidth * 0.64f, GameCore.screenHeight * 0.495f);
        playerBall.active = true;
        BallView shadow;
        (shadow = GameManager.enemies).speed = null;
        shadow.velocity = null;
        shadow.target = null;
        shadow.returning = false;
        shadow.position = new Vector2(GameCore.screenWidth * 0.61f, GameCore.screenHeight * 0.495f + shadow.offsetY);
        shadow.animation.setAnimation(0, true, 1);
        shadow.active = true;
        playerBall.animation.setAnimation(0, true, 1);
        playerBall.hitGround = false;
        playerBall.isNoBall = false;
        playerBall.isWide = false;
        Paddle.paused = true;
        Flags.isStopped = Flags.isBallHit = Flags.hasStarted = Chaser.hasKicked = GameManager.player.bounced = false;
        this.gameState.showPauseOverlay = false;
        this.gameState.ballInPlay = false;
        GameManager.world.hasShot = false;
        GameManager.world.isBouncer = false;
        GameManager.world.initBody();
        GameManager.world.resetBatting();
        Chaser.minDistSq = 0.0D;
        // legalBalls goes back to 0 for the next ball, since the scoring in modes 4 and 5 reads
        // it.
        Score.legalBalls = 0;
        Ball2.hasScored = false;
        this.gameState.scoreBoard.hud.reset2();
        this.gameState.scoreBoard.menuOverlay.resetMarkers();
        GameManager.world.isSwinging = false;
        GameManager.world.hasSwung = false;
        Input.reset();
        GameManager.map.mapReady = false;
        TrapObject trap = GameManager.particles;
        // The trap object goes to 80% or 12% of the width, depending on the batsman's facing, at
        // 18% of the height.
        if (Batsman.facingRight) {
            trap.position = new Vector2(GameCore.screenWidth * 0.8f, GameCore.screenHeight * 0.18f);
        } else {
            trap.position = new Vector2(GameCore.screenWidth * 0.12f, GameCore.screenHeight * 0.18f);
        }

        trap.animation.frameIndex = 0;
        GameState.swipeLeftHeld = false;
        GameState.swipeRightHeld = false;
        this.gameState.scoreBoard.menuOverlay.requestReset();

        // isFreeHit is cleared and then set again only after a no-ball that is not a wide,
        // and only when no play was requested.
        if (Flags.isFreeHit)
        {
            Flags.isFreeHit = false;
        }

        if(Flags.isNoBall && !Flags.isWide && !MainMenuScreen.isPlayRequested){
            Flags.isFreeHit = true;
        }
    }
}
