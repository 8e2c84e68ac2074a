/*
 * Game screen that turns key presses into a shared action code for the player and paints the
 * backdrop, sprites, player, status banner and score bar. It also resets the level between games.
 * Its static fields (board, level, backdrop, the visibility flags, timer and bonus) are shared
 * state that sprites and Player read and write directly. The GameThread started in the constructor
 * drives play, and pauseGame and resumeGame only forward to it. At most one of the score, warning
 * or hint banners shows per paint, and all three count paints on the one shared timer.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class GameCanvas extends Canvas
{
	public Game game;
	public MainMenu menu;
	public GameThread thread;
	
	public static Level level;
	public static Player board;
	public static Backdrop backdrop;
	
	//miscellaneous
	public Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
	public Font largeFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
	
	public static int hintDuration = 20;
	public static int width;
	public static int height;
	public static int maxOffset;
	public static int groundY;
	
	public boolean canResume = false;
	
	public static boolean hintVisible = false;
	public static boolean warningVisible = false;
	public static boolean noticeVisible = false;
	public static boolean scoreVisible = false;
	public static boolean gameOverVisible = false;
	
	/**
	 * Holds the current game action or a raw key code; it is set on key press, cleared to 0 on
	 * release and read by Player.handleInput.
	 */
	public static int action;
	public static int bonus = 0;
	/**
	 * Counts paints for whichever banner is showing; it is reset to 0 when a banner closes or a
	 * message is drawn.
	 */
	public static int timer;
	// milliseconds between ticks
	public static int frameDelay = 80;
	
	public boolean splash = true;
	
	public GameCanvas(Game game, MainMenu menu)
	{
		super();
		
		this.game = game;
		this.menu = menu;
		
		//pause commands are created but never added
		new Command(Strings.get(Strings.pauseLabel), Command.BACK, 1);
		new Command("Pause", Command.SCREEN, 2);
		
		width = getWidth();
		height = 160;

		maxOffset = 200;
		groundY = height;

		// board is static and must already be assigned before this constructor runs, since its
		// score is written here.
		board.score = 0;
		
		level = new Level();
		
		thread = new GameThread(this);
		thread.setPriority(Thread.MAX_PRIORITY);

		thread.start();
	}

	public final void keyPressed(int keyCode)
	{
		// These two negative codes are checked before any game mapping: the first toggles the
		// thread's pause, the second pauses and returns to the menu.
		if (keyCode == -20)
		{
			if (thread.paused == false)
			{
				thread.pause();
			}
			else
			{
				thread.resumeThread();
			}
		}
		else if (keyCode == -21)
		{
			pauseGame();
			
			// Resuming from the menu is allowed only while lives remain; otherwise the menu's play
			// command starts over with restart(true).
			if (board.lives > 0)
			{
				canResume = true;
			}
			else
			{
				canResume = false;
			}
			
			menu.show();
		}
		else
		{
			// Positive codes are number keys: 4, 6, 2 and 8 give directions, star toggles the hint
			// and pound hides it. Any other positive code becomes the action unchanged, and
			// negative codes go through getGameAction.
			if (keyCode > 0)
			{
				if (keyCode == KEY_NUM4)
				{
					action = LEFT;
				}
				else if (keyCode == KEY_NUM6)
				{
					action = RIGHT;
				}
				else if (keyCode == KEY_NUM2)
				{
					action = UP;
				}
				else if (keyCode == KEY_NUM8)
				{
					action = DOWN;
				}
				else if (keyCode == KEY_STAR)
				{
					hintVisible = !hintVisible;
				}
				else if (keyCode == KEY_POUND)
				{
					hintVisible = false;
				}
				else
				{
					action = keyCode;
				}
			}
			else
			{
				action = getGameAction(keyCode);
			}
		}
		
		// Runs after every key, including the pause and menu keys, which leave the action as it
		// was.
		board.handleInput();
	}
	
	public final void keyReleased(int keyCode)
	{
		action = 0;
	}
	
	public final void paint(Graphics g)
	{
		if (splash == false)
		{
			//////////////////////////////
			g.setColor(0xFFFFFF);
			// Clears a fixed 120 by 160 area, then layers backdrop, sprites with false, the
			// player, then sprites with true, so the player sits between the two sprite passes.
			g.fillRect(0, 0, 120, 160);
			
			//draw backdrop
			backdrop.paint(g);
			
			//render sprites
			SpriteManager.renderAll(g, false);
			
			//paint player (that's you!)
			board.paint(g);
			
			//render sprites
			SpriteManager.renderAll(g, true);
			
			//paint status region for dynamic messages
			if (scoreVisible)
			{
				// Score takes precedence over warning, and warning over hint; a lower banner stays
				// pending while a higher one shows.
				drawScore(g);
			}
			else if (warningVisible)
			{
				drawWarning(g);
			}
			else if (hintVisible)
			{
				drawHint(g);
			}
		
			//draw score
			g.drawImage(Game.maskImage, 0, height, Graphics.BOTTOM | Graphics.LEFT);
			g.drawString(String.valueOf(board.score), 60, height - 2, Graphics.BOTTOM | Graphics.LEFT);
			
			//draw lives left
			for (int n = 0; n < board.lives; n++)
			{
				g.drawImage(Game.boardImage, 5 + (n * 5), height - 5, Graphics.BOTTOM | Graphics.LEFT);
			}
			
			//draw hits taken
			for (int n = 0; n < board.slideCount; n++)
			{
				g.drawImage(Game.gateImage, 100 + (n * 5), height - 5, Graphics.BOTTOM | Graphics.LEFT);
			}
			
			// drawMessage clears both message flags after drawing, so each message lasts a single
			// paint unless it is set again.
			if (noticeVisible)
			{
				drawMessage(g, Strings.get(Strings.noticeText), false);
			}
			if (gameOverVisible)
			{
				drawMessage(g, Strings.get(Strings.gameOverTitle), true);
			}
		}
		else
		{
			//draw background pattern
			g.setColor(0x3366CC);
			g.fillRect(0, 0, width, height);
			
			//draw header logo
			g.drawImage(MainMenu.headerImage, 0, height - MainMenu.footerImage.getHeight(), Graphics.BOTTOM | Graphics.LEFT);
			
			//draw footer logo
			g.drawImage(MainMenu.footerImage, 0, height, Graphics.BOTTOM | Graphics.LEFT);
		}
	}
	
	private void drawHint(Graphics g)
	{
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, 119, 16);
		g.setColor(0);
		g.drawRect(0, 0, 119, 16);
		
		String text = level.levelName;
		
		g.drawString(text, 4, 2, Graphics.TOP | Graphics.LEFT);

		// Example: with hintDuration 20, the banner is drawn for 22 paints (timer 0 through 21)
		// before it hides.
		if (timer > hintDuration)
		{
			hintVisible = false;
			timer = 0;
		}
		else
		{
			timer++;
		}
	}
	
	private void drawWarning(Graphics g)
	{
		//paint boarder around message area
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, 119, 16);
		g.setColor(0);
		g.drawRect(0, 0, 119, 16);

		// The text is skipped whenever the timer is a multiple of 3, so the warning blinks.
		if (timer % 3 != 0)
		{
			String text = Strings.get(Strings.warningText);
			
			g.setColor(0xFF0000);
			g.drawString(text, 4, 2, Graphics.TOP | Graphics.LEFT);
		}
		
		if (timer > hintDuration)
		{
			warningVisible = false;
			timer = 0;
		}
		else
		{
			timer++;
		}
	}

	private void drawScore(Graphics g)
	{
		//paint boarder around message area
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, 119, 16);
		g.setColor(0);
		g.drawRect(0, 0, 119, 16);
		
		String text = Strings.get(Strings.scorePrefix) + Integer.toString(bonus);
		
		g.drawString(text, 4, 2, Graphics.TOP | Graphics.LEFT);

		if (timer > hintDuration)
		{
			scoreVisible = false;
			timer = 0;
		}
		else
		{
			timer++;
		}
	}
	
	private void drawMessage(Graphics g, String text, boolean isBig)
	{
		// Messages sit at a fixed y of 58; only the small style gets a white box with a blue
		// border.
		int y = 58;
		
		Font f;
		
		if (isBig)
		{
			f = largeFont;
		}
		else
		{
			//paint boarder around message area
			g.setColor(0xFFFFFF);
			g.fillRect(0, y, width, 16);
			g.setColor(0xFF);
			g.drawRect(0, y, width - 1, 16);

			f = smallFont;
		}
		
		g.setFont(f);
		
		int len = f.stringWidth(text);
		// Centers the text: for width 120 and a 40-pixel string, x is 60 - 20 = 40.
		int x = (width / 2) - (len / 2);
		
		g.drawString(text, x, y + 4, Graphics.TOP | Graphics.LEFT);
		
		noticeVisible = false;
		gameOverVisible = false;
		timer = 0;
	}

	public final void showNotify()
	{
	}

	public final void hideNotify()
	{
	}

    public final void pauseGame()
    {
    	thread.pause();
    }
    
    public final void resumeGame()
    {
    	thread.resumeThread();
    }
    
	/**
	 * Resets the banners (hint on, so the level name shows), clears the sprites and reloads the
	 * level; first also zeroes the score and starts a full new game through level.reset and
	 * board.reset. An exception in these steps is printed, and the sprite reset, player reset and
	 * dirty flag still run.
	 */
	public final void restart(boolean first)
	{
		try
		{
			noticeVisible = false;
			scoreVisible = false;
			warningVisible = false;
			gameOverVisible = false;
			hintVisible = true;

			SpriteManager.clear();
			
			if (first)
			{
				board.score = 0;
			}
			
			level.loadLevel();
			level.reset(first);
			
			timer = 0;
			
			backdrop.resetScroll();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		SpriteManager.resetAll();
		board.reset(first);

		level.dirty = false;
	}
}
