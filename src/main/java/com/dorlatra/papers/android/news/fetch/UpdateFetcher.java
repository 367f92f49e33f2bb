/*
 * Sends an update request built from the favorite tags in the database and applies the reply to
 * the database in one transaction. configureConnection posts the body from buildUpdateRequest.
 * fetchData parses the reply with HomeSchema, whose three callbacks share the hourly event map,
 * the list of tags that got news and a counter. It then stamps those tags and the preferences with
 * the reply timestamp and merges the collected events into the stored payload for each hour. It
 * also replaces the top tags when the reply carries them, and the future gets the count.
 */
package com.dorlatra.papers.android.news.fetch;

import android.database.Cursor;
import android.util.Log;

import com.google.common.base.Optional;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.stream.JsonReader;
import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.db.DatabaseHolder;
import com.dorlatra.papers.android.sync.schema.HomeSchema;
import com.dorlatra.papers.android.util.TagRankingLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateFetcher extends ApiFetcher {

	public UpdateFetcher(Map<String, Void> tags) {
		super(tags);
	}

	/**
	 * Moves a time to the last millisecond of its hour in the default time zone; for example,
	 * 10:15:30.123 becomes 10:59:59.999, keeping the hour and date.
	 */
	long endOfHour(long timestamp) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timestamp);
		cal.set(Calendar.MILLISECOND, 999);
		cal.set(Calendar.SECOND, 59);
		cal.set(Calendar.MINUTE, 59);
		return cal.getTimeInMillis();
	}

	/**
	 * Each favorite tag is sent with its stored creation time of latest news, together with the
	 * previous update time, the top-tags setting and the disabled source ids.
	 */
	private JSONObject buildUpdateRequest() throws JSONException {

		final DatabaseHolder dbHolder = Application.getInstance().getDatabaseHolder();

		Cursor cursor = dbHolder.tagDao.queryFavoriteTags();

		try {
			JSONArray jArray = new JSONArray();
			final int nameIndex = cursor.getColumnIndex("name");
			final int lastNewsDateIndex = cursor.getColumnIndex("creationTimeOfLatestNews");
			while (cursor.moveToNext()) {
				final String tagName = cursor.getString(nameIndex);

				JSONObject tagObj = new JSONObject();
				tagObj.put("name", tagName);
				tagObj.put("latestNewsTimestamp", cursor.getLong(lastNewsDateIndex));

				jArray.put(tagObj);

			}

			Map<String, Object> requestMap = ImmutableMap.of(
					"previousTimestamp", Application.getInstance().getPreferences().getLastUpdateTimestamp(),
					"includeNewsFromTopTags", Application.getInstance().getPreferences().isAlwaysIncludeTopTags(),
					"tags", jArray,
					"disabledSources", new JSONArray(dbHolder.tagCache.getDisabledSourceIds())
					);

			return new JSONObject(requestMap);
		} finally {
			// Closed in finally so the cursor is released even when a JSON put throws.
			cursor.close();
		}
	}

	@Override
	protected URL buildUrl(Optional input) throws MalformedURLException {
		return new URL(Application.getServerUrl() + "/3.0/update");
	}

	@Override
	protected void configureConnection(HttpURLConnection connection, Optional input) throws IOException {
		super.configureConnection(connection, input);
		// input.get() requires a present input here. The count logged is of the input map, while
		// the body lists the favorite tags read from the database.
		Log.d("UpdateFetcher", "Sending " + ((Map)input.get()).size() + " polled tags for update");
		try {
			JSONObject requestJObj = buildUpdateRequest();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
			writer.write(requestJObj.toString());
			writer.flush();
			writer.close();
		} catch (JSONException e) {
			// The JSON error is rethrown as an IOException carrying only its message, to fit the
			// method's throws clause.
			throw new IOException(e.getMessage());
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void fetchData(HttpURLConnection connection, Optional tagsOpt, SettableFuture callback) throws IOException {

		// An absent input fails the future without reading the response body.
		if (!tagsOpt.isPresent()) {
			callback.setException(new Exception("Missing parameters"));
			return;
		}

		Log.d("UpdateFetcher", "Update received");

		// A one-element array lets the callbacks and this method share a mutable counter; element
		// 0 is the value set on the future.
		final int[] count = new int[] {0};

		final DatabaseHolder dbHolder = Application.getInstance().getDatabaseHolder();

		Map<String, Void> tags = (Map<String, Void>) tagsOpt.get();

		Map<String, List<String>> tagRankings = TagRankingLoader.loadRankings(tags);

		// Passed only to EventCallback and then read here, keyed by the Long hour slot timestamp,
		// with each value an event map that has a name.
		final ListMultimap eventsByHour = ArrayListMultimap.create();

		// Passed to TagNewsCallback, which collects the names of tags that the later timestamp
		// step stamps.
		final List<String> tagsWithNewNews = Lists.newArrayList();

		final HomeSchema schema = new HomeSchema(new EventCallback(this, count, eventsByHour), new TagNewsCallback(this, tagRankings, dbHolder, tagsWithNewNews, count), new PopularNewsCallback(this, dbHolder));

		// Everything from parsing to top tags runs in one transaction, so an exception before
		// setTransactionSuccessful rolls back all these database writes.
		dbHolder.getDatabase().beginTransaction();
		try{
			Map<String, Object> schemaMap = (Map<String, Object>)(schema.read(new JsonReader(new BufferedReader(new InputStreamReader(openResponseStream(connection))))).get());

			// Without a timestamp in the reply, neither the tags' latest news times nor the stored
			// last update time change.
			if (schemaMap.containsKey("timestamp")) {
				long timestamp = (Long) schemaMap.get("timestamp");
				for (String tag : tagsWithNewNews) {
					dbHolder.tagDao.updateLatestNewsTime(tag, timestamp);
				}
				Application.getInstance().getPreferences().setLastUpdateTimestamp(Long.valueOf(timestamp));
			}

			// Reused for each hour and cleared before indexing that hour's stored payload.
			Map<String, Integer> positionByName = Maps.newHashMap();

			for (Long timeslotTimestamp : (Set<Long>) eventsByHour.keySet()) {
				Cursor evCursor = dbHolder.eventDao.queryByTimestamp(timeslotTimestamp);
				try {
					// Merge case: a stored event with the same name is replaced in place and
					// others are appended. For example, stored names [A, B] plus new events named
					// B and C give [A, new B, C].
					if (evCursor.moveToFirst()) {
						try {
							String jsonPayload = evCursor.getString(evCursor.getColumnIndex("jsonPayload"));
							JSONArray jsonArray = new JSONArray(jsonPayload);
							positionByName.clear();
							for (int i = 0, c = jsonArray.length(); i < c; i++) {
								// Appended names are not added to this map, so two new events with
								// the same unseen name are both appended.
								positionByName.put(jsonArray.getJSONObject(i).getString("name"), i);
							}
							for (Map<String, Object> e : (Iterable<Map<String, Object>>)eventsByHour.get(timeslotTimestamp)) {
								final String tagName = (String) e.get("name");
								if (positionByName.containsKey(tagName)) {
									jsonArray.put(positionByName.get(tagName), new JSONObject(e));
								} else {
									jsonArray.put(new JSONObject(e));
								}
							}
							dbHolder.eventDao.updateEventPayload(timeslotTimestamp, jsonArray.toString());					
						} catch (JSONException err) {
							Log.e("UpdateFetcher", "Error in adding the event", err);
						}
					} else {
						// With no stored row for this hour, all of its new events are written in
						// the order they were collected.
						JSONArray jsonArray = new JSONArray();
						for (Map<String, Object> e : (Iterable<Map<String, Object>>)eventsByHour.get(timeslotTimestamp)) {
							jsonArray.put(new JSONObject(e));
						}
						dbHolder.eventDao.insertEvent(timeslotTimestamp, jsonArray.toString());						
					}
				} finally {
					evCursor.close();
				}
			}

			// Top tags are replaced only when the reply holds both the list and the headlines;
			// otherwise the stored ones stay.
			if(schemaMap.containsKey("topTags") && schemaMap.containsKey("topTagsHeadlines")){
				dbHolder.tagDao.clearTopTags();
				
				// Positions follow the order of the reply's topTags list, starting at 0.
				int topTagIndex = 0;
				List<Map<String, Object>> topTags = (List<Map<String, Object>>) schemaMap.get("topTags");
				Map<String, List<Map<String, Object>>> topHeadlines = (Map<String, List<Map<String, Object>>>) schemaMap.get("topTagsHeadlines");
				
				for(Map<String, Object> topTagSet : topTags){
					String tagName = topTagSet.get("name").toString();
					List<Map<String, Object>> headlines = topHeadlines.get(tagName);
					// A tag missing from the headlines map gets an empty array, stored as "[]".
					int i, headlineCount=headlines==null ? 0 : headlines.size();
					List<JSONObject> jHeadlines = new ArrayList<JSONObject>(headlineCount);
					for (i = 0; i<headlineCount ; ++i)
						jHeadlines.add(new JSONObject(headlines.get(i)));
					dbHolder.tagDao.insertTopTag(tagName, topTagIndex, (Integer) topTagSet.get("newsCount"), topTagSet.get("imgUrl").toString(), new JSONArray(jHeadlines).toString());
					topTagIndex++;
					
				}

			}

			callback.set(count[0]);

			dbHolder.getDatabase().setTransactionSuccessful();
		} finally {
			dbHolder.getDatabase().endTransaction();
		}

	}

	@Override
	protected String logTag() {
		return "UpdateFetcher";
	}

}
