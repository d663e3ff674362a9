/*
 * Builds a ranking of the teams in GameConstants.TEAM_NAMES. sortFontTable copies the names, reads
 * two counters per team from StatusStorage, sorts every parallel array together by the first
 * counter, then gives the upper half of the ranking tier 2 and the rest tier 1. Results live in
 * shared static arrays, so the method must be rerun after the stored counters change.
 */
package game;

public final class FontTable {

    public static int[] teamIndices = new int[GameConstants.TEAM_NAMES.length];
    public static int[] firstCounters = new int[GameConstants.TEAM_NAMES.length];
    public static int[] secondCounters = new int[GameConstants.TEAM_NAMES.length];
    public static int[] tiers = new int[GameConstants.TEAM_NAMES.length];
    public static String[] teamNames;
    
    public static void sortFontTable() {
        FontTable.teamNames = new String[GameConstants.TEAM_NAMES.length];
        for (int i = 0; i < GameConstants.TEAM_NAMES.length; ++i) {
            FontTable.teamNames[i] = GameConstants.TEAM_NAMES[i];
            // teamIndices starts as the identity and, after sorting, maps each ranked position
            // back to the team's original index.
            FontTable.teamIndices[i] = i;
        }
        for (int i = 0; i < GameConstants.TEAM_NAMES.length; ++i) {
            FontTable.firstCounters[i] = StatusStorage.getFirstCounter(i);
            FontTable.secondCounters[i] = StatusStorage.getSecondCounter(i);
        }
        // Sort descending by the first counter, keeping all parallel arrays aligned
        for (int i = 0; i < GameConstants.TEAM_NAMES.length - 1; ++i) {
            // Each pass compares slot i with every later slot and swaps on a strictly larger
            // counter; for example, [3,5,4] becomes [5,3,4] and then [5,4,3].
            for (int j = i; j < GameConstants.TEAM_NAMES.length; ++j) {
                if (FontTable.firstCounters[i] < FontTable.firstCounters[j]) {
                    final String s = FontTable.teamNames[i];
                    FontTable.teamNames[i] = FontTable.teamNames[j];
                    FontTable.teamNames[j] = s;
                    final int n = FontTable.firstCounters[i];
                    FontTable.firstCounters[i] = FontTable.firstCounters[j];
                    FontTable.firstCounters[j] = n;
                    final int n2 = FontTable.secondCounters[i];
                    FontTable.secondCounters[i] = FontTable.secondCounters[j];
                    FontTable.secondCounters[j] = n2;
                    final int n3 = FontTable.teamIndices[i];
                    FontTable.teamIndices[i] = FontTable.teamIndices[j];
                    FontTable.teamIndices[j] = n3;
                }
            }
        }
        for (int i = 0; i < GameConstants.TEAM_NAMES.length; ++i) {
            // With an odd count, such as 5 teams, length/2 is 2, so only two teams get tier 2.
            if (i < GameConstants.TEAM_NAMES.length / 2) {
                FontTable.tiers[i] = 2;
            }
            else {
                FontTable.tiers[i] = 1;
            }
        }
    }
}
