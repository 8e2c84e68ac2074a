/*
 * Builds a warning that shows a message with two caller-supplied commands, whose actions go to the
 * caller's listener; ScoreForm uses it for its skip prompt.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Form;

public class WarningForm extends Form {
    public WarningForm(CommandListener listener, String message,Command yesCommand, Command noCommand){
        super("Warning!");
        append(message);
        addCommand(yesCommand);
        addCommand(noCommand);
        setCommandListener(listener);
    }

}
