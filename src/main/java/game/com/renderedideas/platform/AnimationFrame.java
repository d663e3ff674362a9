package game.com.renderedideas.platform;

/**
 * One frame of an animation: its image and size.
 */
public class AnimationFrame {

    public GameImage image;
    public int width;
    public int height;

    /**
     * Width and height are read once here; an empty image gives 0 by 0.
     */
    public AnimationFrame(GameImage image) {
        this.image = image;
        this.width = image.getWidth();
        this.height = image.getHeight();
    }
}
