/*
 * Stands in for the tools library's server (the "tools.host" of host.properties) where AppServer's
 * own endpoints end, registered by one line in AppServer: the weather's rain notice and its spoken
 * forecast (a text-to-speech service: here a tone for each character of the text, a pause for each
 * mark, as an 8 kHz WAV); the wallpaper and emoticon catalogue (classes, pages of images) and its
 * images, each a PNG of one colour drawn from its id under tools/image/ (served also by an image host
 * on a port of its own, see imagePort); the twelve constellations,
 * their fortunes (drawn from the constellation, the period and its date, so one period keeps one
 * fortune), their talk and reading articles and their topic tips, written from each one's element.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import javax.imageio.ImageIO;

final class ToolsServer {

    private ToolsServer() {
    }

    /** The catalogue's classes: id, name; each holds IMAGES_PER_CLASS images. */
    static final Object[][] CLASSES = {{1, "热门表情"}, {2, "搞笑"}, {3, "萌宠"}, {4, "头像"}};
    static final int IMAGES_PER_CLASS = 30;

    /** name, dates, ruling planet, element */
    static final String[][] STARS = {
            {"白羊座", "3.21-4.19", "火星", "火象"}, {"金牛座", "4.20-5.20", "金星", "土象"},
            {"双子座", "5.21-6.21", "水星", "风象"}, {"巨蟹座", "6.22-7.22", "月亮", "水象"},
            {"狮子座", "7.23-8.22", "太阳", "火象"}, {"处女座", "8.23-9.22", "水星", "土象"},
            {"天秤座", "9.23-10.23", "金星", "风象"}, {"天蝎座", "10.24-11.22", "冥王星", "水象"},
            {"射手座", "11.23-12.21", "木星", "火象"}, {"摩羯座", "12.22-1.19", "土星", "土象"},
            {"水瓶座", "1.20-2.18", "天王星", "风象"}, {"双鱼座", "2.19-3.20", "海王星", "水象"},
    };
    /** element, its nature, in love, at work */
    static final String[][] ELEMENTS = {
            {"火象", "热情直率，行动力强", "爱得炽烈，喜欢主动追求", "敢闯敢拼，适合开拓新局面"},
            {"土象", "踏实稳重，重视安全感", "慢热专一，用行动表达关心", "耐心细致，适合长期经营"},
            {"风象", "聪明灵活，善于交流", "重视精神共鸣，需要自由空间", "思维活跃，适合沟通协作"},
            {"水象", "感受细腻，富有同理心", "温柔体贴，渴望被理解", "直觉敏锐，适合照顾他人"},
    };
    static final String[] COLORS = {"红色", "橙色", "黄色", "绿色", "青色", "蓝色", "紫色", "白色", "金色", "银色"};
    static final String[] MOODS = {"状态平稳，按部就班即可", "运势上扬，适合推进计划", "略有波折，凡事多留余地", "贵人相助，合作顺利"};

    static void register(AppServer s) {
        s.on("star/getStarList", c -> {
            List<Object> list = new ArrayList<>();
            for (String[] star : STARS) {
                list.add(AppServer.obj("name", star[0], "date", star[1], "manage", star[2], "attr", star[3]));
            }
            return list;
        });
        s.on("star/getStarFate", c -> {
            String[] star = star(c.param("consName", ""));
            String type = c.param("type", "today");
            java.time.LocalDate today = java.time.LocalDate.now();
            int period = type.equals("year") ? today.getYear() : type.equals("month") ? today.getYear() * 12 + today.getMonthValue()
                    : type.equals("week") ? (int) (today.toEpochDay() + 3) / 7 : (int) today.toEpochDay();
            int seed = Math.abs((star[0] + type + period).hashCode());
            String[] element = element(star);
            return AppServer.obj("up", AppServer.obj("synthesis", 1 + seed % 5, "love", 1 + seed / 5 % 5,
                            "work", 1 + seed / 25 % 5, "treasure", 1 + seed / 125 % 5, "health", (60 + seed % 40) + "%",
                            "mate", STARS[seed % STARS.length][0], "color", COLORS[seed % COLORS.length],
                            "number", String.valueOf(seed % 9 + 1), "summary", MOODS[seed % MOODS.length]),
                    "down", AppServer.obj("synthesis", star[0] + MOODS[seed / 7 % MOODS.length] + "。" + element[1] + "的你不妨顺势而为。",
                            "work", element[3] + "。", "treasure", seed % 3 == 0 ? "" : "理财宜稳，" + MOODS[seed / 11 % MOODS.length] + "。"));
        });
        s.on("star/getStarChatRead", c -> {
            String[] star = star(c.param("keyword", ""));
            String[] element = element(star);
            String date = java.time.LocalDate.now().toString();
            String[] talks = {element[1], element[2], element[3], "主宰行星是" + star[2], "生日在" + star[1] + "之间"};
            List<Object> chat = new ArrayList<>();
            for (String talk : talks) {
                chat.add(AppServer.obj("type", "chat", "title", star[0] + "的小知识", "date", date,
                        "content", star[0] + talk, "image", ""));
            }
            String[] reads = {"性格解析", "爱情观", "职场指南"};
            List<Object> read = new ArrayList<>();
            for (int i = 0; i < reads.length; i++) {
                read.add(AppServer.obj("type", "read", "title", star[0] + reads[i], "date", date,
                        "content", star[0] + "属" + star[3] + "星座，" + element[1 + i] + "。",
                        "image", "http://127.0.0.1:" + imagePort() + "/tools/image/" + (9000 + i) + ".png"));
            }
            return AppServer.obj("article", chat, "article2", read);
        });
        s.on("star/getStarTips", c -> {
            String[] star = star(c.param("consName", ""));
            String[] element = element(star);
            String tips = c.param("tips", "特点");
            String content = tips.equals("爱情") ? element[2] : tips.equals("事业") ? element[3]
                    : tips.equals("优缺点") ? "优点：" + element[1] + "；缺点：有时过于" + (element[0].equals("风象") ? "善变" : "固执")
                    : element[1] + "，受" + star[2] + "守护";
            return AppServer.obj("type", "tips", "title", star[0] + tips, "date", star[1], "content", star[0] + tips + "：" + content + "。", "image", "");
        });
        s.on("wallpaper/getWallpaperClassList", c -> {
            List<Object> records = new ArrayList<>();
            for (Object[] k : CLASSES) {
                records.add(AppServer.obj("id", k[0], "name", k[1], "url", "", "wallpaperClassId", k[0]));
            }
            return AppServer.obj("records", records);
        });
        s.on("wallpaper/getMemeList", c -> {
            int classId = c.intParam("classId", 0);
            if (classId < 1 || classId > CLASSES.length) {
                throw new AppServer.Refused(400, "没有这个分类: " + classId);
            }
            int page = Math.max(c.intParam("pageNo", 1), 1);
            int size = Math.max(c.intParam("pageSize", 20), 1);
            List<Object> records = new ArrayList<>();
            for (int n = (page - 1) * size + 1; n <= Math.min(page * size, IMAGES_PER_CLASS); n++) {
                int id = classId * 1000 + n;
                records.add(AppServer.obj("id", id, "name", CLASSES[classId - 1][1] + String.valueOf(n),
                        "url", "http://127.0.0.1:" + imagePort() + "/tools/image/" + id + ".png", "wallpaperClassId", classId));
            }
            return AppServer.obj("records", records, "total", IMAGES_PER_CLASS);
        });
    }

    private static String[] star(String name) {
        for (String[] star : STARS) {
            if (star[0].equals(name)) {
                return star;
            }
        }
        throw new AppServer.Refused(400, "没有这个星座: " + name);
    }

    private static String[] element(String[] star) {
        for (String[] element : ELEMENTS) {
            if (element[0].equals(star[3])) {
                return element;
            }
        }
        return ELEMENTS[0];
    }

    /** Answers tools/image/ID.png with the image of that id; false for any other path. */
    static boolean serve(String path, HttpExchange ex) throws IOException {
        if (!path.matches("tools/image/\\d+\\.png")) {
            return false;
        }
        ByteArrayOutputStream png = png(Integer.parseInt(path.replaceAll("\\D", "")));
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream out = ex.getResponseBody()) {
            png.writeTo(out);
        }
        return true;
    }

    private static ByteArrayOutputStream png(int id) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, (id * 0x9E3779B1) & 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png;
    }

    private static int imagePort = -1;

    /**
     * The port of the image host, started once: a plain HTTP file server of its own that answers
     * GET and HEAD of /tools/image/ID.png, whole or a byte range, with "Content-Length" as web
     * servers spell it. The JDK
     * server behind AppServer writes "Content-length", which Aria misses in the JVM client's header
     * map (it minds case, Android's does not): it would take each download's length as unknown and end
     * the finished download as failed.
     */
    static synchronized int imagePort() {
        if (imagePort < 0) {
            try {
                ServerSocket host = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
                imagePort = host.getLocalPort();
                Thread thread = new Thread(() -> {
                    while (true) {
                        try (Socket client = host.accept()) {
                            BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
                            String[] request = in.readLine().split(" ");
                            String range = null;
                            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                                if (line.toLowerCase().startsWith("range: bytes=")) {
                                    range = line.substring(13).trim();
                                }
                            }
                            boolean found = request[1].matches("/tools/image/\\d+\\.png");
                            byte[] body = found ? png(Integer.parseInt(request[1].replaceAll("\\D", ""))).toByteArray() : new byte[0];
                            String status = found ? "200 OK\r\nContent-Type: image/png\r\nAccept-Ranges: bytes" : "404 Not Found";
                            if (found && range != null && range.matches("\\d+-\\d*")) {
                                String[] ends = range.split("-", 2);
                                int from = Math.min(Integer.parseInt(ends[0]), body.length);
                                int to = ends[1].isEmpty() ? body.length - 1 : Math.min(Integer.parseInt(ends[1]), body.length - 1);
                                status = "206 Partial Content\r\nContent-Type: image/png\r\nContent-Range: bytes " + from + "-" + to + "/" + body.length;
                                body = java.util.Arrays.copyOfRange(body, from, Math.max(from, to + 1));
                            }
                            OutputStream out = client.getOutputStream();
                            out.write(("HTTP/1.1 " + status + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                            if (!request[0].equals("HEAD")) {
                                out.write(body);
                            }
                            out.flush();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, "ToolsServer image host");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return imagePort;
    }

    /** The weather's notice line from the afternoon's sky number (8-11 rain, 13-16 snow). */
    static String rainNotice(int afternoonSky) {
        if (afternoonSky >= 8 && afternoonSky <= 16 && afternoonSky != 12) {
            return "今天下午有" + (afternoonSky >= 13 ? "雪" : "雨") + "，出门记得带伞";
        }
        return "未来两小时不会下雨，放心出门吧";
    }

    /** "data:audio/wav;base64,..." for the text: 0.12 s a character, its pitch from the character. */
    static String speech(String text) {
        int rate = 8000;
        int per = rate * 12 / 100;
        int dataLength = text.length() * per * 2;
        ByteBuffer wav = ByteBuffer.allocate(44 + dataLength).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataLength)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataLength);
        for (char c : text.toCharArray()) {
            boolean pause = !Character.isLetterOrDigit(c);
            double pitch = 180 + c % 64 * 5;
            for (int i = 0; i < per; i++) {
                wav.putShort(pause ? 0 : (short) (8000 * Math.sin(2 * Math.PI * pitch * i / rate)));
            }
        }
        return "data:audio/wav;base64," + Base64.getEncoder().encodeToString(wav.array());
    }
}
