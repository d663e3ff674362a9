/*
 * Packs three floats into a new array in x, y, z order.
 */
package game;

public final class VectorUtil {
    
    public static float[] makeVector(final float x, final float y, final float z) {
        final float[] array;
        return array = new float[] { x, y, z };
    }
}
