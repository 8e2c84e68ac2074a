/*
 * Player sprite driven by a numeric animation state and a countdown delay. handleInput, called on
 * each key press, starts moves only from standing states 0 to 3 or the armed states 21 to 23.
 * updateAnimation counts animDelay down and advances one state whenever the delay has reached
 * zero. The standing cycle 0, 1, 2, 3 loops at the home position; jumps (7, 8, or 9 to 12) land
 * through 18 and 17 and award points. onHit counts slides and sets lives to 0 once they exceed
 * three.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

public class Player extends Sprite
{
	public static Image playerImage;
	/**
	 * offsetX tracks sideways scrolling; left moves stop at -80 and right moves at
	 * GameCanvas.maxOffset.
	 */
	public int animState, animDelay, score, homeY = 54, homeX = 48, offsetX;
	public int lives;
	public int slideCount;
	
	public Player() throws Exception
	{
		super(24, 24, playerImage);
		
		// The collision box is a 10 by 2 strip at offset 5,18 inside the 24 by 24 frame.
		setBounds(5, 18, 10, 2);
		
		reset(true);
		// reset(true) sets lives to 3, and this line zeroes them again, so a new player counts as
		// out of lives until a restart.
		lives = 0;
	}

	public final void reset(boolean first)
	{
		if (first)
		{
			lives = 3;
		}
		
		slideCount = 0;
		animState = 0;
		animDelay = 0;
		
		setFrame(animState);
		
		offsetX = 0;
		
		setPosition(homeX, homeY);
		setVisible(true);
	}
	
	public final void onHit()
	{
		GameCanvas.warningVisible = true;
		
		slideCount++;
		
		// Example: the fourth hit makes slideCount 4, which exceeds 3 and sets lives to 0.
		if (slideCount > 3)
		{
			lives = 0;
		}
	}
	
	public final void handleInput()
	{
		if ((animState >= 0 && animState <= 3) || (animState == 21 || animState == 22 || animState == 23))
		{
			switch (GameCanvas.action)
			{
				case Canvas.UP:
					// An up press jumps only from an armed state 21 to 23 while its delay is still
					// above zero; with the delay at zero it falls back to state 0.
					if (animDelay > 0)
					{
						if (animState == 21)
						{
							animDelay = 3;
							animState = 7;
							// The jump raises the sprite 15 pixels; the landing state in
							// updateAnimation lowers it by the same 15.
							setPosition(getX(), getY() - 15);
						}
						else if (animState == 22)
						{
							animDelay = 3;
							animState = 8;
							setPosition(getX(), getY() - 15);
						}
						else if (animState == 23)
						{
							animDelay = 1;
							animState = 9;
							setPosition(getX(), getY() - 15);
						}
					}
					else
					{
						animState = 0;
					}
					
					break;
				case Canvas.LEFT:
					// Each step moves offsetX by 5 while the backdrop and all sprites scroll 4 the
					// other way.
					if (offsetX > -80)
					{
						offsetX -= 5;
						animState = 4;
						animDelay = 1;
						GameCanvas.backdrop.scroll(4); //left scrolls right
						SpriteManager.scrollAll(4);
					}
					
					break;
				case Canvas.RIGHT:
					if (offsetX < GameCanvas.maxOffset)
					{
						offsetX += 5;
						animState = 5;
						animDelay = 1;
						GameCanvas.backdrop.scroll(-4); //right scrolls left
						SpriteManager.scrollAll(-4);
					}
				
					break;
				case Canvas.DOWN:
					animDelay = 3;
					animState = 6;
					// Ducking lowers the sprite 5 pixels for a delay of 3; state 6 in
					// updateAnimation raises it back.
					setPosition(getX(), getY() + 5);
					
					break;
				default:
					animState = 0;
					
					break;
			}

			setFrame(animState);
		}
	}
	
	public final void updateAnimation() throws Exception
	{
		// The delay is decremented once per call and the state advances on the call after it
		// reaches zero, so a delay of 3 holds a state for four calls.
		if (animDelay <= 0)
		{
			if (animState == 0)
			{
				//::standing
				animState = 1;
				setFrame(animState);
				// Each standing step snaps back to the home position.
				setPosition(homeX, homeY);
			}
			else if (animState == 1)
			{
				//::standing
				animState = 2;
				setFrame(animState);
				setPosition(homeX, homeY);
			}
			else if (animState == 2)
			{
				//::standing
				animState = 3;
				setFrame(animState);
				setPosition(homeX, homeY);
			}
			else if (animState == 3)
			{
				//::standing
				animState = 0;
				setFrame(animState);
				setPosition(homeX, homeY);
			}
			else
			{
				switch (animState)
				{
					case 4:
						//::left
						animState = 0;
						setFrame(animState);
	
						break;
					case 5:
						//::right
						animState = 0;
						setFrame(animState);
	
						break;
					case 6:
						//::down
						animState = 0;
						
						setPosition(getX(), getY() - 5);
						setFrame(animState);
	
						break;
					case 7:
						//::up
						animState = 18;
						
						setPosition(getX(), getY() + 15);
						// Frame 6 is shown for landing while the state moves on to 18.
						setFrame(6);
						
						animDelay = 1;
						score++;
						
						GameCanvas.scoreVisible = true;
						GameCanvas.bonus = 1;
	
						break;
					case 8:
						//::up
						animState = 18;
						
						setPosition(getX(), getY() + 15);
						setFrame(6);
						
						animDelay = 1;
						score++;
						
						GameCanvas.scoreVisible = true;
						GameCanvas.bonus = 1;
	
						break;
					case 9:
						//::up
						animState = 10;
						animDelay = 1;
						setFrame(animState);
	
						break;
					case 10:
						//::up
						animState = 11;
						animDelay = 1;
						setFrame(animState);
	
						break;
					case 11:
						//::up
						animState = 12;
						animDelay = 1;
						setFrame(animState);
	
						break;
					case 12:
						//::up
						animState = 18;
						
						setPosition(getX(), getY() + 15);
						setFrame(6);
						
						animDelay = 1;
						// The four-step jump from 9 through 12 is worth 3 points; the jumps from 7
						// and 8 are worth 1.
						score += 3;
						
						GameCanvas.scoreVisible = true;
						GameCanvas.bonus = 3;
	
						break;
					case 13:
						animDelay = 1;
						offsetX -= 3;
						animState = 14;
						setFrame(animState);
	
						break;
					case 14:
						offsetX += 6;
						animState = 15;
						setFrame(animState);
						animDelay = 1;
						
						break;
					case 15:
						offsetX -= 3;
						animState = 16;
						setFrame(animState);
						animDelay = 1;
	
						break;
					case 16:
						animDelay = 1;
						offsetX -= 5;
						animState = 19;
	
						break;
					case 17:
						//::standing
						animState = 0;
						setFrame(animState);
						
						break;
					case 18:
						//::standing extension
						animState = 17;
						animDelay = 2;
						setFrame(animState);
	
						break;
					case 19:
						offsetX += 10;
						animState = 20;
						animDelay = 1;
	
						break;
					case 20:
						offsetX -= 5;
						animState = 0;
						animDelay = 10;
						setFrame(animState);
	
						break;
					// An armed state that times out without an up press shifts the player 3 pixels
					// right and returns to standing.
					case 21: case 22: case 23:
						offsetX += 3;
						setPosition(getX() + 3, getY());

						animState = 0;
						
						break;
				}
			}
		}
		else
		{
			animDelay--;
		}
	}
}
