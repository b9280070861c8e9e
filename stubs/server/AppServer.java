/*
 * Stands in for the app's own HTTP API server, which can't be had: the form POSTs of
 * com.jallenia.videoduoduo.net.ApiService (base URL = the "host" key of host.properties) and the
 * absolute report-api.example URLs, which the app's client sends here through the
 * "host.report-api.example" key. It keeps its state in memory (users and their tokens, gold,
 * sign-in, daily tasks, double-reward secrets, withdrawals, gold records, feedback), optionally in a
 * JSON file, and answers each call from that state in the envelope {"code":200,"msg":..,"data":..}
 * that net.BaseResponse reads; a refused call answers another code with the reason in msg.
 *
 * Start: java -cp <classes and gson> server.AppServer
 * System properties: appserver.port (default 18080, as in host.properties),
 * appserver.state (a JSON file to load the state from and save it to after every call),
 * appserver.media (a directory holding the video feed's files videoN.mp4 and coverN.jpg, served
 * under /media/).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AppServer {

    public static final int DEFAULT_PORT = 18080;

    // ---- Rules: the same values that common/initialize/info hands the app ----

    /** Gold per yuan: 10000 gold are 1.00. */
    static final int GOLD_PER_YUAN = 10000;
    /** Sign-in reward by day of the 7-day run. */
    static final int[] SIGN_POINTS = {100, 150, 200, 250, 300, 400, 500};
    static final int NEW_USER_PACKAGE_POINTS = 3000;
    static final int SEE_VIDEO_POINTS = 100;
    static final int SEE_VIDEO_DAILY_LIMIT = 20;
    /** A float red packet's gold before the user's level reduces it, as the app draws it (1500 to 1999). */
    static final int RANDOM_POINT_FROM = 1500;
    static final int RANDOM_POINT_TO = 1999;
    static final int RANDOM_POINT_DAILY_LIMIT = 10;
    static final int WITHDRAW_VIDEO_POINTS = 300;
    static final int WITHDRAW_VIDEO_DAILY_LIMIT = 1;
    static final int BARRIER_BOXES = 5;
    static final int BARRIER_POINTS = 200;
    /** Seconds of the withdraw countdown (getWithdrawMethod's testWithdrawCountdown). */
    static final int WITHDRAW_COUNTDOWN = 300;
    static final int WITHDRAW_METHOD = 1;

    /** Daily tasks: type, title, desc, gold per completion, completions needed. */
    static final Object[][] DAILY_TASKS = {
            {1, "每日签到", "连续签到领更多金币", 100, 1},
            {2, "看视频领金币", "观看完整视频即可领取", 200, 5},
            {3, "刮刮卡", "刮开卡片赢金币", 300, 3},
            {6, "看视频任务1", "观看1个视频", 100, 1},
            {7, "看视频任务2", "观看1个视频", 100, 1},
            {8, "看视频任务3", "观看1个视频", 150, 1},
            {9, "看视频任务4", "观看1个视频", 150, 1},
            {10, "看视频任务5", "观看1个视频", 200, 1},
            {11, "看视频任务6", "观看1个视频", 200, 1},
            {100, "刷视频赚金币", "观看短视频", 100, 10},
            {101, "看广告领红包", "观看广告领取红包", 100, 6},
            {102, "摇一摇", "摇一摇领金币", 100, 3},
    };

    /** Withdraw amounts: unique code, gold, money, whether it can be taken once only. */
    static final Object[][] WITHDRAW_ITEMS = {
            {"withdraw_30", 3000, "0.3", true},
            {"withdraw_10000", 1000000, "100", false},
            {"withdraw_20000", 2000000, "200", false},
    };

    /** Scratch cards a day: gold on each card. */
    static final int[] SCRATCH_CARD_POINTS = {100, 200, 300, 500, 800};
    static final int SHAKES_PER_DAY = 3;
    static final int SHAKE_EXTRA_PER_DAY = 2;
    static final int SHAKE_POINTS_FROM = 50;
    static final int SHAKE_POINTS_TO = 200;
    static final int TURNTABLE_DRAWS_PER_DAY = 10;
    /** Lucky-wheel slots (LuckActivity's grid, turntable/*): type (1 gold, 2 phone fragment), number, weight. */
    static final Object[][] TURNTABLE = {
            {1, 1000, 0.3}, {2, 1, 0.3}, {1, 2000, 0.1}, {2, 2, 0.15},
            {1, 3000, 0.05}, {2, 5, 0.05}, {1, 4000, 0.03}, {2, 10, 0.02},
    };
    /**
     * Gold levels (upper bounds) and the share of a wheel's gold prize that a user at that level
     * gets, as both wheels show it (NetworkDbUtil.applyPointFilter; startDoublePoint is 0).
     */
    static final long[] POINT_LEVELS = {0, 800000, 830000, 850000, 870000, 890000, 900000, 910000, 915000,
            920000, 925000, 930000, 933000, 936000, 939000, 941000, 943000, 945000, 946000, 100000000};
    static final double[] POINT_RATES = {1.0, 0.8, 0.6, 0.45, 0.3, 0.2, 0.15, 0.1, 0.07, 0.04, 0.025,
            0.015, 0.01, 0.005, 0.002, 0.001, 0.0005, 0.0003, 0.0001, 0.0};
    /** Check-in wheel slots (SignActivity's grid, v2/turntable/*). */
    static final Object[][] SIGN_TURNTABLE = {
            {1, 100, 0.3}, {1, 500, 0.3}, {1, 50, 0.1}, {1, 200, 0.15},
            {1, 100, 0.05}, {1, 500, 0.05}, {1, 50, 0.03}, {1, 200, 0.02},
    };
    /** Tools library games: card flips, the nine packets, packet rain rounds (a day, and extra for videos). */
    static final int FLIPS_PER_DAY = 3;
    static final int FLIP_VIDEOS_PER_DAY = 3;
    static final int FLIP_POINTS_FROM = 50;
    static final int FLIP_POINTS_TO = 300;
    static final int LOTTERY_PACKETS = 9;
    static final int LOTTERY_POINTS_FROM = 20;
    static final int LOTTERY_POINTS_TO = 150;
    static final int RAIN_ROUNDS_PER_DAY = 3;
    static final int RAIN_VIDEOS_PER_DAY = 3;
    /** Gold for each packet caught in the rain, and the most packets one round can count. */
    static final int RAIN_POINTS_PER_PACKET = 5;
    static final int RAIN_MAX_PACKETS = 60;
    static final int STEP_NUMBER_LIMIT = 10000;
    static final double STEP_NUMBER_TIMES = 0.02;
    /** Step tiers that StepActivity offers: lowest steps of the tier, gold; and the 7th day's box. */
    static final int[][] STEP_TIERS = {{10000, 160}, {5000, 115}, {3000, 38}, {1000, 20}, {1, 18}};
    static final int STEP_WEEK_BOX_POINTS = 1000;
    /** Medals: class type (1 today's watched videos, 2 sign-in days, 3 new-user: a double sign-in, WeChat bound), title, target, gold. */
    static final Object[][] MEDALS = {
            {1, "今日观看5个视频", 5, 100}, {1, "今日观看20个视频", 20, 300},
            {2, "连续签到3天", 3, 200}, {2, "连续签到7天", 7, 500},
            {3, "签到翻倍", 1, 300}, {3, "绑定微信", 1, 800},
    };

    /** New-user welfare: gold for each of the first seven days. */
    static final int[] WELFARE_POINTS = {500, 600, 700, 800, 900, 1000, 1500};

    /** Tools library: meal subsidies (type, field, opening hour, closing hour, gold) and the sleep subsidy from 20:00. */
    static final Object[][] EAT_SLOTS = {
            {1, "morning", 5, 9, 100}, {2, "noon", 11, 14, 100}, {3, "night", 17, 20, 100}, {4, "late", 21, 24, 100},
    };
    static final int SLEEP_HOUR = 20;
    static final int SLEEP_POINTS = 200;
    /** The shared pool: gold shared out the next day among those who watched CARVE_VIDEOS videos. */
    static final int CARVE_POOL = 100000;
    static final int CARVE_VIDEOS = 3;
    /** Public holidays on fixed dates: name, month, day, days off. */
    static final Object[][] SOLAR_HOLIDAYS = {
            {"元旦", 1, 1, 1}, {"劳动节", 5, 1, 5}, {"国庆节", 10, 1, 7},
    };
    /** Extra-information rows of the settings screens: title, content, link ("" none). */
    static final String[][] EXTRA_INFO = {
            {"客服邮箱", "service@app.example", ""},
            {"用户协议", "查看", "http://127.0.0.1:18080/withdraw/contract"},
    };
    static final String[] JOKES = {
            "老师：小明，你为什么上课睡觉？小明：因为下课要玩。",
            "我问妈妈：我是不是捡来的？妈妈说：别瞎想，捡来的哪有这么费钱。",
            "同事问我周末干嘛了，我说在家躺着。他问然后呢？我说然后翻了个身。",
            "医生：你每天喝几杯水？我：奶茶算吗？",
            "朋友说要给我介绍对象，条件是会做饭。我说我会，他说那你自己吃吧。",
    };
    /** Traffic restriction by plate tail number: city, hours, area, rule, tail numbers Monday to Friday. */
    static final String[][] RESTRICTIONS = {
            {"北京", "7:00-20:00", "五环路以内道路（不含五环路）", "工作日按机动车号牌尾号限行，法定节假日及周末不限行", "1和6,2和7,3和8,4和9,5和0"},
            {"天津", "7:00-19:00", "外环线以内道路（不含外环线）", "工作日按机动车号牌尾号限行，法定节假日及周末不限行", "3和8,4和9,5和0,1和6,2和7"},
            {"成都", "7:30-20:00", "绕城高速以内道路（不含绕城高速）", "工作日按机动车号牌尾号限行，法定节假日及周末不限行", "1和6,2和7,3和8,4和9,5和0"},
    };
    /** Province, 92#, 95#, 98#, 0# (yuan per litre). */
    static final String[][] OIL_PRICES = {
            {"北京", "7.62", "8.11", "9.61", "7.31"}, {"上海", "7.58", "8.07", "10.07", "7.25"},
            {"广东", "7.64", "8.27", "10.27", "7.28"}, {"浙江", "7.59", "8.08", "9.74", "7.26"},
            {"江苏", "7.59", "8.08", "9.88", "7.24"}, {"四川", "7.69", "8.22", "9.06", "7.37"},
    };

    /** The twelve zodiac signs: name, lucky directions, numbers, flowers, colours, fortune, career, love. */
    static final String[][] ZODIACS = {
            {"鼠", "东南、东北", "吉：2、3；凶：5、9", "百合、非洲紫罗兰", "吉：蓝、金、绿；忌：黄、棕", "机灵敏捷，善于把握机会，财运平稳上升。", "适应力强，适合需要灵活应变的工作。", "感情细腻，懂得体贴对方。"},
            {"牛", "北、南", "吉：1、4；凶：5、6", "郁金香、桃花", "吉：白、黄、绿；忌：蓝", "踏实稳重，凭勤劳积累财富。", "耐心专注，做事有始有终，易得上司信任。", "感情专一，重视承诺。"},
            {"虎", "东、北、南", "吉：1、3、4；凶：6、7、8", "黄花、瓜叶菊", "吉：蓝、灰、白、橙；忌：棕", "勇敢自信，敢于开拓，偶有意外之财。", "有领导才能，适合开创性的事业。", "热情直率，感情中主动大方。"},
            {"兔", "东、东南、南", "吉：3、4、6；凶：1、7、8", "车前草、茉莉", "吉：红、粉、紫、蓝；忌：深棕、深黄", "温和谨慎，理财稳健。", "细心周到，擅长协调与沟通。", "温柔体贴，向往安稳的感情。"},
            {"龙", "西、北、西北", "吉：1、6、7；凶：3、8", "风铃草、龙舌兰", "吉：金、银、灰白；忌：蓝、绿", "气势旺盛，机遇多，宜把握大方向。", "志向远大，适合担当重任。", "魅力十足，感情中重视尊重。"},
            {"蛇", "东、西、西南", "吉：2、8、9；凶：1、6、7", "兰花、仙人掌", "吉：黑、红、黄；忌：白、金、棕", "思虑周密，善于投资规划。", "冷静理智，适合研究与策划类工作。", "含蓄深情，一旦认定便很执着。"},
            {"马", "东、西、南", "吉：2、3、7；凶：1、5、6", "马蹄莲、茉莉", "吉：黄、绿；忌：蓝、白", "积极进取，收入多来自奔波努力。", "行动力强，适合需要外出的工作。", "热情奔放，感情来得快。"},
            {"羊", "北", "吉：3、4、9；凶：6、7、8", "康乃馨、报春花", "吉：棕、红、紫；忌：金、咖啡", "心地善良，财运平和，贵人相助。", "富有创意，适合艺术与设计类工作。", "温柔敏感，需要安全感。"},
            {"猴", "北、西北、西", "吉：1、7、8；凶：2、5、9", "菊花、大花葱", "吉：白、蓝、金；忌：红", "聪明灵活，善于发现赚钱门路。", "学习能力强，适合多变的岗位。", "活泼风趣，感情中充满乐趣。"},
            {"鸡", "西南、东南", "吉：5、7、8；凶：1、3、9", "剑兰、凤仙花", "吉：金、棕、黄；忌：白、绿", "精打细算，财务井井有条。", "勤奋认真，注重细节。", "真诚坦率，感情中追求完美。"},
            {"狗", "东、东南、南", "吉：3、4、9；凶：1、6、7", "玫瑰、兰花", "吉：红、绿、紫；忌：蓝、白、金", "忠诚可靠，收入稳定。", "责任心强，是值得信赖的伙伴。", "专一忠诚，重视家庭。"},
            {"猪", "东南、东北", "吉：2、5、8；凶：1、3、9", "绣球花、雏菊", "吉：黄、灰、棕、金；忌：红、蓝、绿", "乐观豁达，福气好，财运宽裕。", "为人诚恳，合作中广结善缘。", "心地纯真，感情中包容体贴。"},
    };
    /** Articles of the horoscope pages: type, title, date, text (paragraphs split by "|"). */
    static final String[][] ARTICLES = {
            {"hunlian", "相处之道：好的感情需要留白", "2026-12-01", "再亲密的两个人也需要各自的空间。|适当的留白让彼此保持新鲜感，也让感情更长久。"},
            {"hunlian", "如何在争吵后修复关系", "2026-12-03", "先冷静，再沟通。|说出自己的感受，而不是指责对方。"},
            {"mingxing", "冬季穿搭灵感", "2026-12-02", "大衣与围巾的搭配永不过时。|选择同色系能让整体更显高级。"},
            {"mingxing", "年末盘点：今年的热门影视", "2026-12-05", "今年的荧屏佳作不断。|不少新面孔凭借好作品被观众记住。"},
            {"yunshi", "本周运势速览", "2026-12-07", "本周整体运势平稳。|适合整理计划，为下个月做好准备。"},
            {"yunshi", "年底好运小贴士", "2026-12-08", "保持作息规律，心态自然更好。|多与朋友交流，好消息往往来自身边。"},
            {"shiye", "提升效率的三个习惯", "2026-12-04", "每天列出最重要的三件事。|集中精力完成一件再开始下一件。|下班前复盘当天的工作。"},
            {"shiye", "跳槽前需要想清楚的事", "2026-12-06", "明确自己想要的是什么。|评估新机会的成长空间，而不仅是薪资。"},
            {"qita", "冬日养生：早睡早起", "2026-12-02", "冬季昼短夜长，宜早睡晚起。|多喝温水，适当运动。"},
            {"qita", "周末去哪儿：城市周边短途游", "2026-12-09", "周边古镇、温泉都是不错的选择。|提前规划路线，避开高峰。"},
    };
    /** Postcodes: code, province, city, district, address. */
    static final String[][] POSTCODES = {
            {"100010", "北京市", "北京市", "东城区", "东四、朝阳门内一带"},
            {"100080", "北京市", "北京市", "海淀区", "中关村一带"},
            {"200001", "上海市", "上海市", "黄浦区", "南京东路一带"},
            {"310000", "浙江省", "杭州市", "上城区", "市中心一带"},
            {"410000", "湖南省", "长沙市", "芙蓉区", "市中心一带"},
            {"450000", "河南省", "郑州市", "中原区", "市中心一带"},
            {"510000", "广东省", "广州市", "越秀区", "市中心一带"},
            {"518000", "广东省", "深圳市", "福田区", "市中心一带"},
            {"610000", "四川省", "成都市", "锦江区", "市中心一带"},
            {"710000", "陕西省", "西安市", "新城区", "市中心一带"},
    };

    /** Exchange rates of the currency converter: code, name, yuan per unit. */
    static final String[][] EXCHANGE_RATES = {
            {"CNY", "人民币", "1"}, {"USD", "美元", "7.1800"}, {"EUR", "欧元", "7.7900"},
            {"JPY", "日元", "0.0478"}, {"GBP", "英镑", "9.0900"}, {"HKD", "港币", "0.9200"},
            {"KRW", "韩元", "0.0052"}, {"AUD", "澳元", "4.7000"}, {"CAD", "加元", "5.2000"},
            {"SGD", "新加坡元", "5.3300"}, {"THB", "泰铢", "0.2000"}, {"RUB", "卢布", "0.0780"},
    };

    // ---- State ----

    static final class State {
        long nextUserId = 10001;
        long nextWithdrawId = 1;
        Map<String, User> users = new LinkedHashMap<>();
        List<Feedback> feedback = new ArrayList<>();
        List<Map<String, String>> reports = new ArrayList<>();
        /** The ad server's devices (by Android id, OAID or business id) and the ad reports they sent. */
        long nextBusinessId = 800001;
        Map<String, AdDevice> adDevices = new LinkedHashMap<>();
        List<Map<String, String>> adReports = new ArrayList<>();
        /** The video feed's catalogue (video/getRecommendVideos pages through it). */
        List<Video> videos = defaultVideos();
        /** Content SDK client keys by host app id, issued on the first material request. */
        Map<String, String> sdkClientKeys = new HashMap<>();
    }

    /** One video of the feed; its file and cover are under media/ on this server. */
    static final class Video {
        long id;
        String title;
        List<String> labels = new ArrayList<>();
        int likeNum;
    }

    static final int RECOMMEND_PAGE_SIZE = 10;

    static List<Video> defaultVideos() {
        String[][] rows = {
                {"清晨的海边", "旅行"}, {"城市夜景延时", "城市"}, {"小猫第一次见雪", "萌宠"},
                {"三分钟学会番茄炒蛋", "美食"}, {"山间徒步", "户外"}, {"街头篮球", "运动"},
                {"雨后的森林", "自然"}, {"手工木勺制作", "手工"}, {"地铁里的吉他手", "音乐"},
                {"老街早餐铺", "美食"}, {"公园里的松鼠", "萌宠"}, {"日落骑行", "运动"},
        };
        List<Video> list = new ArrayList<>();
        for (int i = 0; i < rows.length; i++) {
            Video v = new Video();
            v.id = i + 1;
            v.title = rows[i][0];
            v.labels.add(rows[i][1]);
            v.likeNum = 800 + i * 1537;
            list.add(v);
        }
        return list;
    }

    static final class User {
        long id;
        String token;
        String nickname;
        String headimgurl = "";
        int point;
        int mobileFragment;
        int bindWechat;
        long createdAt;
        int continuityDays;
        String lastSignDay;
        int stepDays;
        String lastStepDay;
        String signSecret = "";
        String doubleSignDay;
        boolean newUserPackageReceived;
        List<Integer> welfareReceived = new ArrayList<>();
        /** Sign-in and sign-up medals taken (index in MEDALS); today's-video medals are in Today. */
        List<Integer> medalsTaken = new ArrayList<>();
        /** The shared pool: day joined, videos watched on carveVideoDay, last day whose share was taken. */
        String carveJoinDay;
        String carveVideoDay;
        int carveVideos;
        String carveSettledDay;
        Today today = new Today();
        Map<String, Integer> doubleSecrets = new HashMap<>();
        List<GoldRecord> records = new ArrayList<>();
        List<Withdrawal> withdrawals = new ArrayList<>();
        List<Long> likedVideos = new ArrayList<>();
    }

    /** Counters that start again each day. */
    static final class Today {
        String day;
        int received;
        int seeVideo;
        int randomPoint;
        int withdrawVideo;
        int barrier;
        int shakesUsed;
        int shakeExtra;
        int turntableDraws;
        int turntableExtra;
        int luckDraws;
        boolean stepTaken;
        int flipsUsed;
        int flipVideos;
        List<Integer> lotteryDrawn = new ArrayList<>();
        int rainRounds;
        int rainVideos;
        List<Integer> scratched = new ArrayList<>();
        List<Integer> medals = new ArrayList<>();
        List<Integer> eatTaken = new ArrayList<>();
        boolean sleepTaken;
        Map<String, TaskProgress> tasks = new HashMap<>();
    }

    static final class TaskProgress {
        int completeNumber;
        boolean received;
    }

    static final class GoldRecord {
        long time;
        String title;
        int point;
        int balance;
    }

    static final class Withdrawal {
        long id;
        String uniqueCode;
        int points;
        String withdrawMoney;
        String mobile = "";
        String realName = "";
        String idCardNo = "";
        int withdrawMethod;
        int withdrawStatus;
        int retryStatus;
        String applyFailReason = "";
        String failReason = "";
        long time;
    }

    static final class Feedback {
        long userId;
        String content;
        String contact;
        long time;
    }

    // ---- Calls ----

    /** A refused call: answered with code and msg and no data. */
    static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Endpoint {
        Object answer(Call call);
    }

    final class Call {
        final Map<String, String> form;
        final String token;

        Call(Map<String, String> form, String token) {
            this.form = form;
            this.token = token;
        }

        String param(String key, String def) {
            String v = form.get(key);
            return v == null || v.isEmpty() ? def : v;
        }

        int intParam(String key, int def) {
            try {
                return Integer.parseInt(param(key, String.valueOf(def)).trim());
            } catch (NumberFormatException e) {
                throw new Refused(400, "参数错误: " + key);
            }
        }

        /** The user the token header names, with today's counters brought up to date. */
        User user() {
            User u = token == null ? null : state.users.get(token);
            if (u == null) {
                throw new Refused(401, "登录已失效，请重新登录");
            }
            rollDay(u);
            return u;
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Gson stateGson = new GsonBuilder().setPrettyPrinting().create();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final int port;
    private final File stateFile;
    private final State state;
    private HttpServer http;
    private OpenPlatform openPlatform;

    public AppServer(int port, File stateFile) {
        this.port = port;
        this.stateFile = stateFile;
        this.state = loadState();
        register();
        registerAd();
        openPlatform = OpenPlatform.register(this);
        ToolsServer.register(this);
    }

    State state() {
        return state;
    }

    public synchronized void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        // A call being answered takes this server's lock; stop() waits for it to end, so it holds none.
        HttpServer running;
        synchronized (this) {
            running = http;
            http = null;
        }
        if (running != null) {
            running.stop(0);
        }
    }

    public int getPort() {
        return http != null ? http.getAddress().getPort() : port;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("appserver.port", DEFAULT_PORT);
        String file = System.getProperty("appserver.state");
        AppServer server = new AppServer(port, file == null || file.isEmpty() ? null : new File(file));
        server.start();
        System.out.println("AppServer on http://127.0.0.1:" + server.getPort() + "/");
    }

    /** Adds an endpoint; paths are written without the leading slash. */
    void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    private void register() {
        // Account
        on("login/doRegisterTourist", c -> loginInfo(newUser()));
        on("login/doBindWechat", c -> {
            User u = c.user();
            String code = c.param("code", "");
            if (code.isEmpty()) {
                throw new Refused(400, "微信授权失败");
            }
            u.bindWechat = 1;
            u.nickname = "微信用户" + u.id;
            return loginInfo(u);
        });
        on("center/unregister", c -> {
            User u = c.user();
            state.users.remove(u.token);
            return loginInfo(u);
        });
        on("feedback/submit", c -> {
            User u = c.user();
            Feedback f = new Feedback();
            f.userId = u.id;
            f.content = c.param("content", "");
            f.contact = c.param("contact", "");
            f.time = System.currentTimeMillis();
            if (f.content.isEmpty()) {
                throw new Refused(400, "请输入反馈内容");
            }
            state.feedback.add(f);
            return null;
        });

        // Start-up information
        on("common/initialize/info", c -> appConfig());
        on("currentTime", c -> String.valueOf(System.currentTimeMillis()));
        on("report/getReportConfig", c -> obj("aid", "", "campaignId", "", "cid", "",
                "cpmComplete", 0, "reportPlan", 0,
                "videoCpmComplete1", 0, "videoCpmComplete2", 0, "videoCpmComplete3", 0));
        on("report/reportVideoEvent", c -> {
            state.reports.add(new LinkedHashMap<>(c.form));
            return null;
        });
        on("reportIp/report", c -> obj("ip", "127.0.0.1", "ipCity", "", "businessId", ""));
        on("withdrawApply/getWithdrawMethod", c -> obj("withdrawMethod", WITHDRAW_METHOD,
                "withdrawMethodDesc", "实名认证后提现",
                "testWithdrawCountdown", WITHDRAW_COUNTDOWN));

        // Balance
        on("center/centerInfo", c -> {
            User u = c.user();
            return obj("signed", signedToday(u) ? 1 : 0, "doubleSigned", doubleSignedToday(u) ? 1 : 0,
                    "continuityDays", u.continuityDays, "point", u.point, "money", money(u.point));
        });
        on("center/pointInfo", c -> {
            User u = c.user();
            return obj("accessDoublePoint", 0, "point", u.point, "receivePoint", u.today.received,
                    "doublePointSecret", "", "ticketCode", "", "money", money(u.point));
        });

        // Sign-in
        on("point/doSign", c -> {
            User u = c.user();
            if (signedToday(u)) {
                throw new Refused(400, "今天已经签到过了");
            }
            String yesterday = LocalDate.now().minusDays(1).toString();
            u.continuityDays = yesterday.equals(u.lastSignDay) ? u.continuityDays + 1 : 1;
            u.lastSignDay = today();
            Map<String, Object> gold = grant(u, signPoints(u), "签到奖励", true);
            u.signSecret = (String) gold.get("doublePointSecret");
            completeTask(u, 1);
            return gold;
        });
        on("point/receiveDoubleSignPoint", c -> {
            User u = c.user();
            if (!signedToday(u)) {
                throw new Refused(400, "请先签到");
            }
            if (doubleSignedToday(u)) {
                throw new Refused(400, "今日签到奖励已翻倍");
            }
            u.doubleSignDay = today();
            u.doubleSecrets.remove(u.signSecret);
            return grant(u, signPoints(u), "签到翻倍奖励", false);
        });

        // Daily tasks
        Endpoint taskCenter = c -> taskCenter(c.user());
        on("point/getEarnPointInfo", taskCenter);
        on("v2/point/getEarnPointInfo", taskCenter);
        on("v3/point/getEarnPointInfo", taskCenter);
        on("v4/point/getEarnPointInfo", taskCenter);
        on("v4/point/dailyTaskPoint", c -> {
            completeTask(c.user(), c.intParam("dailyType", 0));
            return null;
        });
        on("prize/addVideoRecord", c -> {
            // Video tasks 1..6 are the daily task types 6..11.
            completeTask(c.user(), 5 + c.intParam("type", 0));
            return null;
        });
        Endpoint receiveTask = c -> {
            User u = c.user();
            int type = c.intParam("dailyType", 0);
            Object[] def = taskDef(type);
            TaskProgress p = progress(u, type);
            if (p.completeNumber < (int) def[4]) {
                throw new Refused(400, "任务尚未完成");
            }
            if (p.received) {
                throw new Refused(400, "奖励已领取");
            }
            p.received = true;
            return grant(u, (int) def[3], (String) def[1], true);
        };
        on("point/receiveDailyTaskPoint", receiveTask);
        on("v2/point/receiveDailyTaskPoint", receiveTask);
        on("v4/point/receiveDailyTaskPoint", receiveTask);

        // Gold
        on("point/receiveDoublePoint", c -> {
            User u = c.user();
            Integer points = u.doubleSecrets.remove(c.param("doublePointSecret", ""));
            if (points == null) {
                throw new Refused(400, "翻倍奖励已领取或已失效");
            }
            Map<String, Object> gold = grant(u, points, "翻倍奖励", false);
            gold.put("access", 1);
            gold.put("timeSlot", 0);
            return gold;
        });
        on("point/receiveRedPacketPoint", c -> {
            User u = c.user();
            if (u.newUserPackageReceived) {
                throw new Refused(400, "新人红包已领取");
            }
            u.newUserPackageReceived = true;
            return grant(u, NEW_USER_PACKAGE_POINTS, "新人红包", true);
        });
        on("point/receiveSeeVideoPoint", c -> {
            User u = c.user();
            if (u.today.seeVideo >= SEE_VIDEO_DAILY_LIMIT) {
                throw new Refused(400, "今日领取次数已达上限");
            }
            u.today.seeVideo++;
            Map<String, Object> gold = grant(u, SEE_VIDEO_POINTS, "看视频奖励", true);
            completeTask(u, 100);
            return obj("nextReceive", u.today.seeVideo < SEE_VIDEO_DAILY_LIMIT, "pointInfo", gold);
        });
        on("point/receiveRandomPoint", c -> {
            User u = c.user();
            if (u.today.randomPoint >= RANDOM_POINT_DAILY_LIMIT) {
                throw new Refused(400, "今日领取次数已达上限");
            }
            int asked = c.intParam("point", RANDOM_POINT_FROM);
            int points = Math.max(filterPoint(u.point, RANDOM_POINT_FROM), Math.min(filterPoint(u.point, RANDOM_POINT_TO), asked));
            u.today.randomPoint++;
            Map<String, Object> gold = grant(u, points, "悬浮红包", true);
            return obj("nextReceive", u.today.randomPoint < RANDOM_POINT_DAILY_LIMIT, "pointInfo", gold);
        });
        on("point/receiveWithdrawSeeVideoPoint", c -> {
            User u = c.user();
            if (u.today.withdrawVideo >= WITHDRAW_VIDEO_DAILY_LIMIT) {
                throw new Refused(400, "今日已领取");
            }
            u.today.withdrawVideo++;
            return grant(u, WITHDRAW_VIDEO_POINTS, "提现页看视频奖励", false);
        });

        // Stage boxes (5 a day)
        on("point/barrierProgress", c -> obj("continuityNumber", c.user().today.barrier));
        on("point/barrier", c -> {
            User u = c.user();
            if (u.today.barrier >= BARRIER_BOXES) {
                throw new Refused(400, "今日宝箱已全部开启");
            }
            u.today.barrier++;
            return grant(u, BARRIER_POINTS, "开宝箱奖励", true);
        });

        // New-user welfare: day n may be taken from the n-th day after sign-up on
        on("newCustomerWelfare/getNewCustomerWelfareList", c -> {
            User u = c.user();
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < WELFARE_POINTS.length; i++) {
                int status = u.welfareReceived.contains(i + 1) ? 1 : 0;
                list.add(obj("receiveStatus", status, "rewardPoint", WELFARE_POINTS[i], "seeVideo", 1));
            }
            return list;
        });
        on("newCustomerWelfare/receiveNewCustomerWelfare", c -> {
            User u = c.user();
            int number = c.intParam("number", 0);
            if (number < 1 || number > WELFARE_POINTS.length) {
                throw new Refused(400, "没有这项福利");
            }
            if (u.welfareReceived.contains(number)) {
                throw new Refused(400, "福利已领取");
            }
            long daysSinceSignUp = (System.currentTimeMillis() - u.createdAt) / 86_400_000L;
            if (number > daysSinceSignUp + 1) {
                throw new Refused(400, "第" + number + "天的福利还不能领取");
            }
            u.welfareReceived.add(number);
            return grant(u, WELFARE_POINTS[number - 1], "新人福利第" + number + "天", true);
        });

        // Withdrawals
        on("center/queryWithdrawRecord", c -> {
            User u = c.user();
            List<String> codes = new ArrayList<>();
            for (Withdrawal w : u.withdrawals) {
                if (w.withdrawStatus != 2 && !codes.contains(w.uniqueCode)) {
                    codes.add(w.uniqueCode);
                }
            }
            return obj("uniqueCodeList", codes, "isReceivePoint", u.today.withdrawVideo > 0);
        });
        on("center/applyWithdraw", c -> applyWithdraw(c, c.user()));
        on("withdraw/submit", c -> {
            User u = c.user();
            String realName = c.param("realName", "");
            String mobile = c.param("mobile", "");
            String idCardNo = c.param("idCardNo", "");
            if (realName.isEmpty() || mobile.isEmpty() || idCardNo.isEmpty()) {
                throw new Refused(400, "请填写完整的实名信息");
            }
            Map<String, Object> gold = applyWithdraw(c, u);
            Withdrawal w = u.withdrawals.get(u.withdrawals.size() - 1);
            w.realName = realName;
            w.mobile = mobile;
            w.idCardNo = idCardNo;
            w.withdrawMethod = c.intParam("withdrawMethod", WITHDRAW_METHOD);
            return gold;
        });
        on("withdraw/edit", c -> {
            User u = c.user();
            long id;
            try {
                id = Long.parseLong(c.param("withdrawApplyId", "-1"));
            } catch (NumberFormatException e) {
                throw new Refused(400, "参数错误: withdrawApplyId");
            }
            for (Withdrawal w : u.withdrawals) {
                if (w.id == id) {
                    w.realName = c.param("realName", w.realName);
                    w.mobile = c.param("mobile", w.mobile);
                    w.idCardNo = c.param("idCardNo", w.idCardNo);
                    w.withdrawStatus = 0;
                    w.retryStatus = 1;
                    w.applyFailReason = "";
                    w.failReason = "";
                    Map<String, Object> gold = goldData(u, 0);
                    gold.put("tips", "信息已更新，提现审核中");
                    return gold;
                }
            }
            throw new Refused(400, "没有这笔提现");
        });
        on("withdraw/queryResult", c -> {
            User u = c.user();
            if (u.withdrawals.isEmpty()) {
                return null;
            }
            Withdrawal w = u.withdrawals.get(u.withdrawals.size() - 1);
            return obj("id", w.id, "withdrawMoney", w.withdrawMoney, "points", w.points,
                    "mobile", w.mobile, "realName", w.realName, "idCardNo", w.idCardNo,
                    "withdrawStatus", w.withdrawStatus, "retryStatus", w.retryStatus,
                    "applyFailReason", w.applyFailReason, "failReason", w.failReason);
        });
        on("withdraw/getYzhApiUserSignContract", c -> obj("title", "提现服务协议",
                "url", "http://127.0.0.1:" + getPort() + "/withdraw/contract"));

        // Scratch cards
        on("scratchCard/getScratchCardList", c -> {
            User u = c.user();
            List<Object> cards = new ArrayList<>();
            for (int i = 0; i < SCRATCH_CARD_POINTS.length; i++) {
                cards.add(obj("extraRewardRandomInterval", new int[]{0, SCRATCH_CARD_POINTS[i] / 2},
                        "id", String.valueOf(i + 1), "img", "", "rewardPoint", SCRATCH_CARD_POINTS[i],
                        "rewardType", 1, "status", u.today.scratched.contains(i + 1) ? -1 : 0));
            }
            boolean allDone = u.today.scratched.size() >= SCRATCH_CARD_POINTS.length;
            return obj("scratchCardCountdown", obj("countdownStatus", allDone,
                    "countdown", allDone ? secondsToMidnight() : 0), "scratchCardParams", cards);
        });
        on("scratchCard/submitScratchCard", c -> {
            User u = c.user();
            int id = c.intParam("id", 0);
            if (id < 1 || id > SCRATCH_CARD_POINTS.length) {
                throw new Refused(400, "没有这张卡片");
            }
            if (u.today.scratched.contains(id)) {
                throw new Refused(400, "这张卡片已经刮过了");
            }
            // The extra reward that the card showed, within the card's interval [0, gold / 2).
            int extra = c.intParam("extraPoint", 0);
            if (extra < 0 || extra >= Math.max(SCRATCH_CARD_POINTS[id - 1] / 2, 1)) {
                throw new Refused(400, "参数错误: extraPoint");
            }
            u.today.scratched.add(id);
            completeTask(u, 3);
            return grant(u, SCRATCH_CARD_POINTS[id - 1] + extra, "刮刮卡奖励", true);
        });
        // Content SDK init materials (its open platform): the client key of the host's app id
        on("sdk/material/config", c -> {
            String appId = c.param("app_id", "");
            if (appId.isEmpty()) {
                throw new Refused(400, "app_id is empty");
            }
            String key = state.sdkClientKeys.computeIfAbsent(appId,
                    id -> "aw" + UUID.randomUUID().toString().replace("-", "").substring(0, 14));
            return obj("appId", appId, "clientKey", key);
        });

        // Video feed: pages of the catalogue from 1, starting over after the last page
        on("video/getRecommendVideos", c -> {
            User u = c.user();
            int page = Math.max(c.intParam("page", 1), 1);
            int size = state.videos.size();
            List<Map<String, Object>> list = new ArrayList<>();
            if (size == 0) {
                return list;
            }
            int pages = (size + RECOMMEND_PAGE_SIZE - 1) / RECOMMEND_PAGE_SIZE;
            int from = ((page - 1) % pages) * RECOMMEND_PAGE_SIZE;
            String media = "http://127.0.0.1:" + getPort() + "/media/";
            for (Video v : state.videos.subList(from, Math.min(from + RECOMMEND_PAGE_SIZE, size))) {
                list.add(obj("videoUrl", media + "video" + v.id + ".mp4",
                        "coverImgUrl", media + "cover" + v.id + ".jpg",
                        "title", v.title, "labels", v.labels,
                        "isLike", u.likedVideos.contains(v.id), "likeNum", v.likeNum));
            }
            return list;
        });
        on("common/getWinUsers", c -> {
            List<Object> list = new ArrayList<>();
            for (User other : state.users.values()) {
                for (GoldRecord r : other.records) {
                    if (r.title.startsWith("刮刮卡") && list.size() < 20) {
                        list.add(obj("headImageUrl", other.headimgurl, "userName", other.nickname));
                        break;
                    }
                }
            }
            return list;
        });

        // Shake / red packets
        on("redPacket/getRedPacketInfo", c -> shakeInfo(c.user()));
        on("redPacket/getRedPacketReward", c -> {
            User u = c.user();
            if (shakesLeft(u) <= 0) {
                throw new Refused(400, "今日次数已用完");
            }
            u.today.shakesUsed++;
            int points = SHAKE_POINTS_FROM + (int) (Math.random() * (SHAKE_POINTS_TO - SHAKE_POINTS_FROM + 1));
            completeTask(u, 102);
            return grant(u, points, "摇一摇红包", true);
        });
        on("redPacket/redPacketSeeVideo", c -> {
            User u = c.user();
            if (u.today.shakeExtra >= SHAKE_EXTRA_PER_DAY) {
                throw new Refused(400, "今日额外次数已用完");
            }
            u.today.shakeExtra++;
            return shakeInfo(u);
        });

        // Tools library games: shake, card flips, the nine packets, packet rain
        on("flipCard/getPrizeInfo", c -> prizeInfo(c.user()));
        on("flipCard/getFlipCoin", c -> {
            User u = c.user();
            if (flipsLeft(u) <= 0) {
                throw new Refused(400, "今日翻卡次数已用完");
            }
            u.today.flipsUsed++;
            return grant(u, randomPoints(FLIP_POINTS_FROM, FLIP_POINTS_TO), "翻卡红包", true);
        });
        on("flipCard/addDailyTaskCount", c -> {
            User u = c.user();
            if (u.today.flipVideos >= FLIP_VIDEOS_PER_DAY) {
                throw new Refused(400, "今日看视频次数已用完");
            }
            u.today.flipVideos++;
            return prizeInfo(u);
        });
        on("lottery/getLotteryPacketStatus", c -> {
            User u = c.user();
            List<Integer> list = new ArrayList<>();
            for (int i = 1; i <= LOTTERY_PACKETS; i++) {
                list.add(u.today.lotteryDrawn.contains(i) ? 1 : 0);
            }
            return obj("statusList", list);
        });
        on("lottery/getLotteryPacketCoin", c -> {
            User u = c.user();
            int index = c.intParam("index", 0);
            if (index < 1 || index > LOTTERY_PACKETS) {
                throw new Refused(400, "没有这个红包");
            }
            if (u.today.lotteryDrawn.contains(index)) {
                throw new Refused(400, "这个红包已经抽过了");
            }
            u.today.lotteryDrawn.add(index);
            return grant(u, randomPoints(LOTTERY_POINTS_FROM, LOTTERY_POINTS_TO), "抽红包", false);
        });
        on("redPacketRain/getRedPacketRainTimes", c -> rainTimes(c.user()));
        on("redPacketRain/playRewardVideoIncreaseTimes", c -> {
            User u = c.user();
            if (u.today.rainVideos >= RAIN_VIDEOS_PER_DAY) {
                throw new Refused(400, "今日看视频次数已用完");
            }
            u.today.rainVideos++;
            return rainTimes(u);
        });
        on("redPacketRain/getCoinByRedPacket", c -> {
            User u = c.user();
            if (RAIN_ROUNDS_PER_DAY + u.today.rainVideos - u.today.rainRounds <= 0) {
                throw new Refused(400, "今日红包雨次数已用完");
            }
            int packets = Math.max(0, Math.min(c.intParam("redPackageCount", 0), RAIN_MAX_PACKETS));
            u.today.rainRounds++;
            return grant(u, Math.max(1, packets) * RAIN_POINTS_PER_PACKET, "红包雨", true);
        });
        on("tools/zodiacQuery", c -> {
            String keyword = c.param("keyword", "");
            for (String[] z : ZODIACS) {
                if (keyword.contains(z[0])) {
                    return obj("name", z[0], "fw", z[1], "sz", z[2], "xyh", z[3], "sc", z[4],
                            "ys", z[5], "sy", z[6], "aq", z[7]);
                }
            }
            throw new Refused(400, "未找到该生肖: " + keyword);
        });
        on("tools/getArticleData", c -> {
            String type = c.param("type", "");
            int page = Math.max(c.intParam("page", 1), 1);
            int size = Math.max(c.intParam("size", 10), 1);
            List<String[]> rows = new ArrayList<>();
            for (String[] a : ARTICLES) {
                if (a[0].equals(type)) {
                    rows.add(a);
                }
            }
            List<Object> list = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(page * size, rows.size()); i++) {
                String[] a = rows.get(i);
                list.add(obj("type", a[0], "title", a[1], "date", a[2], "content", a[3],
                        "image", "http://127.0.0.1:" + getPort() + "/media/cover" + (1 + i % 12) + ".jpg"));
            }
            return list;
        });
        on("tools/postCodeQuery", c -> {
            String postcode = c.param("postcode", "");
            List<Object> list = new ArrayList<>();
            for (String[] row : POSTCODES) {
                if (row[0].equals(postcode)) {
                    list.add(obj("postNumber", row[0], "province", row[1], "city", row[2],
                            "district", row[3], "address", row[4]));
                }
            }
            return obj("list", list);
        });

        // Tools library: meal and sleep subsidies, jokes, fuel prices
        on("eat/getEatSign", c -> obj("systemTime", System.currentTimeMillis()));
        on("eat/getEatList", c -> {
            User u = c.user();
            List<Object> list = new ArrayList<>();
            for (Object[] slot : EAT_SLOTS) {
                list.add(obj("type", slot[0], "filed", slot[1], "status", eatStatus(u, slot),
                        "startTime", String.format("%02d:00", (int) slot[2]),
                        "endTime", String.format("%02d:00", (int) slot[3]), "point", slot[4]));
            }
            return list;
        });
        on("eat/addEatInfo", c -> {
            User u = c.user();
            int type = c.intParam("type", -1);
            if (type == 0) {
                if (u.today.sleepTaken) {
                    throw new Refused(400, "今日睡觉补贴已领取");
                }
                if (java.time.LocalTime.now().getHour() < SLEEP_HOUR) {
                    throw new Refused(400, "还没到睡觉时间");
                }
                u.today.sleepTaken = true;
                return grant(u, SLEEP_POINTS, "睡觉补贴", true);
            }
            for (Object[] slot : EAT_SLOTS) {
                if ((int) slot[0] == type) {
                    int status = eatStatus(u, slot);
                    if (status == 1) {
                        throw new Refused(400, "该补贴已领取");
                    }
                    if (status == 3) {
                        throw new Refused(400, "还没到饭点");
                    }
                    u.today.eatTaken.add(type);
                    return grant(u, (int) slot[4], "吃饭补贴", true);
                }
            }
            throw new Refused(400, "没有这个补贴: " + type);
        });
        on("sleep/getSleepSign", c -> {
            User u = c.user();
            int status = u.today.sleepTaken ? 1 : java.time.LocalTime.now().getHour() >= SLEEP_HOUR ? 2 : 0;
            return obj("systemTime", System.currentTimeMillis(), "status", status);
        });
        on("tools/getJoke", c -> {
            List<Object> list = new ArrayList<>();
            for (String joke : JOKES) {
                list.add(obj("content", joke));
            }
            return obj("list", list);
        });
        on("extraInfo/getExtraInfo", c -> {
            List<Object> list = new ArrayList<>();
            for (String[] row : EXTRA_INFO) {
                list.add(obj("title", row[0], "content", row[1], "link", row[2].isEmpty() ? null : row[2]));
            }
            return obj("list", list);
        });
        on("tools/getYearHoliday", c -> {
            int year = c.intParam("year", LocalDate.now().getYear());
            List<Object> list = new ArrayList<>();
            for (Object[] h : SOLAR_HOLIDAYS) {
                LocalDate start = LocalDate.of(year, (int) h[1], (int) h[2]);
                LocalDate end = start.plusDays((int) h[3] - 1);
                java.time.ZoneId zone = java.time.ZoneId.systemDefault();
                list.add(obj("name", h[0], "startDay", year + "-" + h[1] + "-" + h[2], "dayCount", String.valueOf(h[3]),
                        "startTime", start.atStartOfDay(zone).toInstant().toEpochMilli(),
                        "endTime", end.atStartOfDay(zone).toInstant().toEpochMilli()));
            }
            return obj("year", year, "list", list);
        });
        on("carveUp/getCarveUpPointInfo", c -> carveInfo(c.user()));
        on("carveUp/seeVideo", c -> {
            User u = c.user();
            if (!today().equals(u.carveVideoDay)) {
                u.carveVideoDay = today();
                u.carveVideos = 0;
            }
            if (today().equals(u.carveJoinDay)) {
                throw new Refused(400, "今日已参与瓜分");
            }
            u.carveVideos++;
            if (u.carveVideos >= CARVE_VIDEOS) {
                u.carveJoinDay = today();
            }
            return carveInfo(u);
        });
        on("carveUp/getYesterdayWining", c -> {
            User u = c.user();
            String yesterday = LocalDate.now().minusDays(1).toString();
            if (!yesterday.equals(u.carveJoinDay) || yesterday.equals(u.carveSettledDay)) {
                return goldData(u, 0);
            }
            u.carveSettledDay = yesterday;
            return grant(u, CARVE_POOL / Math.max(1, carveJoiners(yesterday)), "瓜分奖池", true);
        });
        on("weather/getHomeWeatherInfo", c -> {
            double lat = Double.parseDouble(c.param("lat", "28"));
            double lon = Double.parseDouble(c.param("lon", "113"));
            LocalDate today = LocalDate.now();
            List<Object> days = new ArrayList<>();
            for (int i = -1; i < 15; i++) {
                LocalDate d = today.plusDays(i);
                days.add(obj("maxTemperature", dayMax(d, lat), "minTemperature", dayMin(d, lat),
                        "morningSkyconNum", sky(d, lat, lon, 0), "afternoonSkyconNum", sky(d, lat, lon, 1),
                        "airQuality", 1 + weatherSeed(d, lat, lon) % 3));
            }
            int hour = java.time.LocalTime.now().getHour();
            int seed = weatherSeed(today, lat, lon);
            Map<String, Object> now = obj("temperature", String.valueOf(Math.round(hourTemp(today, lat, hour))),
                    "skycon", SKY_KEYS[sky(today, lat, lon, hour < 12 ? 0 : 1)], "aqiEnum", 1 + seed % 3,
                    "windSpeed", 1 + seed % 4, "windDirection", WIND_NAMES[seed % WIND_NAMES.length],
                    "humidity", (40 + seed % 50) + "%", "alertShortTitle", "",
                    "skyconDescription", ToolsServer.rainNotice(sky(today, lat, lon, 1)));
            return obj("realtimeData", now, "weatherDailyList", days);
        });
        on("weather/getDailyDetail", c -> {
            double lat = Double.parseDouble(c.param("lat", "28"));
            double lon = Double.parseDouble(c.param("lon", "113"));
            // "daily" is the 1-based place in the home list, which starts with yesterday
            LocalDate d = LocalDate.now().plusDays(c.intParam("daily", 2) - 2);
            int seed = weatherSeed(d, lat, lon);
            List<Object> hours = new ArrayList<>();
            for (int h = 0; h < 24; h++) {
                hours.add(obj("skyconNum", sky(d, lat, lon, h < 12 ? 0 : 1),
                        "temperature", String.format("%.1f", hourTemp(d, lat, h)),
                        "windDescNum", (seed + h / 6) % 9, "windSpeed", 1 + (seed + h) % 4, "airQuality", 1 + seed % 3));
            }
            return obj("morningSkyconNum", sky(d, lat, lon, 0), "afternoonSkyconNum", sky(d, lat, lon, 1),
                    "minTemperature", dayMin(d, lat), "maxTemperature", dayMax(d, lat),
                    "airQualityNum", 20 + seed * 7 % 80, "airQuality", 1 + seed % 3, "windDescNum", seed % 9,
                    "minWind", 1 + seed % 2, "maxWind", 2 + seed % 3, "humidity", 40 + seed % 50,
                    "ultraviolet", seed % 2 == 0 ? "弱" : "中等", "pressure", 1000 + seed % 25, "visibility", 5 + seed % 20,
                    "sunRise", "06:" + String.format("%02d", 10 + seed % 40), "sunSet", "18:" + String.format("%02d", 10 + seed % 40),
                    "futureWeatherList", hours);
        });
        on("tools/getRestrictionRules", c -> {
            String city = c.param("city", RESTRICTIONS[0][0]);
            String[] rule = null;
            for (String[] r : RESTRICTIONS) {
                if (r[0].equals(city)) {
                    rule = r;
                }
            }
            if (rule == null) {
                throw new Refused(400, "暂无该城市的限行信息: " + city);
            }
            String[] weeks = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
            List<Object> days = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                LocalDate d = LocalDate.now().plusDays(i);
                int dow = d.getDayOfWeek().getValue();
                boolean holiday = false;
                for (Object[] h : SOLAR_HOLIDAYS) {
                    LocalDate start = LocalDate.of(d.getYear(), (int) h[1], (int) h[2]);
                    holiday |= !d.isBefore(start) && d.isBefore(start.plusDays((int) h[3]));
                }
                String numbers = dow > 5 || holiday ? "不限行" : rule[4].split(",")[dow - 1];
                days.add(obj("date", d.toString(), "week", weeks[dow - 1], "numbers", numbers));
            }
            return obj("city", rule[0], "time", rule[1], "area", rule[2], "rule", rule[3], "list", days);
        });
        on("tools/getExchangeRate", c -> {
            List<Object> list = new ArrayList<>();
            for (String[] row : EXCHANGE_RATES) {
                list.add(obj("code", row[0], "name", row[1], "rate", row[2]));
            }
            return obj("list", list);
        });
        on("tools/todayOilPrice", c -> {
            List<Object> list = new ArrayList<>();
            for (String[] row : OIL_PRICES) {
                list.add(obj("province", row[0], "price92", row[1], "price95", row[2], "price98", row[3], "price0", row[4]));
            }
            return obj("list", list);
        });

        // Turntable
        on("turntable/info", c -> luckInfo(c.user()));
        on("v2/turntable/info", c -> {
            User u = c.user();
            int left = TURNTABLE_DRAWS_PER_DAY - u.today.turntableDraws;
            return obj("mobileFragment", u.mobileFragment, "remainNumber", left, "timeSlot", 0, "todayLeftNumber", left);
        });
        on("turntable/draw", c -> {
            User u = c.user();
            if (luckLeft(u) <= 0) {
                throw new Refused(400, "次数已用完");
            }
            if (luckChances(u) <= 0) {
                throw new Refused(400, "请观看视频获取抽奖次数");
            }
            u.today.luckDraws++;
            return turntableDraw(u, TURNTABLE);
        });
        on("v2/turntable/draw", c -> {
            User u = c.user();
            if (u.today.turntableDraws >= TURNTABLE_DRAWS_PER_DAY) {
                throw new Refused(400, "今日抽奖次数已用完");
            }
            u.today.turntableDraws++;
            return turntableDraw(u, SIGN_TURNTABLE);
        });
        on("turntable/addVideoNumber", c -> {
            User u = c.user();
            if (luckLeft(u) <= 0 || luckChances(u) > 0) {
                throw new Refused(400, "暂不能获取抽奖次数");
            }
            u.today.turntableExtra++;
            return obj("time", String.valueOf(System.currentTimeMillis()));
        });

        // Steps: the gold of the tier today's steps reach, once a day; the 7th day running (the app
        // sends no steps then) the week's box
        on("v2/turntable/receiveWalGold", c -> {
            User u = c.user();
            if (u.today.stepTaken) {
                throw new Refused(400, "今天的步数金币奖励已领取，明天再来吧");
            }
            int steps = c.intParam("stepNum", 0);
            boolean week = LocalDate.now().minusDays(1).toString().equals(u.lastStepDay) && u.stepDays == 6;
            int points = steps == 0 && week ? STEP_WEEK_BOX_POINTS : 0;
            for (int[] tier : STEP_TIERS) {
                if (points == 0 && steps >= tier[0]) {
                    points = tier[1];
                }
            }
            if (points <= 0) {
                throw new Refused(400, "暂无可领取的步数奖励");
            }
            u.stepDays = LocalDate.now().minusDays(1).toString().equals(u.lastStepDay) ? u.stepDays % 7 + 1 : 1;
            u.lastStepDay = today();
            u.today.stepTaken = true;
            return grant(u, points, "走路奖励", true);
        });

        // Medals
        on("medal/getMedalList", c -> {
            User u = c.user();
            List<Object> today = new ArrayList<>();
            List<Object> days = new ArrayList<>();
            List<Object> newCustomer = new ArrayList<>();
            for (int i = 0; i < MEDALS.length; i++) {
                Object[] m = MEDALS[i];
                Map<String, Object> bean = obj("icon", "", "iconGrey", "",
                        "receiveStatus", medalTaken(u, i) ? 1 : 0,
                        "rewardPoint", m[3], "title", m[1], "total", m[2]);
                ((int) m[0] == 1 ? today : (int) m[0] == 2 ? days : newCustomer).add(bean);
            }
            return obj("today", today, "days", days, "newCustomer", newCustomer);
        });
        on("medal/receiveMedal", c -> {
            User u = c.user();
            int type = c.intParam("medalClassType", 0);
            int number = c.intParam("number", 0);
            int n = 0;
            for (int i = 0; i < MEDALS.length; i++) {
                Object[] m = MEDALS[i];
                if ((int) m[0] != type || ++n != number) {
                    continue;
                }
                if (medalTaken(u, i)) {
                    throw new Refused(400, "勋章奖励已领取");
                }
                // Today's videos are counted by the app, which sends no count: it offers the claim once
                // its count reaches the target.
                int progress = type == 1 ? (int) m[2] : type == 2 ? u.continuityDays
                        : (number == 1 ? u.doubleSignDay != null : u.bindWechat == 1) ? 1 : 0;
                if (progress < (int) m[2]) {
                    throw new Refused(400, "尚未达成");
                }
                (type == 1 ? u.today.medals : u.medalsTaken).add(i);
                return grant(u, (int) m[3], "勋章奖励:" + m[1], true);
            }
            throw new Refused(400, "没有这枚勋章");
        });
    }

    private int carveJoiners(String day) {
        int n = 0;
        for (User other : state.users.values()) {
            if (day.equals(other.carveJoinDay)) {
                n++;
            }
        }
        return n;
    }

    private Map<String, Object> carveInfo(User u) {
        int videos = today().equals(u.carveVideoDay) ? u.carveVideos : 0;
        boolean joined = today().equals(u.carveJoinDay);
        return obj("poolPoint", CARVE_POOL, "joinNumber", carveJoiners(today()),
                "seeVideoNumber", Math.min(videos, CARVE_VIDEOS), "needSeeVideoNumber", CARVE_VIDEOS,
                "isJoin", joined ? 1 : 0);
    }

    // ---- Weather: a climate model of its own (seasonal curve by latitude, day-to-day variation
    // from the date and place), so the same day and place always get the same weather ----

    static final String[] SKY_KEYS = {
            "CLEAR_DAY", "CLEAR_NIGHT", "PARTLY_CLOUDY_DAY", "PARTLY_CLOUDY_NIGHT", "CLOUDY", "LIGHT_HAZE",
            "MODERATE_HAZE", "HEAVY_HAZE", "LIGHT_RAIN", "MODERATE_RAIN", "HEAVY_RAIN", "STORM_RAIN", "FOG",
            "LIGHT_SNOW", "MODERATE_SNOW", "HEAVY_SNOW", "STORM_SNOW", "DUST", "SAND", "WIND",
    };
    static final String[] WIND_NAMES = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风", "无持续风向"};
    /** Sky numbers the model picks from: clear, partly cloudy, cloudy, light/moderate/heavy rain, fog. */
    static final int[] SKY_CHOICES = {0, 0, 2, 2, 4, 8, 9, 10, 12};

    private static int weatherSeed(LocalDate d, double lat, double lon) {
        long h = d.toEpochDay() * 31 + Math.round(lat) * 7 + Math.round(lon) * 13;
        return (int) Math.abs(h % 97);
    }

    private static double dayMean(LocalDate d, double lat) {
        return 15 + 12 * Math.sin(2 * Math.PI * (d.getDayOfYear() - 105) / 365.0) - (Math.abs(lat) - 30) * 0.5;
    }

    private static int dayMax(LocalDate d, double lat) {
        return (int) Math.round(dayMean(d, lat) + 4 + weatherSeed(d, lat, 0) % 3);
    }

    private static int dayMin(LocalDate d, double lat) {
        return (int) Math.round(dayMean(d, lat) - 4 - weatherSeed(d, lat, 0) % 2);
    }

    /** Coolest before dawn, warmest at 16:00. */
    private static double hourTemp(LocalDate d, double lat, int hour) {
        double shape = (1 - Math.cos(2 * Math.PI * (hour - 4) / 24.0)) / 2;
        return dayMin(d, lat) + (dayMax(d, lat) - dayMin(d, lat)) * shape;
    }

    /** half 0 morning, 1 afternoon; rain turns to snow on days below 3°C. */
    private static int sky(LocalDate d, double lat, double lon, int half) {
        int n = SKY_CHOICES[(weatherSeed(d, lat, lon) + half * 3) % SKY_CHOICES.length];
        if (dayMean(d, lat) < 3 && n >= 8 && n <= 11) {
            n += 5;
        }
        return n;
    }

    /** A meal subsidy today: 1 taken, 2 open now, 0 missed (may be made up), 3 not yet open. */
    private static int eatStatus(User u, Object[] slot) {
        if (u.today.eatTaken.contains((Integer) slot[0])) {
            return 1;
        }
        int hour = java.time.LocalTime.now().getHour();
        return hour >= (int) slot[3] ? 0 : hour >= (int) slot[2] ? 2 : 3;
    }

    private static boolean medalTaken(User u, int i) {
        return (int) MEDALS[i][0] == 1 ? u.today.medals.contains(i) : u.medalsTaken.contains(i);
    }

    private int shakesLeft(User u) {
        return SHAKES_PER_DAY + u.today.shakeExtra - u.today.shakesUsed;
    }

    private Map<String, Object> shakeInfo(User u) {
        int left = shakesLeft(u);
        int status = left > 0 ? 0 : u.today.shakeExtra < SHAKE_EXTRA_PER_DAY ? 1 : 2;
        int videos = SHAKE_EXTRA_PER_DAY - u.today.shakeExtra;
        return obj("status", status, "count", left, "videoStatus", videos > 0 ? 0 : 1, "videoCount", videos);
    }

    private int flipsLeft(User u) {
        return FLIPS_PER_DAY + u.today.flipVideos - u.today.flipsUsed;
    }

    private Map<String, Object> prizeInfo(User u) {
        return obj("defaultCount", flipsLeft(u), "videoCount", u.today.flipVideos,
                "videoTotalCount", FLIP_VIDEOS_PER_DAY);
    }

    private Map<String, Object> rainTimes(User u) {
        return obj("leftCount", RAIN_ROUNDS_PER_DAY + u.today.rainVideos - u.today.rainRounds,
                "videoAddLeftCountNum", RAIN_VIDEOS_PER_DAY - u.today.rainVideos);
    }

    private static int randomPoints(int from, int to) {
        return from + (int) (Math.random() * (to - from + 1));
    }

    /** Lucky-wheel draws left today, and chances in hand: one a day, one more for each reward video. */
    private int luckLeft(User u) {
        return TURNTABLE_DRAWS_PER_DAY - u.today.luckDraws;
    }

    private int luckChances(User u) {
        return 1 + u.today.turntableExtra - u.today.luckDraws;
    }

    private Map<String, Object> luckInfo(User u) {
        return obj("mobileFragment", u.mobileFragment, "remainNumber", Math.max(luckChances(u), 0), "timeSlot", 0,
                "todayLeftNumber", luckLeft(u));
    }

    /** Lands on a slot of the table by weight and hands its phone fragments, or its gold at the user's gold level as the wheel shows it. */
    private Map<String, Object> turntableDraw(User u, Object[][] table) {
        double total = 0;
        for (Object[] slot : table) {
            total += (double) slot[2];
        }
        double r = Math.random() * total;
        int index = 0;
        while (index < table.length - 1 && (r -= (double) table[index][2]) >= 0) {
            index++;
        }
        Object[] slot = table[index];
        int receivePoint = 0;
        int fragment = 0;
        if ((int) slot[0] == 1) {
            receivePoint = filterPoint(u.point, (int) slot[1]);
            grant(u, receivePoint, "幸运抽奖", false);
        } else {
            fragment = (int) slot[1];
            u.mobileFragment += fragment;
        }
        return obj("index", index, "mobileFragment", u.mobileFragment, "money", money(u.point),
                "point", u.point, "receiveMobileFragment", fragment, "receivePoint", receivePoint,
                "timeSlot", 0);
    }

    /** The part of [amount] that a user holding [point] gold gets: the rate of the first level at or above it, at least 1. */
    private static int filterPoint(long point, int amount) {
        int level = 0;
        for (int i = 0; point > 0 && i < POINT_LEVELS.length; i++) {
            if (point <= POINT_LEVELS[i]) {
                level = i - 1;
                break;
            }
        }
        return Math.max((int) (POINT_RATES[level] * amount), 1);
    }

    private static long secondsToMidnight() {
        return java.time.Duration.between(java.time.LocalDateTime.now(),
                LocalDate.now().plusDays(1).atStartOfDay()).getSeconds();
    }

    // ---- Answers built from state ----

    private User newUser() {
        User u = new User();
        u.id = state.nextUserId++;
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.nickname = "游客" + u.id;
        u.createdAt = System.currentTimeMillis();
        rollDay(u);
        state.users.put(u.token, u);
        return u;
    }

    private Map<String, Object> loginInfo(User u) {
        return obj("id", String.valueOf(u.id), "token", u.token, "nickname", u.nickname,
                "headimgurl", u.headimgurl, "mobile", null, "inviteCode", Long.toString(u.id, 36).toUpperCase(),
                "point", u.point, "money", money(u.point), "valid", 1, "bindMobile", 0,
                "bindWechat", u.bindWechat, "refreshToken", null, "isFilterPoint", true,
                "hasWithdraw", u.withdrawals.isEmpty() ? 0 : 1, "continuityDays", u.continuityDays,
                "startDoublePoint", 0);
    }

    private Map<String, Object> appConfig() {
        List<Object> sign = new ArrayList<>();
        for (int i = 0; i < SIGN_POINTS.length; i++) {
            sign.add(obj("days", i + 1, "point", SIGN_POINTS[i]));
        }
        return obj("advertising", 1, "barrierFragment", BARRIER_BOXES,
                "barrierRewardParams", new int[]{BARRIER_POINTS, BARRIER_POINTS, BARRIER_POINTS, BARRIER_POINTS, BARRIER_POINTS},
                "randomPointFrom", RANDOM_POINT_FROM, "randomPointTo", RANDOM_POINT_TO,
                "randomPointLimit", RANDOM_POINT_DAILY_LIMIT, "signParams", sign,
                "privacyAgreeUrl", "", "serviceTermUrl", "", "shareUrl", "", "appid", "",
                "indexH5Link", "", "redPacketAmt", money(NEW_USER_PACKAGE_POINTS), "readId", "",
                "idiomDailyLimit", 50, "stepNumberLimit", STEP_NUMBER_LIMIT,
                "stepNumberTimes", STEP_NUMBER_TIMES, "turntableDrawParams", turntableParams());
    }

    private List<Object> turntableParams() {
        List<Object> list = new ArrayList<>();
        for (Object[] slot : TURNTABLE) {
            list.add(obj("type", slot[0], "number", slot[1], "weight", slot[2], "twoWeight", slot[2]));
        }
        return list;
    }

    private Map<String, Object> taskCenter(User u) {
        List<Object> tasks = new ArrayList<>();
        for (Object[] def : DAILY_TASKS) {
            TaskProgress p = progress(u, (int) def[0]);
            tasks.add(obj("type", def[0], "point", def[3], "total", def[4],
                    "completeNumber", p.completeNumber, "title", def[1], "desc", def[2],
                    "received", p.received));
        }
        List<Object> sign = new ArrayList<>();
        for (int i = 0; i < SIGN_POINTS.length; i++) {
            sign.add(obj("days", i + 1, "point", SIGN_POINTS[i]));
        }
        boolean doubled = doubleSignedToday(u);
        return obj("signed", signedToday(u) ? 1 : 0, "doubleSigned", doubled ? 1 : 0,
                "doubleSignedSecret", signedToday(u) && !doubled ? u.signSecret : "",
                "continuityDays", u.continuityDays, "point", u.point, "money", money(u.point),
                "pointDailyTaskList", tasks, "signTaskList", sign);
    }

    /** Takes a withdraw item's gold off the balance and records the withdrawal. */
    private Map<String, Object> applyWithdraw(Call c, User u) {
        String code = c.param("uniqueCode", "");
        Object[] item = null;
        for (Object[] it : WITHDRAW_ITEMS) {
            if (it[0].equals(code)) {
                item = it;
            }
        }
        if (item == null) {
            throw new Refused(400, "请选择提现金额");
        }
        if ((boolean) item[3]) {
            for (Withdrawal w : u.withdrawals) {
                if (w.uniqueCode.equals(code) && w.withdrawStatus != 2) {
                    throw new Refused(400, "该档位仅可提现一次");
                }
            }
        }
        int points = (int) item[1];
        if (u.point < points) {
            throw new Refused(400, "金币不足");
        }
        u.point -= points;
        Withdrawal w = new Withdrawal();
        w.id = state.nextWithdrawId++;
        w.uniqueCode = code;
        w.points = points;
        w.withdrawMoney = (String) item[2];
        w.withdrawMethod = WITHDRAW_METHOD;
        w.time = System.currentTimeMillis();
        u.withdrawals.add(w);
        record(u, "提现" + w.withdrawMoney + "元", -points);
        Map<String, Object> gold = goldData(u, 0);
        gold.put("tips", "提现申请已提交，金额" + w.withdrawMoney + "元");
        return gold;
    }

    /**
     * Adds gold to the balance and records it; a doubleable grant hands out a secret that
     * point/receiveDoublePoint redeems once for the same amount.
     */
    private Map<String, Object> grant(User u, int points, String title, boolean doubleable) {
        u.point += points;
        u.today.received += points;
        record(u, title, points);
        Map<String, Object> gold = goldData(u, points);
        if (doubleable) {
            String secret = UUID.randomUUID().toString().replace("-", "");
            u.doubleSecrets.put(secret, points);
            gold.put("accessDoublePoint", 1);
            gold.put("doublePointSecret", secret);
        }
        return gold;
    }

    private Map<String, Object> goldData(User u, int receivePoint) {
        return obj("status", 0, "ticketCode", "", "money", money(u.point), "point", u.point,
                "accessDoublePoint", 0, "doublePointSecret", "", "receivePoint", receivePoint,
                "todayPoint", u.today.received, "tips", "", "accountType", 0);
    }

    private void record(User u, String title, int points) {
        GoldRecord r = new GoldRecord();
        r.time = System.currentTimeMillis();
        r.title = title;
        r.point = points;
        r.balance = u.point;
        u.records.add(r);
    }

    /**
     * Counts one completion. The activity centre's tasks (100 and up) have no receive call in the
     * app: the completion that reaches the total pays the task's gold, once.
     */
    private void completeTask(User u, int type) {
        Object[] def = taskDef(type);
        TaskProgress p = progress(u, type);
        if (p.completeNumber < (int) def[4]) {
            p.completeNumber++;
            if (type >= 100 && p.completeNumber == (int) def[4]) {
                p.received = true;
                grant(u, (int) def[3], (String) def[1], false);
            }
        }
    }

    private Object[] taskDef(int type) {
        for (Object[] def : DAILY_TASKS) {
            if ((int) def[0] == type) {
                return def;
            }
        }
        throw new Refused(400, "没有这个任务: " + type);
    }

    private TaskProgress progress(User u, int type) {
        return u.today.tasks.computeIfAbsent(String.valueOf(type), k -> new TaskProgress());
    }

    private int signPoints(User u) {
        return SIGN_POINTS[(Math.max(u.continuityDays, 1) - 1) % SIGN_POINTS.length];
    }

    private boolean signedToday(User u) {
        return today().equals(u.lastSignDay);
    }

    private boolean doubleSignedToday(User u) {
        return today().equals(u.doubleSignDay);
    }

    private void rollDay(User u) {
        String day = today();
        if (!day.equals(u.today.day)) {
            u.today = new Today();
            u.today.day = day;
        }
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    static String money(int points) {
        return BigDecimal.valueOf(points).divide(BigDecimal.valueOf(GOLD_PER_YUAN), 2, RoundingMode.DOWN).toPlainString();
    }

    // ---- Ad server: ad configuration, the app's own (local) ads and the ad reports ----

    /** The loop-play plan of the local ads by position: 1 a turn that shows a local ad, 0 one that skips it. */
    static final int[][] AD_LOOP_PLAY = {{1}, {1}, {1, 0}, {1}};

    /** Local ads: title, intro, button text, jump type, jump target; images and videos are the media/ files. */
    static final String[][] LOCAL_ADS = {
            {"天气早知道", "实时天气与15天预报", "立即查看", "1", "https://app.example/weather"},
            {"省钱小助手", "每日精选优惠", "去看看", "1", "https://app.example/coupon"},
            {"记账本", "轻松记录每一笔开销", "马上体验", "1", "https://app.example/account"},
    };

    static final class AdDevice {
        String businessId;
        boolean black;
        int localTurn;
        Map<String, Integer> behaviors = new HashMap<>();
    }

    /** The device the call names, registered with a new business id on its first call. */
    AdDevice adDevice(Call c) {
        String key = c.param("androidId", c.param("oaid", c.param("businessId", "")));
        AdDevice d = key.isEmpty() ? null : state.adDevices.get(key);
        if (d == null) {
            d = new AdDevice();
            d.businessId = String.valueOf(state.nextBusinessId++);
            state.adDevices.put(key.isEmpty() ? d.businessId : key, d);
        }
        return d;
    }

    /** The next local ad of the device, in turn. */
    String[] nextLocalAd(AdDevice d) {
        String[] ad = LOCAL_ADS[d.localTurn % LOCAL_ADS.length];
        d.localTurn++;
        return ad;
    }

    /** Where the local ads' images and videos are: the media/ files of this server. */
    String adMedia() {
        return "http://127.0.0.1:" + getPort() + "/media/";
    }

    private void registerAd() {
        on("ad/config", c -> {
            AdDevice d = adDevice(c);
            return obj("businessId", d.businessId, "black", d.black, "compliant", false,
                    "compliantAdInit", true, "onlyWithdraw", false);
        });
        on("ad/black", c -> obj("black", adDevice(c).black));
        // The operator's switch: lists the device (by its fields, as the app sends them) as black or not.
        on("ad/operator/black", c -> {
            AdDevice d = adDevice(c);
            d.black = Boolean.parseBoolean(c.param("black", "false"));
            return obj("black", d.black);
        });
        on("ad/loopPlay", c -> obj("splash", AD_LOOP_PLAY[0], "insert", AD_LOOP_PLAY[1],
                "feed", AD_LOOP_PLAY[2], "video", AD_LOOP_PLAY[3]));
        on("ad/local/video", c -> {
            AdDevice d = adDevice(c);
            int n = d.localTurn % LOCAL_ADS.length + 1;
            String[] ad = nextLocalAd(d);
            return obj("url", adMedia() + "video" + n + ".mp4", "jumpType", ad[3], "clickUrl", ad[4],
                    "imgUrl", adMedia() + "cover" + n + ".jpg");
        });
        on("ad/local/splash", c -> {
            AdDevice d = adDevice(c);
            int n = d.localTurn % LOCAL_ADS.length + 1;
            String[] ad = nextLocalAd(d);
            return obj("img1_url", adMedia() + "cover" + n + ".jpg", "img2_url", adMedia() + "cover" + n + ".jpg",
                    "img3_url", adMedia() + "cover" + n + ".jpg", "jump_type", ad[3], "jump_url", ad[4],
                    "shake_enabled", true, "trigger", 15, "angle", 30);
        });
        Endpoint localCard = c -> {
            AdDevice d = adDevice(c);
            int n = d.localTurn % LOCAL_ADS.length + 1;
            String[] ad = nextLocalAd(d);
            return obj("title", ad[0], "intro", ad[1], "topUrl", adMedia() + "cover" + n + ".jpg",
                    "url", adMedia() + "cover" + n + ".jpg", "logoUrl", adMedia() + "cover" + n + ".jpg",
                    "buttonText", ad[2], "buttonTextColor", "#FFFFFF", "buttonColor", "#FF5722",
                    "buttonBorderColor", "#FF5722", "adPlatform", "", "jumpType", ad[3], "jumpUrl", ad[4]);
        };
        on("ad/local/feed", localCard);
        on("ad/local/insert", localCard);
        for (String report : new String[]{"launch", "event", "cpm", "cpmAccess", "retention"}) {
            on("ad/report/" + report, c -> {
                AdDevice d = adDevice(c);
                Map<String, String> r = new LinkedHashMap<>(c.form);
                r.put("report", report);
                r.put("businessId", d.businessId);
                r.put("time", String.valueOf(System.currentTimeMillis()));
                state.adReports.add(r);
                return obj("reports", state.adReports.size());
            });
        }
        on("ad/report/behavior", c -> {
            AdDevice d = adDevice(c);
            String action = c.param("actionType", "");
            if (action.isEmpty()) {
                throw new Refused(400, "参数错误: actionType");
            }
            int count = d.behaviors.getOrDefault(action, 0) + 1;
            d.behaviors.put(action, count);
            return obj("actionType", action, "count", count);
        });
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            if (path.equals("withdraw/contract")) {
                send(ex, "text/html; charset=UTF-8",
                        "<html><body><h3>提现服务协议</h3><p>提现前需完成实名认证，提现金额以审核结果为准。</p></body></html>");
                return;
            }
            if (path.equals("tools/speedTest")) {
                // The speed test's download: "size" bytes (default 2 MB) of filler, timed by the app.
                String query = ex.getRequestURI().getRawQuery();
                String size = query == null ? null : parseForm(query).get("size");
                byte[] chunk = new byte[64 * 1024];
                long left = size == null ? 2L << 20 : Long.parseLong(size);
                ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
                ex.sendResponseHeaders(200, left);
                try (OutputStream out = ex.getResponseBody()) {
                    while (left > 0) {
                        int n = (int) Math.min(chunk.length, left);
                        out.write(chunk, 0, n);
                        left -= n;
                    }
                }
                return;
            }
            if (ToolsServer.serve(path, ex)) {
                return;
            }
            if (path.equals("weather/text2audio")) {
                // The spoken forecast: a bare JSON string, the data URL of the speech for "text".
                String text = parseForm(readAll(ex.getRequestBody())).getOrDefault("text", "");
                send(ex, "application/json; charset=UTF-8", gson.toJson(ToolsServer.speech(text)));
                return;
            }
            if (path.startsWith("media/")) {
                // The feed's video and cover files, from the directory named by appserver.media.
                String dir = System.getProperty("appserver.media");
                File file = dir == null ? null : new File(dir, path.substring("media/".length()));
                if (file == null || !file.isFile()) {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
                ex.getResponseHeaders().set("Content-Type", path.endsWith(".mp4") ? "video/mp4" : "image/jpeg");
                ex.sendResponseHeaders(200, file.length());
                try (OutputStream out = ex.getResponseBody()) {
                    Files.copy(file.toPath(), out);
                }
                return;
            }
            if (path.equals(OpenPlatform.UT_UID_REGISTER)) {
                String query = ex.getRequestURI().getRawQuery();
                send(ex, "text/plain; charset=UTF-8", openPlatform.registerUtUid(parseForm(query == null ? "" : query).get("partner"),
                        ex.getRequestHeaders().getFirst("Salt"), readAll(ex.getRequestBody())));
                return;
            }
            String body = readAll(ex.getRequestBody());
            // The open platform's POSTs send a flat JSON object; its members are read as form fields.
            Map<String, String> form = body.startsWith("{") ? parseJsonForm(body) : parseForm(body);
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                parseForm(query).forEach(form::putIfAbsent);
            }
            Map<String, Object> envelope;
            Endpoint endpoint = endpoints.get(path);
            synchronized (this) {
                if (endpoint == null) {
                    envelope = obj("code", 404, "msg", "没有这个接口: " + path, "data", null);
                } else {
                    try {
                        String token = ex.getRequestHeaders().getFirst("token");
                        if (token == null) {
                            token = ex.getRequestHeaders().getFirst("access-token");
                        }
                        Object data = endpoint.answer(new Call(form, token));
                        envelope = data instanceof OpenPlatform.Raw ? ((OpenPlatform.Raw) data).body
                                : obj("code", 200, "msg", "success", "data", data);
                        saveState();
                    } catch (Refused r) {
                        // The open platform refuses in its own JSON (err_no/err_tips), not in this envelope.
                        envelope = path.startsWith(OpenPlatform.BASE) ? obj("err_no", r.code, "err_tips", r.getMessage())
                                : obj("code", r.code, "msg", r.getMessage(), "data", null);
                    }
                }
            }
            send(ex, "application/json; charset=UTF-8", gson.toJson(envelope));
        } catch (RuntimeException e) {
            send(ex, "application/json; charset=UTF-8",
                    gson.toJson(obj("code", 500, "msg", String.valueOf(e), "data", null)));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        return buf.toString(StandardCharsets.UTF_8);
    }

    private Map<String, String> parseJsonForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        Map<?, ?> json = gson.fromJson(body, Map.class);
        json.forEach((k, v) -> form.put(String.valueOf(k),
                v instanceof Double && (Double) v == Math.rint((Double) v) ? String.valueOf(((Double) v).longValue()) : String.valueOf(v)));
        return form;
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private State loadState() {
        if (stateFile != null && stateFile.isFile()) {
            try {
                State loaded = stateGson.fromJson(Files.readString(stateFile.toPath(), StandardCharsets.UTF_8), State.class);
                if (loaded != null) {
                    return loaded;
                }
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + stateFile, e);
            }
        }
        return new State();
    }

    private void saveState() {
        if (stateFile == null) {
            return;
        }
        try {
            Files.writeString(stateFile.toPath(), stateGson.toJson(state), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + stateFile, e);
        }
    }
}
