// A small stand-in for the app's news server (no real server can be had here), written from the app's callers: its data set and the queries on it.
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The data file: sources, tags, news and events. Times are stored as ages in minutes, so
 * creation times are always "now minus age" at the moment of the request.
 */
final class NewsData {

    static final class Source {
        final long id;
        final String name;
        final String homepageUrl;
        final String logoUrl;

        Source(long id, String name, String homepageUrl, String logoUrl) {
            this.id = id;
            this.name = name;
            this.homepageUrl = homepageUrl;
            this.logoUrl = logoUrl;
        }
    }

    static final class Tag {
        final String name;
        final String imgUrl;
        int newsCount;

        Tag(String name, String imgUrl) {
            this.name = name;
            this.imgUrl = imgUrl;
        }
    }

    static final class News {
        final long id;
        final long sourceId;
        final long ageMinutes;
        final String title;
        final String description;
        final String imgLink;
        final String link;
        final String author;
        final List<String> tags;
        final long views;

        News(long id, long sourceId, long ageMinutes, String title, String description, String imgLink,
                String link, String author, List<String> tags, long views) {
            this.id = id;
            this.sourceId = sourceId;
            this.ageMinutes = ageMinutes;
            this.title = title;
            this.description = description;
            this.imgLink = imgLink;
            this.link = link;
            this.author = author;
            this.tags = tags;
            this.views = views;
        }

        long creationTime(long now) {
            return now - ageMinutes * 60_000L;
        }
    }

    static final class Event {
        final long ageMinutes;
        final String name;
        final String eventType;

        Event(long ageMinutes, String name, String eventType) {
            this.ageMinutes = ageMinutes;
            this.name = name;
            this.eventType = eventType;
        }
    }

    final Map<Long, Source> sources = new LinkedHashMap<>();
    final Map<String, Tag> tags = new LinkedHashMap<>();
    final List<News> news = new ArrayList<>();
    final List<Event> events = new ArrayList<>();

    /** Newest first (smallest age), then by id. */
    static final Comparator<News> NEWEST_FIRST =
            Comparator.<News>comparingLong(n -> n.ageMinutes).thenComparingLong(n -> n.id);

    static NewsData load(Path file) throws IOException {
        return parse(Files.readString(file, StandardCharsets.UTF_8));
    }

    @SuppressWarnings("unchecked")
    static NewsData parse(String text) {
        Map<String, Object> root = (Map<String, Object>) Json.parse(text);
        NewsData d = new NewsData();
        for (Object o : (List<Object>) root.get("sources")) {
            Map<String, Object> m = (Map<String, Object>) o;
            long id = num(m.get("id"));
            d.sources.put(id, new Source(id, str(m.get("name")), str(m.get("homepageUrl")), str(m.get("logoUrl"))));
        }
        for (Object o : (List<Object>) root.get("tags")) {
            Map<String, Object> m = (Map<String, Object>) o;
            Tag t = new Tag(str(m.get("name")), str(m.get("imgUrl")));
            d.tags.put(t.name, t);
        }
        for (Object o : (List<Object>) root.get("news")) {
            Map<String, Object> m = (Map<String, Object>) o;
            List<String> newsTags = new ArrayList<>();
            for (Object t : (List<Object>) m.get("tags")) {
                newsTags.add(str(t));
            }
            News n = new News(num(m.get("id")), num(m.get("sourceId")), num(m.get("ageMinutes")),
                    str(m.get("title")), str(m.get("description")), str(m.get("imgLink")), str(m.get("link")),
                    m.get("author") == null ? null : str(m.get("author")), newsTags,
                    m.get("views") == null ? 0 : num(m.get("views")));
            if (!d.sources.containsKey(n.sourceId)) {
                throw new IllegalArgumentException("news " + n.id + ": unknown source " + n.sourceId);
            }
            for (String t : newsTags) {
                Tag tag = d.tags.get(t);
                if (tag == null) {
                    throw new IllegalArgumentException("news " + n.id + ": unknown tag " + t);
                }
                tag.newsCount++;
            }
            d.news.add(n);
        }
        for (Object o : (List<Object>) root.get("events")) {
            Map<String, Object> m = (Map<String, Object>) o;
            d.events.add(new Event(num(m.get("ageMinutes")), str(m.get("name")), str(m.get("eventType"))));
        }
        return d;
    }

    static long num(Object o) {
        if (o instanceof Number) {
            return ((Number) o).longValue();
        }
        if (o instanceof String) {
            return Long.parseLong(((String) o).trim());
        }
        throw new IllegalArgumentException("not a number: " + o);
    }

    private static String str(Object o) {
        if (o == null) {
            throw new IllegalArgumentException("missing string");
        }
        return o.toString();
    }

    /** All tags, most news first, then by name. */
    List<Tag> rankedTags() {
        List<Tag> list = new ArrayList<>(tags.values());
        list.sort(Comparator.<Tag>comparingInt(t -> -t.newsCount).thenComparing(t -> t.name));
        return list;
    }

    News newsById(long id) {
        for (News n : news) {
            if (n.id == id) {
                return n;
            }
        }
        return null;
    }

    /** News of a tag, newest first, minus disabled sources, created after {@code after} (ms; 0 = all). */
    List<News> newsForTag(String tag, Set<Long> disabled, long after, long now) {
        List<News> list = new ArrayList<>();
        for (News n : news) {
            if (n.tags.contains(tag) && !disabled.contains(n.sourceId) && n.creationTime(now) > after) {
                list.add(n);
            }
        }
        list.sort(NEWEST_FIRST);
        return list;
    }

    /** Tags that share news with {@code tag}, most shared news first, then by name. */
    List<String> relatedTags(String tag) {
        Map<String, Integer> shared = new HashMap<>();
        for (News n : news) {
            if (n.tags.contains(tag)) {
                for (String other : n.tags) {
                    if (!other.equals(tag)) {
                        shared.merge(other, 1, Integer::sum);
                    }
                }
            }
        }
        List<String> list = new ArrayList<>(shared.keySet());
        list.sort(Comparator.<String>comparingInt(t -> -shared.get(t)).thenComparing(t -> t));
        return list;
    }

    /** Other news sharing tags with {@code of}: most shared tags first, then newest. */
    List<News> relatedNews(News of, Set<Long> disabled, int limit) {
        Map<News, Integer> shared = new HashMap<>();
        for (News n : news) {
            if (n.id == of.id || disabled.contains(n.sourceId)) {
                continue;
            }
            int count = 0;
            for (String t : n.tags) {
                if (of.tags.contains(t)) {
                    count++;
                }
            }
            if (count > 0) {
                shared.put(n, count);
            }
        }
        List<News> list = new ArrayList<>(shared.keySet());
        list.sort(Comparator.<News>comparingInt(n -> -shared.get(n)).thenComparing(NEWEST_FIRST));
        return list.size() > limit ? list.subList(0, limit) : list;
    }

    /** Most viewed news (views in the data plus reads recorded), minus disabled sources. */
    List<News> popularNews(Set<Long> disabled, Map<Long, Integer> reads, int limit) {
        List<News> list = new ArrayList<>();
        for (News n : news) {
            if (!disabled.contains(n.sourceId)) {
                list.add(n);
            }
        }
        list.sort(Comparator.<News>comparingLong(n -> -(n.views + reads.getOrDefault(n.id, 0)))
                .thenComparing(NEWEST_FIRST));
        return list.size() > limit ? list.subList(0, limit) : list;
    }

    /** Events created after {@code after}, newest first. */
    List<Event> eventsAfter(long after, long now) {
        List<Event> list = new ArrayList<>();
        for (Event e : events) {
            if (now - e.ageMinutes * 60_000L > after) {
                list.add(e);
            }
        }
        list.sort(Comparator.comparingLong(e -> e.ageMinutes));
        return list;
    }

    int newsCount(String tag) {
        Tag t = tags.get(tag);
        return t == null ? 0 : t.newsCount;
    }
}
