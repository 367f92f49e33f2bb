package com.dorlatra.papers.android.util;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Reads the news "tags" column, which holds a JSON array of tag names as text.
 */
public class TagUtils {

    /**
     * Gives an empty array for null or unparsable text.
     */
    public static String[] parse(String tagsJson) {
        if (tagsJson == null) {
            return new String[0];
        }
        try {
            JSONArray array = new JSONArray(tagsJson);
            String[] tags = new String[array.length()];
            for (int i = 0; i < tags.length; i++) {
                tags[i] = array.getString(i);
            }
            return tags;
        } catch (JSONException e) {
            return new String[0];
        }
    }
}
