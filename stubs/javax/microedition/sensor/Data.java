/*
 * Stand-in for the phone's JSR-256 sensor API (javax.microedition.sensor), which no registry
 * serves. One channel's values in one delivery.
 */
package javax.microedition.sensor;

public class Data {

    private final ChannelInfo channel;
    private final double[] doubleValues;
    private final int[] intValues;

    public Data(ChannelInfo channel, double[] values) {
        this.channel = channel;
        this.doubleValues = values;
        this.intValues = null;
    }

    public Data(ChannelInfo channel, int[] values) {
        this.channel = channel;
        this.doubleValues = null;
        this.intValues = values;
    }

    public ChannelInfo getChannelInfo() {
        return channel;
    }

    /**
     * Null here for int data; JSR-256 throws IllegalStateException.
     */
    public double[] getDoubleValues() {
        return doubleValues;
    }

    public int[] getIntValues() {
        return intValues;
    }
}
