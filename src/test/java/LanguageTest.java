/*
 * Sets the JVM default locale before the MIDlet starts, so the menu labels come from that
 * language: German shows its own labels, and French falls back to the English ones.
 */
import static org.junit.Assert.*;

import java.util.Locale;

import org.junit.Test;

public class LanguageTest {
    static void startIn(String language) throws Exception {
        Locale.setDefault(new Locale(language));
        Emu.start();
        Emu.press("YES");
    }

    @Test
    public void germanMenuComesFromItsFile() throws Exception {
        startIn("de");
        assertTrue(Emu.waitFor(() -> Emu.command("Spielen") != null));
        assertNotNull(Emu.command("Beenden"));
    }

    @Test
    public void otherLanguagesFallBackToEnglish() throws Exception {
        startIn("fr");
        assertTrue(Emu.waitFor(() -> Emu.command("Play") != null));
        assertNotNull(Emu.command("Exit"));
    }
}
