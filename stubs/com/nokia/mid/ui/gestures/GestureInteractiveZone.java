/*
 * Stand-in for the phone's Nokia UI gesture API (com.nokia.mid.ui.gestures), which no registry
 * serves. A zone here covers its whole container.
 */
package com.nokia.mid.ui.gestures;

public class GestureInteractiveZone {

    public static final int GESTURE_DRAG = 0x4;

    /** The gesture types this zone takes, as a mask of the GESTURE_ constants. */
    final int gestures;

    public GestureInteractiveZone(int gestures) {
        this.gestures = gestures;
    }
}
