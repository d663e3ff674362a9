/*
 * Runs the coin-toss screen: the player picks heads or tails and presses proceed, then a hand
 * animation (TossHand) tosses the coin and CoinTossScreen shows the outcome. The static coinMode
 * switches paint and pointerPressed between the choice phase and the result phase. In the result
 * phase a loser gets a proceed button, and a winner's tap is tested against the coin animation's
 * bat and ball buttons. Key presses are turned into pointerPressed calls at the cursor or at fixed
 * buttons, so actions flow through pointerPressed and end in GameFlow.switchScreen. release resets
 * the static TossHand.isPaused, coinMode and CoinTossScreen.landed so the next toss starts in the
 * choice phase.
 */
package game;

import game.com.renderedideas.platform.GameImage;
import game.com.renderedideas.platform.Log;
import game.com.renderedideas.platform.Sound;

import javax.microedition.lcdui.Graphics;

public final class CoinTossMenu extends GameScreen {

    /**
     * Only the y of these is used. Both are 95% of screen height, so the back button and all three
     * proceed buttons share one row, for example y 304 on a 320-pixel screen.
     */
    private Vector2 proceedBounds = new Vector2((int)(0.9f * GameCore.screenWidth), (int)(0.95f * GameCore.screenHeight));
    private Vector2 backBounds = new Vector2((int)(0.1f * GameCore.screenWidth), (int)(0.95f * GameCore.screenHeight));
    /**
     * questionY puts the question at 30% of the height. panelPadding, 1.5% of the height, lifts
     * the strip and bar images above the text they sit behind, for example 4 pixels on a 320-pixel
     * screen.
     */
    private int questionY = (int)(0.3f * GameCore.screenHeight);
    private int panelPadding = (int)(0.015f * GameCore.screenHeight);
    private GameImage backgroundImage;
    private GameImage proceedButtonImage;
    private GameImage selectedButtonImage;
    private GameImage backButtonImage;
    private GameImage pressedProceedImage;
    private Button backButton;
    private Button proceedButton;
    private Button selectedProceedButton;
    private Button pressedProceedButton;
    /**
     * This is true in the result phase; paint and pointerPressed branch on it, and release clears
     * it.
     */
    static boolean coinMode;
    private BitmapFont scoreFont;
    private MenuText headsOption;
    private MenuText tailsOption;
    /**
     * choiceMade gates drawing and pressing proceed. selectedOptionY is the y of the chosen
     * option, where the highlight bar is drawn.
     */
    private boolean choiceMade;
    private int selectedOptionY;
    private TossHand animationState;
    private CoinTossScreen coinAnimation;
    /**
     * This is the vertical offset of the background and field images, and each new screen sets it
     * back to 0.
     */
    public static int backgroundY;
    private GameImage fieldImage;
    private GameImage grayPanelImage;
    private GameImage longStripImage;
    private GameImage smallBarImage;

    public CoinTossMenu() {
        this.backgroundImage = new GameImage("menu/menuBackground/backGround.png");
        this.fieldImage = new GameImage("field.png");
        this.scoreFont = new BitmapFont("font/scoreFont");
        this.proceedButtonImage = new GameImage("menu/buttons/proceed.png");
        this.backButtonImage = new GameImage("menu/buttons/back.png");
        this.selectedButtonImage = this.proceedButtonImage;
        this.pressedProceedImage = new GameImage("menu/buttons/proceed.png");
        this.grayPanelImage = new GameImage("menu/panels/grayPanel.png");
        this.longStripImage = new GameImage("menu/panels/longStrip.png");
        this.smallBarImage = new GameImage("menu/panels/smallBar.png");

        // x is inset from the right edge by half the image width, and y is half the image height
        // above the 95% row.
        proceedButton = new Button(GameCore.screenWidth - proceedButtonImage.getWidth() / 2,
                (int) (backBounds.y - proceedButtonImage.getHeight() / 2), proceedButtonImage);

        this.backButton = new Button(backButtonImage.getWidth() / 2,
                (int) (backBounds.y - backButtonImage.getHeight() / 2), backButtonImage);
        // Both options take their x from the width of "HEADS", so TAILS lines up in the same
        // column. They sit at 50% and 62% of the height.
        this.headsOption = new MenuText((int)(0.5f * GameCore.screenWidth - MenuText.menuFont.getStringWidth("HEADS") / 2),
                (int)(0.5f * GameCore.screenHeight), false, "HEADS");
        this.tailsOption = new MenuText((int)(0.5f * GameCore.screenWidth - MenuText.menuFont.getStringWidth("HEADS") / 2),
                (int)(0.62f * GameCore.screenHeight), false, "TAILS");

        // Alternative selected button instance
        this.selectedProceedButton = new Button(
                GameCore.screenWidth - proceedButtonImage.getWidth() / 2,
                (int) (proceedBounds.y - proceedButtonImage.getHeight() / 2), selectedButtonImage);


        // This shares the position of selectedProceedButton and is drawn only in the result phase
        // when the player lost.
        this.pressedProceedButton = new Button(GameCore.screenWidth - proceedButtonImage.getWidth() / 2, (int) proceedBounds.y - pressedProceedImage.getHeight() / 2, pressedProceedImage);
        this.animationState = new TossHand();
        this.coinAnimation = new CoinTossScreen();
        backgroundY = 0;
    }


    /**
     * The coin animation advances only after the hand has caught the coin, and the hand only while
     * it is shown. The cursor updates every frame.
     */
    public final void update() {
        if (this.animationState.isCaught) {
            this.coinAnimation.update();
        }
        if (this.animationState.isVisible) {
            this.animationState.update();
        }
        SelectorCursor.update();
    }

    public final void paint(Graphics g) {
        if (!coinMode) {
            // The fill in RGB 0, 23, 61 shows wherever the background image does not cover the
            // screen.
            GameImage.fillRect(g, 0, 0, GameCore.screenWidth, GameCore.screenHeight, 0, 23, 61);
            GameImage.drawImage(g, this.backgroundImage, 0, backgroundY);
            // While the hand is hidden the choice panel is drawn. Once the hand shows, the panel
            // gives way to the coin animation after the catch, with the hand painted on top.
            if (!this.animationState.isVisible) {
                GameImage.drawImage(g, this.fieldImage, 0, backgroundY);
                GameImage.drawImage(g, this.grayPanelImage, GameCore.screenWidth / 2 - this.grayPanelImage.getWidth() / 2, GameCore.screenHeight / 2 - this.grayPanelImage.getHeight() / 2);
                if (this.choiceMade) {
                    GameImage.drawImage(g, this.smallBarImage, GameCore.screenWidth / 2 - this.smallBarImage.getWidth() / 2, (int) (this.selectedOptionY - this.panelPadding));
                    this.proceedButton.draw(g);
                }
                GameImage.drawImage(g, this.longStripImage, GameCore.screenWidth / 2 - this.longStripImage.getWidth() / 2, (int) (this.questionY - this.panelPadding));
                // The question is centred by halving the pixel width of the same string, built
                // from the selected team name.
                this.scoreFont.drawText(GameConstants.TEAM_NAMES[GameFlow.selectedItem] + " what do you choose?", g, (int)(0.5f * GameCore.screenWidth - this.scoreFont.getStringWidth(GameConstants.TEAM_NAMES[GameFlow.selectedItem] + " what do you choose?") / 2), this.questionY);
                this.headsOption.drawScore(g, 2);
                this.tailsOption.drawScore(g, 2);
                this.backButton.draw(g);
            } else if (this.animationState.isCaught) {
                this.coinAnimation.paint(g);
            }

            if (this.animationState.isVisible) {
                this.animationState.paint(g);
            }
        } else {
            // In the result phase the coin animation is painted alone, plus the proceed button
            // when the player lost.
            this.coinAnimation.paint(g);

            if (!coinAnimation.playerWon) {
                this.pressedProceedButton.draw(g);
            }
        }

        // The cursor is hidden while the hand animation runs and comes back when the hand pauses
        // or hides.
        if(TossHand.isPaused|| !animationState.isVisible) {
            SelectorCursor.paint(g);
        }
    }


    public final void keyPressed(int keyCode) {
        // The cursor sees every key first. Keys 103 and 108 then act as a tap at the cursor, 101
        // as a tap on the back button, and 102 as a tap on the proceed row.
        SelectorCursor.keyPressed(keyCode);
        if (keyCode == 103||keyCode == 108) {
            pointerPressed(keyCode,(int)SelectorCursor.cursorPos.x,(int)SelectorCursor.cursorPos.y);
        } else if(keyCode == 101) {
            pointerPressed(keyCode,backButton.posX,backButton.posY);

        }else if(keyCode == 102){
            pointerPressed(keyCode,selectedProceedButton.posX,selectedProceedButton.posY);

        }
    }

    public final void keyReleased(int key) {
        SelectorCursor.keyReleased(key);
        if (key == 103||key == 108) {
            int gx = (int)SelectorCursor.cursorPos.x;
            int gy = (int)SelectorCursor.cursorPos.y;
        }
    }

    public final void onKeyRepeated(int keyCode) {}

    public final void pointerPressed(int keyCode, int x, int y) {
        // This handles the result phase after a loss: once the hand pauses, tapping proceed sets
        // tossPending and opens STATE_HELP.
        if (!this.coinAnimation.playerWon && coinMode && TossHand.isPaused && this.pressedProceedButton.containsPointScaled(x, y, 2.0f, 2.0f)) {
            CoinTossScreen.tossPending = true;
            GameFlow.switchScreen(GameConstants.STATE_HELP);
        } else {
            if (!coinMode) {
                if (!this.animationState.isVisible) {
                    if (proceedButton.containsPointScaled(x, y, 2.0f, 0.0f) && this.choiceMade) {
                        // decideToss runs before show, so the outcome is fixed before the hand
                        // animation starts.
                        this.coinAnimation.decideToss();
                        this.animationState.show();
                    } else if (backButton.containsPointScaled(x, y, 2.0f, 2.0f)) {
                        GameFlow.switchScreen(GameConstants.STATE_PAUSE);
                    } else if (headsOption.hitTest(x,y,smallBarImage.getWidth(),smallBarImage.getHeight()) ) {
                        this.choiceMade = true;
                        this.coinAnimation.callerChoice = 0;
                        this.selectedOptionY = this.headsOption.y;
                        Log.log("coinAnimation.headsORTailsSelected " + this.coinAnimation.callerChoice);
                    } else if (this.tailsOption.hitTest(x,y,smallBarImage.getWidth(),smallBarImage.getHeight())) {
                        this.choiceMade = true;
                        this.coinAnimation.callerChoice = 1;
                        this.selectedOptionY = this.tailsOption.y;
                        Log.log("coinAnimation.headsORTailsSelected " + this.coinAnimation.callerChoice);
                    }
                } else if (TossHand.isPaused) {
                    selectedProceedButton.containsPointScaled(x, y, 2.0f, 2.0f);
                }
            }
        }
        // This runs after the checks above for the same tap, and only a winner whose hand
        // animation has paused gets through.
        if (coinAnimation.playerWon && TossHand.isPaused) {
                // Batting clears tossPending and stops the menu music before STATE_SCORE. The
                // return keeps the ball check from running on the same tap.
                if (coinAnimation.batButton.hitTest(x, y, MenuText.headerSmall.getWidth())) {
                    CoinTossScreen.tossPending = false;

                    // Nulling the field after release keeps onPause and hideNotify, which check
                    // for null, from touching the released player.
                    if (MainMenuScreen.menuMusic != null) {
                        MainMenuScreen.menuMusic.stop();
                        MainMenuScreen.menuMusic.release();
                        MainMenuScreen.menuMusic = null;
                    }
                    GameFlow.switchScreen(GameConstants.STATE_SCORE);
                    return;
                }
                // Bowling sets tossPending, as the loser's proceed does, and opens STATE_HELP.
                if (coinAnimation.ballButton.hitTest(x, y, MenuText.headerSmall.getWidth()) && TossHand.isPaused) {
                    CoinTossScreen.tossPending = true;
                    GameFlow.switchScreen(GameConstants.STATE_HELP);
                }
        }

    }

    public final void pointerReleased(int keyCode, int x, int y) {
    }

    public final void pointerDragged(int x, int y) {

    }


    /**
     * Going back leads to the same state as the back button.
     */
    public final void goBack() {
        GameFlow.switchScreen(GameConstants.STATE_PAUSE);
    }

    /**
     * This resumes the menu music only if it exists and music is enabled. Any exception is only
     * printed.
     */
    public final void hideNotify() {
        Sound music;
        try {
            if((music = MainMenuScreen.menuMusic) != null && GameFlow.musicEnabled) {
                music.resume();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * This pauses the menu music under the same conditions that hideNotify uses to resume it.
     */
    public final void onPause() {
        Sound music;
        try {
            if((music = MainMenuScreen.menuMusic) != null && GameFlow.musicEnabled) {
                music.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void release() {
        // These static flags outlive this object, so they are reset here for the next toss.
        TossHand.isPaused = false;
        coinMode=false;
        this.backgroundImage = null;
        this.scoreFont = null;
        this.proceedButtonImage = null;
        this.backButtonImage = null;
        this.selectedButtonImage = null;
        this.proceedButton = null;
        this.backButton = null;
        this.headsOption = null;
        this.tailsOption = null;
        this.selectedProceedButton = null;
        CoinTossScreen.landed = false;
        this.fieldImage = null;
        this.grayPanelImage = null;
    }
}
