/*
 * Shows the match settings menu over the field image and turns taps on its rows into changes of
 * shared static settings. The rows depend on MainMenuScreen.isPlayRequested: when it is set, an
 * innings row replaces the overs row, and the kits row is neither drawn nor toggled. Both paint
 * and pointerPressed branch on that flag, so what is drawn and what is hit-tested stay in step.
 * keyPressed forwards selection keys to pointerPressed at the cursor or at a button position, so
 * keys and touches share one path. Back returns to STATE_LOGO, and proceed sets proceedPressed
 * before switching to STATE_PAUSE.
 */
package game;

import game.com.renderedideas.platform.GameImage;

import javax.microedition.lcdui.Graphics;

public final class MatchSettingsScreen extends GameScreen
{



	/**
	 * The first row's y is 10% of screen height, so a 320-pixel-high screen gives 32.
	 */
	private int rowGap = (int) (GameCore.screenHeight * 0.1f);

	/**
	 * Each value bar is drawn this far above its row's y, at 2% of screen height.
	 */
	private int smallGap = (int) (GameCore.screenHeight * 0.02);

	/**
	 * Labels are centred on this x, because each MenuText x is labelX minus half its text width.
	 */
	private int labelX = (int) (GameCore.screenWidth * 0.3f);

	/**
	 * This is the centre line for value text at 65.5% of width. It stays a float, so on a
	 * 240-pixel screen centring starts from 157.2 before truncation, while barX is truncated to
	 * 157 at once.
	 */
	private float centerX = (GameCore.screenWidth * 0.655f);
	private int barX = (int) (GameCore.screenWidth * 0.655f);


	/**
	 * These are the over counts cycled by the overs row. overIndex selects one and wraps back to 0
	 * after the last entry (index 8, 50 overs).
	 */
	private int[] overOptions;
	private int overIndex;

	/**
	 * The innings row toggles this flag; it is true when gameMode 2 was the last choice.
	 */
	private boolean secondInnings;


	private GameImage fieldImage;
	private GameImage headerImage;


	private GameImage backImage;
	private GameImage proceedImage;
	private GameImage smallBackImage;

	private Button backButton;
	private Button proceedButton;


	private MenuText inningsOption;
	private MenuText oversOption;
	private MenuText kitsOption;
	private MenuText musicOption;
	private MenuText soundOption;
	private MenuText levelOption;

	
	private BitmapFont font;


	/**
	 * Set to true when proceed is tapped; this class never resets it.
	 */
	public static boolean proceedPressed;
	
	private GameImage panelImage;
	private GameImage barImage;

	private final String[] difficultyNames = {"Easy","Medium","Hard","Very Hard"};

	/**
	 * It is static, so the chosen difficulty outlives this screen. pointerPressed keeps it within
	 * 0..3, so paint can index difficultyNames directly.
	 */
	static int difficultyIndex = 0;

	public MatchSettingsScreen()
	{

		panelImage = new GameImage("menu/panels/grayPanel.png");

		fieldImage = new GameImage("field.png");
		headerImage = new GameImage("menu/panels/headerSmall.png");

		font = new BitmapFont("font/scoreFont"); //initialize the font

		backImage = new GameImage("menu/buttons/back.png");
		proceedImage = new GameImage("menu/buttons/proceed.png");
		smallBackImage = new GameImage("menu/buttons/back.png");
		barImage = new GameImage("menu/panels/smallBar.png");

		new Button((smallBackImage.getWidth() / 2), (GameCore.screenHeight - smallBackImage.getHeight()), smallBackImage); //create an instance of button

		backButton = new Button(proceedImage.getWidth() / 2, 
				(int)(GameCore.screenHeight * 0.95f - backImage.getHeight() / 2) , backImage);


		proceedButton = new Button(GameCore.screenWidth - (proceedImage.getWidth() / 2),
				(int)(GameCore.screenHeight * 0.95f - proceedImage.getHeight() / 2), proceedImage);

		// Each row is built with the previous row's y as its y argument, and the first row uses
		// rowGap.
		if (MainMenuScreen.isPlayRequested)
		{
			inningsOption = new MenuText(labelX - MenuText.menuFont.getStringWidth("Innings") / 2, rowGap, true, "Innings"); //create an instance of menutext classs

			kitsOption = new MenuText(labelX - MenuText.menuFont.getStringWidth(" kits") / 2, inningsOption.y, true, "Kits"); //create an instance of menutext classs

			musicOption = new MenuText(labelX - MenuText.menuFont.getStringWidth("music") / 2, inningsOption.y, true, "Music"); //create an instance of menutext classs
		}
		else
		{
			oversOption = new MenuText(labelX - MenuText.menuFont.getStringWidth("overs") / 2, rowGap, true, "Overs"); //create an instance of menutext classs
			kitsOption = new MenuText(labelX - MenuText.menuFont.getStringWidth(" kits") / 2, oversOption.y, true, "Kits"); //create an instance of menutext classs
			musicOption = new MenuText(labelX - MenuText.menuFont.getStringWidth("music") / 2, kitsOption.y, true, "Music"); //create an instance of menutext classs
		}
		soundOption = new MenuText(labelX - MenuText.menuFont.getStringWidth("sound") / 2, musicOption.y, true, "Sound"); //create an instance of menutext classs
		levelOption = new MenuText(labelX - MenuText.menuFont.getStringWidth("Level") / 2, soundOption.y, true, "Level"); //create an instance of menutext classs

		overOptions = new int[]{ 5, 10, 15, 20, 25, 30, 35, 40, 50 }; //9 options 5-50 overs

		overIndex = 0; //select 5 overs by default


	}



	/**
	 * Drops the image, font and button references. paint and pointerPressed dereference these
	 * fields, so neither may run after release.
	 */
	public final void release()
	{
		panelImage = null;

		fieldImage = null;
		headerImage = null;

		font = null;

		backImage = null;
		smallBackImage= null;
		proceedImage = null;
		backButton = null;
		proceedButton = null;
		
		barImage = null;
	}
	/******** UPDATE *********/
	public final void update()
	{
		// Only the cursor needs a per-frame update; settings change only in pointerPressed.
		SelectorCursor.update();
	}

	/******* PAINT *******/
	public final void paint(Graphics g)
	{

		// The draw order sets the layering: field, centred panel, header strip at 7% of height,
		// title, then bars, values, labels and buttons, with the cursor last so it sits on top.
		GameImage.drawImage(g, fieldImage, 0, 0);


		GameImage.drawImage(g, panelImage, (GameCore.screenWidth / 2 - panelImage.getWidth() / 2),
				(GameCore.screenHeight / 2 - panelImage.getHeight() / 2));


		GameImage.drawImage(g, headerImage, (int)(GameCore.screenWidth * 0.5f -  headerImage.getWidth() / 2)
				,(int)(GameCore.screenHeight *0.07f - headerImage.getHeight() / 2));



		MenuText.menuFont.drawText("Match Settings", g, (int)(GameCore.screenWidth * 0.5f - MenuText.menuFont.getStringWidth("Match Settings") / 2), (int)(GameCore.screenHeight * 0.07f - MenuText.menuFont.getLineHeight() / 2));



		Graphics g1 = g;
		MatchSettingsScreen mtss = this;
		Graphics g2 = g1;
		MatchSettingsScreen mtss1  = mtss;

		// Bars sit behind each visible row's value text. In overs mode the overs and kits rows get
		// one, and in play mode only the innings row does.
		if (!MainMenuScreen.isPlayRequested)
		{

			GameImage.drawImage(g2, mtss1.barImage, (mtss.barX - mtss.barImage.getWidth() / 2), mtss.oversOption.y - mtss.smallGap); 
			GameImage.drawImage(g2, mtss1.barImage, (mtss.barX - mtss.barImage.getWidth() / 2), mtss.kitsOption.y - mtss.smallGap); 
		}
		else
		{

			GameImage.drawImage(g2, mtss1.barImage, (mtss.barX - mtss.barImage.getWidth() / 2), mtss.inningsOption.y - mtss.smallGap); 
		}
		GameImage.drawImage(g2, mtss1.barImage, (mtss.barX - mtss.barImage.getWidth() / 2), mtss.musicOption.y - mtss.smallGap); 
		GameImage.drawImage(g2, mtss1.barImage, (mtss.barX - mtss.barImage.getWidth() / 2), mtss.soundOption.y - mtss.smallGap); 
		GameImage.drawImage(g2, mtss1.barImage, (mtss.barX - mtss.barImage.getWidth() / 2), mtss.levelOption.y - mtss.smallGap);

		if (!MainMenuScreen.isPlayRequested)
		{

			// The overs value is read back from GameFlow.volume, which pointerPressed sets from
			// overOptions.
			mtss.font.drawText(GameFlow.volume +" overs" ,g1, (int)(mtss.centerX - mtss.font.getStringWidth(GameFlow.volume +" overs" )/ 2), mtss.oversOption.y);
		}
		else
		{
			mtss.font.drawText(GameFlow.gameMode+" innings" ,g1, (int)(mtss.centerX - mtss.font.getStringWidth(GameFlow.gameMode+" innings" ) / 2), mtss.inningsOption.y);
		}

		if (!MainMenuScreen.isPlayRequested)
		{

			// When dimmed is true the kits row shows Coloured, and when false it shows White.
			if ( GameFlow.dimmed)
			{

				mtss.font.drawText("Coloured" ,g1, (int)(mtss.centerX - mtss.font.getStringWidth( "Coloured") / 2), mtss.kitsOption.y);
			}

			else
			{

				mtss.font.drawText("White" ,g1, (int)(mtss.centerX - mtss.font.getStringWidth("White" )/ 2), mtss.kitsOption.y);
			}
		}


		mtss.font.drawText(mtss.difficultyNames[difficultyIndex] ,g1, (int)(mtss.centerX - mtss.font.getStringWidth(mtss.difficultyNames[difficultyIndex])/ 2),mtss.levelOption.y);


		Graphics g3 = g1;
		MatchSettingsScreen mt123 = mtss;

		/** Music**/




		if (GameFlow.musicEnabled) {

			mt123.font.drawText("ON" ,g3, (int)(mt123.centerX - mt123.font.getStringWidth("ON" )/ 2), mt123.musicOption.y);


		} else {
			mt123.font.drawText("OFF" ,g3, (int)(mt123.centerX - mt123.font.getStringWidth("OFF" )/ 2), mt123.musicOption.y);

		}
		if (GameFlow.soundEnabled) {


			mt123.font.drawText("ON" ,g3, (int)(mt123.centerX - mt123.font.getStringWidth("ON" )/ 2), mt123.soundOption.y);

		} else {
			mt123.font.drawText("OFF" ,g3, (int)(mt123.centerX - mt123.font.getStringWidth("OFF" )/ 2), mt123.soundOption.y);

		}



		Graphics g4 = g;
		MatchSettingsScreen mt234 = this;
		MatchSettingsScreen panelH = mt234;


		// Labels and their small headers are drawn after the values, following the same
		// isPlayRequested branch as the bars.
		if (MainMenuScreen.isPlayRequested)
		{
			mt234.inningsOption.drawSmallestHeaderAt(g4 , mt234.labelX);
			mt234.inningsOption.drawText(g4);
		}
		else
		{
			mt234.kitsOption.drawSmallestHeaderAt(g4 , mt234.labelX);
			mt234.kitsOption.drawText(g4);
			mt234.oversOption.drawSmallestHeaderAt(g4 , mt234.labelX);
			mt234.oversOption.drawText(g4);

		}
		panelH.musicOption.drawSmallestHeaderAt(g4 , panelH.labelX);
		panelH.musicOption.drawText(g4);

		panelH.soundOption.drawSmallestHeaderAt(g4 , panelH.labelX);
		panelH.soundOption.drawText(g4);

		panelH.levelOption.drawSmallestHeaderAt(g4 , panelH.labelX);
		panelH.levelOption.drawText(g4);



		/******* BACK BUTTON **********/
		backButton.draw(g);

		proceedButton.draw(g);
		SelectorCursor.paint(g);

	}

	@Override
	public final void keyPressed(int keyCode)
	{
		// Cursor movement is handled first. Then 103 and 108 tap at the cursor, 101 taps the back
		// button's position and 102 the proceed button's. The key code is passed as the pointer
		// id, which pointerPressed does not read.
		SelectorCursor.keyPressed(keyCode);
		switch (keyCode)
		{
		case 103:
		case 108:

			pointerPressed(keyCode, (int) SelectorCursor.cursorPos.x, (int) SelectorCursor.cursorPos.y);
			break;

		case 101: 	
			pointerPressed(keyCode, backButton.posX, backButton.posY);
			break;

		case 102: 	
			pointerPressed(keyCode, proceedButton.posX, proceedButton.posY);
			break;

		}
	}



	public final void keyReleased(int keyCode)
	{
		// Only the cursor reacts to key releases.
		SelectorCursor.keyReleased(keyCode);
		
		switch (keyCode)
		{
		case 103:
		case 108:

			int x = (int) SelectorCursor.cursorPos.x;
			int y = (int) SelectorCursor.cursorPos.y;

			break;

		}
	}

	@Override
	public final void onKeyRepeated(int keys)
	{
	}

	@Override
	public final void pointerPressed(final int id, final int x, final int y)
	{
		// The else-if chain lets one tap change at most one setting. Rows are tested in this
		// order, so where hit areas overlap the earlier row wins.
		MatchSettingsScreen mt2345 = this,mess = this, mrs = this;

			if(MainMenuScreen.isPlayRequested  && mess.inningsOption.hitTestRange(x, y , 0.1f, 0.95f, 4))
			{
				// Flipping this to true selects gameMode 2 and clears InningsScreen.secondInnings;
				// flipping back selects gameMode 1 and sets it.
				mrs.secondInnings = !mrs.secondInnings;
				if(mrs.secondInnings)
				{
					InningsScreen.secondInnings = false;
					GameFlow.gameMode = 2;
				}
				else
				{
					InningsScreen.secondInnings = true;
					GameFlow.gameMode = 1;
				}
			}
			else if(mt2345.musicOption.hitTestRange(x, y , 0.1f, 0.95f, 4))
			{
				GameFlow.musicEnabled = !GameFlow.musicEnabled;
				// The new music state is saved before the menu track is paused or resumed, and
				// both steps skip a null track.
				StatusStorage.saveMusicVolume();
				if (!GameFlow.musicEnabled) {
					if (MainMenuScreen.menuMusic != null) {
						MainMenuScreen.menuMusic.pause();
					}

				} else if (MainMenuScreen.menuMusic != null) {
					MainMenuScreen.menuMusic.resume();
				}
			
			}
			else if(mt2345.kitsOption.hitTestRange(x, y , 0.1f, 0.95f, 4))
			{
				// In play mode a tap on the kits row is still claimed here but changes nothing.
				if(!MainMenuScreen.isPlayRequested)
				{
					GameFlow.dimmed = !GameFlow.dimmed;
				}
			}
			else if(mt2345.soundOption.hitTestRange(x, y , 0.1f, 0.95f, 4))
			{
				GameFlow.soundEnabled = !GameFlow.soundEnabled;
				StatusStorage.saveSoundVolume();
				
			}
			else if(mt2345.levelOption.hitTestRange(x, y , 0.1f, 0.95f, 4))
			{

				// The index wraps after Very Hard: index 3 goes back to 0, and any other index
				// steps up by one.
				if(difficultyIndex >= difficultyNames.length -1)
				{
					difficultyIndex = 0;
				}
				else
				{
					difficultyIndex++;
				}
				
				// Score.overs gets the index plus one, so Hard (index 2) stores 3.
				Score.overs = difficultyIndex + 1;
			}
			
			else if (!MainMenuScreen.isPlayRequested && mt2345.oversOption.hitTestRange(x, y , 0.1f, 0.95f, 4))
			{
				// From index 8 (50 overs) the next tap wraps to index 0 (5 overs); otherwise, for
				// example, 10 overs at index 1 becomes 15.
				if (mt2345.overIndex < mess.overOptions.length - 1)
				{
					mt2345.overIndex ++;
				}
				else
				{
					mt2345.overIndex  = 0;
				}

				GameFlow.volume = mess.overOptions[mess.overIndex];

			}
			else
			if (mt2345.backButton.containsPoint(x, y))
			{
				GameFlow.switchScreen(GameConstants.STATE_LOGO);
			}
			else
				if (mt2345.proceedButton.containsPointScaled(x, y,4,4))
				{
					proceedPressed = true;
					GameFlow.switchScreen(GameConstants.STATE_PAUSE);

				}

	}

	@Override
	public final void pointerDragged(int x, int y)
	{

	}

	@Override
	public final void pointerReleased(int id, int x, int y)
	{

	}

	@Override

	public final void goBack()
	{

			// The hardware back action behaves like the on-screen back button.
			GameFlow.switchScreen(GameConstants.STATE_LOGO);

	}


	@Override
	public final  void onPause()
	{

		try{
			// Pauses the menu track only when music is on and a track exists. Any exception is
			// printed and does not propagate.
			if (MainMenuScreen.menuMusic != null && GameFlow.musicEnabled)
			{
				MainMenuScreen.menuMusic.pause();
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	@Override
	public final void hideNotify()
	{

		try{
			// Resumes the menu track under the same conditions onPause uses to pause it.
			if (MainMenuScreen.menuMusic != null && GameFlow.musicEnabled)
			{
				
				MainMenuScreen.menuMusic.resume();
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

}
