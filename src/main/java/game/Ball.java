/*
 * Moves and draws the delivered ball. Each update steps the ball by velocityX toward bounds until
 * neither axis may move; that marks it bounced, raises wideBallFlag and calls Flags.startDelivery,
 * and afterwards the ball drifts by Flags.velocityX and velocityY. After a legal ground hit or a
 * bat hit, it falls and rebounds using Flags.velocityZ. paint overlays the wide and no-ball
 * notices and draws the current frame centred on position.
 */
package game;

import game.com.renderedideas.platform.GameImage;

import javax.microedition.lcdui.Graphics;

public final class Ball extends GameObject {

	private GameState ballState;

	Vector2 velocityX;
	Vector2 velocityY;
	
	private boolean landed;
	
	public Vector2 bounds;
	public boolean hitGround;
	public boolean isWide;
	public boolean isNoBall;
	boolean bounced;
	public static boolean wideBallFlag;
	GameImage ballImage;
	BallView pitch;




	/**
	 * Starts at 64% across and 49.5% down the screen, so GameCore's screen size must already be
	 * set.
	 */
	public Ball() {
		this.zOrder = 1002;

		this.ballState = GameState.instance;
		this.position = new  Vector2(GameCore.screenWidth * 0.64f, GameCore.screenHeight * 0.495f);
		this.animation = new  AnimationPlayer(this);
		animation.addFrames(MenuAssets.ballFrames, 2000);
		animation.addFrames(MenuAssets.ballFramesReversed, 2000);
		// velocity is static in GameObject, so this replaces the one vector shared by every game
		// object.
		this.velocity = new Vector2();
		this.ballImage = MenuAssets.targetImage;
	}

	public final void update() {
		// While active is true the ball is neither moved nor animated.
		if (active) return;
		
		if (!bounced) { 
			// Stays true only when neither axis moved this frame
			boolean outOfBounds = true;
        
        
			// x moves only while the next position stays at or beyond bounds.x. For example, x 150
			// with step -4 and bound 100 gives 146, so the ball moves.
			if ((int)position.x + velocityX.x >= bounds.x) {
	        	position.x = position.x + velocityX.x;
				outOfBounds = false;
	        }
	        if ((int)position.y <= bounds.y && Flags.ballType == 0) {
	        	position.y = position.y - velocityX.y; 
	        	outOfBounds = false;
	        } else if ((int)position.y >= bounds.y && Flags.ballType != 0) {
	        	position.y = position.y + velocityX.y;
	        	outOfBounds = false;
	        }
        
        // Runs once, because bounced stays true and later frames take the else branch.
        if (outOfBounds){
        	bounced = true;
			wideBallFlag = true;
			Flags.startDelivery();
		}
	} else{
		// Horizontal and vertical movement after the initial bounce
		position.x = position.x - Flags.velocityX;
		position.y = position.y - Flags.velocityY;
	}
		
		

		if ((hitGround && !isNoBall) || Flags.isBallHit) { 	
		
			// Gravity adds 0.2 to the fall speed each frame, but only while Flags.velocityZ is
			// negative.
			if (Flags.velocityZ < 0) {
				velocity.y = velocity.y + 0.2f;
				position.y = position.y + velocity.y;
			}
			
			// If the ball falls below the pitch, handle landing
			if (position.y > pitch.position.y) {
			
				if (isWide) {
					Flags.decayY();
				
				} else {
					// Each landing frame rebounds with velocityZ and then raises it by 1. Starting
					// from -2, the rebounds are -2, -1 and 0, after which velocityZ is reset to 0
					// and the speeds decay. legalBalls grows on every such frame.
					velocity.y = Flags.velocityZ;
					Flags.velocityZ = Flags.velocityZ + 1;
					Score.legalBalls = Score.legalBalls + 1;
					
					
					if (Flags.velocityZ > 0) {
						
						Flags.velocityZ = 0;
						// Left or right held decays x, and up or down held decays y. With nothing
						// held, both decay only in a bouncer world.
						if (Input.leftHeld || Input.rightHeld) {
							Flags.decayX();
						} else if (Input.upHeld || Input.downHeld) {
							Flags.decayY();
						} else {
							if (GameManager.world.isBouncer) {
								Flags.decayX();
								Flags.decayY();
							}
						}
					}
				}
			}
			
		}
		
		

		// Animate the ball unless it has bounced and hit the ground, except for wide balls
		if (bounced && hitGround) {			
			if (isWide) {
				animation.update();
			}
		} else {
			animation.update();
		}
	}


	 public final void paint(Graphics g2d) {
	        // Show "WIDE BALL" while the ball is in the upper half of the screen
	        if (Flags.isNoBall && Flags.isWide && position.y <= GameCore.screenHeight / 2) {
	            MenuText.menuFont.drawText(
	                "WIDE BALL",
	                g2d,
	                GameCore.screenWidth / 2 - MenuText.menuFont.getStringWidth("WIDE BALL") / 2,
	                GameCore.screenHeight / 2 - MenuText.menuFont.getLineHeight() / 2
	            );
	        } else if (Flags.isNoBall && !Flags.isWide) { // Show "NO BALL" notification if applicable
	            MenuText.menuFont.drawText(
	                "NO BALL",
	                g2d,
	                GameCore.screenWidth / 2 - MenuText.menuFont.getStringWidth("NO BALL") / 2,
	                GameCore.screenHeight / 2 - MenuText.menuFont.getLineHeight() / 2
	            );
	        }

	        // Render the ball
	        if (bounced && !isWide) {
	            // Column 3 is a fixed frame, so each animation row needs at least four frames.
	            GameImage.draw(
	                g2d,
	            	animation.frames[animation.animationIndex][3],
	                (int) (position.x - animation.getFrameWidth() / 2),
	                (int) (position.y - animation.getFrameHeight() / 2)
	            );
	        } else {
	            // Standard ball rendering
	            GameImage.draw(
	                g2d,
	            	animation.frames[
	                    animation.animationIndex + (isWide ? 0 : 0)
	                ][animation.frameIndex],
	                (int) (position.x - animation.getFrameWidth() / 2),
	                (int) (position.y - animation.getFrameHeight() / 2)
	            );
	        }
	    }

	public final void reset() {
		
	}
	
	/**
	 * True when the centre leaves the screen rectangle; points on the edges count as inside.
	 */
	public final boolean isOutOfBounds() {		

	    if (position.x < 0 || position.x > GameCore.screenWidth || position.y < 0 || position.y > GameCore.screenHeight) {
	    	landed=false;
	        return true;  
	    }
	    return false;  
	}
}
