package game.com.renderedideas.platform;

import java.util.Hashtable;

/**
 * Keeps the bytes of each sound once read, so a sound that is played again is not read again.
 */
public final class SoundManager {

    private static final Hashtable sounds = new Hashtable();

    /**
     * The WAV bytes of the sound at path (with or without a leading "/"; a path with no extension
     * is a WAV), or null when it is missing.
     */
    public static synchronized byte[] loadSound(String path) {
        // Different spellings of one path share a single cache entry: "hit", "/hit" and "/hit.wav"
        // all become "/hit.wav".
        if (!path.startsWith("/")) {
            path = "/" + path;
        }
        // The search for a dot starts at the last "/", so a dot in a folder name does not count:
        // "/a.b/hit" becomes "/a.b/hit.wav".
        if (path.indexOf('.', path.lastIndexOf('/')) == -1) {
            path = path + ".wav";
        }
        byte[] data = (byte[]) sounds.get(path);
        if (data == null) {
            data = ResourceLoader.readBytes(path);
            // A missing sound is not cached, so each call tries to read it again.
            if (data != null) {
                sounds.put(path, data);
            }
        }
        return data;
    }
}
