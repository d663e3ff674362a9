/*
 * Draws the hand for the coin toss: a fixed hand image plus one animation frame, first at the
 * catch spot and, once the animation leaves frame 0, at the swing spot, where frame 1 is then
 * held. From that point isCaught stops the animation, and until CoinTossScreen.landed both
 * vertical positions drop by CoinTossScreen.velocity.y on every update. isPaused hides everything
 * and halts the animation.
 */
package game;

import game.com.renderedideas.platform.FrameLoader;
import game.com.renderedideas.platform.GameImage;

import javax.microedition.lcdui.Graphics;

public final class TossHand extends GameObject {

    private static int handDrawX = (int)(GameCore.screenWidth * 0.0f);
    private static int handStartY = (int)(GameCore.screenHeight * 0.7f);

    private static int catchY = (int)(GameCore.screenHeight * 0.68f);
    private static int catchX = (int)(GameCore.screenWidth * 0.33f);

    private static int swingX = (int)(GameCore.screenWidth * 0.33f);
    private static int swingY = (int)(GameCore.screenHeight * 0.52f);

    public boolean isVisible;

    private GameImage handImage;
    private int currentY, currentSwingY;

    boolean isCaught;

    static boolean isPaused;

    public TossHand() {
        handImage = new GameImage("menu/tossAnimation/hand.png");

        currentY = handStartY;
        currentSwingY = swingY;

        position = new Vector2(catchX, catchY);

        animation = new AnimationPlayer(this);
        animation.addFrames(FrameLoader.load("menu/tossAnimation/hand_animation"), 1000);
    }

    public final void update() {
        // Once caught, the animation stops advancing because paint holds frame 1.
        if(!isPaused && !isCaught) {
            animation.update();
        }

        if (!CoinTossScreen.landed && isCaught) {
            currentY -= CoinTossScreen.velocity.y;
            currentSwingY -= CoinTossScreen.velocity.y;
        }
    }

    public final void paint(Graphics g) {
        if(!isPaused) {
            GameImage.draw(g, handImage, handDrawX, currentY);

            if(!isCaught) {
                if(animation.frameIndex != 0) {
                    GameImage.draw(g, animation.frames[animation.animationIndex][animation.frameIndex], swingX, currentSwingY);
                    // Set inside paint, so the switch happens at the first draw of a frame other
                    // than 0.
                    isCaught = true;
                } else {
                    GameImage.draw(g, animation.frames[animation.animationIndex][animation.frameIndex], catchX, catchY);
                }
            } else {
                GameImage.draw(g, animation.frames[animation.animationIndex][1], swingX, currentSwingY);
            }
        }
    }

    public final void reset() {
    }

    final void show() {
        isVisible = true;

        // Restarts the animation at index 0 but leaves isCaught and the tracked positions as they
        // are.
        animation.setAnimation(0, true, 1);
    }

}
