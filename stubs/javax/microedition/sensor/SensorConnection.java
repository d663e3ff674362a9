/*
 * Stand-in for the phone's JSR-256 sensor API (javax.microedition.sensor), which no registry
 * serves. Connector.open hands one out for a "sensor:" URL (see com.sun.cdc.io.j2me.sensor).
 */
package javax.microedition.sensor;

import javax.microedition.io.Connection;

public class SensorConnection implements Connection {

    private final SensorInfo sensor;
    private DataListener listener;

    public SensorConnection(SensorInfo sensor) {
        this.sensor = sensor;
        sensor.opened(this);
    }

    /** Each delivery reaches the listener at once, one sample per call, whatever bufferSize. */
    public void setDataListener(DataListener listener, int bufferSize) {
        // A bufferSize below 1 passes here; JSR-256 throws IllegalArgumentException.
        this.listener = listener;
    }

    public void close() {
        sensor.closed(this);
    }

    void deliver(Data[] data) {
        DataListener current = listener;
        if (current != null) {
            current.dataReceived(this, data, false);
        }
    }
}
