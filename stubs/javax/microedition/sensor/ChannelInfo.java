/*
 * Stand-in for the phone's JSR-256 sensor API (javax.microedition.sensor), which no registry
 * serves. Whoever delivers a sample describes its channels with these.
 */
package javax.microedition.sensor;

public class ChannelInfo {

    private final int dataType;
    private final MeasurementRange[] ranges;

    /** dataType 1 is double values, 2 int values. */
    public ChannelInfo(int dataType, MeasurementRange[] ranges) {
        this.dataType = dataType;
        this.ranges = ranges;
    }

    public int getDataType() {
        return dataType;
    }

    public MeasurementRange[] getMeasurementRanges() {
        return ranges;
    }
}
