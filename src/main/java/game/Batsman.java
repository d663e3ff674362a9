/*
 * Drives the on-screen batsman each frame: update reads the held-input flags from GameState, moves
 * the body within a narrow horizontal band and turns direction keys into shots through playShot.
 * updateZone rebuilds a rectangular hit zone around the body from the held Input direction and the
 * bouncer flag, and playShot tests the ball's position against that zone to start a swing.
 * Animation indices 0 to 9 serve one batting side and 10 to 19 the mirrored side, chosen by
 * facingRight. Static fields track which of two Player objects is batting, and addRuns,
 * addDelivery and switchBatsman update them between deliveries.
 */
package game;

import game.com.renderedideas.platform.FrameLoader;
import game.com.renderedideas.platform.GameImage;
import game.com.renderedideas.platform.GameMIDlet;
import game.com.renderedideas.platform.Log;

import javax.microedition.lcdui.Graphics;

/*
 *
 * The batsman controlled by the user. It handles sideways movement, shot selection,
 * the hit zone for the incoming ball and the runs credited to the current batsman.
 *
 */
public final class Batsman extends GameObject {

    /**
     * Pixels moved per update while a swipe is held; without touch input the constructor lowers it
     * to 5.0 * 0.6 = 3.0.
     */
    private float moveSpeed = 5.0f; // Reduced on devices without touch input

    /**
     * Picks the mirrored animation set (index plus batsmanFrameBase) and the zone layout; the
     * constructor and switchBatsman set it to the opposite of currentBatsman.selected.
     */
    public static boolean facingRight = true;

    /**
     * The body is clamped to the middle tenth of the screen; with a width of 240 it moves between
     * 108 and 132. Both bounds are computed once, at class initialization, from
     * GameCore.screenWidth.
     */
    private static final float minX = GameCore.screenWidth * 0.45f; // Minimum X position (left boundary)
    private static final float maxX = GameCore.screenWidth * 0.55f; // Maximum X position (right boundary)

    /**
     * Top edges of the full hit zone and the short fire-mode zone; on reset the short zone sits a
     * quarter of a frame height below the full one.
     */
    private float zoneTop, shortZoneTop;
    private float zoneHeight, zoneMinX, zoneMaxX;

    /**
     * Set by resetBatting and cleared by playShot; while set, with the map ready, the stance
     * animation halts on frame 2.
     */
    boolean awaitingBall;
    /**
     * Set only when a fire-mode shot connects, and it blocks any further connecting shot in
     * playShot; nothing here clears it.
     */
    public boolean hasShot;
    public boolean isBouncer;
    public boolean isYorker;

    /**
     * playShot needs more than 200 ms between now and this value; only -1 is assigned to it in
     * this class.
     */
    public static long lastShotTime;
    /**
     * isSwinging marks a ball met in the zone; hasSwung follows once swingCooldown reports done,
     * or at once for a bouncer.
     */
    public boolean isSwinging, hasSwung;
    private Cooldown swingCooldown;

    private float zoneBaseY;

    /**
     * Set by reset while a shot animation is still playing; it freezes the animation until
     * playShot or resetBatting clears it.
     */
    private boolean isBlocked;

    /**
     * Offset of the mirrored animation set, which the constructor sets to 10 because ten base
     * animations come first.
     */
    private static int batsmanFrameBase = 0;

    static Player batsmanOne, batsmanTwo, currentBatsman;

    public Batsman() {
        // Must be set before resetBatting and playShot compute animation indices from it.
        batsmanFrameBase = 10;

        if(!GameMIDlet.instance.isTouchSupported()){
            moveSpeed *= 0.6f;
        }

        initBody();
        animation = new AnimationPlayer(this);
        // The order of these calls fixes the indices: 0 idle, 1 to 4 the shots for keys down,
        // left, right and up, 5 to 8 their fire-mode variants, and 9 defend.
        animation.addAnimation(MenuAssets.batsmanIdle, 1000, GameFlow.leftButton);
        animation.addAnimation(MenuAssets.batsmanStraightShot, 400, GameFlow.leftButton);
        animation.addAnimation(MenuAssets.batsmanOffShot, 400, GameFlow.leftButton);
        animation.addAnimation(MenuAssets.batsmanLegShot, 400, GameFlow.leftButton);
        animation.addAnimation(MenuAssets.batsmanBackShot, 400, GameFlow.leftButton);
        animation.addAnimation(MenuAssets.batsmanStraightLoftShot, 400, GameFlow.leftButton);
        animation.addAnimation(MenuAssets.batsmanOffShotAlt, 400, GameFlow.leftButton);
        animation.addAnimation(MenuAssets.batsmanLegLoftShot, 400, GameFlow.leftButton);
        animation.addAnimation(MenuAssets.batsmanBackShotAlt, 400, GameFlow.leftButton);
        animation.addAnimation(MenuAssets.batsmanDefend, 200, GameFlow.leftButton);
        // Mirrored copies for the other batting side
        animation.addAnimation(FrameLoader.mirror(animation.frames[0]), 1000, GameFlow.leftButton);
        // Indices 2 and 3, and also 6 and 7, are mirrored in swapped order, so index 12 mirrors
        // the leg shot and 13 the off shot. The same action number therefore plays the
        // opposite-side shot when facing right.
        animation.addAnimation(FrameLoader.mirror(animation.frames[1]), 400, GameFlow.leftButton);
        animation.addAnimation(FrameLoader.mirror(animation.frames[3]), 400, GameFlow.leftButton);
        animation.addAnimation(FrameLoader.mirror(animation.frames[2]), 400, GameFlow.leftButton);
        animation.addAnimation(FrameLoader.mirror(animation.frames[4]), 400, GameFlow.leftButton);
        animation.addAnimation(FrameLoader.mirror(animation.frames[5]), 400, GameFlow.leftButton);
        animation.addAnimation(FrameLoader.mirror(animation.frames[7]), 400, GameFlow.leftButton);
        animation.addAnimation(FrameLoader.mirror(animation.frames[6]), 400, GameFlow.leftButton);
        animation.addAnimation(FrameLoader.mirror(animation.frames[8]), 400, GameFlow.leftButton);
        animation.addAnimation(FrameLoader.mirror(animation.frames[9]), 200, GameFlow.leftButton);

        // Whatever the per-animation duration passed above, the last frame of every animation gets
        // a duration of 500.
        for (int i = 0; i < animation.frames.length; i++) {
            animation.frameDurations[i][animation.frameDurations[i].length - 1] = 500;
        }
        zoneBaseY = GameCore.screenHeight * 0.4f;

        resetBatting();
        updateZone();

        // batsmanOne must already be assigned, or the equals call below throws a
        // NullPointerException.
        currentBatsman = batsmanOne;

        if(currentBatsman.equals(batsmanOne)) {
            Log.print("currentBatsMan1 " + currentBatsman.name);
        }

        swingCooldown = new Cooldown(0.2f);

        facingRight = !currentBatsman.selected;

        resetBatting();

        lastShotTime = -1;
    }

    public final void initBody() {
        position = new Vector2(GameCore.screenWidth * 0.50f, GameCore.screenHeight * 0.27f);
    }

    public final void update() {
        // Runs first, so any shot tested later in this update uses a zone built from the current
        // position.
        updateZone();
        // Swipe flags are not cleared here, so the body keeps moving every frame for as long as
        // one is held.
        if (GameState.swipeLeftHeld) {
            moveLeft();
        }

        if (GameState.swipeRightHeld) {
            moveRight();
        }

        // Fire is one-shot: the flag is consumed and toggles Input.fireOn, which switches playShot
        // to the variants at indices 5 to 8 and to the short zone.
        if (GameState.fireHeld) {
            GameState.fireHeld = false;
            Input.fireOn = !Input.fireOn;
        }

        // Only one key is handled per frame, in the order down, up, left, right. Each branch
        // consumes its flag, clears the other Input keys and sets its own Input flag so that
        // updateZone picks that zone shape before the shot is tested.
        if(GameState.downKeyHeld) {
            GameState.downKeyHeld = false;
            Input.clearKeys();
            Input.downHeld = true;
            playShot(1);
        } else if(GameState.upKeyHeld) {
            GameState.upKeyHeld = false;
            Input.clearKeys();
            Input.upHeld = true;
            playShot(4);
        } else if(GameState.leftKeyHeld) {
            GameState.leftKeyHeld = false;
            Input.clearKeys();
            Input.leftHeld = true;
            playShot(2);
        } else if(GameState.rightKeyHeld) {
            GameState.rightKeyHeld = false;
            Input.clearKeys();
            Input.rightHeld = true;
            playShot(3);
        }

        // The delayed follow-through of a normal swing; bouncer swings in playShot set hasSwung
        // directly.
        if (!hasSwung && isSwinging && swingCooldown.tick()) {
            hasSwung = true;
            swingCooldown.stop();
        }

        // The idle and back-shot animations (and their mirrors) put the body at 33% of the screen
        // height, below the 27% that initBody starts from.
        if (animation.animationIndex == 0 || animation.animationIndex == batsmanFrameBase || animation.animationIndex == 4 || animation.animationIndex == 4 + batsmanFrameBase) {
            position.y = GameCore.screenHeight * 0.33f;
        }

        // Hold the third frame of the bouncer animation, and of the stance while waiting for the ball
        if ((animation.animationIndex != 9 && animation.animationIndex != 19 || animation.frameIndex != 2)
                && (!awaitingBall || !GameManager.map.mapReady || animation.frameIndex != 2)
                && !isBlocked) {
            // Skipped for frame 2 of index 9 or 19, for frame 2 of the stance while waiting with
            // the map ready, and while isBlocked is set.
            animation.update();
        }

        // The batsman becomes visible once the ball is above it on screen; the wide check comes
        // afterwards, so on a wide it stays hidden.
        if (position.y > ((Ball) GameManager.player).position.y) {
            visible = true;
        }

        if (GameManager.player.isWide) {
            visible = false;
        }
    }

    public final void paint(Graphics g) {
        MathUtils.drawAt(g, position.x, position.y, animation.getFrameWidth(), animation.getFrameHeight() * 0.9f);
        // The current frame is drawn centred on position.
        GameImage.draw(g, animation.frames[animation.animationIndex][animation.frameIndex],
            (int) (position.x - animation.getFrameWidth() / 2),
            (int) (position.y - animation.getFrameHeight() / 2));
    }

    public final void reset() {
        // A stance (index 0 or 10) or a map that is not ready returns to batting at once; a shot
        // still playing is frozen through isBlocked instead.
        if ((animation.animationIndex == 0 || animation.animationIndex == 10) || !GameManager.map.mapReady) {
            resetBatting();

            // An unplayed bouncer is cleared, but one that was swung at keeps the flag.
            if (isBouncer && !isSwinging) {
                isBouncer = false;
            }
        } else {
            isBlocked = true;
        }
    }

    // The horizontal extent of the hit zone depends on the chosen shot and the batting side
    private void updateZone() {
        // Each held flag overwrites the bounds set before it, so later checks win, with isBouncer
        // last. If no flag is held, the zone keeps its old bounds and position. Example: frame
        // width 40, x 120, down held gives 104 to 136.
        if (facingRight) {
            if (Input.downHeld) {
                zoneMinX = position.x - (animation.getFrameWidth() * 0.4f);
                zoneMaxX = position.x + (animation.getFrameWidth() * 0.4f);
                updateZonePosition();
            }

            if (Input.leftHeld) {
                // In this branch facingRight is true, so the zone runs from 0.4 frame widths left
                // to 0.2 right.
                zoneMinX = position.x - (animation.getFrameWidth() * (facingRight ? 0.4f : 0.6f));
                zoneMaxX = position.x + (animation.getFrameWidth() * 0.2f);
                updateZonePosition();
            }

            if (Input.rightHeld) {
                zoneMinX = position.x - (animation.getFrameWidth() * (facingRight ? 0.2f : 0.5f));
                zoneMaxX = position.x + (animation.getFrameWidth() * (facingRight ? 0.4f : 0.7f));
                updateZonePosition();
            }

            // The widest zone: one full frame width to the left and 0.7 to the right.
            if (Input.upHeld) {
                zoneMinX = position.x - (animation.getFrameWidth());
                zoneMaxX = position.x + (animation.getFrameWidth() * 0.7f);
                updateZonePosition();
            }

            if (isBouncer) {
                zoneMinX = position.x - (animation.getFrameWidth() * 0.4f);
                zoneMaxX = position.x + (animation.getFrameWidth() * 0.4f);
                updateZonePosition();
            }
        } else {
            if (Input.downHeld) {
                zoneMinX = position.x - (animation.getFrameWidth() * 0.4f);
                zoneMaxX = position.x + (animation.getFrameWidth() * 0.4f);
                updateZonePosition();
            }

            if (Input.leftHeld) {
                zoneMinX = position.x - (animation.getFrameWidth() * 0.7f);
                zoneMaxX = position.x + (animation.getFrameWidth() * 0.2f);
                updateZonePosition();
            }

            if (Input.rightHeld) {
                // Here facingRight is false, so the zone spans from 0.5 frame widths left to 0.4
                // right.
                zoneMinX = position.x - (animation.getFrameWidth() * (facingRight ? 0.2f : 0.5f));
                zoneMaxX = position.x + (animation.getFrameWidth() * 0.4f);
                updateZonePosition();
            }

            if (Input.upHeld) {
                zoneMinX = position.x - (animation.getFrameWidth() * 0.5f);
                zoneMaxX = position.x + (animation.getFrameWidth() * 0.4f);
                updateZonePosition();
            }

            if (isBouncer) {
                zoneMinX = position.x - (animation.getFrameWidth() * 0.4f);
                zoneMaxX = position.x + (animation.getFrameWidth() * 0.4f);
                updateZonePosition();
            }
        }
    }

    // Resets the zone while the ball is below the base line, otherwise moves it up over time
    private void updateZonePosition() {
        // Example: frame height 100 and zoneBaseY 128 give a full zone from 128 to 166 and a short
        // zone from 153 to 172, the latter half as tall.
        zoneHeight = animation.getFrameHeight() * 0.38f;
        // While there is no ball, or the ball is still below the base line (larger y), both tops
        // snap back to the base.
        if (GameManager.player == null || (((Ball) GameManager.player).position.y > zoneBaseY)) {
            zoneTop = zoneBaseY;
            shortZoneTop = zoneBaseY + (animation.getFrameHeight() * 0.25f);
        } else {
            // Once the ball has passed the base line, both tops climb by 0.5 * deltaTime on each
            // call, so the zone follows the ball upwards.
            zoneTop -= 0.5f * Flags.deltaTime;
            shortZoneTop -= 0.5f * Flags.deltaTime;
        }
    }

    public final void playShot(int anim) {
        // A shot can start only from a stance, so it cannot interrupt a shot that is already
        // playing.
        if (animation.animationIndex != 0 && animation.animationIndex != batsmanFrameBase)
            return;

        awaitingBall = false;

        int action = anim;

        // Fire mode moves action 1 to 4 on to the variant 5 to 8, for example up (4) becomes 8.
        if(Input.fireOn && anim != 5) {
            action += 4;
        }

        // A bouncer met with action 5 (down plus fire) plays the defend animation, index 9 or 19.
        if (action == 5 && isBouncer) {
            anim = (facingRight ? batsmanFrameBase + 9 : 9);
            isBlocked = false;
            animation.setAnimation(anim, true, 1);
        } else {
            // Example: facing right, action 3 plays index 13.
            anim = (facingRight ? batsmanFrameBase + action : action);
            isBlocked = false;
            animation.setAnimation(anim, true, 1);
        }

        // Recomputed here so that the tests below use the zone of the shot just chosen.
        updateZone();

        // A bouncer in the full zone counts as swung at once, skipping the cooldown and the
        // one-shot rule.
        if(!Flags.isNoBall && isBouncer && isBallInZone(zoneTop, zoneHeight) && GameManager.map.mapReady && !Flags.isWide) {
            isSwinging = true;
            hasSwung = true;
            return;
        }

        if(!Flags.isNoBall && (!hasShot && GameManager.map.mapReady && !isBouncer && !Flags.isWide)) {
            // Fire mode tests the short zone, half as tall and lower down, and only this path sets
            // hasShot.
            if(Input.fireOn && isBallInZone(shortZoneTop, zoneHeight / 2)) {
                Input.consumeFire();
                Log.print("Play Shot1");
                if(System.currentTimeMillis() - lastShotTime > 200)
                {
                    Log.print("Play Shot2");
                    lastShotTime = -1;

                    TimerRegistry.startTimer(GameConstants.COLOR_INDEX_PRIMARY);
                    hasShot = true;
                    isSwinging = true;
                    swingCooldown.start();
                    Log.print("mmmmmmmmm");
                    return;
                }
            } else if(isBallInZone(zoneTop, zoneHeight)) {
                if(System.currentTimeMillis() - lastShotTime > 200) {
                    isSwinging = true;
                    Log.print("Play Shot4");
                    swingCooldown.start();
                    lastShotTime = -1;

                    TimerRegistry.startTimer(GameConstants.COLOR_INDEX_PRIMARY);
                }
            }
        }
    }

    public final void resetBatting() {
        awaitingBall = true;

        // Returns to the idle animation of the current side: index 10 facing right, otherwise 0.
        int anim = (facingRight ? batsmanFrameBase : 0);
        isBlocked = false;
        animation.setAnimation(anim, true, 1);
    }

    public final void moveLeft() {
        position.x -= moveSpeed;
        if (position.x < minX) {
            position.x = minX;
        }
    }

    public final void moveRight() {
        position.x += moveSpeed;
        if (position.x > maxX) {
            position.x = maxX;
        }
    }

    /**
     * Bounds are inclusive; GameManager.player must be a Ball or the cast throws. Example: zone x
     * 104 to 136 and zone y 128 to 166 accept a ball at (130, 150).
     */
    private boolean isBallInZone(float zoneTop, float zoneHeight) {
        float ballCenterX = ((Ball) GameManager.player).position.x;
        float ballCenterY = ((Ball) GameManager.player).position.y;

        return (ballCenterX <= zoneMaxX && ballCenterX >= zoneMinX && 
                ballCenterY >= zoneTop && ballCenterY <= zoneTop + zoneHeight);
    }

    /**
     * Runs go to the current batsman only while scoring and input are enabled, but
     * currentBowler.fours is increased every time.
     */
    public static void addRuns(int runs) {
        if(!Flags.isNoBall && !Flags.isWide) {
            currentBatsman.runs += runs;
        }

        // Bowler.currentBowler must be set before this is called.
        Bowler.currentBowler.fours += runs;
    }

    /**
     * Counts only legal deliveries, in the batsman's wickets field.
     */
    public static void addDelivery() {
        if(!Flags.isNoBall && !Flags.isWide) {
            currentBatsman.wickets++;
        }
    }

    public final void switchBatsman(int deliveryCounter) {
        // Odd counts swap the batsmen, for example 3 swaps and 4 does not; the side, the HUD and
        // the stance are then refreshed to suit the new batsman.
        if(deliveryCounter % 2 == 1) {
            if(currentBatsman.equals(batsmanOne)) {
                currentBatsman = batsmanTwo;
            } else {
                currentBatsman = batsmanOne;
            }

            facingRight = !currentBatsman.selected;
            
            GameState.instance.scoreBoard.hud.reset2();
            resetBatting();
        }
    }

}
