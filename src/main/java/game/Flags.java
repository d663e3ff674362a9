/*
 * Holds, as static state shared by the match, the ball's velocity pair (velocityX/Y), a second
 * pair moved in step with it (targetX/Y), velocityZ and the flags for the current delivery.
 * chooseBallType rolls the delivery type and aims the ball and its BallView at that type's
 * pitching point. selectDelivery and randomizeSpeed then overwrite the pairs from input or random
 * tables, and startDelivery sets a fixed pair. selectDelivery and startDelivery end with
 * computeDecay, which records decayStep and the pair to reverse. decayX and decayY then shrink
 * both pairs on each call until one crosses zero and isStopped is set, and reverseVelocity flips
 * and doubles the saved pair.
 */
package game;

import game.com.renderedideas.platform.Log;

public final class Flags {

    /**
     * Index into the per-type tables. chooseBallType sets it, selectDelivery forces 1 for the
     * fired up shot, and randomizeSpeed reads it to special-case type 0.
     */
    public static int ballType;
    /**
     * Current ball velocity pair. The decay methods move it toward zero and clear it once it
     * crosses zero.
     */
    public static float velocityX;
    public static float velocityY;
    public static float velocityZ;
    /**
     * Second pair kept in step with velocityX/Y: each decay call takes the same decayStep off
     * both. chooseBallType fills it from the shadow tables.
     */
    public static float targetX;
    public static float targetY;
    /**
     * Set only by reverseVelocity in this class and cleared by init.
     */
    public static boolean isBallHit;
    /**
     * Both flags are written on every chooseBallType call. A roll of 2 sets both, and
     * randomizeSpeed checks that pair.
     */
    public static boolean isNoBall;
    public static boolean isWide;
    public static boolean isFreeHit;

    /**
     * The tables below read this during static initialization, so it has to stay declared above
     * them.
     */
    private static float scale = 1.0f;
    /**
     * Multiplies velocityZ for the shots selectDelivery takes with fire on.
     */
    private static float powerScale = 1.0f;

    // Per delivery type: ball velocity, shadow velocity and pitching point
    private static final float[] typeVelocityX = {2.4f * scale, 2.4f * scale, 2.35f * scale};
    private static final float[] typeVelocityY = {-3.0f * scale, 5.0f * scale, 4.0f * scale};
    /**
     * The Z and W tables hold no z speeds: chooseBallType copies them into targetX and targetY,
     * the pair used to aim the shadow.
     */
    private static final float[] typeVelocityZ = {3.3f * scale, 3.4f * scale, 3.2f * scale};
    private static final float[] typeVelocityW = {0.5f * scale, 5.0f * scale, 7.2f * scale};

    /**
     * Pitching point per type, fixed from the screen size once when the class initializes. On a
     * 240-pixel-wide screen, type 0 pitches at x 142.2.
     */
    private static final float[] typeRadius = {GameCore.screenWidth * 0.5925f, GameCore.screenWidth * 0.52f, GameCore.screenWidth * 0.5175f};
    private static final float[] typeSpinY = {GameCore.screenHeight * 0.734f, GameCore.screenHeight * 0.45833f, GameCore.screenHeight * 0.54166f};

    /**
     * randomizeSpeed draws an index below the table length. The Alt table is used while
     * MainMenuScreen.isPlayRequested is set.
     */
    private static final float[] randomSpeeds = {0.5f * scale, -0.7f * scale, 1.1f * scale, -0.5f * scale, 0.7f * scale};
    private static final float[] randomSpeedsAlt = {-1.7f * scale, 1.9f * scale, -1.6f * scale, 1.8f * scale, 1.7f * scale};

    // Shot velocities for the four directions, three variants each
    private static final Vector2[] rightTargets = {new Vector2(3.0f * scale, -1.0f * scale), new Vector2(2.0f * scale, -2.0f * scale), new Vector2(6.0f * scale, 0.0f * scale)};
    private static final Vector2[] leftTargets = {new Vector2(-3.5f * scale, -1.0f * scale), new Vector2(-4.0f * scale, -2.0f * scale), new Vector2(-4.0f * scale, 0.0f * scale)};
    private static final Vector2[] upperTargets = {new Vector2(0.0f * scale, -6.0f * scale), new Vector2(1.0f * scale, -7.0f * scale), new Vector2(0.0f * scale, -6.5f * scale)};
    private static final Vector2[] driveTargets = {new Vector2(-1.5f * scale, 2.0f * scale), new Vector2(2.0f * scale, 2.0f * scale), new Vector2(1.0f * scale, 2.0f * scale)};

    // Special delivery targets
    private static final Vector2[] bouncerTargets = {new Vector2(-6.0f * scale, 4.0f * scale), new Vector2(6.0f * scale, 6.0f * scale), new Vector2(5.0f * scale, 3.0f * scale)};
    private static final Vector2[] yorkerTargets = {new Vector2(0.2f * scale, -0.4f * scale), new Vector2(0.3f * scale, -0.3f * scale), new Vector2(0.2f * scale, -0.3f * scale)};
    private static final Vector2[] rightBounceTargets = {new Vector2(10.0f * scale, -4.0f * scale), new Vector2(7.0f * scale, -5.0f * scale), new Vector2(10.0f * scale, 1.2f * scale)};
    private static final Vector2[] leftBounceTargets = {new Vector2(-10.0f * scale, -4.0f * scale), new Vector2(-7.0f * scale, -4.0f * scale), new Vector2(-7.0f * scale, 1.2f * scale)};
    private static final Vector2[] fullTossTargets = {new Vector2(0.2f * scale, 3.0f * scale), new Vector2(0.1f * scale, 4.0f * scale), new Vector2(0.3f * scale, 5.0f * scale)};
    /**
     * All three entries are equal, so the fired up shot goes the same way whichever index
     * pickTarget draws.
     */
    private static final Vector2[] straightTargets = {new Vector2(0.0f * scale, 5.0f * scale), new Vector2(0.0f * scale, 5.0f * scale), new Vector2(0.0f * scale, 5.0f * scale)};

    /**
     * Set when a decay step crosses zero or by stopBall, and cleared by init. While it is set,
     * decayX and decayY do nothing.
     */
    public static boolean isStopped;
    /**
     * Amount each decay call takes off a pair: 1% of |velocityX| + |velocityY| at the last
     * computeDecay. The same step is used on both axes.
     */
    private static float decayStep;
    /**
     * Pair that reverseVelocity doubles and flips. It zeroes the pair after use.
     */
    private static float savedVelocityX;
    private static float savedVelocityY;

    /**
     * Set by startDelivery and cleared by init.
     */
    static boolean hasStarted;

    /**
     * The time step of one update, in updates: the loop runs at a fixed rate.
     */
    static float deltaTime = 1.0f;

    /**
     * Clears what the last delivery left set, so a newly built match starts its first ball as
     * after the per-delivery reset.
     */
    static void init() {
        isStopped = false;
        isBallHit = false;
        hasStarted = false;
    }

    public static void chooseBallType() {
        int roll = Button.randomBelow(20);

        // On the first ball of the innings, rolls up to 2 are redrawn from 3 up, so the opening ball is
        // never a no ball.
        if (Score.completedOvers == 0 && Score.ballsThisOver == 0 && roll <= 2) roll = Button.randomBetween(3, 21);

        // Rolls 1 and 2 are no balls, and 2 is also a wide. Other rolls below 11 give type 2.
        // From 11 up, a remainder of 5 mod 6 (11, 17) gives type 0, and the rest give type 1 or 2.
        if (roll == 1) {
            isWide = false;
            isNoBall = true;
            Log.log("No Ball");
            ballType = 1 + Button.randomBelow(2);
        } else if (roll == 2) {
            isWide = true;
            isNoBall = true;
            Log.log("No Ball");
            // A wide always takes type 0, which sends randomizeSpeed into its facing-based branch.
            ballType = 0;
        } else if (roll < 11) {
            isWide = false;
            isNoBall = false;
            ballType = 2;
        } else if (5 == roll % 6) {
            isWide = false;
            isNoBall = false;
            ballType = 0;
        } else {
            isWide = false;
            isNoBall = false;
            ballType = 1 + Button.randomBelow(2);
        }

        Log.log("typeOfBall " + ballType);

        // The ball pair comes from the X/Y tables and the shadow pair from the Z/W tables. The aim
        // point below comes from the radius and spin tables.
        velocityX = typeVelocityX[ballType];
        velocityY = typeVelocityY[ballType];
        targetX = typeVelocityZ[ballType];
        targetY = typeVelocityW[ballType];

        Vector2 aim = new Vector2();
        aim.x = typeRadius[ballType];
        aim.y = typeSpinY[ballType];

        // Aim the ball at the pitching point of this delivery type
        Ball ball = GameManager.player;
        Vector2 ballPosition = new Vector2();
        // On Ball, velocityY is a Vector2 that receives the aim point here, and bounds gets its
        // own copy.
        ball.velocityY = new Vector2();
        new Vector2();
        new Vector2();
        ball.velocityX = new Vector2();
        ballPosition.x = ball.position.x;
        ballPosition.y = ball.position.y;
        ball.velocityY.x = aim.x;
        ball.velocityY.y = aim.y;
        ball.bounds = new Vector2();
        ball.bounds.x = aim.x;
        ball.bounds.y = aim.y;
        // The ball's velocity vector is Vector2.difference of the ball position and the aim,
        // normalized and passed to Vector2.scale with this type's ball pair.
        ball.velocityX = Vector2.scale(Vector2.normalize(Vector2.difference(ballPosition, ball.velocityY)), velocityX, velocityY);
        // The ball's pitch field is pointed at GameManager.enemies, which is the BallView aimed
        // next.
        ball.pitch = GameManager.enemies;

        // Aim the ball's shadow at the same point
        BallView shadow = ball.pitch;
        Vector2 shadowPosition = new Vector2();
        shadow.target = new Vector2();
        new Vector2();
        new Vector2();
        shadow.velocity = new Vector2();
        shadowPosition.x = shadow.position.x;
        shadowPosition.y = shadow.position.y;
        shadow.target.x = aim.x;
        shadow.target.y = aim.y;
        shadow.target = new Vector2();
        shadow.target.x = aim.x;
        shadow.target.y = aim.y;
        // Same construction as for the ball, but scaled by the shadow pair targetX/targetY.
        shadow.velocity = Vector2.scale(Vector2.normalize(Vector2.difference(shadowPosition, shadow.target)), targetX, targetY);
    }

    public static void selectDelivery() {
        Button.randomBetween(0, 3);

        // Up and right exclude each other, but left, down and the bouncer/yorker checks are
        // separate ifs. With several keys held, the last branch taken wins.
        if (Input.upHeld) {
            pickTarget(upperTargets);
            velocityZ = 0.0f;
            // Fire replaces the upper pick with straightTargets, sets velocityZ to -8 times
            // powerScale and forces ballType to 1.
            if (Input.fireOn) {
                GameManager.player.animation.setAnimation(1, false, 1);
                GameManager.player.isWide = true;

                ((BallView) GameManager.enemies).returning = true;
                pickTarget(straightTargets);
                syncBallToAim();
                velocityZ = -8.0f * powerScale;
                ballType = 1;
                Log.log(" calc velocity loft 111" + velocityZ + " strainght loft shot " + GameManager.player.isWide);
            }
        } else if (Input.rightHeld) {
            pickTarget(rightTargets);
            velocityZ = -3.15f * scale;
            if (Input.fireOn) {
                pickTarget(rightBounceTargets);
                syncBallToAim();
                velocityZ = -9.0f * powerScale;
            }
        }

        if (Input.leftHeld) {
            pickTarget(leftTargets);
            velocityZ = -3.15f * scale;
            if (Input.fireOn) {
                pickTarget(leftBounceTargets);
                syncBallToAim();
                velocityZ = -9.0f * powerScale;
            }
        }

        if (Input.downHeld) {
            // Unlike the up, right and left branches, the down branch moves the shadow to the ball
            // even without fire.
            pickTarget(driveTargets);
            syncBallToAim();
            velocityZ = -3.15f * scale;
            if (Input.fireOn) {
                pickTarget(fullTossTargets);
                syncBallToAim();
                velocityZ = -6.0f * powerScale;
            }
        }

        // A bouncer or yorker flagged on GameManager.world overrides whatever the input chose. The
        // yorker applies only when the ball is not a bouncer.
        if (GameManager.world.isBouncer) {
            pickTarget(bouncerTargets);
            syncBallToAim();
            velocityZ = -3.15f * scale;
        } else if (GameManager.world.isYorker) {
            pickTarget(yorkerTargets);
            syncBallToAim();
            velocityZ = -2.15f * scale;
        }

        // Runs last, so decayStep and the saved pair come from the final velocity. For example, a
        // right shot of (3, -1) gives decayStep 0.04.
        computeDecay();
    }


    /**
     * Copies only the ball's position into the BallView, leaving its velocity and target as they
     * are.
     */
    private static void syncBallToAim() {
        ((BallView) GameManager.enemies).position.x = ((Ball) GameManager.player).position.x;
        ((BallView) GameManager.enemies).position.y = ((Ball) GameManager.player).position.y;
    }

    private static void computeDecay() {
        // A zero pair gives decayStep 0, and the decay methods then leave the pairs unchanged.
        decayStep = (Math.abs(velocityX) + Math.abs(velocityY)) * 0.01f;
        savedVelocityX = velocityX;
        savedVelocityY = velocityY;
    }

    private static void pickTarget(Vector2[] array) {
        // The same entry goes to both pairs, so after a pick targetX/Y equal velocityX/Y.
        int idx = Button.randomBetween(0, 3);
        velocityX = array[idx].x;
        velocityY = array[idx].y;
        targetX = array[idx].x;
        targetY = array[idx].y;
    }

    public static void randomizeSpeed() {
        // Index drawn below the table length, which is 5 for both tables.
        int idx = Button.randomBelow(randomSpeeds.length);
        if (MainMenuScreen.isPlayRequested) {
            velocityX = randomSpeedsAlt[idx];
        } else {
            velocityX = randomSpeeds[idx];
        }

        // Type 0 overrides the random x speed. A wide goes 5 in power mode and -2
        // otherwise; any other type 0 goes 1.
        if (ballType == 0) {
            velocityY = 7.0f;
            if (isNoBall && isWide) {
                if(Batsman.facingRight) {
                    velocityX = 5.0f;
                }
                else {
                    velocityX =-2.0f;
                }
            }
                else
                {
                    velocityX = 1.0f;
                }
        }
        // Other types keep velocityY from before the call. Example: a type 0 ball that is not wide
        // gives a target of (1, 3.5).
        targetX = velocityX;
        targetY = velocityY / 2.0f;
    }

    public static void reverseVelocity() {
        // Example: with (3, -1) saved, both pairs become (-6, 2). The saved pair is then zeroed,
        // so a second call before the next computeDecay gives zero speeds.
        velocityX = -savedVelocityX * 2.0f;
        velocityY = -savedVelocityY * 2.0f;
        targetX = -savedVelocityX * 2.0f;
        targetY = -savedVelocityY * 2.0f;
        savedVelocityX = 0.0f;
        savedVelocityY = 0.0f;
        isBallHit = true;
    }

    public static void decayY() {
        // Moves velocityY toward zero by decayStep. The call that crosses zero clears both pairs
        // and sets isStopped. Example: 0.1 with a step of 0.04 goes to 0.06, then 0.02, then
        // crosses and stops on the third call. A step landing exactly on zero runs neither sign
        // branch afterwards and leaves isStopped false.
        if (!isStopped) {
            if (velocityY > 0) {
                velocityY -= decayStep;
                targetY -= decayStep;
                if (velocityY < 0) {
                    velocityX = 0.0f;
                    velocityY = 0.0f;
                    targetX = 0.0f;
                    targetY = 0.0f;
                    isStopped = true;
                }
            } else if (velocityY < 0) {
                velocityY += decayStep;
                targetY += decayStep;
                if (velocityY > 0) {
                    velocityX = 0.0f;
                    velocityY = 0.0f;
                    targetX = 0.0f;
                    targetY = 0.0f;
                    isStopped = true;
                }
            }
        }
    }

    public static void decayX() {
        // Same as decayY on the x axis, except that a stop also sets the BallView's returning
        // flag.
        if (!isStopped) {
            if (velocityX > 0) {
                velocityX -= decayStep;
                targetX -= decayStep;
                if (velocityX < 0) {
                    velocityX = 0.0f;
                    velocityY = 0.0f;
                    targetX = 0.0f;
                    targetY = 0.0f;
                    isStopped = true;
                    ((BallView) GameManager.enemies).returning = true;
                }
            } else if (velocityX < 0) {
                velocityX += decayStep;
                targetX += decayStep;
                if (velocityX > 0) {
                    velocityX = 0.0f;
                    velocityY = 0.0f;
                    targetX = 0.0f;
                    targetY = 0.0f;
                    isStopped = true;
                    ((BallView) GameManager.enemies).returning = true;
                }
            }
        }
    }

    static void startDelivery() {
        ((BallView) GameManager.enemies).position.x = ((Ball) GameManager.player).position.x;
        hasStarted = true;
        // Fixed pair (3, 0). computeDecay then gives decayStep 0.03, so decayX needs about 100
        // calls to stop the ball, and decayY does nothing while velocityY is 0.
        velocityZ = -3.15f * scale;
        velocityX = 3.0f;
        velocityY = 0.0f;
        targetX = velocityX * scale;
        targetY = velocityY * scale;
        computeDecay();
    }

    static void stopBall() {
        // Unlike a decay stop, this also zeroes velocityZ. It leaves isBallHit and hasStarted as
        // they are.
        isStopped = true;
        velocityZ = 0.0f;
        velocityX = 0.0f;
        velocityY = 0.0f;
        targetX = 0.0f;
        targetY = 0.0f;
    }
}
