/*
 * Stand-in for the phone's Nokia UI multipoint touch API (com.nokia.mid.ui.multipointtouch), which
 * no registry serves.
 */
package com.nokia.mid.ui.multipointtouch;

public interface MultipointTouchListener {

    void pointersChanged(int[] pointerIds);
}
