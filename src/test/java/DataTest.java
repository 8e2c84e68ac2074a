/*
 * Loads each of the five shipped levels and the string tables of four languages through the game's
 * own loaders, then checks their size and contents.
 */
import static org.junit.Assert.*;

import java.util.Locale;

import org.junit.Test;

/** The shipped levels and strings, loaded by the game's own code. */
public class DataTest {
    @Test
    public void levelsHaveTenColumnsStartAndFinish() throws Exception {
        Emu.start();
        Object level = Emu.type("Level").newInstance();
        for (int n = 1; n <= 5; n++) {
            Emu.set("Level", "levelIndex", n);
            Emu.call(level, "loadLevel");
            int columns = Emu.num(level, "columns");
            byte[] tiles = (byte[]) Emu.get("Level", "tiles");
            assertEquals(10, columns);
            // Each row of tiles is columns bytes wide, so these are the first and last rows;
            // ISO-8859-1 turns each byte into one char of the same value, which lets indexOf look
            // for the raw bytes 21 and 22.
            assertTrue(new String(tiles, 0, columns, "ISO-8859-1").indexOf(21) >= 0);
            assertTrue(new String(tiles, tiles.length - columns, columns, "ISO-8859-1").indexOf(22) >= 0);
        }
        for (String language : new String[] {"en", "it", "de", "sl"}) {
            Locale.setDefault(new Locale(language));
            Emu.call("Strings", "load");
            assertEquals(30, ((String[]) Emu.get("Strings", "strings")).length);
        }
    }
}
