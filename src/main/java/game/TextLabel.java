package game;

import javax.microedition.lcdui.Graphics;

public final class TextLabel extends PositionedObject {
   private String text;
   private static BitmapFont font;
   private static int lineSpacing;

   public TextLabel(String text) {
      this.text = text.toUpperCase();
   }

   /**
    * Sets x to the value and height one line height plus spacing below it.
    */
   public void layout(float value) {
      this.x = value;
      this.height = this.x + (float)(font.getLineHeight() + lineSpacing);
   }

   final void paint(Graphics g) {
      int left = GameCore.screenWidth / 2 - font.getStringWidth(this.text) / 2;
      // Text is centred horizontally and drawn at the stored x used as vertical position.
      font.drawText(this.text, g, left, (int)this.getX());
   }

   /**
    * Sets the font and the spacing added below each line.
    */
   public static void setFont(BitmapFont newFont, int spacing) {
      font = newFont;
      lineSpacing = spacing;
   }

   public static void clearFont() {
      font = null;
   }
}
