/*
 * Shows the scoreboard between or after innings and routes taps and keys to the next screen. The
 * innings counts as over when no toss is pending and either no balls are left, ten or more wickets
 * are down, or the player skipped. paint and pointerPressed test that same condition to choose
 * what to show and where a press leads. The static skipped and secondInnings flags outlive the
 * instance: release clears skipped and sets secondInnings, so the next instance treats its innings
 * as the second.
 */
package game;

import game.com.renderedideas.platform.GameImage;

import javax.microedition.lcdui.Graphics;

public final class InningsScreen extends GameScreen
{
    /*Images*/
    private GameImage backgroundImage;
    private GameImage proceedImage;
    private GameImage skipImage;

    private Button proceedButton;
    private Button skipButton;

    private MatchScoreboard innings;

    // set once the player skips the rest of the innings
    static boolean skipped;

    private final MenuText backToMenuButton;
    private final MenuText continueButton;

    /**
     * Set to true by release. It selects the back-to-menu text and the logo screen instead of the
     * continue text and the score screen.
     */
    static boolean secondInnings;

    public InningsScreen()
    {
         backgroundImage = new GameImage("menu/menuBackground/backGround.png");

                proceedImage = new GameImage("menu/buttons/proceed.png");
                    skipImage = new GameImage("menu/buttons/skip.png");
                 skipButton = new Button((int) (GameCore.screenWidth * 0.8f), (int) (GameCore.screenHeight * 0.8f), skipImage);

        backToMenuButton = new MenuText(GameCore.screenWidth/2,(int)(GameCore.screenHeight * 0.8f),false,"Back To Main Menu",(byte) 0);
        continueButton  = new MenuText(GameCore.screenWidth/2,(int)(GameCore.screenHeight * 0.8f),false,"Continue For Second Innings",(byte) 0);

             proceedButton = new Button((int) (GameCore.screenWidth * 0.8f), (int) (GameCore.screenHeight * 0.8f), proceedImage);

                     innings = new MatchScoreboard();
        // Clears the shared game state whenever this screen is built.
        GameState.instance = null;
    }

    public final void update()
    {
        innings.update();

        SelectorCursor.update();
    }

    public final void paint(Graphics g)
    {
        GameImage.draw(g, backgroundImage, 0, 0);

        innings.paint(g);

        // There are three cases. An innings that is over with no toss pending shows the continue
        // or back text; an innings still running shows skip; the rest, meaning the innings is over
        // while the toss is pending, shows proceed. On the second innings, the back text waits
        // until the scoreboard stops showing its result.
        if (!CoinTossScreen.tossPending && (innings.ballsLeft == 0 || MatchScoreboard.wickets >= 10 || skipped) ) {

            if(secondInnings){
                if(!innings.showResult)
                    backToMenuButton.drawText(g);
            }
            else {
               continueButton.drawText(g);
            }
        }

        else if (((innings.ballsLeft != 0 && MatchScoreboard.wickets < 10) && !skipped)){
            if(!skipped)
            {
                skipButton.draw(g);
            }
        }
        else{
            proceedButton.draw(g);
        }

        SelectorCursor.paint(g);

    }

    public final void keyPressed(int keyCode)
    {
        SelectorCursor.keyPressed(keyCode);

        // 103 and 108 fire at the cursor, 101 and 102 press the menu and proceed buttons
        if(keyCode == 103 || keyCode == 108)
        {
            pointerPressed(keyCode, (int)SelectorCursor.cursorPos.x, (int)SelectorCursor.cursorPos.y);
        }
        else if(keyCode == 101)
            pointerPressed(keyCode, backToMenuButton.x, backToMenuButton.y);
        else if(keyCode == 102 )
            pointerPressed(keyCode, proceedButton.posX, proceedButton.posY);
    }

    public final void keyReleased(int keyCode)
    {
        SelectorCursor.keyReleased(keyCode);

        if(keyCode == 103 || keyCode == 108)
        {
            int copyX = (int)SelectorCursor.cursorPos.x;
            int copyY = (int)SelectorCursor.cursorPos.y;
        }
    }

    public final void pointerDragged(int x, int y)
    {

    }

    public final void pointerPressed(int keyCode, int x, int y)
    {
        // The first press while a result is shown only dismisses it.
        if (innings.showResult)
        {
            innings.showResult = false;
            return;
        }

            // Same over condition as paint. Any press then leaves without testing the text's
            // bounds: to the score screen after the first innings or to the logo screen after the
            // second.
            if (!CoinTossScreen.tossPending && (innings.ballsLeft == 0 || MatchScoreboard.wickets >= 10 || skipped))
            {

                if (!secondInnings)
                    GameFlow.switchScreen(GameConstants.STATE_SCORE);

                else {

                    GameFlow.switchScreen(GameConstants.STATE_LOGO);

                }
                return;
            }
            else if (innings.ballsLeft != 0 && MatchScoreboard.wickets < 10 && !skipped)
            {
                // Skip needs a hit on its button; once skipped is set, the next paint takes the
                // over case.
                if (skipButton.containsPoint(x, y) && !skipped)
                {

                    skipped = true;
                }
            }else if (proceedButton.containsPointScaled(x, y, 2.0f, 2.0f))
                {
                    {
                        // Proceed accepts a hit area scaled by 2 in both directions. A pending
                        // start request copies the scoreboard target into GameFlow.maxItems and
                        // clears the request.
                        if (MatchMenuScreen.startRequested)
                        {
                            GameFlow.maxItems = innings.target;
                            MatchMenuScreen.startRequested = false;
                        }
                        GameFlow.switchScreen(GameConstants.STATE_SCORE);
                    }
                }

            }

    public final void pointerReleased(int keyCode, int x, int y)
    {
    }

    public final void goBack()
    {
    }

    public final void onKeyRepeated(int keyCode)
    {
    }

    public final void onPause()
    {
        // Errors from the music player are printed and swallowed, so the lifecycle call carries
        // on.
        try
        {
            if (MainMenuScreen.menuMusic != null && GameFlow.musicEnabled)
            {
                MainMenuScreen.menuMusic.pause();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public final void hideNotify()
    {
        try
        {
            // Resumes the menu music under the same conditions that onPause pauses it.
            if (MainMenuScreen.menuMusic != null && GameFlow.musicEnabled)
            {
                MainMenuScreen.menuMusic.resume();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public final void release()
    {
        // The shared menu music is stopped and released, and its static field is cleared, so other
        // screens see no player.
        if (MainMenuScreen.menuMusic != null)
        {
            MainMenuScreen.menuMusic.stop();
            MainMenuScreen.menuMusic.release();
            MainMenuScreen.menuMusic = null;
        }

        // Match state is reset only when no toss is pending.
        if (!CoinTossScreen.tossPending)
        {
            Score.resetMatchState();

        }
        secondInnings = true;

        backgroundImage = null;
        proceedImage = null;
        skipImage = null;
        skipButton = null;
        proceedButton = null;
        innings = null;
        // Reset so that the next instance starts with skip available.
        skipped = false;
        // The scoreboard's last ball animation goes with it; the match waits on this flag.
        OutAnimation.isPlaying = false;
    }
}
