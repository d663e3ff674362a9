/*
 * Base type with a position and height that subclasses fill in and read back through the final
 * getters.
 */
package game;

import javax.microedition.lcdui.Graphics;

public abstract class PositionedObject {
    
    protected float x;
    protected float y;
    protected float height;
    
    abstract void layout(final float y);
    
    abstract void paint(final Graphics g);
    
    /**
     * Default copyFrom does nothing and getChild returns null, so subclasses without children need
     * not override them.
     */
    void copyFrom(final PositionedObject source) {
    }
    
    PositionedObject getChild(final int index) {
        return null;
    }
    
    public final float getX() {
        return this.x;
    }
   
    public final float getY() {
        return this.y;
    }

    public final float getHeight() {
        return this.height;
    }
}
