/*
 * Shows which team leads and by how many runs, with a forward button that starts the next phase.
 * leadDifference is fixed when the screen is built, and paint picks the team and the sign by
 * comparing Score.runs with GameFlow.maxItems. Pressing the button, by touch or key 102, clears
 * the over counters, sets game mode 1, clears GameState and switches to the help screen; all other
 * input is ignored.
 */
package game;

import game.com.renderedideas.platform.GameImage;

import javax.microedition.lcdui.Graphics;

public final class MatchMenuScreen extends GameScreen {

	/**
	 * Set when the forward button is used; nothing in this class clears it.
	 */
	public static boolean startRequested;
	static int leadDifference;

	private GameImage backgroundImage;
	private GameImage buttonImage;
	private Button forwardButton;
	private BitmapFont background3D;

	private Vector2 centerPoint;
	private Vector2 buttonPoint;

	public MatchMenuScreen() {
		// Computed once at construction; later changes to Score.runs or maxItems are not reflected
		// until a new screen is built.
		leadDifference = GameFlow.maxItems - Score.runs - 1;

		backgroundImage = new GameImage("menu/menuBackground/backGround.png");

		background3D = new  BitmapFont("font/menuViewFonts");

		buttonImage = new  GameImage("menu/buttons/forwardButton.png");

		centerPoint = new  Vector2(GameCore.screenWidth * 0.5f, GameCore.screenHeight * 0.5f);
		buttonPoint = new  Vector2(GameCore.screenWidth * 0.9f, GameCore.screenHeight * 0.9f);

		forwardButton = new Button((int) buttonPoint.x, (int) buttonPoint.y, buttonImage);
	}

	public final void update() {
	}

	public final void paint(Graphics g2d) {
		GameImage.draw(g2d, backgroundImage, 0, 0);
		String leadMessage="";		
		// When Score.runs exceeds maxItems the difference is negative, so it is negated to show a
		// positive lead.
		if(Score.runs>=GameFlow.maxItems){			
			// For example, maxItems 150 and runs 160 give leadDifference -11, shown as "leads by
			// 11"; runs equal to maxItems show 1.
			leadMessage=GameConstants.TEAM_NAMES[GameFlow.selectedItem]+" leads by "+(-leadDifference);
			background3D.drawText(leadMessage,g2d, (int) (centerPoint.x - background3D.getStringWidth(leadMessage) / 2),
				(int) (centerPoint.y - background3D.getLineHeight() / 2));
		}else if(Score.runs<GameFlow.maxItems){
			// For example, maxItems 150 and runs 120 give 150-120-1, which is 29.
			leadMessage=GameConstants.TEAM_NAMES[GameFlow.focusIndex]+" leads by "+leadDifference;
			background3D.drawText(leadMessage ,g2d, (int) (centerPoint.x - background3D.getStringWidth(leadMessage) / 2),
				(int) (centerPoint.y - background3D.getLineHeight() / 2));
		}

		forwardButton.draw(g2d);
	}

	public final void pointerPressed(int pointerId, int x, int y) {
		if (forwardButton.containsPoint(x, y)) {
			startRequested = true;
			Score.completedOvers =  Score.ballsThisOver = 0;
			GameFlow.gameMode = 1;
			GameState.clearGameState();
			GameFlow.switchScreen(GameConstants.STATE_HELP);
		}
	}

	@Override
	public final void keyPressed(int keyCode) {
		// On a keypad the proceed soft key presses the forward button.
		if (keyCode == 102) {
			// keyCode goes in as the pointer id, which pointerPressed ignores, and the point is
			// the button's own position.
			pointerPressed(keyCode, forwardButton.posX, forwardButton.posY);
		}
	}

	@Override
	public final void keyReleased(int keyCode) {}

	@Override
	public final void pointerReleased(int pointerId, int x, int y) {}

	@Override
	public final void pointerDragged(int x, int y) {}

	@Override
	public final void goBack() {}

	@Override
	public final void onKeyRepeated(int keyCode) {}

	@Override
	public final void onPause() {		
	}
	@Override
	public final void hideNotify() {	
	}

	@Override
	public final void release() {
	}
}
