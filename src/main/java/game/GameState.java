/*
 * Runs the cricket match screen: the constructor sizes the layout from the screen, registers three
 * sounds, loads the shared animations and builds the match objects. update does the bookkeeping at
 * the end of an over or an innings, and paint draws whichever of four screens
 * GameState.screenState selects. The key and pointer handlers turn input into static held flags,
 * shots and screen changes. Most state is shared through static fields of GameState, Score,
 * MenuAssets, Bowler and Batsman. The constructor must run before update or paint, and release,
 * resetGame and clearGameState take that shared state down again.
 */
package game;

import game.com.renderedideas.platform.Animation;
import game.com.renderedideas.platform.GameImage;
import game.com.renderedideas.platform.GameMIDlet;
import game.com.renderedideas.platform.Log;
import game.com.renderedideas.platform.TimerEntry;
import game.com.renderedideas.platform.TimerTable;

import java.util.Enumeration;

import javax.microedition.lcdui.Graphics;

public final class GameState extends GameScreen
{
    /**
     * Label column and value column of the over-summary rows, at 20% and 60% of the screen width.
     */
    private float textLeftX;
    private float textRightX;
    /**
     * The five summary rows are spaced 10% of the height apart, from 30% to 70%; for example, a
     * 320-pixel screen gives 96, 128, 160, 192 and 224.
     */
    private int   row1Y;
    private int   row2Y;
    private int   row3Y;
    private int   row4Y;
    private int   row5Y;
    /**
     * Left edge that centres "Over Complete!" in menuFont. It is worked out once here, so
     * MenuText.menuFont must be loaded before a GameState is built.
     */
    private int   overCompleteX;
    private int   headerY;
    private int   centerX;
    private int   continueY;
    private int   selectionTitleY;
    /**
     * Each panel strip is drawn stripOffsetY above its row's text y, and each header image is
     * drawn stripHalfHeight above its title y.
     */
    private float stripOffsetY;
    private float stripHalfHeight;
    private int   pauseTitleY;
    private int   pauseCenterX;

    /**
     * Drawn first on every paint, under every screen.
     */
    public Field         background;
    /**
     * Points at the most recently constructed GameState.
     */
    public static GameState   instance;
    public GameManager       scoreBoard;
    /**
     * Takes every touch press during play, draws the HUD and keeps tabCounter, which
     * pointerReleased uses to spot a tap.
     */
    public HudControls      bowlerInput;
    private GameModeManager  gameLogic;
    public Paddle    pauseOverlay;
    /**
     * While true, paint hides the HUD and onKeyRepeated ignores the shot keys.
     */
    boolean     ballInPlay;
    /**
     * While true, paint draws pauseOverlay's bounds as a white circle and hides the HUD.
     */
    boolean     showPauseOverlay;
    /**
     * True while the pause menu is up. goBack checks it, and while it is set the key handlers pass
     * keys to SelectorCursor.
     */
    private boolean          gamePaused;
    private Button           pauseButton;

    /**
     * Chooses what paint draws and what input does: 301 is play, 302 the pause menu, 303 the over
     * summary and 304 control selection.
     */
    public static int        screenState;
    /**
     * The held-direction and fire flags are static so other classes can read them. keyPressed sets
     * them only in state 301 while no swing is under way, but keyReleased clears them in any
     * state.
     */
    public static boolean    leftKeyHeld;
    public static boolean    rightKeyHeld;
    public static boolean    upKeyHeld;
    public static boolean    downKeyHeld;
    public static boolean    swipeLeftHeld;
    public static boolean    swipeRightHeld;
    public static boolean    fireHeld;
    /**
     * Records the choice made on screen 304: true for swipe, false for buttons.
     */
    public static boolean    swipeControlEnabled;

    private GameImage             panelStrip;
    /**
     * Holds GameModeManager.mode as it was when showPauseScreen opened the menu; resuming calls
     * restart only when it was 1.
     */
    private int              returnState;

    /**
     * The constructor reads GameCore.screenWidth, GameCore.screenHeight and MenuText.menuFont, so
     * they must already be set before a GameState is built.
     */
    public GameState()
    {
        this.textLeftX = GameCore.screenWidth * 0.2f;
        this.textRightX = GameCore.screenWidth * 0.6f;
        this.row1Y = (int)(GameCore.screenHeight * 0.3f );
        this.row2Y = (int)(GameCore.screenHeight * 0.4f );
        this.row3Y = (int)(GameCore.screenHeight * 0.5f );
        this.row4Y = (int)(GameCore.screenHeight * 0.6f );
        this.row5Y = (int)(GameCore.screenHeight * 0.7f );
        // Centring puts the text's left edge at half the screen width minus half its width; for
        // example, a 240-pixel screen and a 100-pixel string give 120 - 50 = 70.
        this.overCompleteX = (int)(GameCore.screenWidth * 0.5f - MenuText.menuFont.getStringWidth("Over Complete!") / 2);
        this.headerY = (int)(GameCore.screenHeight * 0.055f );
        this.centerX = (int)(GameCore.screenWidth * 0.5f );
        this.continueY = (int)(GameCore.screenHeight * 0.82f );
        this.selectionTitleY = (int)(GameCore.screenHeight * 0.06f );
        this.stripOffsetY = GameCore.screenHeight * 0.01f;
        this.stripHalfHeight = GameCore.screenHeight * 0.02f;
        this.pauseTitleY = (int)(GameCore.screenHeight * 0.05f );
        this.pauseCenterX = (int)(GameCore.screenWidth * 0.5f );
        // The overs budget starts at GameFlow.volume; update later recomputes it as volume minus
        // completed overs.
        Score.oversLeft = GameFlow.volume;
        GameState.instance = this;
        this.background = new Field();
        this.background.loadField();
        // A new table replaces any earlier registry. release disposes its entries and sets it back
        // to null.
        TimerRegistry.registry = new TimerTable();
        // All three adds share one try, so if one throws, the later adds are skipped and only the
        // stack trace is printed. The cheer entry passes -1 as its last argument where the other
        // two pass 1.
        try {
            TimerRegistry.addTimer(GameConstants.COLOR_INDEX_TERTIARY, 100, "sounds/boundry.wav", 1);
            TimerRegistry.addTimer(GameConstants.SOUND_CHEER, 100, "sounds/cheer.wav", -1);
            TimerRegistry.addTimer(GameConstants.COLOR_INDEX_PRIMARY, 100, "sounds/hit.wav", 1);
        }
        catch (Exception ex3) {
            ex3.printStackTrace();
        }
        // GameFlow.hasMusic gates the asset load: it is set true below and cleared only in
        // clearGameState. A GameState built again before a reset therefore reuses the MenuAssets
        // already loaded and goes straight to play.
        if (!GameFlow.hasMusic) {
            MenuAssets.ballFrames = Animation.load("ball/ball");
            final String ballPath = "ball/ball";
            // The reversed array is built from a second, separate load of the same path.
            final Animation[] ballFramesOriginal = Animation.load(ballPath);
            // same frames in reverse order
            final Animation[] reversed = new Animation[ballFramesOriginal.length];
            for (int i = 0; i < ballFramesOriginal.length; ++i) {
                // With 4 frames, reversed[0] is the original frame 3 and reversed[3] is the
                // original frame 0.
                reversed[i] = ballFramesOriginal[ballFramesOriginal.length - 1 - i];
            }
            MenuAssets.ballFramesReversed = reversed;
            MenuAssets.targetImage = new GameImage("ball/target.png");
            MenuAssets.indicatorImage = new GameImage("shadow");
            MenuAssets.ballShadow = Animation.load("ball/shadow");
            MenuAssets.batsmanIdle = Animation.load("batsman/idle/idle");
            MenuAssets.batsmanStraightShot = Animation.load("batsman/straightShot/straightShot");
            MenuAssets.batsmanOffShot = Animation.load("batsman/offShot/offShot");
            MenuAssets.batsmanLegShot = Animation.load("batsman/legShot/legShot");
            MenuAssets.batsmanBackShot = Animation.load("batsman/backShot/backShot");
            MenuAssets.batsmanStraightLoftShot = Animation.load("batsman/straightLoftShot/straightLoftShot");
            MenuAssets.batsmanOffShotAlt = Animation.load("batsman/offShot/offShot");
            MenuAssets.batsmanLegLoftShot = Animation.load("batsman/legLoftShot/legLoftShot");
            MenuAssets.batsmanBackShotAlt = Animation.load("batsman/backShot/backShot");
            MenuAssets.batsmanDefend = Animation.load("batsman/defend/defend");
            MenuAssets.bowler = Animation.load("bowler/bowler");
            MenuAssets.fielderRunStraight = Animation.load("fielder/run/run_straight");
            MenuAssets.fielderRunUpward = Animation.load("fielder/run/run_upward");
            MenuAssets.fielderRunDownwards = Animation.load("fielder/run/run_downwards");
            MenuAssets.fielderThrow = Animation.load("fielder/throw/throw");
            MenuAssets.fielderStand = Animation.load("fielder/stand/stand");
            MenuAssets.fielderStandReverse = Animation.load("fielder/stand/stand_reverse");
            new GameImage("gui/mini-pitch.png");
            MenuAssets.stump = Animation.load("stumps/stump");
            MenuAssets.umpire = Animation.load("umpire/umpire");
            MenuAssets.fontImage = new GameImage("umpire/umpireBody");
            MenuAssets.specialFielder = Animation.load("specialFielder/specialFielder");
            MenuAssets.wicketKeeper = Animation.load("wkeeper/wkeeper");
            MenuAssets.runner = Animation.load("runner/runner");
            MenuAssets.iconImage = new GameImage("menu/buttons/pause/pause.png");
            GameFlow.hasMusic = true;
            // Touch devices first load the swipe and panel assets and open control selection
            // (304), where the cheer stays off until a choice is made. Other devices start play
            // (301) with the cheer running.
            if (GameMIDlet.instance.isTouchSupported()) {
                MenuAssets.loadSwipe();
                MenuAssets.loadPanel();
                GameState.screenState = 304;
            } else {
                GameState.screenState = 301;
                TimerRegistry.startTimer(GameConstants.SOUND_CHEER);
            }
        }
        else {
            // Later constructions skip control selection and start play at once.
            GameState.screenState = 301;
            TimerRegistry.startTimer(GameConstants.SOUND_CHEER);
        }
        // The match objects are built only after screenState is chosen, and gameLogic is reset and
        // then restarted before the first update.
        this.scoreBoard = new GameManager();
        this.bowlerInput = new HudControls();
        this.gameLogic = new GameModeManager();
        this.pauseOverlay = new Paddle();
        this.gameLogic.resetGame();
        this.gameLogic.restart();
        this.panelStrip = new GameImage("menu/panels/longStrip.png");
        // The pause button sits at 5% and 7% of the screen; paint draws it only on touch devices.
        this.pauseButton = new Button((int)(GameCore.screenWidth * 0.05f ), (int)(GameCore.screenHeight * 0.07f ), MenuAssets.iconImage);
    }

    /**
     * Runs once per frame. All over and innings bookkeeping waits while OutAnimation.isPlaying is
     * true, but the play-state logic and the cursor still update.
     */
    public final void update() {
        if (!OutAnimation.isPlaying) {
            // After six balls, the over is counted and the batsmen swap. The bowler's wickets
            // counter is zeroed and one whole over is added to average, and the next bowler is
            // picked before the summary screen (303) shows him.
            if (Score.ballsThisOver >= 6) {
                Score.completedOvers = Score.completedOvers + 1;
                GameManager.world.switchBatsman(1);
                Bowler.currentBowler.wickets = 0;
                Bowler.currentBowler.average += 1.0f;
                Bowler.selectNextBowler();
                Score.ballsThisOver = 0;
                // For example, volume 5 with 3 completed overs leaves 2.
                Score.oversLeft = GameFlow.volume - Score.completedOvers;
                Input.reset();
                // Every entry into a summary or selection screen in this class loads the panel
                // assets first; the summary also needs fieldImage and headerSmallImage, which are
                // loaded here.
                MenuAssets.loadPanel();
                MenuAssets.fieldImage = new GameImage("field.png");
                MenuAssets.headerSmallImage = new GameImage("menu/panels/headerSmall.png");
                new GameImage("menu/panels/headerBig.png");
                TimerRegistry.stopTimer(GameConstants.SOUND_CHEER);
                GameState.screenState = 303;
            }
            // The else branch runs only when the innings is over (ten wickets, or no overs left)
            // in gameMode 2 with CoinTossScreen.tossPending set; that case goes to the credits
            // state. Every other case goes through the checks below.
            if (Score.wickets != 10 && Score.oversLeft > 0 || GameFlow.gameMode != 2 || !CoinTossScreen.tossPending) {
                // An innings ends while tossPending is false on ten wickets or no overs left. Only
                // the all-out case folds the partial over into the bowler's average, and both
                // cases set Score.wicketFallen.
                if (!CoinTossScreen.tossPending && (Score.wickets == 10 || Score.oversLeft <= 0)) {
                    if (Score.wickets == 10) {
                        // Example: 2 overs and 5 balls give 2.5; 6 or more balls of the over count
                        // as one more whole over.
                        Bowler.currentBowler.average += Bowler.currentBowler.wickets / 10.0f;
                        // Six or more balls round up to a whole over; for example, an average of
                        // 3.6 becomes (int)3.6 + 1 = 4.0.
                        if (Bowler.currentBowler.wickets >= 6) {
                            Bowler.currentBowler.average = (int)Bowler.currentBowler.average + 1.0f;
                        }
                        // levelComplete is cleared as soon as it is counted, so one completion
                        // adds only one match.
                        if (GameScreen3.levelComplete) {
                            ++Bowler.currentBowler.matches;
                            GameScreen3.levelComplete = false;
                        }
                    }
                    Score.wicketFallen = true;
                }
                else if (CoinTossScreen.tossPending && (Score.wickets == 10 || Score.oversLeft <= 0 || Score.runs >= GameFlow.maxItems) && GameFlow.gameMode == 1) {
                    if (Score.wickets == 10 || Score.runs >= GameFlow.maxItems) {
                        Bowler.currentBowler.average += Bowler.currentBowler.wickets / 10.0f;
                        if (Bowler.currentBowler.wickets >= 6) {
                            Bowler.currentBowler.average = (int)Bowler.currentBowler.average + 1.0f;
                        }
                    }
                    if (Score.wickets == 10 && GameScreen3.levelComplete) {
                        ++Bowler.currentBowler.matches;
                        GameScreen3.levelComplete = false;
                    }
                    Score.wicketFallen = true;
                }
            }
            else {
                GameFlow.switchScreen(GameConstants.STATE_CREDITS);
            }
            // Called on every frame in which no out animation is playing, whatever screen is up.
            GameModeManager.checkLevelResult();
        }
        // Only state 301 advances the game logic and the scoreboard, so the pause, summary and
        // selection screens freeze play.
        if (GameState.screenState == 301) {
            this.gameLogic.update();
            this.scoreBoard.update();
        }
        SelectorCursor.update();
    }

    public final void paint(final Graphics g) {
        final Field bg = this.background;
        final Graphics g2 = g;
        final Field bg2 = bg;
        // When the field image is narrower than the screen, a second copy is drawn right after it
        // to fill the gap.
        GameImage.draw(g2, bg2.image, 0, 0);
        if (0 + bg2.imageWidth < GameCore.screenWidth) {
            GameImage.draw(g2, bg2.image, 0 + bg2.imageWidth, 0);
            if (0 + bg2.imageWidth <= 0) {
                bg2.scrollX = 0;
            }
        }
        switch (GameState.screenState) {
            case 301: {
                if (this.showPauseOverlay) {
                    final Paddle overlay = this.pauseOverlay;
                    final Graphics g3 = g;
                    final Paddle overlay2 = overlay;
                    g3.setColor(255, 255, 255);
                    g3.drawArc((int)overlay2.offset.x, (int)overlay2.offset.y, (int)overlay2.width, (int)overlay2.height, 0, 360);
                }
                final Ball player = GameManager.player;
                final Graphics g4 = g;
                final Ball player2 = player;
                // The ball image is centred on its bounds point, and it is left out while
                // Ball.wideBallFlag is set.
                if (!Ball.wideBallFlag) {
                    GameImage.draw(g4, player2.ballImage, (int)(player2.bounds.x - player2.ballImage.width() / 2), (int)(player2.bounds.y - player2.ballImage.height() / 2));
                }
                this.scoreBoard.paint(g);
                this.bowlerInput.paint(g);
                // The HUD shows only between deliveries and only while no overlay is up.
                if (!this.ballInPlay && !this.showPauseOverlay) {
                    this.bowlerInput.paintHud(g);
                }
                if (GameMIDlet.instance.isTouchSupported()) {
                    this.pauseButton.draw(g);
                    break;
                }
                break;
            }
            case 304: {
                final Graphics g5 = g;
                GameImage.draw(g5, MenuAssets.fieldImage, 0, 0);
                MenuAssets.buttonsButton.draw(g5);
                MenuAssets.swipeButton.draw(g5);
                // A black divider 1% of the screen wide, as tall as the overlay, starts at the
                // centre line; the labels below sit at 30% (buttons) and 70% (swipe) of the width.
                GameImage.fillRect(g5, GameCore.screenWidth / 2, GameCore.screenHeight / 2 - MenuAssets.overlayBackground.height() / 2, (int)(GameCore.screenWidth * 0.01f), MenuAssets.overlayBackground.height(), 0, 0, 0);
                GameImage.draw(g5, MenuAssets.overlayBackground, GameCore.screenWidth / 2 - MenuAssets.overlayBackground.width() / 2, GameCore.screenHeight / 2 - MenuAssets.overlayBackground.height() / 2);
                MenuText.menuFont.drawText("Swipe Control", g5, (int)(GameCore.screenWidth * 0.7f - MenuText.menuFont.getStringWidth("Swipe Control") / 2), (int)(GameCore.screenHeight * 0.8f));
                MenuText.menuFont.drawText("Button Control", g5, (int)(GameCore.screenWidth * 0.3f - MenuText.menuFont.getStringWidth("Button Control") / 2), (int)(GameCore.screenHeight * 0.8f));
                GameImage.draw(g5, MenuText.headerSmall, GameCore.screenWidth / 2 - MenuText.headerSmall.width() / 2, (int)(this.selectionTitleY - this.stripHalfHeight));
                MenuText.menuFont.drawText("Control Selection", g5, GameCore.screenWidth / 2 - MenuText.menuFont.getStringWidth("Control Selection") / 2, this.selectionTitleY);
                SelectorCursor.paint(g5);
                break;
            }
            // Shows each batsman's runs with his wickets value in brackets. The bowler shown is
            // Bowler.currentBowler, which update has already moved on to the next bowler before
            // switching here.
            case 303: {
                final Graphics g6 = g;
                GameImage.draw(g6, MenuAssets.fieldImage, 0, 0);
                GameImage.draw(g6, MenuAssets.overlayBackground, GameCore.screenWidth / 2 - MenuAssets.overlayBackground.width() / 2, GameCore.screenHeight / 2 - MenuAssets.overlayBackground.height() / 2);
                GameImage.draw(g6, MenuAssets.headerSmallImage, GameCore.screenWidth / 2 - MenuAssets.headerSmallImage.width() / 2, (int)(this.headerY - this.stripHalfHeight));
                MenuText.menuFont.drawText("Over Complete!", g6, this.overCompleteX, this.headerY);
                GameImage.draw(g6, this.panelStrip, GameCore.screenWidth / 2 - this.panelStrip.width() / 2, (int)(this.row1Y - this.stripOffsetY));
                MenuText.scoreFont.drawText(Batsman.batsmanOne.name, g6, (int)this.textLeftX, this.row1Y);
                MenuText.scoreFont.drawText(Batsman.batsmanOne.runs + " (" + Batsman.batsmanOne.wickets + ")", g6, (int)this.textRightX, this.row1Y);
                GameImage.draw(g6, this.panelStrip, GameCore.screenWidth / 2 - this.panelStrip.width() / 2, (int)(this.row2Y - this.stripOffsetY));
                MenuText.scoreFont.drawText(Batsman.batsmanTwo.name, g6, (int)this.textLeftX, this.row2Y);
                MenuText.scoreFont.drawText(Batsman.batsmanTwo.runs + " (" + Batsman.batsmanTwo.wickets + ")", g6, (int)this.textRightX, this.row2Y);
                GameImage.draw(g6, this.panelStrip, GameCore.screenWidth / 2 - this.panelStrip.width() / 2, (int)(this.row3Y - this.stripOffsetY));
                MenuText.scoreFont.drawText("Next Bowler", g6, (int)this.textLeftX, this.row3Y);
                MenuText.scoreFont.drawText(Bowler.currentBowler.name, g6, (int)this.textRightX, this.row3Y);
                GameImage.draw(g6, MenuAssets.headerSmallImage, GameCore.screenWidth / 2 - MenuAssets.headerSmallImage.width() / 2, (int)(this.continueY - this.stripHalfHeight));
                if (GameMIDlet.instance.isTouchSupported()) {
                    MenuText.scoreFont.drawText("Click to continue", g6, this.centerX - MenuText.scoreFont.getStringWidth("Click to continue") / 2, this.continueY);
                }
                else {
                    MenuText.scoreFont.drawText("Press any key", g6, this.centerX - MenuText.scoreFont.getStringWidth("Press any key") / 2, this.continueY);
                }
                // A chasing side (mode 1, toss pending) also sees the runs still required;
                // maxItems minus Score.runs is the target left, e.g. 40 - 28 shows 12.
                if (GameFlow.gameMode == 1 && CoinTossScreen.tossPending) {
                    GameImage.draw(g6, this.panelStrip, GameCore.screenWidth / 2 - this.panelStrip.width() / 2, (int)(this.row4Y - this.stripOffsetY));
                    MenuText.scoreFont.drawText("Required Score:", g6, (int)this.textLeftX, this.row4Y);
                    MenuText.scoreFont.drawText(new StringBuffer().append(GameFlow.maxItems - Score.runs).append("").toString(), g6, (int)this.textRightX, this.row4Y);
                    // The overs row is left out while MainMenuScreen.isPlayRequested is true.
                    if (!MainMenuScreen.isPlayRequested) {
                        GameImage.draw(g6, this.panelStrip, GameCore.screenWidth / 2 - this.panelStrip.width() / 2, (int)(this.row5Y - this.stripOffsetY));
                        MenuText.scoreFont.drawText("Overs Remaining:", g6, (int)this.textLeftX, this.row5Y);
                        MenuText.scoreFont.drawText(new StringBuffer().append(Score.oversLeft).append("").toString(), g6, (int)this.textRightX, this.row5Y);
                        break;
                    }
                    break;
                }
                else if (GameFlow.gameMode == 1 && !CoinTossScreen.tossPending && !MainMenuScreen.isPlayRequested) {
                    GameImage.draw(g6, this.panelStrip, GameCore.screenWidth / 2 - this.panelStrip.width() / 2, (int)(this.row4Y - this.stripOffsetY));
                    MenuText.scoreFont.drawText("Overs Remaining:", g6, (int)this.textLeftX, this.row4Y);
                    MenuText.scoreFont.drawText(new StringBuffer().append(Score.oversLeft).append("").toString(), g6, (int)this.textRightX, this.row4Y);
                    break;
                }
                break;
            }
            case 302: {
                final Graphics g7 = g;
                final GameState gameState = this;
                GameImage.draw(g7, MenuAssets.overlayBackground, GameCore.screenWidth / 2 - MenuAssets.overlayBackground.width() / 2, GameCore.screenHeight / 2 - MenuAssets.overlayBackground.height() / 2);
                GameImage.draw(g7, MenuText.headerSmall, gameState.pauseCenterX - MenuText.headerSmall.width() / 2, (int)(gameState.pauseTitleY - gameState.stripHalfHeight));
                MenuText.menuFont.drawText("Pause Screen", g7, gameState.pauseCenterX - MenuText.menuFont.getStringWidth("Pause Screen") / 2, gameState.pauseTitleY);
                // One sound button is drawn, with its image picked from GameFlow.soundEnabled; the
                // settings button is shown only on touch devices.
                if (GameFlow.soundEnabled) {
                    MenuAssets.soundOnButton.draw(g7);
                }
                else {
                    MenuAssets.soundOffButton.draw(g7);
                }
                MenuAssets.playButton.draw(g7);
                MenuAssets.resumeButton.draw(g7);
                if (GameMIDlet.instance.isTouchSupported()) {
                    MenuAssets.settingButton.draw(g7);
                }
                SelectorCursor.paint(g7);
                break;
            }
        }
    }

    /**
     * kc holds the game's own key codes. Code 101 opens the pause menu first, so the checks below
     * already see gamePaused set and screenState 302, and the same key is then passed to
     * SelectorCursor.
     */
    public final void keyPressed(final int kc) {
        if (kc == 101) {
            this.goBack();
        }
        // On the summary screen any key goes on, as a press at the cursor; state 303 ignores the
        // coordinates.
        if (GameState.screenState == 303) {
            this.pointerPressed(kc, (int)SelectorCursor.cursorPos.x, (int)SelectorCursor.cursorPos.y);
        }
        else if (GameState.screenState == 301) {
            // Direction and fire keys do nothing while a swing is under way. Each direction has
            // two codes that set the same flag.
            if (!GameManager.world.isSwinging) {
                // Code 113 does what a single tap on a free area does in pointerReleased: it
                // clears the keys, sets isBouncer and plays shot 5.
                if (kc == 113) {
                    Input.clearKeys();
                    GameManager.world.isBouncer = true;
                    GameManager.world.playShot(5);
                }
                else if (kc == 105 || kc == 114) {
                    GameState.upKeyHeld = true;
                }
                else if (kc == 111 || kc == 115) {
                    GameState.downKeyHeld = true;
                }
                else if (kc == 107 || kc == 116) {
                    // With HudControls.state 2, left and right set one swipe flag and clear the
                    // other instead of setting the plain held flags.
                    if (HudControls.state == 2) {
                        GameState.swipeLeftHeld = true;
                        GameState.swipeRightHeld = false;
                    }
                    else {
                        GameState.leftKeyHeld = true;
                    }
                }
                else if (kc == 109 || kc == 117) {
                    if (HudControls.state == 2) {
                        GameState.swipeLeftHeld = false;
                        GameState.swipeRightHeld = true;
                    }
                    else {
                        GameState.rightKeyHeld = true;
                    }
                }
                else if (kc == 104) {
                    GameState.swipeLeftHeld = true;
                    GameState.swipeRightHeld = false;
                }
                else if (kc == 106) {
                    GameState.swipeLeftHeld = false;
                    GameState.swipeRightHeld = true;
                }
                else if (kc == 108 || kc == 103) {
                    GameState.fireHeld = true;
                }
            }
            // Codes 110 and 112 work even mid-swing. resetActions runs first, so only the newest
            // action flag is set.
            if (kc == 110) {
                Input.resetActions();
                Input.swingPressed = true;
            }
            if (kc == 112) {
                Input.resetActions();
                Input.swingReleased = true;
            }
        }
        // On the pause and selection screens, keys move the cursor, and 103 or 108 press at the
        // cursor position.
        if (this.gamePaused || GameState.screenState == 304) {
            SelectorCursor.keyPressed(kc);
            if (kc == 103 || kc == 108) {
                this.pointerPressed(kc, (int)SelectorCursor.cursorPos.x, (int)SelectorCursor.cursorPos.y);
            }
        }
    }
    /**
     * Flags are cleared whatever the screen, so a key let go after a state change does not leave a
     * flag stuck. Letting go of left or right clears both swipe flags.
     */
    public final void keyReleased(final int kc) {
        if (kc == 105 || kc == 114) {
            GameState.upKeyHeld = false;
        }
        if (kc == 111 || kc == 115) {
            GameState.downKeyHeld = false;
        }
        if (kc == 107 || kc == 116) {
            GameState.leftKeyHeld = false;
            GameState.swipeLeftHeld = false;
            GameState.swipeRightHeld = false;
        }
        if (kc == 109 || kc == 117) {
            GameState.rightKeyHeld = false;
            GameState.swipeLeftHeld = false;
            GameState.swipeRightHeld = false;
        }
        if (kc == 104) {
            GameState.swipeLeftHeld = false;
        }
        if (kc == 106) {
            GameState.swipeRightHeld = false;
        }
        if (kc == 108) {
            GameState.fireHeld = false;
        }
        // On the pause and selection screens, the select keys also release at the cursor so the
        // press-release pair is complete.
        if (this.gamePaused || GameState.screenState == 304) {
            SelectorCursor.keyReleased(kc);
            if (kc == 103 || kc == 108) {
                this.pointerReleased(kc, (int)SelectorCursor.cursorPos.x, (int)SelectorCursor.cursorPos.y);
            }
        }
    }

    /**
     * The summary reacts to a press anywhere; the other screens test button bounds.
     */
    public final void pointerPressed(final int pointerId, final int x, final int y) {
        switch (GameState.screenState) {
            case 303: {
                // Leaving the summary frees its overlay and swipe assets, restarts the cheer and
                // restarts the game logic for the next over.
                MenuAssets.overlayBackground = null;
                MenuAssets.releaseSwipe();
                TimerRegistry.startTimer(GameConstants.SOUND_CHEER);
                GameState.screenState = 301;
                this.gameLogic.restart();
                return;
            }
            case 304: {
                // A press on either button sets up gestures to match, records the choice, frees
                // the selection assets and returns to play. A press outside both buttons changes
                // nothing.
                if (MenuAssets.swipeButton.containsPoint(x, y)) {
                    GameMIDlet.instance.enableGestures();
                    this.gamePaused = false;
                    GameState.swipeControlEnabled = true;
                    MenuAssets.releaseSwipeAssets();
                    MenuAssets.overlayBackground = null;
                    TimerRegistry.startTimer(GameConstants.SOUND_CHEER);
                    GameState.screenState = 301;
                    return;
                }
                if (MenuAssets.buttonsButton.containsPoint(x, y)) {
                    GameMIDlet.instance.disableGestures();
                    this.gamePaused = false;
                    GameState.swipeControlEnabled = false;
                    MenuAssets.releaseSwipeAssets();
                    MenuAssets.overlayBackground = null;
                    TimerRegistry.startTimer(GameConstants.SOUND_CHEER);
                    GameState.screenState = 301;
                    return;
                }
                break;
            }
            case 302: {
                // The play button clears all shared match state through resetGame, which moves to
                // the logo state, and then drops this screen's references. After that this
                // instance must not be updated, painted or released again, since its fields are
                // null.
                if (MenuAssets.playButton.containsPoint(x, y)) {
                    MenuAssets.iconImage = null;
                    this.bowlerInput.release();
                    resetGame();
                    this.bowlerInput = null;
                    this.gameLogic = null;
                    this.pauseOverlay = null;
                    this.background = null;
                    this.scoreBoard = null;
                    MenuAssets.releasePauseMenu();
                    return;
                }

                // Resume goes back to play and restarts the game logic only if the mode captured
                // when pausing was 1.
                if (MenuAssets.resumeButton.containsPoint(x, y)) {
                    MenuAssets.releasePauseMenu();
                    this.gamePaused = false;
                    TimerRegistry.startTimer(GameConstants.SOUND_CHEER);
                    GameState.screenState = 301;
                    if (this.returnState == 1) {
                        this.gameLogic.restart();
                    }
                    return;
                }

                // Only soundOnButton's bounds are tested; the toggle changes which image paint
                // draws.
                if (MenuAssets.soundOnButton.containsPoint(x, y)) {
                    GameFlow.soundEnabled = !GameFlow.soundEnabled;
                }
                else if (GameMIDlet.instance.isTouchSupported() && MenuAssets.settingButton.containsPoint(x, y)) {
                    MenuAssets.loadSwipe();
                    MenuAssets.loadPanel();
                    TimerRegistry.stopTimer(GameConstants.SOUND_CHEER);
                    GameState.screenState = 304;
                    return;
                }
                break;
            }
            case 301: {
                Log.print("game play screen..........");
                // During play every press goes to the HUD first; the pause button is then tested
                // with its hit area scaled by 2 in each direction.
                this.bowlerInput.handlePress(x, y);
                if (this.pauseButton.containsPointScaled(x, y, 2.0f, 2.0f)) {
                    this.showPauseScreen();
                    return;
                }
                break;
            }
        }
    }

    /**
     * A tap bowls only when the HUD reports a free area, tabCounter is exactly 1, play is on and
     * no swing is under way. The counter goes up by one per pointerDragged call and is reset to 0
     * after every release, touch or not.
     */
    public final void pointerReleased(final int pointerId, final int x, final int y) {
        if (GameMIDlet.instance.isTouchSupported()) {
            if (this.bowlerInput.isFreeArea(x, y) && this.bowlerInput.tabCounter == 1 && GameState.screenState == 301 && !GameManager.world.isSwinging) {
                Input.clearKeys();
                GameManager.world.isBouncer = true;
                GameManager.world.playShot(5);
            }
        }
        this.bowlerInput.tabCounter = 0;
    }

    public final void pointerDragged(final int x, final int y) {
        bowlerInput.tabCounter++;
    }

    /**
     * While already paused, back does nothing, so the pause assets are not loaded again.
     */
    public final void goBack() {
        if (!this.gamePaused) {
            this.showPauseScreen();
        }
    }

    /**
     * Codes 118 to 121 play shots 2, 3, 4 and 1 and set the matching Input direction flag, but
     * only between deliveries. clearKeys runs first so only one direction stays set.
     */
    public final void onKeyRepeated(final int kc) {
        if (kc == 118 && !this.ballInPlay) {
            Input.clearKeys();
            Input.leftHeld = true;
            GameManager.world.playShot(2);
        }
        else if (kc == 119 && !this.ballInPlay) {
            Input.clearKeys();
            Input.rightHeld = true;
            GameManager.world.playShot(3);
        }
        else if (kc == 120 && !this.ballInPlay) {
            Input.clearKeys();
            Input.upHeld = true;
            GameManager.world.playShot(4);
        }
        else if (kc == 121 && !this.ballInPlay) {
            Input.clearKeys();
            Input.downHeld = true;
            GameManager.world.playShot(1);
        }
    }

    /**
     * Pauses only from play. Unlike showPauseScreen, it leaves returnState as it was, so resuming
     * acts on the mode saved at the last pause (0 if none).
     */
    public final void onPause() {
        if (GameState.screenState == 301) {
            MenuAssets.loadPauseMenu();
            this.gamePaused = true;
            TimerRegistry.stopTimer(GameConstants.SOUND_CHEER);
            GameState.screenState = 302;
        }
    }

    /**
     * Loads the menu assets before switching to 302 so paint finds its buttons, and saves the
     * current GameModeManager.mode for the resume check.
     */
    private void showPauseScreen() {
        MenuAssets.loadPauseMenu();
        this.gamePaused = true;
        TimerRegistry.stopTimer(GameConstants.SOUND_CHEER);
        GameState.screenState = 302;
        this.returnState = GameModeManager.mode;
    }

    public final void hideNotify() {
    }

    /**
     * gameLogic and bowlerInput must still be set when this runs. The timer entries are copied
     * into an array before disposal, so no entry is disposed while the live enumeration is being
     * walked.
     */
    public final void release() {
        this.gameLogic.dispose();
        if (TimerRegistry.registry != null) {
            final TimerTable table = TimerRegistry.registry;
            final Enumeration en = table.entries.elements();
            final Object[] arr = new Object[table.entries.size()];
            int i = 0;
            while (en.hasMoreElements()) {
                arr[i++] = en.nextElement();
            }
            final Object[] array = arr;
            int j = 0;
            while (j < array.length) {
                final TimerEntry t = (TimerEntry)array[j];
                t.dispose();
                ++j;
            }
            table.entries.clear();
            // Nulling the registry lets the next constructor build a new table.
            TimerRegistry.registry = null;
        }
        this.bowlerInput.release();
        this.panelStrip = null;
        // Cleared so the next GameState's update does not start out skipping its bookkeeping.
        OutAnimation.isPlaying = false;
    }

    /**
     * Clears every piece of shared match state and then moves to the logo state.
     */
    public static void resetGame() {
        clearGameState();
        GameFlow.switchScreen(GameConstants.STATE_LOGO);
    }

    /**
     * Nulls every shared animation and image and zeroes the over counters. GameFlow.hasMusic is
     * cleared so the next constructor loads the assets again.
     */
    public static void clearGameState() {
        clearStaticState();
        Score.ballsThisOver = 0;
        Score.completedOvers = 0;
        MenuAssets.ballFrames = null;
        MenuAssets.ballFramesReversed = null;
        MenuAssets.ballShadow = null;
        MenuAssets.batsmanIdle = null;
        MenuAssets.batsmanStraightShot = null;
        MenuAssets.batsmanOffShot = null;
        MenuAssets.batsmanLegShot = null;
        MenuAssets.batsmanBackShot = null;
        MenuAssets.batsmanStraightLoftShot = null;
        MenuAssets.batsmanOffShotAlt = null;
        MenuAssets.batsmanLegLoftShot = null;
        MenuAssets.batsmanBackShotAlt = null;
        MenuAssets.batsmanDefend = null;
        MenuAssets.bowler = null;
        MenuAssets.fielderRunStraight = null;
        MenuAssets.fielderRunUpward = null;
        MenuAssets.fielderRunDownwards = null;
        MenuAssets.fielderThrow = null;
        MenuAssets.fielderStand = null;
        MenuAssets.fielderStandReverse = null;
        MenuAssets.stump = null;
        MenuAssets.umpire = null;
        MenuAssets.fontImage = null;
        MenuAssets.specialFielder = null;
        MenuAssets.wicketKeeper = null;
        MenuAssets.runner = null;
        MenuAssets.iconImage = null;
        MenuAssets.indicatorImage = null;
        MenuAssets.releaseSwipe();
        MenuAssets.releaseSwipeAssets();
        MenuAssets.targetImage = null;
        MenuAssets.swipeButton = null;
        MenuAssets.buttonsButton = null;
        GameFlow.hasMusic = false;
        Flags.isNoBall = false;
        Flags.isWide = false;
        BatsmanSelectionScreen.allBatsmen.clear();
        Score.resetMatchState();
    }

    /**
     * Both teams are released before their references are dropped. Score.awayTeam and
     * Score.homeTeam must be set when this is called, so it cannot run twice in a row without new
     * teams being created.
     */
    public static void clearStaticState() {
        Input.resetting = false;
        Bowler.currentBowler = null;
        Batsman.batsmanTwo = null;
        Batsman.batsmanOne = null;
        Batsman.currentBatsman = null;
        Score.awayTeam.release();
        Score.awayTeam = null;
        Score.homeTeam.release();
        Score.homeTeam = null;
        BatsmanSelectionScreen.currentState = BatsmanSelectionScreen.STATE_SELECT_OPENING;
        Score.wicketFallen = false;
        BatsmanSelectionScreen.unloadStaticResources();
    }
}
