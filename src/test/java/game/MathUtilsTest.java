package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The arithmetic that the keypad cursor, the fielders' runs and GameCore's vectors rest on. */
public class MathUtilsTest {

    @Test
    public void clampAngleAndVectorKeepToTheirArguments() {
        // A zero delta makes these float comparisons exact, so any rounding in clamp fails the
        // test.
        assertEquals(2.0f, MathUtils.clamp(1.0f, 2.0f, 5.0f), 0.0f);
        // A tangent below the table's first entry finds no angle.
        assertEquals(-1, MathUtils.indexOfNearestAngle(-0.5f));
        assertArrayEquals(new float[] {1.0f, 2.0f, 3.0f}, VectorUtil.makeVector(1.0f, 2.0f, 3.0f), 0.0f);
    }
}
