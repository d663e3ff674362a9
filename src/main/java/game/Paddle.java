/*
 * Repositions the shared ball and its shadow view according to the direction input held, then sets
 * an elliptical region for that direction. The ellipse's bounding box starts at offset and has
 * size width by height. When the z flag is set, each direction sends the pair to the opposite edge
 * instead. containsPoint tests against that region only while the pause overlay shows, and
 * otherwise accepts every point.
 */
package game;

public final class Paddle
{
    public Ball body;

    BallView shadow;

    /**
     * Top-left corner of the bounding box of the ellipse tested in containsPoint.
     */
    Vector2 offset;

    float height;

    float width;
    
    private GameState state;

    static boolean paused;

    public Paddle() {
        state = GameState.instance;
        body = GameManager.player;
        shadow = GameManager.enemies;
        offset = new Vector2();
    }

    public final void updateLayout(boolean z) {
        if (Input.upHeld) {
            body.position.y = 0.0f;
            shadow.position.y = 0.0f;
            // Firing while up is held triples vertical speed and flips its sign (2 becomes -6),
            // and lifts the shadow to mid-screen.
            if (Input.fireOn && !state.showPauseOverlay) {
                body.isWide = false;
                GameManager.player.animation.setAnimation(0, false, 1);
                Flags.velocityY = -(Flags.velocityY * 3.0f);
                shadow.position.y = (GameCore.screenHeight / 2);
            }
            // z overrides the edge just chosen with the opposite one, here the bottom.
            if (z) {
                body.position.y = GameCore.screenHeight;
                shadow.position.y = GameCore.screenHeight;
            }
        } else if (Input.rightHeld) {
            body.position.x = GameCore.screenWidth;
            shadow.position.x = GameCore.screenWidth;
            clampToBounds();
            if (z) {
                body.position.x = 0.0f;
                shadow.position.x = 0.0f;
            }
        }
        // Not chained to the up/right branch, so left can act in the same call after right has.
        if (Input.leftHeld) {
            body.position.x = 0.0f;
            shadow.position.x = 0.0f;
            clampToBounds();
            if (z) {
                body.position.x = GameCore.screenWidth;
                shadow.position.x = GameCore.screenWidth;
            }
        }
        if (Input.downHeld) {
            body.position.y = GameCore.screenHeight - 5;
            shadow.position.y = GameCore.screenHeight - 5;
            // Shifts the ball 30% of screen width away from its side of the screen.
            if (body.position.x <= GameCore.screenWidth / 2) {
                body.position.x = body.position.x + GameCore.screenWidth * 0.3f;
                shadow.position.x = shadow.position.x + GameCore.screenWidth * 0.3f;
            } else if (body.position.y > GameCore.screenHeight / 2) {
                body.position.x = body.position.x - GameCore.screenWidth * 0.3f;
                shadow.position.x = shadow.position.x - GameCore.screenWidth * 0.3f;
            }
            if (z) {
                body.position.y = 0.0f;
                shadow.position.y = 0.0f;
            }
        }
        // The scoreboard's lateUpdate runs only on non-z calls while the overlay is shown.
        if (!z && state.showPauseOverlay) {
            state.scoreBoard.lateUpdate();
        }
        // Later independent ifs overwrite earlier ones, so with left and down both held, down's
        // region wins.
        if (Input.upHeld) {
            offset.x = -(GameCore.screenWidth * 0.5f);
            offset.y = -(GameCore.screenHeight * 0.5f);
            width = GameCore.screenWidth * 4.0f;
            height = GameCore.screenHeight * 1.5f;
        } else if (Input.rightHeld) {
            offset.x = 0.0f;
            offset.y = 0.0f;
            width = GameCore.screenWidth * 2.3f;
            height = GameCore.screenHeight * 3.1f;
        }
        if (Input.leftHeld) {
            offset.x = -(GameCore.screenWidth * 0.5f);
            offset.y = -(GameCore.screenHeight * 2.5f);
            width = GameCore.screenWidth * 1.3f;
            height = GameCore.screenHeight * 6.0f;
        }
        if (Input.downHeld) {
            offset.x = -(GameCore.screenWidth * 0.5f);
            offset.y = -(GameCore.screenHeight * 0.17f);
            width = GameCore.screenWidth * 7.0f;
            height = GameCore.screenHeight * 1.8f;
        }
    }

    /**
     * Moves the ball up by band. In the lower half it rises 30% of the screen height, so 200
     * becomes 104 on a 320-pixel screen; below the screen it rises 90%; in the top 20% it drops to
     * mid-screen.
     */
    private void clampToBounds() {
        if (body.position.y >= (float)(GameCore.screenHeight / 2) && body.position.y < (float)GameCore.screenHeight) {
            body.position.y = body.position.y - GameCore.screenHeight * 0.3f;
            shadow.position.y = shadow.position.y - GameCore.screenHeight * 0.3f;
        } else if (body.position.y > GameCore.screenHeight) {
            body.position.y = body.position.y - GameCore.screenHeight * 0.9f;
            shadow.position.y = shadow.position.y - GameCore.screenHeight * 0.9f;
        } else if (body.position.y <= GameCore.screenHeight * 0.2f) {
            // The shadow is computed before the ball moves so the gap between them is kept.
            shadow.position.y = GameCore.screenHeight / 2 + (shadow.position.y - body.position.y);
            body.position.y = GameCore.screenHeight / 2;
        }
    }

    /**
     * Example with up held on a 240×320 screen: the centre is (360, 80) and the radii are 480 and
     * 240, so (0, 0) gives 0.5625 + 0.111 < 1 and is inside.
     */
    public final boolean containsPoint(Vector2 point) {
        if (!state.showPauseOverlay) {
            return true;
        }
        // Point-in-ellipse test against the area spanned by offset, width and height
        if ((point.x - (offset.x + width / 2.0f)) * (point.x - (offset.x + width / 2.0f)) / (width / 2.0f * (width / 2.0f))
                + (point.y - (offset.y + height / 2.0f)) * (point.y - (offset.y + height / 2.0f)) / (height / 2.0f * (height / 2.0f)) >= 1.0f) {
            // Points exactly on the ellipse boundary count as outside.
            return false;
        }
        return true;
    }
}
