/*
 * Stands in for the content SDK's open platform (https://open.douyin.com/aweme/open/export_sdk/...,
 * reached here through the "host.open.douyin.com" key of host.properties): the recommended feed,
 * items by id, users and their works and likes, likes, follows, collections, "not interested",
 * comments and replies, and collections (mixes). Feed items are the videos of AppServer's catalogue
 * (files under /media/), each by one of a few fixed creators, and one photo post whose pages are
 * catalogue covers; likes, follows, collections, dislikes
 * and comments are kept in memory per access token (the "access-token" header; a token first seen
 * becomes a new account). Answers are the platform's own JSON, not AppServer's envelope:
 * err_no/err_tips (and status_code for the feed), the data at the top level, and comment pages
 * under "data". It also exchanges the sign-in stand-in's codes (standin-..., each once) for new access
 * tokens (webcast/openapi/oauth/, reached through "host.webcast-open.douyin.com"), and registers
 * devices for the ut/uid (access_token/register/wap/v4/, through "host.sdk-api.example"): the body
 * and the answer are AES under a key made of the partner's secret and the request's salt. One
 * creator is live in one room, which the live plugin stand-in reads by id (webcast/room/info). A
 * feed request that carries the draw-ad SDK's bid token gets a draw ad between two videos.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class OpenPlatform {

    static final String BASE = "aweme/open/export_sdk/";
    static final String UT_UID_REGISTER = "access_token/register/wap/v4/";
    /** The partners that may register devices, with their secrets. */
    static final Map<String, String> PARTNERS = Map.of("YOUR_PARTNER_ID", "YOUR_PARTNER_SECRET");
    static final int FEED_PAGE_SIZE = 6;
    /** The feed's photo post (aweme_type 68) comes at this index of each round of the catalogue. */
    static final int PHOTO_POST_INDEX = 5;
    /** Its pages: the covers of these catalogue videos. */
    static final long[] PHOTO_POST_PAGES = {1, 5, 7};
    static final String[][] CREATORS = {
            {"旅行日记", "走过的路都是风景"}, {"厨房小白", "每天一道家常菜"}, {"萌宠星球", "猫狗的日常"},
    };

    /** An answer sent as it is, without AppServer's code/msg/data envelope. */
    static final class Raw {
        final Map<String, Object> body;

        Raw(Map<String, Object> body) {
            this.body = body;
        }
    }

    /** One open-platform account, known by its access token. */
    static final class Account {
        String openId;
        String nickname;
        final Set<Long> liked = new HashSet<>();
        final Set<Long> collected = new HashSet<>();
        final Set<String> collectedMixes = new HashSet<>();
        final Set<Long> disliked = new HashSet<>();
        final Set<String> following = new HashSet<>();
    }

    static final class Comment {
        String cid;
        long awemeId;
        String replyId = "0";
        String text;
        String openId;
        String nickname;
        long createTime;
        int diggCount;
    }

    private final AppServer server;
    private final Map<String, Account> accounts = new HashMap<>();
    /** Where each device's recommend feed goes on from, for calls that name no cursor. */
    private final Map<String, Integer> feedPositions = new HashMap<>();
    private final Map<Long, List<Comment>> comments = new HashMap<>();
    private final Set<String> usedCodes = new HashSet<>();
    /** The ut/uid user id of each registered device (its uuid). */
    private final Map<String, Long> utUids = new HashMap<>();
    private final AppServer.Video photoPost = new AppServer.Video();

    private OpenPlatform(AppServer server) {
        this.server = server;
        photoPost.id = 100;
        photoPost.title = "旅途随手拍";
        photoPost.labels.add("旅行");
        photoPost.likeNum = 666;
    }

    static OpenPlatform register(AppServer s) {
        OpenPlatform platform = new OpenPlatform(s);
        platform.registerAll();
        return platform;
    }

    /**
     * A device's ut/uid: the body is the form (uuid, timestamp, appid, nonce, signature) under the
     * key; the signature is the SHA-1 of the secret, timestamp, nonce and uuid sorted and joined. A
     * device keeps its user id. A refusal is plain JSON.
     */
    synchronized String registerUtUid(String partner, String salt, String body) {
        String secret = partner == null ? null : PARTNERS.get(partner);
        if (secret == null || salt == null) {
            return "{\"ret\":1,\"msg\":\"unknown partner\"}";
        }
        try {
            String key = hex("MD5", secret + salt).toLowerCase().substring(0, 16);
            Map<String, String> form = AppServer.parseForm(new String(aes(Cipher.DECRYPT_MODE, key,
                    Base64.getDecoder().decode(body.trim())), StandardCharsets.UTF_8));
            String uuid = form.getOrDefault("uuid", "");
            List<String> parts = new ArrayList<>(List.of(secret, form.getOrDefault("timestamp", ""),
                    form.getOrDefault("nonce", ""), uuid));
            parts.sort(null);
            if (uuid.isEmpty() || !hex("SHA-1", String.join("", parts)).equals(form.get("signature"))) {
                return "{\"ret\":2,\"msg\":\"bad signature\"}";
            }
            long userId = utUids.computeIfAbsent(uuid, k -> 70_000_000_000L + utUids.size() + 1);
            // user_type 1: a device's user, not a signed-in account.
            String answer = "{\"ret\":0,\"data\":{\"user_id\":\"" + userId + "\",\"user_type\":\"1\"}}";
            return Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, key, answer.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "{\"ret\":3,\"msg\":\"bad body\"}";
        }
    }

    private static byte[] aes(int mode, String key, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher.doFinal(data);
    }

    private static String hex(String algorithm, String text) throws GeneralSecurityException {
        StringBuilder out = new StringBuilder();
        for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
            out.append(String.format("%02X", b));
        }
        return out.toString();
    }

    private void registerAll() {
        registerLive();
        server.on(BASE + "feed", c -> {
            Account a = account(c, false);
            int count = Math.max(c.intParam("count", FEED_PAGE_SIZE), 1);
            // A recommender: a call without a cursor goes on from where the device's last page ended.
            String device = c.param("device_id", "");
            boolean cursorGiven = !c.param("max_cursor", "").isEmpty();
            int cursor = cursorGiven ? Math.max(c.intParam("max_cursor", 0), 0) : feedPositions.getOrDefault(device, 0);
            List<AppServer.Video> videos = new ArrayList<>(server.state().videos);
            videos.add(Math.min(PHOTO_POST_INDEX, videos.size()), photoPost);
            videos.add(Math.min(PHOTO_POST_INDEX + 1, videos.size()), liveCell);
            boolean liveCells = "false".equals(c.param("filter_live_cell", "true"));
            List<Map<String, Object>> list = new ArrayList<>();
            int size = videos.size();
            int next = cursor;
            for (int i = 0; i < size && list.size() < count; i++) {
                AppServer.Video v = videos.get((cursor + i) % size);
                next = cursor + i + 1;
                if (v == liveCell) {
                    if (liveCells) {
                        list.add(liveCell(a));
                    }
                } else if (a == null || !a.disliked.contains(v.id)) {
                    list.add(aweme(v, a));
                }
            }
            if (!cursorGiven) {
                feedPositions.put(device, next % size);
            }
            // A request that carries the draw-ad SDK's bid token gets a draw ad, after the page's
            // first items, between two videos.
            String adToken = c.param("ad_token", "");
            for (int i = DRAW_AD_INDEX; !adToken.isEmpty() && i < list.size(); i++) {
                if (isVideo(list.get(i - 1)) && isVideo(list.get(i))) {
                    list.add(i, drawAd());
                    break;
                }
            }
            return feedPage(list, next, true);
        });
        server.on(BASE + "specified/items", c -> {
            Account a = account(c, false);
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : c.param("aweme_ids", c.param("aweme_id", "")).split(",")) {
                AppServer.Video v = video(id);
                if (v != null) {
                    list.add(aweme(v, a));
                }
            }
            return feedPage(list, 0, false);
        });
        server.on(BASE + "user/info", c -> {
            Account a = account(c, true);
            return ok("user", obj("open_id", a.openId, "sec_uid", a.openId, "uid", a.openId,
                    "nickname", a.nickname, "avatar_thumb", urlModel(List.of())));
        });
        server.on(BASE + "user/profile", c -> {
            String secUid = c.param("sec_uid", c.param("to_sec_uid", ""));
            int creator = creatorIndex(secUid);
            Account named = accountByOpenId(secUid);
            if (creator < 0 && named == null) {
                throw new AppServer.Refused(404, "user not found");
            }
            Account a = account(c, false);
            return ok("user", creator >= 0 ? creator(creator, a) : accountUser(named));
        });
        server.on(BASE + "user/published_video", c -> {
            int creator = creatorIndex(c.param("to_sec_uid", c.param("sec_uid", "")));
            return page(works(creator, account(c, false)), c);
        });
        server.on(BASE + "user/favourite", c -> {
            // the likes of the user that to_sec_uid names (creators like nothing), as the caller sees them
            Account named = accountByOpenId(c.param("to_sec_uid", c.param("sec_uid", "")));
            Account a = account(c, false);
            List<Map<String, Object>> list = new ArrayList<>();
            for (AppServer.Video v : server.state().videos) {
                if (named != null && named.liked.contains(v.id)) {
                    list.add(aweme(v, a));
                }
            }
            return page(list, c);
        });
        server.on(BASE + "digg", c -> {
            Account a = account(c, true);
            AppServer.Video v = requireVideo(c.param("aweme_id", ""));
            // type 1 likes, any other value takes the like back
            if (c.intParam("type", 1) == 1) {
                a.liked.add(v.id);
            } else {
                a.liked.remove(v.id);
            }
            return ok("status", a.liked.contains(v.id) ? 1 : 0, "digg_count", diggCount(v));
        });
        server.on(BASE + "collect/item", c -> {
            Account a = account(c, true);
            // action is true to collect, false to take it back; item_type 6 is a mix, else an aweme
            boolean collect = Boolean.parseBoolean(c.param("action", "true"));
            String id = c.param("aweme_id", c.param("item_id", ""));
            if (c.intParam("item_type", 0) == 6) {
                mixCreator(id);
                if (collect) {
                    a.collectedMixes.add(id);
                } else {
                    a.collectedMixes.remove(id);
                }
                return ok("collect_stat", a.collectedMixes.contains(id) ? 1 : 0);
            }
            AppServer.Video v = requireVideo(id);
            if (collect) {
                a.collected.add(v.id);
            } else {
                a.collected.remove(v.id);
            }
            return ok("collect_stat", a.collected.contains(v.id) ? 1 : 0);
        });
        server.on(BASE + "dislike/item", c -> {
            Account a = account(c, true);
            AppServer.Video v = requireVideo(c.param("aweme_id", c.param("item_id", "")));
            a.disliked.add(v.id);
            return ok();
        });
        server.on(BASE + "follow", c -> {
            Account a = account(c, true);
            String secUid = c.param("to_sec_uid", "");
            if (creatorIndex(secUid) < 0) {
                throw new AppServer.Refused(404, "user not found");
            }
            // action_type 1 follows, 0 unfollows
            if (c.intParam("action_type", 1) == 1) {
                a.following.add(secUid);
            } else {
                a.following.remove(secUid);
            }
            return ok("follow_status", a.following.contains(secUid) ? 1 : 0);
        });
        server.on(BASE + "comment/comment_list", c -> {
            AppServer.Video v = requireVideo(c.param("aweme_id", ""));
            List<Comment> top = new ArrayList<>();
            for (Comment m : comments(v.id)) {
                if ("0".equals(m.replyId)) {
                    top.add(m);
                }
            }
            return commentPage(top, c);
        });
        server.on(BASE + "comment/reply_list", c -> {
            String cid = c.param("comment_id", "");
            List<Comment> replies = new ArrayList<>();
            for (List<Comment> list : comments.values()) {
                for (Comment m : list) {
                    if (cid.equals(m.replyId)) {
                        replies.add(m);
                    }
                }
            }
            return commentPage(replies, c);
        });
        server.on(BASE + "comment/publish", c -> {
            Account a = account(c, true);
            AppServer.Video v = requireVideo(c.param("aweme_id", ""));
            String text = c.param("text", "");
            if (text.isEmpty()) {
                throw new AppServer.Refused(400, "text is empty");
            }
            Comment m = new Comment();
            m.cid = String.valueOf(System.nanoTime());
            m.awemeId = v.id;
            m.replyId = c.param("reply_id", "0");
            m.text = text;
            m.openId = a.openId;
            m.nickname = a.nickname;
            m.createTime = System.currentTimeMillis() / 1000;
            comments(v.id).add(m);
            return ok("comment", comment(m));
        });
        // The sign-in's token exchange (dy.saas.auth's AccountManager): a code that the sign-in
        // stand-in gave (standin-...) becomes, once, a new access token with its account.
        server.on("webcast/openapi/oauth/", c -> {
            String code = c.param("code", "");
            Map<String, Object> data;
            if (!code.startsWith("standin-") || c.param("client_key", "").isEmpty() || !usedCodes.add(code)) {
                data = obj("error_code", 10007, "description", "invalid code");
            } else {
                String token = "act." + UUID.randomUUID().toString().replace("-", "");
                data = obj("error_code", 0, "description", "", "access_token", token, "open_id", account(token).openId,
                        "expires_in", 1296000, "refresh_token", "rft." + UUID.randomUUID().toString().replace("-", ""),
                        "refresh_expires_in", 2592000, "scope", "user_info");
            }
            return new Raw(AppServer.obj("data", data, "message", "success"));
        });
        server.on(BASE + "mix/detail", c -> {
            int creator = mixCreator(c.param("mix_id", ""));
            return ok("data", obj("mix_info", mix(creator, 0)), "log_id", UUID.randomUUID().toString());
        });
        server.on(BASE + "mix/aweme", c -> {
            int creator = mixCreator(c.param("mix_id", ""));
            Map<String, Object> page = page(works(creator, account(c, false)), c).body;
            return ok("data", page, "log_pb", obj("impr_id", UUID.randomUUID().toString().replace("-", "")));
        });
    }

    // ---- Live: one creator is live in one room; the feed carries its cell (aweme_type 101) when a
    // call does not filter live cells, and the live plugin reads the room by id. ----

    static final int LIVE_CREATOR = 2;
    static final long LIVE_ROOM_ID = 9003;
    /** The feed's live cell, after the photo post in each round of the catalogue. */
    private final AppServer.Video liveCell = new AppServer.Video();

    private void registerLive() {
        liveCell.id = 200;
        server.on("webcast/room/info", c -> {
            if (!String.valueOf(LIVE_ROOM_ID).equals(c.param("room_id", ""))) {
                throw new AppServer.Refused(404, "room not found");
            }
            return new Raw(AppServer.obj("status_code", 0, "data", room()));
        });
    }

    /** The live room: its owner as the live service reads it, and the stream it plays. */
    private Map<String, Object> room() {
        String media = "http://127.0.0.1:" + server.getPort() + "/media/";
        return obj("id", String.valueOf(LIVE_ROOM_ID), "title", CREATORS[LIVE_CREATOR][0] + "的直播", "status", 2,
                "owner", obj("user_open_id", "creator" + (LIVE_CREATOR + 1), "nickname", CREATORS[LIVE_CREATOR][0],
                        "signature", CREATORS[LIVE_CREATOR][1], "avatar_thumb", urlModel(List.of())),
                "stream_url", obj("stream_orientation", 1, "flv_pull_url", media + "video" + (LIVE_CREATOR + 1) + ".mp4"));
    }

    private Map<String, Object> liveCell(Account a) {
        return obj("aweme_id", String.valueOf(liveCell.id), "group_id", String.valueOf(liveCell.id),
                "aweme_type", 101, "desc", room().get("title"), "author", creator(LIVE_CREATOR, a),
                "cell_room", obj("rawdata", room()));
    }

    // ---- Draw ads: a feed request that carries a bid token (ad_token) gets one, made from the
    // catalogue's videos in turn by a few advertisers; raw_ad_data is the bid response as the
    // draw-ad SDK reads it (title, description, button, icon, cover, video and its length). ----

    /** Where a feed page's draw ad goes at the earliest. */
    static final int DRAW_AD_INDEX = 3;
    static final String[][] ADVERTISERS = {
            {"星河饮品", "夏日饮品，冰爽一整天", "立即下载"}, {"云朵家居", "新家好物，限时五折", "去看看"},
            {"跑跑鞋业", "轻快跑鞋，上脚就走", "立即购买"},
    };
    /** The draw ads answered so far, each with its own id and request id. */
    private int drawAds;

    private Map<String, Object> drawAd() {
        drawAds++;
        List<AppServer.Video> videos = server.state().videos;
        AppServer.Video v = videos.get((drawAds - 1) % videos.size());
        String[] advertiser = ADVERTISERS[(drawAds - 1) % ADVERTISERS.length];
        String media = server.adMedia();
        String id = String.valueOf(300 + drawAds);
        Map<String, Object> cover = urlModel(List.of(media + "cover" + v.id + ".jpg"));
        Map<String, Object> play = urlModel(List.of(media + "video" + v.id + ".mp4"));
        String advertiserId = "advertiser" + ((drawAds - 1) % ADVERTISERS.length + 1);
        return obj("aweme_id", id, "group_id", id, "desc", advertiser[1], "aweme_type", 0,
                "author", obj("uid", advertiserId, "sec_uid", advertiserId, "nickname", advertiser[0],
                        "avatar_thumb", urlModel(List.of())),
                "video", obj("play_addr", play, "cover", cover, "origin_cover", cover,
                        "width", 720, "height", 1280, "duration", 15000),
                "raw_ad_data", obj("request_id", "draw-" + id,
                        "title", advertiser[0], "description", advertiser[1], "button_text", advertiser[2],
                        "icon_url", media + "cover" + v.id + ".jpg", "cover_url", media + "cover" + v.id + ".jpg",
                        "video_url", media + "video" + v.id + ".mp4", "video_duration", 15));
    }

    private static boolean isVideo(Map<String, Object> item) {
        return Integer.valueOf(0).equals(item.get("aweme_type"));
    }

    /** The videos of one creator, as the account sees them. */
    private List<Map<String, Object>> works(int creator, Account a) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (AppServer.Video v : server.state().videos) {
            if (creatorOf(v) == creator) {
                list.add(aweme(v, a));
            }
        }
        return list;
    }

    // ---- Answers ----

    private static Raw ok(Object... keysAndValues) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("err_no", 0);
        body.put("err_tips", "");
        body.putAll(AppServer.obj(keysAndValues));
        return new Raw(body);
    }

    private Raw feedPage(List<Map<String, Object>> list, int cursor, boolean hasMore) {
        String imprId = UUID.randomUUID().toString().replace("-", "");
        for (Map<String, Object> item : list) {
            item.put("log_pb", obj("impr_id", imprId));
        }
        return ok("status_code", 0, "aweme_list", list, "has_more", hasMore ? 1 : 0,
                "min_cursor", 0, "max_cursor", cursor, "log_pb", obj("impr_id", imprId));
    }

    /** A cursor page of items: cursor is the index of the first item, count the page size. */
    private Raw page(List<Map<String, Object>> all, AppServer.Call c) {
        int cursor = Math.max(c.intParam("cursor", c.intParam("max_cursor", 0)), 0);
        int count = Math.max(c.intParam("count", 10), 1);
        int end = Math.min(cursor + count, all.size());
        List<Map<String, Object>> list = cursor < end ? all.subList(cursor, end) : List.of();
        return ok("aweme_list", list, "cursor", end, "max_cursor", end, "has_more", end < all.size(),
                "total", all.size());
    }

    private Raw commentPage(List<Comment> all, AppServer.Call c) {
        int cursor = Math.max(c.intParam("cursor", 0), 0);
        int count = Math.max(c.intParam("count", 20), 1);
        int end = Math.min(cursor + count, all.size());
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = cursor; i < end; i++) {
            list.add(comment(all.get(i)));
        }
        return ok("data", obj("comments", list, "cursor", end, "has_more", end < all.size(),
                "total", all.size()));
    }

    private Map<String, Object> aweme(AppServer.Video v, Account a) {
        String media = "http://127.0.0.1:" + server.getPort() + "/media/";
        int creator = creatorOf(v);
        long file = v == photoPost ? PHOTO_POST_PAGES[0] : v.id;
        Map<String, Object> cover = urlModel(List.of(media + "cover" + file + ".jpg"));
        Map<String, Object> play = urlModel(List.of(media + "video" + file + ".mp4"));
        play.put("uri", "video" + file);
        Map<String, Object> m = obj("aweme_id", String.valueOf(v.id), "group_id", String.valueOf(v.id),
                "desc", v.title + " #" + String.join(" #", v.labels),
                "create_time", 1700000000L + v.id * 86400, "aweme_type", 0,
                "author", creator(creator, a),
                "video", obj("play_addr", play, "cover", cover, "origin_cover", cover,
                        "width", 720, "height", 1280, "duration", 15000),
                "statistics", obj("aweme_id", String.valueOf(v.id), "digg_count", diggCount(v),
                        "comment_count", comments(v.id).size(), "share_count", 0,
                        "collect_count", collectCount(v)),
                "status", obj("private_status", 0, "status_code", 0),
                "share_info", obj("share_title", v.title, "share_desc", v.title,
                        "share_url", media + "video" + v.id + ".mp4"),
                "mix_info", mix(creator, v),
                "user_digged", a != null && a.liked.contains(v.id) ? 1 : 0,
                "collect_stat", a != null && a.collected.contains(v.id) ? 1 : 0);
        if (v == photoPost) {
            List<Map<String, Object>> images = new ArrayList<>();
            for (long page : PHOTO_POST_PAGES) {
                Map<String, Object> image = urlModel(List.of(media + "cover" + page + ".jpg"));
                image.put("width", 720);
                image.put("height", 1280);
                images.add(image);
            }
            m.put("aweme_type", 68);
            m.put("images", images);
        }
        return m;
    }

    private Map<String, Object> creator(int i, Account a) {
        String secUid = "creator" + (i + 1);
        int works = 0;
        long favorited = 0;
        for (AppServer.Video v : server.state().videos) {
            if (creatorOf(v) == i) {
                works++;
                favorited += diggCount(v);
            }
        }
        // The fans it had before this server, and each account that follows it here.
        int fans = 1000 * (i + 1);
        for (Account follower : accounts.values()) {
            if (follower.following.contains(secUid)) {
                fans++;
            }
        }
        boolean following = a != null && a.following.contains(secUid);
        return obj("uid", secUid, "sec_uid", secUid, "open_id", secUid,
                "nickname", CREATORS[i][0], "signature", CREATORS[i][1],
                "avatar_thumb", urlModel(List.of()), "aweme_count", works, "total_favorited", favorited,
                "fan_count", fans, "following_count", 10 + i,
                "follow_status", following ? 1 : 0, "show_favorite_list", true,
                "room_id", i == LIVE_CREATOR ? LIVE_ROOM_ID : 0);
    }

    /**
     * A signed-in account as a user: its likes public, its following counted (no one follows it,
     * it has no works).
     */
    private static Map<String, Object> accountUser(Account a) {
        return obj("uid", a.openId, "sec_uid", a.openId, "open_id", a.openId, "nickname", a.nickname,
                "avatar_thumb", urlModel(List.of()), "aweme_count", 0, "favoriting_count", a.liked.size(),
                "following_count", a.following.size(), "fan_count", 0, "total_favorited", 0, "show_favorite_list", true);
    }

    private Account accountByOpenId(String openId) {
        for (Account a : accounts.values()) {
            if (a.openId.equals(openId)) {
                return a;
            }
        }
        return null;
    }

    private Map<String, Object> mix(int creator, Object videoOrNothing) {
        int episodes = 0;
        int current = 0;
        for (AppServer.Video v : server.state().videos) {
            if (creatorOf(v) == creator) {
                episodes++;
                if (v == videoOrNothing) {
                    current = episodes;
                }
            }
        }
        return obj("mix_id", "mix" + (creator + 1), "mix_name", CREATORS[creator][0] + "合集",
                "statis", obj("current_episode", current, "updated_to_episode", episodes));
    }

    private Map<String, Object> comment(Comment m) {
        int replies = 0;
        for (Comment r : comments(m.awemeId)) {
            if (m.cid.equals(r.replyId)) {
                replies++;
            }
        }
        return obj("cid", m.cid, "text", m.text, "aweme_id", String.valueOf(m.awemeId),
                "reply_id", m.replyId, "create_time", m.createTime, "digg_count", m.diggCount,
                "reply_comment_total", replies,
                "status", 1, "user", obj("uid", m.openId, "sec_uid", m.openId, "nickname", m.nickname));
    }

    private static Map<String, Object> urlModel(List<String> urls) {
        return obj("uri", urls.isEmpty() ? "" : urls.get(0), "url_list", urls);
    }

    // ---- State ----

    /** The caller's account by its access token; a new token opens an account, no token gives null. */
    private Account account(AppServer.Call c, boolean required) {
        String token = c.token;
        if (token == null || token.isEmpty()) {
            token = c.param("access_token", "");
        }
        if (token.isEmpty()) {
            if (required) {
                // The platform's refusal of a call without a token: err_no 12001, which the SDK
                // reads as "sign in first".
                throw new AppServer.Refused(12001, "access token missing");
            }
            return null;
        }
        return account(token);
    }

    private Account account(String token) {
        return accounts.computeIfAbsent(token, t -> {
            Account a = new Account();
            a.openId = "ou" + UUID.nameUUIDFromBytes(t.getBytes()).toString().replace("-", "").substring(0, 16);
            a.nickname = "用户" + a.openId.substring(2, 8);
            return a;
        });
    }

    private List<Comment> comments(long awemeId) {
        return comments.computeIfAbsent(awemeId, id -> new ArrayList<>());
    }

    private int diggCount(AppServer.Video v) {
        int n = v.likeNum;
        for (Account a : accounts.values()) {
            if (a.liked.contains(v.id)) {
                n++;
            }
        }
        return n;
    }

    private int collectCount(AppServer.Video v) {
        int n = 0;
        for (Account a : accounts.values()) {
            if (a.collected.contains(v.id)) {
                n++;
            }
        }
        return n;
    }

    private AppServer.Video video(String id) {
        if (String.valueOf(photoPost.id).equals(id.trim())) {
            return photoPost;
        }
        for (AppServer.Video v : server.state().videos) {
            if (String.valueOf(v.id).equals(id.trim())) {
                return v;
            }
        }
        return null;
    }

    private AppServer.Video requireVideo(String id) {
        AppServer.Video v = video(id);
        if (v == null) {
            throw new AppServer.Refused(404, "item not found: " + id);
        }
        return v;
    }

    private static int creatorOf(AppServer.Video v) {
        return (int) ((v.id - 1) % CREATORS.length);
    }

    private static int creatorIndex(String secUid) {
        for (int i = 0; i < CREATORS.length; i++) {
            if (("creator" + (i + 1)).equals(secUid)) {
                return i;
            }
        }
        return -1;
    }

    private static int mixCreator(String mixId) {
        for (int i = 0; i < CREATORS.length; i++) {
            if (("mix" + (i + 1)).equals(mixId)) {
                return i;
            }
        }
        throw new AppServer.Refused(404, "mix not found: " + mixId);
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        return AppServer.obj(keysAndValues);
    }
}
