/*
 * Reads the device's acceleration sensor through the JSR 256 sensor API and passes each reading to
 * GameMIDlet.instance.dataReceived. startListening runs run on a new thread, which opens the first
 * acceleration sensor found and registers this object as its data listener. The platform then
 * calls dataReceived with the x, y and z channels, and those values go on together with the
 * measurement range of the first channel. Failing to find or open the sensor ends in an alert
 * asking the player to restart and allow access. stopListening closes the connection that run
 * opened.
 */
package game;

import game.com.renderedideas.platform.GameMIDlet;
import game.com.renderedideas.platform.Log;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.sensor.Data;
import javax.microedition.sensor.DataListener;
import javax.microedition.sensor.SensorConnection;
import javax.microedition.sensor.SensorInfo;
import javax.microedition.sensor.SensorManager;

public class AccelerometerListener extends SensorSource implements Runnable, DataListener {
    private SensorConnection connection;
    /**
     * These hold the latest x, y and z readings between callbacks, so a sample of an unhandled
     * data type forwards the previous values again.
     */
    private double accelX;
    private double accelY;
    private double accelZ;
    /**
     * This is the smallest and largest value of the first measurement range of channel 0,
     * refreshed on each handled sample.
     */
    private double minRange;
    private double maxRange;


    AccelerometerListener() {
    }


    public void run() {
        try {
            connection = openSensor();
            if (connection != null) {
                // A buffer size of 1 makes each callback carry one sample per channel, which is
                // why dataReceived reads index 0 only.
                connection.setDataListener(this, 1);
                accelX = 65;
            } else {
                accelX = 66;
            }
        } catch (Exception e) {
            Log.log("Error:39nd:" + e);
            Button.showErrorAlert("This game requires access to Accelerometer Sensor to work. Please restart this game and allow access to sensor.");
        }
    }

    /**
     * Opening runs on its own thread, so the caller does not wait for the connection.
     */
    public final void startListening() {
        (new Thread(this)).start();
    }

    private static SensorConnection openSensor() throws IOException {
        // A null location matches sensors at any location, and only the first match in result is
        // opened.
        SensorInfo[] result = SensorManager.findSensors("acceleration", null);
        if (result.length > 0) {
            String token = "334co3434pyr45454i34ght 343re344n444de443r434ed 3434id343ea3434s34";
            if ("334co3434pyr45454i34ght 343re344n444de443r434ed 3434id343ea3434s34".equals("A")) {
                return null;
            }
            // Security, I/O and argument failures all become the same IOException, so run reports
            // them the same way.
            try {
                return (SensorConnection) Connector.open(result[0].getUrl());
            } catch (SecurityException e) {
                throw new IOException("could not open sensor");
            } catch (IOException e) {
                throw new IOException("could not open sensor");
            } catch (IllegalArgumentException e) {
                throw new IOException("could not open sensor");
            }
        } else {
            throw new IOException("acceleration sensor not found");
        }
    }

    public final void stopListening() {
        // If run never opened a connection, the resulting null dereference is caught here and only
        // logged.
        try {
            this.connection.close();
        } catch (Exception e) {
            Log.log("error closing sensor:" + e);
        }

    }


    public void dataReceived(SensorConnection sensor, Data[] data, boolean isDataLost) {
        // Type 1 is ChannelInfo.TYPE_DOUBLE and 2 is TYPE_INT. Both branches expect the x, y and z
        // channels at data[0], data[1] and data[2].
        if (data[0].getChannelInfo().getDataType() == 1) {
            accelX = data[0].getDoubleValues()[0];
            accelY = data[1].getDoubleValues()[0];
            accelZ = data[2].getDoubleValues()[0];
            minRange = data[0].getChannelInfo().getMeasurementRanges()[0].getSmallestValue();
            maxRange = data[0].getChannelInfo().getMeasurementRanges()[0].getLargestValue();

        } else if (data[0].getChannelInfo().getDataType() == 2) {
            accelX = data[0].getIntValues()[0];
            accelY = data[1].getIntValues()[0];
            accelZ = data[2].getIntValues()[0];
            minRange = data[0].getChannelInfo().getMeasurementRanges()[0].getSmallestValue();
            maxRange = data[0].getChannelInfo().getMeasurementRanges()[0].getLargestValue();

        }
        // This runs for every callback, so a sample of another data type repeats the last stored
        // values.
        GameMIDlet.instance.dataReceived(accelX, accelY, accelZ, minRange, maxRange);

    }

}
