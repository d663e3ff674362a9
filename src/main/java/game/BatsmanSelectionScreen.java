/*
 * Runs a screen over the home and away squads held in Score: picking one or two batsmen to go in,
 * confirming them, showing the last batsman's figures, and listing the batting score card or
 * bowler rows. The static currentState chooses what update, paint, keyPressed and pointerPressed
 * do. The constructor keeps the last-batsman, score-card or bowler value if it is already set, and
 * turns any other value into opening selection. Label rows live in static arrays that outlive each
 * instance, so a new instance only refreshes their text until unloadStaticResources clears them. A
 * player's score field marks picks: zero means free, a pick sets it to Player.australiaId, and No
 * sets it back to zero. After Yes or Continue, paint shows a wait message once, then the next
 * update copies the picks into Batsman and switches to GameConstants.STATE_MENU.
 */
package game;

import game.com.renderedideas.platform.ObjectList;
import game.com.renderedideas.platform.GameImage;
import game.com.renderedideas.platform.Log;
import javax.microedition.lcdui.Graphics;

public final class BatsmanSelectionScreen extends GameScreen {

	/**
	 * Layout positions are fractions of the screen size, taken when the instance is made, so on a
	 * 240x320 screen this row sits at y 144.
	 */
	private int topRowY = (int) (GameCore.screenHeight * 0.45f);
	private int ballsLabelY = (int) (GameCore.screenHeight * 0.55f);
	private int strikeRateLabelY = (int) (GameCore.screenHeight * 0.65);
	private int selectButtonX = (int) (GameCore.screenWidth * 0.3f);
	private int selectButtonY = (int) (GameCore.screenHeight * 0.8f);
	private int continueButtonX = (int) (GameCore.screenWidth * 0.7f);
	private int continueButtonY = (int) (GameCore.screenHeight * 0.8f);
	/**
	 * Panel strips are drawn this far above a text y so the text sits inside them; on a 320-high
	 * screen it is 3.2, so a label at 70 gets its strip at 66 after the int cast.
	 */
	private float panelYOffset = GameCore.screenHeight * 0.01f;
	private float headerYOffset = GameCore.screenHeight * 0.025f;
	private float smallHeaderYOffset = GameCore.screenHeight * 0.025f;
	private int labelX = (int) (GameCore.screenWidth * 0.3f);
	private int valueX = (int) (GameCore.screenWidth * 0.15f);
	private int openingRowY = (int) (GameCore.screenHeight * 0.4f);
	private int secondRowY = (int) (GameCore.screenHeight * 0.5f);
	private int handednessX = (int) (GameCore.screenWidth * 0.6f);
	private int yesButtonX = (int) (GameCore.screenWidth * 0.2f);
	private int yesButtonY = (int) (GameCore.screenHeight * 0.8f);
	private int noButtonX = (int) (GameCore.screenWidth * 0.8f);
	private float topRowYOffset = GameCore.screenHeight * 0.06f;
	/**
	 * View codes kept in currentState. Codes 1, 2 and 3 are set inside this class, while 4, 5 and
	 * 6 are never assigned here; the constructor only keeps them when they were set beforehand.
	 */
	public static int STATE_SELECT_OPENING = 1;
	private static int STATE_SELECT_NEXT = 2;
	private static int STATE_CONFIRM = 3;
	public static int STATE_LAST_BATSMAN = 4;
	public static int STATE_SCORE_CARD = 5;
	public static int STATE_BOWLER_STATS=6;
	/**
	 * Static so it outlives the instance, and public so outside code can choose the view before
	 * constructing one.
	 */
	public static int currentState;
	/**
	 * Batting rows are drawn and touchable only between listTopLimit (exclusive) and this bottom
	 * (inclusive), with taps allowed up to 10 pixels lower. Scrolling down continues while the
	 * last row is at or below it.
	 */
	private float listBottomLimit = GameCore.screenHeight * 0.78f;
	private float listTopLimit= GameCore.screenHeight * 0.20f;
	private float headerRowY = GameCore.screenHeight * 0.28f;
	/**
	 * Pixels moved per update while a scroll arrow is held, so a 28-pixel row needs six updates to
	 * pass.
	 */
	private int scrollStep = 5;

	private GameImage fieldImage;
	private GameImage upButtonImage;
	private GameImage downButtonImage;
	/**
	 * Home squad list, assigned only when Score.homeTeam was null at construction; its indices
	 * match the nameLabels rows and the selected indices below.
	 */
	public static ObjectList allBatsmen;
	/**
	 * Away squad, read by index for the bowler view; its indices match the selected* label arrays.
	 */
	private static ObjectList teamBatsmen;

	private int nameColumnX = (int) (GameCore.screenWidth * 0.15f);
	private int ballsColumnX = (int) (GameCore.screenWidth * 0.64f);
	private int statusColumnX = (int) (GameCore.screenWidth * 0.38f);
	private int handednessColumnX = (int) (GameCore.screenWidth * 0.73f);
	private int selectedNameX = (int) (GameCore.screenWidth * 0.15f);
	private int selectedTypeX = (int) (GameCore.screenWidth * 0.37f);
	private int selectedOversX = (int) (GameCore.screenWidth * 0.6f);
	private int runsColumnX = (int) (GameCore.screenWidth * 0.58f);
	private int selectedWicketsX = (int) (GameCore.screenWidth * 0.7f);
	private int selectedEconomyX = (int) (GameCore.screenWidth * 0.8f);
	private int rowStartY = (int) (GameCore.screenHeight * 0.22f);
	private int rowSpacingY = (int) (GameCore.screenHeight * 0.09f);
	/**
	 * Sized Player.turkeyId but filled by the constructor only for the first allBatsmen.size()
	 * entries; scroll loops walk the full length, paint loops the squad size.
	 */
	private static MenuText[] nameLabels;
	private static MenuText[] statusLabels;
	private static MenuText[] handednessLabels;
	private static MenuText[] runsLabels;
	private static MenuText[] ballsLabels;
	/**
	 * Bowler-view rows for the away squad, built from titleY rather than rowStartY, so they start
	 * lower than the batting rows.
	 */
	private static MenuText[] selectedNameLabels;
	private static MenuText[] selectedTypeLabels;
	private static MenuText[] selectedOversLabels;
	private static MenuText[] selectedWicketsLabels;
	private static MenuText[] selectedEconomyLabels;
	private MenuText titleLabel;
	private MenuText yesButton;
	private MenuText noButton;
	private MenuText backButton;
	private MenuText selectButton;
	private MenuText continueButton;
	/**
	 * Picks made in this instance's selection pass: two or more lead to the opening confirm, one
	 * to the next-batsman confirm and the single-player hand-off in update.
	 */
	private int selectedCount = 0;
	/**
	 * Indices into allBatsmen of the first and second picks, recorded as selectedCount reaches 1
	 * and 2; Continue also sets the first one.
	 */
	private int firstSelectedIndex;
	private int secondSelectedIndex;
	private Vector2 upButtonPosition;
	private Vector2 downButtonPosition;
	/**
	 * Set by pressing an arrow and cleared on release or when the list reaches its limit; while
	 * set, update moves every row by scrollStep each frame.
	 */
	private boolean scrollingUp;
	private boolean scrollingDown;
	private static boolean[] batsmanSelected;// whether batsman is selected
	private GameImage panelLongStrip;
	private GameImage grayPanel;
	private GameImage headerBigImage;
	private GameImage headerSmallImage;
	private int titleY = (int) (GameCore.screenHeight * 0.3f);
	private float listTopScrollLimit = GameCore.screenHeight * 0.30f;
	private GameImage smallBarImage;
	/**
	 * A two-step hand-off: an action sets showWaitMessage, the next paint draws the wait text and
	 * turns it into waitMessageShown, and the following update commits the picks and leaves. This
	 * puts the text on screen before the switch.
	 */
	private boolean showWaitMessage;
	private boolean waitMessageShown;

	/**
	 * Builds the shared squads and label tables on first use, then settles currentState and the
	 * title to match it.
	 */
	public BatsmanSelectionScreen() {
		selectedCount = 0;
		// load images
		panelLongStrip = new GameImage("menu/panels/longStrip.png");
		smallBarImage = new GameImage("menu/panels/smallBar.png");
		grayPanel = new GameImage("menu/panels/grayPanel");
		headerBigImage = new GameImage("menu/panels/headerBig.png");
		headerSmallImage = new GameImage("menu/panels/headerSmall.png");
		// create batsmen team
		if (Score.homeTeam == null) {
			Score.homeTeam = new ObjectList();
			Player.loadHomeSquad(GameFlow.selectedItem);
			allBatsmen = Score.homeTeam;
			batsmanSelected = new boolean[allBatsmen.size()];
			for (int b = 0; b < allBatsmen.size(); b++) {
				batsmanSelected[b] = false;
			}

		}
		// The away squad is loaded like the home one, but chosen by GameFlow.focusIndex where the
		// home squad uses GameFlow.selectedItem.
		if (Score.awayTeam == null) {
			Score.awayTeam = new ObjectList();
			Player.loadAwaySquad(GameFlow.focusIndex);
			teamBatsmen = Score.awayTeam;
		}
		// create batsmen table

		if (nameLabels == null) {
			nameLabels = new MenuText[Player.turkeyId];
			statusLabels = new MenuText[Player.turkeyId];
			handednessLabels = new MenuText[Player.turkeyId];
			runsLabels = new MenuText[Player.turkeyId];
			ballsLabels = new MenuText[Player.turkeyId];

			Log.print("SCREEN " + currentState);
			// write text
			for (int i = 0; i < allBatsmen.size(); i++) {
				Player batsman = (Player) allBatsmen.get(i);
				// Rows stack from rowStartY; on a 320-high screen row 0 is at 70 and row 3 at 70 +
				// 3 * 28 = 154.
				nameLabels[i] = new MenuText(nameColumnX, rowStartY + rowSpacingY * i, false, batsman.name);
				// Status is blank for score 0, Out when the score equals Player.southAfricaId, and
				// Not Out for any other value, such as the Player.australiaId a pick sets.
				statusLabels[i] = new MenuText(statusColumnX, rowStartY + rowSpacingY * i, false, batsman.score == 0 ? " " : batsman.score == Player.southAfricaId ? "Out" : "Not Out");
				// The player's selected flag is shown as handedness: true reads Righty, false
				// reads Lefty.
				handednessLabels[i] = new MenuText(handednessColumnX, rowStartY + rowSpacingY * i, false, batsman.selected ? "Righty" : "Lefty");
				runsLabels[i] = new MenuText(runsColumnX, rowStartY + rowSpacingY * i, false, batsman.runs + "");
				// The wickets field fills the balls column, shown without parentheses until a
				// refresh.
				ballsLabels[i] = new MenuText(ballsColumnX, rowStartY + rowSpacingY * i, false, batsman.wickets + "");
			}
		} else {
			refreshSelectedBatsmenText();
		}
		// The bowler table follows the same build-once-then-refresh rule.
		if (selectedNameLabels == null) {
			selectedNameLabels = new MenuText[Player.turkeyId];
			selectedTypeLabels = new MenuText[Player.turkeyId];
			selectedOversLabels = new MenuText[Player.turkeyId];
			selectedWicketsLabels = new MenuText[Player.turkeyId];
			selectedEconomyLabels = new MenuText[Player.turkeyId];
			buildSelectedRows();
		} else {
			updateSelectedRows();
		}

		fieldImage = new GameImage("field.png");
		// Default title, kept for the last-batsman view and for the next-batsman list reached from
		// it, because the chain below sets no title for either case. Each label is centred by
		// subtracting half its string width from the centre x.
		titleLabel = new MenuText((int) (GameCore.screenWidth * 0.5f) - MenuText.menuFont.getStringWidth("Select New Batsman") / 2, (int) topRowYOffset, false, "Select New Batsman");
		yesButton = new MenuText(yesButtonX - MenuText.menuFont.getStringWidth("Yes") / 2, yesButtonY, false, "YES");
		noButton = new MenuText(noButtonX - MenuText.menuFont.getStringWidth("No") / 2, yesButtonY, false, "NO");
		// Back bar at 80% width and 85% height; the score-card and bowler views hit-test it using
		// the small bar image size.
		backButton = new MenuText((int) (GameCore.screenWidth * 0.8f - MenuText.menuFont.getStringWidth("Back") / 2), (int) (GameCore.screenHeight * 0.85f), false, "BACK");
		selectButton = new MenuText(selectButtonX - MenuText.menuFont.getStringWidth("Select") / 2, selectButtonY, false, "Select");
		continueButton = new MenuText(continueButtonX - MenuText.menuFont.getStringWidth("Continue") / 2, continueButtonY, false, "Continue");
		// Only the three outside views survive; any other leftover value, including 2 or 3 from an
		// earlier pass, restarts opening selection.
		if (!(currentState == STATE_LAST_BATSMAN || currentState == STATE_SCORE_CARD || currentState == STATE_BOWLER_STATS))
			currentState = STATE_SELECT_OPENING;
		if (currentState == STATE_SCORE_CARD) {
			titleLabel = new MenuText((int) (GameCore.screenWidth * 0.5f) - MenuText.menuFont.getStringWidth("SCORE CARD") / 2, (int) topRowYOffset, false, "SCORE CARD");
		} else if (currentState == STATE_SELECT_NEXT) {
			titleLabel = new MenuText((int) (GameCore.screenWidth * 0.5f) - MenuText.menuFont.getStringWidth("Select Next Batsman") / 2, (int) topRowYOffset, false, "Select Next Batsman");
		} else if (currentState == STATE_SELECT_OPENING) {
			titleLabel = new MenuText((int) (GameCore.screenWidth * 0.5f) - MenuText.menuFont.getStringWidth("Select Opening Batsmen") / 2, (int) topRowYOffset, false, "Select Opening Batsmen");
		} else if (currentState == STATE_BOWLER_STATS) {
			titleLabel = new MenuText((int) (GameCore.screenWidth * 0.5f) - MenuText.menuFont.getStringWidth("Bowler Statistics") / 2, (int) topRowYOffset, false, "Bowler Statistics");
		}

		// Arrow positions are centres: paint subtracts half the image size, and checkScrollButtons
		// tests a box twice the image size around them.
		upButtonImage = new GameImage("menu/buttons/up.png");
		downButtonImage = new GameImage("menu/buttons/down.png");
		upButtonPosition = new Vector2(GameCore.screenWidth * 0.968f, GameCore.screenHeight * 0.250f);
		downButtonPosition = new Vector2(GameCore.screenWidth * 0.968f, GameCore.screenHeight * 0.750f);
	}

	/**
	 * Rewrites the numbers and status of existing rows from the current players and leaves
	 * positions alone; balls appear in parentheses here, so 12 shows as (12).
	 */
	private static void refreshSelectedBatsmenText() {
		// write text
		for (int i = 0; i < allBatsmen.size(); i++) {
			Player batsman = (Player) allBatsmen.get(i);
			runsLabels[i].text = batsman.runs + "";
			ballsLabels[i].text = "(" + batsman.wickets + ")";
			statusLabels[i].text = batsman.score == 0 ? " " : batsman.score == Player.southAfricaId ? "Out" : "Not Out";
		}

	}

	/**
	 * Creates one row per index at titleY plus the row spacing, filling the columns with name,
	 * role, average, fours and matches from the away squad.
	 */
	private void buildSelectedRows() {
		for (int i = 0; i < allBatsmen.size(); i++) {
			Player batsman = (Player) teamBatsmen.get(i);
			selectedNameLabels[i] = new MenuText(selectedNameX, titleY + rowSpacingY * i, false, batsman.name);
			selectedTypeLabels[i] = new MenuText(selectedTypeX, titleY + rowSpacingY * i, false, batsman.role);
			selectedOversLabels[i] = new MenuText(selectedOversX, titleY + rowSpacingY * i, false, batsman.average + "");
			selectedWicketsLabels[i] = new MenuText(selectedWicketsX, titleY + rowSpacingY * i, false, batsman.fours + "");
			selectedEconomyLabels[i] = new MenuText(selectedEconomyX, titleY + rowSpacingY * i, false, batsman.matches + "");
		}
	}

	/**
	 * Refreshes the three numeric columns of existing bowler rows; names, roles and positions stay
	 * as they were.
	 */
	private static void updateSelectedRows() {
		for (int i = 0; i < allBatsmen.size(); i++) {
			Player batsman = (Player) teamBatsmen.get(i);
			selectedOversLabels[i].text = batsman.average + "";
			selectedWicketsLabels[i].text = "" + batsman.fours;
			selectedEconomyLabels[i].text = "" + batsman.matches;
		}
	}

	/**
	 * Per frame, scrolls the list for the current view and moves a finished pick into the confirm
	 * view. Once the wait text has been painted, it commits the picks.
	 */
	@Override
	public void update() {
		nameColumnX = (int) (GameCore.screenWidth * 0.1f);
		rowStartY = (int) (GameCore.screenHeight * 0.1f);
		if (currentState == STATE_SCORE_CARD) {
			scrollRows();
		} else if (currentState == STATE_LAST_BATSMAN || currentState == STATE_CONFIRM) {
			// no scrolling in these states
		} else if (currentState == STATE_SELECT_OPENING) {
			scrollRows();
			// Two picks move opening selection to confirm, where paint shows both names.
			if (selectedCount >= 2) {
				currentState = STATE_CONFIRM;
				Log.print("Done;");
			}
		} else if (currentState == STATE_SELECT_NEXT) {
			scrollRows();
			// The next-batsman list needs only one pick before confirming.
			if (selectedCount > 0) {
				currentState = STATE_CONFIRM;
				Log.print("Done;");
			}
		} else if (currentState == STATE_BOWLER_STATS) {
			
			if (scrollingUp) {

				// Scrolling up moves rows down the screen while the first row is at or above
				// listTopScrollLimit. On a 320-high screen the first row starts at 96, equal to
				// the limit, so one step to 101 happens before the flag clears.
				if (selectedNameLabels[0].y <= listTopScrollLimit) {
					for (int i = 0; i < nameLabels.length; i++) {
						selectedNameLabels[i].y += scrollStep;
						selectedOversLabels[i].y += scrollStep;
						selectedTypeLabels[i].y += scrollStep;
						selectedWicketsLabels[i].y += scrollStep;
						selectedEconomyLabels[i].y += scrollStep;
					}

				} else {
					scrollingUp = false;
				}
			}

			if (scrollingDown) {
				// Scrolling down moves rows up while the last row is at or below listBottomLimit,
				// so the list stops once its last row rises above the bottom edge.
				if (selectedNameLabels[nameLabels.length - 1].y >= listBottomLimit) {
					for (int i = 0; i < nameLabels.length; i++) {
						selectedNameLabels[i].y -= scrollStep;
						selectedOversLabels[i].y -= scrollStep;
						selectedTypeLabels[i].y -= scrollStep;
						selectedWicketsLabels[i].y -= scrollStep;
						selectedEconomyLabels[i].y -= scrollStep;
					}

				} else {
					scrollingDown = false;
				}
			}
		}
		
		// The cursor is updated every frame, whatever the view.
		SelectorCursor.update();
		// Runs after paint has shown the wait text. Two picks replace both batsmen. With one pick
		// the empty slot is filled, batsmanOne first, which is the slot Select or Continue cleared
		// in the last-batsman view.
		if(waitMessageShown){
			if(selectedCount>=2){
				Batsman.batsmanOne= (Player) allBatsmen.get(firstSelectedIndex);
				Batsman.batsmanTwo= (Player) allBatsmen.get(secondSelectedIndex);
				GameFlow.switchScreen(GameConstants.STATE_MENU);
			}
			
			if(selectedCount==1){
				Log.print(""+Batsman.batsmanOne);
				Log.print(""+Batsman.batsmanTwo);
				if(Batsman.batsmanOne==null){
					Batsman.batsmanOne= (Player) allBatsmen.get(firstSelectedIndex);
				}
				else{Batsman.batsmanTwo= (Player) allBatsmen.get(firstSelectedIndex);
				}
				GameFlow.switchScreen(GameConstants.STATE_MENU);
			}
			
		}
	}

	/**
	 * Same limit rule as the bowler view, applied to the batting rows. On a 320-high screen, a
	 * list whose last row starts at 350 takes 21 updates at 5 pixels to reach 245, the first y
	 * above the 249.6 bottom.
	 */
	private void scrollRows() {
		if (scrollingUp) {

			// Rows start at rowStartY, below listTopLimit (70 against 64 on a 320-high screen), so
			// up only moves a list that was scrolled down first.
			if (nameLabels[0].y <= listTopLimit) {
				for (int i = 0; i < nameLabels.length; i++) {
					nameLabels[i].y += scrollStep;
					statusLabels[i].y += scrollStep;
					handednessLabels[i].y += scrollStep;
					runsLabels[i].y += scrollStep;
					ballsLabels[i].y += scrollStep;
				}

			} else {
				scrollingUp = false;
			}
		}

		if (scrollingDown) {
			if (nameLabels[nameLabels.length - 1].y >= listBottomLimit) {
				for (int i = 0; i < nameLabels.length; i++) {
					nameLabels[i].y -= scrollStep;
					statusLabels[i].y -= scrollStep;
					handednessLabels[i].y -= scrollStep;
					runsLabels[i].y -= scrollStep;
					ballsLabels[i].y -= scrollStep;
				}

			} else {
				scrollingDown = false;
			}
		}

	}

	/**
	 * Draws the field and the centred panel, then the view for currentState, then the cursor on
	 * top.
	 */
	@Override
	public void paint(Graphics g) {
		GameImage.drawImage(g, fieldImage, 0, 0);
		GameImage.drawImage(g, grayPanel, GameCore.screenWidth / 2 - grayPanel.getWidth() / 2, GameCore.screenHeight / 2 - grayPanel.getHeight() / 2);
		// The score card reuses the next-batsman list and adds the back bar.
		if (currentState == STATE_SCORE_CARD) {

			// draw small box
			GameImage.drawImage(g, smallBarImage, (int) (GameCore.screenWidth * 0.8f - smallBarImage.getWidth() / 2), (int) (backButton.y - panelYOffset));
			backButton.drawText(g);
			paintSelectNext(g);
		} else if (currentState == STATE_LAST_BATSMAN) {

			// draw header
			GameImage.drawImage(g, headerBigImage, GameCore.screenWidth / 2 - headerBigImage.getWidth() / 2, (int) (GameCore.screenHeight * 0.17f - headerYOffset));
			MenuText.menuFont.drawText("Last Batsman", g, (int) (GameCore.screenWidth * 0.5f - MenuText.menuFont.getStringWidth("Last Batsman") / 2), (int) (GameCore.screenHeight * 0.17f));
			GameImage.drawImage(g, panelLongStrip, GameCore.screenWidth / 2 - panelLongStrip.getWidth() / 2, (int) (GameCore.screenHeight * 0.45f - panelYOffset));
			// draw batsman name box
			GameImage.drawImage(g, headerSmallImage, GameCore.screenWidth / 2 - headerSmallImage.getWidth() / 2, (int) (GameCore.screenHeight * 0.3f - smallHeaderYOffset));
			// write name
			MenuText.scoreFont.drawText("" + Batsman.currentBatsman.name, g, (int) (GameCore.screenWidth * 0.5f - MenuText.menuFont.getStringWidth(Batsman.currentBatsman.name) / 2), (int) (GameCore.screenHeight * 0.3f));

			// write score
			MenuText.scoreFont.drawText("" + Batsman.currentBatsman.runs, g, (int) (GameCore.screenWidth * 0.65f), (int) (GameCore.screenHeight * 0.45f));
			MenuText.scoreFont.drawText("Runs", g, labelX, topRowY);
			GameImage.drawImage(g, panelLongStrip, GameCore.screenWidth / 2 - panelLongStrip.getWidth() / 2, (int) (ballsLabelY - panelYOffset));
			MenuText.scoreFont.drawText("Balls Played", g, labelX, ballsLabelY);
			MenuText.scoreFont.drawText("" + Batsman.currentBatsman.wickets, g, (int) (GameCore.screenWidth * 0.65f), (int) (GameCore.screenHeight * 0.55f));
			GameImage.drawImage(g, panelLongStrip, GameCore.screenWidth / 2 - panelLongStrip.getWidth() / 2, (int) (strikeRateLabelY - panelYOffset));
			MenuText.scoreFont.drawText("Strike Rate", g, labelX, strikeRateLabelY);
			// Runs per hundred of the wickets field, which is labelled Balls Played; 30 runs from
			// 24 gives 125.0. A count of zero shows 0, because float division would give Infinity
			// or NaN.
			float strikeRate;
			if (Batsman.currentBatsman.wickets == 0) {
				strikeRate = 0;
			} else {
				strikeRate = ((float) Batsman.currentBatsman.runs / (float) Batsman.currentBatsman.wickets) * 100;

			}

			MenuText.scoreFont.drawText(strikeRate + "", g, (int) (GameCore.screenWidth * 0.65f), strikeRateLabelY);
			// draw buttons
			GameImage.drawImage(g, smallBarImage, selectButtonX - smallBarImage.getWidth() / 2, (int) (selectButtonY - panelYOffset));
			selectButton.drawText(g);
			GameImage.drawImage(g, smallBarImage, continueButtonX - smallBarImage.getWidth() / 2, (int) (continueButtonY - panelYOffset));
			continueButton.drawText(g);
			// Drawn once: clearing the flag and setting waitMessageShown lets the next update
			// leave the screen.
			if (showWaitMessage) {
				MenuText.scoreFont.drawText("Please Wait....", g, GameCore.screenWidth / 2
						- MenuText.scoreFont.getStringWidth("Please Wait....") / 2, GameCore.screenHeight
						- MenuText.scoreFont.getLineHeight());
				showWaitMessage = false;
				waitMessageShown=true;
			}

		} else if (currentState == STATE_CONFIRM) {

			// draw panel
			GameImage.drawImage(g, panelLongStrip, GameCore.screenWidth / 2 - panelLongStrip.getWidth() / 2, (int) (openingRowY - panelYOffset));
			// draw button
			GameImage.drawImage(g, smallBarImage, yesButtonX - smallBarImage.getWidth() / 2, (int) (yesButtonY - panelYOffset));
			GameImage.drawImage(g, smallBarImage, noButtonX - smallBarImage.getWidth() / 2, (int) (yesButtonY - panelYOffset));
			// Two picks show the opening pair, one pick shows the next batsman alone, and with
			// none only the strip and button bars are drawn.
			if (selectedCount >= 2) {
				// draw header
				GameImage.drawImage(g, headerBigImage, GameCore.screenWidth / 2 - headerBigImage.getWidth() / 2, (int) (GameCore.screenHeight * 0.2f - headerYOffset));
				GameImage.drawImage(g, panelLongStrip, GameCore.screenWidth / 2 - panelLongStrip.getWidth() / 2, (int) (secondRowY - panelYOffset));
				MenuText.menuFont.drawText("Opening Batsman ", g, (int) (GameCore.screenWidth * 0.5f - MenuText.menuFont.getStringWidth("Opening Batsman") / 2), (int) (GameCore.screenHeight * 0.2f));
				// draw batsman name boxes
				MenuText.scoreFont.drawText("" + ((Player) allBatsmen.get(firstSelectedIndex)).name, g, valueX, openingRowY);
				MenuText.scoreFont.drawText("" + ((Player) allBatsmen.get(secondSelectedIndex)).name, g, valueX, secondRowY);
				MenuText.scoreFont.drawText(((Player) allBatsmen.get(firstSelectedIndex)).selected ? "Righty" : "Lefty", g, handednessX, openingRowY);
				MenuText.scoreFont.drawText(((Player) allBatsmen.get(secondSelectedIndex)).selected ? "Righty" : "Lefty", g, handednessX, secondRowY);
				// draw buttons
				yesButton.drawText(g);
				noButton.drawText(g);
			} else if (selectedCount > 0) {
				// draw header
				GameImage.drawImage(g, headerBigImage, GameCore.screenWidth / 2 - headerBigImage.getWidth() / 2, (int) (GameCore.screenHeight * 0.2f - headerYOffset));
				MenuText.menuFont.drawText("Next Batsman ", g, (int) (GameCore.screenWidth * 0.5f - MenuText.menuFont.getStringWidth("Opening Batsman") / 2), (int) (GameCore.screenHeight * 0.2f));
				// draw batsman name boxes
				MenuText.scoreFont.drawText("" + ((Player) allBatsmen.get(firstSelectedIndex)).name, g, (int) (GameCore.screenWidth * 0.15f), (int) (GameCore.screenHeight * 0.4f));
				MenuText.scoreFont.drawText(((Player) allBatsmen.get(firstSelectedIndex)).selected ? "Righty" : "Lefty", g, (int) (GameCore.screenWidth * 0.6f), (int) (GameCore.screenHeight * 0.4f));
				// draw buttons
				yesButton.drawText(g);
				noButton.drawText(g);
			}
			if (showWaitMessage) {
				MenuText.scoreFont.drawText("Please Wait....", g, GameCore.screenWidth / 2
						- MenuText.scoreFont.getStringWidth("Please Wait....") / 2, GameCore.screenHeight
						- MenuText.scoreFont.getLineHeight());
				showWaitMessage = false;
				waitMessageShown=true;
			}
		} else if (currentState == STATE_SELECT_OPENING) {
			paintSelectOpening(g);
		} else if (currentState == STATE_SELECT_NEXT) {
			paintSelectNext(g);
		} else if (currentState == STATE_BOWLER_STATS) {
			paintBowlerStats(g);
		}
		SelectorCursor.paint(g);
	}

	/**
	 * Draws only rows whose y lies inside the list window, each on a strip. Picked rows (score not
	 * 0) use drawText and free rows use drawScore with 2, so the two read differently; runs and
	 * balls are left out of this view.
	 */
	private void paintSelectOpening(Graphics g) {
		GameImage.drawImage(g, headerBigImage, GameCore.screenWidth / 2 - headerBigImage.getWidth() / 2, (int) (topRowYOffset - headerYOffset));
		titleLabel.drawText(g);

		for (int i = 0; i < allBatsmen.size(); i++) {

			if (nameLabels[i].y <= listBottomLimit && nameLabels[i].y > listTopLimit) {
				GameImage.drawImage(g, panelLongStrip, GameCore.screenWidth / 2 - panelLongStrip.getWidth() / 2, (int) (nameLabels[i].y - panelYOffset));
				if (((Player) allBatsmen.get(i)).score != 0) {
					nameLabels[i].drawText(g);
					statusLabels[i].drawText(g);
					handednessLabels[i].drawText(g);
				} else {

					nameLabels[i].drawScore(g, 2);
					statusLabels[i].drawScore(g, 2);
					handednessLabels[i].drawScore(g, 2);

				}
			}
		}
		// A single pick prompts for the second one.
		if (selectedCount == 1) {
			MenuText.scoreFont.drawText("Please choose 2nd Batsman", g, (int) (GameCore.screenWidth * 0.5f - MenuText.scoreFont.getStringWidth("Please choose 2nd Batsman") / 2), (int) (GameCore.screenHeight * 0.85f));
		}
		// draw scroll buttons
		GameImage.drawImage(g, upButtonImage, (int) (upButtonPosition.x - upButtonImage.getWidth() / 2), (int) (upButtonPosition.y - upButtonImage.getHeight() / 2));
		GameImage.drawImageTransformed(g, downButtonImage, (int) (downButtonPosition.x - downButtonImage.getWidth() / 2), (int) (downButtonPosition.y - downButtonImage.getHeight() / 2), true, 1);

	}

	/**
	 * Same window and style rule as paintSelectOpening, but it adds runs and balls, and the status
	 * column uses drawText for free rows as well.
	 */
	private void paintSelectNext(Graphics g) {
		GameImage.drawImage(g, headerBigImage, GameCore.screenWidth / 2 - headerBigImage.getWidth() / 2, (int) (topRowYOffset - headerYOffset));
		titleLabel.drawText(g);

		for (int i = 0; i < allBatsmen.size(); i++) {

			if (nameLabels[i].y <= listBottomLimit && nameLabels[i].y > listTopLimit) {
				GameImage.drawImage(g, panelLongStrip, GameCore.screenWidth / 2 - panelLongStrip.getWidth() / 2, (int) (nameLabels[i].y - panelYOffset));
				if (((Player) allBatsmen.get(i)).score != 0) {
					nameLabels[i].drawText(g);
					statusLabels[i].drawText(g);
					ballsLabels[i].drawText(g);
					handednessLabels[i].drawText(g);
					runsLabels[i].drawText(g);
				} else {
					nameLabels[i].drawScore(g, 2);
					statusLabels[i].drawText(g);
					ballsLabels[i].drawScore(g, 2);
					runsLabels[i].drawScore(g, 2);
					handednessLabels[i].drawScore(g, 2);
				}
			}
		}
		// draw scroll buttons
		GameImage.drawImage(g, upButtonImage, (int) (upButtonPosition.x - upButtonImage.getWidth() / 2), (int) (upButtonPosition.y - upButtonImage.getHeight() / 2));
		GameImage.drawImageTransformed(g, downButtonImage, (int) (downButtonPosition.x - downButtonImage.getWidth() / 2), (int) (downButtonPosition.y - downButtonImage.getHeight() / 2), true, 1);

	}

	/**
	 * Draws away-squad rows lying between listTopScrollLimit and listBottomLimit, both inclusive.
	 * The R, O and W headings sit over the fours, average and matches columns in that order.
	 */
	private void paintBowlerStats(Graphics g) {

		GameImage.drawImage(g, headerBigImage, GameCore.screenWidth / 2 - headerBigImage.getWidth() / 2, (int) (topRowYOffset - headerYOffset));
		titleLabel.drawText(g);

		// back button
		GameImage.drawImage(g, smallBarImage, (int) (GameCore.screenWidth * 0.8f - smallBarImage.getWidth() / 2), (int) (backButton.y - panelYOffset));
		backButton.drawScore(g, 2);

		// column headers
		MenuText.scoreFont.drawText("R", g, selectedWicketsX, (int) (headerRowY - MenuText.scoreFont.getLineHeight()));
		MenuText.scoreFont.drawText("O", g, selectedOversX, (int) (headerRowY - MenuText.scoreFont.getLineHeight()));
		MenuText.scoreFont.drawText("W", g, selectedEconomyX, (int) (headerRowY - MenuText.scoreFont.getLineHeight()));

		// draw rows
		for (int i = 0; i < teamBatsmen.size(); i++) {
			if (selectedNameLabels[i].y <= listBottomLimit && selectedNameLabels[i].y >= listTopScrollLimit) {
				// draw box

				GameImage.drawImage(g, panelLongStrip, GameCore.screenWidth / 2 - panelLongStrip.getWidth() / 2, (int) (selectedNameLabels[i].y - panelYOffset));
				// draw texts
				selectedNameLabels[i].drawText(g);
				selectedTypeLabels[i].drawText(g);
				selectedOversLabels[i].drawText(g);
				selectedWicketsLabels[i].drawText(g);
				selectedEconomyLabels[i].drawText(g);
			}
		}
		// draw scroll buttons
		GameImage.drawImage(g, upButtonImage, (int) (upButtonPosition.x - upButtonImage.getWidth() / 2), (int) (upButtonPosition.y - upButtonImage.getHeight() / 2));
		GameImage.drawImageTransformed(g, downButtonImage, (int) (downButtonPosition.x - downButtonImage.getWidth() / 2), (int) (downButtonPosition.y - downButtonImage.getHeight() / 2), true, 1);

	}

	/**
	 * Turns keys into taps. Keys 103 and 108 tap at the cursor; 101 taps Select in the
	 * last-batsman view and Yes in confirm; 102 taps Back in the score-card and bowler views and
	 * No otherwise outside selection. Each check reads currentState after the previous tap, so a
	 * 101 that opens next selection goes no further.
	 */
	@Override
	public void keyPressed(int keyCode) {
		SelectorCursor.keyPressed(keyCode);
		if (keyCode == 103 || keyCode == 108) {
			// pointerPressed does not read its first argument, so passing the key code there has
			// no effect.
			pointerPressed(keyCode, (int) SelectorCursor.cursorPos.x, (int) SelectorCursor.cursorPos.y);
		}
		if (currentState == STATE_LAST_BATSMAN && keyCode == 101) {
			pointerPressed(keyCode, selectButton.x, selectButton.y);
		}
		if (!(currentState == STATE_SELECT_OPENING || currentState == STATE_SELECT_NEXT)) {
			if (currentState == STATE_BOWLER_STATS || currentState == STATE_SCORE_CARD) {
				if (keyCode == 102) {
					pointerPressed(keyCode, backButton.x, backButton.y);

				}
			} else {
				if (keyCode == 101) {
					pointerPressed(keyCode, yesButton.x, yesButton.y);

				} else if (keyCode == 102) {
					pointerPressed(keyCode, noButton.x, noButton.y);
				}
			}
		}
	}

	@Override
	public void keyReleased(int keyCode) {
		// Releasing 103 or 108 releases the tap, which stops any scrolling.
		SelectorCursor.keyReleased(keyCode);
		if (keyCode == 103 || keyCode == 108) {
			pointerReleased(keyCode, (int) SelectorCursor.cursorPos.x, (int) SelectorCursor.cursorPos.y);
		}
	}

	/**
	 * Routes a tap by view. In list views the arrow checks run first, so a tap can start scrolling
	 * and still reach the other hit tests.
	 */
	@Override
	public void pointerPressed(int pointerId, int x, int y) {
		if (currentState == STATE_BOWLER_STATS) {
			checkScrollButtons(x, y);
			// back button
			if(backButton.hitTest(x, y, smallBarImage.getWidth(),smallBarImage.getHeight()/2)){
				GameFlow.switchScreen(GameConstants.STATE_LOAD);
				return;
			}
			
			
		} else if (currentState == STATE_SCORE_CARD) {
			checkScrollButtons(x, y);
			//back
			if (backButton.hitTest(x, y, smallBarImage.getWidth(), smallBarImage.getHeight())) {
				GameFlow.switchScreen(GameConstants.STATE_LOAD);
				return;
			}
		} else if (currentState == STATE_LAST_BATSMAN) {
			// Select frees the slot of the current batsman and opens next-batsman selection. It
			// compares with equals against batsmanOne; any other case clears batsmanTwo.
			if (selectButton.hitTest(x, y, smallBarImage.getWidth() / 2)) {
				if (Batsman.currentBatsman.equals(Batsman.batsmanOne)) {
					Batsman.batsmanOne = null;
				} else {
					Batsman.batsmanTwo = null;
				}

				// to select batsman screen
				currentState = STATE_SELECT_NEXT;
			}
			// Continue skips the list: it frees the slot, picks the first player whose score is 0
			// and marks it like a touch pick, then asks for the wait text. If no player has score
			// 0, firstSelectedIndex keeps its earlier value.
			if (continueButton.hitTest(x, y, 8)) {
				if (Batsman.currentBatsman.equals(Batsman.batsmanOne)) {
					Batsman.batsmanOne = null;
				} else {
					Batsman.batsmanTwo = null;
				}
				for (int i = 0; i < allBatsmen.size(); i++) {
					if (((Player) allBatsmen.get(i)).score == 0) {
						((Player) allBatsmen.get(i)).score = Player.australiaId;
						Log.print("Selected Player = " + ((Player) allBatsmen.get(i)).name);
						firstSelectedIndex = i;
						break;
					}
				}
				selectedCount = 1;
				showWaitMessage = true;
				
			}

		} else if (currentState == STATE_CONFIRM) {
			// Yes only requests the wait text; update commits the picks on the frame after it is
			// drawn.
			if (yesButton.hitTest(x, y, smallBarImage.getWidth())) {
				// yes
				showWaitMessage = true;
				
			} else if (noButton.hitTest(x, y, smallBarImage.getWidth())) {
				// no
				((Player) allBatsmen.get(firstSelectedIndex)).score = 0;
				// No frees the picked players by setting their scores back to 0. selectedCount
				// decides where to return: two picks go back to opening selection, one to next
				// selection.
				if (selectedCount >= 2) {
					((Player) allBatsmen.get(secondSelectedIndex)).score = 0;
				}
				if (selectedCount >= 2) {
					currentState = STATE_SELECT_OPENING;
				} else {
					currentState = STATE_SELECT_NEXT;
				}
				selectedCount = 0;
				Log.print("Canceled");
				Log.print("No");
			}
		} else if (currentState == STATE_SELECT_NEXT || currentState == STATE_SELECT_OPENING) {
			handleSelectOpeningTouch(x, y);

		}

	}

	/**
	 * Ignores taps at or above listTopLimit or 10 or more pixels past listBottomLimit. It then
	 * picks every free row whose label range is hit, counting picks and recording the first and
	 * second indices.
	 */
	private void handleSelectOpeningTouch(int x, int y) {
		checkScrollButtons(x, y);
		// ignore touches outside the list area
		if (y >= listBottomLimit + 10 || y <= listTopLimit) {
			return;
		}
		// check for box hits
		for (int i = 0; i < allBatsmen.size(); i++) {

			// Only rows with score 0 can be picked, so a picked player is never counted twice.
			if (((Player) allBatsmen.get(i)).score == 0 && nameLabels[i].hitTestRange(x, y, 0.05f, 0.8f, 4)) {
				((Player) allBatsmen.get(i)).score = Player.australiaId;
				selectedCount++;
				if (selectedCount == 1) {
					firstSelectedIndex = i;
				}
				if (selectedCount == 2) {
					secondSelectedIndex = i;
				}

				Log.print("Selected Player = " + ((Player) allBatsmen.get(i)).name);
			}
		}

	}

	/**
	 * Tests boxes reaching a full image width and height on each side of the arrow centre; a
	 * 20-pixel arrow at x 232.3 on a 240-wide screen accepts x from about 212 to 252.
	 */
	private void checkScrollButtons(int x, int y) {
		// check for scroll up
		if ((x >= upButtonPosition.x - upButtonImage.getWidth() && x <= upButtonPosition.x + upButtonImage.getWidth()) && (y >= upButtonPosition.y - upButtonImage.getHeight() && y <= upButtonPosition.y + upButtonImage.getHeight())) {
			scrollingUp = true;
		}
		// check for scroll down
		if ((x >= downButtonPosition.x - downButtonImage.getWidth() && x <= downButtonPosition.x + downButtonImage.getWidth()) && (y >= downButtonPosition.y - downButtonImage.getHeight() && y <= downButtonPosition.y + downButtonImage.getHeight())) {
			scrollingDown = true;
		}
	}

	/**
	 * Any release stops both scroll directions, so scrolling lasts only while held.
	 */
	@Override
	public void pointerReleased(int pointerId, int x, int y) {
		// stop scrolling
		scrollingDown = false;
		scrollingUp = false;

	}

	/**
	 * Does nothing; this screen leaves only through the back bar taps or the commit in update.
	 */
	@Override
	public void goBack() {

	}

	@Override
	public void onKeyRepeated(int keyCode) {

	}

	@Override
	public void hideNotify() {

	}

	@Override
	public void pointerDragged(int x, int y) {
	}

	@Override
	public void onPause() {
	}

	/**
	 * Drops this instance's image references; the static label tables and currentState are kept.
	 */
	public void release() {
		panelLongStrip = null;
		grayPanel = null;
		headerBigImage = null;
		headerSmallImage = null;
		smallBarImage = null;
		fieldImage = null;
		upButtonImage = null;
		downButtonImage = null;
		smallBarImage=null;
	}

	/**
	 * Clears the shared label tables so the next constructor rebuilds rows at their starting
	 * positions from current player data. The squad lists, Score teams and currentState are left
	 * as they are.
	 */
	public static void unloadStaticResources() {
		nameLabels = null;
		statusLabels = null;
		handednessLabels = null;
		runsLabels = null;
		ballsLabels = null;
		batsmanSelected = null;
		selectedEconomyLabels = null;
		selectedWicketsLabels = null;
		selectedTypeLabels = null;
		selectedOversLabels = null;
		selectedNameLabels = null;
	}
}
