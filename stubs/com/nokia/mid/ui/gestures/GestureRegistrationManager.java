/*
 * Stand-in for the phone's Nokia UI gesture API (com.nokia.mid.ui.gestures), which no registry
 * serves. Nothing on this machine recognises gestures: they arrive only through deliver, which a
 * test calls in place of the phone's touch screen.
 */
package com.nokia.mid.ui.gestures;

import java.util.Hashtable;
import java.util.Vector;

public class GestureRegistrationManager {

    /** Container to the Vector of its zones, in the order they were registered. */
    private static final Hashtable zones = new Hashtable();
    /** Container to its GestureListener. */
    private static final Hashtable listeners = new Hashtable();

    public static synchronized boolean register(Object container, GestureInteractiveZone zone) {
        Vector onContainer = (Vector) zones.get(container);
        if (onContainer == null) {
            onContainer = new Vector();
            zones.put(container, onContainer);
        }
        onContainer.addElement(zone);
        return true;
    }

    public static synchronized void setListener(Object container, GestureListener listener) {
        if (listener == null) {
            listeners.remove(container);
        } else {
            listeners.put(container, listener);
        }
    }

    public static synchronized void unregisterAll(Object container) {
        zones.remove(container);
    }

    /**
     * A gesture on the container: the last zone registered there that takes the event's type
     * receives it through the container's listener; with no such zone or no listener nothing
     * happens. Not in the phone's API.
     */
    public static void deliver(Object container, GestureEvent event) {
        GestureInteractiveZone target = null;
        GestureListener listener;
        synchronized (GestureRegistrationManager.class) {
            Vector onContainer = (Vector) zones.get(container);
            if (onContainer != null) {
                for (int i = onContainer.size() - 1; i >= 0 && target == null; i--) {
                    GestureInteractiveZone zone = (GestureInteractiveZone) onContainer.elementAt(i);
                    if ((zone.gestures & event.type) != 0) {
                        target = zone;
                    }
                }
            }
            listener = (GestureListener) listeners.get(container);
        }
        if (target != null && listener != null) {
            listener.gestureAction(container, target, event);
        }
    }
}
