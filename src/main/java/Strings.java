import java.io.DataInputStream;
import java.io.InputStream;

/**
 * Indices into the localized table. Each value must match the string's position in the resource
 * file.
 */
public abstract class Strings {
    public static int text0 = 0, text1 = 1, text2 = 2, text3 = 3,
            congratsTitle = 4, scoreLabel = 5,
            text6 = 6, text7 = 7, text8 = 8, text9 = 9, text10 = 10,
            saveLabel = 11, skipLabel = 12, okLabel = 13, text14 = 14,
            text17 = 17, text18 = 18, text20 = 20, gameOverTitle = 21, text22 = 22,
            text23 = 23, expiredMessage = 25,
            text26 = 26, text27 = 27, yourScoreLabel = 28, nameLabel = 29;

    public static String[] strings;




    /**
     * Chooses the file by locale prefix and falls back to English. File format: an int count, then
     * that many UTF strings.
     */
    public static void load() throws Exception {
        String language = "/r.en";
        String propL = System.getProperty("microedition.locale");
        if (propL != null) {
            propL = propL.toLowerCase();
            if (propL.startsWith("it"))
                language = "/r.it";
            else if (propL.startsWith("de"))
                language = "/r.de";
            else if (propL.startsWith("sl"))
                language = "/r.sl";
            else
                language = "/r.en";
        }
        Object o = new Object();
        InputStream is = o.getClass().getResourceAsStream(language);
        DataInputStream input = new DataInputStream(is);

        int l = input.readInt();
        strings = new String[l];

        for (int i = 0; i < l; i++)
            strings[i] = input.readUTF();

        input.close();
        input = null;
        is = null;
    }

    /**
     * Requires load to have succeeded and the index to be below the loaded count.
     */
    public static String get(int index) {
        return Strings.strings[index];
    }
}
