/*
 * Stand-in for the phone's JSR-256 sensor API (javax.microedition.sensor), which no registry
 * serves. Nothing on this machine measures anything: a sensor's samples arrive only through
 * deliver, which a test calls in place of the phone's hardware.
 */
package javax.microedition.sensor;

import java.util.Vector;

public class SensorInfo {

    private final String quantity;
    private final Vector connections = new Vector();

    SensorInfo(String quantity) {
        this.quantity = quantity;
    }

    String getQuantity() {
        return quantity;
    }

    public String getUrl() {
        // Only the quantity here; JSR-256 URLs also name contextType and model.
        return "sensor:" + quantity;
    }

    void opened(SensorConnection connection) {
        connections.addElement(connection);
    }

    void closed(SensorConnection connection) {
        connections.removeElement(connection);
    }

    /**
     * One sample, one Data per channel (an accelerometer's x, y and z), to every connection open
     * on this sensor now. Not in the phone's API.
     */
    public void deliver(Data[] data) {
        SensorConnection[] open;
        synchronized (connections) {
            open = new SensorConnection[connections.size()];
            connections.copyInto(open);
        }
        for (int i = 0; i < open.length; i++) {
            open[i].deliver(data);
        }
    }
}
