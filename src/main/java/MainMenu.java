/*
 * Start menu form that builds its commands once and routes each one to the game canvas, the score
 * screen, the help and about alerts, or an exit confirmation. build must run before show or any
 * command arrives, since it creates every command and registers the listener. show adds the
 * restart command each time the canvas hands control back, and play removes it, so restart appears
 * only after a game was interrupted. Play resumes the paused game, or starts a fresh one when the
 * canvas says it cannot resume.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

public class MainMenu extends Form implements CommandListener
{
	public Game game;
	public Command yesCommand;
	public Command noCommand;
	public Command restartCommand;
	public Command playCommand;
	public Command scoresCommand;
	public Command helpCommand;
	public Command aboutCommand;
	public Command exitCommand;
	
	public static Image headerImage;
	public static Image footerImage;
	
	public MainMenu(Game game)
	{
		super("");
		
		this.game = game;
	}
	
	public final void build()
	{
		//set form title
		setTitle("BoarderFun");
		
		//append header image
		append(headerImage);
		
		/////////////////////////////
		//create menu commands
		yesCommand = new Command("Yes", Command.SCREEN, 2);
		// Yes and No are not added to this menu; they are passed to the exit confirmation form.
		// Yes quits the game and No returns here.
		noCommand = new Command("No ", Command.SCREEN, 1);

		playCommand = new Command(Strings.get(Strings.playLabel), Command.SCREEN, 1);
		restartCommand = new Command(Strings.get(Strings.restartLabel), Command.SCREEN, 2);
		scoresCommand = new Command(Strings.get(Strings.highScoresLabel), Command.SCREEN, 3);
		helpCommand = new Command(Strings.get(Strings.helpLabel), Command.SCREEN, 4);
		aboutCommand = new Command(Strings.get(Strings.aboutLabel), Command.SCREEN, 5);
		exitCommand = new Command(Strings.get(Strings.exitLabel), Command.EXIT, 7);
		
		addCommand(playCommand);
		addCommand(scoresCommand);
		addCommand(helpCommand);
		addCommand(aboutCommand);
		
		addCommand(exitCommand);

		setCommandListener(this);
	}
	
	public final void show()
	{
		// MIDP ignores adding a command that is already present, so repeated shows keep a single
		// restart entry.
		addCommand(restartCommand);
		
		Game.display.setCurrent(this);
	}
	
	public final void commandAction(Command c, Displayable s)
	{
		System.gc();
		
		if (c.equals(yesCommand)) 
		{
			game.quit();
		}
		else if (c.equals(noCommand))
		{
			Game.display.setCurrent(this);
		}
		else if (c.equals(playCommand))
		{
			// Clearing splash switches the canvas from the logo screen to drawing the game.
			Game.gameCanvas.splash = false;
			
			removeCommand(restartCommand);

			// canResume is set by the canvas only when the menu key is pressed with lives left;
			// otherwise the game starts over.
			if (Game.gameCanvas.canResume == false)
			{
				Game.gameCanvas.restart(true);
				
				Game.display.setCurrent(Game.gameCanvas);
				Game.gameCanvas.resumeGame();
			}
			else
			{
				Game.display.setCurrent(Game.gameCanvas);
				Game.gameCanvas.resumeGame();
			}
		}
		else if (c.equals(restartCommand))
		{
			Game.gameCanvas.restart(true);
			
			Game.display.setCurrent(Game.gameCanvas);
			Game.gameCanvas.resumeGame();
		}
		else if (c.equals(scoresCommand))
		{
			ScoreForm form = new ScoreForm(game, this, Strings.get(Strings.highScoresLabel), 1);
			Game.display.setCurrent(form);
		}
		else if (c.equals(helpCommand)) 
		{
			StringBuffer text = new StringBuffer();
			
			text.append(Strings.get(Strings.helpIntro)).append("\n");
			text.append(Strings.get(Strings.helpControls)).append("\n");
			text.append(Strings.get(Strings.helpRules)).append("\n");
			text.append(Strings.get(Strings.helpScoring)).append("\n");
			text.append(Strings.get(Strings.helpTips)).append("\n");
			text.append(Strings.get(Strings.helpCredits)).append("\n");
			text.append(Strings.get(Strings.helpFooter)).append("\n\n");
			
			text.append(Strings.get(Strings.helpBody)).append("\n\n");
			text.append("eMail: support@publisher.example\nURL: http://www.publisher.example.");
			
			Alert alert = new Alert(Strings.get(Strings.helpLabel), text.toString(), null, null);
			// A FOREVER timeout keeps the alert until it is dismissed, after which the display
			// returns to this menu.
			alert.setTimeout(Alert.FOREVER);
			Game.display.setCurrent(alert, this);
		} 
		else if (c.equals(aboutCommand)) 
		{
			StringBuffer text = new StringBuffer();

			text.append("BoarderFun\n");
			text.append("Version: 1.04.7\n");
			text.append("Published by: Sample Publisher\n");
			text.append("Developed by: Sample Developer\n");
			text.append("Copyright (c) 2002 Sample Developer\n");
			text.append("Support: support@publisher.example");

			Alert alert = new Alert(Strings.get(Strings.aboutLabel), text.toString(), null, null);
			alert.setTimeout(Alert.FOREVER);
			Game.display.setCurrent(alert, this);
		}
		else if (c.equals(exitCommand))
		{
			WarningForm form = new WarningForm(this, "Are you sure you want to exit?", yesCommand, noCommand);
			Game.display.setCurrent(form);
		}
	}
}
