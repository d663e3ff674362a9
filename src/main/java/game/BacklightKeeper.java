package game;

import com.nokia.mid.ui.DeviceControl;

/**
 * Background thread that re-writes the screen light value (0..100)
 * every 10 seconds while running, keeping the display backlight on.
 */
public class BacklightKeeper extends DeviceController implements Runnable {
    /** True for the duration of the backlight-keeper loop. */
    private boolean running = false;

    BacklightKeeper() {
    }

    /**
     * Background loop that periodically keeps the display
     * backlight on. */
    public void run() {
        // The running flag is not volatile, so the thread may not see a stop at once; after stop
        // the loop still ends only after its current 10-second sleep.
        while (this.running) {
            DeviceControl.setLights(0, 100);
            try {
                Thread.sleep(10000);
            } catch (Exception e2) {
            }
        }
    }
   /** Kick off the backlight-keeper thread. */
    public final void start2() {
        // Each call to start2 launches another thread; calling it twice runs two loops together.
        this.running = true;
        new Thread(this).start();
    }

    @Override 
    public final void stop() {
        this.running = false;
    }
}
