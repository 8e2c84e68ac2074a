/*
 * Loads the UI text for the device locale and serves it by index; the int constants are positions
 * in that array, with gaps where entries have no name. load must succeed before any get, since get
 * reads the array directly.
 */
import java.io.DataInputStream;
import java.io.InputStream;

public abstract class Strings {
    public static int playLabel = 0, restartLabel = 1, helpLabel = 2, aboutLabel = 3,
            highScoresLabel = 4, scoreLabel = 5,
            exitLabel = 6, pauseLabel = 7, noticeText = 8, warningText = 9, scorePrefix = 10,
            saveLabel = 11, skipLabel = 12, okLabel = 13, helpIntro = 14,
            helpControls = 17, helpRules = 18, helpScoring = 20, gameOverTitle = 21, helpTips = 22,
            helpCredits = 23, expiredMessage = 25,
            helpFooter = 26, helpBody = 27, yourScoreLabel = 28, nameLabel = 29;

    public static String[] strings;




    public static void load() throws Exception {
        String language = "/r.en";
        String propL = System.getProperty("microedition.locale");
        if (propL != null) {
            propL = propL.toLowerCase();
            // Only the language prefix is checked, so it_IT and it both pick the Italian file;
            // unknown or missing locales use English.
            if (propL.startsWith("it"))
                language = "/r.it";
            else if (propL.startsWith("de"))
                language = "/r.de";
            else if (propL.startsWith("sl"))
                language = "/r.sl";
            else
                language = "/r.en";
        }
        InputStream is = new Object().getClass().getResourceAsStream(language);
        DataInputStream input = new DataInputStream(is);

        // The resource is a count followed by that many strings in readUTF format.
        int l = input.readInt();
        strings = new String[l];

        for (int i = 0; i < l; i++)
            strings[i] = input.readUTF();

        input.close();
        input = null;
        is = null;
    }

    public static String get(int index) {
        return Strings.strings[index];
    }
}
