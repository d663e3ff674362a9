/*
 * Scans the game's main source files for resource paths written as literals in loader calls and in
 * sound strings. Each path is loaded through the game's own loaders on the started phone, and
 * every path that fails is collected in missing. The test passes only when at least one path was
 * found and none failed.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.com.renderedideas.platform.AnimationFrame;
import game.com.renderedideas.platform.FrameLoader;
import game.com.renderedideas.platform.GameImage;
import game.com.renderedideas.platform.SoundManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Every resource path the game's sources name loads through the game's own loaders.
 */
public class ResourcesTest {

    /** A loader call with a literal path (two literals joined by + count as one), or a sound path. */
    private static final Pattern NAMED = Pattern.compile("(new GameImage|loadImage|new BitmapFont|"
            + "Animation\\.load|FrameLoader\\.loadFrames|FrameLoader\\.load|ResourceLoader\\.load)"
            + "\\(\\s*\"([^\"]*)\"(?:\\s*\\+\\s*\"([^\"]*)\")?\\s*\\)|\"(/?sounds/[^\"]*)\"");

    /**
     * A TreeSet keeps the failed paths sorted and unique, so the final assertEquals lists them in
     * order.
     */
    private final Set<String> missing = new TreeSet<String>();

    @BeforeClass
    public static void startPhone() {
        Phone.start();
    }

    @Test
    public void everyResourceTheGameNamesLoads() throws Exception {
        int named = 0;
        // Reads only the files directly in this directory, relative to the working directory,
        // without descending into subpackages.
        for (File file : new File("src/main/java/game").listFiles()) {
            if (!file.getName().endsWith(".java")) {
                continue;
            }
            Matcher m = NAMED.matcher(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
            while (m.find()) {
                named++;
                // Group 4 is set only by the sound alternative; the loader alternative fills
                // groups 1 to 3 instead.
                if (m.group(4) != null) {
                    check(SoundManager.loadSound(m.group(4)) != null, m.group(4));
                } else {
                    // Group 3 holds the second literal of a joined pair, so loadImage("a/" +
                    // "b.png") gives the path a/b.png.
                    load(m.group(1), m.group(3) == null ? m.group(2) : m.group(2) + m.group(3));
                }
            }
        }
        // HelpScreen builds its page names: "help/" + n + ".png" and "help/keyPad" + n + ".png", n = 1, 2.
        for (int n = 1; n <= 2; n++) {
            load("new GameImage", "help/" + n + ".png");
            load("new GameImage", "help/keyPad" + n + ".png");
        }
        // Guards against a scan that found nothing, which would otherwise pass with an empty
        // missing set.
        assertTrue(named > 0);
        assertEquals(new TreeSet<String>(), missing);
    }

    private void load(String loader, String path) {
        // The loader name picks the check. Images need a positive width and fonts a positive line
        // height. Every other loader goes through FrameLoader.loadFrames and needs at least one
        // frame with a positive width.
        if (loader.endsWith("GameImage") || loader.equals("loadImage")) {
            check(new GameImage(path).getWidth() > 0, path);
        } else if (loader.endsWith("BitmapFont")) {
            try {
                check(new BitmapFont(path).getLineHeight() > 0, path);
            } catch (RuntimeException noGlyphS) {
                check(false, path);
            }
        } else {
            AnimationFrame[] frames = FrameLoader.loadFrames(path);
            check(frames.length > 0 && frames[0].width > 0, path);
        }
    }

    private void check(boolean loaded, String path) {
        if (!loaded) {
            missing.add(path);
        }
    }
}
