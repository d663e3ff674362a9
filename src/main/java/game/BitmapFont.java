/*
 * Loads a bitmap font from a text sprite list and a matching image, cutting each listed glyph from
 * the sheet and keeping it by its character. The constructor reads attributes by plain string
 * searches, so in each entry they must appear in the order name, x, y, w, h, fx, fy. The glyph
 * named "s" sets the gap used for characters without a glyph, the line height and the baseline.
 * drawText and getStringWidth step across text by the same rule, so their widths agree.
 */
package game;

import game.com.renderedideas.platform.GameImage;
import game.com.renderedideas.platform.Log;
import game.com.renderedideas.platform.ResourceLoader;
import game.com.renderedideas.platform.StringMap;
import javax.microedition.lcdui.Graphics;

public final class BitmapFont
{
    private StringMap glyphs;
    private int spaceWidth;
    private int lineHeight;
    private int baseline;
    
    public BitmapFont(final String fontName) {
        try {
            this.glyphs = new StringMap();
            final String data = ResourceLoader.loadText(String.valueOf(fontName) + ".sprites");
            int glyphCount = 0;
            // Counts entries by each "<spr" found, searching from position 1 onward.
            for (int i = 0; (i = data.indexOf("<spr", i + 1)) != -1; ++glyphCount) {}
            final GameImage spriteSheet = new GameImage(String.valueOf(fontName) + ".png");
            int idx = 0;
            for (int j = 0; j < glyphCount; ++j) {
                // 11 is the length of the text <spr name=", so start points at the first character
                // of the name.
                int start = data.indexOf("<spr name=\"", idx) + 11;
                int end = data.indexOf("x=", start);
                // 34 is the double-quote character, so the name runs up to the last quote before
                // "x="; an empty name is taken to mean the quote glyph.
                end = data.lastIndexOf(34, end);
                idx = end;
                String name;
                if ((name = data.substring(start, end)).equals("")) {
                    name = "\"";
                }
                else {
                    if (name.equals(" ")) {
                        // A space entry gets no glyph, so spaces are drawn as spaceWidth gaps, as
                        // is any character missing from the map.
                        continue;
                    }
                }
                // Each search starts after the previous attribute, which is what ties the parse to
                // this attribute order.
                start = data.indexOf("x=\"", start) + 3;
                end = data.indexOf("\"", start);
                final int x = Integer.parseInt(data.substring(start, end));
                start = data.indexOf("y=\"", start) + 3;
                end = data.indexOf("\"", start);
                final int y = Integer.parseInt(data.substring(start, end));
                start = data.indexOf("w=\"", start) + 3;
                end = data.indexOf("\"", start);
                final int width = Integer.parseInt(data.substring(start, end));
                start = data.indexOf("h=\"", start) + 3;
                end = data.indexOf("\"", start);
                final int height = Integer.parseInt(data.substring(start, end));
                start = data.indexOf("fx=\"", start) + 4;
                end = data.indexOf("\"", start);
                final int xAdvance = Integer.parseInt(data.substring(start, end));
                start = data.indexOf("fy=\"", start) + 4;
                end = data.indexOf("\"", start);
                // idx moves past this entry so that the next name search finds the following
                // entry.
                idx = end;
                final int yOffset = Integer.parseInt(data.substring(start, end));
                // Zero-sized entries get no glyph and fall back to spaceWidth when drawn.
                if (width == 0 || height == 0) {
                    continue;
                }
                final Glyph glyph = new Glyph();
                glyph.image = GameImage.subImage(spriteSheet, x, y, width, height);
                glyph.xAdvance = xAdvance;
                glyph.yOffset = yOffset;
                this.glyphs.put(String.valueOf(name), glyph);
            }
        }
        catch (Exception e) {
            // A load or parse failure is only logged; glyphs read before it are kept, and the
            // lines below still need a glyph named "s".
            Log.print("Error In MyFont " + e);
        }
        // The width of the "s" image becomes the gap for any character that has no glyph.
        this.spaceWidth = ((Glyph)this.glyphs.get("s")).image.getWidth();
        this.lineHeight = ((Glyph)this.glyphs.get("s")).image.getHeight();
        // drawText subtracts this from each glyph's yOffset, so glyphs sit relative to the "s"
        // glyph.
        this.baseline = ((Glyph)this.glyphs.get("s")).yOffset;
    }
    
    public final int getStringWidth(final String text) {
        int width = 0;
        for (int i = 0; i < text.length(); ++i) {
            final Glyph glyph = (Glyph)this.glyphs.get(String.valueOf(text.charAt(i)));
            if (glyph == null) {
                width += this.spaceWidth;
            }
            else {
                // Advances are scaled to 85 percent and truncated after each character: three
                // glyphs with advance 10 give 8, then 16, then 24.
                width = (int)(width + glyph.xAdvance * 0.85f);
            }
        }
        return width;
    }
    
    public final int getLineHeight() {
        return this.lineHeight;
    }
    
    public final void drawText(final String text, final Graphics g, final int x, final int y) {
        // Glyphs are looked up first, then placed by the same spacing rule as getStringWidth.
        final Glyph[] textGlyphs = new Glyph[text.length()];
        for (int i = 0; i < text.length(); ++i) {
            textGlyphs[i] = (Glyph)this.glyphs.get(String.valueOf(text.charAt(i)));
        }
        int offset = 0;
        Glyph[] g2 = textGlyphs;
        for (int j = 0; j < g2.length; ++j) {
            if (g2[j] == null) {
                offset += this.spaceWidth;
            }
            else {
                // A glyph whose yOffset equals that of "s" is drawn with its top at y.
                GameImage.drawImage(g, g2[j].image, x + offset, y + g2[j].yOffset - this.baseline);
                offset = (int)(offset + g2[j].xAdvance * 0.85f);
            }
        }
    }
}
