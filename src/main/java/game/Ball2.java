/*
 * Runs a fielder figure, built from the wicketKeeper animation, that reacts to the shared Ball
 * each update and may stop it and hold it at a hand offset. Two paths exist. After the ball has
 * hit the ground on a shot, mode goes from 3 to 1 and the figure takes the ball once it reaches
 * its height, possibly adding a wicket. Otherwise, in mode 3, it walks toward a nearby ball and
 * catches it, which sets mode 4 and starts the cooldown that sets GameFlow.running. The static
 * mode and hasScored are shared with any other code that reads them.
 */
package game;

import game.com.renderedideas.platform.GameImage;
import javax.microedition.lcdui.Graphics;

public final class Ball2 extends GameObject {
    /**
     * Evaluated once at class load from the screen height at that moment; for example, a
     * 320-pixel-high screen gives 112 pixels in each axis.
     */
    private static float catchTolerance = GameCore.screenHeight * 0.35F;

    private GameState gameState;
    private Ball body;
    private BallView shadow;
    private Cooldown timer;

    /**
     * Once true, no later take in update adds a wicket; nothing in this class sets it back to
     * false.
     */
    public static boolean hasScored;
    /**
     * Values used here: 3 waiting, 1 animating after a ground shot, 2 set by reset from 1, 4 after
     * a catch.
     */
    public static int mode;

    private boolean facingLeft;

    public Ball2() {
        if (Batsman.facingRight) {
            position = new Vector2(GameCore.screenWidth * 0.55F, GameCore.screenHeight * 0.32F);
        } else {
            position = new Vector2(GameCore.screenWidth * 0.35F, GameCore.screenHeight * 0.32F);
        }
        animation = new AnimationPlayer(this);
        animation.addAnimation(MenuAssets.wicketKeeper, 1000, GameFlow.rightButton);
        gameState = GameState.instance;
        body = GameManager.player;
        shadow = GameManager.enemies;
        animation.setAnimation(0, true, 1);
        animation.frameIndex = 1;
        mode = 3;
        timer = new Cooldown(2.0F);
    }

    public final void update() {
        // Frame 2 is shown while the ball is inactive, play isn't stopped and the ball hasn't
        // bounced.
        if(!((Ball)body).active && !Flags.isStopped && !body.bounced) {
            animation.frameIndex = 2;
        }
        // A stopped ball always forces frame 1, overriding the frame 2 choice above.
        if(Flags.isStopped) {
            animation.frameIndex = 1;
        }
        // All tracking happens only while the ball is above the vertical middle of the scoreboard
        // UI frame, play isn't stopped, this object is inactive and no ball is in play.
        if ((((Ball)body).position.y < ((GameScreen3)gameState.scoreBoard.ui).position.y
                + gameState.scoreBoard.ui.animation.getFrameHeight() / 2)
                && !Flags.isStopped && !active && !gameState.ballInPlay) {
            if (body.hitGround && GameManager.world.hasShot) {
                // The facing side is fixed only on the first pass from mode 3; positive horizontal
                // velocity faces left.
                if (mode == 3 && Flags.velocityX > 0.0F) {
                    mode = 1;
                    facingLeft = true;
                } else if (mode == 3) {
                    mode = 1;
                    facingLeft = false;
                }
                // The take happens once the ball has risen to or above this figure's foot line.
                if (((Ball)body).position.y <= position.y) {
                    Flags.stopBall();
                    // A wicket counts only when no legal balls remain, no kick happened, and the
                    // ball is neither a no-ball nor a free hit.
                    if (Score.legalBalls <= 0 && !Chaser.hasKicked) {
                        if (!hasScored && !Flags.isNoBall && !Flags.isFreeHit) {
                            Score.wickets = Score.wickets + 1;
                            TimerRegistry.startTimer(GameConstants.COLOR_INDEX_TERTIARY);
                            hasScored = true;
                        }
                    }
                    // Holds the ball 95% of a frame width to the facing side and 36% of a frame
                    // height above the feet; a 40-pixel-wide frame gives a 38-pixel sideways
                    // offset.
                    if (facingLeft) {
                        ((Ball)body).position.x = position.x
                                - animation.getFrameWidth() * 0.95F;
                        ((Ball)body).position.y = position.y
                                - animation.getFrameHeight() * 0.36F;
                    } else {
                        ((Ball)body).position.x = position.x
                                + animation.getFrameWidth() * 0.95F;
                        ((Ball)body).position.y = position.y
                                - animation.getFrameHeight() * 0.36F;
                    }
                }
            } else if (mode == 3) {
                if (Math.abs(position.x - ((Ball)body).position.x) < catchTolerance
                        && Math.abs(position.y - ((Ball)body).position.y) < catchTolerance
                        && !Input.upHeld && !Input.downHeld && !Input.fireOn) {
                    // Moves one pixel per update toward the ball's x.
                    if (((Ball)body).position.x < position.x && !Flags.isStopped
                            && !Input.downHeld) {
                        position.x -= 1.0F;
                    }
                    if (((Ball)body).position.x > position.x && !Flags.isStopped
                            && !Input.downHeld) {
                        position.x += 1.0F;
                    }
                    // Position is the sprite's bottom edge, as paint draws from position.y minus
                    // the frame height, so this fires once the ball is above the sprite's top.
                    if (((Ball)body).position.y <= position.y - animation.getFrameHeight()) {
                        Flags.stopBall();
                        // Guards the mode change and timer start so they happen once per catch,
                        // not on every following update.
                        if (animation.frameIndex != 0) {
                            animation.frameIndex = 0;
                            mode = 4;
                            timer.start();
                        }
                        ((Ball)body).position.x = position.x
                                + animation.getFrameWidth() * 0.4F;
                        ((Ball)body).position.y = position.y
                                - animation.getFrameHeight() * 0.5F;
                        ((BallView)shadow).active = true;
                    }
                }
            }
        }
        // Stopping the timer after its first expiry keeps running from being set again on later
        // updates.
        if (timer.tick()) {
            GameFlow.running = true;
            timer.stop();
        }
        // The animation only advances while in mode 1.
        if (mode == 1) {
            animation.update();
        }
    }

    public final void paint(Graphics canvas) {
        // Only the non-left-facing path makes the extra drawAt call; its offsets depend on whether
        // frame 2 is shown.
        if (!facingLeft) {
            if (animation.frameIndex == 2) {
                MathUtils.drawAt(canvas, position.x, position.y,
                        -animation.getFrameWidth() * 0.6F, -animation.getFrameHeight() * 0.23F);
            } else {
                MathUtils.drawAt(canvas, position.x, position.y,
                        -animation.getFrameWidth() * 0.2F, -animation.getFrameHeight() * 0.21F);
            }
            GameImage.drawFrame(canvas,
                    animation.frames[animation.animationIndex][animation.frameIndex],
                    (int) position.x, (int) (position.y - animation.getFrameHeight()),
                    facingLeft);
        } else {
            // When facing left, position marks the sprite's right edge rather than its left.
            GameImage.drawFrame(canvas,
                    animation.frames[animation.animationIndex][animation.frameIndex],
                    (int) (position.x - animation.getFrameWidth()),
                    (int) (position.y - animation.getFrameHeight()),
                    facingLeft);
        }
    }

    /**
     * In mode 3 the ball is parked 15% of a frame width left of the figure at its foot line.
     */
    public final void reset() {
        if (mode == 1) {
            mode = 2;
        }
        if (mode == 3) {
            ((Ball)body).position.x = position.x - animation.getFrameWidth() * 0.15F;
            ((Ball)body).position.y = position.y;
        }
    }

    /**
     * Restores the constructor's position, frame and mode without recreating the animation or
     * timer, and leaves hasScored as it is.
     */
    public final void reset2() {
        animation.setAnimation(0, true, 1);
        animation.frameIndex = 1;
        if (Batsman.facingRight) {
            position = new Vector2(GameCore.screenWidth * 0.55F, GameCore.screenHeight * 0.32F);
        } else {
            position = new Vector2(GameCore.screenWidth * 0.35F, GameCore.screenHeight * 0.32F);
        }
        mode = 3;
        facingLeft = false;
    }
}
