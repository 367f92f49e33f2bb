package com.dorlatra.papers.android.news.fetch;

import android.util.Log;

import com.google.b.a.aa;
import com.google.b.g.a.r;
import com.google.c.b.a_2;
import com.dorlatra.json.adapter.ListAdapter2;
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
        super(null);
    }

    @Override
    protected URL buildUrl(aa input) throws MalformedURLException {
        return new URL("http://203.0.113.10/3.0/news/tags");
    }

	@Override
    protected void fetchData(HttpURLConnection connection, aa input, r callback) {
        try {
            BufferedInputStream inputStream = new BufferedInputStream(openStream(connection));

            final DatabaseHolder dbHolder = Application.getInstance().getTagSyncer();

            dbHolder.getDatabase().beginTransaction();
            try {
                dbHolder.tagDao.clear();

                final TagInsertCallback insCallback = new TagInsertCallback(this, dbHolder);

                final ObjectAdapter singleAdapter = new ObjectAdapter(true, aa.b(insCallback), FieldSchemas.sourceSchema);
                ListAdapter2 listAdapter = new ListAdapter2(false, FieldSchemas.emptyOptional, singleAdapter);              

                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

                listAdapter.read(new a_2(reader));

                dbHolder.getDatabase().setTransactionSuccessful();
            } finally {
                dbHolder.getDatabase().endTransaction();
            }

            callback.a((Object) null);

        } catch (IOException e) {
            Log.e("TagsFetcher", "Could not download tags!", e);
            callback.a(e);
        }
    }

    @Override
    protected String logTag() {
        return "TagsFetcher";
    }

}
