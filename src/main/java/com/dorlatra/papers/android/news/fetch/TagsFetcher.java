/*
 * Downloads the full tag list and replaces the stored tags with it inside one database
 * transaction. Each tag object parsed by the ObjectAdapter is handed to a TagInsertCallback, which
 * inserts it with its position. The future gets null on success or the IOException on failure.
 */
package com.dorlatra.papers.android.news.fetch;

import android.util.Log;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.stream.JsonReader;
import com.dorlatra.json.adapter.ListAdapter;
import com.dorlatra.json.adapter.ObjectAdapter;
import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.db.DatabaseHolder;
import com.dorlatra.papers.android.sync.schema.FieldSchemas;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class TagsFetcher extends ApiFetcher {

    public TagsFetcher() {
        // Takes no input, so the task's input is null.
        super(null);
    }

    @Override
    protected URL buildUrl(Optional input) throws MalformedURLException {
        return new URL(Application.getServerUrl() + "/3.0/news/tags");
    }

	@Override
    protected void fetchData(HttpURLConnection connection, Optional input, SettableFuture callback) {
        try {
            BufferedInputStream inputStream = new BufferedInputStream(openResponseStream(connection));

            final DatabaseHolder dbHolder = Application.getInstance().getDatabaseHolder();

            // Clearing and inserting share one transaction. If parsing fails, endTransaction runs
            // without setTransactionSuccessful and the old tags are rolled back.
            dbHolder.getDatabase().beginTransaction();
            try {
                dbHolder.tagDao.clearTags();

                // A new callback for each fetch restarts positions at 0.
                final TagInsertCallback insCallback = new TagInsertCallback(this, dbHolder);

                final ObjectAdapter singleAdapter = new ObjectAdapter(true, Optional.of(insCallback), FieldSchemas.tagSchema);
                ListAdapter listAdapter = new ListAdapter(false, FieldSchemas.emptyOptional, singleAdapter);              

                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

                listAdapter.read(new JsonReader(reader));

                dbHolder.getDatabase().setTransactionSuccessful();
            } finally {
                dbHolder.getDatabase().endTransaction();
            }

            // Set only after the transaction has ended, so listeners see the committed tags.
            callback.set(null);

        } catch (IOException e) {
            Log.e("TagsFetcher", "Could not download tags!", e);
            callback.setException(e);
        }
    }

    @Override
    protected String logTag() {
        return "TagsFetcher";
    }

}
