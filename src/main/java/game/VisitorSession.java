/*
 * Keeps a visitor's identity and visit counters in a PreferenceStore named after the base name
 * with "_v11" added. The constructor reloads the six stored values when the store holds anything;
 * otherwise it draws a random user id, sets every timestamp to the current time in whole seconds
 * and saves. markRequest() refreshes the last request time. startNewVisit() starts a new visit
 * only when isSessionExpired() finds 1800 or more seconds since the last request, and both methods
 * write every value back through save().
 */
package game;

import java.util.Random;

public class VisitorSession {
    private String storageName;

    private String baseName;
    private int baseNameHash;
    private int userId;
    private long firstVisitTimestamp;
    private long lastVisitTimestamp;
    private long currentVisitTimestamp;
    private int visitNumber;
    private long lastRequestTimestamp;


    VisitorSession(String _baseName) {
        baseName = _baseName;
        baseNameHash = _baseName.hashCode();
        storageName = baseName + "_v11";

        // try to load the data from prefs
        PreferenceStore pf = new PreferenceStore(storageName);
        // Any stored entry counts as saved data; the six keys are then read with no further
        // checks.
        if (pf.size() > 0) {
            userId = pf.getInt("userId");
            firstVisitTimestamp = pf.getLong("firstVisitTimestamp");
            lastVisitTimestamp = pf.getLong("lastVisitTimestamp");
            currentVisitTimestamp = pf.getLong("currentVisitTimestamp");
            visitNumber = pf.getInt("visitNumber");
            lastRequestTimestamp = pf.getLong("lastRequestTimestamp");

            return;
        }

        // Seeded with the clock; three values are drawn and discarded before the id is taken.
        Random rng = new Random(System.currentTimeMillis());
        rng.nextInt();
        rng.nextInt();
        rng.nextInt();
        userId = Math.abs(rng.nextInt());     // just to get rid of negative numbers

        // A new visitor starts with first, last, current and last-request times all equal, in
        // seconds since the epoch.
        currentVisitTimestamp = System.currentTimeMillis() / 1000;
        firstVisitTimestamp = currentVisitTimestamp;
        lastVisitTimestamp = currentVisitTimestamp;
        lastRequestTimestamp = currentVisitTimestamp;
        visitNumber = 1;


        // persist the newly created values to preferences
        this.save();
    }


    void markRequest() {
        lastRequestTimestamp = System.currentTimeMillis() / 1000;
        save();
    }

    void startNewVisit() {
        // Example: last request at 1000 s and now at 2900 s gives age 1900, so visitNumber rises
        // by one, lastVisit takes the old current time, and current and lastRequest become 2900.
        if (isSessionExpired()) {
            //  since the last reques was after the session age, we'll start off a new visit
            visitNumber += 1;
            lastVisitTimestamp = currentVisitTimestamp;
            currentVisitTimestamp = System.currentTimeMillis() / 1000;
            lastRequestTimestamp = currentVisitTimestamp;
            save();
        }
    }

    boolean isSessionExpired() {
        // assume we are dealing with a session that lasts 30 minutes i.e. 30 * 60 seconds
        long sessionAge = (System.currentTimeMillis() / 1000 - lastRequestTimestamp);
        // The bound is inclusive: exactly 1800 seconds since the last request already counts as
        // expired.
        if (sessionAge >= 1800) {
            return true;
        }

        return false;
    }

    String getBaseName() {
        return baseName;
    }

    int getBaseNameHash() {
        return baseNameHash;
    }

    public int getUserId() {
        return userId;
    }

    long getFirstVisitTimestamp() {
        return firstVisitTimestamp;
    }

    long getLastVisitTimestamp() {
        return lastVisitTimestamp;
    }

    long getCurrentVisitTimestamp() {
        return currentVisitTimestamp;
    }

    int getVisitNumber() {
        return visitNumber;
    }

    /**
     * Opens a fresh store and rewrites all six values on every call, not just the ones that
     * changed.
     */
    private void save() {
        PreferenceStore pf = new PreferenceStore(storageName);
        pf.putInt("userId", userId);
        pf.putLong("firstVisitTimestamp", firstVisitTimestamp);
        pf.putLong("lastVisitTimestamp", lastVisitTimestamp);
        pf.putLong("currentVisitTimestamp", currentVisitTimestamp);
        pf.putInt("visitNumber", visitNumber);
        pf.putLong("lastRequestTimestamp", lastRequestTimestamp);

        pf.save();
    }

    /**
     * True for null, empty or whitespace-only strings.
     */
    public static boolean isBlank(String s) {
        return (s == null || s.trim().length() == 0);
    }

    private VisitorSession() {

    }
}
