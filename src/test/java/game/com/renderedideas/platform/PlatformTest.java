/*
 * Checks the platform layer on the started emulator. A value saved to the record store reads back
 * both through a fresh PreferenceStore and through Storage.read. A bundled PNG decodes to its
 * size, and a sprite description yields its frames and a mirrored copy.
 */
package game.com.renderedideas.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import game.Phone;
import game.PreferenceStore;

import org.junit.BeforeClass;
import org.junit.Test;

public class PlatformTest {

    @BeforeClass
    public static void startPhone() {
        Phone.start();
    }

    @Test
    public void storedValueIsReadBackFromTheRecordStore() {
        // A key never saved reads back as null.
        assertNull(Storage.get("neverStored"));
        Storage.save("platformTestKey", "stored value");
        // A new PreferenceStore opens the record store again and reads what was written.
        assertEquals("stored value", new PreferenceStore(Storage.STORE_NAME).get("platformTestKey"));
        assertEquals("stored value", Storage.read("platformTestKey"));
    }

    @Test
    public void imageFromAResourceHasThePngSize() {
        // 160 by 80 is the size of the image file among the resources.
        GameImage logo = new GameImage("company_logo.png");
        assertEquals(160, logo.getWidth());
        assertEquals(80, logo.getHeight());
    }

    @Test
    public void spriteDescriptionGivesTheFramesItLists() {
        AnimationFrame[] frames = ResourceLoader.load("menu/tossAnimation/coin_animation");
        assertEquals(4, frames.length);
        assertEquals(32, frames[3].width);
        assertEquals(32, frames[3].height);
        // Mirroring keeps the frame count and the frame width.
        AnimationFrame[] mirrored = FrameLoader.mirror(frames);
        assertEquals(frames.length, mirrored.length);
        assertEquals(32, mirrored[0].width);
    }
}
