/*
 * Draws a miniature pitch with two red markers and turns a held swing into runs. While
 * Input.swingPressed is set, the markers slide past each other, and each complete crossing adds
 * one to scoreCount. Letting go in mid-run (Input.swingReleased) slides them back to the side they
 * started from. When Flags.isBallHit is set, finishShot credits scoreCount through Score, Batsman
 * and GameManager.world.switchBatsman.
 */
package game;

import javax.microedition.lcdui.Graphics;
import game.com.renderedideas.platform.GameImage;

public final class TimingBarScreen extends GameObject {
    private GameImage pitchImage = new GameImage("gui/mini-pitch.png");
    /**
     * The markers travel between points inset 5% of the screen width and 6.25% of its height from
     * the pitch image edges.
     */
    private static final int markerInsetX = (int) (GameCore.screenWidth * 0.05f);
    private static final int markerInsetY = (int) (GameCore.screenHeight * 0.0625f);
    private Vector2 leftLimit;
    private Vector2 rightLimit;
    private Vector2 leftMarker;
    private Vector2 rightMarker;
    private boolean reachedRight;
    private boolean moving;
    private int scoreCount;
    public boolean resetRequested;
    private Vector2 stepSpeed;

    public TimingBarScreen() {
        // The pitch image is centred on 30% of the width and 20% of the height.
        this.position = new Vector2(GameCore.screenWidth * 0.3f - this.pitchImage.getWidth() / 2, (GameCore.screenHeight * 0.2f) - this.pitchImage.getHeight() / 2);
        this.leftLimit = new Vector2();
        this.rightLimit = new Vector2();
        this.leftLimit.x = this.position.x + markerInsetX;
        this.rightLimit.x = this.position.x + this.pitchImage.getWidth() - markerInsetX;
        this.leftLimit.y = this.position.y + markerInsetY;
        this.rightLimit.y = (this.position.y + this.pitchImage.getHeight()) - markerInsetY;
        this.leftMarker = new Vector2();
        this.rightMarker = new Vector2();
        this.visible = true;
        resetMarkers();
    }

    /**
     * Puts the left marker on the top-left limit and the right marker on the bottom-right limit,
     * zeroes the run count and sets a speed of 2.8 px per update.
     */
    public final void resetMarkers() {
        this.moving = false;
        this.scoreCount = 0;
        this.reachedRight = false;
        this.leftMarker.x = this.leftLimit.x;
        this.leftMarker.y = this.leftLimit.y;
        this.rightMarker.x = this.rightLimit.x;
        this.rightMarker.y = this.rightLimit.y;
        this.stepSpeed = new Vector2(2.8f, 0.0f);
    }

    @Override
    public final void update() {
        // Marker movement is frozen while OutAnimation.slowRunOut is set.
        if (!OutAnimation.slowRunOut) {
            if (Input.swingPressed) {
                this.moving = true;
                if (!this.reachedRight) {
                    // With 36 px between the limits, 13 steps of 2.8 move the left marker 36.4 px,
                    // past the right limit. The 14th update then counts the run and clears
                    // swingPressed, so the next crossing needs a fresh press.
                    if (this.leftMarker.x > this.rightLimit.x) {
                        this.reachedRight = true;
                        Input.swingPressed = false;
                        this.moving = false;
                        this.scoreCount++;
                    } else {
                        this.leftMarker.x += this.stepSpeed.x;
                        this.rightMarker.x -= this.stepSpeed.x;
                    }
                } else if (this.leftMarker.x < this.leftLimit.x) {
                    this.reachedRight = false;
                    Input.swingPressed = false;
                    this.moving = false;
                    this.scoreCount++;
                } else {
                    this.leftMarker.x -= this.stepSpeed.x;
                    this.rightMarker.x += this.stepSpeed.x;
                }
            }
            if (Input.swingReleased && this.moving) {
                // After release, the markers step back toward the limit the current crossing began
                // from, then stop.
                if (!this.reachedRight) {
                    if (this.leftMarker.x <= this.leftLimit.x) {
                        Input.swingReleased = false;
                        this.moving = false;
                    } else {
                        this.leftMarker.x -= this.stepSpeed.x;
                        this.rightMarker.x += this.stepSpeed.x;
                    }
                } else if (this.leftMarker.x >= this.rightLimit.x) {
                    Input.swingReleased = false;
                    this.moving = false;
                } else {
                    this.leftMarker.x += this.stepSpeed.x;
                    this.rightMarker.x -= this.stepSpeed.x;
                }
            }
        }
        // A requested reset becomes GameManager.objectRemoved on the next update, and the flag is
        // cleared.
        if (this.resetRequested) {
            GameManager.objectRemoved = true;
            this.resetRequested = false;
        }
    }

    @Override
    public final int finishShot() {
        // If the markers are still moving when the ball is hit, input is cleared, a timer starts,
        // runs are credited and the method returns 1. With a hit but no movement, runs are
        // credited and it returns 2. Without a hit, scoreCount is kept.
        if (this.moving && Flags.isBallHit) {
            Input.resetActions();
            TimerRegistry.startTimer(GameConstants.COLOR_INDEX_TERTIARY);
            if (this.scoreCount > 0) {
                Score.runs += this.scoreCount;
            }
            Batsman.addRuns(this.scoreCount);
            GameManager.world.switchBatsman(this.scoreCount);
            this.scoreCount = 0;
            return 1;
        } else if (Flags.isBallHit) {
            Score.runs += this.scoreCount;
            Batsman.addRuns(this.scoreCount);
            GameManager.world.switchBatsman(this.scoreCount);
            this.scoreCount = 0;
        }
        return 2;
    }

    @Override
    public final void paint(Graphics g) {
        GameImage.draw(g, this.pitchImage, (int) this.position.x, (int) this.position.y);
        // Each marker is a 3x3 red square.
        GameImage.fillRect(g, (int) this.leftMarker.x, (int) this.leftMarker.y, 3, 3, 255, 0, 0);
        GameImage.fillRect(g, (int) this.rightMarker.x, (int) this.rightMarker.y, 3, 3, 255, 0, 0);
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void requestReset() {
        this.resetRequested = true;
    }
}
