/*
 * Each time the scheduler runs it, it passes its owning platform Timer to Timer.fire.
 */
package game;

import game.com.renderedideas.platform.Timer;

import java.util.TimerTask;

final class ClockTask extends TimerTask {
   private final Timer owner;

   private ClockTask(Timer owner, byte unused) {
      this.owner = owner;
      System.currentTimeMillis();
   }

   public final void run() {
      Timer.fire(this.owner);
      System.currentTimeMillis();
   }

   ClockTask(Timer owner) {
      this(owner, (byte)0);
   }
}
