package game.com.renderedideas.platform;

/**
 * A frame of an animation strip. A strip is one PNG, base + ".png", described by base +
 * ".sprites": one line per frame, in playing order, in the sprite format the fonts use:
 * {@code <spr name="0" x="0" y="0" w="20" h="30"/>}. The first line is a header.
 */
public class Animation extends AnimationFrame {

    public Animation(GameImage image) {
        super(image);
    }

    /**
     * The frames of the strip at basePath (relative, no extension); none when it is missing.
     */
    public static Animation[] load(String basePath) {
        String text;
        try {
            text = ResourceLoader.loadText(basePath + ".sprites");
        } catch (Exception e) {
            Log.print("Animation " + basePath + ": " + e);
            return new Animation[0];
        }
        // If the PNG is missing, subImage gives each frame an empty image, so the frames still
        // exist with size 0.
        GameImage sheet = new GameImage(basePath + ".png");
        int count = 0;
        // The first pass counts the tags to size the array; each search starts one character past
        // the last tag found.
        for (int i = text.indexOf("<spr"); i != -1; i = text.indexOf("<spr", i + 1)) {
            count++;
        }
        Animation[] frames = new Animation[count];
        int at = 0;
        for (int n = 0; n < count; n++) {
            // Attributes are searched from just past this tag, so each frame reads its own x, y, w
            // and h when the tag holds all four.
            at = text.indexOf("<spr", at) + 4;
            frames[n] = new Animation(GameImage.subImage(sheet, attribute(text, " x=\"", at),
                    attribute(text, " y=\"", at), attribute(text, " w=\"", at), attribute(text, " h=\"", at)));
        }
        return frames;
    }

    private static int attribute(String text, String name, int from) {
        // The value runs from just after the opening quote to the next quote; a non-number throws
        // NumberFormatException.
        int start = text.indexOf(name, from) + name.length();
        return Integer.parseInt(text.substring(start, text.indexOf('"', start)));
    }
}
