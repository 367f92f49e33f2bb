/*
 * Looks up stored rankings for tag names and places a name within an ordered tag list.
 * loadRankings flattens the lists held in the map's values into a set of names, defaults each to
 * -1, then overwrites each with the ranking column for every name the tag DAO returns.
 */
package com.dorlatra.papers.android.util;

import android.database.Cursor;

import com.google.common.collect.Maps;
import com.dorlatra.papers.android.Application;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TagRankingLoader {

    public static Map loadRankings(Map names) {
        Map ranking = Maps.newHashMap();

        // every known name starts with ranking -1 until the database says otherwise
        for (List ts : ((Collection<List>) names.values())) {
            for (String s : ((List<String>) ts)) {
                ranking.put(s, -1);
            }
        }

        // Names repeated across lists collapse into one key, so each name is queried once.
        Cursor c = Application.getInstance().getDatabaseHolder().tagDao
                .queryTagsByNames(((Set<String>) ranking.keySet()).toArray(new String[0]));
        while (c.moveToNext()) {
            ranking.put(c.getString(c.getColumnIndex("name")),
                    c.getInt(c.getColumnIndex("ranking")));
        }
        c.close();

        return ranking;

    }

    // {name, null} if name is in tags, else {name, last ranked tag} or {null, name} when no tag is ranked
    public static String[] findNeighbours(String name, List tags, Map ranking) {
        String prev = null;
        for (Iterator i = tags.iterator(); i.hasNext(); ) {
            String t = (String) i.next();
            if (t.equals(name)) {
                return new String[]{name, null};
            }
            if (ranking.containsKey(t)) {
                // The default -1 that loadRankings writes passes this test, so any tag present in
                // the map counts unless its stored ranking is -2 or lower.
                if (((Integer) ranking.get(t)).intValue() > -2) {
                    prev = t;
                }
            }
        }

        if (prev == null) {
            return new String[]{null, name};
        }

        return new String[]{name, prev};

    }

}
