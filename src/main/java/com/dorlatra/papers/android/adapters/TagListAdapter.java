/*
 * Lists the entries of a tag-to-count map, sorted by count with the highest first when the adapter
 * is built. Each row is an EventView bound to the tag's name and count, and each getView starts an
 * asynchronous task that looks up and loads the tag's image.
 */
package com.dorlatra.papers.android.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.common.collect.Lists;
import com.dorlatra.papers.android.view.EventView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TagListAdapter extends BaseAdapter{

    private final List<Map.Entry<String, Integer>> items;

    public TagListAdapter(Map<String, Integer> tags){
        // The entries are copied into a list once, and the adapter never reads the map again.
        items = Lists.newArrayList(tags.entrySet());
        Collections.sort(items, new EntryCountComparator(this));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since entries have no id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EventView eventView = (EventView) convertView;
        if (eventView == null) {
            eventView = new EventView(parent.getContext());
        }
        Map.Entry<String, Integer> event = (Map.Entry<String, Integer>) getItem(position);
        eventView.bindEvent(event.getKey(), event.getValue());
        // A new task starts on every getView, including for recycled views, and is given the tag
        // name and position.
        new ThumbnailLoadTask(this, eventView.getTagImageView(), position).execute(event.getKey());
        return eventView;
    }
}
