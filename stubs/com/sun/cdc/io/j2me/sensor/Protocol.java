/*
 * Stand-in for the phone's "sensor:" connections (JSR-256), which no registry serves.
 * MicroEmulator's Connector opens a scheme it does not know itself through the class
 * com.sun.cdc.io.j2me.<scheme>.Protocol, handing it the URL after "sensor:".
 */
package com.sun.cdc.io.j2me.sensor;

import com.sun.cdc.io.ConnectionBaseInterface;

import javax.microedition.io.Connection;
import javax.microedition.sensor.SensorConnection;
import javax.microedition.sensor.SensorInfo;
import javax.microedition.sensor.SensorManager;

public class Protocol implements ConnectionBaseInterface {

    public Connection openPrim(String name, int mode, boolean timeouts) {
        SensorInfo[] sensors = SensorManager.findSensors(null, null);
        for (int i = 0; i < sensors.length; i++) {
            if (sensors[i].getUrl().equals("sensor:" + name)) {
                return new SensorConnection(sensors[i]);
            }
        }
        throw new IllegalArgumentException("no sensor " + name);
    }
}
