/*
 * Draws a stump sprite a third of the way down the screen and counts the updates in which the ball
 * lies inside the stump's frame box. Ten such updates, while the ball has not hit the ground and
 * no swing is under way, count as a wicket unless the delivery is a no-ball or free hit. The stump
 * animation then plays once, and the reset at its end stops further animation updates. A second
 * copy of the first frame is drawn lower on screen.
 */
package game;

import game.com.renderedideas.platform.GameImage;
import javax.microedition.lcdui.Graphics;

public final class GameScreen3 extends GameObject {
    /**
     * Static, so every instance shares it; once set, it keeps a second wicket from being counted.
     */
    static boolean levelComplete;
    private boolean stopped;
    private int overlapFrames;
    private Ball player;
    
    public GameScreen3() {
        this.position = new Vector2(GameCore.screenWidth * 0.5f, GameCore.screenHeight * 0.33f);
        this.animation = new AnimationPlayer(this);
        this.animation.addFrames(MenuAssets.stump, 1000);
        this.player = GameManager.player;
        new Cooldown(0.1f);
        
        
        // One loop, so the animation stops on its last frame and calls reset.
        animation.setAnimation(0, true, 1);
    }
    
    @Override
    public final void update() {
        // The count starts afresh for each delivery, before the bowler lets the ball go.
        if (!GameManager.map.mapReady) {
            this.overlapFrames = 0;
        }
        // The box is the current frame's width and height centred on position, and the count runs
        // only while this object is inactive.
        if (!this.active && ((Ball)GameManager.player).position.x <= this.position.x + this.animation.getFrameWidth() / 2 && ((Ball)GameManager.player).position.x >= this.position.x - this.animation.getFrameWidth() * 0.5f && ((Ball)GameManager.player).position.y >= this.position.y - this.animation.getFrameHeight() * 0.5f && ((Ball)GameManager.player).position.y <= this.position.y + this.animation.getFrameHeight() * 0.5f && !this.player.hitGround && !GameManager.world.isSwinging) {
            ++this.overlapFrames;
        }
        if (this.player.isWide) {
            this.visible = false;
        }
        if (this.overlapFrames >= 10) {
            if (!GameScreen3.levelComplete && !Flags.isNoBall && !Flags.isFreeHit) {
                Score.wickets++;
                GameScreen3.levelComplete = true;
                TimerRegistry.startTimer(GameConstants.COLOR_INDEX_TERTIARY);
                this.overlapFrames = 0;
                Flags.stopBall();
                // Clearing stopped lets the animation below run until its single loop ends.
                this.stopped = false;
            }
            // Reached only when the wicket was refused, since a counted wicket has just set
            // levelComplete; the count clears and the stump is put back to its first frame.
            if (!GameScreen3.levelComplete) {
                this.overlapFrames = 0;
                animation.setAnimation(0, true, 1);
            }
        }
        if (GameScreen3.levelComplete && !this.stopped) {
            animation.update();
        }
    }
    
    @Override
    public final void paint(final Graphics g) {
        GameImage.drawFrame(g, animation.frames[animation.animationIndex][animation.frameIndex], (int)(this.position.x - animation.getFrameWidth() / 2), (int)(this.position.y - animation.getFrameHeight() / 2));
        GameImage.drawFrame(g, animation.frames[animation.animationIndex][0], (int)(this.position.x - animation.getFrameWidth() / 2), (int)(this.position.y + GameCore.screenHeight * 0.47f));
    }
    
    @Override
    public final void reset() {
        // Called by AnimationPlayer when the single loop finishes, freezing the stump on its last
        // frame.
        this.stopped = true;
    }
}
