/*
 * Loads either field.png or pitch.png through the shared loadImage, which also records the image
 * width and zeroes the scroll offset and tick counter.
 */
package game;

import game.com.renderedideas.platform.GameImage;

/**
 * Background image holder.
 */
public final class Field {
   private int tick;
   public int scrollX;
   public GameImage image;
   public int imageWidth;

   public void loadField() {
      this.loadImage("field.png");
   }

   public void loadPitch() {
      this.loadImage("pitch.png");
   }

   private void loadImage(String path) {
      this.image = new GameImage(path);
      this.imageWidth = this.image.getWidth();
      this.scrollX = 0;
      this.tick = 0;
   }
}
