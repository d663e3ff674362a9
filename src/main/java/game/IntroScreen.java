package game;

import game.com.renderedideas.platform.GameImage;

import javax.microedition.lcdui.Graphics;

/**
 * Single animated sprite placed at a fixed fraction of the screen and drawn centred on that point.
 */
public final class IntroScreen extends GameObject{
	
	public IntroScreen() {
		position=new Vector2(Display.screenWidth * 0.28f, Display.screenHeight * 0.76f);
		animation=new Animation(this);
		animation.setAnimation(Timing.frameTime, 1000, GameManager.leftButton);
	}
	public final void update() 
	{
	}
	
	public final void paint(Graphics g) 
	{
		Renderer.drawAt(g,position.x,position.y,animation.getFrameWidth(),animation.getFrameHeight());
		// The current frame is offset by half its size so position marks the sprite's centre, not
		// its top-left corner.
		GameImage.draw(g, animation.frames[animation.animationIndex][animation.frameIndex], 
				(int)(position.x - (animation.getFrameWidth() / 2)),
				(int)(position.y - (animation.getFrameHeight() / 2)));	
	}
	
	public final void reset()
	{

	}

}
