/*
 * Reads a cursor of news sources once, in the constructor, into a sorted list of groups, then
 * serves that list to an expandable list. A name of the form "Group::Child" adds a child under a
 * group that is created on demand; a plain name creates a group with its own id and enabled flag.
 * The cursor is closed after reading, so later changes to its data are not shown. Group rows show
 * the group's name and start an asynchronous favicon load from its homepage URL.
 */
package com.dorlatra.papers.android.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.google.common.base.Optional;
import com.google.common.base.Splitter;
import com.google.common.collect.Maps;
import com.dorlatra.imageloader.ImageViews;
import com.dorlatra.app.net.NetworkUtils;
import com.dorlatra.papers.android.util.ThumbnailBinder;
import com.dorlatra.papers.android.view.NewsSourceItemView;
import com.dorlatra.papers.android.view.NewsSourceView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class NewsSourceExpandableAdapter extends BaseExpandableListAdapter {

    private final List<NewsSourceGroup> groups;
    private final Context context;

    public NewsSourceExpandableAdapter(Context context, Cursor cursor){
        // This check runs only when assertions are enabled; otherwise a null cursor fails with a
        // NullPointerException at moveToNext.
        assert cursor != null;

        this.context = context;

        try{
            // Empty pieces are dropped: "A::" splits to [A], "::B" to [B], and "A::::B" to [A, B].
            Splitter nameSplitter = Splitter.on("::").omitEmptyStrings();

            Map<String, NewsSourceGroup> map = Maps.newHashMap();

            // Reads from the cursor's current position, so a cursor already moved past its start
            // loses those rows.
            while (cursor.moveToNext()) {

                String sourceName = cursor.getString(cursor.getColumnIndex("name"));
                List<String> parts = nameSplitter.splitToList(sourceName);
                int count = parts.size();

                // Names with no pieces (empty, or only separators) or with three or more pieces,
                // such as "A::B::C", are skipped.
                if(count < 1 || count > 2){
                    continue;
                }

                // Groups are keyed by the text before the separator, so parent and child rows meet
                // in the same group whatever their order.
                NewsSourceGroup group = map.get(parts.get(0));

                if(count == 2){
                    if(group == null){
                        // A group created from a child row has no id, is enabled, and takes its
                        // homepage URL from that child row.
                        group = new NewsSourceGroup(
                                parts.get(0),
                                cursor.getString(cursor.getColumnIndex("homepageUrl"))
                        );
                        map.put(group.getName(), group);
                    }

                    NewsSource source = new NewsSource(
                            cursor.getLong(cursor.getColumnIndex("sourceId")),
                            parts.get(1),
                            cursor.getInt(cursor.getColumnIndex("enabled")) == 1
                    );

                    // Children keep cursor order, and duplicates are not merged.
                    group.getSources().add(source);

                }else if(group == null){
                    // Only runs when no group of that name exists; a later plain row for an
                    // existing group, including one already built from a child row, is ignored,
                    // and that group keeps a null id and the child's URL.
                    group = new NewsSourceGroup(
                            cursor.getLong(cursor.getColumnIndex("sourceId")),
                            parts.get(0),
                            cursor.getString(cursor.getColumnIndex("homepageUrl")),
                            cursor.getInt(cursor.getColumnIndex("enabled")) == 1
                    );
                    map.put(group.getName(), group);
                }

            }

            // HashMap order is not defined, so sorting by name gives a stable group order.
            groups = new ArrayList<NewsSourceGroup>(map.values());
            Collections.sort(groups);

        }finally {
            // Runs even if reading fails, so the adapter closes the cursor it was handed.
            cursor.close();
        }

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getSources().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are source ids read with getLong, so they are never null here.
        return groups.get(groupPosition).getSources().get(childPosition).getSourceId();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        NewsSourceView view = (NewsSourceView)convertView;
        if(view == null)
            view = new NewsSourceView(context);
        view.setNewsSource((NewsSource) getChild(groupPosition, childPosition));
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getSources().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group id is the group's creation time in milliseconds, not its source id, so groups
        // created in the same millisecond share an id.
        return groups.get(groupPosition).timestamp;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        NewsSourceItemView groupItem = (NewsSourceItemView)convertView;
        if(groupItem == null)
            groupItem = new NewsSourceItemView(context);
        NewsSourceGroup group = (NewsSourceGroup)getGroup(groupPosition);
        groupItem.setNewsSource(group);

        // faviconUrl returns a raw Optional, so the value is cast to String below.
        Optional faviconUrl = NetworkUtils.faviconUrl(group.getHomepageUrl());

        if(faviconUrl.isPresent()){
            // A new binder task starts on every bind, given the image view and the group position.
            new ThumbnailBinder(groupItem.getThumbImageView(), groupPosition).execute(new String[]{(String) faviconUrl.get()});
        }else{
            // With no favicon URL, the thumbnail is cleared instead of loaded.
            ImageViews.clear(groupItem.getThumbImageView());
        }

        return groupItem;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are not reported as stable; group ids are creation timestamps.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows cannot be selected through the list.
        return false;
    }

}
