// A small stand-in for the app's news server (no real server can be had here), written from the app's callers.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves the endpoints the app calls under /3.0, answering from the data file and the request,
 * plus a plain PNG for any /img/... path. Binds 127.0.0.1 only.
 *
 * <p>Standalone: {@code java -cp CLASSES server.NewsServer [port] [dataFile]}. In-process:
 * {@code NewsServer s = NewsServer.start(0); s.baseUrl(); ... s.stop();}. The app takes the
 * base URL from the system property {@value #PROPERTY}.
 */
public final class NewsServer {

    public static final String PROPERTY = "papers.server";
    public static final String DEFAULT_DATA = "stubs/server/news-data.json";

    private static final String PREFIX = "/3.0";
    private static final int TOP_TAGS = 5;
    private static final int HEADLINES = 3;
    private static final int POPULAR = 5;
    private static final int RELATED_NEWS = 10;

    private final NewsData data;
    private final HttpServer http;
    private final ExecutorService executor;
    private final String baseUrl;

    private final List<String> follows = Collections.synchronizedList(new ArrayList<>());
    private final List<String> unfollows = Collections.synchronizedList(new ArrayList<>());
    private final List<Long> reads = Collections.synchronizedList(new ArrayList<>());
    private final List<String> users = Collections.synchronizedList(new ArrayList<>());

    private NewsServer(NewsData data, int port) throws IOException {
        this.data = data;
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "news-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        this.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public static NewsServer start(int port) throws IOException {
        return start(port, Paths.get(DEFAULT_DATA));
    }

    public static NewsServer start(int port, Path dataFile) throws IOException {
        return new NewsServer(NewsData.load(dataFile), port);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path dataFile = Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA);
        NewsServer s = start(port, dataFile);
        System.out.println("News server stand-in at " + s.baseUrl() + " (use -D" + PROPERTY + "=" + s.baseUrl() + ")");
    }

    /** Base URL such as http://127.0.0.1:PORT; the app appends /3.0/... */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Tags followed, in request order (decoded from the path). */
    public List<String> follows() {
        synchronized (follows) {
            return new ArrayList<>(follows);
        }
    }

    /** Tags unfollowed, in request order. */
    public List<String> unfollows() {
        synchronized (unfollows) {
            return new ArrayList<>(unfollows);
        }
    }

    /** News ids marked read, in request order. */
    public List<Long> reads() {
        synchronized (reads) {
            return new ArrayList<>(reads);
        }
    }

    /** User ids of the follow, unfollow and read requests, in request order. */
    public List<String> users() {
        synchronized (users) {
            return new ArrayList<>(users);
        }
    }

    // ---- HTTP ----

    private static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(Object value) {
            return new Reply(200, "application/json; charset=utf-8",
                    Json.write(value).getBytes(StandardCharsets.UTF_8));
        }

        static Reply status(int status) {
            return new Reply(status, null, null);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String rawPath = ex.getRequestURI().getRawPath();
        Reply reply;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            reply = route(method, rawPath, new String(body, StandardCharsets.UTF_8));
        } catch (IllegalArgumentException | ClassCastException | NullPointerException e) {
            reply = Reply.status(400);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.status(500);
        }
        System.out.println("[news-server] " + method + " " + rawPath + " -> " + reply.status
                + (reply.body == null ? "" : " (" + reply.body.length + " bytes)"));
        try {
            if (reply.contentType != null) {
                ex.getResponseHeaders().set("Content-Type", reply.contentType);
            }
            if (reply.body == null || reply.body.length == 0) {
                ex.sendResponseHeaders(reply.status, -1);
            } else {
                ex.sendResponseHeaders(reply.status, reply.body.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } finally {
            ex.close();
        }
    }

    private Reply route(String method, String rawPath, String body) {
        if (rawPath.startsWith("/img/") && rawPath.length() > "/img/".length()) {
            if (!method.equals("GET")) {
                return Reply.status(405);
            }
            return new Reply(200, "image/png", SolidPng.forKey(rawPath, 64));
        }
        if (!rawPath.startsWith(PREFIX + "/")) {
            return Reply.status(404);
        }
        String[] raw = rawPath.substring(PREFIX.length() + 1).split("/", -1);
        String[] p = new String[raw.length];
        for (int i = 0; i < raw.length; i++) {
            p[i] = decode(raw[i]);
        }
        boolean get = method.equals("GET");
        boolean post = method.equals("POST");
        long now = System.currentTimeMillis();

        if (is(p, "news", "tags")) {
            return get ? Reply.json(allTags()) : post ? Reply.json(newsForTags(body(body), now)) : Reply.status(405);
        }
        if (is(p, "news", "tags", "related")) {
            return post ? Reply.json(relatedTags(body(body))) : Reply.status(405);
        }
        if (is(p, "update")) {
            return post ? Reply.json(update(body(body), now)) : Reply.status(405);
        }
        if (is(p, "news", "related")) {
            if (!post) {
                return Reply.status(405);
            }
            Map<String, Object> req = body(body);
            NewsData.News of = data.newsById(NewsData.num(req.get("newsId")));
            return of == null ? Reply.status(404) : Reply.json(relatedNews(of, disabled(req), now));
        }
        if (p.length == 3 && p[0].equals("news") && p[1].equals("source")) {
            if (!get) {
                return Reply.status(405);
            }
            NewsData.Source s = data.sources.get(parseId(p[2]));
            return s == null ? Reply.status(404) : Reply.json(source(s));
        }
        if (p.length == 5 && p[0].equals("news") && p[2].equals("user") && p[4].equals("read")) {
            if (!post) {
                return Reply.status(405);
            }
            Long id = parseId(p[1]);
            if (id == null || data.newsById(id) == null || p[3].isEmpty()) {
                return Reply.status(404);
            }
            reads.add(id);
            users.add(p[3]);
            return Reply.status(200);
        }
        if (p.length == 5 && p[0].equals("topic") && p[2].equals("user")
                && (p[4].equals("follow") || p[4].equals("unfollow"))) {
            if (!post) {
                return Reply.status(405);
            }
            if (p[1].isEmpty() || p[3].isEmpty()) {
                return Reply.status(404);
            }
            (p[4].equals("follow") ? follows : unfollows).add(p[1]);
            users.add(p[3]);
            return Reply.status(200);
        }
        return Reply.status(404);
    }

    private static boolean is(String[] p, String... parts) {
        return java.util.Arrays.equals(p, parts);
    }

    private static Long parseId(String s) {
        try {
            return Long.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Percent-decoding of one path segment ('+' stays '+', as in a path). */
    private static String decode(String s) {
        if (s.indexOf('%') < 0) {
            return s;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length()) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                out.writeBytes(String.valueOf(c).getBytes(StandardCharsets.UTF_8));
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> body(String body) {
        Object o = Json.parse(body);
        if (!(o instanceof Map)) {
            throw new IllegalArgumentException("body is not a JSON object");
        }
        return (Map<String, Object>) o;
    }

    private static Set<Long> disabled(Map<String, Object> req) {
        Set<Long> set = new HashSet<>();
        Object list = req.get("disabledSources");
        if (list instanceof List) {
            for (Object o : (List<?>) list) {
                set.add(NewsData.num(o));
            }
        }
        return set;
    }

    private static long longOr(Object o, long fallback) {
        return o == null ? fallback : NewsData.num(o);
    }

    private static boolean boolOr(Object o, boolean fallback) {
        if (o instanceof Boolean) {
            return (Boolean) o;
        }
        return o == null ? fallback : Boolean.parseBoolean(o.toString());
    }

    private String absolute(String link) {
        return link.startsWith("/") ? baseUrl + link : link;
    }

    // ---- answers ----

    /** GET /news/tags: [{name, imgUrl, newsCount}], most news first. */
    private List<Object> allTags() {
        List<Object> list = new ArrayList<>();
        for (NewsData.Tag t : data.rankedTags()) {
            list.add(tag(t));
        }
        return list;
    }

    private Map<String, Object> tag(NewsData.Tag t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", t.name);
        m.put("imgUrl", absolute(t.imgUrl));
        m.put("newsCount", t.newsCount);
        return m;
    }

    /** News object with the keys of the app's news schema. */
    private Map<String, Object> news(NewsData.News n, long now) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", n.id);
        m.put("creationTime", n.creationTime(now));
        m.put("sourceId", n.sourceId);
        m.put("title", n.title);
        m.put("description", n.description);
        m.put("imgLink", absolute(n.imgLink));
        m.put("link", n.link);
        if (n.author != null) {
            m.put("author", n.author);
        }
        m.put("publishedDate", n.creationTime(now));
        m.put("tags", n.tags);
        return m;
    }

    private List<Object> newsList(List<NewsData.News> list, long now) {
        List<Object> out = new ArrayList<>();
        for (NewsData.News n : list) {
            out.add(news(n, now));
        }
        return out;
    }

    /** POST /news/tags: {"tag": [News]} for each requested tag, newer than its latestNewsTimestamp. */
    private Map<String, Object> newsForTags(Map<String, Object> req, long now) {
        Set<Long> disabled = disabled(req);
        Map<String, Object> out = new LinkedHashMap<>();
        for (Object o : (List<?>) req.get("tagRequests")) {
            Map<?, ?> tr = (Map<?, ?>) o;
            String name = tr.get("name").toString();
            long after = longOr(tr.get("latestNewsTimestamp"), 0);
            out.put(name, newsList(data.newsForTag(name, disabled, after, now), now));
        }
        return out;
    }

    /** POST /news/tags/related: one key per requested tag. */
    private Map<String, Object> relatedTags(Map<String, Object> req) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Object o : (List<?>) req.get("tags")) {
            out.put(o.toString(), data.relatedTags(o.toString()));
        }
        return out;
    }

    /** POST /news/related: news sharing tags with the given one. */
    private List<Object> relatedNews(NewsData.News of, Set<Long> disabled, long now) {
        List<Object> out = new ArrayList<>();
        for (NewsData.News n : data.relatedNews(of, disabled, RELATED_NEWS)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", n.id);
            m.put("sourceId", n.sourceId);
            m.put("creationTime", n.creationTime(now));
            m.put("title", n.title);
            m.put("description", n.description);
            m.put("imgLink", absolute(n.imgLink));
            m.put("link", n.link);
            m.put("tags", n.tags);
            out.add(m);
        }
        return out;
    }

    /** GET /news/source/{id}. */
    private Map<String, Object> source(NewsData.Source s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", s.id);
        m.put("name", s.name);
        m.put("homepageUrl", s.homepageUrl);
        m.put("logoUrl", absolute(s.logoUrl));
        return m;
    }

    /** POST /update. */
    private Map<String, Object> update(Map<String, Object> req, long now) {
        long previous = longOr(req.get("previousTimestamp"), 0);
        boolean includeTop = boolOr(req.get("includeNewsFromTopTags"), true);
        Set<Long> disabled = disabled(req);

        List<Object> events = new ArrayList<>();
        for (NewsData.Event e : data.eventsAfter(previous, now)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("timestamp", now - e.ageMinutes * 60_000L);
            m.put("name", e.name);
            m.put("newsCountForTag", data.newsCount(e.name));
            m.put("eventType", e.eventType);
            events.add(m);
        }

        List<NewsData.Tag> ranked = data.rankedTags();
        List<NewsData.Tag> top = ranked.subList(0, Math.min(TOP_TAGS, ranked.size()));
        List<Object> topTags = new ArrayList<>();
        Map<String, Object> headlines = new LinkedHashMap<>();
        for (NewsData.Tag t : top) {
            topTags.add(tag(t));
            List<Object> lines = new ArrayList<>();
            for (NewsData.News n : data.newsForTag(t.name, disabled, 0, now)) {
                if (lines.size() == HEADLINES) {
                    break;
                }
                Map<String, Object> h = new LinkedHashMap<>();
                h.put("link", n.link);
                h.put("title", n.title);
                lines.add(h);
            }
            headlines.put(t.name, lines);
        }

        // News of the followed tags (each newer than its latestNewsTimestamp), then of the top
        // tags (newer than previousTimestamp) when the caller asks for them.
        Map<String, Object> news = new LinkedHashMap<>();
        Object tagList = req.get("tags");
        if (tagList instanceof List) {
            for (Object o : (List<?>) tagList) {
                Map<?, ?> tr = (Map<?, ?>) o;
                String name = tr.get("name").toString();
                long after = longOr(tr.get("latestNewsTimestamp"), 0);
                news.put(name, newsList(data.newsForTag(name, disabled, after, now), now));
            }
        }
        if (includeTop) {
            for (NewsData.Tag t : top) {
                if (!news.containsKey(t.name)) {
                    news.put(t.name, newsList(data.newsForTag(t.name, disabled, previous, now), now));
                }
            }
        }

        Map<Long, Integer> readCounts = new HashMap<>();
        for (Long id : reads()) {
            readCounts.merge(id, 1, Integer::sum);
        }

        Map<String, Object> out = new LinkedHashMap<>();
        out.put("timestamp", now);
        out.put("events", events);
        out.put("topTags", topTags);
        out.put("topTagsHeadlines", headlines);
        out.put("news", news);
        out.put("popularNews", newsList(data.popularNews(disabled, readCounts, POPULAR), now));
        return out;
    }
}
