/*
 * Chooses a gesture implementation at run time. initialize stores what createGestureHandler
 * returns in the static instance and reports whether one exists, so callers check that before
 * calling onGesture.
 */
package game;

import game.com.renderedideas.platform.Log;

public abstract class GestureHandler {
   public static GestureHandler instance;

   public static boolean initialize() {
      instance = createGestureHandler();
      return instance == null ? false : true;
   }

   public abstract void onGesture();

   // Loads the gesture implementation only when the Nokia gesture API is present.
   private static GestureHandler createGestureHandler() {
      GestureHandler handler;
      try {
         Class.forName("com.nokia.mid.ui.gestures.GestureInteractiveZone");
         // Loaded by name, so it needs a public no-argument constructor; any failure, including a
         // wrong type, lands in the catch and yields null.
         handler = (GestureHandler)Class.forName("game.GestureController").newInstance();
         return handler;
      } catch (Exception e) {
         Log.print("No Gesture API");
         handler = null;
         return handler;
      }
   }
}
