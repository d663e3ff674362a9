/*
 * Runs the bowler's delivery. While Bowler.isBowling is set, update advances the bowling animation
 * until it holds at frame 24. On reaching frame 15 it stamps Batsman.lastShotTime once and
 * deactivates GameManager.player and the BallView in GameManager.enemies. The static currentBowler
 * is shared by all instances and is replaced through selectNextBowler, which draws random members
 * of Score.awayTeam.
 */
package game;

import game.com.renderedideas.platform.GameImage;
import game.com.renderedideas.platform.Log;

import javax.microedition.lcdui.Graphics;

public final class Bowler extends GameObject
{    
    private Ball ball;
    public static Player currentBowler;
    public boolean mapReady;
    public static boolean isBowling;
    
    public Bowler() 
    {
        this.position = new Vector2(GameCore.screenWidth * 0.70f, GameCore.screenHeight * 0.8f);
        this.animation = new AnimationPlayer(this);
        this.animation.addAnimation(MenuAssets.bowler, 4000, GameFlow.rightButton);
        // paint draws centered on position, so this rests the sprite's bottom edge on the screen's
        // bottom edge.
        this.position.y = GameCore.screenHeight - this.animation.getFrameHeight() / 2;
             
        this.animation.setAnimation(0, true, 1);
        // The bowler is chosen only once and kept across instances while the static field is set.
        if (Bowler.currentBowler == null) 
        {
            selectNextBowler();
        }
    }
    
    @Override
    public final void update() 
    {
        if (Bowler.isBowling) 
        {
            // Frame 15 is where the ball is released
            if (this.animation.frameIndex == 15.0f) 
            {
                // frameIndex can stay at 15 across several updates; this check keeps only the
                // first timestamp while lastShotTime stays positive.
                if (Batsman.lastShotTime <= 0L) 
                {
                    Log.print("Throw Ball");
                    Batsman.lastShotTime = System.currentTimeMillis();
                }
                this.ball = GameManager.player;
                this.ball.active = false;
                ((BallView)GameManager.enemies).active = false;
                this.ball = null;
                this.mapReady = true;
            }
            // Frame 24 is never passed: update stops there, so the final pose stays on screen
            // while isBowling remains set.
            if (this.animation.frameIndex != 24) 
            {
                this.animation.update();
            }
        }
        // The sprite is hidden while a touch is both down and dragging, and also when a ball is
        // held, mapReady is set and neither Flags.hasStarted nor Flags.isBallHit is true.
        if ((this.ball == null || !this.mapReady || Flags.hasStarted || Flags.isBallHit)&&( !Input.touchDown || !Input.dragging)) 
        {
            this.visible = true;
        }
        else 
        {
            this.visible = false;
        }
    }
    
    @Override
    public final void paint(final Graphics graphics) 
    {
        if (Flags.isFreeHit && !Flags.isBallHit) 
        {
            MenuText.menuFont.drawText("FREE HIT!!!!", graphics, GameCore.screenWidth / 2 - MenuText.menuFont.getStringWidth("FREE HIT!!!!") / 2, GameCore.screenHeight / 2 - MenuText.menuFont.getLineHeight() / 2);
        }
        if (Bowler.isBowling) 
        {
            // Past the release frame, MathUtils.drawAt is called before the sprite, so the sprite
            // is drawn over it; it uses the frame width and 90% of the frame height.
            if (this.animation.frameIndex > 15) 
            {
                MathUtils.drawAt(graphics, this.position.x, this.position.y, this.animation.getFrameWidth(), this.animation.getFrameHeight() * 0.9f);
            }
            GameImage.drawImage(graphics, this.animation.frames[this.animation.animationIndex][this.animation.frameIndex], (int)(this.position.x - this.animation.getFrameWidth() / 2), (int)(this.position.y - this.animation.getFrameHeight() / 2));
        }
    }

    @Override
    public final void reset() 
    {
    }

    // Picks a random player other than the previous one, skipping the wicket keeper and players averaging 10 or more
    public static void selectNextBowler() 
    {
        final Player previousBowler = Bowler.currentBowler;
        Bowler.currentBowler = null;
        if (previousBowler == null) 
        {
            // With no previous bowler, any index below turkeyId - 1 is accepted without the role
            // or average checks.
            Bowler.currentBowler = (Player)Score.awayTeam.get(Button.randomBelow(Player.turkeyId - 1));
        }
        else 
        {
            // Redraws until an index passes all three checks: not the previous bowler, role not
            // "WK" ignoring case, and average below 10.0. currentBowler was nulled first, so the
            // break only follows a successful pick.
            while (true) 
            {
                final int randBelow = Button.randomBelow(Player.turkeyId - 1);
                if (!previousBowler.equals(Score.awayTeam.get(randBelow)) && !((Player)Score.awayTeam.get(randBelow)).role.equalsIgnoreCase("WK") && ((Player)Score.awayTeam.get(randBelow)).average < 10.0f) {
                    Bowler.currentBowler = (Player)Score.awayTeam.get(randBelow);
                }
                if (Bowler.currentBowler != null) {
                    break;
                }
            }
        }
    }

}
