/*
 * Runs the credits screen. The constructor builds a tree of nested MenuList sections and lays it
 * out at the starting offset. Each update then moves that offset by the scroll speed plus any
 * finger drag gathered since the last frame, and lays the tree out again. Pointer events only add
 * to or clear dragDelta and update consumes it, so several drag events between two frames add up.
 * The back button and one key both leave through goBack, and release frees the static fonts set up
 * in the constructor.
 */
package game;

import javax.microedition.lcdui.Graphics;

import game.com.renderedideas.platform.GameImage;

/**
 * Scrolling credits screen; the list drifts up each frame, can be dragged, and wraps back to the
 * bottom once its end leaves the screen.
 */
public final class CreditsScene extends AbstractMatchState
{
	private MenuList creditsList;
	/**
	 * Vertical offset handed to creditsList.layout; it drops by scrollSpeed each frame, which
	 * moves the list up.
	 */
	private float scrollY;
	/**
	 * Pixels per frame: positive moves the list up and negative moves it down.
	 */
	private float scrollSpeed;
	private GameImage backButton;
	private GameImage backGround;
	private Vector2 backButtonPos;
	private float lastTouchY;
	/**
	 * Finger movement since the last update, summed over drag events and zeroed once applied.
	 */
	private float dragDelta;
	/**
	 * Computed once when the class loads, so GameCore.screenHeight must already be set by then; on
	 * a 320-pixel-tall screen the list starts at 224.
	 */
	private static float startY = GameCore.screenHeight * 0.7f;

	public CreditsScene()
	{
		this.scrollY = startY;
		this.scrollSpeed = 1.0F;

		// Fonts are static on MenuList and TextLabel; release() releases them when this screen
		// is switched away.
		MenuList.init(new BitmapFont("font/menuViewFonts"), 10);
		TextLabel.setFont(new BitmapFont("font/scoreFont"), 5);

		MenuList gameTitle = new MenuList("Cricket-2016");
		gameTitle.addItem(new TextLabel("Version 1.0.0"));

		MenuList copyright = new MenuList("Copyright 2016");

		MenuList studio = new MenuList("Example Studio");

		MenuList contactInfo = new MenuList("Info and Support");
		contactInfo.addItem(new TextLabel("www.studio.example"));
		contactInfo.addItem(new TextLabel("support@studio.example"));


		MenuList eula = new MenuList("Privacy Policy");
		eula.addItem(new TextLabel("This software is provided"));
		eula.addItem(new TextLabel("without warranty of any"));
		eula.addItem(new TextLabel("kind. Developer will not "));
		eula.addItem(new TextLabel("be liable to any damages "));
		eula.addItem(new TextLabel("or loss relating to your "));
		eula.addItem(new TextLabel("use of this software"));
		eula.addItem(new TextLabel("Visit www.studio.example"));
		eula.addItem(new TextLabel("for more details"));

		MenuList copyrightSection = new MenuList("");
		copyrightSection.addItem(copyright);
		copyrightSection.addItem(new MenuList(""));
		copyrightSection.addItem(studio);
        copyrightSection.addItem(new MenuList(""));
		copyrightSection.addItem(contactInfo);
        copyrightSection.addItem(new MenuList(""));
		copyrightSection.addItem(eula);

		MenuList leadSection = new MenuList("Project Lead");
		leadSection.addItem(new TextLabel("Arjun Mehta"));
		leadSection.addItem(new TextLabel("Nikhil Rao"));

		MenuList programmersList = new MenuList("Programmers");
		programmersList.addItem(new TextLabel("Vikram P. Joshi"));
		programmersList.addItem(new TextLabel("Ryan Pereira"));
		programmersList.addItem(new TextLabel("Karan M Patil"));
		programmersList.addItem(new TextLabel("Meera S. Kulkarni"));

		MenuList artistsList = new MenuList("Artists");
		artistsList.addItem(new TextLabel("Rohit Verma"));
		artistsList.addItem(new TextLabel("Anil K. Desai"));
		artistsList.addItem(new TextLabel("Priya Nair"));
		artistsList.addItem(new TextLabel("Sunil Rane"));
		artistsList.addItem(new TextLabel("Deepak R. Shetty"));
		artistsList.addItem(new TextLabel("Kavya Iyer"));

		MenuList testersList = new MenuList("Testers");
		testersList.addItem(new TextLabel("Rahul Bhatt"));
		testersList.addItem(new TextLabel("Suresh Pillai"));
		testersList.addItem(new TextLabel("Manoj T. Menon"));

		MenuList musicList = new MenuList("Music");
		musicList.addItem(new TextLabel("\"Raw Rivalry\""));
		musicList.addItem(new TextLabel("Music by Sam Rivers"));
		musicList.addItem(new TextLabel("www.tunes.example"));

		MenuList qaSection = new MenuList("Quality Assurance");
		qaSection.addItem(new TextLabel("Nikhil Rao"));
		qaSection.addItem(new TextLabel("Arjun Mehta"));

		MenuList creditsTitle = new MenuList("CREDITS");
        creditsTitle.addItem(new MenuList(""));
		creditsTitle.addItem(programmersList);
		creditsTitle.addItem(artistsList);
		creditsTitle.addItem(testersList);
		creditsTitle.addItem(musicList);
		creditsTitle.addItem(qaSection);

		MenuList facebook = new MenuList("LIKE US ON FACEBOOK");
		facebook.addItem(new TextLabel("facebook.com/ExampleStudio"));

		this.creditsList = new MenuList("");
		this.creditsList.addItem(gameTitle);
        this.creditsList.addItem(copyrightSection);
		this.creditsList.addItem(new MenuList(""));
		this.creditsList.addItem(creditsTitle);
		this.creditsList.addItem(new MenuList(""));
		this.creditsList.addItem(facebook);
		this.creditsList.addItem(new MenuList(""));
		this.creditsList.addItem(new MenuList("THANKS FOR PLAYING!!"));

		this.creditsList.layout((int) this.scrollY);

		this.backButton = new GameImage("menu/buttons/backButton.png");
		this.backGround = new GameImage("menu/menuBackground/backGround.png");

		this.backButtonPos = new Vector2();
		this.backButtonPos.x = 0;
		// Anchors the back button to the bottom-left corner.
		this.backButtonPos.y = GameCore.screenHeight - this.backButton.getHeight();
	}

	public final void pointerDragged(int pointerX, int pointerY)
	{
		// Adds the finger's vertical movement since the previous event; moving from 100 to 112
		// adds 12, so the list shifts down 12 pixels at the next update.
		this.dragDelta += pointerY - this.lastTouchY;
		this.lastTouchY = pointerY;

		// Dragging close to the screen edges stops the scroll
		int toolActive = 0;

		// The edge bands are the outer tenth of each axis, e.g. y below 32 or above 288 on a
		// 320-pixel screen. A drag there discards the whole delta gathered so far, not just this
		// event's share.
		if (pointerY < GameCore.screenHeight * 0.1F || pointerY > GameCore.screenHeight * 0.9F)
		{
			toolActive = 1;
		}
		if (pointerX < GameCore.screenWidth * 0.1F || pointerX > GameCore.screenWidth * 0.9F)
		{
			toolActive = 1;
		}

		if (toolActive != 0)
		{
			this.dragDelta = 0.0F;
		}
	}

	public final void pointerPressed(int pointerId, int pointerX, int pointerY)
	{
		// The hit box is the button image grown by 8 pixels on every side.
		if (pointerX > this.backButtonPos.x - 8.0F && pointerX < this.backButton.getWidth() + this.backButtonPos.x + 8.0F && pointerY > this.backButtonPos.y - 8.0F && pointerY < this.backButtonPos.y + this.backButton.getHeight() + 8.0F)
		{
			goBack();
		}
		else
		{
			// Recording the start point here stops the first pointerDragged from measuring
			// movement from a stale position.
			this.lastTouchY = pointerY;
			this.dragDelta = 0.0F;
		}
	}

	public final void pointerReleased(int pointerId, int pointerX, int pointerY)
	{
		// Drops any drag not yet applied so it doesn't carry into the next frame.
		this.dragDelta = 0.0F;
	}

	public final void update()
	{
		this.scrollY -= this.scrollSpeed;
		// Drag is applied after the automatic drift and then cleared, so each movement counts
		// once.
		this.scrollY += this.dragDelta;
		this.dragDelta = 0.0F;
		this.creditsList.layout(this.scrollY);

		// restart from the bottom once the list has scrolled past the top
		if (this.creditsList.getHeight() < 0.0F)
		{
			// Restarts at the full screen height rather than startY, so later passes enter from
			// the bottom edge.
			this.scrollY = GameCore.screenHeight;
		}
	}

	public final void paint(Graphics g)
	{
		// The background is centred, the list is drawn over it, and the back button is drawn last
		// so it stays on top.
		GameImage.drawImage(g, this.backGround, GameCore.screenWidth / 2 - this.backGround.getWidth() / 2, GameCore.screenHeight / 2 - this.backGround.getHeight() / 2);
		this.creditsList.paint(g);

		GameImage.drawImage(g, this.backButton, (int) this.backButtonPos.x, (int) this.backButtonPos.y);
	}

	public final void keyPressed(int keyCode)
	{
		// 114 and 105 speed up the scroll, 115 reverses it, 101 leaves the credits
		if ((keyCode == 114) || (keyCode == 105))
		{
			// Each press doubles the speed, e.g. 1, 2, 4; keyReleased puts it back to 1.
			this.scrollSpeed *= 2.0F;
		}
		else if ((keyCode == 115) || (keyCode == 111))
		{
			// Negates and doubles, so 1 becomes -2 and the list drifts down; a second press turns
			// -2 into 4.
			this.scrollSpeed = -this.scrollSpeed * 2.0F;
		}
		else if (keyCode == 101)
		{
			goBack();
		}
	}

	public final void keyReleased(int keyCode)
	{
		if ((keyCode == 114) || (keyCode == 115) || (keyCode == 105) || (keyCode == 111))
		{
			this.scrollSpeed = 1.0F;
		}
	}

	public final void goBack()
	{
		// GameFlow maps STATE_LOGO to MainMenuScreen and calls release on this scene before
		// building it.
		GameFlow.switchScreen(GameConstants.STATE_LOGO);
	}

	public final void onKeyRepeated(int keyCode)
	{
	}

	public final void onPause()
	{
	}

	public final void hideNotify()
	{
	}

	public final void release()
	{
		// Clears both static fonts, so a later CreditsScene installs its own in its constructor.
		MenuList.release();
		TextLabel.clearFont();
	}
}
