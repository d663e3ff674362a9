/*
 * Shows a state indicator for the current delivery: update recomputes visibility each tick and
 * picks one of four frames from the global Flags, the player and world objects in GameManager, and
 * Ball2.hasScored. paint draws that frame centered on position, with a second image just up and
 * left of it. reset does nothing, so all state comes from those shared values.
 */
package game;

import game.com.renderedideas.platform.GameImage;

import javax.microedition.lcdui.Graphics;

public final class BatsmanIndicator extends GameObject {
    private GameImage fieldImage;
    
    public BatsmanIndicator() {  
        this.position = new Vector2(GameCore.screenWidth * 0.45f, GameCore.screenHeight * 0.80f);
        this.animation = new AnimationPlayer(this);
        this.animation.addFrames(MenuAssets.umpire, 1000);
        // Overrides the starting position: paint draws centered, so adding half the frame size
        // puts the frame's top-left corner at 35.75% and 59.33% of the screen.
        this.position.x = 0.3575f * GameCore.screenWidth + this.animation.getFrameWidth() / 2;
        this.position.y = 0.5933f * GameCore.screenHeight + this.animation.getFrameHeight() / 2;
        this.fieldImage = MenuAssets.fontImage;
    }
    
    @Override
    public final void update() {
        if ((Input.touchDown && GameManager.world.awaitingBall && !Input.dragging) || Flags.hasStarted || Flags.isBallHit) {
            this.visible = true;
        }
        else {
            this.visible = false;
        }
        // Order matters: frame 2 needs a hit with the player inactive and above the world position
        // (smaller y), and only then is frame 1 tried; frame 3 covers the stopped or scored case.
        if (Flags.isBallHit && !GameManager.player.active && (float)GameManager.player.position.y < (float)GameManager.world.position.y) {
            this.animation.frameIndex = 2;
        }
        else if (Flags.hasStarted && !Flags.isBallHit && !GameManager.player.active) {
            this.animation.frameIndex = 1;
        }
        else if (!Flags.isStopped && !Ball2.hasScored) {
            this.animation.frameIndex = 0;
        }
        else {
            this.animation.frameIndex = 3;
        }
    }
    
    @Override
    public final void paint(final Graphics graphics) {
        GameImage.drawImage(graphics, this.animation.frames[this.animation.animationIndex][this.animation.frameIndex], (int)(this.position.x - this.animation.getFrameWidth() / 2), (int)(this.position.y - this.animation.getFrameHeight() / 2));
        GameImage.drawImage(graphics, this.fieldImage, (int)(this.position.x - GameCore.screenWidth * 0.03f), (int)(this.position.y - GameCore.screenHeight * 0.0475f));
    }
    
    @Override
    public final void reset() {
    }
}
