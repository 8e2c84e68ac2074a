/*
 * Shows the end-of-game score either as a name entry for a new high score (index 0) or as the
 * high-score table (other indexes, with index 2 adding the player's score line). Saving adds the
 * entry to HighScores and turns this same form into the table view. Skipping asks for confirmation
 * through a WarningForm that uses this form as its listener.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class ScoreForm extends Form implements CommandListener {
    /**
     * Yes and No are never added to this form; they reach commandAction through the WarningForm.
     */
    public Command yesCommand = new Command("Yes", Command.SCREEN, 2);
    public Command noCommand = new Command("No ", Command.SCREEN, 1);
    public Command saveCommand = new Command(Strings.get(Strings.saveLabel), Command.SCREEN, 1);
    public Command skipCommand = new Command(Strings.get(Strings.skipLabel), Command.BACK, 1);
    public Command okCommand = new Command(Strings.get(Strings.okLabel), Command.BACK, 1);
    public TextField nameField;
    public Form previousScreen;
    public Game game;

    public ScoreForm(Game game, Form previousScreen, String title, int index) {
        super(title);
        this.game = game;
        this.previousScreen = previousScreen;
        if (index == 0) {
            append(Strings.get(Strings.yourScoreLabel) + GameCanvas.board.score);
            this.nameField = new TextField(Strings.get(Strings.nameLabel), " ", 10, TextField.ANY);
            append(this.nameField);
            addCommand(saveCommand);
            addCommand(skipCommand);

        } else {
            if (index == 2)
                append(Strings.get(Strings.scoreLabel) + ": " + GameCanvas.board.score + "\n\r");
            append(HighScores.toText().toString());
            addCommand(okCommand);
        }
        setCommandListener(this);
    }

    public void commandAction(Command command, Displayable displayable) {
        if (command == yesCommand) {
            Game.display.setCurrent(previousScreen);
        } else if (command == noCommand) {
            // No returns from the warning to this form with the entered name kept.
            Game.display.setCurrent(this);
        } else if (command == saveCommand) {
            HighScores.add(nameField.getString(), GameCanvas.board.score);
            removeCommand(saveCommand);
            removeCommand(skipCommand);
            addCommand(okCommand);
            // Item 1 is removed first; deleting item 0 first would shift the text field down to
            // index 0 and leave no item 1.
            delete(1);
            delete(0);
            append(HighScores.toText().toString());
        }

        if (command == skipCommand) {
            WarningForm noSaveForm = new WarningForm(this, "Continue without saving hiscore?", yesCommand, noCommand);
            Game.display.setCurrent(noSaveForm);
        }
        if (command == okCommand) {
            Game.display.setCurrent(previousScreen);
        }
        game.releaseMemory(this);
    }
}
