/*
 * Shows one animation at a fixed screen point, 28% across and 76% down the screen, and does
 * nothing in update or reset.
 */
package game;

import game.com.renderedideas.platform.GameImage;

import javax.microedition.lcdui.Graphics;

public final class IntroScreen extends GameObject{
	
	public IntroScreen() {
		position=new Vector2(GameCore.screenWidth * 0.28f, GameCore.screenHeight * 0.76f);
		animation=new AnimationPlayer(this);
		animation.addAnimation(MenuAssets.runner, 1000, GameFlow.leftButton);
	}
	public final void update() 
	{
	}
	
	public final void paint(Graphics g) 
	{
		MathUtils.drawAt(g,position.x,position.y,animation.getFrameWidth(),animation.getFrameHeight());
		// Subtracting half the frame size makes position the centre of the drawn frame rather than
		// its top-left corner.
		GameImage.draw(g, animation.frames[animation.animationIndex][animation.frameIndex], 
				(int)(position.x - (animation.getFrameWidth() / 2)),
				(int)(position.y - (animation.getFrameHeight() / 2)));	
	}
	
	public final void reset()
	{

	}

}
