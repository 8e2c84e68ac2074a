/*
 * Keeps a ranked list of high scores as "name=score" strings, mirrored in a record store. open
 * sets the store name, size limit and sort order and loads the records in comparator order, so it
 * must run before qualifies, add or toText. qualifies and add walk the list the same way and stop
 * at the first entry the new score ties or beats. add inserts at that spot, drops the entry pushed
 * past the limit from both list and store, then stores the new record. Sort order 1 keeps lower
 * scores first; any other value keeps higher scores first.
 */
import java.util.Vector;

import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class HighScores
{
	public static RecordStore recordStore;
	public static Vector entries;
	public static RecordComparator comparator = new ScoreComparator();
	
	public static String storeName;
	public static int maxEntries;

	/**
	 * Also read by ScoreComparator to order records.
	 */
	public static byte sortOrder;
	
	//opens the score record store and loads its entries
	public static void open(String rmsName, int maxEntries, byte sortOrder)
	{
		HighScores.storeName = rmsName;
		HighScores.maxEntries = maxEntries;
		HighScores.sortOrder = sortOrder;
		
		entries = new Vector(maxEntries);

		load();
	}
	
	public static boolean qualifies(int score)
	{
		int position = 0;
		
		// A list that is not yet full accepts any score.
		if (entries.size() < maxEntries)
		{
			return true;
		}

		for (position = 0; position < entries.size(); position++)
		{
			String tempScore = (String) entries.elementAt(position);
			// Parses the text after the first '='; a score that cannot be parsed counts as 0.
			String scoreAsString = tempScore.substring(tempScore.indexOf('=') + 1, tempScore.length());
			
			int oScore = 0;
			
			try
			{
				oScore = Integer.parseInt(scoreAsString);
			}
			catch (NumberFormatException e)
			{
				oScore = 0;
			}
			
			//sort order 1 is ascending
			if (sortOrder == 1)
			{
				if (score <= oScore)
				{
					break;
				}
			}
			else
			{
				if (score >= oScore)
				{
					break;
				}
			}
		}
		
		// Example, descending with limit 3 and scores 50, 40, 30: a score of 30 stops at position
		// 2 and qualifies, since ties rank ahead; 29 runs off the end and does not.
		if (position >= entries.size())
		{
			return false;
		}

		return true;
	}
	
	public static void add(String name, int score)
	{
		boolean inserted = false;
		int position = 0;
		
		try 
		{
			// A null name is stored as "player".
			String tempName = (name == null) ? "player" : name;
			
			StringBuffer buf = new StringBuffer();
			buf.append(tempName);
			buf.append('=');
			buf.append(score);

			String entry = buf.toString();

			if (entries.size() != 0) 
			{
				for (position = 0; position < entries.size(); position++) 
				{
					String tempScore = (String)entries.elementAt(position);
					String scoreAsString = tempScore.substring(tempScore.indexOf('=') + 1, tempScore.length());
					
					int oScore = 0;
					
					try
					{
						oScore = Integer.parseInt(scoreAsString);
					}
					catch (NumberFormatException e)
					{
						oScore = 0;
					}
					
					if (sortOrder == 1) 
					{
						if (score <= oScore) 
						{
							entries.insertElementAt(entry, position);
							
							inserted = true;
							break;
						}
					} 
					else 
					{
						if (score >= oScore)
						{
							entries.insertElementAt(entry, position);
							
							inserted = true;
							break;
						}
					}
				}
				
				// A score ranking below every entry is added to the list only while there is room.
				if (inserted == false)
				{
					if (entries.size() < maxEntries)
					{
						entries.addElement(entry);
					}
				}
			}
			else
			{
				entries.addElement(entry);
			}
		
			//save record
			recordStore = RecordStore.openRecordStore(storeName, true);
			
			// An insert into a full list leaves one extra entry; the last one is removed, and the
			// first stored record with the same text is deleted.
			if (entries.size() > maxEntries)
			{
				String last = (String) entries.elementAt(entries.size()-1);
				entries.removeElementAt(entries.size()-1);
				
				RecordEnumeration re = recordStore.enumerateRecords(null, comparator, false);

				while (re.hasNextElement())
				{
					int index = re.nextRecordId();
				    byte[] ba = recordStore.getRecord(index);
				    String str = new String(ba);
				    
				    if (str.equals(last))
				    {
				    	recordStore.deleteRecord(index);
				    	break;
				    }
				}
			}
			
			recordStore.addRecord(entry.getBytes(), 0, entry.getBytes().length);
			recordStore.closeRecordStore();
		}
		catch (Exception e)
		{
			return;
		}
	}
	
	private static void load()
	{
		try
		{
			recordStore = RecordStore.openRecordStore(storeName, true);
			RecordEnumeration re = recordStore.enumerateRecords(null, comparator, false);
			
			while (re.hasNextElement()) 
			{
				String entry = new String(re.nextRecord());
				
				entries.addElement(entry);
			}
			
			recordStore.closeRecordStore();
		}
		catch (Exception e)
		{
			return;
		}
	}
	
	/**
	 * Formats each entry as "rank. name ... score" on its own line, in list order.
	 */
	public static StringBuffer toText()
	{
		StringBuffer text = new StringBuffer();
		
		for (int i = 0; i < entries.size(); i++)
		{
			String entry = (String) entries.elementAt(i);
			text.append((i + 1) + ". ");
			text.append(entry.substring(0, entry.indexOf('=')));
			text.append(" ... ");
			text.append(entry.substring(entry.indexOf('=') + 1, entry.length()));
			text.append("\n");
		}
		
		System.gc();
		
		return text;
	}
}
