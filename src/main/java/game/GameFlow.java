/*
 * Holds app-wide settings as static fields and owns navigation between screens. init must run
 * first: it loads saved status, shows the splash screen, restores the music and sound switches
 * from storage, prepares the keypad cursor on non-touch devices and loads the click sound that
 * updateSound plays. switchScreen then replaces GameCore.currentCanvas, releasing the old screen
 * before it builds the new one.
 */
package game;

import game.com.renderedideas.platform.GameMIDlet;
import game.com.renderedideas.platform.Sound;
import game.com.renderedideas.platform.Storage;

public final class GameFlow {

    private static Sound sound;
    public static boolean running;
    public static byte gameMode = 1;
    public static int volume = 10;
    public static boolean dimmed;
    public static boolean soundEnabled, musicEnabled;
    public static int selectedItem;
    public static int focusIndex;
    public static int maxItems = 100;
    public static boolean hasMusic;
    public static Color leftButton = GameConstants.TEAM_COLORS[0];
    public static Color rightButton = GameConstants.TEAM_COLORS[1];

    public static void init() {
        StatusStorage.loadStatus();
        running = false;
        try {
            GameCore.currentCanvas = new SplashScreen();
            running = false;
            hasMusic = false;
            soundEnabled = true;
            musicEnabled = true;
            String stored = Storage.get("musicStorageValue");
            // A missing value or "true" turns music on; any other stored string, such as "false",
            // turns it off.
            if ((stored == null) || stored.equals("true")) {
                musicEnabled = true;
            } else {
                musicEnabled = false;
            }
            // to handel sound storage.......
            stored = Storage.get("soundStorageValue");
            if ((stored == null) || stored.equals("true")) {
                soundEnabled = true;
            } else {
                soundEnabled = false;
            }
            Score.overs = 2;
            if (!(GameMIDlet.instance.isTouchSupported())) {
                // The cursor is set up only when touch input is absent, so SelectorCursor stays
                // uninitialised on touch devices.
                SelectorCursor.init();
            }

            // A failure to load the sound is caught here and only logged, and sound then stays
            // null.
            try {
                sound = new Sound(100, "sounds/click.wav", 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void switchScreen(final int screen) {
    	// GameCore.currentCanvas must be non-null on entry, because release is called on it.
    	final GameScreen prevScreen = GameCore.currentCanvas;
        // The old screen is released before the new one is built and currentCanvas is null in
        // between, so an id that matches no branch leaves no current screen.
        GameCore.currentCanvas = null;
        prevScreen.release();
        if (screen == GameConstants.STATE_LOGO) {
        	// Each constant selects the screen built beside it, whatever the constant is called;
        	// for example, STATE_OVER opens CreditsScene.
        	GameCore.currentCanvas = new MainMenuScreen();
        } else if (screen == GameConstants.STATE_MENU) {
        	GameCore.currentCanvas = new GameState();
        } else if (screen == GameConstants.STATE_GAME) {
        	GameCore.currentCanvas = new MatchSettingsScreen();
        } else if (screen == GameConstants.STATE_PAUSE) {
        	GameCore.currentCanvas = new TeamSelectScreen();
        } else if (screen == GameConstants.STATE_OVER) {
        	GameCore.currentCanvas = new CreditsScene();
        } else if (screen == GameConstants.STATE_OPTIONS) {
        	GameCore.currentCanvas = new CoinTossMenu();
        } else if (screen == GameConstants.STATE_HELP) {
        	GameCore.currentCanvas = new InningsScreen();
        } else if (screen == GameConstants.STATE_SCORE) {
        	GameCore.currentCanvas = new BatsmanSelectionScreen();
        } else if (screen == GameConstants.STATE_LOAD) {
        	GameCore.currentCanvas = new MatchSummaryScreen();
        } else if (screen == GameConstants.STATE_SAVE) {
        	GameCore.currentCanvas = new HelpScreen();
        } else if (screen == GameConstants.STATE_CREDITS) {
        	GameCore.currentCanvas = new MatchMenuScreen();
        } else if (screen == GameConstants.STATE_EXIT) {
        	GameCore.currentCanvas = new RecordsScreen();
        }
    }

    static void reduceVolume() {
        // Only sets gameMode and the dimmed flag; volume itself is left unchanged here.
        gameMode = 1;
        dimmed = true;
    }

    static void raiseVolume() {

        volume = 90;
        dimmed = false;
    }

    public static void updateSound() {
        // Relies on init having created sound.
        if (soundEnabled) {
            sound.play();
        }
    }
}
