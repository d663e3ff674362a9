/*
 * Runs the main menu as a screen with two pages: a main page of play, team, more and quit buttons,
 * and a sub-page of help, credits, feedback and more-games buttons, with social and record buttons
 * on both. The constructor loads each image, lays the buttons out from two anchor points, starts
 * the shared menu music once and resets several match settings. Keypad input goes to
 * SelectorCursor, and a select key replays the cursor position through pointerPressed. paint and
 * pointerPressed both switch on menuState, and an exit request is confirmed in update.
 */
package game;

import game.com.renderedideas.platform.GameMIDlet;
import game.com.renderedideas.platform.GameImage;
import game.com.renderedideas.platform.Sound;

import javax.microedition.lcdui.Graphics;

public final class MainMenuScreen extends GameScreen {
	/**
	 * Set true only by the test-series button, just before switching to the game state, and
	 * cleared each time a menu is constructed.
	 */
	static boolean isPlayRequested;

	private Vector2 buttonOrigin;
	private Vector2 socialOrigin;
	private int menuState;

	private GameImage testSeriesImage;
	private GameImage newMatchImage;
	private GameImage viewTeamsImage;
	private GameImage backgroundImage;
	private GameImage moreImage;
	private GameImage facebookImage;
	private GameImage twitterImage;
	private GameImage googleImage;
	private GameImage quitImage;
	private GameImage helpImage;
	private Button testSeriesButton;
	private Button newMatchButton;
	private Button viewTeamsButton;
	private Button moreButton;
	private Button quitButton;
	private Button facebookButton;
	private Button googleButton;
	private Button twitterButton;
	private Button helpButton;

	private GameImage creditsImage;
	private GameImage feedbackImage;
	private GameImage moreGamesImage;
	private GameImage backImage;

	private Button creditsButton;
	private Button feedbackButton;
	private Button moreGamesButton;
	private Button backButton;
	private Button recordButton;

	/**
	 * Static and created only while null, so the music is loaded and started once and outlives
	 * each menu instance; release leaves it alone.
	 */
	static Sound menuMusic;
	private Vector2 logoPosition;
	private GameImage logoImage;

	private GameImage recordImage;

	private boolean exitRequested;
	/**
	 * When true at construction, the menu opens on the sub-page and the flag is cleared, so only
	 * the next menu built sees it.
	 */
	public static boolean firstLaunch;

	public MainMenuScreen() {
		// Anchor for the left button column; on a 240x320 screen it is (48, 38.4), and the int
		// casts below place the first button at (48, 38).
		buttonOrigin = new Vector2(GameCore.screenWidth * 0.20f, GameCore.screenHeight * 0.12f);
		// Anchor for the row of social buttons near the bottom right.
		socialOrigin = new Vector2(GameCore.screenWidth * 0.65f, GameCore.screenHeight * 0.85f);
		// 5 = "more" sub-menu, 6 = main menu
		if (firstLaunch) {
			menuState = 5;
			firstLaunch = false;
		} else {
			menuState = 6;
		}
		MatchSettingsScreen.proceedPressed = false;
		if (menuMusic == null) {
			try {
				menuMusic = new Sound(100, "sounds/menuMusic", -1);
				if (menuMusic != null) {
					if (GameFlow.musicEnabled) {
						menuMusic.play();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Background.
		backgroundImage = new GameImage("menu/menuBackground/backGround.png");
		// Menu Button Images.
		testSeriesImage = new GameImage("menu/buttons/testSeries.png");
		newMatchImage = new GameImage("menu/buttons/newMatch.png");
		viewTeamsImage = new GameImage("menu/buttons/viewTeams.png");
		moreImage = new GameImage("menu/buttons/moreButtons/more.png");
		quitImage = new GameImage("menu/buttons/quit.png");
		facebookImage = new GameImage("menu/buttons/socialService/facebook.png");
		twitterImage = new GameImage("menu/buttons/socialService/twitter.png");
		googleImage = new GameImage("menu/buttons/socialService/google.png");

		creditsImage = new GameImage("menu/buttons/moreButtons/credits.png");
		feedbackImage = new GameImage("menu/buttons/moreButtons/feedback.png");
		moreGamesImage = new GameImage("menu/buttons/moreButtons/moreGames.png");
		backImage = new GameImage("menu/buttons/moreButtons/back.png");
		helpImage = new GameImage("menu/buttons/moreButtons/help.png");
		logoImage = new GameImage("gameLogo.png");
		recordImage = new GameImage("menu/record.png");
		// Subtracting half the logo width centres the logo on 70% of the screen width.
		logoPosition = new Vector2(GameCore.screenWidth * 0.70f - (logoImage.getWidth() / 2), (GameCore.screenHeight * 0.18f));
		recordButton = new Button((int)(GameCore.screenWidth * 0.68f), (int)(GameCore.screenHeight * 0.15f), recordImage);
		// Menu Buttons.
		newMatchButton = new Button((int) buttonOrigin.x, (int) (buttonOrigin.y), newMatchImage);
		// Each button sits below the one before it by 1.3 times its own image height; with a
		// 30-pixel image that step is 39, so a column starting at 38 goes 38, 77, 116 and so on.
		testSeriesButton = new Button((int) buttonOrigin.x, (int) (newMatchButton.posY + testSeriesImage.getHeight() * 1.3f), testSeriesImage);
		viewTeamsButton = new Button((int) buttonOrigin.x, (int) (testSeriesButton.posY + viewTeamsImage.getHeight() * 1.3f), viewTeamsImage);
		moreButton = new Button((int) buttonOrigin.x, (int) (viewTeamsButton.posY + moreImage.getHeight() * 1.3f), moreImage);
		quitButton = new Button((int) buttonOrigin.x, (int) (moreButton.posY + quitImage.getHeight() * 1.3f), quitImage);
		// Social Buttons.
		facebookButton = new Button((int) socialOrigin.x, (int) socialOrigin.y, facebookImage);
		// The record button goes one 1.25-width step left of the social anchor, while the buttons
		// after the first social button step right by 1.25 times the preceding image width.
		recordButton = new Button((int)(socialOrigin.x - recordImage.getWidth() * 1.25f), (int) socialOrigin.y, recordImage);
		googleButton = new Button((int) (facebookButton.posX + facebookImage.getWidth() * 1.25f), (int) socialOrigin.y, googleImage);
		twitterButton = new Button((int) (googleButton.posX + googleImage.getWidth() * 1.25f), (int) socialOrigin.y, twitterImage);

		// More Buttons.
		helpButton = new Button((int) buttonOrigin.x, (int) (buttonOrigin.y), helpImage);
		creditsButton = new Button((int) buttonOrigin.x, (int) (helpButton.posY + quitImage.getHeight() * 1.3f), creditsImage);
		feedbackButton = new Button((int) buttonOrigin.x, (int) (creditsButton.posY + feedbackImage.getHeight() * 1.3f), feedbackImage);
		moreGamesButton = new Button((int) buttonOrigin.x, (int) (feedbackButton.posY + moreGamesImage.getHeight() * 1.3f), moreGamesImage);
		backButton = new Button((int) buttonOrigin.x, (int) (moreGamesButton.posY + backImage.getHeight() * 1.3f), backImage);

		new BitmapFont("font/menuViewFonts");
		// Each new menu resets these shared settings: play request off, second-innings flag on,
		// volume 5, difficulty index 1 and two overs.
		isPlayRequested = false;
		InningsScreen.secondInnings = true;
		
		GameFlow.volume=5;
		MatchSettingsScreen.difficultyIndex=1;
		Score.overs=2;

	}

	public final void update() {
		SelectorCursor.update();
		// The flag is raised by the back key, the quit button or goBack; after the confirm dialog
		// it is cleared whatever the answer, and only a yes replaces the canvas with an AdScreen.
		if (exitRequested == true) {
			if (Button.confirmDialog("Exit", "Do you want to quit?")) {
				GameCore.currentCanvas = new AdScreen(102);
			}
			exitRequested = false;
		}
	}

	public final void paint(Graphics g) {
		GameImage.draw(g, backgroundImage, 0, 0);
		GameImage.draw(g, logoImage, (int)logoPosition.x, (int)logoPosition.y);
		GameImage.draw(g, logoImage, (int)logoPosition.x, (int)logoPosition.y);
		// Only the buttons drawn for the current state are tested in pointerPressed, keeping what is
		// visible and what is clickable in step.
		switch (menuState) {
		case 6:
			recordButton.draw(g);
			viewTeamsButton.draw(g);
			newMatchButton.draw(g);
			testSeriesButton.draw(g);

			moreButton.draw(g);
			quitButton.draw(g);

			facebookButton.draw(g);
			twitterButton.draw(g);
			googleButton.draw(g);
			break;

		case 5:
			helpButton.draw(g);
			creditsButton.draw(g);
			moreGamesButton.draw(g);
			feedbackButton.draw(g);
			backButton.draw(g);

			facebookButton.draw(g);
			twitterButton.draw(g);
			googleButton.draw(g);
			
			recordButton.draw(g);
			break;

		default:
			break;
		}
		// Painted last so the cursor lies over the buttons.
		SelectorCursor.paint(g);
	}

	public final void keyPressed(int keyCode) {
		// The cursor gets the key before its position is read below.
		SelectorCursor.keyPressed(keyCode);
		// 103 and 108 select, 101 is back
		if (keyCode == 103 || keyCode == 108) {
			// Routing a select key through pointerPressed keeps keypad and touch on one hit-test
			// path.
			pointerPressed(keyCode, (int) SelectorCursor.cursorPos.x,
					(int) SelectorCursor.cursorPos.y);
		} else if (keyCode == 101) {
			exitRequested = true;
		}
	}

	public final void keyReleased(int keyCode) {
		SelectorCursor.keyReleased(keyCode);
		if (keyCode == 103 || keyCode == 108) {
			releaseTouch(keyCode, (int) SelectorCursor.cursorPos.x,
					(int) SelectorCursor.cursorPos.y);
		}
	}

	public final void pointerDragged(int pX, int pY) {
	}

	public final void pointerReleased(int keyCode, int pX, int pY) {
	}

	public final void pointerPressed(int keyCode, int pX, int pY) {
		// Buttons are tested in else-if order, so if two overlap only the first listed acts.
		switch (menuState) {
		case 6:
			if (newMatchButton.containsPoint(pX, pY)) {
				// Both play buttons switch to the game state; new match raises the volume, while
				// test series sets isPlayRequested and lowers it.
				GameFlow.raiseVolume();
				GameFlow.switchScreen(GameConstants.STATE_GAME);
			} else if (testSeriesButton.containsPoint(pX, pY)) {
				isPlayRequested = true;
				GameFlow.reduceVolume();
				GameFlow.switchScreen(GameConstants.STATE_GAME);
			} else if (viewTeamsButton.containsPoint(pX, pY)) {
				GameFlow.switchScreen(GameConstants.STATE_PAUSE);
			} else if (facebookButton.containsPoint(pX, pY)) {
				Button.openUrl("http://www.facebook.com/ExampleStudio");
			} else if (twitterButton.containsPoint(pX, pY)) {
				Button.openUrl("https://twitter.com/ExampleStudio");
			} else if (googleButton.containsPoint(pX, pY)) {
				Button.openUrl("https://plus.google.com/100000000000000000000");
			} else if (quitButton.containsPoint(pX, pY)) {
				exitRequested = true;
			} else if (moreButton.containsPoint(pX, pY)) {
				// Switches to the sub-page; paint shows its buttons from the next frame.
				menuState = 5;
			} else if (recordButton.containsPoint(pX, pY)) {
				// The record button leads to this same state from either page.
				GameFlow.switchScreen(GameConstants.STATE_EXIT);
			}
			break;
		case 5:
			if (helpButton.containsPoint(pX, pY)) {
				GameFlow.switchScreen(GameConstants.STATE_SAVE);
			} else if (creditsButton.containsPoint(pX, pY)) {
				GameFlow.switchScreen(GameConstants.STATE_OVER);
			} else if (moreGamesButton.containsPoint(pX, pY)) {
				Button.openUrl("http://www.studio.example/moreapps.php");
			} else if (feedbackButton.containsPoint(pX, pY)) {
				GameMIDlet.instance.showFeedbackForm();
			} else if (backButton.containsPoint(pX, pY)) {
				// Returns to the main page.
				menuState = 6;
			} else if (facebookButton.containsPoint(pX, pY)) {
				Button.openUrl("http://www.facebook.com/ExampleStudio");
			} else if (twitterButton.containsPoint(pX, pY)) {
				Button.openUrl("https://twitter.com/ExampleStudio");
			} else if (googleButton.containsPoint(pX, pY)) {
				Button.openUrl("https://plus.google.com/100000000000000000000");
			} else if (recordButton.containsPoint(pX, pY)) {
				GameFlow.switchScreen(GameConstants.STATE_EXIT);
			}
			break;

		default:
			break;
		}
	}

	private void releaseTouch(int keyCode, int pX, int pY) {
		switch (menuState) {
		case 6:

			break;
		case 5:

			break;

		default:
			break;
		}
	}

	/**
	 * Has the same effect as the back key: the exit is asked for on the next update.
	 */
	public final void goBack() {
		exitRequested = true;
	}

	public final void onKeyRepeated(int keyCode) {
		
	}

	public final void onPause() {
		try {
			// Music is paused only when enabled, the same condition under which the constructor
			// starts it; any exception is printed and not thrown.
			if (menuMusic != null && GameFlow.musicEnabled) {
				menuMusic.pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void hideNotify() {
		try {
			// Resumes the menu music under the same enabled check; any exception is printed and
			// not thrown.
			if (menuMusic != null && GameFlow.musicEnabled) {
				menuMusic.resume();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void release() {
		// Drops the images and buttons; menuMusic is static and is kept for the next menu
		// instance.
		backgroundImage = null;
		testSeriesImage = null;
		newMatchImage = null;
		viewTeamsImage = null;
		moreImage = null;
		quitImage = null;
		facebookImage = null;
		twitterImage = null;
		googleImage = null;
		creditsImage = null;
		feedbackImage = null;
		moreGamesImage = null;
		backImage = null;
		recordImage = null;
		helpImage = null;
		logoImage = null;
		recordImage = null;

		newMatchButton = null;
		testSeriesButton = null;
		viewTeamsButton = null;
		moreButton = null;
		quitButton = null;
		facebookButton = null;
		googleButton = null;
		twitterButton = null;
		creditsButton = null;
		feedbackButton = null;
		moreGamesButton = null;
		backButton = null;
		recordButton = null;
	}
}
