package game;

import game.com.renderedideas.platform.Log;

public final class Flags {

    public static int ballType;
    public static float velocityX;
    public static float velocityY;
    public static float velocityZ;
    public static float targetX;
    public static float targetY;
    public static boolean isBallHit;
    public static boolean isNoBall;
    public static boolean isFreeHit;
    public static boolean isSpinDelivery;

    /**
     * scale must stay declared above the tables. Static fields initialize in order, and if it were
     * moved below them it would still be 0 and would zero every entry.
     */
    private static float scale = 1.0f;
    private static float powerScale = 1.0f;

    // Per delivery type: ball velocity, shadow velocity and pitching point
    private static final float[] typeVelocityX = {2.4f * scale, 2.4f * scale, 2.35f * scale};
    private static final float[] typeVelocityY = {-3.0f * scale, 5.0f * scale, 4.0f * scale};
    private static final float[] typeVelocityZ = {3.3f * scale, 3.4f * scale, 3.2f * scale};
    private static final float[] typeVelocityW = {0.5f * scale, 5.0f * scale, 7.2f * scale};

    /**
     * Display's size is captured when Flags is first loaded, so Display must be sized before then.
     */
    private static final float[] typeRadius = {Display.screenWidth * 0.5925f, Display.screenWidth * 0.52f, Display.screenWidth * 0.5175f};
    private static final float[] typeSpinY = {Display.screenHeight * 0.734f, Display.screenHeight * 0.45833f, Display.screenHeight * 0.54166f};

    private static final float[] randomSpeeds = {0.5f * scale, -0.7f * scale, 1.1f * scale, -0.5f * scale, 0.7f * scale};
    private static final float[] randomSpeedsAlt = {-1.7f * scale, 1.9f * scale, -1.6f * scale, 1.8f * scale, 1.7f * scale};

    // Shot velocities for the four directions, three variants each
    private static final Vector22[] rightTargets = {new Vector22(3.0f * scale, -1.0f * scale), new Vector22(2.0f * scale, -2.0f * scale), new Vector22(6.0f * scale, 0.0f * scale)};
    private static final Vector22[] leftTargets = {new Vector22(-3.5f * scale, -1.0f * scale), new Vector22(-4.0f * scale, -2.0f * scale), new Vector22(-4.0f * scale, 0.0f * scale)};
    private static final Vector22[] upperTargets = {new Vector22(0.0f * scale, -6.0f * scale), new Vector22(1.0f * scale, -7.0f * scale), new Vector22(0.0f * scale, -6.5f * scale)};
    private static final Vector22[] driveTargets = {new Vector22(-1.5f * scale, 2.0f * scale), new Vector22(2.0f * scale, 2.0f * scale), new Vector22(1.0f * scale, 2.0f * scale)};

    // Special delivery targets
    private static final Vector22[] bouncerTargets = {new Vector22(-6.0f * scale, 4.0f * scale), new Vector22(6.0f * scale, 6.0f * scale), new Vector22(5.0f * scale, 3.0f * scale)};
    private static final Vector22[] yorkerTargets = {new Vector22(0.2f * scale, -0.4f * scale), new Vector22(0.3f * scale, -0.3f * scale), new Vector22(0.2f * scale, -0.3f * scale)};
    private static final Vector22[] rightBounceTargets = {new Vector22(10.0f * scale, -4.0f * scale), new Vector22(7.0f * scale, -5.0f * scale), new Vector22(10.0f * scale, 1.2f * scale)};
    private static final Vector22[] leftBounceTargets = {new Vector22(-10.0f * scale, -4.0f * scale), new Vector22(-7.0f * scale, -4.0f * scale), new Vector22(-7.0f * scale, 1.2f * scale)};
    private static final Vector22[] fullTossTargets = {new Vector22(0.2f * scale, 3.0f * scale), new Vector22(0.1f * scale, 4.0f * scale), new Vector22(0.3f * scale, 5.0f * scale)};
    private static final Vector22[] straightTargets = {new Vector22(0.0f * scale, 5.0f * scale), new Vector22(0.0f * scale, 5.0f * scale), new Vector22(0.0f * scale, 5.0f * scale)};

    public static boolean isStopped;
    private static float decayStep;
    private static float savedVelocityX;
    private static float savedVelocityY;

    static boolean hasStarted;

    public static void chooseBallType() {
        int roll = Button.randomBelow(20);

        // With no runs and no wickets, rolls up to 2 are redrawn from 3 up, so the opening ball is
        // never a no ball.
        if (Score.runs == 0 && Score.wickets == 0 && roll <= 2) roll = Button.randomBetween(3, 21);

        // Rolls 1 and 2 are no balls, and 2 is also a free hit. Other rolls below 11 give type 2.
        // From 11 up, a remainder of 5 mod 6 (11, 17) gives type 0, and the rest give type 1 or 2.
        if (roll == 1) {
            isFreeHit = false;
            isNoBall = true;
            Log.log("No Ball");
            ballType = 1 + Button.randomBelow(2);
        } else if (roll == 2) {
            isFreeHit = true;
            isNoBall = true;
            Log.log("No Ball");
            ballType = 0;
        } else if (roll < 11) {
            isFreeHit = false;
            isNoBall = false;
            ballType = 2;
        } else if (5 == roll % 6) {
            isFreeHit = false;
            isNoBall = false;
            ballType = 0;
        } else {
            isFreeHit = false;
            isNoBall = false;
            ballType = 1 + Button.randomBelow(2);
        }

        Log.log("typeOfBall " + ballType);

        // ballType indexes three-entry tables, so it must stay 0 to 2. Here targetX and targetY
        // carry the shadow's speed, not a position.
        velocityX = typeVelocityX[ballType];
        velocityY = typeVelocityY[ballType];
        targetX = typeVelocityZ[ballType];
        targetY = typeVelocityW[ballType];

        Vector2D aim = new Vector2D();
        aim.x = typeRadius[ballType];
        aim.y = typeSpinY[ballType];

        // Aim the ball at the pitching point of this delivery type
        Ball ball = Gameplay.player;
        Vector2D ballPosition = new Vector2D();
        ball.target = new Vector2D();
        new Vector2D();
        new Vector2D();
        ball.velocity = new Vector2D();
        ballPosition.x = ball.position.x;
        ballPosition.y = ball.position.y;
        ball.target.x = aim.x;
        ball.target.y = aim.y;
        ball.targetPoint = new Vector22();
        ball.targetPoint.x = aim.x;
        ball.targetPoint.y = aim.y;
        ball.velocity = Vector2D.scale(Vector2D.normalize(Vector2D.difference(ballPosition, ball.target)), velocityX, velocityY);
        // The ball's shadow is the Gameplay.enemies object. It is aimed at the same point with its
        // own speed.
        ball.shadow = Gameplay.enemies;

        // Aim the ball's shadow at the same point
        BallShadow shadow = ball.shadow;
        Vector2D shadowPosition = new Vector2D();
        shadow.target = new Vector2D();
        new Vector2D();
        new Vector2D();
        shadow.velocity = new Vector2D();
        shadowPosition.x = shadow.position.x;
        shadowPosition.y = shadow.position.y;
        shadow.target.x = aim.x;
        shadow.target.y = aim.y;
        shadow.targetPoint = new Vector22();
        shadow.targetPoint.x = aim.x;
        shadow.targetPoint.y = aim.y;
        shadow.velocity = Vector2D.scale(Vector2D.normalize(Vector2D.difference(shadowPosition, shadow.target)), targetX, targetY);
    }

    public static void selectDelivery() {
        Button.randomBetween(0, 3);

        // Up and right exclude each other, but left and down are tested separately, so a later
        // direction overwrites an earlier one. With action held, each direction switches to its
        // lofted or bounce set and a larger velocityZ.
        if (Controls.up) {
            pickTarget(upperTargets);
            velocityZ = 0.0f;
            if (Controls.action) {
                Gameplay.player.soundPlayer.play(1, false, 1);
                Gameplay.player.isWide = true;

                ((BallShadow) Gameplay.enemies).landed = true;
                pickTarget(straightTargets);
                syncBallToAim();
                velocityZ = -8.0f * powerScale;
                ballType = 1;
                Log.log(" calc velocity loft 111" + velocityZ + " strainght loft shot " + Gameplay.player.isWide);
            }
        } else if (Controls.right) {
            pickTarget(rightTargets);
            velocityZ = -3.15f * scale;
            if (Controls.action) {
                pickTarget(rightBounceTargets);
                syncBallToAim();
                velocityZ = -9.0f * powerScale;
            }
        }

        if (Controls.left) {
            pickTarget(leftTargets);
            velocityZ = -3.15f * scale;
            if (Controls.action) {
                pickTarget(leftBounceTargets);
                syncBallToAim();
                velocityZ = -9.0f * powerScale;
            }
        }

        if (Controls.down) {
            pickTarget(driveTargets);
            syncBallToAim();
            velocityZ = -3.15f * scale;
            if (Controls.action) {
                pickTarget(fullTossTargets);
                syncBallToAim();
                velocityZ = -6.0f * powerScale;
            }
        }

        // Bouncer and yorker come last and override whatever shot the controls picked.
        if (Gameplay.world.isBouncer) {
            pickTarget(bouncerTargets);
            syncBallToAim();
            velocityZ = -3.15f * scale;
        } else if (Gameplay.world.isYorker) {
            pickTarget(yorkerTargets);
            syncBallToAim();
            velocityZ = -2.15f * scale;
        }

        // Decay is derived from the final velocity, so this call must stay after every pickTarget.
        computeDecay();
    }


    private static void syncBallToAim() {
        ((BallShadow) Gameplay.enemies).position.x = ((Ball) Gameplay.player).position.x;
        ((BallShadow) Gameplay.enemies).position.y = ((Ball) Gameplay.player).position.y;
    }

    private static void computeDecay() {
        // Decay per call is 1% of |vx| + |vy|. For (3, -1) that is 0.04, so a y velocity of -1
        // reaches zero after about 25 decayY calls. The start velocity is kept for
        // reverseVelocity.
        decayStep = (Math.abs(velocityX) + Math.abs(velocityY)) * 0.01f;
        savedVelocityX = velocityX;
        savedVelocityY = velocityY;
    }

    private static void pickTarget(Vector22[] array) {
        // Every target table holds three entries, so the index must stay 0 to 2.
        int idx = Button.randomBetween(0, 3);
        velocityX = array[idx].x;
        velocityY = array[idx].y;
        targetX = array[idx].x;
        targetY = array[idx].y;
    }

    public static void randomizeSpeed() {
        int idx = Button.randomBelow(randomSpeeds.length);
        if (MainMenuScreen.isPlayRequested) {
            velocityX = randomSpeedsAlt[idx];
        } else {
            velocityX = randomSpeeds[idx];
        }

        // Type 0 overrides the random x speed. A free hit no ball goes 5 in power mode and -2
        // otherwise; any other type 0 goes 1.
        if (ballType == 0) {
            velocityY = 7.0f;
            if (isNoBall && isFreeHit) {
                if(Settings.powerMode) {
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
        targetX = velocityX;
        // The shadow moves at the ball's x speed and half its y speed.
        targetY = velocityY / 2.0f;
    }

    public static void reverseVelocity() {
        // Sends the ball back at twice its saved speed, then clears the saved values, so a second
        // call before computeDecay gives zero velocity.
        velocityX = -savedVelocityX * 2.0f;
        velocityY = -savedVelocityY * 2.0f;
        targetX = -savedVelocityX * 2.0f;
        targetY = -savedVelocityY * 2.0f;
        savedVelocityX = 0.0f;
        savedVelocityY = 0.0f;
        isBallHit = true;
    }

    /**
     * Slows y toward zero by decayStep. When y crosses zero, all speeds are zeroed and isStopped
     * latches; nothing in this class clears it.
     */
    public static void decayY() {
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

    /**
     * Works like decayY, but stopping on x also marks the shadow as landed.
     */
    public static void decayX() {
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
                    ((BallShadow) Gameplay.enemies).landed = true;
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
                    ((BallShadow) Gameplay.enemies).landed = true;
                }
            }
        }
    }

    static void startDelivery() {
        ((BallShadow) Gameplay.enemies).position.x = ((Ball) Gameplay.player).position.x;
        // Starts at (3, 0), so decayStep becomes 0.03.
        hasStarted = true;
        velocityZ = -3.15f * scale;
        velocityX = 3.0f;
        velocityY = 0.0f;
        targetX = velocityX * scale;
        targetY = velocityY * scale;
        computeDecay();
    }

    static void stopBall() {
        // Leaves decayStep and the saved velocities unchanged.
        isStopped = true;
        velocityZ = 0.0f;
        velocityX = 0.0f;
        velocityY = 0.0f;
        targetX = 0.0f;
        targetY = 0.0f;
    }
}
