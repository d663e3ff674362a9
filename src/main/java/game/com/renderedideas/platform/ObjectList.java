/*
 * Wraps a java.util.Vector, keeping its items in the order they were added; clear and release both
 * empty it the same way.
 */
package game.com.renderedideas.platform;

import java.util.Vector;

/**
 * A growable list of objects (also used where the game speaks of a DynamicArray).
 */
public class ObjectList {

    private Vector items;

    public ObjectList() {
        items = new Vector();
    }

    public ObjectList(int capacity) {
        items = new Vector(capacity);
    }

    public void add(Object item) {
        items.addElement(item);
    }

    /**
     * Vector.elementAt throws ArrayIndexOutOfBoundsException for an index below zero or at or past
     * size().
     */
    public Object get(int index) {
        return items.elementAt(index);
    }

    public int size() {
        return items.size();
    }

    public void remove(Object item) {
        items.removeElement(item);
    }

    public void clear() {
        items.removeAllElements();
    }

    public void release() {
        items.removeAllElements();
    }
}
