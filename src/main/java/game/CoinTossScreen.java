/*
 * Runs the coin toss. A coin animation rises from the screen centre and falls back while the menu
 * background scrolls against it. Black bars then close in from all four edges, and finally the
 * result view shows heads or tails and which team won. update moves the state held in animState
 * forward and paint draws what that state shows. decideToss sets coinSide and playerWon, which the
 * result view reads. The static landed and tossPending flags can be read by other classes.
 */
package game;

import javax.microedition.lcdui.Graphics;
import game.com.renderedideas.platform.GameImage;
import game.com.renderedideas.platform.ResourceLoader;

public final class CoinTossScreen extends GameObject {
    /**
     * Holds 105 while the coin is in flight and 106 once it has landed. Any other value makes
     * update and paint do nothing.
     */
    private int animState;
    /**
     * Static. Set once the coin's upward speed reaches zero. After that the background may stop
     * scrolling and the coin may enter the wipe.
     */
    static boolean landed;
    /**
     * Starting size of the wipe bars, 1/200 of the screen by integer division. A 240-pixel width
     * gives 1.
     */
    private static int wipeStepX = GameCore.screenWidth / 200;
    private static int wipeStepY = GameCore.screenHeight / 200;
    /**
     * Side the player called. decideToss compares it with coinSide, and paint treats side 0 as
     * heads.
     */
    int callerChoice;
    private GameImage headsImage;
    private GameImage tailsImage;
    private BitmapFont tossFont;
    private boolean revealed;
    private int wipeWidth;
    private int wipeHeight;
    /**
     * Counts wipe updates so that the bar sizes double only on even counts.
     */
    private int frameCount = 0;
    private int coinSide;
    /**
     * Static. decideToss clears it only when the player wins the toss.
     */
    static boolean tossPending;
    /**
     * Drawn only on the result view of a won toss.
     */
    public MenuText batButton;
    public MenuText ballButton;
    boolean playerWon;
    private boolean headsShown;

    public CoinTossScreen() {
        this.animState = 105;
        // The coin starts at the screen centre. A negative y velocity moves it up, because y grows
        // downward.
        this.position = new Vector2((int) (GameCore.screenWidth * 0.5f), (int) (GameCore.screenHeight * 0.5f));
        this.velocity = new Vector2(0.0f, -7.0f);
        this.animation = new AnimationPlayer(this);
        this.animation.addFrames(ResourceLoader.load("menu/tossAnimation/coin_animation"), 200);
        this.headsImage = new GameImage("menu/tossAnimation/head.png");
        this.tailsImage = new GameImage("menu/tossAnimation/tail.png");
        this.tossFont = new BitmapFont("font/scoreFont");
        this.wipeWidth = wipeStepX;
        this.wipeHeight = wipeStepY;
        // Each button is centred on 20% or 80% of the width by subtracting half its measured label
        // width, and sits at 85% of the height.
        this.batButton = new MenuText((int) (GameCore.screenWidth * 0.2f - MenuText.menuFont.getStringWidth("bat") / 2), (int) (GameCore.screenHeight * 0.85f), false, "BAT", (byte) 0);
        this.ballButton = new MenuText((int) (GameCore.screenWidth * 0.8f - MenuText.menuFont.getStringWidth("Ball") / 2), (int) (GameCore.screenHeight * 0.85f), false, "Ball", (byte) 0);
    }

    @Override
    public final void update() {
        switch (this.animState) {
            case 105:
                // Applies the velocity, then clamps the coin so that the top of its frame, which
                // is centred on position, cannot pass the screen top.
                this.position.y += this.velocity.y;
                if (this.position.y < this.animation.getFrameHeight() / 2) {
                    this.position.y = this.animation.getFrameHeight() / 2;
                }
                // Velocity starts at -7 and gains 0.1 each update below, so after about 70 updates
                // it reaches zero and the coin counts as landed.
                if (this.velocity.y >= 0.0f) {
                    landed = true;
                }
                // The background shifts against the coin's motion. Once the coin has landed and
                // the background is back at or below 0, it is pinned at 0.
                if (landed && CoinTossMenu.backgroundY <= 0) {
                    CoinTossMenu.backgroundY = 0;
                } else {
                    CoinTossMenu.backgroundY = (int) (CoinTossMenu.backgroundY - this.velocity.y);
                }
                this.velocity.y += 0.1f;
                // The wipe starts only after landing and once the coin is at or below 70% of the
                // height. With a height of 320 that means y >= 224.
                if (this.position.y >= GameCore.screenHeight * 0.7f && landed) {
                    System.currentTimeMillis();
                    this.animState = 106;
                    TossHand.isPaused = true;
                    // The menu turns to the result view (its proceed button for a lost toss).
                    CoinTossMenu.coinMode = true;
                }
                this.animation.update();
                return;
            case 106:
                // With a height of 320 and a step of 1, the size doubles on every other update (2,
                // 4, ..., 256, 512). It first reaches 320 on the 17th update, which sets revealed.
                if (this.frameCount % 2 == 0) {
                    this.wipeWidth += this.wipeWidth;
                    this.wipeHeight += this.wipeHeight;
                }
                this.frameCount++;
                if (this.wipeHeight >= GameCore.screenHeight) {
                    this.revealed = true;
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void paint(Graphics g) {
        switch (this.animState) {
            case 105:
                // Draws the current animation frame centred on position.
                GameImage.draw(g, this.animation.frames[this.animation.animationIndex][this.animation.frameIndex], (int) (this.position.x - this.animation.getFrameWidth() / 2), (int) (this.position.y - this.animation.getFrameHeight() / 2));
                return;
            case 106:
                if (!this.revealed) {
                    // Four black bars grow inward from the left, top, right and bottom edges.
                    // wipeWidth sets the width of the side bars and wipeHeight the height of the
                    // top and bottom bars.
                    GameImage.fillRect(g, 0, 0, this.wipeWidth, GameCore.screenHeight, 0, 0, 0);
                    GameImage.fillRect(g, 0, 0, GameCore.screenWidth, this.wipeHeight, 0, 0, 0);
                    GameImage.fillRect(g, GameCore.screenWidth - this.wipeWidth, 0, this.wipeWidth, GameCore.screenHeight, 0, 0, 0);
                    GameImage.fillRect(g, 0, GameCore.screenHeight - this.wipeHeight, GameCore.screenWidth, this.wipeHeight, 0, 0, 0);
                    return;
                } else if (this.revealed) {
                    GameImage.fillRect(g, 0, 0, GameCore.screenWidth, GameCore.screenHeight, 0, 0, 0);
                    // coinSide 0 draws heads and any other value draws tails, centred horizontally
                    // at 20% of the height.
                    if (this.coinSide == 0) {
                        GameImage.draw(g, this.headsImage, (int) (GameCore.screenWidth * 0.5f - this.headsImage.getWidth() / 2), (int) (GameCore.screenHeight * 0.2f));
                        TossHand.isPaused = true;
                        this.headsShown = false;
                    } else {
                        GameImage.draw(g, this.tailsImage, (int) (GameCore.screenWidth * 0.5f - this.headsImage.getWidth() / 2), (int) (GameCore.screenHeight * 0.2f));
                        TossHand.isPaused = true;
                        this.headsShown = false;
                    }
                    // A lost toss shows the opponent team (GameFlow.focusIndex) winning and
                    // batting, with nothing to choose. A won toss names the player's team
                    // (GameFlow.selectedItem) and shows the bat and ball buttons.
                    if (!this.playerWon) {
                        this.tossFont.drawText(GameConstants.TEAM_NAMES[GameFlow.focusIndex] + " wins the Toss", g, GameCore.screenWidth / 2 - this.tossFont.getStringWidth(GameConstants.TEAM_NAMES[GameFlow.focusIndex] + " wins the Toss") / 2, GameCore.screenHeight / 2);
                        this.tossFont.drawText("and chooses to bat.", g, GameCore.screenWidth / 2 - this.tossFont.getStringWidth("and chooses to bat.") / 2, (int) (GameCore.screenHeight * 0.6f));
                        return;
                    }
                    this.tossFont.drawText(GameConstants.TEAM_NAMES[GameFlow.selectedItem] + " wins the Toss", g, GameCore.screenWidth / 2 - this.tossFont.getStringWidth(GameConstants.TEAM_NAMES[GameFlow.selectedItem] + " wins the Toss") / 2, GameCore.screenHeight / 2);
                    this.tossFont.drawText("What do you choose?", g, GameCore.screenWidth / 2 - this.tossFont.getStringWidth("What do you choose?") / 2, (int) (GameCore.screenHeight * 0.6f));
                    this.batButton.drawText(g);
                    this.ballButton.drawText(g);
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void reset() {
    }

    /**
     * coinSide comes from Button.randomBelow(2), and the player wins only when it equals
     * callerChoice. After a loss, tossPending is left as it was.
     */
    final void decideToss() {
        this.coinSide = Button.randomBelow(2);
        if (this.callerChoice != this.coinSide) {
            this.playerWon = false;
            return;
        }
        this.playerWon = true;
        tossPending = false;
    }
}
