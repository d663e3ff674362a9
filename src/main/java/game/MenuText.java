/*
 * Holds a positioned text label for menus and score screens, drawn with one of two shared bitmap
 * fonts. The constructors differ in how they derive y from the given value. The hitTest variants
 * check a tap against a box built from the text width and the menu font's line height, and call
 * GameFlow.updateSound on a hit. The draw methods place shared panel images relative to the
 * label's y.
 */
package game;

import game.com.renderedideas.platform.GameImage;

import javax.microedition.lcdui.Graphics;

public final class MenuText
{

    int x;
    int y;
    public String text;
    static BitmapFont menuFont = new BitmapFont("font/menuViewFonts");
    static BitmapFont scoreFont = new BitmapFont("font/scoreFont");
    private static GameImage smallestHeader = new GameImage("menu/panels/smallestHeader.png");
    static GameImage headerSmall = new GameImage("menu/panels/headerSmall.png");
    private static GameImage longStrip = new GameImage("menu/panels/longStrip.png");
    private float headerOffset = GameCore.screenHeight * 0.02f;

    public MenuText(int i, int j, String s) {
        this.x = i;
        // Shifts the label down by the long strip image's height.
        this.y = j + MenuText.longStrip.getHeight();
        this.text = s;
    }
    
    public MenuText(int i, int j, boolean flag, String s, byte byte0) 
    {
        this.x = i;
        this.y = j;
        text = s;
    }

    public MenuText(int i, int j, boolean flag, String s) 
    {
        x = i;
        // With flag set, y moves down by two and a half score-font line heights, and the result is
        // truncated to int.
        if (flag)        
            y = (int) (j + (scoreFont.getLineHeight() * 2.5f));
        else
            y = j;
        text = s;
    }
    
    public final void drawText(Graphics g) 
    {
        menuFont.drawText(text, g, x, y);
    }
    
    public final void drawScore(Graphics g, int txtColor) 
    {
        scoreFont.drawText(text, g, x, y);  
    }
    
    public final boolean hitTest(int x, int y) 
    {
        // The box spans the text width horizontally, and vertically runs from half a line height
        // above y to 1.5 line heights below it.
        if (x >= this.x && x <= this.x + menuFont.getStringWidth(this.text) && y >= this.y - menuFont.getLineHeight() / 2 && (float)y <= (float)this.y + 1.5f * (float)menuFont.getLineHeight()) 
        {
            GameFlow.updateSound();
            return true;
        }
        return false;
    }
    
    public final boolean hitTest(int x, int y, int offset) {
        // offset is split evenly around the text box with integer division, so an offset of 5 adds
        // 2 pixels on each side.
        if (x >= this.x - offset / 2 && x <= this.x + menuFont.getStringWidth(this.text) + offset / 2 && y >= this.y - offset / 2 && y <= this.y + menuFont.getLineHeight() + offset / 2) 
        {
            GameFlow.updateSound();
            return true;
        }
        return false;
    }
    
    public final boolean hitTest(int x, int y, int xOffset, int yOffset) {
        if (x >= this.x - xOffset / 2 && x <= this.x + menuFont.getStringWidth(this.text) + xOffset / 2 && y >= this.y - yOffset / 2 && y <= this.y + menuFont.getLineHeight() + yOffset / 2) 
        {
            GameFlow.updateSound();
            return true;
        }
        return false;
    }
    
    public final boolean hitTestRange(int x, int y, float offset1, float offset2, int offset) {
        // The horizontal bounds are screen fractions; for example, 0.25 and 0.75 on a
        // 240-pixel-wide screen give 60 to 180. Vertically, a 2-pixel margin surrounds one line.
        if (x >= offset1 * GameCore.screenWidth && x <= offset2 * GameCore.screenWidth && y >= this.y - 2 && y <= this.y + menuFont.getLineHeight() + 2) 
        {
            GameFlow.updateSound();
            return true;
        }
        return false;
    }
    
    public final void drawSmallestHeader(Graphics g) {
        // headerOffset is 2% of screen height, so on a 320-high screen the header sits 6.4 pixels
        // above y before truncation.
        GameImage.drawImage(g, MenuText.smallestHeader, this.x - MenuText.smallestHeader.getWidth() / 4, (int)((float)this.y - this.headerOffset));
    }
    
    public final void drawSmallestHeaderAt(Graphics g , int x) {
        GameImage.drawImage(g, MenuText.smallestHeader, x - MenuText.smallestHeader.getWidth() / 2, (int)((float)this.y - this.headerOffset));

    }
    
    public final void drawHeaderSmall(Graphics g) {
        GameImage.drawImage(g, MenuText.headerSmall, GameCore.screenWidth / 2 - MenuText.headerSmall.getWidth() / 2, this.y - (int)(0.5f * (float)MenuText.menuFont.getLineHeight()));
    }
    
    public final void drawLongStrip(Graphics g) {
        GameImage.drawImage(g, MenuText.longStrip, GameCore.screenWidth / 2 - MenuText.longStrip.getWidth() / 2, this.y - MenuText.menuFont.getLineHeight() / 4);
    }
}
