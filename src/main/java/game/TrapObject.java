/*
 * Draws a fielder near the top of the screen, on the right or the left depending on which way the
 * batsman faces, after a MathUtils.drawAt call at its position. It shows the first frame until the
 * tracked ball bounces and then shows the second. It becomes visible once the ball is above it.
 */
package game;

import game.com.renderedideas.platform.GameImage;
import javax.microedition.lcdui.Graphics;

public final class TrapObject extends GameObject
{
    private Ball target;
    
    public TrapObject() {
        if (Batsman.facingRight) {
            this.position = new Vector2(GameCore.screenWidth * 0.8f, GameCore.screenHeight * 0.18f);
        }
        else {
            this.position = new Vector2(GameCore.screenWidth * 0.12f, GameCore.screenHeight * 0.18f);
        }
        this.animation = new AnimationPlayer(this);
        // The animation serves only as a frame store: update never advances it, so the frame is
        // set by hand.
        this.animation.addAnimation(MenuAssets.specialFielder, 1000, GameFlow.rightButton);
        this.animation.frameIndex = 0;
        this.target = (Ball)GameManager.player;
    }
    
    @Override
    public final void update() {
        if (this.target.bounced) {
            // This needs specialFielder to hold at least two frames.
            this.animation.frameIndex = 1;
        }
        // Screen y grows downward, so this holds once the ball is higher on screen than the
        // fielder.
        if (this.position.y > ((Ball)GameManager.player).position.y) {
            this.visible = true;
        }
    }
    
    @Override
    public final void paint(final Graphics g) {
        MathUtils.drawAt(g, this.position.x, this.position.y, this.animation.getFrameWidth(), this.animation.getFrameHeight() * 1.2f);
        GameImage.drawFrame(g, this.animation.frames[this.animation.animationIndex][this.animation.frameIndex], (int)(this.position.x - this.animation.getFrameWidth() / 2), (int)(this.position.y - this.animation.getFrameHeight() / 2));
    }
    
    @Override
    public final void reset() {
    }
}
