/*
 * Counts update ticks while running and reports when a span of seconds, converted at 30 ticks per
 * second, has passed. It also offers a static helper that opens an HTTP connection after rejecting
 * a blank URL.
 */
package game;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class Cooldown {
	private int ticks;
	private float intervalTicks;
	public boolean running;

	public Cooldown(float seconds) {
		this.intervalTicks = seconds * 30;
	}

	public boolean tick() {
		if (this.running) {
			this.ticks++;
			// The test is strictly greater, so 1 second (30 ticks) fires on the 31st tick after
			// start, and then the count restarts.
			if (this.ticks > this.intervalTicks) {
				this.ticks = 0;
				return true;
			}
		}
		return false;
	}

	public void start() {
		if (!this.running) {
			this.running = true;
			this.ticks = 0;
		}
	}

	public void stop() {
		this.running = false;
		this.ticks = 0;
	}

	public static HttpConnection openConnection(String url) throws IOException {
		if (VisitorSession.isBlank(url)) {
			throw new IllegalArgumentException("URL must not be empty.");
		}
		return (HttpConnection) Connector.open(url);
	}

	private Cooldown() {}
}
