/*
 * Runs a three-level cricket records browser. At the top level it shows five category buttons. The
 * middle level shows either three record-kind buttons for a match format or seven trivia items for
 * one of two funny sections. The bottom level shows one string array as a six-row table or as
 * eight lines of text. Boolean flags hold the whole navigation state: pointerPressed and goBack
 * set and clear them, paint reads them to choose what to draw, and showDetails rebuilds the detail
 * lines from the chosen array. Key input is passed to the shared SelectorCursor, and the select
 * keys replay a pointer press at the cursor position.
 */
package game;

import game.com.renderedideas.platform.GameImage;
import javax.microedition.lcdui.Graphics;

/**
 * Records screen with three levels of navigation:
 * Level 1: Category selection (Test/ODI/T20/Funny)
 * Level 2: The chosen section's items
 * Level 3: A records table or a trivia text
 */
public final class RecordsScreen extends GameScreen {

    // Layout
    private int panelX        = (int)(GameCore.screenWidth * 0.4f);
    /**
     * Layout values are fractions of the screen size, fixed when the instance is created. On a
     * 240x320 screen firstRowY is 16, panelY is 32, tableX is 40 (0.17 * 240 = 40.8, truncated)
     * and tableY is 64. secondColumnCenterX and centerX both equal half the width, 120.
     */
    private int firstRowY     = (int)(GameCore.screenHeight * 0.05);
    private int panelY        = (int)(GameCore.screenHeight * 0.1);
    private int tableX        = (int)(GameCore.screenWidth * 0.17f);
    private int secondColumnCenterX = (int)(GameCore.screenWidth * 0.5f);
    private int centerX       = (int)(GameCore.screenWidth * 0.5f);
    private int tableY        = (int)(GameCore.screenHeight * 0.2);

    // Navigation state flags
    private boolean testSelected;
    /**
     * At most one category flag is true at a time: pointerPressed sets just one through an else-if
     * chain, and the back paths clear all five together. If any of them is true, the screen is
     * past the category level.
     */
    private boolean odiSelected;
    private boolean t20Selected;
    private boolean funnyPartOneSelected;
    private boolean funnyPartTwoSelected;
    /**
     * At most one table flag is true, for the same else-if reason. Any of them being true puts
     * paint into the bottom level whatever the category is.
     */
    private boolean highestTeamScoreShown;
    private boolean highestBatsmanScoreShown;
    private boolean highestRunsShown;

    // Per-detail flags for funny sections
    private boolean ishantDetailShown;
    /**
     * One flag per trivia item, fourteen in all. isDetailShown ORs them together and
     * clearDetailFlags resets them together. A new one is set only while none is set, so at most
     * one is ever true.
     */
    private boolean afridiDetailShown;
    private boolean erangaDetailShown;
    private boolean indiaDetailShown;
    private boolean bhuvaneshwarDetailShown;
    private boolean ajmalDetailShown;
    private boolean holdingDetailShown;
    private boolean southertonDetailShown;
    private boolean keepersDetailShown;
    private boolean bradmanDetailShown;
    private boolean warneDetailShown;
    private boolean firstTestDetailShown;
    private boolean boycottDetailShown;
    private boolean rehmanDetailShown;

    // Images
    private GameImage backgroundImage;
    /**
     * These images are dropped by release and drawn on every paint.
     */
    private GameImage backButtonImage;
    private GameImage panelImage;

    // Menu texts
    private MenuText odiButton, testButton, t20Button;
    /**
     * Each section's buttons are built once in the constructor. Only their labels, not the flags,
     * decide where they appear.
     */
    private MenuText funnyPartOneButton, funnyPartTwoButton;
    private MenuText highestTeamScoreButton, highestBatsmanScoreButton, highestRunsButton;
    private MenuText ishantButton, afridiButton, wicketsFirstOverButton, twoInningsButton;
    private MenuText diamondDuckButton, manOfTeamButton, accuracyButton;
    private MenuText oldestYoungestButton, keepersBowlersButton, sixesButton, centuryButton;
    private MenuText historyRepeatedButton, firstOfFirstButton, beemerButton;
    private MenuText detailLineOne, detailLineTwo, detailLineThree, detailLineFour,
                     detailLineFive, detailLineSix, detailLineSeven, detailLineEight;

    /**
     * This is static, so the last built title is shared by every instance. It stays null until the
     * first pointerPressed calls updateTitle, and paint checks for that.
     */
    private static MenuText popupText;
    /**
     * This is static as well. It is reset to "Records" on construction and overwritten after every
     * pointerPressed.
     */
    private static String currentTitle;

    /**
     * The back button is hit-tested both on the category level and inside a section, with a
     * different effect at each level.
     */
    private Button backButton;

    // ------------------------------------------------------------------
    // Construction
    // ------------------------------------------------------------------

    public RecordsScreen() {
        // Only the title string is reset here. popupText keeps whatever an earlier instance built
        // until the next press rebuilds it.
        currentTitle = "Records";

        backgroundImage = new GameImage("field.png");
        new BitmapFont("font/scoreFont");
        backButtonImage = new GameImage("menu/buttons/back.png");

        // Each label is centred by subtracting half its measured width from the centre x. With
        // centerX 120 and a width of 80, x is 80.
        testButton              = new MenuText(centerX - MenuText.menuFont.getStringWidth("Test Records") / 2, firstRowY, true, "Test Records");
        // Each following button takes the previous button's y field as its starting y. Any
        // vertical stacking therefore comes from how MenuText stores y.
        odiButton               = new MenuText(centerX - MenuText.menuFont.getStringWidth("ODI Records") / 2,  testButton.y, true, "ODI Records");
        t20Button               = new MenuText(centerX - MenuText.menuFont.getStringWidth("T-20 Records") / 2, odiButton.y, true, "T-20 Records");
        funnyPartOneButton      = new MenuText(centerX - MenuText.menuFont.getStringWidth("Funny Records Part-1") / 2, t20Button.y, true, "Funny Records Part-1");
        funnyPartTwoButton      = new MenuText(centerX - MenuText.menuFont.getStringWidth("Funny Records Part-1") / 2, funnyPartOneButton.y, true, "Funny Records Part-2");

        highestTeamScoreButton     = new MenuText(centerX - MenuText.menuFont.getStringWidth("Highest Score By a Country") / 2, tableY, true, "Highest Score By a Country");
        highestBatsmanScoreButton  = new MenuText(centerX - MenuText.menuFont.getStringWidth("Highest Score By a Batsman") / 2, highestTeamScoreButton.y, true, "Highest Score By a Batsman");
        highestRunsButton          = new MenuText(centerX - MenuText.menuFont.getStringWidth("Highest Runs By Batsman") / 2, highestBatsmanScoreButton.y, true, "Highest Runs by Batsman");

        // Funny part one's items are centred on secondColumnCenterX, and the first one starts at
        // panelY.
        ishantButton          = new MenuText(secondColumnCenterX - MenuText.menuFont.getStringWidth("Ishant, Ishant and Ishant Sharma") / 2, panelY, true, "Ishant, Ishant and Ishant Sharma");
        afridiButton          = new MenuText(secondColumnCenterX - MenuText.menuFont.getStringWidth("Afridi's Longest Innings") / 2, ishantButton.y, "Afridi's Longest Innings");
        wicketsFirstOverButton = new MenuText(secondColumnCenterX - MenuText.menuFont.getStringWidth("Wickets in first Over") / 2, afridiButton.y, "Wickets in first Over");
        twoInningsButton      = new MenuText(secondColumnCenterX - MenuText.menuFont.getStringWidth("Two Innings in One Day") / 2, wicketsFirstOverButton.y, "Two Innings in One Day");
        diamondDuckButton     = new MenuText(secondColumnCenterX - MenuText.menuFont.getStringWidth("Diamond Duck") / 2, twoInningsButton.y, "Diamond Duck");
        manOfTeamButton       = new MenuText(secondColumnCenterX - MenuText.menuFont.getStringWidth("Man of the Team") / 2, diamondDuckButton.y, "Man of the Team");
        accuracyButton        = new MenuText(secondColumnCenterX - MenuText.menuFont.getStringWidth("Accuracy at his Best") / 2, manOfTeamButton.y, "Accuracy at his Best");

        // Part two restarts at panelY, so both funny lists use the same area. paint draws only the
        // list of the selected part.
        oldestYoungestButton  = new MenuText(secondColumnCenterX - MenuText.menuFont.getStringWidth("Oldest/Youngest to Debut") / 2, panelY, true, "Oldest/Youngest to Debut");
        keepersBowlersButton  = new MenuText(secondColumnCenterX - MenuText.menuFont.getStringWidth("Keepers are Bowlers") / 2, oldestYoungestButton.y, "Keepers are Bowlers");
        sixesButton           = new MenuText(secondColumnCenterX - MenuText.menuFont.getStringWidth("Don\u2019t hit Sixes") / 2, keepersBowlersButton.y, "Don't hit Sixes");
        centuryButton         = new MenuText(secondColumnCenterX - MenuText.menuFont.getStringWidth("Say No to Century") / 2, sixesButton.y, "Say No to Century");
        historyRepeatedButton = new MenuText(secondColumnCenterX - MenuText.menuFont.getStringWidth("History Repeated") / 2, centuryButton.y, "History Repeated");
        firstOfFirstButton    = new MenuText(secondColumnCenterX - MenuText.menuFont.getStringWidth("First of the First") / 2, historyRepeatedButton.y, "First of the First");
        beemerButton          = new MenuText(secondColumnCenterX - MenuText.menuFont.getStringWidth("Beemer, Beemer and Beemer") / 2, firstOfFirstButton.y, "Beemer, Beemer and Beemer");

        panelImage  = new GameImage("menu/panels/grayPanel.png");
        // The back button sits near the bottom-left corner. On a 320-high screen with a 40-high
        // image, y is 0.95 * 320 - 20 = 284, and x is half the image width.
        backButton  = new Button(backButtonImage.getWidth() / 2,
                                 (int)(GameCore.screenHeight * 0.95f - backButtonImage.getHeight() / 2),
                                 backButtonImage);
    }

    // ------------------------------------------------------------------
    // Lifecycle
    // ------------------------------------------------------------------

    public final void update() {
        // All per-frame work is delegated to the shared cursor. The screen has no animation of its
        // own.
        SelectorCursor.update();
    }

    public final void paint(Graphics g) {
        // The background is drawn first and the panel is centred over it. A 200x280 panel on a
        // 240x320 screen lands at (20, 20).
        GameImage.draw(g, backgroundImage, 0, 0);
        GameImage.draw(g, panelImage,
                       GameCore.screenWidth / 2 - panelImage.getWidth() / 2,
                       GameCore.screenHeight / 2 - panelImage.getHeight() / 2);

        // The level is chosen from the flags alone. Any table or detail flag forces the bottom
        // branch, and otherwise having no category selected means the top level.
        if (!highestTeamScoreShown && !highestBatsmanScoreShown && !highestRunsShown && !isDetailShown()) {
            if (!odiSelected && !testSelected && !t20Selected
                    && !funnyPartOneSelected && !funnyPartTwoSelected) {
                // Level 1: category buttons
                testButton.drawHeaderSmall(g);  testButton.drawText(g);
                odiButton.drawHeaderSmall(g);   odiButton.drawText(g);
                t20Button.drawHeaderSmall(g);   t20Button.drawText(g);
                funnyPartOneButton.drawHeaderSmall(g);  funnyPartOneButton.drawText(g);
                funnyPartTwoButton.drawHeaderSmall(g);  funnyPartTwoButton.drawText(g);
            } else {
                // Level 2: section header and items
                if (popupText != null) {
                    // The section title is drawn above the list when it has been built.
                    popupText.drawSmallestHeader(g);
                    popupText.drawText(g);
                }
                // A funny part shows its seven trivia buttons. Any other category falls to the
                // final else and shows the three table kinds.
                if (funnyPartOneSelected) {
                    ishantButton.drawLongStrip(g);           ishantButton.drawText(g);
                    afridiButton.drawLongStrip(g);           afridiButton.drawText(g);
                    wicketsFirstOverButton.drawLongStrip(g); wicketsFirstOverButton.drawText(g);
                    twoInningsButton.drawLongStrip(g);       twoInningsButton.drawText(g);
                    diamondDuckButton.drawLongStrip(g);      diamondDuckButton.drawText(g);
                    manOfTeamButton.drawLongStrip(g);        manOfTeamButton.drawText(g);
                    accuracyButton.drawLongStrip(g);         accuracyButton.drawText(g);
                } else if (funnyPartTwoSelected) {
                    oldestYoungestButton.drawLongStrip(g);   oldestYoungestButton.drawText(g);
                    keepersBowlersButton.drawLongStrip(g);   keepersBowlersButton.drawText(g);
                    sixesButton.drawLongStrip(g);            sixesButton.drawText(g);
                    centuryButton.drawLongStrip(g);          centuryButton.drawText(g);
                    historyRepeatedButton.drawLongStrip(g);  historyRepeatedButton.drawText(g);
                    firstOfFirstButton.drawLongStrip(g);     firstOfFirstButton.drawText(g);
                    beemerButton.drawLongStrip(g);           beemerButton.drawText(g);
                } else {
                    highestTeamScoreButton.drawLongStrip(g);    highestTeamScoreButton.drawText(g);
                    highestBatsmanScoreButton.drawLongStrip(g); highestBatsmanScoreButton.drawText(g);
                    highestRunsButton.drawLongStrip(g);         highestRunsButton.drawText(g);
                }
            }

        } else {
            // Level 3: a table (six rows with strips) or a trivia text (eight plain lines)
            boolean isFunny = funnyPartOneSelected || funnyPartTwoSelected;
            // Tables and trivia share the same eight detail lines but are drawn differently. A
            // table's first line is the header, drawn on a strip with drawText, and its data rows
            // get strips plus drawScore. Trivia lines all use drawScore without strips.
            if (!isFunny) {
                detailLineOne.drawLongStrip(g);  detailLineOne.drawText(g);
            } else {
                detailLineOne.drawScore(g, 2);
            }
            // Strips are drawn only behind table rows, before the row text so the text stays on
            // top.
            if (!isFunny) detailLineTwo.drawLongStrip(g);
            detailLineTwo.drawScore(g, 2);
            if (!isFunny) detailLineThree.drawLongStrip(g);
            detailLineThree.drawScore(g, 2);
            if (!isFunny) detailLineFour.drawLongStrip(g);
            detailLineFour.drawScore(g, 2);
            if (!isFunny) detailLineFive.drawLongStrip(g);
            detailLineFive.drawScore(g, 2);
            if (!isFunny) detailLineSix.drawLongStrip(g);
            detailLineSix.drawScore(g, 2);
            // Lines seven and eight are drawn only for trivia, so a table shows just its header
            // and five rows.
            if (isFunny) {
                detailLineSeven.drawScore(g, 2);
            }
            if (isFunny) {
                detailLineEight.drawScore(g, 2);
            }
        }

        // The back button and cursor are painted last so they appear over every level.
        backButton.draw(g);
        SelectorCursor.paint(g);
    }

    // ------------------------------------------------------------------
    // Input
    // ------------------------------------------------------------------

    public final void keyPressed(int key) {
        SelectorCursor.keyPressed(key);
        // Keys 103 and 108 replay a pointer press at the cursor position, so keyboard selection
        // uses the same hit tests as touch. The key code is passed through as the pointer id.
        if (key == 103 || key == 108) {
            pointerPressed(key, (int) SelectorCursor.cursorPos.x, (int) SelectorCursor.cursorPos.y);
        }
        // Key 101 goes up one level through goBack, without the title refresh that pointerPressed
        // does.
        if (key == 101) {
            goBack();
        }
    }

    public final void keyReleased(int key) {
        // The cursor sees every release so it can track its own key state.
        SelectorCursor.keyReleased(key);
        if (key == 103 || key == 108) {
            int px = (int) SelectorCursor.cursorPos.x;
            int py = (int) SelectorCursor.cursorPos.y;
        }
    }

    public final void onKeyRepeated(int key) {}

    public final void pointerPressed(int id, int x, int y) {
        // On the category level the first button whose hit test matches wins, tested in the order
        // ODI, Test, T-20, part one, part two. Only when none matches is the back button checked.
        if (!odiSelected && !testSelected && !t20Selected
                && !funnyPartOneSelected && !funnyPartTwoSelected) {
            // Category selection
            if (odiButton.hitTestRange(x, y, 0.10f, 0.95f, 4)) {
                odiSelected = true;
            } else if (testButton.hitTestRange(x, y, 0.10f, 0.95f, 4)) {
                testSelected = true;
            } else if (t20Button.hitTestRange(x, y, 0.10f, 0.95f, 4)) {
                t20Selected = true;
            } else if (funnyPartOneButton.hitTestRange(x, y, 0.10f, 0.95f, 4)) {
                funnyPartOneSelected = true;
            } else if (funnyPartTwoButton.hitTestRange(x, y, 0.10f, 0.95f, 4)) {
                funnyPartTwoSelected = true;
            } else if (backButton.containsPointScaled(x, y, 4.0f, 4.0f)) {
                // Back from the category level leaves this screen for the logo state.
                GameFlow.switchScreen(GameConstants.STATE_LOGO);
            }
        } else {
            if (funnyPartOneSelected || funnyPartTwoSelected) {
                // Items can be chosen only while no trivia detail is open, so a tap on an open
                // detail cannot replace it.
                if (!isDetailShown()) {
                    // Select a specific record item (opens details overlay)
                    boolean anyHit = false;
                    if (funnyPartOneSelected) {
                        // The detail flag is set before showDetails runs, so isDetailShown is
                        // already true inside it. That makes showDetails use the trivia layout,
                        // where line two follows line one.
                        if (ishantButton.hitTestRange(x, y, 0.10f, 0.95f, 4))          { anyHit = true; ishantDetailShown = true;         showDetails(ishantTrivia); }
                        else if (afridiButton.hitTestRange(x, y, 0.10f, 0.95f, 4))      { anyHit = true; afridiDetailShown = true;         showDetails(afridiTrivia); }
                        else if (wicketsFirstOverButton.hitTestRange(x, y, 0.10f, 0.95f, 4)) { anyHit = true; erangaDetailShown = true;    showDetails(eranga); }
                        else if (twoInningsButton.hitTestRange(x, y, 0.10f, 0.95f, 4)) { anyHit = true; indiaDetailShown = true;       showDetails(indiaTrivia); }
                        else if (diamondDuckButton.hitTestRange(x, y, 0.10f, 0.95f, 4)) { anyHit = true; bhuvaneshwarDetailShown = true; showDetails(bhuvaneshwarTrivia); }
                        else if (manOfTeamButton.hitTestRange(x, y, 0.10f, 0.95f, 4))  { anyHit = true; ajmalDetailShown = true;         showDetails(ajmalTrivia); }
                        else if (accuracyButton.hitTestRange(x, y, 0.10f, 0.95f, 4))    { anyHit = true; holdingDetailShown = true;        showDetails(holdingTrivia); }
                    }
                    // anyHit stops the part-two tests once a part-one item has matched.
                    if (!anyHit && funnyPartTwoSelected) {
                        if (oldestYoungestButton.hitTestRange(x, y, 0.10f, 0.95f, 4))   { anyHit = true; southertonDetailShown = true;   showDetails(southertonTrivia); }
                        else if (keepersBowlersButton.hitTestRange(x, y, 0.10f, 0.95f, 4)) { anyHit = true; keepersDetailShown = true;  showDetails(keepersTrivia); }
                        else if (sixesButton.hitTestRange(x, y, 0.10f, 0.95f, 4))       { anyHit = true; bradmanDetailShown = true;        showDetails(bradmanTrivia); }
                        else if (centuryButton.hitTestRange(x, y, 0.10f, 0.95f, 4))     { anyHit = true; warneDetailShown = true;          showDetails(warneTrivia); }
                        else if (historyRepeatedButton.hitTestRange(x, y, 0.10f, 0.95f, 4)) { anyHit = true; firstTestDetailShown = true; showDetails(firstTestTrivia); }
                        else if (firstOfFirstButton.hitTestRange(x, y, 0.10f, 0.95f, 4)) { anyHit = true; boycottDetailShown = true;     showDetails(boycottTrivia); }
                        else if (beemerButton.hitTestRange(x, y, 0.10f, 0.95f, 4))      { anyHit = true; rehmanDetailShown = true;        showDetails(rehmanTrivia); }
                    }
                }
            }

            // Level 3: drill into a records table
            if (!highestRunsShown && !highestBatsmanScoreShown && !highestTeamScoreShown) {
                // This block runs for every selected category, not only the formats, and its hit
                // test passes 0.70f where the others pass 0.95f. The table flag must be set before
                // showDetailTable, because that method picks the array by reading it.
                if (highestRunsButton.hitTestRange(x, y, 0.10f, 0.70f, 4)) {
                    highestRunsShown = true;
                    showDetailTable();
                } else if (highestBatsmanScoreButton.hitTestRange(x, y, 0.10f, 0.70f, 4)) {
                    highestBatsmanScoreShown = true;
                    showDetailTable();
                } else if (highestTeamScoreButton.hitTestRange(x, y, 0.10f, 0.70f, 4)) {
                    highestTeamScoreShown = true;
                    showDetailTable();
                }
            }

            // Back button: pop up one level
            if (backButton.containsPointScaled(x, y, 4.0f, 4.0f)) {
                // The back button goes up one level. From a section it clears every category flag
                // and returns to the top level. From a table or trivia view it clears the table
                // and detail flags and keeps the category, returning to the section list.
                if (!highestRunsShown && !highestBatsmanScoreShown && !highestTeamScoreShown && !isDetailShown()) {
                    odiSelected = false;
                    testSelected = false;
                    t20Selected = false;
                    funnyPartOneSelected = false;
                    funnyPartTwoSelected = false;
                } else {
                    highestRunsShown = false;
                    highestBatsmanScoreShown = false;
                    highestTeamScoreShown = false;
                    clearDetailFlags();
                }
            }
        }

        // The title is recomputed after every press, including presses that change nothing. Both
        // funny sections fall through to "Records" because only the three formats have their own
        // title.
        if (odiSelected) {
            currentTitle = " ODI";
            updateTitle();
        } else if (testSelected) {
            currentTitle = " Test";
            updateTitle();
        } else if (t20Selected) {
            currentTitle = "T-20";
            updateTitle();
        } else {
            currentTitle = "Records";
            updateTitle();
        }
    }

    public final void pointerDragged(int x, int y) {}

    public final void pointerReleased(int id, int x, int y) {}

    // ------------------------------------------------------------------
    // Navigation helpers
    // ------------------------------------------------------------------

    private void updateTitle() {
        // The title sits slightly right of panelX and one tenth of the screen above panelY. On a
        // 240x320 screen that is x = 96 + 12 = 108 and y = 32 - 32 = 0.
        popupText = new MenuText(
                panelX + (int)(GameCore.screenWidth * 0.05f),
                panelY - (int)(GameCore.screenHeight * 0.1f),
                true, currentTitle);
    }

    public final void goBack() {
        // goBack uses the same three-level rule as the back button in pointerPressed, checking the
        // deepest level first.
        boolean inList = highestRunsShown || highestBatsmanScoreShown || highestTeamScoreShown || isDetailShown();
        if (inList) {
            highestRunsShown = false;
            highestBatsmanScoreShown = false;
            highestTeamScoreShown = false;
            clearDetailFlags();
        } else if (odiSelected || testSelected || t20Selected
                   || funnyPartOneSelected || funnyPartTwoSelected) {
            odiSelected = false;
            testSelected = false;
            t20Selected = false;
            funnyPartOneSelected = false;
            funnyPartTwoSelected = false;
        } else {
            // With nothing open, going back leaves the screen for the logo state.
            GameFlow.switchScreen(GameConstants.STATE_LOGO);
        }
    }

    public final void hideNotify()  {}
    public final void onPause() {}
    /**
     * Only the image references are cleared. The MenuText and Button objects are kept.
     */
    public final void release()  { backgroundImage = null; panelImage = null; backButtonImage = null; }

    // ------------------------------------------------------------------
    // Detail helpers
    // ------------------------------------------------------------------

    private void showDetails(String[] lines) {
        // The layout depends on the caller's flag order. Trivia callers set their detail flag
        // first and take the first branch, where line two is placed from line one's y. Table
        // callers have no detail flag set and take the second branch, where line two, the first
        // data row, is anchored at tableY.
        if (isDetailShown()) {
            detailLineOne   = new MenuText(tableX, panelY, lines[0]);
            detailLineTwo   = new MenuText(tableX, detailLineOne.y, lines[1]);
        } else {
            detailLineOne   = new MenuText(tableX, panelY, lines[0]);
            detailLineTwo   = new MenuText(tableX, tableY, true, lines[1]);
        }
        // Each remaining line is placed from the previous line's y. Every array passed in has at
        // least eight entries, since tables have fourteen and trivia has eight to twelve; a
        // shorter one would throw ArrayIndexOutOfBoundsException here.
        detailLineThree = new MenuText(tableX, detailLineTwo.y, lines[2]);
        detailLineFour  = new MenuText(tableX, detailLineThree.y, lines[3]);
        detailLineFive  = new MenuText(tableX, detailLineFour.y, lines[4]);
        detailLineSix   = new MenuText(tableX, detailLineFive.y, lines[5]);
        detailLineSeven = new MenuText(tableX, detailLineSix.y, lines[6]);
        detailLineEight = new MenuText(tableX, detailLineSeven.y, lines[7]);
    }

    // Picks the table for the chosen record kind and format
    private void showDetailTable() {
        // The table is picked from the record-kind flag first and the format second. For example,
        // highestRunsShown with testSelected loads mostCareerRuns. If no format flag is set, no
        // case matches and the detail lines keep their previous contents.
        if (highestBatsmanScoreShown) {
            if (odiSelected) {
                showDetails(topRunScorers);
                return;
            }
            if (testSelected) {
                showDetails(highestIndividualScores);
                return;
            }
            if (t20Selected) {
                showDetails(fastestFifties);
                return;
            }
        } else if (highestRunsShown) {
            if (odiSelected) {
                showDetails(topCareerRuns);
                return;
            }
            if (testSelected) {
                showDetails(mostCareerRuns);
                return;
            }
            if (t20Selected) {
                showDetails(mostRunsBowlers);
                return;
            }
        } else if (highestTeamScoreShown) {
            if (odiSelected) {
                showDetails(odiTeamScores);
                return;
            }
            if (testSelected) {
                showDetails(testTeamScores);
                return;
            }
            if (t20Selected) {
                // This is the last case, so it needs no early return.
                showDetails(highestTeamInnings);
            }
        }
    }

    private boolean isDetailShown() {
        // True when any of the fourteen trivia flags is set. Together with the three table flags
        // it decides whether the bottom level is showing.
        return ishantDetailShown || afridiDetailShown || erangaDetailShown || indiaDetailShown
                || bhuvaneshwarDetailShown || ajmalDetailShown || holdingDetailShown
                || southertonDetailShown || keepersDetailShown || bradmanDetailShown
                || warneDetailShown || firstTestDetailShown || boycottDetailShown || rehmanDetailShown;
    }

    private void clearDetailFlags() {
        // All fourteen trivia flags are reset together, which keeps the rule that at most one can
        // be true.
        ishantDetailShown = false;
        afridiDetailShown = false;
        erangaDetailShown = false;
        indiaDetailShown  = false;
        bhuvaneshwarDetailShown = false;
        ajmalDetailShown  = false;
        holdingDetailShown = false;
        southertonDetailShown = false;
        keepersDetailShown = false;
        bradmanDetailShown = false;
        warneDetailShown  = false;
        firstTestDetailShown = false;
        boycottDetailShown = false;
        rehmanDetailShown = false;
    }

    /**
     * Each table array holds a header row, then five data rows aligned with spaces, then blank
     * padding. paint shows only the first six entries.
     */
    private String[] odiTeamScores        = {"Team           Score    RR   Opposition", "Sri Lanka      443/9   8.86  Netherlands", "South Africa   439/2   8.78  West Indies", "South Africa   438/9   8.78  Australia", "South Africa   438/4   8.76    India", "Australia      434/4   8.68  South Africa", "", "", "", "", "", "", "", ""};
    private String[] topRunScorers        = {"Player         Runs      Balls      SR", "RG Sharma      264        173     152.60", "MJ Guptill     237*       163     145.39", "V Sehwag       219        149     146.97", "CH Gayle       215        147     146.25", "RG Sharma      209        158     132.27", "", "", "", "", "", "", "", ""};
    private String[] topCareerRuns        = {"Player           Mat     Runs       Ave", "SR Tendulkar      463     18426   44.83", "KC Sangakkara     404     14234   41.98", "RT Ponting        375     13704   42.03", "ST Jayasuriya     445     13430   32.36", "DPMD Jayawardene 448     12650   33.37", "", "", "", "", "", "", "", ""};
    private String[] testTeamScores       = {"Team          Score   RR     Opposition", "Sri Lanka     952/6d   3.51   India", "England       903/7d   2.69  Australia", "England       849      3.28  West Indies", "West Indies   790/3d   3.79  Pakistan", "Pakistan      765/6d   3.07  Sri Lanka", "", "", "", "", "", "", "", ""};
    private String[] highestIndividualScores = {"Player           1st    2nd      Runs", "GA Gooch      \t  333     123     456", "MA Taylor        334*    92     426", "KC Sangakkara \t  319     105     424", "BC Lara          400*    -       400", "GS Chappell      247*    133     380", "", "", "", "", "", "", "", ""};
    private String[] mostCareerRuns       = {"Player           Mat   NO        Runs", "SR Tendulkar    200   33        15921", "RT Ponting       168   29        13378", "JH Kallis        166   40        13289", "R Dravid         164   32        13288", "KC Sangakkara    134   17        12400", "", "", "", "", "", "", "", ""};
    private String[] highestTeamInnings   = {"   Team         Score   RR     Inns", "Sri Lanka       260/6   13.00     1", "Australia       248/6   12.40     1", "South Africa    241/6   12.05     1", "West Indies     236/6  12.20     2", "South Africa    231/7   11.55     1", "", "", "", "", "", "", "", ""};
    private String[] fastestFifties       = {"  Player       Runs   Balls      SR", "AJ Finch       156    63      247.61", "SR Watson    \t124*   71      174.64", "BB McCullum  \t123    58      212.06", "Babar Hayat  \t122    60      203.33", "F du Plessis \t 119    56      212.50", "", "", "", "", "", "", "", ""};
    private String[] mostRunsBowlers      = {"Player              Mat     NO    Runs", "BB McCullum (NZ)    71      10    2140", "TM Dilshan (SL)      74\t     11    1751", "MJ Guptill (NZ)      57       7    1666", "Umar Akmal (Pak)    75      13    1611", "JP Duminy (SA)       67      18    1570", "", "", "", "", "", "", "", ""};
    /**
     * Each trivia array holds text already wrapped into display lines, one entry per detail line.
     * Empty strings fill the unused slots so showDetails can always read eight entries.
     */
    private String[] ishantTrivia         = {"Ishant Sharma drops Cook,", "Cook scores 294. Ishant Sharma ", "drops Clarke, Clarke scores", "329*. Ishant Sharma drops McCullum,", "he scores 302. So an advice", "for every batsman, try to give a", "simple catch to Ishant and", "enjoy career's best performance.", "", "", "", ""};
    private String[] afridiTrivia          = {"Afridi has played 378 ODI matches", "where he scored  more than ", "7600  runs with 6 centuries and ", "36 half centuries but he has not ", "played 100 balls  in an innings", "yet. highest number of balls", "he played was 94, when he scored ", "109 runs. ", " ", " ", ""};
    private String[] eranga              = {"    SriLanka's pacer Shaminda ", "    Eranga has grabbed", "    his 1st wicket in 1st over ", "    of his debut in all", "    three formats i.e TEST, ODI ", "    and T20 international.", "", ""};
    private String[] indiaTrivia          = {"   On July 19, 1952, India", "   became the first international", "   test team to be dismissed", "   twice in one day. England", "   restricted the India to ", "   paltry scores of 58 and 82 ", "   at Old Trafford.", ""};
    private String[] bhuvaneshwarTrivia   = {"  Bhuvaneshwar Kumar is ", "  only the second batsman in ODIs", "  to be out for a diamond ", "  duck (0 off 0 balls) but not ", "  get run out. He was stumped", "  off a wide in his first ball.", "", ""};
    private String[] ajmalTrivia          = {"Being number 1 ODI bowler in ICC", "ranking several times, Saeed ", "Ajmal has played 110 one day ", "international matches, and ", "never got man of the match award.", "another interesting fact", "about him, that he never bowl ", "a no ball in his career."};
    private String[] holdingTrivia        = {"  M. Holding has a unique record of", "  bowling more than 900 overs", "  (5473  deliveries) in one day ", "  internationals without a single ", "  wide. His team mate Joel  Garner", "  is second with 5330 deliveries.", "", ""};
    private String[] southertonTrivia     = {"At 49 years 119 days, J.Southerton", "is the oldest player to make a ", "test debut, a record unlikely ", "to be eclipsed, he was also", "the first Test cricketer to die.", "In 3 Oct 1996 Hasan Raza", "makes international debut in age", "of 14 years and 227 days."};
    private String[] keepersTrivia       = {"1st Test: South Africa", "vs India at Johannesburg,", "18 to 22 Dec 2013, MS dhoni", "and AB de Villiers", "both removed their Pad and", "Gloves and bowl for their teams.", "This was the first time both keepers", "have bowled in a test match."};
    private String[] bradmanTrivia         = {"Don Bradman has hit  ", "just 6 sixes in his", "entire career. His simple theory  ", "was 'The less you hit the", "ball in the air, the less", "you tend to get out'. in  ", "our days cricket", "is nothing without sixes"};
    private String[] warneTrivia           = {"Shane Warne is the leading ", "run scorer of all time", "that has never hit a ", "century (145 matches, 3154 runs).", "and Misbah is the leading", "runs scorer in ODI without", "scoring a single ton look at ", "complete list."};
    private String[] firstTestTrivia      = {"In the first ever Test", "match in 1877, Australian Cricket", "team beat England by 45", "runs. 100 years later, in the ", "Centenary Test, the ", "result was exactly the same.", "", ""};
    private String[] boycottTrivia        = {"Geoff. Boycott was the ", "one who faced the", "first  ball ever in ", "One-Day international ", "cricket. Graham Mc-Kenzie", "was the bowler.", "", ""};
    private String[] rehmanTrivia         = {"A.Rehman, a spinner  of Pakistan", "bowled three consecutive", "beamers in Asia Cup 2014", "and won Asia Cup from ", "match without actually", "bowling any ball, he give away", "8 runs. It happened for the first", "time in the history of cricket."};
}
