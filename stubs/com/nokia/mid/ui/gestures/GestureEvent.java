/*
 * Stand-in for the phone's Nokia UI gesture API (com.nokia.mid.ui.gestures), which no registry
 * serves. A test makes one and hands it to GestureRegistrationManager.deliver.
 */
package com.nokia.mid.ui.gestures;

public class GestureEvent {

    /** One of the GestureInteractiveZone.GESTURE_ constants. */
    final int type;
    private final int dragDistanceX;
    private final int dragDistanceY;

    public GestureEvent(int type, int dragDistanceX, int dragDistanceY) {
        this.type = type;
        this.dragDistanceX = dragDistanceX;
        this.dragDistanceY = dragDistanceY;
    }

    public int getDragDistanceX() {
        return dragDistanceX;
    }

    public int getDragDistanceY() {
        return dragDistanceY;
    }
}
