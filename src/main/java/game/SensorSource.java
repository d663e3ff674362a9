package game;

public abstract class SensorSource {
    /**
     * Returns an AccelerometerListener only when the sensor API is present. Any failure becomes a
     * ClassNotFoundException.
     */
    public static SensorSource createSensor() throws ClassNotFoundException {
        try {
            Class.forName("javax.microedition.sensor.SensorManager");
            return (SensorSource) Class.forName("game.AccelerometerListener").newInstance();
        } catch (Exception ignored) {
        }
        throw new ClassNotFoundException("No API");
    }

    public abstract void startListening();

    public abstract void stopListening();
}
