/*
 * Draws and hit-tests the on-screen controls and the score overlay for the batting view. The
 * static state picks which control set paint draws and which taps handlePress accepts; the
 * setState methods write it. A press writes shared Input flags that paint then reads to swap in
 * pressed images. The constructor fixes the layout from screen-size fractions and image sizes,
 * while paintHud draws the score, overs and bowler-to-batsman panels from Score, GameFlow and
 * player state. release nulls the images, so painting and hit-testing belong before it.
 */
package game;

import game.com.renderedideas.platform.GameImage;
import game.com.renderedideas.platform.GameMIDlet;
import game.com.renderedideas.platform.Log;

import javax.microedition.lcdui.Graphics;

public final class HudControls
{
    /**
     * Each control has a normal image and a pressed image, each with its own top-left position, so
     * pressed art of a different size stays centred on the same point.
     */
    private GameImage   leftImage;

    private Vector2     leftPos;

    private GameImage  leftPressImage;

    private Vector2     leftPressPos;

    private GameImage   rightImage;

    private Vector2     rightPos;

    private GameImage  rightPressImage;

    private Vector2     rightPressPos;

    private GameImage   upImage;

    private Vector2     upPos;

    private GameImage  upPressImage;

    private Vector2     upPressPos;

    private GameImage   downImage;

    private Vector2     downPos;

    private GameImage  downPressImage;

    private Vector2     downPressPos;

    private GameImage   loftImage;

    private Vector2     loftPos;

    private GameImage   loftPressedImage;

    private Vector2     loftPressedPos;

    private GameImage   backImage;

    private Vector2     backPos;

    private GameImage  backPressImage;

    private Vector2     backPressPos;

    private GameImage   runImage;

    private Vector2     runPos;

    private GameImage  runPressImage;

    private Vector2     runPressPos;

    /**
     * The two arrows are drawn only in state 2 and have no pressed variants.
     */
    private GameImage   leftArrowImage;

    private Vector2     leftArrowPos;

    private GameImage   rightArrowImage;

    private Vector2     rightArrowPos;

    // 1 = move, 2 = defend, 3 = run, 4 = back
    public static int state;

    /**
     * Left edge shared by the white and black score panels; their text starts a little further
     * right at hudTextX.
     */
    private static final float hudX = (GameCore.screenWidth * 0.72f);

    private static final float hudTextX = (GameCore.screenWidth * 0.75f);

    /**
     * The white panel sits below the black one near the top; the black is drawn after the white,
     * so it covers any overlap.
     */
    private static int whiteHudY = (int) (GameCore.screenHeight * 0.085f);

    private static int blackHudY = (int) (GameCore.screenHeight * 0.01f);

    /**
     * Row of the extra target panel, drawn only while a target is shown.
     */
    private static int targetY = (int) (GameCore.screenHeight * 0.15f);

    private BitmapFont scoreFont;

    private Vector2 oversTextPos;
    private Vector2 scorePos;

    /**
     * The four direction buttons form a cross around this point, each centred buttonGap away from
     * it. The gap is a fraction of the height while the centre x is a fraction of the width, so on
     * an 800x480 screen the centre is (160, 336) and the gap is 80.
     */
    private static final int buttonCenterX = (int) (GameCore.screenWidth * 0.2f);

    private static final int buttonCenterY = (int) (GameCore.screenHeight * 0.7f);

    private static final int buttonGap = (int) (GameCore.screenHeight * 0.1667f);

    private static final float leftArrowX = (GameCore.screenWidth * 0.4f);

    private static final float rightArrowX = (GameCore.screenWidth * 0.6f);

    private static final float arrowY = (GameCore.screenHeight * 0.2f);

    private static final float leftColumnX = (GameCore.screenWidth * 0.2f);

    private static final float rightColumnX = (GameCore.screenWidth * 0.8f);

    /**
     * Same fraction as rightColumnX, so back lines up under loft: loft is centred at 0.85 of the
     * height and back at 0.9.
     */
    private static final float midColumnX = (GameCore.screenWidth * 0.8f);

    private static final float bottomRowY = (GameCore.screenHeight * 0.85f);

    private static final float lowRowY = (GameCore.screenHeight * 0.9f);

    /**
     * Evaluates to 0, so the subtractions below leave those values unchanged.
     */
    private static int zeroOffset = (int) (GameCore.screenHeight * 0.0f);

    private static final float overTextY = (GameCore.screenHeight * 0.0243f) - zeroOffset;

    private static final float marginA = (GameCore.screenHeight * 0.1f) - zeroOffset;

    private static float marginB = (GameCore.screenHeight * 0.168f) - zeroOffset;

    /**
     * Baseline for the bowler-to-batsman line; its backing panels are drawn scoreOffset higher.
     */
    private  int scoreY = (int) (GameCore.screenHeight * 0.9f);

    private  int scoreOffset = (int) (GameCore.screenHeight * 0.02f);

    private GameImage    whiteHud;

    private GameImage    blackHud;

    /**
     * Counts every call to handlePress, hit or miss, and is only logged.
     */
    public  int tabCounter = 0;

    public HudControls()
    {
                leftImage = new GameImage("gui/left");
        leftPressImage = new GameImage("gui/left-press");
              downImage = new GameImage("gui/down");
         downPressImage = new GameImage("gui/down-press");
                upImage = new GameImage("gui/up");
           upPressImage = new GameImage("gui/up-press");
             rightImage = new GameImage("gui/right");
        rightPressImage = new GameImage("gui/right-press");
        // Touch devices get one set of loft, run and back images and keypad devices another; both
        // sets go into the same fields, so the rest of the class works the same with either.
        if(GameMIDlet.instance.isTouchSupported()){
              loftImage = new GameImage("gui/loft.png");
       loftPressedImage = new GameImage("gui/loft-pressed.png");
               runImage = new GameImage("gui/run.png");
            runPressImage = new GameImage("gui/run-press.png");
               backImage = new GameImage("gui/back.png");
            backPressImage = new GameImage("gui/back-press.png");
        }else{
              loftImage = new GameImage("gui/keyButtons/loft.png");
       loftPressedImage = new GameImage("gui/keyButtons/loft-pressed.png");
               runImage = new GameImage("gui/keyButtons/run.png");
            runPressImage = new GameImage("gui/keyButtons/run-press.png");
               backImage = new GameImage("gui/keyButtons/back.png");
            backPressImage = new GameImage("gui/keyButtons/back-press.png");
        }        
           leftArrowImage = new GameImage("gui/arrow-player-left.png");
          rightArrowImage = new GameImage("gui/arrow-player-right.png");
                whiteHud = new GameImage("gui/whiteHud.png");
                blackHud = new GameImage("gui/blackHud.png");
               scoreFont = new BitmapFont("font/blackScoreFont");

                // Positions are computed only after every image has loaded, because each one
                // centres its image by subtracting half of that image's width and height. With the
                // 800x480 example and a 64-pixel-wide left image, leftPos.x = 160 - 80 - 32 = 48.
                leftPos = new Vector2();
                leftPos.x = buttonCenterX - buttonGap - (leftImage.getWidth() / 2);
                leftPos.y = buttonCenterY - (leftImage.getHeight() / 2);

            leftPressPos = new Vector2();
            leftPressPos.x = buttonCenterX - buttonGap - (leftPressImage.getWidth() / 2);
            leftPressPos.y = buttonCenterY - (leftPressImage.getHeight() / 2);

               rightPos = new Vector2();
               rightPos.x = buttonCenterX + buttonGap - (rightImage.getWidth() / 2);
               rightPos.y = buttonCenterY - (rightImage.getHeight() / 2);

           rightPressPos = new Vector2();
           rightPressPos.x = buttonCenterX + buttonGap - (rightPressImage.getWidth() / 2);
           rightPressPos.y = buttonCenterY - (rightPressImage.getHeight() / 2);

                   upPos = new Vector2();
           upPos.x = buttonCenterX - (upImage.getWidth() / 2);
           // Division binds before subtraction, so this equals the halved-height form used for the
           // other buttons.
           upPos.y = buttonCenterY - buttonGap - (upImage.getHeight()) / 2;

         upPressPos = new Vector2();
         upPressPos.x = buttonCenterX - (upPressImage.getWidth()/2);
         upPressPos.y = buttonCenterY - buttonGap - (upPressImage.getHeight()/2);

               downPos = new Vector2();
               downPos.x = buttonCenterX -  (downImage.getWidth()) / 2;
               downPos.y = buttonCenterY + buttonGap - (downImage.getHeight() / 2);

          downPressPos = new Vector2();
          downPressPos.x = buttonCenterX -  (downPressImage.getWidth() / 2);
          downPressPos.y = buttonCenterY + buttonGap - (downPressImage.getHeight() / 2);

                loftPos = new Vector2();
               loftPos.x = rightColumnX - loftImage.getWidth() / 2;
               loftPos.y = bottomRowY - loftImage.getHeight() / 2;

         loftPressedPos = new Vector2();
         loftPressedPos.x = rightColumnX - loftPressedImage.getWidth() / 2;
         loftPressedPos.y = bottomRowY - loftPressedImage.getHeight() / 2;

               leftArrowPos = new Vector2();
               leftArrowPos.x = leftArrowX - leftArrowImage.getWidth() / 2;
          leftArrowPos.y = arrowY - leftArrowImage.getHeight()/2;

              rightArrowPos = new Vector2();
              rightArrowPos.x = rightArrowX - rightArrowImage.getWidth() / 2;
              rightArrowPos.y = arrowY - rightArrowImage.getHeight()/2;

                   runPos = new Vector2();
                   runPos.x = leftColumnX - runImage.getWidth() /2;
                   runPos.y = lowRowY - runImage.getHeight()/2;

              runPressPos = new Vector2();
              runPressPos.x = leftColumnX - runPressImage.getWidth() /2;
                   runPressPos.y = lowRowY - runPressImage.getHeight()/2;

               backPos = new Vector2();
                   backPos.x = midColumnX - backImage.getWidth() /2;
                   backPos.y = lowRowY - backImage.getHeight()/2;

              backPressPos = new Vector2();
              backPressPos.x = midColumnX - backPressImage.getWidth() /2;
                   backPressPos.y = lowRowY - backPressImage.getHeight()/2;

           // Team score and overs text share hudTextX; the overs line sits marginA down the
           // screen.
           oversTextPos = new Vector2();
           oversTextPos .x = hudTextX;
           oversTextPos .y = overTextY;

           scorePos = new Vector2();
           scorePos.x = hudTextX;
           scorePos.y = marginA;
           
    }

    /**
     * paint, paintHud and the hit tests all read these fields, so calling them after this passes
     * null images on. The positions are kept.
     */
    public final void release()
    {
        leftImage = null;
        leftPressImage = null;
        downImage = null;
        downPressImage = null;
        upImage = null;
        upPressImage = null;
        rightImage = null;
        rightPressImage = null;
        loftImage = null;
        loftPressedImage = null;
        leftArrowImage = null;
        rightArrowImage = null;
        runImage = null;
        runPressImage = null;
        backImage = null;
        backPressImage = null;
        whiteHud = null;
        blackHud = null;
        scoreFont = null;
    }

    /**
     * Draws only the controls for the current state. State 4, and any value without a case, such
     * as the default 0 before any setter runs, draws nothing.
     */
    public final void paint(Graphics g)
    {
        switch (state)
        {
            case 2:
                GameImage.draw(g, leftArrowImage, (int) leftArrowPos.x, (int) leftArrowPos.y);
                GameImage.draw(g, rightArrowImage, (int) rightArrowPos.x, (int) rightArrowPos.y);
                // The hint shows only during the first two completed overs: at overs 1.5 it still
                // shows, and from 2.0 on it is gone. Touch and keypad devices get different
                // wording.
                if (GameMIDlet.instance.isTouchSupported()) 
                {   if (Score.completedOvers < 2) 
                    {
                        MenuText.menuFont.drawText("Tap to Defend", g, (int) (GameCore.screenWidth * 0.5f - (MenuText.menuFont.getStringWidth("Tap to Defend") / 2)), (int) (GameCore.screenHeight * 0.65f));
                    }
                }
                else {
                    if (Score.completedOvers < 2) {
                        MenuText.menuFont.drawText("Press 0 to Defend",g,(int) (GameCore.screenWidth *0.5f - (MenuText.menuFont.getStringWidth("Press 0 to Defend")/2)),(int) (GameCore.screenHeight * 0.65f));
                    }


                }
                paintJumpButton(g);
                break;


            case 1:
                if (GameMIDlet.instance.isTouchSupported())
                {
                    // The direction buttons are drawn only on touch devices with swipe control
                    // off; keypad devices see just the loft button in this state.
                    if(!GameState.swipeControlEnabled) {
                    // Each button shows its pressed image while the matching Input held flag is
                    // set. handlePress clears the keys before setting a single flag.
                    if (!Input.downHeld)
                    {
                        GameImage.draw(g, downImage, (int) downPos.x, (int) downPos.y);
                    }
                    else
                    {
                        GameImage.draw(g, downPressImage, (int) downPressPos.x, (int) downPressPos.y);
                    }

                    if (!Input.upHeld)
                    {
                        GameImage.draw(g, upImage, (int) upPos.x, (int) upPos.y);
                    }
                    else
                    {
                        GameImage.draw(g, upPressImage, (int) upPressPos.x, (int) upPressPos.y);
                    }

                    if (!Input.rightHeld)
                    {
                        GameImage.draw(g, rightImage, (int) rightPos.x, (int) rightPos.y);
                    }
                    else
                    {
                        GameImage.draw(g, rightPressImage, (int) rightPressPos.x, (int) rightPressPos.y);
                    }

                    if (!Input.leftHeld)
                    {
                        GameImage.draw(g, leftImage, (int) leftPos.x, (int) leftPos.y);
                    }
                    else
                    {
                        GameImage.draw(g, leftPressImage, (int) leftPressPos.x, (int) leftPressPos.y);
                    }
                    }
                }

                paintJumpButton(g);
                break;

            case 3:
                // Run and back reflect swingPressed and swingReleased, which handlePress sets one
                // at a time after resetActions.
                if (!Input.swingPressed)
                {
                    GameImage.draw(g, runImage, (int) runPos.x, (int) runPos.y);
                }
                else
                {
                    GameImage.draw(g, runPressImage, (int) runPressPos.x, (int) runPressPos.y);
                }

                if(!Input.swingReleased)
                {
                    GameImage.draw(g, backImage, (int) backPos.x, (int) backPos.y);
                }
                else
                {
                     GameImage.draw(g, backPressImage, (int) backPressPos.x, (int) backPressPos.y);
                }

                break;

            case 4:

                break;

        }


    }

    /**
     * The loft image follows the Input.fireOn toggle that a tap on loft flips in handlePress.
     */
    private void paintJumpButton(Graphics g) {
        if (Input.fireOn == false) {
            GameImage.draw(g, loftImage, (int) loftPos.x, (int) loftPos.y);
        } else {
            GameImage.draw(g, loftPressedImage, (int) loftPressedPos.x, (int) loftPressedPos.y);
        }
    }

    final void paintHud(Graphics g)
    {

        // In game mode 1, while the toss is pending, an extra white panel at targetY carries
        // "target N", where N is GameFlow.maxItems.
        if (GameFlow.gameMode == 1 && CoinTossScreen.tossPending)
        {
             GameImage.draw(g, whiteHud, (int) hudX, targetY);

            scoreFont.drawText("target " + GameFlow.maxItems, g, (int) hudTextX, (int)marginB);
        }
        GameImage.draw(g, whiteHud, (int) hudX, whiteHudY);
        GameImage.draw(g, blackHud, (int) hudX, blackHudY);

        // The team label is the first three characters of the selected team name, so every entry
        // of TEAM_NAMES needs at least three characters or substring throws.
        MenuText.scoreFont.drawText(GameConstants.TEAM_NAMES[GameFlow.selectedItem].substring(0,3) , g, (int)oversTextPos.x, (int)oversTextPos.y);
        // Runs/wickets start after the abbreviation plus four spaces, a width measured with
        // menuFont although the text is drawn with scoreFont.
        MenuText.scoreFont.drawText(Score.runs + "/" + Score.wickets, g, (int)oversTextPos.x + MenuText.menuFont.getStringWidth(GameConstants.TEAM_NAMES[GameFlow.selectedItem].substring(0,3) + "    "), (int)oversTextPos.y);

        // Overs read as completed overs, a dot, then balls this over: 3 overs and 2 balls gives
        // "overs 3.2".
        scoreFont.drawText("overs " + Score.completedOvers + "." + Score.ballsThisOver, g, (int)scorePos.x, (int)scorePos.y);

        if(!MainMenuScreen.isPlayRequested) {

        // The bracketed volume is placed right after the overs text by measuring that same string
        // with scoreFont.
        scoreFont.drawText("[" + GameFlow.volume + "]", g, (int) scorePos.x + scoreFont.getStringWidth("overs " + Score.completedOvers + "." + Score.ballsThisOver), (int) scorePos.y);

        }
        if(!Bowler.isBowling) {

            // Built only while the bowler is not bowling. It reads Bowler.currentBowler and
            // Batsman.currentBatsman, so both must be set by then.
            String s = Bowler.currentBowler.name + " to " + Batsman.currentBatsman.name;

            // Three black panels back the line, all offset by half the menuFont width of s. Two
            // start from 0.3 of the width, shifted right by all and by half of the white panel's
            // width, and one starts from 0.29. All sit scoreOffset above the text, which on
            // 800x480 is y = 432 - 9 = 423.
            GameImage.draw(g, blackHud, (int) (GameCore.screenWidth * 0.3f - (MenuText.menuFont.getStringWidth(s) / 2)) + whiteHud.getWidth(), scoreY - scoreOffset);

            GameImage.draw(g, blackHud, (int) (GameCore.screenWidth * 0.3f - (MenuText.menuFont.getStringWidth(s) / 2)) + (int) (whiteHud.getWidth() * 0.5f), scoreY - scoreOffset);

            GameImage.draw(g, blackHud, (int) (GameCore.screenWidth * 0.29f - (MenuText.menuFont.getStringWidth(s) / 2)), scoreY - scoreOffset);

            MenuText.scoreFont.drawText(s, g, (int) (GameCore.screenWidth * 0.35f - (MenuText.menuFont.getStringWidth(s) / 2)), scoreY);
        }
    }

    /**
     * Tests run in a fixed order: arrows first, then direction buttons, then loft, and each match
     * blocks the later ones. Run and back are tested afterwards on their own.
     */
    public final void handlePress(int x, int y)
    {

        Vector2 touchPos = new Vector2(x,y);
        Log.print("couneter of tab" +tabCounter);
        // isOnArrow already requires state 2, so the inner tests only choose the side, with left
        // winning if both match. Both pass half the frame height of world.animation as the last
        // hitTestRange argument, as isOnArrow does.
        if (isOnArrow(touchPos)) {
              if (MathUtils.hitTestRange(this.leftArrowImage,this.leftArrowPos, touchPos, 0, GameManager.world.animation.getFrameHeight() / 2) && state == 2) {
                     GameManager.world.moveLeft();

                }
                else if (MathUtils.hitTestRange(this.rightArrowImage, this.rightArrowPos, touchPos, 0, GameManager.world.animation.getFrameHeight() / 2) && state == 2)
                {
                     GameManager.world.moveRight();
                }
        } else if (isOnMoveButton(touchPos) && !GameState.swipeControlEnabled && !GameManager.world.isSwinging ) {

                MathUtils.hitTest(loftImage,loftPos, touchPos, 0);
                // Direction taps count only with swipe control off and no swing in progress.
                // Clearing the keys first leaves only the new direction held, which paint shows as
                // pressed. The shot codes are up 4, down 1, left 2 and right 3.
                if (MathUtils.hitTest(this.upImage, this.upPos, touchPos, 0) && state == 1)
                {
                    Input.clearKeys();
                    Input.upHeld = true;
                    GameManager.world.playShot(4);
                }
                else if (MathUtils.hitTest(this.downImage,this.downPos, touchPos, 0) && state == 1)
                {
                    Input.clearKeys();
                    Input.downHeld = true;
                    GameManager.world.playShot(1);
                }
                else if (MathUtils.hitTest(this.leftImage,this.leftPos, touchPos, 0) && state == 1)
                {
                    Input.clearKeys();
                    Input.leftHeld = true;
                    GameManager.world.playShot(2);
                }
                else if (MathUtils.hitTest(this.rightImage, this.rightPos, touchPos, 0) && state == 1)
                {
                    Input.clearKeys();
                    Input.rightHeld = true;
                    GameManager.world.playShot(3);
                }

        } else if(isOnJumpButton(touchPos)) {
            // Each tap flips fireOn, so a second tap turns it off again.
            if (MathUtils.hitTest(loftImage,loftPos, touchPos, 0)){
                Input.fireOn = !Input.fireOn;
            }


        }

        // Run and back are tested whatever the state, gated only by ballInPlay. resetActions runs
        // before one of swingPressed or swingReleased is set.
        if (MathUtils.hitTest(this.runImage,this.runPos, touchPos, 0) && GameState.instance.ballInPlay)
        {
            Input.resetActions();
            Input.swingPressed = true;
        } else if (MathUtils.hitTest(this.backImage, this.backPos, touchPos, 0) && GameState.instance.ballInPlay)
        {
            Input.resetActions();
            Input.swingReleased = true;
        }

        tabCounter++;
    }

    /**
     * A point counts as free unless it lands on a control accepted in the current state: direction
     * buttons in state 1, arrows in state 2, and loft in either. Run and back are not checked, so
     * a tap on them still counts as free.
     */
    public final boolean isFreeArea(int x, int y)
    {
        Vector2 touchPos = new Vector2(x,y);
        if(!isOnMoveButton(touchPos) && !isOnJumpButton(touchPos) && !isOnArrow(touchPos))
            return true;

        return false;
    }

    /**
     * Matches only in states 1 and 2, where loft is drawn.
     */
    private boolean isOnJumpButton(Vector2 touchPos) {
        if (MathUtils.hitTest(this.loftImage,loftPos, touchPos, 0) && (state == 1 || state == 2))
        {
            return true;
        }
        return false;
    }

    /**
     * Only state 1 matches. The swipe and swinging checks are made in handlePress, not here.
     */
    private boolean isOnMoveButton(Vector2 touchPos) {
        if (MathUtils.hitTest(this.upImage, this.upPos, touchPos, 0) && state == 1)
        {
             return true;
        }
        else if (MathUtils.hitTest(this.downImage,this.downPos, touchPos, 0) && state == 1)
        {
              return true;
        }
        else if (MathUtils.hitTest(this.leftImage,this.leftPos, touchPos, 0) && state == 1)
        {
             return true;
        }
        else if (MathUtils.hitTest(this.rightImage, this.rightPos, touchPos, 0) && state == 1)
        {
            return  true;
        }

        return false;
    }

    /**
     * Only state 2 matches. The range argument matches the one in handlePress, so the two tests
     * agree.
     */
    private boolean isOnArrow(Vector2 touchPos) {
        if (MathUtils.hitTestRange(this.leftArrowImage,this.leftArrowPos, touchPos, 0, GameManager.world.animation.getFrameHeight() / 2) &&  state == 2) {

            return true;
        }
        else if (MathUtils.hitTestRange(this.rightArrowImage, this.rightArrowPos, touchPos, 0, GameManager.world.animation.getFrameHeight() / 2) && state == 2)
        {
             return true;
        }
        return false;
    }


    /**
     * These static setters write state; their values match the case labels in paint and the state
     * checks in the hit tests.
     */
    public static void setStateDefend()
    {

        state = 2;
    }

    public static void setStateMove()
    {

        state = 1;
    }
    public static void setStateRun()
    {

        state = 3;
    }
    public static void setStateBack()
    {

        state = 4;
    }
}
