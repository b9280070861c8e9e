/*
 * Stands in for the tools library's server (the "tools.host" of host.properties) where AppServer's
 * own endpoints end, registered by one line in AppServer: the weather's rain notice and its spoken
 * forecast (a text-to-speech service: here a tone for each character of the text, a pause for each
 * mark, as an 8 kHz WAV); the wallpaper and emoticon catalogue (classes, pages of images) and its
 * images, each a PNG of one colour drawn from its id under tools/image/.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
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

    static void register(AppServer s) {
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
                        "url", "http://127.0.0.1:" + s.getPort() + "/tools/image/" + id + ".png", "wallpaperClassId", classId));
            }
            return AppServer.obj("records", records, "total", IMAGES_PER_CLASS);
        });
    }

    /** Answers tools/image/ID.png with the image of that id; false for any other path. */
    static boolean serve(String path, HttpExchange ex) throws IOException {
        if (!path.matches("tools/image/\\d+\\.png")) {
            return false;
        }
        int id = Integer.parseInt(path.replaceAll("\\D", ""));
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, (id * 0x9E3779B1) & 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream out = ex.getResponseBody()) {
            png.writeTo(out);
        }
        return true;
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
