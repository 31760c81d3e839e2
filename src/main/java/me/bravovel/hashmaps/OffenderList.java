package me.bravovel.hashmaps;

import java.util.HashMap;

public class OffenderList {

	// The Hash Map
	public HashMap<String, Integer> list = new HashMap<String, Integer>();
	
	// Incremenets the value of the key playerName by 1
	public void incrementByOne(String playerName) {
		
		// Keys are stored in lower case, so "Bob" and "bob" share one counter.
		playerName = playerName.toLowerCase();
		
		// If key playerName is already inside the Hash Map, 
		if (list.containsKey(playerName))
		{
			// The key is present here, so the stored Integer is never null when unboxed.
			int count = list.get(playerName);
			count++;
			list.put(playerName, count);
		}
		else
		{
			// The player is not inside the Hash Map, let's add them.
			list.put(playerName, 1);	
		}		
		
	}
	
	// Resets the counter for playername to 0 aka removes key.
	public void reset(String playerName) {
		
		playerName = playerName.toLowerCase();
		
		// If key playerName is already inside the Hash Map,
		if (list.containsKey(playerName))
		{
			list.remove(playerName);
		}
		
	}
	
	// Gets the key (playerName) value and returns it.
	public int getAmount(String playerName) {
		
		playerName = playerName.toLowerCase();
		
		if (list.containsKey(playerName))
		{	
			return list.get(playerName);
		}
		else
		{
			// A player with no entry, including one just reset, counts as zero.
			return 0;
		}
		
	}
	
	
	
	
	
}
