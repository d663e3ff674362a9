/*
 * Turns shared static match state into the end-of-match screen. The constructor reads
 * CoinTossScreen.tossPending, matchDrawn, firstBattingTeam, GameFlow.gameMode, the two team
 * indices and Score once and freezes them into strings, so later changes to that state do not show
 * until a new instance is built. paint draws from those strings and the two flags. Keys go through
 * SelectorCursor, and two key codes are turned into taps at the cursor. Taps either reset the game
 * or leave through GameFlow.switchScreen.
 */
package game;

import game.com.renderedideas.platform.GameImage;
import game.com.renderedideas.platform.GameMIDlet;
import game.com.renderedideas.platform.Log;

import javax.microedition.lcdui.Graphics;

/**
 * End-of-match summary screen.
 *
 * <p>Presents the match result, the innings scores and the Show ScoreCard,
 * Bowler Stats and Continue or Back To Menu buttons. While
 * {@link #resultShown} is set, the victory card is drawn instead of the
 * buttons; any tap then clears it.</p>
 */
public final class MatchSummaryScreen extends GameScreen {
	/** True while the victory card is shown. */
    static boolean resultShown;
    // True when the match ended in a draw.
	static boolean matchDrawn;

    
    /**
     * Row baselines as fractions of screen height, from the title at 6% down to the bottom button
     * row at 82%; only subtitleY is changed later, by the constructor.
     */
    private int titleY = (int)(GameCore.screenHeight * 0.06f);
    private int subtitleY = (int)(GameCore.screenHeight * 0.15f);
    private int row3Y = (int)(GameCore.screenHeight * 0.33f);
    private int row4Y = (int)(GameCore.screenHeight * 0.43f);
    private int row5Y = (int)(GameCore.screenHeight * 0.58f);
    private int row6Y = (int)(GameCore.screenHeight * 0.7f);
    private int row7Y = (int)(GameCore.screenHeight * 0.82f);
    // When set, the team at GameFlow.selectedItem is named the winner, otherwise the one at GameFlow.focusIndex.
    public static boolean firstBattingTeam;
    /**
     * Texts built once in the constructor and only read by paint.
     */
    private String resultText;
    private String scoreText;
    private String bowlerText;
    private String versusText;
    /**
     * Four buttons are created but at most three are drawn: menuButton and continueButton both sit
     * on row7Y, and paint and pointerPressed pick one of them by CoinTossScreen.tossPending.
     */
    private MenuText scoreCardButton;
    private MenuText menuButton;
    private MenuText bowlerStatsButton;
    /**
     * Images loaded in the constructor and set to null again by release.
     */
    private GameImage fieldImage;
    private GameImage stripImage;
    private GameImage panelImage;
    private GameImage headerBigImage;
    private GameImage headerSmallImage;
    private MenuText continueButton;
    // Card shown while resultShown is set.
    private GameImage victoryImage;
    // screenHeight * 0.01 / * 0.03 -- vertical offsets of the panel strips and headers.
    private float smallGap = (GameCore.screenHeight * 0.01f);
    private float bigGap = (GameCore.screenHeight * 0.03f);
    private GameImage backgroundImage;

    /**
     * Every text and image is fixed here.
     */
    public MatchSummaryScreen() {
        // The first matching case wins: a pending toss with a draw, then a pending toss, then
        // gameMode 2, then gameMode 1, else an empty line.
        if (CoinTossScreen.tossPending && matchDrawn) {
            this.resultText = " Match Draw";
        } else if (CoinTossScreen.tossPending) {
            // Name the winning team.
			this.resultText = GameConstants.TEAM_NAMES[firstBattingTeam ? GameFlow.selectedItem : GameFlow.focusIndex] + " Won the Match";
        } else if (!CoinTossScreen.tossPending && GameFlow.gameMode == 2) {
			// Without a pending toss, gameMode 2 names the team at selectedItem with its total,
			// e.g. "<team> made 85 runs", and moves the subtitle from 15% to 20% of screen height;
			// paint also skips the score strips in this mode.
			this.resultText = GameConstants.TEAM_NAMES[GameFlow.selectedItem] + " made " + Score.runs + " runs";
            this.subtitleY = (int)(GameCore.screenHeight * 0.2d);
        } else if (GameFlow.gameMode == 1) {
			// The figure shown is Score.runs plus one, so a total of 120 is shown as "needs
			// 121".
			this.resultText = GameConstants.TEAM_NAMES[GameFlow.focusIndex] + " needs " + (Score.runs + 1);
            this.subtitleY = (int)(GameCore.screenHeight * 0.2d);
        } else {
            // Any other mode without a pending toss shows no result line.
            this.resultText = "";
        }
		// Batting row: the team at selectedItem with Score.runs over Score.wickets, e.g. "<team>
		// 120 / 4".
		this.scoreText = GameConstants.TEAM_NAMES[GameFlow.selectedItem] + "     " + Score.runs + " / " + Score.wickets;
		// Row for the team at focusIndex, showing GameFlow.maxItems minus one over
		// MatchScoreboard.wickets; paint draws it only while a toss is pending.
		this.bowlerText = GameConstants.TEAM_NAMES[GameFlow.focusIndex] + "     " + (GameFlow.maxItems - 1) + " / " + MatchScoreboard.wickets;
		this.versusText = GameConstants.TEAM_NAMES[GameFlow.selectedItem] + "  V/S  " + GameConstants.TEAM_NAMES[GameFlow.focusIndex];
        // Each button's x is the screen centre minus half its label's width in menuFont, so the
        // label is centred on its row.
        this.scoreCardButton = new MenuText((int)(GameCore.screenWidth * 0.5f) - MenuText.menuFont.getStringWidth("Show ScoreCard") / 2, this.row5Y, false, "Show ScoreCard", (byte) 0);
        this.bowlerStatsButton = new MenuText((int)(GameCore.screenWidth * 0.5f) - MenuText.menuFont.getStringWidth("Bowler Stats") / 2, this.row6Y, false, "Bowler Stats", (byte) 0);
        this.menuButton = new MenuText((int)(GameCore.screenWidth * 0.5f) - MenuText.menuFont.getStringWidth("Back To Menu") / 2, this.row7Y, false, "Back To Menu", (byte) 0);
        this.continueButton = new MenuText((int)(GameCore.screenWidth * 0.5f) - MenuText.menuFont.getStringWidth("Continue") / 2, this.row7Y, false, "Continue", (byte) 0);
        this.fieldImage = new GameImage("field.png");
        this.stripImage = new GameImage("menu/panels/longStrip.png");
        this.panelImage = new GameImage("menu/panels/" + "grayPanel");
        this.headerBigImage = new GameImage("menu/panels/" + "headerBig.png");
        this.headerSmallImage = new GameImage("menu/panels/" + "headerSmall.png");
        // The loaded card is replaced by the image GameImage.tint returns for GameFlow.leftButton.
        this.victoryImage = new GameImage("victoryImage.png");
        this.victoryImage = GameImage.tint(this.victoryImage, GameFlow.leftButton);
        this.backgroundImage = new GameImage("menu/menuBackground/backGround.png");
    }

    @Override // GameScreen
    public final void update() {
        // Only the cursor changes per frame; the screen keeps no animation state of its own.
        SelectorCursor.update();
    }

    @Override // GameScreen
    public final void paint(Graphics graphics) {
        // Field and panel are drawn first, below everything else, including the victory layer.
        GameImage.drawImage(graphics, this.fieldImage, 0, 0);
        GameImage.drawImage(graphics, this.panelImage, (GameCore.screenWidth / 2) - (this.panelImage.getWidth() / 2), (GameCore.screenHeight / 2) - (this.panelImage.getHeight() / 2));
        if (resultShown) {
            GameImage.drawImage(graphics, this.backgroundImage, 0, 0);
            // The card is centred horizontally and sits on the bottom edge; the prompt goes two
            // line heights above the bottom, worded by whether the MIDlet reports touch support.
            GameImage.drawImage(graphics, this.victoryImage, (int)((GameCore.screenWidth * 0.5f) - (this.victoryImage.getWidth() / 2)), GameCore.screenHeight - this.victoryImage.getHeight());
            if (GameMIDlet.instance.isTouchSupported()) {
                MenuText.menuFont.drawText("Click to continue", graphics, (GameCore.screenWidth / 2) - (MenuText.menuFont.getStringWidth("Click to continue") / 2), GameCore.screenHeight - (MenuText.menuFont.getLineHeight() * 2));
            } else {
                MenuText.menuFont.drawText("Press Any Key", graphics, (GameCore.screenWidth / 2) - (MenuText.menuFont.getStringWidth("Press Any Key") / 2), GameCore.screenHeight - (MenuText.menuFont.getLineHeight() * 2));
            }
        }
        // Summary layer, drawn only when the victory card is not.
        if (!resultShown) {
            GameImage.drawImage(graphics, this.headerBigImage, (GameCore.screenWidth / 2) - (this.headerBigImage.getWidth() / 2), (int)(((float) this.titleY) - this.bigGap));
            MenuText.menuFont.drawText(this.versusText, graphics, (GameCore.screenWidth / 2) - (MenuText.menuFont.getStringWidth(this.versusText) / 2), this.titleY);
            MenuText.scoreFont.drawText(this.resultText, graphics, (GameCore.screenWidth / 2) - (MenuText.menuFont.getStringWidth(this.resultText) / 2), this.subtitleY);
            // Score strips are left out in gameMode 2.
            if (GameFlow.gameMode != 2) {
                GameImage.drawImage(graphics, this.stripImage, (GameCore.screenWidth / 2) - (this.stripImage.getWidth() / 2), (int)(((float) this.row3Y) - this.smallGap));
                MenuText.scoreFont.drawText(this.scoreText, graphics, (GameCore.screenWidth / 2) - (MenuText.menuFont.getStringWidth(this.scoreText) / 2), this.row3Y);
                // The row for the team at focusIndex appears only while CoinTossScreen.tossPending
                // is set.
                if (CoinTossScreen.tossPending) {
                    GameImage.drawImage(graphics, this.stripImage, (GameCore.screenWidth / 2) - (this.stripImage.getWidth() / 2), (int)(((float) this.row4Y) - this.smallGap));
                    MenuText.scoreFont.drawText(this.bowlerText, graphics, (GameCore.screenWidth / 2) - (MenuText.menuFont.getStringWidth(this.bowlerText) / 2), this.row4Y);
                }
            }
            // Each button gets a small header drawn two smallGaps above its row; the one at row7Y
            // holds Back To Menu while a toss is pending and Continue otherwise.
            GameImage.drawImage(graphics, this.headerSmallImage, (GameCore.screenWidth / 2) - (this.headerSmallImage.getWidth() / 2), (int)(((float) this.row7Y) - (this.smallGap * 2.0f)));
            if (CoinTossScreen.tossPending) {
                this.menuButton.drawScore(graphics, 2);
            } else {
                this.continueButton.drawScore(graphics, 2);
            }
            GameImage.drawImage(graphics, this.headerSmallImage, (GameCore.screenWidth / 2) - (this.headerSmallImage.getWidth() / 2), (int)(((float) this.row5Y) - (this.smallGap * 2.0f)));
            this.scoreCardButton.drawScore(graphics, 2);
            GameImage.drawImage(graphics, this.headerSmallImage, (GameCore.screenWidth / 2) - (this.headerSmallImage.getWidth() / 2), (int)(((float) this.row6Y) - (this.smallGap * 2.0f)));
            this.bowlerStatsButton.drawScore(graphics, 2);
        }
        // The cursor is painted last so it stays above both layers.
        SelectorCursor.paint(graphics);
    }

    @Override // GameScreen
    public final void keyPressed(int key) {
        // The cursor sees every key first; key codes 103 and 108 are then replayed as a tap at the
        // cursor's current position, so the buttons can be used without touch.
        SelectorCursor.keyPressed(key);
        if (key == 103 || key == 108) {
            pointerPressed(key, (int) SelectorCursor.cursorPos.x, (int) SelectorCursor.cursorPos.y);
        }
    }

    @Override // GameScreen
    public final void keyReleased(int key) {
        SelectorCursor.keyReleased(key);
        // The same two key codes send a release at the cursor, mirroring keyPressed.
        if (key == 103 || key == 108) {
            int cursorX = (int) SelectorCursor.cursorPos.x;
            int cursorY = (int) SelectorCursor.cursorPos.y;
            pointerReleased(key, cursorX, cursorY);
        }
    }

    @Override // GameScreen
    public final void pointerPressed(int id, int x, int y) {
        // Every button is tested against the same point in turn; menu and continue are gated by
        // tossPending, so at most one of the two reacts.
        if (!resultShown) {
            if (CoinTossScreen.tossPending && this.menuButton.hitTest(x, y)) {
                Log.print("Exit");
                // Drops the in-match objects held by GameState and clears the victory flag before
                // GameState.resetGame.
                GameState.instance.bowlerInput = null;
                GameState.instance.pauseOverlay = null;
                GameState.instance.background = null;
                GameState.instance.scoreBoard = null;
                resultShown = false;
                GameState.resetGame();
            }
            if (!CoinTossScreen.tossPending && this.continueButton.hitTest(x, y)) {
                // Static match state is cleared before switching to STATE_HELP.
                GameState.clearStaticState();
                GameFlow.switchScreen(GameConstants.STATE_HELP);
            }
            if (this.scoreCardButton.hitTest(x, y)) {
                Log.print("scoreCard");
                // Both stats buttons switch to the same STATE_SCORE screen;
                // BatsmanSelectionScreen.currentState, set first, selects the view it shows.
                BatsmanSelectionScreen.currentState = BatsmanSelectionScreen.STATE_SCORE_CARD;
                GameFlow.switchScreen(GameConstants.STATE_SCORE);
            }
            if (this.bowlerStatsButton.hitTest(x, y)) {
                Log.print("BOwler Stats");
                BatsmanSelectionScreen.currentState = BatsmanSelectionScreen.STATE_BOWLER_STATS;
                GameFlow.switchScreen(GameConstants.STATE_SCORE);
                return;
            }
            // Every tap on the summary ends here, so the code below only runs while the victory
            // card is shown.
            return;
        }
        if (resultShown) {
            // A tap anywhere dismisses the card; buttons react only to a later tap.
            resultShown = false;
        }
    }

    @Override // GameScreen
    public final void pointerDragged(int x, int y) {
    }

    @Override // GameScreen
    public final void pointerReleased(int id, int x, int y) {
    }

    @Override // GameScreen
    public final void goBack() {
    }

    @Override // GameScreen
    public final void onKeyRepeated(int key) {
    }

    @Override // GameScreen
    public final void hideNotify() {
    }

    @Override // GameScreen
    public final void onPause() {
    }

    @Override // GameScreen
    public final void release() {
        // Only the images are cleared; the buttons and texts keep their references.
        this.fieldImage = null;
        this.stripImage = null;
        this.panelImage = null;
        this.headerBigImage = null;
        this.headerSmallImage = null;
        this.victoryImage = null;
        this.backgroundImage = null;
    }
}
