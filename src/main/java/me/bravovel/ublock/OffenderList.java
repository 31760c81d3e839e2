/*
 * Counts offenses per player in an in-memory map keyed by lower-cased name, so Alex and ALEX share
 * one count; reset removes the entry and getAmount reports 0 for a name never counted.
 */
package me.bravovel.ublock;

import java.util.HashMap;

public class OffenderList
{
    public HashMap<String, Integer> list = new HashMap<String, Integer>();

    /**
     * The first offense stores 1; later ones add one to the stored count.
     */
    public void incrementByOne(String playerName)
    {
        playerName = playerName.toLowerCase();

        if (list.containsKey(playerName))
        {
            int count = list.get(playerName);
            count++;
            list.put(playerName, count);
        }
        else
        {
            list.put(playerName, 1);
        }
    }

    public void reset(String playerName)
    {
        playerName = playerName.toLowerCase();

        if (list.containsKey(playerName))
        {
            list.remove(playerName);
        }
    }

    public int getAmount(String playerName)
    {
        playerName = playerName.toLowerCase();

        if (list.containsKey(playerName))
        {
            return list.get(playerName);
        }
        
        return 0;
    }
}
