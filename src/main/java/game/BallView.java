package game;

import game.com.renderedideas.platform.GameImage;

import javax.microedition.lcdui.Graphics;

/**
 * Visual representation of the thrown ball.
 *
 * While the {@link PlayerBody} is neither active nor out of bounds, the
 * ball moves by its velocity until it reaches its target. Once the body
 * has bounced, the ball moves back by the flags' return offsets and is
 * drawn with the fourth frame of its animation.
 */
public final class BallView extends GameObject {
    /**
     * The ball is moved down by 30% of the screen height from its base spot.
     */
    public int offsetY = (int) (GameCore.screenHeight*.30F);
    private GameState gameState = GameState.instance;
    Vector2 velocity;
    Vector2 speed;
    Vector2 target;
    private Ball playerBody;
    boolean returning;

    
    
    public BallView() {
        position = new Vector2(GameCore.screenWidth * 0.61f, (GameCore.screenHeight * 0.495f) + offsetY);
        this.animation = new AnimationPlayer(this);
        this.animation.addFrames(MenuAssets.ballShadow, 2000);
        playerBody = GameManager.player;
        active = true;
        this.animation.setAnimation(0, true, 1);
    }

    @Override
    public final void update() {
        if (!playerBody.active && !playerBody.isOutOfBounds()) {
            if (!returning) {
                // Each axis moves only while its coordinate is at or above the target, after the
                // int cast; velocity must point toward the target.
                if ((int) position.x >= target.x) {

                    position.x += velocity.x;
                }
                if ((int) position.y >= target.y) {
                    position.y += velocity.y;
                }

                // Once the body has bounced, returning stays set, since nothing here clears it.
                if (playerBody.bounced) {
                    returning = true;
                } 
            } else {
                // While returning, each update takes the Flags return offsets off the position.
                position.x -= Flags.targetX;
                position.y -= Flags.targetY;
            }
            // The animation stops once the ball is returning and the body has hit the ground.
            if (!returning || !playerBody.hitGround) {

                this.animation.update();
            }
        }
    }
    
    
    @Override
    public final void paint(Graphics g) {
        
        if(playerBody.bounced){
        // After a bounce, frame 3 is always drawn, so the animation needs at least four frames.
        GameImage.drawImage(g, this.animation.frames[this.animation.animationIndex][3], (int) (this.position.x - this.animation.getFrameWidth() / 2), (int) (this.position.y + this.animation.getFrameHeight() / 2));
        }else{
             GameImage.drawImage(g, this.animation.frames[this.animation.animationIndex][this.animation.frameIndex], (int) (this.position.x - this.animation.getFrameWidth() / 2), (int) (this.position.y + this.animation.getFrameHeight() / 2));
        }
    }
   
    @Override
    public final void reset() {

    }

 }
