/*
 * Holds an RGB colour as three shorts, white by default. The four-argument constructor narrows
 * each int with a cast and does not store its alpha argument.
 */
package game;

public final class Color
{
    public short red;

    public short green;
  
    public short blue;

    static {
        new Color(255, 255, 255, 255);
        new Color(255, 0, 0, 255);
        new Color(0, 0, 255, 255);
        new Color(255, 255, 0, 255);
        new Color(211, 211, 211, 255);
        new Color(128, 0, 0, 255);
        new Color(0, 255, 0, 255);
        new Color(0, 0, 0, 255);
    }
    
    public Color() {
        blue = 255;
        green = 255;
        red = 255;
    }
  
    public Color(int red, int green, int blue, int alpha) {
        this.red = (short)red;
        this.green = (short)green;
        this.blue = (short)blue;
    }
}
