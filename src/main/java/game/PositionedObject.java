package game;

import javax.microedition.lcdui.Graphics;

public abstract class PositionedObject {
    
    protected float x;
    protected float y;
    
    abstract void step(final float alpha);
    
    abstract void paint(final Graphics g);
    
    /**
     * By default this does nothing, and getChild returns null.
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
}
