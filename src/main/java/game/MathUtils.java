/*
 * Small numeric and drawing helpers: sine, cosine and tangent tables for whole degrees 0 to 90, a
 * clamp, array growth, an inverse-tangent lookup over that table, a rectangle hit test and an
 * indicator draw. The tables are filled once in the static initializer, before any method can read
 * them.
 */
package game;

import game.com.renderedideas.platform.AnimationFrame;
import game.com.renderedideas.platform.GameImage;

import javax.microedition.lcdui.Graphics;

public final class MathUtils {
    /**
     * Index i holds the value for i degrees, so 91 entries cover 0 through 90 inclusive.
     */
    private static float[] sinTable = new float[91];
    private static float[] cosTable = new float[91];
    private static float[] tanTable = new float[91];
    static {
        for (int i = 0; i <= 90; ++i) {
            sinTable[i] = (float)Math.sin(Math.toRadians(i));
            cosTable[i] = (float)Math.cos(Math.toRadians(i));
            tanTable[i] = (float)Math.tan(Math.toRadians(i));
        }
    }
    
    /**
     * Returns min below the range and max above it; e.g. clamp(120, 0, 100) gives 100, clamp(50,
     * 0, 100) gives 50.
     */
    public static float clamp(float value, float min, float max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }
    
    public static int[][] growIntArray(int[][] value, int index) {
        // Returns a new array one slot longer with the old rows copied in order; the last slot is
        // null, and the row arrays are shared by reference rather than copied.
        final int[][] array = new int[value.length + 1][];
        System.arraycopy(value, 0, array, 0, value.length);
        return array;
    }
    
    public static AnimationFrame[][] growFrameArray(AnimationFrame[][] value, int index) {
        final AnimationFrame[][] array = new AnimationFrame[value.length + 1][];
        System.arraycopy(value, 0, array, 0, value.length);
        return array;
    }
  
    // Binary search of the tangent table: returns the angle in degrees whose
    // tangent is nearest to value, or -1 if none is found
    public static int indexOfNearestAngle(final float value) {
        final float[] array = MathUtils.tanTable;
        final int itemCount = array.length;
        int lower = 0;
        int upper = itemCount - 1;
        while (lower <= upper) {
            // Once value falls between two neighbouring entries, the closer one wins: tan 45 is
            // 1.0 and tan 46 is about 1.0355, so 1.02 returns 46 because 0.0155 is less than 0.02.
            final int mid = (lower + upper) / 2;
            if (value == array[mid]) {
                return mid;
            }
            if (value > array[mid]) {
                lower = mid + 1;
                if (value < array[lower]) {
                    if (array[lower] - value < value - array[mid]) {
                        return lower;
                    }
                    return mid;
                }
            } else if (value < array[mid]) {
                upper = mid - 1;
                // When mid is 0 the upper bound becomes -1: a value below the table finds none.
                if (upper >= 0 && value > array[upper]) {
                    if (value - array[upper] < array[mid] - value) {
                        return upper;
                    }
                    return mid;
                }
            }
        }
        return -1;
    }
   
    public static boolean hitTest(final GameImage imageResource, final Vector2 source, final Vector2 targetPoint, final int type) {
        // Same as hitTestRange with no vertical margin.
        return hitTestRange(imageResource, source, targetPoint, type, 0);
    }
    public static boolean hitTestRange(final GameImage imageResource, final Vector2 pos, final Vector2 hitPoint, final int imageFlags, final int range) {
       
                // Inside means within the image width to the right of pos.x and within its height
                // below pos.y, with range added above and below.
                return hitPoint.x >= pos.x
                && hitPoint.x <= pos.x + imageResource.getWidth()
                && hitPoint.y >= pos.y - range
                && hitPoint.y <= pos.y + imageResource.getHeight() + range;
        
      
    }
    
    public static void drawAt(final Graphics g, final float posX, final float posY, final float imgWidth, final float imgHeight) {
          // Draws MenuAssets.indicatorImage a third of the given width left of posX and a third of
          // the given height below posY.
          GameImage.drawImage(g, MenuAssets.indicatorImage, (int) (posX - imgWidth / 3.0f), (int) (posY + imgHeight / 3.0f));
    }
   
}
