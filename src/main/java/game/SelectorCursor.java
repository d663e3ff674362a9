package game;

import javax.microedition.lcdui.Graphics;

import game.com.renderedideas.platform.GameImage;

/**
 * Moves a cursor image around the screen from keys. keyPressed and keyReleased set or clear four
 * direction flags, update moves the position one step for every flag held and clamps it, and paint
 * draws it. All state is static and set by init, which GameFlow calls only on devices without
 * touch; before init, update and paint do nothing.
 */
public final class SelectorCursor
{
	private static GameImage selectorImage;
	private static int cursorStep;
	public static Vector2 cursorPos;
	private static boolean movingLeft;
	private static boolean movingRight;
	private static boolean movingUp;
	private static boolean movingDown;

	public static void init()
	{
		// One percent of the screen width, truncated, so 2 pixels on a 240-wide screen.
		cursorStep = (int) (GameCore.screenWidth * 0.01f);
		selectorImage = new GameImage("selector.png");
		cursorPos = new Vector2(GameCore.screenWidth / 2, GameCore.screenHeight / 2);
	}

	public static void paint(Graphics g)
	{
		if (selectorImage == null)
		{
			return;
		}

		if (cursorPos == null)
		{
			return;
		}

		GameImage.drawImage(g, selectorImage, (int) cursorPos.x, (int) cursorPos.y);
	}

	public static void update()
	{
		if (cursorPos == null)
		{
			return;
		}

		// Flags are checked independently, so two held keys move diagonally and opposite keys
		// cancel.
		if (movingRight)
		{
			cursorPos.x += cursorStep;
		}

		if (movingUp)
		{
			cursorPos.y -= cursorStep;
		}

		if (movingLeft)
		{
			cursorPos.x -= cursorStep;
		}

		if (movingDown)
		{
			cursorPos.y += cursorStep;
		}

		// The upper limit lets up to half the image pass the right and bottom edges, while the
		// left and top stop at 0.
		cursorPos.x = MathUtils.clamp(cursorPos.x, 0.0f, GameCore.screenWidth - (selectorImage.getWidth() / 2));
		cursorPos.y = MathUtils.clamp(cursorPos.y, 0.0f, GameCore.screenHeight - (selectorImage.getHeight() / 2));

	}

	public static void keyPressed(int keyCode)
	{
		switch (keyCode)
		{

			// MOVE CURSOR
			case 'k':
				movingLeft = true;
				break;
			case 'm':
				movingRight = true;
				break;
			case 'i':
				movingUp = true;
				break;
			case 'o':
				movingDown = true;
				break;

			// A second set of keys maps to the same directions: t left, u right, r up, s down.
			case 'u':
				movingRight = true;
				break;
			case 't':
				movingLeft = true;
				break;
			case 'r':
				movingUp = true;
				break;
			case 's':
				movingDown = true;
				break;
		}
	}

	public static void keyReleased(int keyCode)
	{
		switch (keyCode)
		{
			// MOVE CURSOR
			case 'k':
				movingLeft = false;
				break;
			case 'm':
				movingRight = false;
				break;
			case 'i':
				movingUp = false;
				break;
			case 'o':
				movingDown = false;
				break;

			case 'u':
				movingRight = false;
				break;
			case 't':
				movingLeft = false;
				break;
			case 'r':
				movingUp = false;
				break;
			case 's':
				movingDown = false;
				break;
		}
	}
}
