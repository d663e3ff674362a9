/*
 * Base for game objects: subclasses supply update, paint and reset, and velocity is static, so
 * every object shares one vector.
 */
package game;

import javax.microedition.lcdui.Graphics;

public abstract class GameObject {

	public int zOrder;
	public Vector2 position;
	public static Vector2 velocity;
	public AnimationPlayer animation;
	public boolean active;
	public boolean visible;
	public abstract void update();
	public abstract void paint(Graphics g2d);
	public abstract void reset();

	public int finishShot() {
		return 0;
	}

	public void requestReset() {
	}
	
}
