/*
 * Stand-in for the phone's Nokia UI API class com.nokia.mid.ui.DeviceControl, which no registry
 * serves. It keeps the level each light was last set to, so a test can read it back.
 */
package com.nokia.mid.ui;

import java.util.Hashtable;

public class DeviceControl {

    private static final Hashtable levels = new Hashtable();

    /** Sets light num (0 is the screen's backlight) to level, 0..100. */
    public static void setLights(int num, int level) {
        levels.put(new Integer(num), new Integer(level));
    }

    /** The level light num was last set to, or -1 if it never was (not in the phone's API). */
    public static int getLights(int num) {
        Integer level = (Integer) levels.get(new Integer(num));
        return level == null ? -1 : level.intValue();
    }
}
