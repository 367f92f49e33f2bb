/*
 * Merges several cursors into one and records how many rows each source cursor held at
 * construction, in the order of the input array.
 */
package com.dorlatra.cursor;

import android.database.Cursor;
import android.database.MergeCursor;

import java.util.ArrayList;
import java.util.List;

public class CountingMergeCursor extends MergeCursor {

    private final Integer[] counts;

    public CountingMergeCursor(Cursor[] cursors){
        super(cursors);

        List<Integer> counts = new ArrayList<Integer>();

        if (cursors != null){
            for(Cursor cur : cursors){
                // A null cursor counts as zero rows, so each count lines up with its cursor's
                // index; a null array gives an empty counts array.
                counts.add((cur != null) ? cur.getCount() : 0);
            }
        }

        this.counts = counts.toArray(new Integer[0]);
    }

    public Integer[] getCounts(){
        return counts;
    }

}
