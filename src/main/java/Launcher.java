/*
 * A sprite whose collection, while the player is in state 0, arms the player with state 21, 22 or
 * 23 according to kind and a delay of 3; Player.handleInput turns that into a jump on an up press.
 * Any other kind has no effect.
 */
import javax.microedition.lcdui.Image;

public class Launcher extends Actor
{
	public static Image launcherImage;
	public int kind;
	
	public Launcher(int kind) throws Exception
	{
		super(28, 8, launcherImage, 6);
		
		this.kind = kind;
	}
	
	public final void move()
	{
		super.move();
		
		setFrame(frame);
	}

	public final void collect()
	{
		Player p = GameCanvas.board;

		if (p.animState == 0)
		{
			if (kind == 0)
			{
				p.animState = 21;
				p.animDelay = 3;
			}
			else if (kind == 1)
			{
				p.animState = 22;
				p.animDelay = 3;
			}
			else if (kind == 2)
			{
				p.animState = 23;
				p.animDelay = 3;
			}
		}
	}
}
