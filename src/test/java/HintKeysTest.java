/*
 * Paints the paused game into an off-screen image and reads its top-left pixel to tell whether the
 * hint box is drawn, while the star key toggles it and the pound key hides it.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class HintKeysTest {
    /** Whether a paint of the game draws the hint box: its black border at the top left. */
    static boolean hintDrawn() throws Exception {
        Image image = Image.createImage(120, 160);
        Emu.call(Emu.current(), "paint", image.getGraphics());
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, 0, 0, 1, 1);
        // The alpha byte is masked off, so only a black RGB value counts as the border.
        return (pixel[0] & 0xFFFFFF) == 0;
    }

    @Test
    public void starTogglesTheLevelNameAndPoundHidesIt() throws Exception {
        Emu.play();
        Emu.pause();
        Emu.set("GameCanvas", "hintVisible", false);
        assertFalse(hintDrawn());
        Emu.key(Canvas.KEY_STAR);
        assertEquals(Boolean.TRUE, Emu.get("GameCanvas", "hintVisible"));
        assertTrue(hintDrawn());
        Emu.key(Canvas.KEY_STAR);
        assertFalse(hintDrawn());
        // Star shows the box again, and pound must then hide it.
        Emu.key(Canvas.KEY_STAR);
        Emu.key(Canvas.KEY_POUND);
        assertFalse(hintDrawn());
    }
}
