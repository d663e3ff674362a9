/*
 * Plays a full-screen result animation chosen by type and ends it on a timer. The constructor
 * loads frames for types 1 to 5 from asset paths and resets the shared static flags. update
 * advances frames and ticks the Cooldown; when it finishes, it sets GameManager.objectRemoved and
 * the static finished, isPlaying and slowRunOut flags, and for types 1 and 3 with
 * GameState.instance present it also adds a wicket. reset either ends the animation at once or
 * starts the timer, depending on type and fastMode.
 */
package game;

import game.com.renderedideas.platform.FrameLoader;
import game.com.renderedideas.platform.GameImage;

import javax.microedition.lcdui.Graphics;

public final class OutAnimation extends GameObject {
    
    private int type;
    public static boolean finished;
    private GameImage background;
    private Cooldown timer;
    public static boolean isPlaying;
    public static boolean slowRunOut;
    private boolean fastMode;
    
    public OutAnimation(final int type, final boolean fastMode) {
        this.type = type;
        this.fastMode = fastMode;
        this.position = new Vector2(GameCore.screenWidth * 0.5f, GameCore.screenHeight * 0.5f);
        this.animation = new AnimationPlayer(this);
        // Only addAnimation takes this color, so it affects types 1 and 2; types 3 to 5 use
        // addFrames.
        Color transColor;
        if (fastMode == true) {
            transColor = GameFlow.leftButton;
        }
        else {
            transColor = GameFlow.rightButton;
        }
        OutAnimation.slowRunOut = false;
        // Types 1 and 2 share the run-out frames and background but differ in frame duration, 500
        // against 2000, and only type 2 sets slowRunOut. A type outside 1 to 5 adds no frames.
        if (type == 1) {
            this.animation.addAnimation(FrameLoader.loadFrames("animations/runOut/runOut"), 500, transColor);
            this.background = new GameImage("animations/runOut/bgFielder");
        }
        else if (type == 2) {
            OutAnimation.slowRunOut = true;
            this.animation.addAnimation(FrameLoader.loadFrames("animations/runOut/runOut"), 2000, transColor);
            this.background = new GameImage("animations/runOut/bgFielder");
        }
        else if (type == 5) {
            this.animation.addFrames(FrameLoader.loadFrames("animations/out/out"), 2000);
        }
        else if (type == 4) {
            this.animation.addFrames(FrameLoader.loadFrames("animations/four/four"), 2000);
        }
        else if (type == 3) {
            this.animation.addFrames(FrameLoader.loadFrames("animations/out/out"), 2000);
        }
        this.animation.setAnimation(0, true, 1);
        this.visible = true;
        if (fastMode == true) {
            this.timer = new Cooldown(0.4f);
        }
        else {
            this.timer = new Cooldown(1.3f);
        }
        OutAnimation.finished = false;
        OutAnimation.isPlaying = true;
    }
    
    @Override
    public final void update() {
        // Type 2 on frame 0 or type 3 on frame 1 restarts the timer and skips the frame advance
        // for that tick. Type 5 jumps from frame 1 to frame 2 before updating.
        if ((this.type == 2 && this.animation.frameIndex == 0) || (this.type == 3 && this.animation.frameIndex == 1)) {
            this.timer.start();
        }
        else {
            if (this.type == 5 && this.animation.frameIndex == 1) {
                final AnimationPlayer animation = this.animation;
                ++animation.frameIndex;
            }
            // Once the timer runs, the animation holds its current frame
            if ((this.type != 1 || !this.timer.running) && (!this.timer.running || (this.type != 5 && this.type != 4))) {
                this.animation.update();
            }
        }
        final boolean done = this.timer.tick();
        // Types 4 and 5 always set objectRemoved when done; the others set it only when
        // GameState.instance exists.
        if (done && (this.type == 5 || this.type == 4)) {
            GameManager.objectRemoved = true;
            OutAnimation.isPlaying = false;
        }
        else if (done) {
            if (GameState.instance != null) {
                GameManager.objectRemoved = true;
            }
            OutAnimation.isPlaying = false;
            // This path returns before finished is set, so after a type 1 or 3 wicket finished
            // stays false; every other completed case falls through to set it.
            if ((this.type == 1 || this.type == 3) && GameState.instance != null) {
                ++Score.wickets;
                Score.showPlayerInfoAfterWicket();
                return;
            }
        }
        else {
            return;
        }
        OutAnimation.finished = true;
        OutAnimation.slowRunOut = false;
    }
    
    @Override
    public final void paint(final Graphics graphics) {
        if (this.type == 1 || this.type == 2) {
            GameImage.drawImage(graphics, this.background, GameCore.screenWidth / 2 - this.background.getWidth() / 2, GameCore.screenHeight / 2 - this.background.getHeight() / 2);
        }
        GameImage.drawImage(graphics, this.animation.frames[this.animation.animationIndex][this.animation.frameIndex], (int)(this.position.x - this.animation.getFrameWidth() / 2), (int)(this.position.y - this.animation.getFrameHeight() / 2));

        if(this.type == 1){
            // The shift by 2 multiplies the line height by 4, placing the caption four lines below
            // screen center.
            MenuText.menuFont.drawText("RUN OUT!!!", graphics, GameCore.screenWidth / 2 - MenuText.menuFont.getStringWidth("RUN OUT!!!") / 2, GameCore.screenHeight / 2 +  (MenuText.menuFont.getLineHeight() << 2));
        }
    }

    @Override
    public final void reset() {
        // With GameState.instance set, any type other than 1, 4 and 5 ends at once. Fast types 4
        // and 5 end with finished set. Type 1 and slow types 4 and 5 start the timer instead.
        if (GameState.instance != null && this.type != 1 && this.type != 5 && this.type != 4) {
            GameManager.objectRemoved = true;
            OutAnimation.isPlaying = false;
        }
        else if ((this.type == 5 || this.type == 4) && this.fastMode == true) {
            OutAnimation.isPlaying = false;
            OutAnimation.finished = true;
            OutAnimation.slowRunOut = false;
        }
        if (this.type == 1) {
            this.timer.start();
        }
        if ((this.type == 5 || this.type == 4) && this.fastMode != true) {
            this.timer.start();
        }
    }    

}
