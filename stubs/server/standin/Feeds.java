/*
 * Stand-in for the app's server side: the live-football feeds, clip-link rule files, clip pages
 * and videos of feeds.example, and the article pages and images of content.example, answered from
 * the data set in stubs/data.
 */
package standin;

import standin.StandInServer.Reply;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class Feeds {

    private static final int PAGE = 3;
    private final StandInServer server;

    Feeds(StandInServer server) {
        this.server = server;
    }

    Reply answerFeeds(String path, Map<String, String> p) {
        switch (path) {
            case "/LiveFootball/GetAllLatestHighLights.ashx": return matches(m -> true, p.get("MatchRel"));
            case "/LiveFootball/GetLatestHighLightsPopularTeam.ashx":
                return matches(m -> popular("teams", "TeamID").contains(m.get("HomeTeam"))
                        || popular("teams", "TeamID").contains(m.get("AwayTeam")), p.get("MatchRel"));
            case "/LiveFootball/GetLatestHighLightsPopularCompetition.ashx":
                return matches(m -> popular("competitions", "CompetitionID").contains(m.get("CompetitionID")), p.get("MatchRel"));
            case "/LiveFootball/Request24hClip.ashx":
                // The data set is fixed, so its last 24 hours end at its newest match.
                long newest = server.table("matches").stream().mapToLong(Feeds::matchTime).max().orElse(0);
                return matches(m -> matchTime(m) > newest - 24 * 3600 * 1000L, p.get("MatchRel"));
            case "/LiveFootball/RequestMatchForTeam.ashx":
                return Reply.plainXml(StandInServer.items(select(m -> m.get("HomeTeam").equals(p.get("TeamID"))
                        || m.get("AwayTeam").equals(p.get("TeamID")))));
            case "/LiveFootball/RequestMatchForCompetition.ashx":
                return Reply.plainXml(StandInServer.items(select(m -> m.get("CompetitionID").equals(p.get("CompetitionID")))));
            case "/LiveFootball/RequestTeam.ashx": return named("teams", "TeamName", p.get("QueryKey"));
            case "/LiveFootball/RequestCompetition.ashx": return named("competitions", "CompetitionName", p.get("QueryKey"));
            case "/dailymotion.xml":
            case "/vk.xml": return Reply.plainXml(new String(server.file(path.substring(1)), StandardCharsets.UTF_8));
            case "/clip.ashx": return clipPage(p.get("Site"), p.get("ID"));
            case "/video.ashx":
                return new Reply(200, "video/mp4", ("stand-in video " + p.get("ID")).getBytes(StandardCharsets.UTF_8));
            default: return null;
        }
    }

    Reply answerContent(String path, Map<String, String> p) {
        switch (path) {
            case "/article.ashx": return articlePage(server.article(p.get("UUID")));
            case "/image.ashx": return server.file("images/" + p.get("Name") + ".png") == null ? Reply.error(404)
                    : new Reply(200, "image/png", server.file("images/" + p.get("Name") + ".png"));
            default: return null;
        }
    }

    private static long matchTime(Map<String, String> match) {
        return NewsBackend.date("dd/MM/yyyy HH:mm", match.get("MatchDate")).getTime();
    }

    private Set<String> popular(String table, String id) {
        return server.table(table).stream().filter(r -> r.get("IsPopular").equals("true")).map(r -> r.get(id)).collect(Collectors.toSet());
    }

    /** The matches that pass the test, newest first, with their teams' and competition's names and logos. */
    private List<Map<String, String>> select(Predicate<Map<String, String>> test) {
        Map<String, Map<String, String>> teams = server.table("teams").stream().collect(Collectors.toMap(t -> t.get("TeamID"), t -> t));
        Map<String, Map<String, String>> competitions = server.table("competitions").stream()
                .collect(Collectors.toMap(c -> c.get("CompetitionID"), c -> c));
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> m : server.table("matches")) {
            if (test.test(m)) {
                Map<String, String> home = teams.get(m.get("HomeTeam"));
                Map<String, String> away = teams.get(m.get("AwayTeam"));
                Map<String, String> competition = competitions.get(m.get("CompetitionID"));
                rows.add(NewsBackend.with(m, "HomeTeamName", home.get("TeamName"), "HomeTeamLogoUrl", NewsBackend.imageUrl(home.get("logo")),
                        "AwayTeamName", away.get("TeamName"), "AwayTeamLogoUrl", NewsBackend.imageUrl(away.get("logo")),
                        "CompetitionName", competition.get("CompetitionName"),
                        "CompetitionLogoUrl", NewsBackend.imageUrl(competition.get("logo")), "ThumbUrl", NewsBackend.imageUrl(m.get("thumb"))));
            }
        }
        Collections.reverse(rows);
        return rows;
    }

    /** A page of matches; MatchRel asks for the page after the match with that cursor. */
    private Reply matches(Predicate<Map<String, String>> test, String after) {
        List<Map<String, String>> rows = select(test);
        int start = 0;
        for (int i = 0; after != null && i < rows.size(); i++) {
            if (rows.get(i).get("MatchRel").equals(after)) {
                start = i + 1;
            }
        }
        return Reply.plainXml(StandInServer.items(rows.subList(Math.min(start, rows.size()), Math.min(start + PAGE, rows.size()))));
    }

    /** The popular entries, or with a query those whose name holds it. */
    private Reply named(String table, String nameColumn, String query) {
        return Reply.plainXml(StandInServer.items(server.table(table).stream()
                .filter(r -> query == null ? r.get("IsPopular").equals("true") : r.get(nameColumn).toLowerCase().contains(query.trim().toLowerCase()))
                .map(r -> NewsBackend.with(r, "LogoUrl", NewsBackend.imageUrl(r.get("logo"))))
                .collect(Collectors.toList())));
    }

    /** The page a clip link opens, holding the video's address the way each site writes it. */
    private Reply clipPage(String site, String id) {
        String page;
        if ("dailymotion.com".equals(site)) {
            page = "<html><script>var player = {\"url\":\"http:\\/\\/feeds.example\\/video.ashx?ID=" + id + "&Q=720\"};</script></html>";
        } else if ("vk.com".equals(site)) {
            page = "<html><video><source src=\"http://feeds.example/video.ashx?ID=" + id + "&amp;Q=480\" type=\"video/mp4\"></video></html>";
        } else {
            return Reply.error(404);
        }
        return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The article's page, compressed; the app fills in the placeholders of its colours.
     */
    private Reply articlePage(Map<String, String> article) {
        if (article == null) {
            return Reply.error(404);
        }
        String html = "<html><head><meta charset=\"utf-8\"><style>body{padding-top:__________padding__top;"
                + "background:__________background__color;color:__________font__color ;}</style></head><body><h1>"
                + StandInServer.escape(article.get("Title")) + "</h1><p><i>" + article.get("PubDate") + "</i></p>"
                + article.get("body") + "</body></html>";
        return new Reply(200, "application/octet-stream", StandInServer.gzip(html.getBytes(StandardCharsets.UTF_8)));
    }
}
