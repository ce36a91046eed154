// Stand-in for the scan tool's server side and for the image-recognition service: scan kinds, banner, wiki list,
// free-use info and unlock, recognition (derived from the uploaded picture; QR codes decoded for real with zxing),
// scan records (save, list by date with paging, delete) and the scan tool's user page.
package com.garrilix.server;

import com.garrilix.common.model.scan.ToolScanMainModel.Result.Type.MyList;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.imageio.ImageIO;

public final class ScanApi {
    /** Free uses a new user gets, uses an unlock adds, and the seconds of the new-user free period. */
    static final int FREE_NUM = 3, UNLOCK_NUM = 3, FREE_SECONDS = 600;
    static final int PAGE_GROUPS = 10;

    /** The scan kinds: ai_type, top text, bottom text, is_tan_ad_unlock[, inside_tab_show]; list 0 is the main page, 1 counting. */
    static final Object[][] MAIN_KINDS = {
        {108, "全能识别", "万物皆可识别", 0}, {101, "文字识别", "图片转文字", 0}, {102, "二维码", "扫码识别内容", 0},
        {104, "菜品热量", "识别菜品卡路里", 1}, {105, "地标识别", "识别地点地标", 1}, {106, "植物识别", "识别花草树木", 1},
        {107, "动物识别", "识别动物种类", 1}, {113, "货币识别", "识别各国货币", 1}, {206, "车辆信息", "识别车牌信息", 1},
        {207, "车型识别", "识别汽车型号", 1},
        // Pages of their own, not tabs of the camera scan page (inside_tab_show "0").
        {MyList.THERMOMETRY, "智能测温", "测量当地温度", 1, "0"}, {MyList.MEASURE, "测距测高", "测量距离高度", 1, "0"}};
    static final Object[][] COUNT_KINDS = {
        {201, "数豆子", "一键数清颗数", 0}, {202, "数竹签", "一键数清根数", 0}, {203, "数钢筋", "一键数清根数", 0}};
    static final String[] WIKI = {"植物百科", "动物百科", "美食百科", "地标百科", "汽车百科", "货币百科"};

    /** Names by dominant hue sector (red, yellow, green, cyan, blue, magenta) per kind. */
    static final Map<Integer, String[]> NAMES = new HashMap<>();
    static {
        NAMES.put(104, new String[]{"番茄炒蛋", "玉米烙", "清炒时蔬", "凉拌海带", "蓝莓山药", "紫薯饼"});
        NAMES.put(105, new String[]{"天安门", "故宫", "西湖", "青海湖", "东方明珠", "布达拉宫"});
        NAMES.put(106, new String[]{"月季", "向日葵", "绿萝", "薄荷", "蓝雪花", "薰衣草"});
        NAMES.put(107, new String[]{"狐狸", "金毛犬", "青蛙", "翠鸟", "蓝鲸", "火烈鸟"});
        NAMES.put(108, new String[]{"苹果", "香蕉", "树叶", "杯子", "天空", "花朵"});
        NAMES.put(112, NAMES.get(108));
        NAMES.put(207, new String[]{"红旗H9", "比亚迪汉", "五菱宏光", "蔚来ES6", "特斯拉Model 3", "理想L7"});
        NAMES.put(113, new String[]{"人民币", "美元", "欧元", "日元", "英镑", "港币"});
    }
    static final int[] CALORIES = {150, 210, 80, 40, 120, 180};

    static final class User {
        int freeNum = FREE_NUM;
        long freeUntil;            // end of the new-user free period (ms), 0 = not started
        boolean offerAnswered;
        final Map<String, Map<String, Object>> records = new LinkedHashMap<>();
    }

    /** The server's clock (ms): records are dated by it, the free period runs by it. */
    public java.util.function.LongSupplier clock = System::currentTimeMillis;

    private final WalkServer server;
    private final Map<String, User> users = new HashMap<>();
    private int nextId = 1;

    /** The instance of the server started last (tests set its clock). */
    public static volatile ScanApi current;

    public ScanApi(WalkServer server) {
        this.server = server;
        current = this;
        server.on("tool_main", p -> main());
        server.on("tool_free_info", p -> freeInfo(user(p)));
        server.on("tool_unlock", p -> { User u = user(p); u.freeNum += UNLOCK_NUM; u.offerAnswered = true; return freeInfo(u); });
        server.on("scan_recognize", this::recognize);
        server.on("scan_record_save", p -> { Map<String, Object> r = record(p); r.put("saved", true); return r; });
        server.on("scan_record_get", this::record);
        server.on("scan_records", this::list);
        server.on("scan_record_delete", this::delete);
        server.on("tool_user", this::userInfo);
    }

    private synchronized User user(Map<String, String> p) {
        // One device, one user: the records and counts belong to the device's uid.
        return users.computeIfAbsent(server.state.ensureUid(), k -> new User());
    }

    private static List<Map<String, Object>> kinds(Object[][] table) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] k : table) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ai_type", k[0]);
            m.put("top_text", k[1]);
            m.put("bottom_text", k[2]);
            m.put("is_tan_ad_unlock", k[3]);
            m.put("inside_tab_show", k.length > 4 ? k[4] : "1");
            m.put("pic", "");
            m.put("ad_type", k[3]);
            list.add(m);
        }
        return list;
    }

    private Object main() {
        List<Object> types = new ArrayList<>();
        types.add(Map.of("type_title", "识图", "list", kinds(MAIN_KINDS)));
        types.add(Map.of("type_title", "计数", "list", kinds(COUNT_KINDS)));
        List<Object> wiki = new ArrayList<>();
        for (String w : WIKI) wiki.add(Map.of("name", w, "pic", "", "herf", server.baseUrl() + "/baike/" + w));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("type_list", types);
        r.put("baike_list", wiki);
        r.put("baike_more_herf", server.baseUrl() + "/baike");
        r.put("sc_index_img", "");
        r.put("top_tab_is_show", "1");
        return r;
    }

    private synchronized Object freeInfo(User u) {
        long now = clock.getAsLong();
        if (u.freeUntil == 0) u.freeUntil = now + FREE_SECONDS * 1000L;
        int left = (int) Math.max(0, (u.freeUntil - now) / 1000);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("num", u.freeNum);
        m.put("count", left);
        m.put("status", u.offerAnswered ? 0 : 1);
        m.put("isFree", left > 0);
        return m;
    }

    // ---- recognition -------------------------------------------------------------------------------------------

    private Object recognize(Map<String, String> p) throws WalkServer.ApiException {
        int type = parseInt(p.get("ai_type"), 0);
        String image = p.get("image");
        if (image == null || image.isEmpty()) throw new WalkServer.ApiException(0, "请上传图片");
        byte[] bytes;
        BufferedImage img;
        try {
            bytes = Base64.getDecoder().decode(image);
            img = ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (Exception e) {
            img = null;
            bytes = null;
        }
        if (img == null) throw new WalkServer.ApiException(0, "图片识别错误");
        int w = img.getWidth(), h = img.getHeight();
        int[] px = img.getRGB(0, 0, w, h, null, 0, w);
        User u = user(p);
        Map<String, Object> res = new LinkedHashMap<>();
        List<Map<String, Object>> list = new ArrayList<>();
        String text = "";
        int sector = hueSector(px);
        String[] names = NAMES.get(type);
        switch (type) {
            case 102: {
                text = decodeQr(px, w, h);
                if (text == null) throw new WalkServer.ApiException(0, "未识别到二维码");
                break;
            }
            case 101: {
                String qr = decodeQr(px, w, h);
                text = qr != null ? qr : String.format(Locale.ROOT, "图片 %d×%d\n平均亮度 %d", w, h, brightness(px));
                break;
            }
            case 201: case 202: case 203: {
                for (int[] box : blobs(px, w, h)) {
                    Map<String, Object> loc = new LinkedHashMap<>();
                    loc.put("left", box[0]); loc.put("top", box[1]); loc.put("width", box[2]); loc.put("height", box[3]);
                    list.add(item(type == 201 ? "豆子" : type == 202 ? "竹签" : "钢筋", "", "", loc));
                }
                res.put("count", String.valueOf(list.size()));
                break;
            }
            case 206: {
                res.put("list", List.of(
                    Map.of("title", "车牌颜色", "content", colourName(sector)),
                    Map.of("title", "车牌号码", "content", plate(px)),
                    Map.of("title", "图片尺寸", "content", w + "×" + h)));
                break;
            }
            default: {
                if (names == null) throw new WalkServer.ApiException(0, "暂不支持该识别类型");
                int share = sectorShare(px, sector);
                for (int i = 0; i < 3; i++) {
                    int s = (sector + i) % 6;
                    String prob = String.format(Locale.ROOT, "%.1f", Math.max(5.0, share - i * 20.0));
                    list.add(item(names[s], prob, type == 104 ? CALORIES[s] * 100 / 100 + "千卡/100克" : "",
                            null));
                }
                text = names[sector];
            }
        }
        String id;
        synchronized (this) {
            id = String.valueOf(nextId++);
        }
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("id", Integer.parseInt(id));
        rec.put("record_id", id);
        rec.put("ai_type", type);
        rec.put("ai_type_name", kindName(type));
        rec.put("img_url", p.getOrDefault("img_url", ""));
        rec.put("thum_imgurl", p.getOrDefault("img_url", ""));
        rec.put("name", text);
        rec.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(clock.getAsLong())));
        rec.put("saved", false);
        if (!res.containsKey("list")) res.put("list", list);
        res.put("record_id", id);
        res.put("img_url", rec.get("img_url"));
        res.put("text", text);
        res.put("type", type);
        if (type == 113) {
            res.put("list", Map.of("name", names[sector], "currencyCode", new String[]{"CNY", "USD", "EUR", "JPY", "GBP", "HKD"}[sector],
                    "currencyDenomination", String.valueOf(brightness(px) / 25 * 10 + 10), "year", String.valueOf(2000 + w % 25)));
        }
        if (type == 207) {
            List<Map<String, Object>> cars = new ArrayList<>();
            for (Map<String, Object> it : list) {
                cars.add(Map.of("name", it.get("name"), "subtitle", colourName(sector) + "车身",
                        "percent", Double.parseDouble((String) it.get("probability")) / 100));
            }
            res.put("resultDataList", cars);
            res.put("title", kindName(type));
        }
        rec.put("ai_res", new com.google.gson.Gson().toJson(res));
        synchronized (this) {
            u.records.put(id, rec);
            u.freeNum = Math.max(0, u.freeNum - 1);
        }
        return res;
    }

    private static Map<String, Object> item(String name, String prob, String calorie, Object loc) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", name);
        m.put("probability", prob);
        m.put("calorie", calorie);
        if (loc != null) m.put("location", loc);
        m.put("baike_url", "");
        return m;
    }

    static String kindName(int type) {
        for (Object[] k : MAIN_KINDS) if ((int) k[0] == type) return (String) k[1];
        for (Object[] k : COUNT_KINDS) if ((int) k[0] == type) return (String) k[1];
        return type == 112 ? "全能识别" : "识别";
    }

    static String decodeQr(int[] px, int w, int h) {
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
        } catch (Exception e) {
            return null;
        }
    }

    static int brightness(int[] px) {
        long sum = 0;
        for (int c : px) sum += ((c >> 16 & 255) * 3 + (c >> 8 & 255) * 6 + (c & 255)) / 10;
        return px.length == 0 ? 0 : (int) (sum / px.length);
    }

    static int sectorOf(int c) {
        float[] hsb = java.awt.Color.RGBtoHSB(c >> 16 & 255, c >> 8 & 255, c & 255, null);
        return hsb[1] < 0.15f ? -1 : (int) (hsb[0] * 6 + 0.5f) % 6;
    }

    /** The hue sector most saturated pixels fall in (0 red .. 5 magenta); grey pictures count as red. */
    static int hueSector(int[] px) {
        int[] n = new int[6];
        for (int c : px) { int s = sectorOf(c); if (s >= 0) n[s]++; }
        int best = 0;
        for (int i = 1; i < 6; i++) if (n[i] > n[best]) best = i;
        return best;
    }

    static int sectorShare(int[] px, int sector) {
        int n = 0;
        for (int c : px) if (sectorOf(c) == sector) n++;
        return px.length == 0 ? 0 : Math.max(1, n * 100 / px.length);
    }

    static String colourName(int sector) {
        return new String[]{"红色", "黄色", "绿色", "青色", "蓝色", "紫色"}[sector];
    }

    static String plate(int[] px) {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ";
        int b = brightness(px), s = px.length;
        return "京" + letters.charAt(b % letters.length()) + String.format(Locale.ROOT, "%05d", (s * 31 + b) % 100000);
    }

    /** Bounding boxes (left, top, width, height) of the dark connected areas on a light ground. */
    static List<int[]> blobs(int[] px, int w, int h) {
        int mean = brightness(px);
        boolean[] dark = new boolean[px.length], seen = new boolean[px.length];
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            dark[i] = ((c >> 16 & 255) * 3 + (c >> 8 & 255) * 6 + (c & 255)) / 10 < mean * 0.6;
        }
        List<int[]> boxes = new ArrayList<>();
        int[] stack = new int[px.length];
        int minArea = Math.max(4, px.length / 2000);
        for (int i = 0; i < px.length; i++) {
            if (!dark[i] || seen[i]) continue;
            int sp = 0, area = 0, x0 = w, y0 = h, x1 = 0, y1 = 0;
            stack[sp++] = i;
            seen[i] = true;
            while (sp > 0) {
                int j = stack[--sp], x = j % w, y = j / w;
                area++;
                x0 = Math.min(x0, x); y0 = Math.min(y0, y); x1 = Math.max(x1, x); y1 = Math.max(y1, y);
                int[] nb = {x > 0 ? j - 1 : -1, x < w - 1 ? j + 1 : -1, y > 0 ? j - w : -1, y < h - 1 ? j + w : -1};
                for (int k : nb) if (k >= 0 && dark[k] && !seen[k]) { seen[k] = true; stack[sp++] = k; }
            }
            if (area >= minArea) boxes.add(new int[]{x0, y0, x1 - x0 + 1, y1 - y0 + 1});
        }
        return boxes;
    }

    /** The ids of the device user's saved records, newest first. */
    public synchronized List<String> savedIds() {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> r : saved(user(Map.of()))) ids.add((String) r.get("record_id"));
        return ids;
    }

    /** How many records (saved or not) the device user has. */
    public synchronized int recordCount() {
        return user(Map.of()).records.size();
    }

    // ---- records -----------------------------------------------------------------------------------------------

    private synchronized Map<String, Object> record(Map<String, String> p) throws WalkServer.ApiException {
        Map<String, Object> r = user(p).records.get(p.getOrDefault("record_id", ""));
        if (r == null) throw new WalkServer.ApiException(0, "记录不存在");
        return r;
    }

    private synchronized List<Map<String, Object>> saved(User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : u.records.values()) if (Boolean.TRUE.equals(r.get("saved"))) out.add(0, r);
        return out;
    }

    private synchronized Object list(Map<String, String> p) {
        int page = parseInt(p.get("page"), 0);
        Map<String, List<Map<String, Object>>> byDate = new LinkedHashMap<>();
        for (Map<String, Object> r : saved(user(p))) {
            byDate.computeIfAbsent(((String) r.get("create_time")).substring(0, 10), k -> new ArrayList<>()).add(r);
        }
        List<Object> groups = new ArrayList<>();
        int i = 0;
        for (Map.Entry<String, List<Map<String, Object>>> e : byDate.entrySet()) {
            if (i >= page * PAGE_GROUPS && i < (page + 1) * PAGE_GROUPS) groups.add(Map.of("date", e.getKey(), "list", e.getValue()));
            i++;
        }
        return Map.of("list", groups, "total", byDate.size());
    }

    private synchronized Object delete(Map<String, String> p) throws WalkServer.ApiException {
        User u = user(p);
        int n = 0;
        for (String id : p.getOrDefault("ids", "").split(",")) {
            Map<String, Object> r = u.records.get(id.trim());
            if (r != null && Boolean.TRUE.equals(r.get("saved"))) { u.records.remove(id.trim()); n++; }
        }
        if (n == 0) throw new WalkServer.ApiException(0, "记录不存在");
        return Map.of("deleted", n);
    }

    private Object userInfo(Map<String, String> p) {
        State st = server.state;
        List<Map<String, Object>> recent = saved(user(p));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", parseInt(st.ensureUid(), 0));
        m.put("user_name", st.nickname.isEmpty() ? "用户" + st.ensureUid() : st.nickname);
        m.put("user_pic", st.avatar);
        m.put("bind_wx", st.wxBound);
        m.put("zx_url", server.baseUrl() + "/page/zhuxiao");
        m.put("sao_miao_ji_lu", recent.subList(0, Math.min(4, recent.size())));
        m.put("list_two", List.of(
            Map.of("type", 1, "title", "设置", "url", ""),
            Map.of("type", 2, "title", "用户协议", "url", server.baseUrl() + "/page/agreement"),
            Map.of("type", 2, "title", "隐私政策", "url", server.baseUrl() + "/page/privacy"),
            Map.of("type", 3, "title", "关于我们", "url", "")));
        return m;
    }

    static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return def;
        }
    }
}
