/*
 * After accepting the agreement, walks the menu through Help, About, High Scores and Exit, checks
 * the text each screen shows and that OK leads back to the menu.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest {
    /**
     * The static int named in Strings is the index of that text in the strings array.
     */
    static String text(String name) throws Exception {
        return ((String[]) Emu.get("Strings", "strings"))[Emu.num("Strings", name)];
    }

    @Test
    public void helpAboutScoresAndExit() throws Exception {
        Emu.start();
        Emu.press("YES");
        Object menu = Emu.get("Game", "menuScreen");
        Emu.press("Help");
        assertTrue(Emu.waitFor(() -> Emu.current() instanceof Alert));
        String help = ((Alert) Emu.current()).getString();
        // Each name is passed as the assertion message, so a failure shows which help string is
        // missing.
        for (String line : new String[] {"helpIntro", "helpControls", "helpRules", "helpScoring", "helpTips", "helpCredits", "helpFooter", "helpBody"}) {
            assertTrue(line, help.contains(text(line)));
        }
        Emu.press("OK");
        Emu.press("About");
        assertTrue(Emu.waitFor(() -> "About".equals(Emu.title())));
        assertTrue(((Alert) Emu.current()).getString().contains("Version"));
        Emu.press("OK");

        // The entry is added directly through HighScores before the screen opens, so the table
        // shows it as its only line.
        Emu.call("HighScores", "add", "ann", 12);
        Emu.press("High Scores");
        assertTrue(Emu.waitFor(() -> Emu.current() instanceof Form && Emu.current() != menu));
        assertEquals("High Scores", Emu.title());
        assertEquals("1. ann ... 12\n", ((StringItem) ((Form) Emu.current()).get(0)).getText());
        Emu.press("OK");
        assertTrue(Emu.waitFor(() -> Emu.current() == menu));

        Emu.press("Exit");
        // Exit asks first: "No " keeps the menu, and Yes ends the MIDlet.
        Emu.press("No ");
        assertTrue(Emu.waitFor(() -> Emu.current() == menu));
        Class<?> game = Emu.type("Game");
        Emu.press("Exit");
        Emu.press("Yes");
        assertNotSame(game, MIDletBridge.getCurrentMIDlet().getClass());
    }
}
