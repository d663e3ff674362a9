/*
 * Receives multipoint touch events and forwards each changed pointer to GameCore as a press,
 * release or drag. Construction registers this listener with the platform singleton, and
 * processTouches unregisters it.
 */
package game;

import game.com.renderedideas.platform.GameMIDlet;

import com.nokia.mid.ui.multipointtouch.MultipointTouch;
import com.nokia.mid.ui.multipointtouch.MultipointTouchListener;

class TouchInputListener extends MultiTouchSupport implements MultipointTouchListener {

    private MultipointTouch multipointTouch = MultipointTouch.getInstance();

    TouchInputListener() {

        multipointTouch.addMultipointTouchListener(this);
    }

    public final void processTouches() {
        multipointTouch.removeMultipointTouchListener(this);
    }

    public void pointersChanged(int[] pointers) {

        for (int i = 0; i < pointers.length; i++) {
            int pointer = pointers[i];

            // Pointer states other than 1, 2 and 3 are ignored. Presses go through the GameCore
            // instance because its pointerPressed is not static.
            int state = MultipointTouch.getState(pointer);
            int x = MultipointTouch.getX(pointer);
            int y = MultipointTouch.getY(pointer);

            switch (state) {
                case 1:
                    GameMIDlet.instance.gameCanvas.gameCore.pointerPressed(pointer, x, y);
                    break;
                case 2:
                   GameCore.pointerReleased(pointer, x, y);
                    break;
                case 3:
                   GameCore.pointerDragged(pointer, x, y);
                    break;
            }
        }
    }
}
