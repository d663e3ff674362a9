/*
 * Stand-in for the phone's JSR-256 sensor API (javax.microedition.sensor), which no registry
 * serves. The phone stood in for has one sensor, an accelerometer; it reads nothing by itself
 * (see SensorInfo.deliver).
 */
package javax.microedition.sensor;

import java.util.Vector;

public class SensorManager {

    private static final SensorInfo[] sensors = {new SensorInfo("acceleration")};

    /** The sensors of the given quantity, or all if it is null; contextType is not told apart. */
    public static SensorInfo[] findSensors(String quantity, String contextType) {
        Vector found = new Vector();
        for (int i = 0; i < sensors.length; i++) {
            if (quantity == null || quantity.equals(sensors[i].getQuantity())) {
                found.addElement(sensors[i]);
            }
        }
        SensorInfo[] result = new SensorInfo[found.size()];
        found.copyInto(result);
        return result;
    }
}
