/*
 * Stand-in for the app's API server, which can't be had here: a small HTTP server on the JDK's
 * com.sun.net.httpserver that keeps the company's accounts and records in memory and does the real
 * work of each call the app makes (see ApiRequests). Tests start it in-process, the README's start
 * command starts it for the app; start(0) takes a free port on 127.0.0.1.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.Inflater;

public class ApiServer {

    /** A refusal: answered as code 0 with the message. */
    public static class ApiException extends Exception {
        public ApiException(String message) {
            super(message);
        }
    }

    /** One call: its form fields, its uploaded files and the logged-in account (null when none). */
    public static class Request {
        public final Map<String, String> params;
        public final Map<String, byte[]> files;
        public final Account caller;

        Request(Map<String, String> params, Map<String, byte[]> files, Account caller) {
            this.params = params;
            this.files = files;
            this.caller = caller;
        }

        public String get(String name) {
            return params.get(name);
        }

        public long getLong(String name) throws ApiException {
            try {
                return Long.parseLong(params.get(name));
            } catch (NumberFormatException e) {
                throw new ApiException("参数错误：" + name);
            }
        }

        public Account user() throws ApiException {
            if (caller == null) {
                throw new ApiException("未登录");
            }
            return caller;
        }
    }

    interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A login account of the company. */
    public static class Account {
        public long id;
        public String name;
        public transient String password;
        public String mobile;
        public String portrait;
        public String userType;
        public Integer companyId;
        public String deptName = "办公室";
        public String token;
        /** The agent (agent application id) the account registered under, if any. */
        public transient Long agentId;
        public Map<String, Long> statistics = new LinkedHashMap<>(Map.of("tweet", 0L, "collect", 0L, "follow", 0L, "fans", 0L));

        public String gender;
        public String summary = "";
        public int score;

        Account(long id, String name, String password, String mobile, String userType, Integer companyId) {
            this.id = id;
            this.name = name;
            this.password = password;
            this.mobile = mobile;
            this.userType = userType;
            this.companyId = companyId;
        }
    }

    public final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    public final List<Account> accounts = new ArrayList<>();
    private final Map<String, Account> sessions = new ConcurrentHashMap<>();
    /** The SMS code last sent to each phone (no SMS is sent here; smsCode reads it), and the phones they proved. */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> phoneTokens = new HashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    public final Table phoneBook = new Table();
    public final Table foodBook = new Table();
    public final Table cars = new Table();
    public final Table carBooks = new Table();
    public final Table boardrooms = new Table();
    public final Table boardroomBooks = new Table();
    public final Table rota = new Table();
    public final Table organizations = new Table();
    public final Table departments = new Table();
    public final Table employees = new Table();
    public final Table roles = new Table();
    public final Table memberLevels = new Table();
    public final Table orders = new Table();
    /** Per account id: membership (memberLever, expiryDate, renewDate) and balance. */
    public final Map<Long, Map<String, Object>> members = new HashMap<>();
    public final Map<Long, java.math.BigDecimal> balances = new HashMap<>();
    public final List<Map<String, Object>> shares = new ArrayList<>();
    /** Agent applications, one per account: WAITING until agentStatus moves them on. */
    public final Table agents = new Table();
    private HttpServer server;

    public ApiServer() {
        accounts.add(new Account(1, "admin", "123456", "13800000001", "1", 1));
        accounts.add(new Account(2, "manager", "123456", "13800000002", "2", 1));
        accounts.add(new Account(3, "staff", "123456", "13800000003", "3", 1));
        accounts.add(new Account(4, "demo", "123456", "13800000004", "3", 3));
        route("login", this::login);
        route("logout", r -> sessions.remove(r.user().token) == null ? null : "已退出");
        route("user/info", r -> profile(r.user()));
        addPasswordCalls();
        addPhoneBookCalls();
        addFoodBookCalls();
        addCarCalls();
        addBoardroomCalls();
        addRotaCalls();
        addOrganizationCalls();
        addRoleCalls();
        addPaymentCalls();
        addAgentCalls();
        addStatsCalls();
        addUserCalls();
        addSyncCalls();
        addNewsCalls();
        addEventCalls();
        addOtherUserCalls();
    }

    /** The app's newest version: versionCode, versionName, message, downloadUrl. */
    public final Map<String, Object> version = new LinkedHashMap<>(Map.of("versionCode", 1, "versionName", "1.0",
            "message", "", "downloadUrl", "https://example.org/daguanjia.apk"));

    /** Adds a message to the account: type comment, letter or system, from the sender. */
    public Map<String, Object> sendMessage(String to, String type, String content, String from) {
        Map<String, Object> message = new LinkedHashMap<>(Map.of("accountId", account(to).id, "type", type, "content", content,
                "senderId", account(from).id, "read", false));
        message.put("pubDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        return messages.add(message);
    }

    private void addOtherUserCalls() {
        route("app/version", r -> version);
        route("user/detail", r -> {
            Account account = accountById(r.getLong("userId"));
            if (account == null) {
                throw new ApiException("没有这个用户");
            }
            return profile(account);
        });
        route("event/list", r -> Table.page(r.get("userId") == null ? events.rows
                : events.where(e -> signUp(e, Long.parseLong(r.get("userId"))) != null), r.get("pageToken")));
        route("message/list", r -> {
            long me = r.user().id;
            List<Map<String, Object>> list = messages.where(m -> m.get("accountId").equals(me) && m.get("type").equals(r.get("type")));
            list.forEach(m -> m.put("read", true));
            return Table.page(list.stream().map(m -> {
                Map<String, Object> view = new LinkedHashMap<>(m);
                view.put("sender", accountById(m.get("senderId")));
                return view;
            }).collect(java.util.stream.Collectors.toList()), r.get("pageToken"));
        });
    }

    /**
     * News for search and details: type (1 video, 2 topic, 3 photo, 6 article, other: link only),
     * catalog, title, summary, body, href, authorId, pubDate, original, recommend, likes; an
     * answer has questionId and votes (account id to 1 or -1).
     */
    public final Table news = new Table();
    /** Events: title, img, body, startDate, address, comments, signUps (accountId, status 1 or 2, cost). */
    public final Table events = new Table();

    /** Adds a news item (or, with questionId, an answer) by the named author, published now. */
    public Map<String, Object> news(int type, String title, String body, String author, Long questionId) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("type", type);
        row.put("catalog", 6);
        row.put("title", title);
        row.put("summary", body.length() > 20 ? body.substring(0, 20) : body);
        row.put("body", body);
        row.put("authorId", account(author).id);
        row.put("pubDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        row.put("original", true);
        row.put("likes", new ArrayList<Long>());
        row.put("questionId", questionId);
        row.put("votes", new LinkedHashMap<Long, Integer>());
        return news.add(row);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> newsView(Map<String, Object> row, Account caller) {
        Map<String, Object> view = new LinkedHashMap<>(row);
        view.remove("likes");
        view.remove("votes");
        view.put("author", accountById(row.get("authorId")));
        Map<Long, Integer> votes = (Map<Long, Integer>) row.get("votes");
        view.put("voteCount", votes.values().stream().mapToInt(Integer::intValue).sum());
        view.put("vote", caller == null ? 0 : votes.getOrDefault(caller.id, 0));
        view.put("followed", caller != null && follows.rows.stream()
                .anyMatch(f -> f.get("userId").equals(caller.id) && f.get("targetId").equals(row.get("authorId"))));
        return view;
    }

    private void addNewsCalls() {
        route("search", r -> {
            String keyword = r.get("keyword") == null ? "" : r.get("keyword");
            return Table.page(news.where(n -> n.get("questionId") == null && String.valueOf(n.get("catalog")).equals(r.get("catalog"))
                    && (String.valueOf(n.get("title")).contains(keyword) || String.valueOf(n.get("body")).contains(keyword)))
                    .stream().map(n -> newsView(n, r.caller)).collect(java.util.stream.Collectors.toList()), r.get("pageToken"));
        });
        route("news/detail", r -> {
            long id = r.getLong("id");
            Map<String, Object> view = newsView(news.get(id), r.caller);
            view.put("answers", news.where(n -> Long.valueOf(id).equals(n.get("questionId"))).stream()
                    .map(n -> newsView(n, r.caller)).collect(java.util.stream.Collectors.toList()));
            return view;
        });
        route("news/like", r -> {
            @SuppressWarnings("unchecked")
            List<Long> likes = (List<Long>) news.get(r.getLong("id")).get("likes");
            boolean liked = !likes.remove(r.user().id) && likes.add(r.user().id);
            return Map.of("liked", liked, "likeCount", likes.size());
        });
        route("user/follow", r -> {
            long me = r.user().id;
            long target = r.getLong("userId");
            if (follows.rows.removeIf(f -> f.get("userId").equals(me) && f.get("targetId").equals(target))) {
                return false;
            }
            follows.add(new LinkedHashMap<>(Map.of("userId", me, "targetId", target, "isNew", true)));
            return true;
        });
        route("answer/vote", r -> {
            Map<String, Object> answer = news.get(r.getLong("id"));
            @SuppressWarnings("unchecked")
            Map<Long, Integer> votes = (Map<Long, Integer>) answer.get("votes");
            int vote = (int) r.getLong("vote");
            if (Integer.valueOf(vote).equals(votes.get(r.user().id))) {
                votes.remove(r.user().id);
            } else {
                votes.put(r.user().id, vote);
            }
            return newsView(answer, r.user());
        });
    }

    /** Adds an event. */
    public Map<String, Object> event(String title, String startDate, String address, String body) {
        Map<String, Object> row = new LinkedHashMap<>(Map.of("title", title, "startDate", startDate, "address", address, "body", body));
        row.put("signUps", new ArrayList<Map<String, Object>>());
        row.put("comments", new ArrayList<Map<String, Object>>());
        return events.add(row);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> signUp(Map<String, Object> event, long accountId) {
        return ((List<Map<String, Object>>) event.get("signUps")).stream()
                .filter(s -> s.get("accountId").equals(accountId)).findFirst().orElse(null);
    }

    /** The stand-in's own call for the event's desk: marks the account as signed in, with its cost. */
    public void signIn(long eventId, String accountName, String cost) throws ApiException {
        Map<String, Object> signUp = signUp(events.get(eventId), account(accountName).id);
        signUp.put("status", 2);
        signUp.put("cost", cost);
    }

    private Map<String, Object> signUpStatus(Map<String, Object> event, long accountId) {
        Map<String, Object> signUp = signUp(event, accountId);
        int code = signUp == null ? 0 : (Integer) signUp.get("status");
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("code", code);
        status.put("text", new String[]{"未报名", "已报名，等待活动开始", "已签到"}[code]);
        if (code == 2) {
            status.put("signIn", Map.of("eventName", event.get("title"), "cost", signUp.get("cost"),
                    "costMessage", "费用在活动现场收取", "message", "欢迎参加" + event.get("title")));
        }
        return status;
    }

    private void addEventCalls() {
        route("event/banner", r -> events.rows);
        route("event/detail", r -> {
            Map<String, Object> event = events.get(r.getLong("id"));
            Map<String, Object> view = new LinkedHashMap<>(event);
            view.remove("signUps");
            view.put("applyStatus", r.caller == null ? 0 : signUpStatus(event, r.caller.id).get("code"));
            return view;
        });
        route("event/signUpInfo", r -> {
            Map<String, Object> event = events.get(r.getLong("id"));
            Account me = r.user();
            Map<String, Object> info = new LinkedHashMap<>();
            Map<String, Object> sub = new LinkedHashMap<>(Map.of("id", event.get("id"), "title", event.get("title"), "pubDate", event.get("startDate")));
            sub.put("img", event.get("img"));
            info.put("event", sub);
            info.put("fields", Map.of("name", me.name, "work", me.deptName, "phone", me.mobile,
                    "company", organizations.rows.stream().filter(o -> String.valueOf(o.get("officeId")).equals(String.valueOf(me.companyId)))
                            .map(o -> String.valueOf(o.get("name"))).findFirst().orElse(""), "remark", ""));
            info.put("status", signUpStatus(event, me.id));
            return info;
        });
        route("event/signUp", r -> {
            Map<String, Object> event = events.get(r.getLong("id"));
            if (signUp(event, r.user().id) != null) {
                throw new ApiException("您已报名");
            }
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> signUps = (List<Map<String, Object>>) event.get("signUps");
            signUps.add(new LinkedHashMap<>(Map.of("accountId", r.user().id, "status", 1)));
            return Map.of("message", "报名成功");
        });
        route("event/cancelSignUp", r -> {
            Map<String, Object> event = events.get(r.getLong("id"));
            Map<String, Object> signUp = signUp(event, r.user().id);
            if (signUp == null || (Integer) signUp.get("status") == 2) {
                throw new ApiException(signUp == null ? "您还没有报名" : "已签到，不能取消报名");
            }
            ((List<?>) event.get("signUps")).remove(signUp);
            return Map.of("message", "已取消报名");
        });
        route("event/signUpStatus", r -> signUpStatus(events.get(r.getLong("id")), r.user().id));
    }

    /**
     * Messages the app syncs, under the JSON names MessageItem reads: type (1 banner, 2 headline,
     * 3 notify, 5 setting), title, msgContent, imgUrl, url, xh, status (PUBLISH, OFF, ...) and
     * updateTime, the server time (ms) of its last change.
     */
    public final Table syncMessages = new Table();
    /** Uploaded device records: accountId, device (the app's DeviceInfo) and time. */
    public final List<Map<String, Object>> devices = new ArrayList<>();
    /** The lastSyncTime of each sync call, in order. */
    public final List<Long> syncCalls = new ArrayList<>();

    /** Adds a message to sync, changed now. */
    public Map<String, Object> message(int type, String title, String content, String status) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("type", type);
        message.put("title", title);
        message.put("msgContent", content);
        message.put("status", status);
        message.put("updateTime", System.currentTimeMillis());
        return syncMessages.add(message);
    }

    private void addSyncCalls() {
        route("message/sync", r -> {
            r.user();
            long since = r.getLong("lastSyncTime");
            syncCalls.add(since);
            return syncMessages.where(m -> ((Number) m.get("updateTime")).longValue() > since);
        });
        route("device/upload", r -> {
            devices.add(new LinkedHashMap<>(Map.of("accountId", r.user().id, "device", gson.fromJson(r.get("device"), Map.class),
                    "time", new java.util.Date())));
            return "已上传";
        });
    }

    /** Uploaded images (portrait/{account id}, tweet/{tweet id}), served at /image/{name}. */
    public final Map<String, byte[]> images = new HashMap<>();
    /** Who follows whom: userId follows targetId; isNew until the target looks at their fans. */
    public final Table follows = new Table();
    /** Collected items: accountId, title, href, createDate. */
    public final Table collections = new Table();
    public final Table feedbacks = new Table();
    /** Messages to an account: accountId, type (comment, letter, system), read. */
    public final Table messages = new Table();
    /** Tweets: content, pubDate, authorId, likes (account ids), comments. */
    public final Table tweets = new Table();

    /** The account with its counts of tweets, collections, follows and fans brought up to date. */
    Account profile(Account account) {
        account.statistics.put("tweet", (long) tweets.where(t -> t.get("authorId").equals(account.id)).size());
        account.statistics.put("collect", (long) collections.where(c -> c.get("accountId").equals(account.id)).size());
        account.statistics.put("follow", (long) follows.where(f -> f.get("userId").equals(account.id)).size());
        account.statistics.put("fans", (long) follows.where(f -> f.get("targetId").equals(account.id)).size());
        return account;
    }

    private Account accountById(Object id) {
        return accounts.stream().filter(a -> id.equals(a.id)).findFirst().orElse(null);
    }

    /** A tweet as the app reads it: its author, pictures, the tweet it forwards, and its like and comment counts. */
    Map<String, Object> tweetView(Map<String, Object> tweet) {
        Map<String, Object> view = new LinkedHashMap<>(tweet);
        view.remove("likes");
        view.remove("comments");
        view.put("user", accountById(tweet.get("authorId")));
        view.put("images", images.containsKey("tweet/" + tweet.get("id")) ? List.of(baseUrl() + "image/tweet/" + tweet.get("id")) : List.of());
        if (tweet.get("aboutId") != null) {
            view.put("about", tweets.rows.stream().filter(t -> t.get("id").equals(tweet.get("aboutId"))).findFirst().map(this::tweetView).orElse(null));
        }
        view.put("statistics", Map.of("like", ((List<?>) tweet.get("likes")).size(), "comment", ((List<?>) tweet.get("comments")).size()));
        return view;
    }

    private void addUserCalls() {
        route("user/portrait", r -> {
            byte[] image = r.files.get("portrait");
            if (image == null || image.length == 0) {
                throw new ApiException("没有上传图片");
            }
            images.put("portrait/" + r.user().id, image);
            r.user().portrait = baseUrl() + "image/portrait/" + r.user().id + "?v=" + System.nanoTime();
            return profile(r.user());
        });
        route("notice/count", r -> {
            long me = r.user().id;
            Map<String, Object> count = new LinkedHashMap<>();
            for (String type : new String[]{"comment", "letter", "system"}) {
                count.put(type, messages.where(m -> m.get("accountId").equals(me) && type.equals(m.get("type")) && !Boolean.TRUE.equals(m.get("read"))).size());
            }
            count.put("fans", follows.where(f -> f.get("targetId").equals(me) && Boolean.TRUE.equals(f.get("isNew"))).size());
            return count;
        });
        route("user/fans", r -> {
            long userId = r.getLong("userId");
            List<Map<String, Object>> fans = follows.where(f -> f.get("targetId").equals(userId));
            if (userId == r.user().id) {
                fans.forEach(f -> f.put("isNew", false));
            }
            return Table.page(fans.stream().map(f -> profile(accountById(f.get("userId")))).collect(java.util.stream.Collectors.toList()), r.get("pageToken"));
        });
        route("user/follows", r -> {
            long userId = r.getLong("userId");
            return Table.page(follows.where(f -> f.get("userId").equals(userId)).stream()
                    .map(f -> profile(accountById(f.get("targetId")))).collect(java.util.stream.Collectors.toList()), r.get("pageToken"));
        });
        route("user/collections", r -> {
            long me = r.user().id;
            return Table.page(collections.where(c -> c.get("accountId").equals(me)), r.get("pageToken"));
        });
        route("feedback", r -> {
            if (r.get("content") == null || r.get("content").isEmpty()) {
                throw new ApiException("反馈内容不能为空");
            }
            Map<String, Object> feedback = feedbacks.add(r.params, "type", "content");
            feedback.put("accountId", r.caller == null ? null : r.caller.id);
            feedback.put("image", r.files.get("image"));
            return "感谢您的反馈";
        });
        route("tweet/publish", r -> {
            if (r.get("content") == null || r.get("content").trim().isEmpty()) {
                throw new ApiException("内容不能为空");
            }
            Long aboutId = r.get("aboutId") == null ? null : r.getLong("aboutId");
            if (aboutId != null) {
                tweets.get(aboutId);
            }
            Map<String, Object> tweet = tweets.add(r.params, "content", "client");
            tweet.put("authorId", r.user().id);
            tweet.put("aboutId", aboutId);
            tweet.put("pubDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            tweet.put("likes", new ArrayList<Long>());
            tweet.put("comments", new ArrayList<Map<String, Object>>());
            if (r.files.get("image") != null) {
                images.put("tweet/" + tweet.get("id"), r.files.get("image"));
            }
            return "发布成功";
        });
        route("tweet/detail", r -> {
            Map<String, Object> tweet = tweets.get(r.getLong("id"));
            Map<String, Object> view = tweetView(tweet);
            view.put("liked", r.caller != null && ((List<?>) tweet.get("likes")).contains(r.caller.id));
            view.put("comments", tweet.get("comments"));
            return view;
        });
        route("tweet/like", r -> {
            @SuppressWarnings("unchecked")
            List<Long> likes = (List<Long>) tweets.get(r.getLong("id")).get("likes");
            boolean liked = !likes.remove(r.user().id) && likes.add(r.user().id);
            return Map.of("liked", liked, "likeCount", likes.size());
        });
        route("tweet/comment", r -> {
            if (r.get("content") == null || r.get("content").trim().isEmpty()) {
                throw new ApiException("评论不能为空");
            }
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> comments = (List<Map<String, Object>>) tweets.get(r.getLong("id")).get("comments");
            Map<String, Object> comment = new LinkedHashMap<>();
            comment.put("id", (long) comments.size() + 1);
            comment.put("content", r.get("content"));
            comment.put("pubDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            comment.put("author", r.user());
            comments.add(comment);
            return comment;
        });
        route("tweet/list", r -> {
            List<Map<String, Object>> list = new ArrayList<>(r.get("userId") == null ? tweets.rows
                    : tweets.where(t -> String.valueOf(t.get("authorId")).equals(r.get("userId"))));
            java.util.Collections.reverse(list);
            return Table.page(list.stream().map(this::tweetView).collect(java.util.stream.Collectors.toList()), r.get("pageToken"));
        });
    }

    /** Background tasks and their progress: name, taskType, sum, num, startDate (endDate once done). */
    public final Table tasks = new Table();

    /** The records each statistic counts, by its type, with its name. */
    private Map<String, Table> statsTables() {
        Map<String, Table> tables = new LinkedHashMap<>();
        tables.put("foodBook", foodBook);
        tables.put("carBook", carBooks);
        tables.put("boardroomBook", boardroomBooks);
        tables.put("phoneBook", phoneBook);
        tables.put("employee", employees);
        return tables;
    }

    private static final Map<String, String> STATS_NAMES = Map.of("foodBook", "加餐申请", "carBook", "用车申请",
            "boardroomBook", "会议室预订", "phoneBook", "通讯录", "employee", "员工");

    private static int day(java.util.Date date) {
        return Integer.parseInt(new java.text.SimpleDateFormat("yyyyMMdd").format(date));
    }

    /** The records added on each of the last 7 days (x yyyyMMdd, y count), or up to each day when cumulative. */
    private List<Map<String, Object>> statsLine(String type, boolean cumulative) throws ApiException {
        Table table = statsTables().get(type);
        if (table == null) {
            throw new ApiException("没有这个统计：" + type);
        }
        List<Map<String, Object>> points = new ArrayList<>();
        for (int i = 6; i >= 0; i--) {
            int day = day(daysLater(new java.util.Date(), -i));
            long count = table.created.values().stream().filter(d -> cumulative ? day(d) <= day : day(d) == day).count();
            points.add(Map.of("x", day, "y", count));
        }
        return points;
    }

    private void addStatsCalls() {
        tasks.add(new LinkedHashMap<>(Map.of("name", "通讯录同步", "taskType", "phoneBook", "sum", 100L, "num", 40L,
                "startDate", daysLater(new java.util.Date(), -1))));
        route("stats/summary", r -> {
            r.user();
            List<Map<String, Object>> summary = new ArrayList<>();
            int today = day(new java.util.Date());
            for (Map.Entry<String, Table> entry : statsTables().entrySet()) {
                summary.add(Map.of("name", STATS_NAMES.get(entry.getKey()), "taskType", entry.getKey(), "statsDate", today,
                        "num", entry.getValue().created.values().stream().filter(d -> day(d) == today).count(),
                        "total", entry.getValue().rows.size()));
            }
            return summary;
        });
        route("stats/statusLine", r -> statsLine(r.get("statsType"), false));
        route("stats/sumLine", r -> statsLine(r.get("statsType"), true));
        route("stats/progress", r -> {
            r.user();
            List<Map<String, Object>> progress = new ArrayList<>();
            for (Map<String, Object> task : tasks.rows) {
                Map<String, Object> row = new LinkedHashMap<>(task);
                long sum = ((Number) task.get("sum")).longValue();
                long num = ((Number) task.get("num")).longValue();
                java.util.Date end = (java.util.Date) task.getOrDefault("endDate", new java.util.Date());
                long duration = end.getTime() - ((java.util.Date) task.get("startDate")).getTime();
                row.put("duration", duration);
                row.put("speed", num == 0 ? 0 : duration / num);
                row.put("rate", String.valueOf(sum == 0 ? 0 : num * 100 / sum));
                progress.add(row);
            }
            return progress;
        });
    }

    /** The SMS code the stand-in sent to the phone, as the user would read it. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    private String phoneOf(Request r) throws ApiException {
        String phone = phoneTokens.get(r.get("phoneToken"));
        if (phone == null) {
            throw new ApiException("验证已过期，请重新获取验证码");
        }
        return phone;
    }

    private void addPasswordCalls() {
        route("sms/send", r -> {
            smsCodes.put(r.get("phone"), String.valueOf(100000 + new java.util.Random().nextInt(900000)));
            return "验证码已发送";
        });
        route("sms/check", r -> {
            if (r.get("code") == null || !r.get("code").equals(smsCodes.get(r.get("phone")))) {
                throw new ApiException("验证码错误");
            }
            smsCodes.remove(r.get("phone"));
            String token = UUID.randomUUID().toString();
            phoneTokens.put(token, r.get("phone"));
            return Map.of("phone", r.get("phone"), "token", token, "expireDate",
                    new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(daysLater(new java.util.Date(), 1)));
        });
        route("register", r -> {
            String phone = phoneOf(r);
            if (account(r.get("userName")) != null || account(phone) != null) {
                throw new ApiException("用户名或手机号已被注册");
            }
            Account account = new Account(accounts.size() + 1, r.get("userName"), r.get("password"), phone, "3",
                    r.get("companyId") == null ? null : Integer.valueOf(r.get("companyId")));
            account.gender = r.get("gender");
            accounts.add(account);
            phoneTokens.remove(r.get("phoneToken"));
            return "注册成功";
        });
        route("password/resetByToken", r -> {
            Account account = account(phoneOf(r));
            if (account == null) {
                throw new ApiException("该手机号未注册");
            }
            account.password = r.get("password");
            phoneTokens.remove(r.get("phoneToken"));
            return "密码已重置";
        });
        route("password/reset", r -> {
            if (!r.user().password.equals(r.get("oldPassword"))) {
                throw new ApiException("旧密码错误");
            }
            r.user().password = r.get("newPassword");
            return "密码已修改";
        });
    }

    private void addAgentCalls() {
        route("agent/info", r -> agent(r.user().id));
        route("agent/submit", r -> {
            long accountId = r.user().id;
            agents.rows.removeIf(a -> a.get("accountId").equals(accountId));
            Map<String, Object> agent = agents.add(r.params, "name", "agentName", "settType");
            agent.put("WEIXIN".equals(r.get("settType")) ? "settWeixin" : "settAlipay", r.get("settAccount"));
            agent.put("accountId", accountId);
            agent.put("status", "WAITING");
            return "代理信息已提交";
        });
    }

    /** The account's agent application, with the count of accounts registered under it; null when none. */
    Map<String, Object> agent(long accountId) {
        for (Map<String, Object> agent : agents.rows) {
            if (agent.get("accountId").equals(accountId)) {
                agent.put("memberCount", accounts.stream().filter(a -> agent.get("id").equals(a.agentId)).count());
                return agent;
            }
        }
        return null;
    }

    /** The stand-in's own call for whoever reviews agents: moves the account's application to AGREE or PUBLISH. */
    public void agentStatus(long accountId, String status) {
        agent(accountId).put("status", status);
    }

    static java.util.Date daysLater(java.util.Date from, int days) {
        return new java.util.Date(from.getTime() + days * 24L * 3600 * 1000);
    }

    /** Extends the account's membership by days from its expiry (or from now, when none or past). */
    private void extendMembership(long accountId, long level, int days) {
        Map<String, Object> member = members.computeIfAbsent(accountId, id -> new LinkedHashMap<>());
        java.util.Date now = new java.util.Date();
        java.util.Date expiry = (java.util.Date) member.get("expiryDate");
        member.put("memberLever", level);
        member.put("expiryDate", daysLater(expiry == null || expiry.before(now) ? now : expiry, days));
        member.put("renewDate", now);
    }

    /** A new unpaid order, answered as the pay channel wants it: 1 Alipay's order string, 2 WeChat's order. */
    private Object order(Request r, String type, java.math.BigDecimal amount, Map<String, Object> details) throws ApiException {
        Map<String, Object> order = orders.add(details);
        order.put("accountId", r.user().id);
        order.put("type", type);
        order.put("amount", amount);
        order.put("status", "UNPAID");
        // Unlike a real Alipay app-payment order string, this one has no app_id, biz_content or
        // sign; PaymentService reads only out_trade_no and notify_url from it.
        String orderInfo = "out_trade_no=" + order.get("id") + "&total_amount=" + amount + "&subject=" + type
                + "&notify_url=" + java.net.URLEncoder.encode(baseUrl() + "pay/notify", StandardCharsets.UTF_8);
        // A real WeChat Pay order holds partnerId, prepayId, nonceStr, timeStamp, package and
        // sign; here it is only appId with the same string as orderInfo.
        return "2".equals(r.get("payChannel")) ? Map.of("appId", "wx_standin", "orderInfo", orderInfo) : orderInfo;
    }

    private void addPaymentCalls() {
        memberLevels.add(Map.of("level", 1L, "name", "普通会员", "description", "会员免费策略#实时选股#买卖点提醒",
                "yprice", 198.0, "hprice", 108.0, "qprice", 58.0, "mprice", 20.0));
        route("member/info", r -> {
            r.user();
            Map<String, Object> level = memberLevels.rows.stream().filter(l -> String.valueOf(l.get("level")).equals(r.get("level")))
                    .findFirst().orElseThrow(() -> new ApiException("没有这个会员等级"));
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("member", members.get(r.user().id));
            detail.put("memberLevel", level);
            detail.put("shareVO", Map.of("title", "达管家", "url", baseUrl()));
            return detail;
        });
        route("order/member", r -> {
            Map<String, Object> level = memberLevels.rows.stream().filter(l -> String.valueOf(l.get("level")).equals(r.get("level")))
                    .findFirst().orElseThrow(() -> new ApiException("没有这个会员等级"));
            String price = Map.of("1", "mprice", "3", "qprice", "6", "hprice", "12", "yprice").get(r.get("months"));
            return order(r, "MEMBER", new java.math.BigDecimal(String.valueOf(level.get(price))),
                    new LinkedHashMap<>(Map.of("level", level.get("level"), "months", r.getLong("months"))));
        });
        route("order/recharge", r -> order(r, "RECHARGE", new java.math.BigDecimal(r.get("amount")), new LinkedHashMap<>()));
        route("pay/notify", r -> {
            Map<String, Object> order = orders.get(r.getLong("out_trade_no"));
            if ("UNPAID".equals(order.get("status"))) {
                order.put("status", "PAID");
                long accountId = (Long) order.get("accountId");
                if ("RECHARGE".equals(order.get("type"))) {
                    balances.merge(accountId, (java.math.BigDecimal) order.get("amount"), java.math.BigDecimal::add);
                } else {
                    extendMembership(accountId, (Long) order.get("level"), (int) (30 * (Long) order.get("months")));
                }
            }
            return "success";
        });
        route("account/info", r -> {
            Map<String, Object> account = new LinkedHashMap<>();
            account.put("accountNo", "A" + r.user().id);
            account.put("balance", balances.getOrDefault(r.user().id, java.math.BigDecimal.ZERO));
            account.put("unbalance", java.math.BigDecimal.ZERO);
            account.put("userName", r.user().name);
            return account;
        });
        route("share/report", r -> {
            shares.add(new LinkedHashMap<>(Map.of("accountId", r.user().id, "shareType", r.get("shareType"), "time", new java.util.Date())));
            extendMembership(r.user().id, 1, 7);
            return "感谢分享，会员已延长7天";
        });
        route("login/open", r -> {
            throw new ApiException("暂不支持第三方登录");
        });
    }

    private static final String[] ROLE_FIELDS = {"functionName", "commonUser", "deptUser", "sysUser", "sort"};

    private static void checkAdministrator(Request r) throws ApiException {
        if (r.user().id != 1) {
            throw new ApiException("只有管理员可以修改角色");
        }
    }

    private void addRoleCalls() {
        roles.add(Map.of("functionName", "通讯录", "commonUser", "1", "deptUser", "1", "sysUser", "1", "sort", 1));
        roles.add(Map.of("functionName", "审核", "commonUser", "0", "deptUser", "1", "sysUser", "1", "sort", 2));
        roles.add(Map.of("functionName", "统计", "commonUser", "0", "deptUser", "0", "sysUser", "1", "sort", 3));
        route("role/list", r -> {
            r.user();
            return Table.page(roles.rows, r.get("pageToken"));
        });
        route("role/add", r -> {
            checkAdministrator(r);
            roles.add(r.params, ROLE_FIELDS);
            return "添加成功";
        });
        route("role/modify", r -> {
            checkAdministrator(r);
            Table.copy(r.params, roles.get(r.getLong("id")), ROLE_FIELDS);
            return "修改成功";
        });
        route("role/remove", r -> {
            checkAdministrator(r);
            roles.remove(r.getLong("id"));
            return "删除成功";
        });
    }

    private static final String[] DEPARTMENT_FIELDS = {"companyId", "name", "phone", "inviteCode", "sort"};
    private static final String[] EMPLOYEE_FIELDS = {"companyId", "deptId", "name", "mobile", "roles", "weixin", "status", "sort"};

    /** The organization, if the phone that made it is the caller's. */
    private Map<String, Object> ownOrganization(Request r) throws ApiException {
        Map<String, Object> row = organizations.get(r.getLong("id"));
        if (!String.valueOf(row.get("userMobile")).equals(r.get("mobile"))) {
            throw new ApiException("只能修改自己建立的组织");
        }
        return row;
    }

    private static void notDemo(long departmentId) throws ApiException {
        if (departmentId == 4) {
            throw new ApiException("【演示部】不能修改");
        }
    }

    /** An employee's fields from the request; the department name is the department's. */
    private void employeeRow(Request r, Map<String, Object> row) throws ApiException {
        Table.copy(r.params, row, EMPLOYEE_FIELDS);
        row.put("deptName", departments.get(r.getLong("deptId")).get("name"));
        if (r.get("password") != null && !r.get("password").isEmpty()) {
            row.put("password", r.get("password"));
        }
    }

    private void addOrganizationCalls() {
        organizations.add(Map.of("name", "达沃科技", "inviteCode", "100001", "isActive", "1", "userMobile", "13800000001",
                "user", brief(accounts.get(0))));
        organizations.rows.get(0).put("officeId", 1L);
        for (String[] d : new String[][]{{"办公室", "0571-88880001"}, {"财务部", "0571-88880002"}, {"技术部", "0571-88880003"}, {"【演示部】", "0571-88880004"}}) {
            departments.add(Map.of("companyId", 1L, "name", d[0], "phone", d[1], "inviteCode", "2000" + departments.rows.size(), "sort", departments.rows.size() + 1));
        }
        route("company/query", r -> {
            String query = r.get("query");
            return Table.page(organizations.where(row -> query == null || query.isEmpty()
                    ? String.valueOf(row.get("userMobile")).equals(r.get("mobile")) : String.valueOf(row.get("name")).contains(query)), r.get("pageToken"));
        });
        route("company/add", r -> {
            Map<String, Object> row = organizations.add(r.params, "name");
            row.put("officeId", row.get("id"));
            row.put("inviteCode", String.valueOf(100000 + ((Number) row.get("id")).intValue()));
            row.put("isActive", "1");
            row.put("userMobile", r.get("mobile"));
            return "组织已建立";
        });
        route("company/modify", r -> {
            ownOrganization(r).put("name", r.get("name"));
            return "修改成功";
        });
        route("company/remove", r -> {
            organizations.rows.remove(ownOrganization(r));
            return "删除成功";
        });
        route("department/list", r -> {
            r.user();
            return Table.page(departments.rows, r.get("pageToken"));
        });
        route("department/add", r -> {
            r.user();
            departments.add(r.params, DEPARTMENT_FIELDS);
            return "添加成功";
        });
        route("department/modify", r -> {
            r.user();
            notDemo(r.getLong("id"));
            Table.copy(r.params, departments.get(r.getLong("id")), DEPARTMENT_FIELDS);
            return "修改成功";
        });
        route("department/remove", r -> {
            r.user();
            notDemo(r.getLong("id"));
            departments.remove(r.getLong("id"));
            return "删除成功";
        });
        route("employee/list", r -> {
            r.user();
            return Table.page(employees.where(row -> !"free".equals(r.get("type")) || "NEW".equals(row.get("status"))), r.get("pageToken"));
        });
        route("employee/add", r -> {
            r.user();
            Map<String, Object> row = employees.add(new LinkedHashMap<>());
            employeeRow(r, row);
            if (r.get("status") == null || r.get("status").isEmpty()) {
                row.put("status", "NEW");
            }
            return "添加成功";
        });
        route("employee/modify", r -> {
            r.user();
            employeeRow(r, employees.get(r.getLong("id")));
            return "修改成功";
        });
        route("employee/remove", r -> {
            r.user();
            employees.remove(r.getLong("id"));
            return "删除成功";
        });
        route("employee/agree", r -> {
            checkAuditor(r);
            employees.get(r.getLong("id")).put("status", "AGREE");
            return "审核通过";
        });
    }

    private static final String[] ROTA_FIELDS = {"leaderName", "dutyManIds", "dutyManNames", "leaderId", "remark"};

    public static String day(Object date) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /** The rota day as the app sends it: the date kept as a Date, the leader id as one number (the first of a list). */
    static void rotaRow(Map<String, String> params, Map<String, Object> row) throws ApiException {
        java.util.Date date = params.containsKey("rotaDate") ? time(params.get("rotaDate") + " 00:00") : null;
        Table.copy(params, row, ROTA_FIELDS);
        if (date != null) {
            row.put("rotaDate", date);
        }
        String leaderId = params.get("leaderId");
        row.put("leaderId", leaderId == null || leaderId.split(",")[0].isEmpty() ? null : Long.valueOf(leaderId.split(",")[0]));
    }

    private void addRotaCalls() {
        route("rota/list", r -> {
            r.user();
            String date = r.get("rotaDate");
            String month = r.get("month");
            List<Map<String, Object>> rows = rota.where(row -> date != null && !date.isEmpty()
                    ? day(row.get("rotaDate")).equals(date) : day(row.get("rotaDate")).startsWith(String.valueOf(month)));
            rows.sort((a, b) -> ((java.util.Date) a.get("rotaDate")).compareTo((java.util.Date) b.get("rotaDate")));
            return Table.page(rows, r.get("pageToken"));
        });
        route("rota/add", r -> {
            r.user();
            Map<String, Object> row = new LinkedHashMap<>();
            rotaRow(r.params, row);
            rota.add(row);
            return "添加成功";
        });
        route("rota/modify", r -> {
            r.user();
            rotaRow(r.params, rota.get(r.getLong("id")));
            return "修改成功";
        });
        route("rota/remove", r -> {
            r.user();
            rota.remove(r.getLong("id"));
            return "删除成功";
        });
        route("rota/modifyDetail", r -> {
            r.user();
            String date = r.get("rotaDate");
            Map<String, Object> found = rota.rows.stream().filter(d -> day(d.get("rotaDate")).equals(date)).findFirst()
                    .orElse(null);
            Map<String, Object> row = found != null ? found : new LinkedHashMap<>();
            rotaRow(r.params, row);
            if (found == null) {
                rota.add(row);
            }
            return "修改成功";
        });
        route("phoneBook/staff", r -> {
            r.user();
            return Table.page(phoneBook.where(row -> row.get("userId") != null), "1");
        });
    }

    /** A meeting-room booking, as a person makes it (the app only audits them): waits for audit. */
    public synchronized Map<String, Object> bookBoardroom(String accountName, long roomId, String start, String end, String remark) throws ApiException {
        Account account = account(accountName);
        Map<String, Object> booking = new LinkedHashMap<>();
        booking.put("boardroomId", roomId);
        booking.put("boardroomName", boardrooms.get(roomId).get("name"));
        booking.put("user", brief(account));
        booking.put("deptName", account.deptName);
        booking.put("startTime", time(start));
        booking.put("endTime", time(end));
        booking.put("remark", remark);
        booking.put("status", "NEW");
        return boardroomBooks.add(booking);
    }

    private static final String[] BOARDROOM_FIELDS = {"name", "xh", "isActive", "isNeedAudit"};

    private void addBoardroomCalls() {
        boardrooms.add(Map.of("name", "一号会议室", "xh", 1, "isActive", 1, "isNeedAudit", 1));
        boardrooms.add(Map.of("name", "二号会议室", "xh", 2, "isActive", 1, "isNeedAudit", 0));
        route("boardroom/list", r -> {
            r.user();
            return Table.page(boardrooms.rows, r.get("pageToken"));
        });
        route("boardroom/add", r -> {
            r.user();
            boardrooms.add(r.params, BOARDROOM_FIELDS);
            return "添加成功";
        });
        route("boardroom/modify", r -> {
            r.user();
            Table.copy(r.params, boardrooms.get(r.getLong("id")), BOARDROOM_FIELDS);
            return "修改成功";
        });
        route("boardroom/remove", r -> {
            r.user();
            boardrooms.remove(r.getLong("id"));
            return "删除成功";
        });
        route("boardroomBook/auditList", r -> {
            checkAuditor(r);
            return Table.page(boardroomBooks.where(row -> "NEW".equals(row.get("status"))), r.get("pageToken"));
        });
        route("boardroomBook/agree", r -> {
            checkAuditor(r);
            boardroomBooks.get(r.getLong("id")).put("status", "AGREE");
            return "审核通过";
        });
        route("boardroomBook/reject", r -> {
            checkAuditor(r);
            Map<String, Object> row = boardroomBooks.get(r.getLong("id"));
            row.put("status", "REJECT");
            row.put("rejectResion", r.get("reason"));
            return "已驳回";
        });
    }

    /** The account as the records show it: id and name. */
    static Map<String, Object> brief(Account account) {
        return new LinkedHashMap<>(Map.of("id", account.id, "name", account.name));
    }

    /** The caller owns the record or is the system administrator. */
    static void checkOwner(Request r, Map<String, Object> row) throws ApiException {
        Object owner = ((Map<?, ?>) row.get("user")).get("id");
        if (!owner.equals(r.user().id) && !"1".equals(r.user().userType)) {
            throw new ApiException("只能修改自己的申请");
        }
    }

    static void checkAuditor(Request r) throws ApiException {
        if ("3".equals(r.user().userType)) {
            throw new ApiException("没有审核权限");
        }
    }

    private static final String[] CAR_BOOK_FIELDS = {"destination", "resion", "members", "startTime", "endTime", "remark"};

    /** A time the app sends ("yyyy-MM-dd HH:mm", seconds optional) kept as a Date, so replies carry the server's format. */
    public static java.util.Date time(String text) throws ApiException {
        try {
            return new java.text.SimpleDateFormat(text.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm").parse(text);
        } catch (java.text.ParseException | NullPointerException e) {
            throw new ApiException("时间格式错误：" + text);
        }
    }

    static void times(Map<String, Object> row, String... fields) throws ApiException {
        for (String field : fields) {
            if (row.get(field) instanceof String) {
                row.put(field, time((String) row.get(field)));
            }
        }
    }

    private void addCarCalls() {
        cars.add(Map.of("num", "浙A12345", "name", "商务车"));
        cars.add(Map.of("num", "浙A67890", "name", "轿车"));
        route("car/list", r -> {
            r.user();
            return Table.page(cars.rows, r.get("pageToken"));
        });
        route("car/add", r -> {
            r.user();
            cars.add(r.params, "num", "name");
            return "添加成功";
        });
        route("car/modify", r -> {
            r.user();
            Table.copy(r.params, cars.get(r.getLong("id")), "num", "name");
            return "修改成功";
        });
        route("car/remove", r -> {
            r.user();
            cars.remove(r.getLong("id"));
            return "删除成功";
        });
        route("carBook/list", r -> {
            r.user();
            List<Map<String, Object>> rows = carBooks.where(row -> true);
            java.util.Collections.reverse(rows);
            return Table.page(rows, r.get("pageToken"));
        });
        route("carBook/add", r -> {
            Map<String, Object> row = carBooks.add(r.params, CAR_BOOK_FIELDS);
            times(row, "startTime", "endTime");
            row.put("user", brief(r.user()));
            row.put("deptName", r.user().deptName);
            row.put("status", "NEW");
            return "申请已提交";
        });
        route("carBook/modify", r -> {
            Map<String, Object> row = carBooks.get(r.getLong("id"));
            checkOwner(r, row);
            Table.copy(r.params, row, CAR_BOOK_FIELDS);
            times(row, "startTime", "endTime");
            return "修改成功";
        });
        route("carBook/cancel", r -> {
            checkOwner(r, carBooks.get(r.getLong("id")));
            carBooks.remove(r.getLong("id"));
            return "申请已取消";
        });
        route("carBook/reject", r -> {
            checkAuditor(r);
            Map<String, Object> row = carBooks.get(r.getLong("id"));
            row.put("status", "REJECT");
            row.put("rejectReason", r.get("reason"));
            return "已驳回";
        });
        route("carBook/assign", r -> {
            checkAuditor(r);
            Map<String, Object> row = carBooks.get(r.getLong("id"));
            row.put("status", "AGREE");
            row.put("carNum", cars.get(r.getLong("carId")).get("num"));
            return "派车成功";
        });
        route("carBook/remark", r -> {
            r.user();
            carBooks.get(r.getLong("id")).put("remark", r.get("remark"));
            return "备注已保存";
        });
    }

    private static final String[] MEAL_FIELDS = {"resion", "members", "otherTime", "foodDate", "foodTime", "rejectResion"};

    private void addFoodBookCalls() {
        route("foodBook/list", r -> {
            r.user();
            List<Map<String, Object>> rows = foodBook.where(row -> true);
            java.util.Collections.reverse(rows);
            return Table.page(rows, r.get("pageToken"));
        });
        route("foodBook/add", r -> {
            Map<String, Object> row = foodBook.add(r.params, MEAL_FIELDS);
            row.put("user", brief(r.user()));
            row.put("status", "NEW");
            return "申请已提交";
        });
        route("foodBook/modify", r -> {
            Map<String, Object> row = foodBook.get(r.getLong("id"));
            checkOwner(r, row);
            Table.copy(r.params, row, MEAL_FIELDS);
            return "修改成功";
        });
        route("foodBook/remove", r -> {
            checkOwner(r, foodBook.get(r.getLong("id")));
            foodBook.remove(r.getLong("id"));
            return "删除成功";
        });
        route("foodBook/agree", r -> {
            checkAuditor(r);
            foodBook.get(r.getLong("id")).put("status", "AGREE");
            return "审核通过";
        });
        route("foodBook/reject", r -> {
            checkAuditor(r);
            Map<String, Object> row = foodBook.get(r.getLong("id"));
            row.put("status", "REJECT");
            row.put("rejectResion", r.get("reason"));
            return "已驳回";
        });
    }

    private static final String[] CONTACT_FIELDS = {"deptName", "deptPhone", "userName", "extPhone", "mobile", "weixin", "userId"};

    private void addPhoneBookCalls() {
        phoneBook.add(Map.of("deptName", "办公室", "deptPhone", "0571-88880001", "userName", "王芳", "extPhone", "801", "mobile", "13900000001", "weixin", "wangfang", "userId", 2));
        phoneBook.add(Map.of("deptName", "办公室", "deptPhone", "0571-88880001", "userName", "李强", "extPhone", "802", "mobile", "13900000002", "weixin", "liqiang", "userId", 3));
        phoneBook.add(Map.of("deptName", "财务部", "deptPhone", "0571-88880002", "userName", "赵敏", "extPhone", "811", "mobile", "13900000003", "weixin", "zhaomin"));
        route("phoneBook/list", r -> {
            r.user();
            List<Map<String, Object>> rows = phoneBook.where(row -> Table.matches(row, r.get("keyword")));
            rows.sort((a, b) -> String.valueOf(a.get("deptName")).compareTo(String.valueOf(b.get("deptName"))));
            return Table.page(rows, r.get("pageToken"));
        });
        route("phoneBook/add", r -> {
            r.user();
            phoneBook.add(r.params, CONTACT_FIELDS);
            return "添加成功";
        });
        route("phoneBook/modify", r -> {
            r.user();
            Table.copy(r.params, phoneBook.get(r.getLong("id")), CONTACT_FIELDS);
            return "修改成功";
        });
        route("phoneBook/remove", r -> {
            r.user();
            phoneBook.remove(r.getLong("id"));
            return "删除成功";
        });
    }

    void route(String path, Handler handler) {
        routes.put("/" + path, handler);
    }

    public Account account(String name) {
        return accounts.stream().filter(a -> a.name.equals(name) || a.mobile.equals(name)).findFirst().orElse(null);
    }

    /** The password as the app sends it: Base64 of its deflated bytes. */
    static String decodePassword(String sent) {
        try {
            Inflater inflater = new Inflater();
            inflater.setInput(Base64.getDecoder().decode(sent));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[256];
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && inflater.needsInput()) {
                    break;
                }
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private Object login(Request r) throws ApiException {
        String name = r.get("userName");
        // a blank name logs the caller in again (the role screen does this)
        Account account = name == null || name.isEmpty() ? r.caller : account(name);
        if (account == null || !account.password.equals(decodePassword(r.get("password")))) {
            throw new ApiException("用户名或密码错误");
        }
        return profile(session(account.name));
    }

    /** Opens a session for the named account, as a log-in does. */
    public synchronized Account session(String name) {
        Account account = account(name);
        account.token = UUID.randomUUID().toString();
        sessions.put(account.token, account);
        return account;
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().startsWith("/image/")) {
            byte[] image = images.get(exchange.getRequestURI().getPath().substring(7));
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
            exchange.sendResponseHeaders(image == null ? 404 : 200, image == null ? -1 : image.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(image == null ? new byte[0] : image);
            }
            return;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            Handler handler = routes.get(exchange.getRequestURI().getPath());
            if (handler == null) {
                throw new ApiException("没有这个接口：" + exchange.getRequestURI().getPath());
            }
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, byte[]> files = new HashMap<>();
            Map<String, String> params = type != null && type.startsWith("multipart/form-data")
                    ? multipart(body, type.substring(type.indexOf("boundary=") + 9), files)
                    : form(new String(body, StandardCharsets.UTF_8));
            String token = exchange.getRequestHeaders().getFirst("token");
            Object result;
            synchronized (this) {
                result = handler.handle(new Request(params, files, token == null ? null : sessions.get(token)));
            }
            reply.put("code", 1);
            reply.put("message", result instanceof String ? result : "");
            reply.put("result", result);
            reply.put("time", System.currentTimeMillis());
        } catch (ApiException e) {
            reply.put("code", 0);
            reply.put("message", e.getMessage());
        } catch (Exception e) {
            reply.put("code", 0);
            reply.put("message", "服务器异常：" + e);
        }
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The fields of a multipart/form-data body; file parts go into files by their field name. */
    static Map<String, String> multipart(byte[] body, String boundary, Map<String, byte[]> files) {
        Map<String, String> params = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (headerEnd < 0 || !name.find() || name.start() > headerEnd) {
                continue;
            }
            byte[] content = part.substring(headerEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, headerEnd).contains("filename=")) {
                files.put(name.group(1), content);
            } else {
                params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    static Map<String, String> form(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
