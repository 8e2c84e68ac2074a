/*
 * Orders high score records, stored as "name=score" bytes, by the number after the first '=', with
 * an unparsable number treated as 0. With HighScores.sortOrder 1 lower scores come first;
 * otherwise higher scores come first.
 */
import javax.microedition.rms.RecordComparator;

public class ScoreComparator implements RecordComparator
{
	public final int compare(byte[] one, byte[] two)
	{
		int start = 0;
		
		while (start <= one.length && one[start] != '=')
		{
			start++;
		}
		
		String value = new String(one, start + 1, one.length - (start + 1));
		
		int first = 0;
		
		try
		{
			first = Integer.parseInt(value);
		}
		catch (NumberFormatException e)
		{
			first = 0;
		}
		
		start = 0;
		
		while (start <= two.length && two[start] != '=')
		{
			start++;
		}
		
		value = new String(two, start + 1, two.length - (start + 1));
		
		int second = 0;
		
		try
		{
			second = Integer.parseInt(value);
		}
		catch (NumberFormatException e)
		{
			second = 0;
		}
		
		if (first == second)
		{
			return RecordComparator.EQUIVALENT;
		} 
		else
		{
			//sort order 1 is ascending
			if (first > second)
			{
				// Example, descending: 90 against 40 returns PRECEDES, so 90 is listed first.
				return HighScores.sortOrder == 1 ? RecordComparator.FOLLOWS : RecordComparator.PRECEDES;
			}
			else 
			{
				return HighScores.sortOrder == 1 ? RecordComparator.PRECEDES : RecordComparator.FOLLOWS;
			}
		}
	}
}
