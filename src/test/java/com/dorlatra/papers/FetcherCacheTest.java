/*
 * Runs NewsFetcher and RelatedTagsFetcher on the test thread and checks when
 * AbstractCachedFetcher's static LruCache answers instead of the server. Server requests are
 * counted by wrapping System.out and matching the server's log line for the tags endpoint, and the
 * stream is restored afterwards. Entries are aged by moving each one's timestampMillis back
 * through reflection. The test checks identity on cache hits, a separate entry for a different
 * request body, and age limits of 20 minutes for news and 6 hours for related tags.
 */
package com.dorlatra.papers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.database.Cursor;
import android.support.v4.util.LruCache;

import com.dorlatra.app.fetch.AbstractCachedFetcher;
import com.dorlatra.app.fetch.BaseFetchTask;
import com.dorlatra.papers.android.news.fetch.NewsFetcher;
import com.dorlatra.papers.android.news.fetch.RelatedTagsFetcher;
import com.google.common.collect.ImmutableMap;

import org.junit.Test;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The cached fetchers against the server stand-in: a fetch whose result comes from the cache
 * hands back the very object stored (each request builds a new one) and the server logs no request.
 * The cache has no clock of its own, so its entries are aged by moving their stored time back.
 */
public class FetcherCacheTest extends AppTestBase {

    /**
     * get(null) reads a static field: the cache is shared by every fetcher, so it carries entries
     * between tests unless evicted.
     */
    private static LruCache cache() throws Exception {
        Field f = AbstractCachedFetcher.class.getDeclaredField("cache");
        f.setAccessible(true);
        return (LruCache) f.get(null);
    }

    private static void ageEntries(long millis) throws Exception {
        // snapshot() returns a copy of the entries, so the loop does not walk the live map; each
        // entry object is changed in place.
        for (Object entry : cache().snapshot().values()) {
            Field f = entry.getClass().getDeclaredField("timestampMillis");
            f.setAccessible(true);
            // Moving the stored time back by millis makes the entry look that much older without
            // waiting.
            f.setLong(entry, f.getLong(entry) - millis);
        }
    }

    private static Object fetch(BaseFetchTask fetcher) throws Exception {
        // run() executes the task on the calling thread, and the result is then read from its
        // future.
        fetcher.run();
        return fetcher.getFuture().get();
    }

    @Test
    public void repeatFetchesComeFromTheCacheUntilTheirMaxAge() throws Exception {
        final AtomicInteger requests = new AtomicInteger();
        PrintStream out = System.out;
        // Only println(String) is overridden, so counting depends on the server logging each
        // request through that method; lines are still passed through.
        System.setOut(new PrintStream(out, true) {
            @Override
            public void println(String line) {
                if (line.startsWith("[news-server] POST /3.0/news/tags")) {
                    requests.incrementAndGet();
                }
                super.println(line);
            }
        });
        try {
            fetchesOfOneRequestShareACacheEntry(requests);
        } finally {
            // Restored in finally, so later tests do not write through the counting stream.
            System.setOut(out);
        }
    }

    private void fetchesOfOneRequestShareACacheEntry(AtomicInteger requests) throws Exception {
        // Evicted first, because entries from earlier tests would otherwise turn the first fetches
        // into hits.
        cache().evictAll();
        Map borsa = ImmutableMap.of("Borsa", Arrays.asList("Ferrari"));
        Object news = fetch(new NewsFetcher(borsa));
        Object related = fetch(new RelatedTagsFetcher(Collections.singletonList("Borsa")));
        assertEquals(5, ((Cursor) news).getCount());
        assertEquals("{Borsa=[Ferrari, Governo, Intelligenza artificiale, Juventus]}", related.toString());

        // The same request body returns the stored object, and the count stays at 2: one news
        // request, one related-tags request.
        assertSame(news, fetch(new NewsFetcher(borsa)));
        assertEquals(2, requests.get());
        // A different body is a new entry and a third request.
        assertNotSame("another request body is another entry", news,
                fetch(new NewsFetcher((Map) ImmutableMap.of("Governo", Arrays.asList("Borsa")))));

        // At 19 minutes the news entry is still served; 2 more minutes puts it at 21, past the
        // limit, so the fourth request refetches it.
        ageEntries(19 * 60000L);
        assertSame(news, fetch(new NewsFetcher(borsa)));
        ageEntries(2 * 60000L);
        Object refetched = fetch(new NewsFetcher(borsa));
        assertNotSame("news expire after 20 minutes", news, refetched);
        assertEquals(5, ((Cursor) refetched).getCount());
        assertSame("related tags live 6 hours", related, fetch(new RelatedTagsFetcher(Collections.singletonList("Borsa"))));

        // Related tags now count as over 6 hours old and are fetched again: 5 requests in all.
        ageEntries(6 * 3600000L);
        assertNotSame(related, fetch(new RelatedTagsFetcher(Collections.singletonList("Borsa"))));
        assertEquals(5, requests.get());
        ((Cursor) news).close();
        ((Cursor) refetched).close();
    }
}
