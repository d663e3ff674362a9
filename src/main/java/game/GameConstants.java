/*
 * Shared constants: screen-state ids 201–212, used with GameFlow.switchScreen, and two parallel
 * 14-entry team tables. It also provides boxed Integer keys and two helpers that copy a team
 * colour into GameFlow's button fields.
 */
package game;

public final class GameConstants
{
    public static int STATE_LOGO    = 201;
    public static int STATE_MENU    = 202;
    public static int STATE_GAME    = 203;
    public static int STATE_PAUSE   = 204;
    public static int STATE_OVER    = 205;
    public static int STATE_OPTIONS = 206;
    public static int STATE_HELP    = 207;
    public static int STATE_SCORE   = 208;
    public static int STATE_LOAD    = 209;
    public static int STATE_SAVE    = 210;
    public static int STATE_CREDITS = 211;
    public static int STATE_EXIT    = 212;
    
    /**
     * Index i here and in TEAM_NAMES describe the same team, so both arrays must keep the same
     * order and length.
     */
    public static final Color[] TEAM_COLORS = new Color[] {
        new Color(111, 173, 230, 255),
        new Color(255, 208, 56, 255),
        new Color(9, 86, 76, 255),
        new Color(192, 247, 103, 255),
        new Color(94, 118, 182, 255),
        new Color(22, 30, 49, 255),
        new Color(0, 84, 133, 255),
        new Color(163, 21, 37, 255),
        new Color(97, 211, 124, 255),
        new Color(215, 37, 33, 255),
        new Color(255, 48, 96, 255),
        new Color(14, 199, 157, 255),
        new Color(255, 132, 124, 255),
        new Color(255, 255, 45, 255)
    };
    
    public static final String[] TEAM_NAMES = new String[] {
        "INDIA", "AUSTRALIA", "SOUTH AFRICA", "PAKISTAN", "ENGLAND", "NEW ZEALAND", "SRILANKA", "WEST INDIES",
        "BANGLADESH", "ZIMBABWE", "INDONESIA", "MEXICO", "TURKEY", "BRAZIL"
    };
    
    /**
     * Boxed so they can serve as object keys; COLOR_INDEX_TERTIARY is passed to
     * TimerRegistry.startTimer when a wicket is counted.
     */
    public static final Integer COLOR_INDEX_PRIMARY   = new Integer(100);
    public static final Integer SOUND_CHEER           = new Integer(101);
    public static final Integer COLOR_INDEX_TERTIARY  = new Integer(102);
    
    /**
     * Uses GameFlow.selectedItem as a direct team index; values outside 0–13 throw
     * ArrayIndexOutOfBoundsException.
     */
    public static void applyPrimaryColor() {
        GameFlow.leftButton = TEAM_COLORS[GameFlow.selectedItem];
    }
    
    /**
     * Same indexing as above, but driven by GameFlow.focusIndex and writing rightButton.
     */
    public static void applySecondaryColor() {
        GameFlow.rightButton = TEAM_COLORS[GameFlow.focusIndex];
    }
}
