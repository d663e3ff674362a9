/*
 * Stand-in for the phone's Nokia UI gesture API (com.nokia.mid.ui.gestures), which no registry
 * serves.
 */
package com.nokia.mid.ui.gestures;

public interface GestureListener {

    void gestureAction(Object container, GestureInteractiveZone zone, GestureEvent event);
}
