package game.com.renderedideas.platform;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Loads animation strips (see Animation.load) and makes mirrored copies.
 */
public final class FrameLoader {

    /**
     * load and loadFrames are the same call under two names.
     */
    public static AnimationFrame[] load(String basePath) {
        return Animation.load(basePath);
    }

    public static AnimationFrame[] loadFrames(String basePath) {
        return Animation.load(basePath);
    }

    /**
     * New frames, each the horizontal mirror of the one given; the given frames stay as they are.
     */
    public static AnimationFrame[] mirror(AnimationFrame[] frames) {
        AnimationFrame[] mirrored = new AnimationFrame[frames.length];
        for (int i = 0; i < frames.length; i++) {
            Image image = frames[i].image.image;
            // A frame with no image gets a mirrored frame with no image, size 0 by 0, rather than
            // failing.
            mirrored[i] = new AnimationFrame(new GameImage(image == null ? null
                    : Image.createImage(image, 0, 0, image.getWidth(), image.getHeight(), Sprite.TRANS_MIRROR)));
        }
        return mirrored;
    }
}
