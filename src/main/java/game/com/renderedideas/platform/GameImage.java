package game.com.renderedideas.platform;

import game.Color;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * An image of the game. Paths are relative to the resources; a path with no extension is a PNG.
 * An image that failed to load, or was released, has no size and draws nothing.
 */
public class GameImage {

    public Image image;

    public GameImage(String path) {
        int slash = path.lastIndexOf('/');
        // The dot is looked for only after the last slash, so "ui/a.b/logo" still becomes
        // "ui/a.b/logo.png".
        if (path.indexOf('.', slash + 1) == -1) {
            path = path + ".png";
        }
        byte[] data = ResourceLoader.readBytes(path);
        if (data != null) {
            try {
                // A resource that cannot be decoded leaves image null, which the size and draw
                // methods treat as empty.
                image = Image.createImage(data, 0, data.length);
            } catch (Exception e) {
                Log.print("Cannot decode " + path + ": " + e);
            }
        }
    }

    public GameImage(Image image) {
        this.image = image;
    }

    public int getWidth() {
        return image == null ? 0 : image.getWidth();
    }

    public int getHeight() {
        return image == null ? 0 : image.getHeight();
    }

    public int width() {
        return getWidth();
    }

    public int height() {
        return getHeight();
    }

    /**
     * After release the image has size 0 and draws nothing.
     */
    public void release() {
        image = null;
    }

    /**
     * Draws the image with its top-left corner at (x, y).
     */
    public static void draw(Graphics g, GameImage img, int x, int y) {
        if (img != null && img.image != null) {
            g.drawImage(img.image, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    public static void drawImage(Graphics g, GameImage img, int x, int y) {
        draw(g, img, x, y);
    }

    public static void draw(Graphics g, AnimationFrame frame, int x, int y) {
        draw(g, frame.image, x, y);
    }

    public static void drawImage(Graphics g, AnimationFrame frame, int x, int y) {
        draw(g, frame.image, x, y);
    }

    public static void drawFrame(Graphics g, AnimationFrame frame, int x, int y) {
        draw(g, frame.image, x, y);
    }

    /**
     * Draws the frame mirrored left to right when mirror is set.
     */
    public static void drawFrame(Graphics g, AnimationFrame frame, int x, int y, boolean mirror) {
        drawImageTransformed(g, frame.image, x, y, mirror, 1);
    }

    /**
     * Draws the image mirrored left to right when mirror is set, scale times its size.
     */
    public static void drawImageTransformed(Graphics g, GameImage img, int x, int y, boolean mirror, int scale) {
        if (img == null || img.image == null) {
            return;
        }
        Image source = img.image;
        // A scaled copy is built on every draw; a scale of 1 draws the source as it is.
        if (scale != 1) {
            source = scaled(source, scale);
        }
        g.drawRegion(source, 0, 0, source.getWidth(), source.getHeight(),
                mirror ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Nearest-neighbour scaling, scale 1 or more: each source pixel becomes a scale-by-scale
     * block. With scale 2, target pixel (3, 5) reads source (1, 2).
     */
    private static Image scaled(Image source, int scale) {
        int w = source.getWidth(), h = source.getHeight();
        int[] from = new int[w * h];
        source.getRGB(from, 0, w, 0, 0, w, h);
        int[] to = new int[w * scale * h * scale];
        for (int y = 0; y < h * scale; y++) {
            for (int x = 0; x < w * scale; x++) {
                to[y * w * scale + x] = from[(y / scale) * w + x / scale];
            }
        }
        return Image.createRGBImage(to, w * scale, h * scale, true);
    }

    public static void fillRect(Graphics g, int x, int y, int w, int h, int r, int gr, int b) {
        g.setColor(r, gr, b);
        g.fillRect(x, y, w, h);
    }

    public static GameImage subImage(GameImage src, int x, int y, int w, int h) {
        if (src.image == null) {
            // With no source image the part is empty too, so a missing sheet still gives frames.
            return new GameImage((Image) null);
        }
        return new GameImage(Image.createImage(src.image, x, y, w, h, Sprite.TRANS_NONE));
    }

    /**
     * A copy coloured with the colour: each pixel's red, green and blue are multiplied by the
     * colour's, so white parts take the colour and dark parts stay dark.
     */
    public static GameImage tint(GameImage src, Color color) {
        if (src.image == null) {
            // A source with no image is returned itself, not a copy.
            return src;
        }
        int w = src.image.getWidth(), h = src.image.getHeight();
        int[] rgb = new int[w * h];
        src.image.getRGB(rgb, 0, w, 0, 0, w, h);
        for (int i = 0; i < rgb.length; i++) {
            int p = rgb[i];
            // Alpha is kept; each channel is scaled by the colour's channel over 255. Red 200
            // tinted with 128 gives 200 * 128 / 255 = 100.
            rgb[i] = (p & 0xff000000)
                    | (((p >> 16) & 0xff) * color.red / 255) << 16
                    | (((p >> 8) & 0xff) * color.green / 255) << 8
                    | ((p & 0xff) * color.blue / 255);
        }
        return new GameImage(Image.createRGBImage(rgb, w, h, true));
    }
}
