/*
 * Bridges Nokia drag gestures to the game. The constructor registers a drag zone on the game
 * canvas with itself as listener, gestureAction turns each drag into a GameCore.handleSwipe code,
 * and onGesture unregisters every zone from that canvas.
 */
package game;

import game.com.renderedideas.platform.GameMIDlet;

import com.nokia.mid.ui.gestures.GestureEvent;
import com.nokia.mid.ui.gestures.GestureInteractiveZone;
import com.nokia.mid.ui.gestures.GestureListener;
import com.nokia.mid.ui.gestures.GestureRegistrationManager;

class GestureController extends GestureHandler implements GestureListener{

    GestureController() {
        GestureInteractiveZone gestureZone = new GestureInteractiveZone(GestureInteractiveZone.GESTURE_DRAG);
        GestureRegistrationManager.register(GameMIDlet.instance.gameCanvas, gestureZone);

        GestureRegistrationManager.setListener(GameMIDlet.instance.gameCanvas, this);
    }
   
    public final void onGesture() {
        GestureRegistrationManager.unregisterAll(GameMIDlet.instance.gameCanvas);
    }
    
    // Drags longer than 10 pixels along their main axis are passed on as key codes
    public void gestureAction(Object container, GestureInteractiveZone gestureZone, GestureEvent gestureEvent) {
        
       // The larger absolute drag picks the axis, and ties go to the vertical branch. For example,
       // dx 15 and dy -4 passes 119, while dx 10 and dy 0 sends nothing.
       if(Math.abs(gestureEvent.getDragDistanceX()) > Math.abs(gestureEvent.getDragDistanceY())){
           if(Math.abs(gestureEvent.getDragDistanceX()) > 10){
               if(gestureEvent.getDragDistanceX() > 0){
                   GameCore.handleSwipe(119);
               }else{
                   GameCore.handleSwipe(118);
               }
           }
       }else{
           if(Math.abs(gestureEvent.getDragDistanceY()) > 10){
                if(gestureEvent.getDragDistanceY() > 0){
                   GameCore.handleSwipe(121);
                }else{
                   GameCore.handleSwipe(120);
                }
           }
       }
    }

}
