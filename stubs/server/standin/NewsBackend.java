/*
 * Stand-in for the app's server side: the endpoints of news-backend.example (authentication,
 * announcements, papers, categories, articles, hot news, app version, discussion threads, cinema,
 * TV and lottery), answered from the data set in stubs/data.
 */
package standin;

import standin.StandInServer.Reply;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

class NewsBackend {

    private static final String TIME = "dd/MM/yyyy HH:mm:ss";
    private final StandInServer server;
    /** Issued token to the device it was issued for. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final List<Map<String, String>> postedComments = Collections.synchronizedList(new ArrayList<>());
    private final AtomicInteger postCount = new AtomicInteger();

    NewsBackend(StandInServer server) {
        this.server = server;
    }

    Reply answer(String path, Map<String, String> p) {
        switch (path) {
            case "/AuthenticDevice.ashx": return authenticate(p);
            case "/RequestAnouncementv2.ashx": return announcements(p);
            case "/RequestPaperv2.ashx": return papers();
            case "/RequestCategoryIndex.ashx": return categories("0", p);
            case "/RequestCategory.ashx": return categories(p.get("PaperID"), p);
            case "/RequestArticle.ashx":
            case "/RequestArticleIndex.ashx": return articles(p);
            case "/RequestArticleImage.ashx": return articleImages(p.get("Key"));
            case "/RequestPaperHotNews.ashx": return hotNews(p.get("PaperID"));
            case "/RequestHotNewsImage.ashx": return image(server.article(p.get("ArticleIdentifier")), "thumb");
            case "/RequestServerAppVersion.ashx": return Reply.text(new String(server.file("app_version.txt")).trim());
            case "/RequestTodayLottery.ashx": return lottery(p.get("LotteryDate"));
            case "/lottery.ashx": return lotteryPage(p.get("Province"), p.get("Date"));
            default: break;
        }
        if (!tokens.containsKey(p.getOrDefault("Token", ""))) {
            return Reply.error(403);
        }
        switch (path) {
            case "/RequestThread.ashx": return Reply.gzipXml(StandInServer.items(server.table("threads")));
            case "/RequestCommentForThread.ashx": return comments(p);
            case "/RequestModifyComment.ashx": return postComment(p);
            case "/RequestMovieCity.ashx": return Reply.gzipXml(StandInServer.items(server.table("cities")));
            case "/RequestTheaterForCity.ashx": return theaters(p.get("CityID"), null);
            case "/RequestTheaterPlayMovie.ashx": return theaters(p.get("CityID"), p.get("ServerValue"));
            case "/RequestMovieForCity.ashx": return movies(shows(null, null, p.get("CityID")));
            case "/RequestMovieForTheater.ashx": return movies(shows(p.get("ServerValue"), null, null));
            case "/RequestScheduleForMovie.ashx": return schedule(p.get("TheaterServerValue"), p.get("MovieServerValue"));
            case "/RequestTVChannel.ashx": return Reply.gzipXml(StandInServer.items(server.table("channels")));
            case "/RequestTVScheduleForChannel.ashx": return programmes(p.get("TVChannelID"));
            default: return null;
        }
    }

    private Reply authenticate(Map<String, String> p) {
        String device = p.get("DeviceID");
        if (device == null || device.isEmpty()) {
            return Reply.error(400);
        }
        String token = "TK" + Integer.toHexString(device.hashCode()) + tokens.size();
        tokens.put(token, device);
        Map<String, String> user = new LinkedHashMap<>();
        user.put("Email", "");
        user.put("PhoneNumber", "");
        user.put("Token", token);
        user.put("UserName", "reader");
        return Reply.gzipXml(StandInServer.items(List.of(user)));
    }

    private Reply announcements(Map<String, String> p) {
        Date after = p.containsKey("PubDate") ? date("ddMMyyyyHHmmss", p.get("PubDate")) : new Date(0);
        List<Map<String, String>> rows = newestFirst(server.table("announcements"), "PubDate").stream()
                .filter(a -> date(TIME, a.get("PubDate")).after(after))
                .map(a -> with(a, "IsDeletedAllData", "false", "ShouldUpdateSoftware", "false", "IsNew", "true"))
                .collect(Collectors.toList());
        return Reply.gzipXml(StandInServer.items(rows));
    }

    private Reply papers() {
        return Reply.gzipXml(StandInServer.items(server.table("papers").stream()
                .map(r -> with(r, "ImageUrl", imageUrl(r.get("logo")))).collect(Collectors.toList())));
    }

    /**
     * A paper's categories (paper 0 holds the category index), each with the version of its
     * newest article; GetVersion asks for the versions alone, as "id,version;id,version".
     */
    private Reply categories(String paper, Map<String, String> p) {
        List<Map<String, String>> rows = server.table("categories").stream()
                .filter(c -> c.get("paper").equals(paper))
                .map(c -> with(c, "Version", String.valueOf(latestVersion(c.get("CategoryID")))))
                .collect(Collectors.toList());
        if (p.containsKey("GetVersion")) {
            return Reply.text(rows.stream().map(c -> c.get("CategoryID") + "," + c.get("Version")).collect(Collectors.joining(";")));
        }
        return Reply.gzipXml(StandInServer.items(rows));
    }

    private int latestVersion(String category) {
        return server.table("articles").stream().filter(a -> a.get("CategoryID").equals(category))
                .mapToInt(a -> Integer.parseInt(a.get("Version"))).max().orElse(0);
    }

    /**
     * A category's articles, newest first: the 20 newest, those with a version after FromVersion
     * up to ToVersion, or the 10 published before PubDate.
     */
    private Reply articles(Map<String, String> p) {
        List<Map<String, String>> rows = newestFirst(server.table("articles"), "PubDate").stream()
                .filter(a -> a.get("CategoryID").equals(p.get("CategoryID"))).collect(Collectors.toList());
        int limit = 20;
        if (p.containsKey("FromVersion")) {
            int from = Integer.parseInt(p.get("FromVersion"));
            int to = Integer.parseInt(p.get("ToVersion"));
            rows.removeIf(a -> Integer.parseInt(a.get("Version")) <= from || Integer.parseInt(a.get("Version")) > to);
        } else if (p.containsKey("PubDate")) {
            Date before = date("ddMMyyyyHHmmss", p.get("PubDate"));
            rows.removeIf(a -> !date(TIME, a.get("PubDate")).before(before));
            limit = 10;
        }
        return Reply.gzipXml(StandInServer.items(rows.stream().limit(limit).map(this::articleItem).collect(Collectors.toList())));
    }

    private Map<String, String> articleItem(Map<String, String> a) {
        return with(a, "ImageUrl", imageUrl(a.get("thumb")),
                "Link", "http://content.example/article.ashx?UUID=" + a.get("UUID"),
                "OriginUrl", "http://content.example/origin.ashx?UUID=" + a.get("UUID"));
    }

    private Reply articleImages(String uuid) {
        Map<String, String> article = server.article(uuid);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<root>");
        for (int i = 1; article != null && i <= Integer.parseInt(article.get("NumberOfImage")); i++) {
            xml.append("<ArticleImage>").append(StandInServer.escape(imageUrl("photo-" + i))).append("</ArticleImage>");
        }
        return Reply.gzipXml(xml.append("</root>").toString());
    }

    /**
     * The newest article of each asked paper, as "3,7," asks for papers 3 and 7.
     */
    private Reply hotNews(String ids) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> paper : server.table("papers")) {
            if (!("," + ids).contains("," + paper.get("PaperID") + ",")) {
                continue;
            }
            Set<String> categories = server.table("categories").stream().filter(c -> c.get("paper").equals(paper.get("PaperID")))
                    .map(c -> c.get("CategoryID")).collect(Collectors.toSet());
            newestFirst(server.table("articles"), "PubDate").stream().filter(a -> categories.contains(a.get("CategoryID")))
                    .findFirst().ifPresent(a -> {
                        Map<String, String> news = new LinkedHashMap<>();
                        news.put("PaperID", paper.get("PaperID"));
                        news.put("PubDate", a.get("PubDate"));
                        news.put("ArticleIdentifier", a.get("UUID"));
                        news.put("Title", a.get("Title"));
                        news.put("PaperName", paper.get("PaperName"));
                        news.put("CategoryID", a.get("CategoryID"));
                        news.put("OrderNumber", String.valueOf(rows.size() + 1));
                        rows.add(news);
                    });
        }
        return Reply.gzipXml(StandInServer.items(rows));
    }

    Reply image(Map<String, String> row, String column) {
        byte[] png = row == null ? null : server.file("images/" + row.get(column) + ".png");
        return png == null ? Reply.error(404) : new Reply(200, "image/png", png);
    }

    static String imageUrl(String name) {
        return "http://content.example/image.ashx?Name=" + name;
    }

    /**
     * The comments of a thread, newest first, five at a time; Action=MORE with FromDate asks for
     * those written before that day.
     */
    private Reply comments(Map<String, String> p) {
        List<Map<String, String>> rows = new ArrayList<>(server.table("comments"));
        rows.addAll(postedComments);
        rows = newestFirst(rows, "DateCreated").stream().filter(c -> c.get("ThreadID").equals(p.get("ThreadID")))
                .collect(Collectors.toList());
        if ("MORE".equals(p.get("Action")) && p.containsKey("FromDate")) {
            Date before = date("ddMMyyyy", p.get("FromDate"));
            rows.removeIf(c -> !date(TIME, c.get("DateCreated")).before(before));
        }
        return Reply.gzipXml(StandInServer.items(rows.stream().limit(5).collect(Collectors.toList())));
    }

    /**
     * Stores a comment on an open, unexpired thread. The answer is S_OK, or FAIL when the thread
     * takes no comments or a required field is missing.
     */
    private Reply postComment(Map<String, String> p) {
        Map<String, String> thread = server.table("threads").stream().filter(t -> t.get("ThreadID").equals(p.get("ThreadID")))
                .findFirst().orElse(null);
        boolean open = thread != null && thread.get("IsOpen").equals("true") && date(TIME, thread.get("ExpiredDate")).after(new Date());
        if (!open || !"ADD".equals(p.get("Action")) || blank(p.get("Email")) || blank(p.get("UserName")) || blank(p.get("Comment"))) {
            return Reply.text("FAIL");
        }
        Map<String, String> comment = new LinkedHashMap<>();
        comment.put("UUID", "p" + postCount.incrementAndGet());
        comment.put("ThreadID", p.get("ThreadID"));
        comment.put("Title", p.getOrDefault("Title", ""));
        comment.put("Comment", p.get("Comment"));
        comment.put("UserName", p.get("UserName"));
        comment.put("Email", p.get("Email"));
        comment.put("PhoneNumber", p.getOrDefault("Phone", ""));
        comment.put("DateCreated", new SimpleDateFormat(TIME).format(new Date()));
        postedComments.add(comment);
        return Reply.text("S_OK");
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** The show rows for a theater, a movie or the theaters of a city, each null for any. */
    private List<Map<String, String>> shows(String theater, String movie, String city) {
        Set<String> cityTheaters = server.table("theaters").stream().filter(t -> city == null || t.get("CityID").equals(city))
                .map(t -> t.get("ServerValue")).collect(Collectors.toSet());
        return server.table("shows").stream()
                .filter(s -> (theater == null || s.get("theater").equals(theater)) && (movie == null || s.get("movie").equals(movie))
                        && cityTheaters.contains(s.get("theater")))
                .collect(Collectors.toList());
    }

    private Reply theaters(String city, String movie) {
        Set<String> showing = shows(null, movie, city).stream().map(s -> s.get("theater")).collect(Collectors.toSet());
        return Reply.gzipXml(StandInServer.items(server.table("theaters").stream()
                .filter(t -> t.get("CityID").equals(city) && (movie == null || showing.contains(t.get("ServerValue"))))
                .map(t -> with(t, "ImageUrl", imageUrl(t.get("image")),
                        "MapUrl", "http://content.example/map.ashx?Address=" + t.get("Address").replace(' ', '+')))
                .collect(Collectors.toList())));
    }

    private Reply movies(List<Map<String, String>> shows) {
        Set<String> showing = shows.stream().map(s -> s.get("movie")).collect(Collectors.toSet());
        return Reply.gzipXml(StandInServer.items(server.table("movies").stream().filter(m -> showing.contains(m.get("ServerValue")))
                .map(m -> with(m, "PosterUrl", imageUrl(m.get("poster")), "TrailerThumb", imageUrl("photo-1"),
                        "Trailer480Url", "http://feeds.example/video.ashx?ID=trailer-" + m.get("ServerValue") + "&Q=480",
                        "Trailer720Url", "http://feeds.example/video.ashx?ID=trailer-" + m.get("ServerValue") + "&Q=720"))
                .collect(Collectors.toList())));
    }

    /** One Item a day, with a TimeSchedule element for each show time. */
    private Reply schedule(String theater, String movie) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<root>");
        for (Map<String, String> show : shows(theater, movie, null)) {
            xml.append("<Item><DateSchedule>").append(show.get("day")).append("</DateSchedule>");
            for (String time : show.get("times").split(" ")) {
                xml.append("<TimeSchedule>").append(time).append("</TimeSchedule>");
            }
            xml.append("</Item>\n");
        }
        return Reply.gzipXml(xml.append("</root>").toString());
    }

    private Reply programmes(String channel) {
        return Reply.gzipXml(StandInServer.items(server.table("programmes").stream()
                .filter(r -> r.get("channel").equals(channel)).collect(Collectors.toList())));
    }

    /**
     * Every province has drawn by the end of a day, so a day after today has no results yet.
     */
    private Reply lottery(String day) {
        Date asked = date("ddMMyyyy", day);
        List<Map<String, String>> rows = new ArrayList<>();
        if (!asked.after(new Date())) {
            for (Map<String, String> province : server.table("provinces")) {
                rows.add(with(province, "Url", "http://news-backend.example/lottery.ashx?Province="
                        + province.get("ProvinceCode") + "&Date=" + day));
            }
        }
        return Reply.gzipXml(StandInServer.items(rows));
    }

    /** The result page of a draw; the numbers follow from the province and the day. */
    private Reply lotteryPage(String province, String day) {
        TreeSet<Integer> numbers = new TreeSet<>();
        Random draw = new Random((province + day).hashCode());
        while (numbers.size() < 6) {
            numbers.add(1 + draw.nextInt(45));
        }
        String page = "<html><body><h1>" + province + " " + day + "</h1><p>" + numbers + "</p></body></html>";
        return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, String> with(Map<String, String> row, String... pairs) {
        Map<String, String> copy = new LinkedHashMap<>(row);
        for (int i = 0; i < pairs.length; i += 2) {
            copy.put(pairs[i], pairs[i + 1]);
        }
        return copy;
    }

    static List<Map<String, String>> newestFirst(List<Map<String, String>> rows, String column) {
        List<Map<String, String>> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparing((Map<String, String> r) -> date(TIME, r.get(column))).reversed());
        return sorted;
    }

    static Date date(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(text, e);
        }
    }
}
