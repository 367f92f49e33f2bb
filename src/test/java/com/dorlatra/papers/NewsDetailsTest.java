/*
 * Checks the news details screen under Robolectric against the server kept by AppTestBase. Rows
 * are opened through tap, which sends the started intent through a Parcel and back, so the details
 * activity gets its extras the way the system delivers them. Helpers imported from TagDetailsTest
 * open tags, wait while moving the main clock on, read row texts and check server records made
 * after a baseline count. The three tests cover a full article with related news and read posts,
 * an offline item without image or description, and a stale source fetched for its row together
 * with a fetch that fails on a reply missing fields.
 */
package com.dorlatra.papers;

import static com.dorlatra.papers.TagDetailsTest.newsRows;
import static com.dorlatra.papers.TagDetailsTest.openTag;
import static com.dorlatra.papers.TagDetailsTest.posted;
import static com.dorlatra.papers.TagDetailsTest.serverDown;
import static com.dorlatra.papers.TagDetailsTest.settle;
import static com.dorlatra.papers.TagDetailsTest.showsServerImage;
import static com.dorlatra.papers.TagDetailsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.activity.NewsDetailsActivity;
import com.dorlatra.papers.android.db.DatabaseHolder;
import com.dorlatra.papers.android.network.NewsSourceFetcher;
import com.dorlatra.papers.android.view.NewsItemView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class NewsDetailsTest extends AppTestBase {

    /** Taps the row and opens what it starts, with the intent parcelled as the system passes it. */
    static NewsDetailsActivity tap(View row) {
        // The click has to come first, because the shadow only returns an intent after the row's
        // handler has started one. Without it, sent is null and getComponent throws.
        row.performClick();
        Intent sent = shadowOf(app()).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), sent.getComponent().getClassName());
        Parcel parcel = Parcel.obtain();
        // Flag 0 writes the intent in full, extras included, so the copy holds everything the
        // activity reads.
        sent.writeToParcel(parcel, 0);
        // This rewinds the parcel before reading. Without it, createFromParcel would start after
        // the written bytes.
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // The parcel goes back to the pool only after the copy is built. The received intent no
        // longer needs it.
        parcel.recycle();
        // The extras carry a NewsDetailsActivity.NewsData, so its class loader must be set before
        // the activity reads them back.
        received.setExtrasClassLoader(NewsDetailsActivity.NewsData.class.getClassLoader());
        // setup drives create, start and resume, so the layout exists and the activity's loaders
        // start.
        return Robolectric.buildActivity(NewsDetailsActivity.class, received).setup().get();
    }

    /**
     * Only the children already added to the related-list group count. An empty group gives an
     * empty list, which the offline test checks.
     */
    static List<View> relatedRows(Activity activity) {
        ViewGroup list = activity.findViewById(R.id.newsDetailsRelatedList);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * The cast assumes the id names a TextView. A missing view gives a NullPointerException
     * instead.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void newsRowOpensDetailsWithArticleLinkRelatedNewsAndRead() throws Exception {
        Activity tag = openTag("Borsa").get();
        settle("tag news", () -> newsRows(tag).size() > 0);
        // This is the baseline: posted looks only at reads recorded after this count. Reads left
        // over from earlier work can't satisfy the check.
        int reads = server.reads().size();
        NewsDetailsActivity details = tap(newsRows(tag).get(0));
        // Each poll moves the main looper on by 100 ms. It stops only when the source name, the
        // server image and at least one related row are all present.
        settle("source, image and related news", () -> text(details, R.id.newsDetailsSource).length() > 0
                && showsServerImage(details.findViewById(R.id.newsDetailsImage)) && relatedRows(details).size() > 0);

        assertEquals("Borsa, Milano apre in calo con le banche", text(details, R.id.newsDetailsTitle));
        assertEquals("Piazza Affari cede mezzo punto in apertura, pesano i titoli del credito.",
                text(details, R.id.newsDetailsDescription));
        assertEquals("La Repubblica - Economia", text(details, R.id.newsDetailsSource));
        assertEquals(View.VISIBLE, details.findViewById(R.id.newsDetailsImage).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.newsDetailsRelatedLabel).getVisibility());
        assertEquals(Arrays.asList("Ferrari in rialzo in Borsa dopo i conti del trimestre",
                "Juventus, il bilancio semestrale chiude in perdita",
                "Spread in calo dopo l'approvazione della manovra",
                "I titoli tecnologici trascinano le borse europee"), texts(relatedRows(details), R.id.newsTitle));
        // The tapped news must appear as id 4114 among the reads recorded since the baseline.
        waitFor("read posted", () -> posted(server.reads(), reads, 4114L));

        // The read-full-article button hands the article link to an ACTION_VIEW intent, which the
        // shadow records instead of launching.
        details.findViewById(R.id.newsDetailsReadFullArticle).performClick();
        Intent view = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://www.repubblica.it/economia/borsa-milano-apertura-calo"), view.getData());

        // A related row opens its own details, which marks that one read.
        assertEquals("Ferrari in rialzo in Borsa dopo i conti del trimestre",
                text(tap(relatedRows(details).get(0)), R.id.newsDetailsTitle));
        // The same baseline still applies, so 4107 must be a further read posted by opening the
        // related row.
        waitFor("related read posted", () -> posted(server.reads(), reads, 4107L));
    }

    @Test
    public void newsWithoutImageOrDescriptionOpensOfflineWithoutRelatedNews() throws Exception {
        // The row is built in a bare activity and bound by hand, so the test needs no list or
        // server data for it.
        NewsItemView row = NewsItemView.create(Robolectric.buildActivity(Activity.class).setup().get());
        row.bindNews(4116, 6, "http://www.ilpost.it/politica/legge-di-bilancio-cosa-contiene",
                "Cosa c'è nella legge di bilancio", "", "", System.currentTimeMillis(), new String[]{"Governo"}, null, null);
        // The server now looks down for the whole try block. The finally puts the saved address
        // back for later tests.
        String address = serverDown();
        try {
            NewsDetailsActivity details = tap(row);
            // Waiting for no running loaders ensures the related-news load has ended before the
            // empty list is asserted. The source check waits for the locally stored name.
            settle("related news load and source", () -> !details.getSupportLoaderManager().hasRunningLoaders()
                    && text(details, R.id.newsDetailsSource).length() > 0);
            // The title stands in for the missing description; the source name is stored locally.
            assertEquals("Cosa c'è nella legge di bilancio", text(details, R.id.newsDetailsDescription));
            assertEquals("Il Post", text(details, R.id.newsDetailsSource));
            assertEquals(View.GONE, details.findViewById(R.id.newsDetailsImage).getVisibility());
            assertEquals(View.GONE, details.findViewById(R.id.newsDetailsRelatedLabel).getVisibility());
            assertTrue(relatedRows(details).isEmpty());
        } finally {
            System.setProperty("papers.server", address);
        }
    }

    @Test
    public void staleSourceIsFetchedForItsRowAndAnAnswerWithoutItsFieldsFailsTheFetch() throws Exception {
        DatabaseHolder db = Application.getInstance().getDatabaseHolder();
        // Disabling source 6 and setting its updateTime to 0 makes it stale. The next assertion
        // confirms tagCache lists it as disabled before the row is tapped.
        db.newsDao.setSourceEnabled(6, false);
        db.getDatabase().execSQL("UPDATE NewsSource SET updateTime = 0 WHERE sourceId = 6");
        assertEquals(List.of(6L), db.tagCache.getDisabledSourceIds());
        NewsItemView row = NewsItemView.create(Robolectric.buildActivity(Activity.class).setup().get());
        row.bindNews(4116, 6, "http://www.ilpost.it/", "Legge di bilancio", "", "", System.currentTimeMillis(), new String[]{"Governo"}, null, null);
        // Opening details for a row of source 6 starts the fetch that stores the source again.
        NewsDetailsActivity details = tap(row);
        settle("the fetched source", () -> text(details, R.id.newsDetailsSource).length() > 0);
        assertEquals("Il Post", text(details, R.id.newsDetailsSource));
        // Stored again, the source is enabled, and requests no longer leave it out.
        assertEquals(List.of(), db.tagCache.getDisabledSourceIds());

        // Port 0 lets the system pick a free loopback port. A backlog of 0 uses the system
        // default.
        HttpServer bare = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        bare.createContext("/", exchange -> {
            // The reply holds only an id, so the fetcher lacks the fields it needs and its future
            // must fail.
            byte[] body = "{\"id\": 99}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        bare.start();
        System.setProperty("papers.server", "http://127.0.0.1:" + bare.getAddress().getPort());
        try {
            // run is called on the test thread. Completion is still awaited through the future,
            // which is then expected to throw ExecutionException rather than return.
            NewsSourceFetcher fetcher = new NewsSourceFetcher(99L);
            fetcher.run();
            waitFor("the failed fetch", () -> fetcher.getFuture().isDone());
            try {
                fetcher.getFuture().get();
                fail();
            } catch (ExecutionException expected) {
                // the answer has no name
            }
        } finally {
            // The finally restores the shared server address and stops the bare server at once,
            // even if an assertion failed.
            System.setProperty("papers.server", server.baseUrl());
            bare.stop(0);
        }
    }
}
