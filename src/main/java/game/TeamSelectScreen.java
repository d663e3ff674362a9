/*
 * Lists every team as a row with two counters from FontTable and lets the player pick their own
 * team and then an opponent. The constructor sorts FontTable and builds three parallel MenuText
 * arrays, one entry per team, and scrolling moves them together. Rows are shown only inside a band
 * between 24% and 73% of the screen height. pointerPressed does all the work: keyPressed and
 * goBack feed it simulated presses at the cursor or at a button. It writes the choices to
 * GameFlow.selectedItem and GameFlow.focusIndex and changes screens through GameFlow.switchScreen.
 * MatchSettingsScreen.proceedPressed decides whether choosing is possible at all.
 */
package game;

import javax.microedition.lcdui.Graphics;
import game.com.renderedideas.platform.GameImage;

/**
 * Team picker, in selection mode when opened from Match Settings (otherwise it only shows the
 * win/loss table): the first tap on a row picks the player's team, proceed then
 * switches to opponent mode, and a second proceed opens the coin toss once an opponent is
 * picked.
 */
public final class TeamSelectScreen extends GameScreen {
    /**
     * Its y places the back and proceed buttons near the bottom edge.
     */
    private Vector2 buttonBase = new Vector2((int) (GameCore.screenWidth * 0.9f), (int) (GameCore.screenHeight * 0.95f));
    private int headerIconX = (int) (GameCore.screenWidth * 0.1f);
    private int leftColumnX = (int) (GameCore.screenWidth * 0.5f);
    private int rightColumnX = (int) (GameCore.screenWidth * 0.8f);
    /**
     * Each strip image is drawn this far (1% of the height) above its row's text y.
     */
    private float rowOffset = GameCore.screenHeight * 0.01f;
    private int winsHeaderY = (int) (GameCore.screenHeight * 0.1f);
    private int centerColumnX = (int) (GameCore.screenWidth * 0.5f);
    private int centerHeaderY = (int) (GameCore.screenHeight * 0.1f);
    private int loseColumnX = (int) (GameCore.screenWidth * 0.8f);
    private int loseHeaderY = (int) (GameCore.screenHeight * 0.1f);
    /**
     * topLimitY is the lower edge of the band on screen (the larger y) and bottomLimitY is the
     * upper edge. A row is shown when bottomLimitY < y <= topLimitY, which is 76.8 to 233.6 px on
     * a 320-pixel screen.
     */
    private float topLimitY = GameCore.screenHeight * 0.73f;
    private float bottomLimitY = GameCore.screenHeight * 0.24f;
    private GameImage fieldImage;
    private GameImage proceedButton;
    private Button proceedButtonAnchor;
    private Button proceedButtonAlt;
    private BitmapFont scoreFont;
    private BitmapFont menuFont;
    /**
     * Index i in teamRows, teamNameRows and teamValueRows belongs to sorted FontTable entry i.
     */
    private MenuText[] teamRows;
    /**
     * Starts at 25% of the height, like rowY. Each scroll up adds stripHeight.
     */
    private int scrollOffset = (int) (GameCore.screenHeight * 0.25f);
    /**
     * Row of the player's team, kept so the same row cannot also be picked as the opponent.
     */
    private int lastSelectedIndex;
    private int rowY;
    /**
     * teamChosen is set by a row pick in the team phase, waitingForOpponent by proceed, and
     * opponentChosen by a pick in the opponent phase. These private flags are only ever set true
     * here.
     */
    private boolean teamChosen;
    private boolean opponentChosen;
    private boolean waitingForOpponent;
    /**
     * Screen y of the two highlight bars. Scrolling shifts them with the rows so each bar stays on
     * its row.
     */
    private int selectedRowY;
    private int opponentRowY;
    private GameImage backButton;
    private Button backAnchor;
    private GameImage upButton;
    private GameImage downButton;
    private Button upAnchor;
    private Button downAnchor;
    /**
     * Copies of the chosen teams' TEAM_COLORS, used to tint the highlight bars.
     */
    private Color selectedColor;
    private Color opponentColor;
    private GameImage panelImage;
    private int nameColumnX;
    private GameImage winsIcon;
    private GameImage loseIcon;
    private GameImage teamIcon;
    private GameImage stripImage;
    /**
     * teamNameRows show FontTable.firstCounters in the middle column under the wins header.
     * teamValueRows show secondCounters under the lose header.
     */
    private MenuText[] teamNameRows;
    private MenuText[] teamValueRows;
    /**
     * Scroll step: the strip height plus 2.5 font lines. For example, a 20 px strip with 12 px
     * lines gives 20 + 30 = 50 px.
     */
    private int stripHeight;

    public TeamSelectScreen() {
        this.fieldImage = new GameImage("field.png");
        this.scoreFont = new BitmapFont("font/scoreFont");
        this.menuFont = new BitmapFont("font/menuViewFonts");
        this.proceedButton = new GameImage("menu/buttons/proceed.png");
        this.backButton = new GameImage("menu/buttons/back.png");
        this.upButton = new GameImage("menu/buttons/up.png");
        this.downButton = new GameImage("menu/buttons/down.png");
        this.panelImage = new GameImage("menu/panels/grayPanel.png");
        this.winsIcon = new GameImage("menu/headerForTeamView/wins.png");
        this.loseIcon = new GameImage("menu/headerForTeamView/lose.png");
        this.teamIcon = new GameImage("menu/headerForTeamView/team.png");
        this.stripImage = new GameImage("menu/panels/longStrip.png");
        this.stripHeight = (int) (this.stripImage.getHeight() + this.scoreFont.getLineHeight() * 2.5f);
        // Both proceed buttons share the same image and position. Key 102 presses at
        // proceedButtonAlt's position, so it reaches whichever proceed button the current phase
        // accepts.
        this.proceedButtonAnchor = new Button(GameCore.screenWidth - this.proceedButton.getWidth() / 2, (int) (this.buttonBase.y - this.proceedButton.getHeight() / 2), this.proceedButton);
        this.proceedButtonAlt = new Button(GameCore.screenWidth - this.proceedButton.getWidth() / 2, (int) (this.buttonBase.y - this.proceedButton.getHeight() / 2), this.proceedButton);
        this.rowY = (int) (GameCore.screenHeight * 0.25f);
        this.nameColumnX = (int) (GameCore.screenWidth * 0.15f);
        this.backAnchor = new Button(this.backButton.getWidth() / 2, (int) (this.buttonBase.y - this.backButton.getHeight() / 2), this.backButton);
        // The up and down buttons sit on the right edge at 30% and 60% of the height.
        this.upAnchor = new Button(GameCore.screenWidth - this.upButton.getWidth() / 2, (int) (GameCore.screenHeight * 0.3f), this.upButton);
        this.downAnchor = new Button(GameCore.screenWidth - this.downButton.getWidth() / 2, (int) (GameCore.screenHeight * 0.6f), this.downButton);
        // One row per team. The row loops in paint and pointerPressed use the same TEAM_NAMES
        // length.
        this.teamRows = new MenuText[GameConstants.TEAM_NAMES.length];
        this.teamNameRows = new MenuText[GameConstants.TEAM_NAMES.length];
        this.teamValueRows = new MenuText[GameConstants.TEAM_NAMES.length];

        // Row i shows FontTable entry i, so the table is sorted before the rows are built;
        // FontTable.teamIndices[i] later maps that row back to its team.
        FontTable.sortFontTable();
        for (int index = 0; index < GameConstants.TEAM_NAMES.length; index++) {
            this.teamRows[index] = new MenuText(this.nameColumnX, this.rowY, false, FontTable.teamNames[index]);
            this.teamNameRows[index] = new MenuText(this.leftColumnX, this.rowY, false, "" + FontTable.firstCounters[index]);
            this.teamValueRows[index] = new MenuText(this.rightColumnX, this.rowY, false, "" + FontTable.secondCounters[index]);
            // Rows start at 25% of the height and are two font lines apart. With 12 px lines on a
            // 320-pixel screen they sit at 80, 104, 128, and so on.
            this.rowY = (int) (this.rowY + this.scoreFont.getLineHeight() * 2.0f);
        }

        this.selectedColor = new Color();
        this.opponentColor = new Color();
    }

    @Override
    public final void release() {
        // Drops references to images, fonts, buttons, colours and counter rows.
        this.upButton = null;
        this.downButton = null;
        this.fieldImage = null;
        this.scoreFont = null;
        this.menuFont = null;
        this.proceedButton = null;
        this.backButton = null;
        this.backAnchor = null;
        this.proceedButtonAnchor = null;
        this.proceedButtonAlt = null;
        this.backAnchor = null;
        this.opponentColor = null;
        this.selectedColor = null;
        this.loseIcon = null;
        this.winsIcon = null;
        this.teamIcon= null;
        this.stripImage = null;
        this.teamValueRows = null;
        this.teamNameRows = null;
    }

    @Override
    public final void update() {
        // Only the selection cursor animates. All choices happen in pointerPressed.
        SelectorCursor.update();
    }

    @Override
    public final void paint(Graphics g) {
        // Draw order is background, panel, prompt, highlights and proceed, column headers, rows,
        // then the navigation buttons, with the cursor last so it sits on top.
        GameImage.draw(g, this.fieldImage, 0, 0);

        GameImage.draw(g, this.panelImage, GameCore.screenWidth / 2 - this.panelImage.getWidth() / 2, GameCore.screenHeight / 2 - this.panelImage.getHeight() / 2);

        // In view mode (no proceedPressed) and no opponent wait, no prompt is drawn.
        if (MatchSettingsScreen.proceedPressed && !this.waitingForOpponent) {
            this.menuFont.drawText("Please choose a TEAM", g, (int) (GameCore.screenWidth * 0.5f - this.menuFont.getStringWidth("Please choose a TEAM") / 2), (int) (GameCore.screenHeight * 0.8f));
        } else if (this.waitingForOpponent) {
            this.menuFont.drawText("Please choose an OPPONENT TEAM", g, (int) (GameCore.screenWidth * 0.5f - this.menuFont.getStringWidth("Please choose an OPPONENT TEAM") / 2), (int) (GameCore.screenHeight * 0.8f));
        }

        // Highlights and proceed appear only in selection mode once a team is chosen. Each bar is
        // clipped to the row band and spans 98% of the strip width, centred on the screen.
        if (this.teamChosen && MatchSettingsScreen.proceedPressed) {
            if (this.selectedRowY <= this.topLimitY && this.selectedRowY > this.bottomLimitY) {
                GameImage.fillRect(g, (int) (GameCore.screenWidth / 2 - this.stripImage.getWidth() * 0.49f), this.selectedRowY, (int) (this.stripImage.getWidth() * 0.98f), this.scoreFont.getLineHeight(), this.selectedColor.red, this.selectedColor.green, this.selectedColor.blue);
            }

            if (this.opponentRowY <= this.topLimitY && this.opponentRowY > this.bottomLimitY) {
                GameImage.fillRect(g, (int) (GameCore.screenWidth / 2 - this.stripImage.getWidth() * 0.49f), this.opponentRowY, (int) (this.stripImage.getWidth() * 0.98f), this.scoreFont.getLineHeight(), this.opponentColor.red, this.opponentColor.green, this.opponentColor.blue);
            }

            // The team phase shows proceedButtonAnchor. The opponent phase shows proceedButtonAlt
            // only after an opponent is picked.
            if (!this.waitingForOpponent) {
                this.proceedButtonAnchor.draw(g);
            } else if (this.waitingForOpponent && this.opponentChosen) {
                this.proceedButtonAlt.draw(g);
            }
        }

        GameImage.draw(g, this.teamIcon, this.headerIconX, this.winsHeaderY);
        GameImage.draw(g, this.loseIcon, this.loseColumnX - this.loseIcon.getWidth() / 2, this.loseHeaderY);
        GameImage.draw(g, this.winsIcon, this.centerColumnX - this.winsIcon.getWidth() / 2, this.centerHeaderY);

        // Rows outside the band are skipped. Inside it, the strip is drawn first and the three
        // texts over it.
        for (int index = 0; index < GameConstants.TEAM_NAMES.length; index++) {
            if (this.teamRows[index].y <= this.topLimitY && this.teamRows[index].y > this.bottomLimitY) {
                GameImage.draw(g, this.stripImage, GameCore.screenWidth / 2 - this.stripImage.getWidth() / 2, (int) (this.teamRows[index].y - this.rowOffset));
                this.teamRows[index].drawText(g);
                this.teamValueRows[index].drawText(g);
                this.teamNameRows[index].drawText(g);
            }
        }

        this.backAnchor.draw(g);
        this.upAnchor.draw(g);
        this.downAnchor.draw(g);
        SelectorCursor.paint(g);
    }

    @Override
    public final void keyPressed(int keyCode) {
        // The cursor handles the key before any press is simulated.
        SelectorCursor.keyPressed(keyCode);
        // Select keys act at the cursor position
        if (keyCode == 103 || keyCode == 108) {
            pointerPressed(keyCode, (int) SelectorCursor.cursorPos.x, (int) SelectorCursor.cursorPos.y);
        } else if (keyCode == 101) {
            pointerPressed(keyCode, this.backAnchor.posX, this.backAnchor.posY);
        } else if (keyCode == 102) {
            pointerPressed(keyCode, this.proceedButtonAlt.posX, this.proceedButtonAlt.posY);
        }
    }

    @Override
    public final void keyReleased(int keyCode) {
        SelectorCursor.keyReleased(keyCode);
        if (keyCode == 103 || keyCode == 108) {
            int x = (int) SelectorCursor.cursorPos.x;
            int y = (int) SelectorCursor.cursorPos.y;
        }
    }

    @Override
    public final void pointerPressed(int keyCode, int x, int y) {
        // The scroll buttons work in both modes and are checked before any choice. A press on them
        // still falls through to the checks below.
        if (this.upAnchor.containsPoint(x, y)) {
            // Scrolls up only once the first row has reached or passed the band's upper edge.
            // Every row and both highlight y values then move down by stripHeight.
            if (this.teamRows[0].y <= this.bottomLimitY) {
                this.scrollOffset += this.stripHeight;
                this.selectedRowY += this.stripHeight;
                this.opponentRowY += this.stripHeight;
                for (int i = 0; i < GameConstants.TEAM_NAMES.length; i++) {
                    this.teamRows[i].y += this.stripHeight;
                    this.teamValueRows[i].y += this.stripHeight;
                    this.teamNameRows[i].y += this.stripHeight;
                }
            }
        } else if (this.downAnchor.containsPoint(x, y)) {
            // Scrolls down only while the last row is at or below the band's lower edge (y >=
            // topLimitY).
            if (!(this.teamRows[GameConstants.TEAM_NAMES.length - 1].y < this.topLimitY || this.teamRows[GameConstants.TEAM_NAMES.length - 1].y < this.topLimitY)) {
                this.selectedRowY -= this.stripHeight;
                this.opponentRowY -= this.stripHeight;
                for (int i2 = 0; i2 < GameConstants.TEAM_NAMES.length; i2++) {
                    this.teamRows[i2].y -= this.stripHeight;
                    this.teamValueRows[i2].y -= this.stripHeight;
                    this.teamNameRows[i2].y -= this.stripHeight;
                }
            }
        }

        // In selection mode, back goes to STATE_GAME. Proceed first starts the opponent phase and,
        // once an opponent is chosen, switches to STATE_OPTIONS.
        if (MatchSettingsScreen.proceedPressed) {
            if (this.backAnchor.containsPointScaled(x, y, 2.0f, 2.0f)) {
                GameFlow.switchScreen(GameConstants.STATE_GAME);
            } else if (this.teamChosen && !this.waitingForOpponent && this.proceedButtonAnchor.containsPointScaled(x, y, 2.0f, 2.0f)) {
                this.waitingForOpponent = true;
            } else if (this.waitingForOpponent && this.opponentChosen && this.proceedButtonAlt.containsPointScaled(x, y, 2.0f, 2.0f)) {
                GameFlow.switchScreen(GameConstants.STATE_OPTIONS);
            }

            // A row hit counts only when y lies between bottomLimitY and 110% of topLimitY. The
            // first matching row is taken and the method returns.
            for (int index = 0; index < GameConstants.TEAM_NAMES.length; index++) {
                if (y >= this.bottomLimitY && y <= this.topLimitY * 1.1f) {
                    // In the team phase, any hit row becomes the player's team and replaces an
                    // earlier pick. FontTable.teamIndices maps the sorted row back to the team
                    // index used for the colour and for GameFlow.selectedItem.
                    if (!this.waitingForOpponent && this.teamRows[index].hitTestRange(x, y, 0.1f, 0.9f, 4)) {
                        this.selectedColor.red = GameConstants.TEAM_COLORS[FontTable.teamIndices[index]].red;
                        this.selectedColor.green = GameConstants.TEAM_COLORS[FontTable.teamIndices[index]].green;
                        this.selectedColor.blue = GameConstants.TEAM_COLORS[FontTable.teamIndices[index]].blue;
                        this.teamChosen = true;
                        this.selectedRowY = this.teamRows[index].y;
                        GameFlow.selectedItem = FontTable.teamIndices[index];
                        this.lastSelectedIndex = index;
                        GameConstants.applyPrimaryColor();
                        return;
                    } else if (this.teamRows[index].hitTestRange(x, y, 0.1f, 0.9f, 4) && index != this.lastSelectedIndex) {
                        this.opponentColor.red = GameConstants.TEAM_COLORS[FontTable.teamIndices[index]].red;
                        this.opponentColor.green = GameConstants.TEAM_COLORS[FontTable.teamIndices[index]].green;
                        this.opponentColor.blue = GameConstants.TEAM_COLORS[FontTable.teamIndices[index]].blue;
                        this.opponentChosen = true;
                        this.opponentRowY = this.teamRows[index].y;
                        GameFlow.focusIndex = FontTable.teamIndices[index];
                        GameConstants.applySecondaryColor();
                        return;
                    }
                }
            }
        } else if (this.backAnchor.containsPointScaled(x, y, 2.0f, 2.0f)) {
            GameFlow.switchScreen(GameConstants.STATE_LOGO);
        }
    }

    @Override
    public final void pointerDragged(int x, int y) {
    }

    @Override
    public final void pointerReleased(int x, int y, int index) {
    }

    @Override
    public final void goBack() {
        // Simulates a press at the back button, so leaving follows the same mode rules as a tap.
        pointerPressed(101, this.backAnchor.posX, this.backAnchor.posY);
    }

    @Override
    public final void onKeyRepeated(int keyCode) {
    }

    @Override
    public final void onPause() {
        // Pauses the menu music when it exists and music is enabled. Any exception is only
        // printed.
        try {
            if (MainMenuScreen.menuMusic != null && GameFlow.musicEnabled) {
                MainMenuScreen.menuMusic.pause();
            }
        } catch (Exception e) {
            Exception err = e;
            err.printStackTrace();
        }
    }

    @Override
    public final void hideNotify() {
        try {
            // Resumes the menu music under the same conditions, printing any exception.
            if (MainMenuScreen.menuMusic != null && GameFlow.musicEnabled) {
                MainMenuScreen.menuMusic.resume();
            }
        } catch (Exception e) {
            Exception err = e;
            err.printStackTrace();
        }
    }
}
