/*
 * Stand-in for the phone's Nokia UI multipoint touch API (com.nokia.mid.ui.multipointtouch), which
 * no registry serves. Nothing on this machine feeds it (MicroEmulator's screen reaches only the
 * Canvas): pointer changes arrive only through deliver, which a test calls in place of the
 * phone's touch screen.
 */
package com.nokia.mid.ui.multipointtouch;

import java.util.Hashtable;
import java.util.Vector;

public class MultipointTouch {

    private static final MultipointTouch instance = new MultipointTouch();
    /** Pointer id to {state, x, y} as last delivered. */
    private static final Hashtable pointers = new Hashtable();

    private final Vector listeners = new Vector();

    private MultipointTouch() {
    }

    public static MultipointTouch getInstance() {
        return instance;
    }

    public void addMultipointTouchListener(MultipointTouchListener listener) {
        if (!listeners.contains(listener)) {
            listeners.addElement(listener);
        }
    }

    public void removeMultipointTouchListener(MultipointTouchListener listener) {
        listeners.removeElement(listener);
    }

    /** 1 pressed, 2 released, 3 dragged. */
    public static int getState(int pointerId) {
        return pointer(pointerId)[0];
    }

    public static int getX(int pointerId) {
        return pointer(pointerId)[1];
    }

    public static int getY(int pointerId) {
        return pointer(pointerId)[2];
    }

    private static int[] pointer(int pointerId) {
        int[] pointer = (int[]) pointers.get(new Integer(pointerId));
        if (pointer == null) {
            throw new IllegalArgumentException("no pointer " + pointerId);
        }
        return pointer;
    }

    /**
     * One change of the touch screen: pointer pointerIds[i] is now in states[i] (1 pressed,
     * 2 released, 3 dragged) at xs[i], ys[i]. Every listener is then told which pointers changed.
     * Not in the phone's API.
     */
    public void deliver(int[] pointerIds, int[] states, int[] xs, int[] ys) {
        for (int i = 0; i < pointerIds.length; i++) {
            pointers.put(new Integer(pointerIds[i]), new int[] {states[i], xs[i], ys[i]});
        }
        MultipointTouchListener[] current;
        synchronized (listeners) {
            current = new MultipointTouchListener[listeners.size()];
            listeners.copyInto(current);
        }
        for (int i = 0; i < current.length; i++) {
            current[i].pointersChanged(pointerIds);
        }
    }
}
