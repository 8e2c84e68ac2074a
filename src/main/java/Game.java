/*
 * Runs the MIDlet's start-up. startApp checks the stored agreement flag and either shows
 * EulaScreen or goes straight to startAppEULA, which loads strings, runs the trial check and, if
 * that passes, loads the images and builds the menu and canvas. The statics set here are read by
 * the other classes for the rest of the run. Each loader fills its static images before
 * constructing the objects that read them.
 */
import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStore;

public class Game extends MIDlet {
    public static Display display;
    public static MainMenu menuScreen;
    public static Image boardImage;
    public static Image gateImage;
    public static Image maskImage;
    public static GameCanvas gameCanvas;
    public boolean eulaAccepted;
    /**
     * False only on the first startApp; later calls, made when the MIDlet resumes after pauseApp,
     * go straight to startAppEULA.
     */
    public boolean started = false;

   public void originalConstructorEULA(){
       eulaAccepted = true;
    }

   /**
    * The first call after acceptance builds the strings, images, menu and canvas. The flag is then
    * cleared, so every later call only resumes the canvas, if it is shown.
    */
   public void startAppEULA() {
        if (!eulaAccepted)
        {
            if (gameCanvas != null && display.getCurrent() == gameCanvas)
                gameCanvas.resumeGame();
        }
        else
        {
 	    eulaAccepted = false;
            display = Display.getDisplay(this);

            try {
                Strings.load();
            } catch (Exception e) {
            }
            // A non-null result is the expired message; it is shown for three seconds, and no menu
            // or canvas is built on this path.
            String error = checkTrial();
            if (error != null) {
                Form fError = new Form("Error");
                fError.append(error);
                display.setCurrent(fError);
                try {
                    Thread.sleep(3000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else
            {
                // loadImages also constructs GameCanvas.backdrop and GameCanvas.board as static
                // fields, ahead of the canvas built below.
                loadImages();

                menuScreen = new MainMenu(this);
                menuScreen.build();

                gameCanvas = new GameCanvas(this, menuScreen);
                display.setCurrent(gameCanvas);
            }
        }
    }
   
   public void startApp() throws MIDletStateChangeException{
         if (!started)
        {
            started = true;
		
            // Opens the single-record store that holds the agreement flag; a missing or unreadable
            // record leaves accepted false, so the agreement form is shown.
            ScoreStore scoreStore = new ScoreStore("License Agreement");
            if (scoreStore.accepted)
            {
                System.out.println("Eula was accepted");
                originalConstructorEULA();
                startAppEULA();
            }
            else
            {
                System.out.println("Eula not accepted yet");
                EulaScreen eulaScreen = new EulaScreen(this, this, scoreStore);
                eulaScreen.show("Prior to commencing this application, please confirm that you have read, and accepted, the terms of the end-user license agreement located at www.studio.example");
            }
        }
        else
        {
            startAppEULA();
        }
   } 
        
   public void loadBackdrops() throws Exception {
        // Backdrop indexes this array by Level.levelIndex - 1, so it needs one image per level
        // name.
        Backdrop.backdropImages = new Image[Level.levelCount];
        Backdrop.backdropImages[0] = Image.createImage("/bg1.png");
        Backdrop.backdropImages[1] = Image.createImage("/bg2.png");
        Backdrop.backdropImages[2] = Image.createImage("/bg3.png");
        Backdrop.backdropImages[3] = Image.createImage("/bg4.png");
        Backdrop.backdropImages[4] = Image.createImage("/bg5.png");
        // Backdrop's constructor reads backdropImages[0], so it can only be built after the array
        // is filled.
        GameCanvas.backdrop = new Backdrop();
    }

    public void loadBoarder() throws Exception {
        Player.playerImage = Image.createImage("/boarder.png");
        GameCanvas.board = new Player();
    }

    /**
     * Fills the static image slots that actor constructors look up; slots 0 to 12 of Actor.images
     * are all set, and both coin slots share one image.
     */
    public void loadSprites() throws Exception {
        Actor.images[0] = Image.createImage("/tree1.png");
        Actor.images[1] = Image.createImage("/tree2.png");
        Actor.images[2] = Image.createImage("/tree3.png");
        Actor.images[3] = Image.createImage("/tree4.png");
        Actor.images[4] = Image.createImage("/tree5.png");
        Actor.images[5] = Image.createImage("/tree6.png");
        Actor.images[6] = Image.createImage("/tree7.png");
        Actor.images[7] = Image.createImage("/tgroup.png");
        Actor.images[10] = Image.createImage("/fence.png");
        Actor.images[11] = Image.createImage("/bear.png");
        Actor.images[12] = Image.createImage("/deer.png");
        Rock.rockImage = Image.createImage("/gates.png");
        Barrel.barrelImage = Image.createImage("/start.png");
        Actor.images[9] = Image.createImage("/house.png");
        Actor.images[8] = Image.createImage("/rock.png");
        Launcher.launcherImage = Image.createImage("/mogule.png");
        Coin.images[0] = Image.createImage("/goodie.png");
        Coin.images[1] = Image.createImage("/goodie.png");
        Skier.skierImage = Image.createImage("/skier.png");
    }

    /**
     * gameCanvas stays null until the first full build, including while the agreement form or the
     * trial error is showing.
     */
    public void pauseApp() {
        if (gameCanvas != null)
            gameCanvas.pauseGame();
    }

    public void destroyApp(boolean b) {
    }

    public void quit() {
        destroyApp(false);
        notifyDestroyed();
    }

    public void releaseMemory(Object o) {
        o = null;
        System.gc();
    }

    public void loadImages() {
        // Any exception ends this block and is ignored, so every resource after the failing one
        // stays unset.
        try {
            //Attempt to load the high score RMS
            HighScores.open("TOPSCORE", 5, (byte) 2);

            //Load the backdrops
            loadBackdrops();

            //load the boarder image
            loadBoarder();

            //Load all the sprites
            loadSprites();

            //Collect garbage.
            System.gc();

            //Other miscellaneous resources.
            MainMenu.headerImage = Image.createImage("/intro.png");
            MainMenu.footerImage = Image.createImage("/tira.png");
            boardImage = Image.createImage("/Board.png");
            gateImage = Image.createImage("/Gate.png");
            maskImage = Image.createImage("/portmask.png");

            System.gc();
        } catch (Exception ex) {}
    }

    /**
     * Returns null while the trial runs or when no trial applies, else the expired message. The
     * store keeps a one-byte expired flag as record 1 and an eight-byte start time as record 2.
     */
    public String checkTrial() {
        boolean reset=false;
        String trial = null;
        int availDays = 30;
        {
            // Without this resource there is no trial limit.
            try{
               InputStream is = new Object().getClass().getResourceAsStream("/attr.png");
               is.close();
               is=null;
            }
            catch(Exception e){
              return null;
            }
        }
		
        try {
            long start=0;
            RecordStore rs;
            rs = RecordStore.openRecordStore("baza1",true);
            if(rs.getNumRecords()>0){
                reset=false;
                // A set flag marks the trial expired whatever the stored date says.
                if(rs.getRecord(1)[0] ==1)
                    trial = Strings.get(Strings.expiredMessage);
                byte[] b = rs.getRecord(2);
                // Rebuilds the start time from little-endian bytes: b[7] is shifted in first, so
                // b[0] ends up as the lowest byte, matching the write loop below.
                for(int i=7; i>=0; i--){
                    start = (start<<8) | (0xffl&(long)b[i]);
                }
                // The limit is 30 days in milliseconds, 30 * 86400000 = 2592000000, so a start
                // time older than that expires the trial.
                if((System.currentTimeMillis() - start) >((availDays*86400000L))){
                    trial = Strings.get(Strings.expiredMessage);
                    reset=true;
                }
            }
            else
                reset=true;
            if(reset){
                byte[] b = new byte[8];
                // Fresh store: adds record 1 with a zero flag, then record 2 with the current
                // time, so the ids match the reads above.
                if(trial==null){
                    b[0]=(byte)0;
                    rs.addRecord(b,0,1);
                    long date = System.currentTimeMillis();
                    long mask = 0xff;
                    // Puts byte i of the time into b[i]; a time of 0x0102 gives b[0] = 0x02 and
                    // b[1] = 0x01, the rest zero.
                    for (int i = 0;  i < 8;  ++i) {
                        b[i] = (byte) ((date & mask) >> (8*i));
                        mask = mask << 8;
                    }
                    rs.addRecord(b,0,8);
                }
                else{
                    // Expired: overwrites record 1 with flag 1, so later starts report expiry from
                    // the flag alone.
                    b[0]=(byte)1;
                    rs.setRecord(1,b,0,1);
                }
            }
            rs.closeRecordStore();
        } catch (Exception e) {
        }

        {
            Object o = null;
            System.gc();
        }
        return trial;
    }
}
