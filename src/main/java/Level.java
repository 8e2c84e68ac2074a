/*
 * Holds the tile grid of the current level and feeds it to SpriteManager one row at a time.
 * loadLevel reads the grid for levelIndex from a resource. update, called each frame by the game
 * loop, spawns the rows. Once the finish line has passed the board, it raises levelIndex and sets
 * dirty for the loop to start the next level. levelIndex is static and also picks the Backdrop
 * image.
 */
import java.io.DataInputStream;
import java.io.InputStream;

public class Level {
    public static int levelIndex;


    public int currentRow;
    public int rows;
    public int columns;
    public int frameCounter;
    public String levelName;

    /**
     * Starts true so the loop's level-change branch runs before the first update.
     */
    public boolean dirty = true;

    public static final String[] levelNames = {
        "Val Thorens",
        "Kranjska gora",
        "Lillehammer",
        "Nagano",
        "Salt Lake City"
    };
    

    public static int levelCount = levelNames.length;

    public static byte[] tiles;

    public Level() {
        levelIndex = 1;
        dirty = true;
        
        reset(true);
    }

    public final void reset(boolean newGame ) {
        if (newGame){
            levelIndex = 1;
        }
        currentRow = 0;
        // Set above 10 so the next update spawns the first row at once instead of after 11 frames.
        frameCounter = 11;
    }

    /**
     * Spawns one tile row every 11th call, with the counter running 0..10 between rows. After the
     * last row, the level ends once the finish line's bottom is above the board's top.
     */
    public final synchronized void update() throws Exception {
        SpriteManager.removeDead();
        if (frameCounter > 10) {
            frameCounter = 0;
            if (currentRow < rows) {
                for (int c = 0; c < columns; c++) {
                    // Tiles are row-major: with 10 columns, row 2 column 3 is tiles[23]. Negative
                    // ids leave that lane empty.
                    byte id = tiles[currentRow * columns + c];

                    if (id > -1) {
                        SpriteManager.spawn(id, c);
                    }
                }
                currentRow++;
            } else if (currentRow >= rows) {

                if (SpriteManager.finishLine.getY() + SpriteManager.finishLine.frameHeight < GameCanvas.board.getY()) {
                    dirty = true;
                    levelIndex++;
                    // The index stops at the last level, so finishing it loads the last level
                    // again.
                    if (levelIndex > levelCount) {
                        levelIndex = levelCount;
                    }
                }
            }
        } else {
            frameCounter++;
        }
    }

    public final void loadLevel() throws Exception {
        InputStream levelStream = (new Object()).getClass().getResourceAsStream("/l" + levelIndex + ".bin");
        DataInputStream input = new DataInputStream(levelStream);
        // The resource starts with one byte of columns and one of rows, followed by columns * rows
        // tile bytes.
        columns = input.readByte();
        rows = input.readByte();
        tiles = new byte[columns * rows];
        input.readFully(tiles, 0, columns * rows);

        input.close();
        input = null;
        levelStream = null;
        System.gc();
        levelName = levelNames[levelIndex -1 ];
    }
}
