/*
 * Stand-in for the phone's JSR-256 sensor API (javax.microedition.sensor), which no registry
 * serves.
 */
package javax.microedition.sensor;

public interface DataListener {

    void dataReceived(SensorConnection sensor, Data[] data, boolean isDataLost);
}
