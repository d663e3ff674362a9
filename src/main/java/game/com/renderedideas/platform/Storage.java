package game.com.renderedideas.platform;

import game.PreferenceStore;

/**
 * The game's settings and records: String values by key in one RMS record store, written at
 * once. get/put, load/save and read/write are the three spellings the game uses for the same
 * store.
 */
public final class Storage {

    public static final String STORE_NAME = "gameData";

    private static PreferenceStore store;

    /**
     * This is not synchronized itself; it is only called from the synchronized get and put.
     */
    private static PreferenceStore store() {
        if (store == null) {
            store = new PreferenceStore(STORE_NAME);
        }
        return store;
    }

    /**
     * Answers null for a key that was never stored.
     */
    public static synchronized String get(String key) {
        Object value = store().get(key);
        // The stored value may be any object, so its text is what is answered.
        return value == null ? null : value.toString();
    }

    public static synchronized void put(String key, String value) {
        store().put(key, value);
        // Every put writes the whole store at once, so several puts in a row each write it again.
        store().save();
    }

    public static String load(String key) {
        return get(key);
    }

    public static void save(String key, String value) {
        put(key, value);
    }

    public static String read(String key) {
        return get(key);
    }

    public static void write(String key, String value) {
        put(key, value);
    }
}
