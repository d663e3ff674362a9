package game.com.renderedideas.platform;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the game's resources. The game names them relative to the root of the resources, so a
 * leading "/" is added where it is missing.
 */
public final class ResourceLoader {

    /**
     * The whole resource as bytes, or null when it does not exist.
     */
    public static byte[] readBytes(String path) {
        // Class-relative names resolve against this class's package, so the leading slash keeps
        // the path at the root.
        InputStream in = ResourceLoader.class.getResourceAsStream(path.startsWith("/") ? path : "/" + path);
        if (in == null) {
            Log.print("Missing resource " + path);
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Read in 1 KB chunks, as the stream length is not known ahead.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } catch (IOException e) {
            Log.print("Cannot read " + path + ": " + e);
            return null;
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Unlike readBytes, a missing resource throws here, so callers such as Animation.load can
     * catch it.
     */
    public static String loadText(String path) throws IOException {
        byte[] data = readBytes(path);
        if (data == null) {
            throw new IOException("Missing resource " + path);
        }
        return new String(data, "UTF-8");
    }

    /**
     * The frames of an animation; see Animation.load.
     */
    public static AnimationFrame[] load(String basePath) {
        return Animation.load(basePath);
    }
}
