/*
 * Shows the user agreement form and acts on the answer. YES stores acceptance in the given
 * ScoreStore and hands control back to Game to build the app. NO ends the MIDlet. Game creates
 * this screen only while the stored flag is still false.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

public class EulaScreen implements CommandListener
{
   

public Command yesCommand;
public Command noCommand;
public final Game game;
public MIDlet midlet;
public ScoreStore store;


   public EulaScreen(Game game, MIDlet midlet, ScoreStore store)
   {
      super();
      this.game = game;
      this.midlet = midlet;
      this.store = store;
      this.yesCommand = new Command("YES", Command.OK, 1);
      this.noCommand = new Command("NO", Command.EXIT, 1);
   }

   public void show(String legalNote)
   {
      Form eulaForm = new Form("User Agreement");

      eulaForm.append(legalNote);

      eulaForm.addCommand(yesCommand);
      eulaForm.addCommand(noCommand);
      eulaForm.setCommandListener(this);

      Display display = Display.getDisplay(this.midlet);

      display.setCurrent(eulaForm);
   }

   public void commandAction(Command cmd, Displayable d)
   {
      // Acceptance is saved before the Game calls, so the next launch skips this form.
      // originalConstructorEULA sets the flag that makes startAppEULA do its full build instead of
      // only resuming.
      if (cmd == yesCommand)
      {
         store.accepted = true;
         store.save();
         game.originalConstructorEULA();
         game.startAppEULA();
      }
      else if (cmd == noCommand )
      {
         this.midlet.notifyDestroyed();
      }
   }
}
