/*
 * Sets up one shared touch handler, created by reflection, only when the platform's multipoint
 * touch class can be loaded; initialize reports whether that worked.
 */
package game;

import game.com.renderedideas.platform.Log;

public abstract class MultiTouchSupport
{
    public static MultiTouchSupport instance;
    
    public static boolean initialize() {
        MultiTouchSupport.instance = createInstance();
        return MultiTouchSupport.instance != null;
    }
    
    public abstract void processTouches();
    
    private static MultiTouchSupport createInstance() {
        MultiTouchSupport mtsupport = null;
        try {
            // Throws when the API class is absent, which leaves the instance null.
            Class.forName("com.nokia.mid.ui.multipointtouch.MultipointTouch");
            mtsupport = (MultiTouchSupport)Class.forName("game.TouchInputListener").newInstance();
        } catch (Exception e) {
            Log.print("No Multitouch API");
        }
        return mtsupport;
    }
}
