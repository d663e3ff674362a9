/*
 * Static holder for shared UI images, animation frame arrays and buttons, loaded and cleared in
 * groups. loadSwipe and releaseSwipeAssets cover the control-selection images and buttons,
 * loadPauseMenu and releasePauseMenu the pause overlay. Every field starts null, so a group must
 * be loaded before its fields are read. The frame arrays such as ballShadow are not assigned
 * anywhere in this class.
 */
package game;

import game.com.renderedideas.platform.AnimationFrame;
import game.com.renderedideas.platform.GameImage;

/**
 * Responsible for loading and managing UI images and buttons
 */
public final class MenuAssets {
    
    /**
     * Frame sets read by other objects; BallView, for one, builds its animation from ballShadow.
     */
    public static AnimationFrame[] ballFrames;
    public static AnimationFrame[] ballFramesReversed;
    public static AnimationFrame[] ballShadow;
    public static AnimationFrame[] batsmanIdle;
    public static AnimationFrame[] batsmanStraightShot;
    public static AnimationFrame[] batsmanOffShot;
    public static AnimationFrame[] batsmanLegShot;
    public static AnimationFrame[] batsmanBackShot;
    public static AnimationFrame[] batsmanStraightLoftShot;
    public static AnimationFrame[] batsmanOffShotAlt, batsmanLegLoftShot, batsmanBackShotAlt, batsmanDefend, bowler, fielderRunStraight, fielderRunUpward, fielderRunDownwards, fielderThrow, fielderStand, fielderStandReverse, stump, umpire, specialFielder, wicketKeeper, runner;
    public static GameImage fontImage;
    public static GameImage iconImage;
    private static GameImage quitImage;
    public static Button playButton;
    public static Button swipeButton;
    public static Button buttonsButton;
    private static GameImage resumeImage;
    public static GameImage overlayBackground;
    public static GameImage targetImage;
    public static Button resumeButton;
    private static GameImage soundOnImage;
    private static GameImage soundOffImage;
    /**
     * Used only inside loadPauseMenu to place the sound and setting buttons.
     */
    private static Vector2 soundPosition;
    private static GameImage settingImage;
    private static Vector2 settingPosition;
    public static Button soundOnButton;
    public static Button soundOffButton;
    public static Button settingButton;
    public static GameImage indicatorImage;
    public static GameImage fieldImage;
    public static GameImage headerSmallImage;
    public static GameImage swipeImage;
    public static GameImage buttonsImage;
    
    
    /**
     * Clears fieldImage and headerSmallImage; a fieldImage loaded by loadSwipe is dropped by
     * either this or releaseSwipeAssets.
     */
    public static void  releaseSwipe(){
        fieldImage = null;
        headerSmallImage = null;
    }
    
    /**
     * Both control buttons sit on the vertical centre line, swipe at 73% of screen width and
     * buttons at 28%.
     */
    public static void loadSwipe() {
        fieldImage = new GameImage("field.png");
        swipeImage = new GameImage("controlSelection/swipe.png");
        buttonsImage = new GameImage("controlSelection/buttons.png");
        swipeButton = new Button((int)(GameCore.screenWidth * 0.73f), GameCore.screenHeight / 2, swipeImage);
        buttonsButton = new Button((int)(GameCore.screenWidth * 0.28f), GameCore.screenHeight / 2, buttonsImage);
    }
    
     /**
      * Drops the images loadSwipe loaded; swipeButton and buttonsButton keep their references.
      */
     public static void releaseSwipeAssets(){
        fieldImage = null;
        swipeImage = null;
        buttonsImage = null;
    }

    public static void loadPanel() {
        // Loaded on its own or as the first step of loadPauseMenu.
        overlayBackground = new GameImage("menu/panels/grayPanel" + ".png");
    }
    
    public static void loadPauseMenu() {
        // Positions are set before the Buttons that read them are created; on a 240-wide screen
        // the sound and setting buttons both get x = 204, at 20% and 35% of screen height.
        loadPanel();
        soundPosition = new Vector2();
        resumeImage = new GameImage("menu/buttons/pause/resume" + ".png");
        settingPosition = new Vector2();
        settingPosition.x = GameCore.screenWidth * 0.85f;
        settingPosition.y = GameCore.screenHeight * 0.35f;
        resumeButton = new Button(GameCore.screenWidth / 2, (int) (GameCore.screenHeight * 0.5f), resumeImage);
        quitImage = new GameImage("menu/buttons/quit" + ".png");
        // playButton is built from the quit image and sits at 70% of screen height, below resume
        // at 50%.
        playButton = new Button(GameCore.screenWidth / 2, (int) (GameCore.screenHeight * 0.7f), quitImage);
        soundPosition.x = GameCore.screenWidth * 0.85f;
        soundPosition.y = GameCore.screenHeight * 0.2f;
        soundOnImage = new GameImage("menu/buttons/pause/soundOn" + ".png");
        soundOffImage = new GameImage("menu/buttons/pause/soundOff" + ".png");
        settingImage = new GameImage("menu/buttons/pause/setting" + ".png");
        settingButton = new Button((int) settingPosition.x, (int) settingPosition.y, settingImage);
        // soundOnButton and soundOffButton share one position, so the same spot holds either one.
        soundOnButton = new Button((int) soundPosition.x, (int) soundPosition.y, soundOnImage);
        soundOffButton = new Button((int) soundPosition.x, (int) soundPosition.y, soundOffImage);
    }
    
    public static void releasePauseMenu() {
        // Clears the overlay and pause images plus playButton and resumeButton; the sound and
        // setting buttons keep their references.
        overlayBackground = null;
        quitImage = null;
        resumeImage = null;
        playButton = null;
        resumeButton = null;
        soundOnImage = null;
        soundOffImage = null;
        settingImage = null;
    }

	public MenuAssets() {
	}
	
	
}
