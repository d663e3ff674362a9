/*
 * Keeps one shared TimerTable of timers keyed by any object id, created on the first addTimer.
 * startTimer and stopTimer look a timer up by id and do nothing when the table or the id is
 * missing.
 */
package game;

import game.com.renderedideas.platform.Timer;
import game.com.renderedideas.platform.TimerTable;

public final class TimerRegistry {
    
    public static TimerTable registry;
    
    // Method To Add A Timer
    public static void addTimer(final Object timerId, final int interval, final String sound, final int maxDuration) {
        if (TimerRegistry.registry == null) {
            TimerRegistry.registry = new TimerTable();
        }
        else if (TimerRegistry.registry.table.containsKey(timerId)) {
            return;
        }
        TimerRegistry.registry.put(timerId, new Timer(100, sound, maxDuration));
    }
    
    // Method To Start A Timer By ID, only while sound is enabled
    public static void startTimer(final Object timerId) {
        if (TimerRegistry.registry == null) {
            return;
        }
        // With sound off, starting does nothing, while stopTimer still stops timers.
        if(GameFlow.soundEnabled == false){
            return;
        }
        final Timer timer = (Timer)TimerRegistry.registry.get(timerId);
        if (timer == null) {
            return;
        }
        if (!(timer == null && GameFlow.soundEnabled == false)) {
            timer.start();
        }
       
    }
    
    // Method To Stop A Timer By ID
    public static void stopTimer(final Object timerId) {
        if (TimerRegistry.registry == null) {
            return;
        }
        final Timer timer = (Timer)TimerRegistry.registry.get(timerId);
        if (timer != null) {
            timer.stop();
        }
    }
}
