/*
 * Shows a mixed feed where column 1 of each row names a ContentType: NEWS rows reuse the inherited
 * news item views, and EVENT rows become a tag cloud built from the row's "jsonPayload" column.
 * getItemViewType reads that type for a position, and newView and bindView switch on the same
 * code, so both make the same choice for a row. Day headers come from the parent, which reads the
 * "CompositeContentTimestamp" column.
 */
package com.dorlatra.papers.android.adapters;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.collect.Maps;
import com.dorlatra.papers.R;
import com.dorlatra.papers.android.content.ContentType;
import com.dorlatra.papers.android.view.TagCloudView;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompositeContentCursorAdapter extends CreationTimeCursorAdapter{

    /**
     * View-type codes returned by getItemViewType and used as the case labels in newView and
     * bindView.
     */
    private final byte typeNews = 0;
    private final byte typeEvent = 1;
    /**
     * The highest type code, not a count; getViewTypeCount adds one to give 2.
     */
    private final int typeCount = 1;

    public CompositeContentCursorAdapter(Activity activity, Cursor c) {
        super(activity, c, "CompositeContentTimestamp");
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {

        View view = null;

        // CursorAdapter moves the cursor to the row before calling newView, so its position is the
        // row being shown.
        switch (getItemViewType(cursor.getPosition())){
            case typeNews : view = super.newView(context, cursor, parent);break;
            case typeEvent :
                // Event rows get a new TagCloudView rather than the parent's news item view.
                view = new TagCloudView(getActivity());
                break;
        }
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        switch (getItemViewType(cursor.getPosition())){
            case typeNews : super.bindView(view, context, cursor);break;
            case typeEvent :
                // With malformed JSON the view is left without tags.
                try {
                    // The payload must be an array of objects with "name" and "newsCountForTag";
                    // for example [{"name":"x","newsCountForTag":3}] gives the map {x=3}, and a
                    // repeated name keeps the last count.
                    JSONArray jsonArray =
                            new JSONArray(cursor.getString(cursor.getColumnIndex("jsonPayload")));
                    TagCloudView tagCloudView = (TagCloudView) view;

                    Map<String, Integer> tags = Maps.newHashMap();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject tagObject = jsonArray.getJSONObject(i);
                        tags.put(tagObject.getString("name"),
                                tagObject.getInt("newsCountForTag"));
                    }

                    // A recycled view still holds the previous row's tags, so they are removed
                    // before the new set is added.
                    tagCloudView.removeAllViews();
                    tagCloudView.setTags(tags,
                            TagCloudView.SMALL_SCALE);
                    tagCloudView.setPopupTitle(getActivity().getString(R.string.tag_cloud_popup_label));
                }catch (JSONException jsonExcep){
                    ((TagCloudView) view).setTags(Maps.newHashMap(), TagCloudView.SMALL_SCALE);
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // getItem moves the adapter's cursor to the position and returns that same cursor.
        Cursor cursor = (Cursor)getItem(position);

        if(cursor != null){
            // valueOf throws IllegalArgumentException if the text is not a ContentType constant
            // name.
            ContentType type = ContentType.valueOf(cursor.getString(1));
            switch (type){
                case NEWS : return typeNews;
                case EVENT : return typeEvent;
            }
        }

        // Reached when there is no cursor or the type is neither NEWS nor EVENT.
        return -1;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types, codes 0 and 1.
        return typeCount+1;
    }

}
