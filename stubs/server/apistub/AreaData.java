package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's server (API stand-in, test code): the state of the loads, waybills,
 * settlement, complaints, wallet, trucks and drivers areas, read from seed-areas.json (times in the
 * seed are hours or days before or after the server's start), and the helpers their endpoints share.
 */
final class AreaData {
    static final long HOUR = 3600_000L, DAY = 24 * HOUR;

    static final class City { int id; String place; String province; double lng, lat; }

    static final class Shipper { int id; String name; String phone; }

    static final class Option { int id; String factor; int load; }

    static final class Screen { int id; String factor; }

    static final class Filter { int type; String name; int selectType; List<Screen> screens; }

    static final class Bank { String prefix, bank, bankSub, logo, logoBack; }

    /** A goods source (load) posted by a shipper; takenBy is the waybill that took it. */
    static final class Goods {
        String goodsSourceId; int shipperId;
        int loadCityId; String loadArea, loadPlaceDetail, loadPlaceCode; double loadLng, loadLat;
        int unloadCityId; String unloadArea, unloadPlaceDetail, unloadPlaceCode; double unloadLng, unloadLat;
        String contactName, sendContactPhone, receiveContactName, receiveContactPhone;
        String goods, planLoad, freight, freightType, newUnit, truck, soundLosston;
        double pickInHours, arriveInHours, publishedHoursAgo, deadlineInHours; int longterm;
        Map<String, Integer> screens;
        String takenBy;
        transient long pick, arrive, published, deadline;
        transient String contractUrl;
    }

    static final class Truck {
        int id; List<Integer> owners; int plateType; String plateNumber, truckType, truckLength;
        int approvedWeight; String idTrvalFront, idTrvalBack, idrtFront, idrtBack, yearInspect;
        int verify; String failReason; double createdDaysAgo; int mainDriverId;
        transient long created;
    }

    static final class Driver {
        int id; List<Integer> owners; String name, phone, gender, headurl, idcard;
        String idcardFront, idcardBack, iddriveFront, iddriveBack, qualificateFront, qualificateBack;
        int verify; String failReason; double createdDaysAgo;
        transient long created;
    }

    static final class Record { String state, first, second, third, operator; long time; }

    /** settle: 0 not in settlement, 1 settling, 2 awaiting payment, 3 settled, 4 evaluated. */
    static final class Waybill {
        String waybillId; int ownerId; String goodsSourceId; int truckId, driverId, state;
        double createdDaysAgo, sentDaysAgo, arrivedDaysAgo, settledDaysAgo, endedDaysAgo, evaluatedDaysAgo;
        String actualSend, sendProof, actualReceive, receiveProof, unloadPic;
        int settle; int star; String content, evaluatePic; int sjComplainted; int withdrawalId;
        transient long created, sent, arrived, settled, ended, evaluated;
        transient boolean deleted;
        transient Boolean sdkStart, sdkEnd;
        transient List<Record> records = new ArrayList<>();
    }

    /** state: 0 in progress, 1 handled (feedback), 2 withdrawn by the user. */
    static final class Complaint {
        int id, ownerId; String waybillId; int cpobject; String content, proof, feedback; int state;
        double createdDaysAgo;
        transient long created;
    }

    /** name and idCard default to the holder account's. */
    static final class BankCard { int id, ownerId; String bankCardNum, name, idCard, phone; }

    /** state: 0 in progress, 1 succeeded, 2 failed. */
    static final class Withdrawal {
        int id, ownerId; double amount; String waybillIds, bankCardNum; int state; double daysAgo;
        transient long time;
    }

    final ApiServer server;
    final Store store;
    long t0;
    List<City> cities; List<Shipper> shippers; List<Filter> filters; List<Option> truckLengths, truckTypes;
    List<Bank> banks; List<Goods> goods; List<Truck> trucks; List<Driver> drivers; List<Waybill> waybills;
    List<Complaint> complaints; List<BankCard> cards; List<Withdrawal> withdrawals;
    private boolean loaded;

    AreaData(ApiServer server) {
        this.server = server;
        this.store = server.store;
    }

    /** Reads the seed once (the Store has it by the first request). */
    void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        t0 = System.currentTimeMillis();
        cities = list("cities", new TypeToken<List<City>>() { }.getType());
        shippers = list("shippers", new TypeToken<List<Shipper>>() { }.getType());
        filters = list("filters", new TypeToken<List<Filter>>() { }.getType());
        truckLengths = list("truckLengths", new TypeToken<List<Option>>() { }.getType());
        truckTypes = list("truckTypes", new TypeToken<List<Option>>() { }.getType());
        banks = list("banks", new TypeToken<List<Bank>>() { }.getType());
        goods = list("goodsSources", new TypeToken<List<Goods>>() { }.getType());
        trucks = list("trucks", new TypeToken<List<Truck>>() { }.getType());
        drivers = list("drivers", new TypeToken<List<Driver>>() { }.getType());
        waybills = list("waybills", new TypeToken<List<Waybill>>() { }.getType());
        complaints = list("complaints", new TypeToken<List<Complaint>>() { }.getType());
        cards = list("bankCards", new TypeToken<List<BankCard>>() { }.getType());
        withdrawals = list("withdrawals", new TypeToken<List<Withdrawal>>() { }.getType());
        for (Bank b : banks) {
            b.logo = store.url(b.logo);
            b.logoBack = store.url(b.logoBack);
        }
        for (Goods g : goods) {
            g.pick = at(g.pickInHours * HOUR);
            g.arrive = at(g.arriveInHours * HOUR);
            g.published = at(-g.publishedHoursAgo * HOUR);
            g.deadline = at(g.deadlineInHours * HOUR);
        }
        for (Truck t : trucks) {
            t.created = at(-t.createdDaysAgo * DAY);
            t.idTrvalFront = store.url(t.idTrvalFront);
            t.idTrvalBack = store.url(t.idTrvalBack);
            t.idrtFront = store.url(t.idrtFront);
            t.idrtBack = store.url(t.idrtBack);
            t.yearInspect = store.url(t.yearInspect);
        }
        for (Driver d : drivers) {
            d.created = at(-d.createdDaysAgo * DAY);
            d.idcardFront = store.url(d.idcardFront);
            d.idcardBack = store.url(d.idcardBack);
            d.iddriveFront = store.url(d.iddriveFront);
            d.iddriveBack = store.url(d.iddriveBack);
            d.qualificateFront = store.url(d.qualificateFront);
            d.qualificateBack = store.url(d.qualificateBack);
        }
        for (Complaint c : complaints) {
            c.created = at(-c.createdDaysAgo * DAY);
            String[] urls = c.proof == null || c.proof.isEmpty() ? new String[0] : c.proof.split(",");
            for (int i = 0; i < urls.length; i++) {
                urls[i] = store.url(urls[i]);
            }
            c.proof = String.join(",", urls);
        }
        for (Withdrawal w : withdrawals) {
            w.time = at(-w.daysAgo * DAY);
        }
        for (BankCard c : cards) {
            Account holder = store.accounts.get(c.ownerId);
            if (holder != null && c.name == null) {
                c.name = holder.name;
                c.idCard = holder.idCard;
            }
        }
        for (Waybill w : waybills) {
            w.records = new ArrayList<>();
            w.created = at(-w.createdDaysAgo * DAY);
            w.sent = at(-w.sentDaysAgo * DAY);
            w.arrived = at(-w.arrivedDaysAgo * DAY);
            w.settled = at(-w.settledDaysAgo * DAY);
            w.ended = at(-w.endedDaysAgo * DAY);
            w.evaluated = at(-w.evaluatedDaysAgo * DAY);
            w.sendProof = store.url(w.sendProof);
            w.receiveProof = store.url(w.receiveProof);
            w.unloadPic = store.url(w.unloadPic);
            if (w.evaluatePic != null) {
                List<String> urls = new ArrayList<>();
                for (String u : w.evaluatePic.split(",")) {
                    urls.add(store.url(u));
                }
                w.evaluatePic = String.join(",", urls);
            }
            // The seeded history, as the endpoints would have recorded it.
            Account a = store.accounts.get(w.ownerId);
            record(w, "已接单", w.created, a);
            if (w.state >= 4 && w.state <= 6) {
                record(w, "已发车", w.sent, a);
            }
            if (w.state == 5 || w.state == 6) {
                record(w, "已到达", w.arrived, a);
            }
            if (w.state == 6) {
                Record r = record(w, "已完成", w.ended, null);
                r.operator = shipperOf(w).name;
            }
            if (w.state == 7) {
                record(w, "已取消", w.ended, a);
            }
        }
        for (Goods g : goods) {
            g.contractUrl = contract(g);
        }
    }

    private <T> List<T> list(String key, Type type) {
        JsonElement e = store.seed.get(key);
        List<T> l = e == null ? null : new Gson().fromJson(e, type);
        return l == null ? new ArrayList<>() : l;
    }

    long at(double offset) {
        return t0 + (long) offset;
    }

    long now() {
        return System.currentTimeMillis();
    }

    // ---- lookups

    City city(int id) {
        for (City c : cities) {
            if (c.id == id) {
                return c;
            }
        }
        return new City();
    }

    Shipper shipper(int id) {
        for (Shipper s : shippers) {
            if (s.id == id) {
                return s;
            }
        }
        return new Shipper();
    }

    Goods goods(String id) {
        for (Goods g : goods) {
            if (g.goodsSourceId.equals(id)) {
                return g;
            }
        }
        return null;
    }

    boolean open(Goods g) {
        return g.takenBy == null && (g.longterm == 1 || g.deadline > now());
    }

    Goods goodsOf(Waybill w) {
        return goods(w.goodsSourceId);
    }

    Shipper shipperOf(Waybill w) {
        return shipper(goodsOf(w).shipperId);
    }

    Truck truck(int id) {
        for (Truck t : trucks) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    Truck myTruck(Account a, String id) throws ApiError {
        Truck t = truck(toInt(id));
        if (t == null || !t.owners.contains(a.id)) {
            throw new ApiError("车辆不存在");
        }
        return t;
    }

    Driver driver(int id) {
        for (Driver d : drivers) {
            if (d.id == id) {
                return d;
            }
        }
        return null;
    }

    Driver myDriver(Account a, String id) throws ApiError {
        Driver d = driver(toInt(id));
        if (d == null || !d.owners.contains(a.id)) {
            throw new ApiError("司机不存在");
        }
        return d;
    }

    /** The truck whose main driver this is, or null. */
    Truck truckOfDriver(int driverId) {
        for (Truck t : trucks) {
            if (t.mainDriverId == driverId) {
                return t;
            }
        }
        return null;
    }

    /** A truck is busy while a waybill of it waits for departure or is on the road. */
    Waybill activeWaybill(Truck t, Driver d) {
        for (Waybill w : waybills) {
            if ((w.state == 3 || w.state == 4) && (t != null && w.truckId == t.id || d != null && w.driverId == d.id)) {
                return w;
            }
        }
        return null;
    }

    Waybill waybill(Account a, String id) throws ApiError {
        for (Waybill w : waybills) {
            if (!w.deleted && w.ownerId == a.id && w.waybillId.equals(id)) {
                return w;
            }
        }
        throw new ApiError("运单不存在");
    }

    Waybill settled(Account a, String id) throws ApiError {
        Waybill w = waybill(a, id);
        if (w.settle == 0) {
            throw new ApiError("该运单尚未进入结算");
        }
        return w;
    }

    Bank bank(String cardNum) {
        for (Bank b : banks) {
            if (cardNum != null && cardNum.startsWith(b.prefix)) {
                return b;
            }
        }
        return null;
    }

    List<BankCard> cards(Account a) {
        List<BankCard> l = new ArrayList<>();
        for (BankCard c : cards) {
            if (c.ownerId == a.id) {
                l.add(c);
            }
        }
        return l;
    }

    /** A new id from the Store's counter that none of these lists uses yet. */
    int newId() {
        while (true) {
            int id = store.nextId();
            if (truck(id) == null && driver(id) == null && complaintById(id) == null && cardById(id) == null
                    && withdrawalById(id) == null) {
                return id;
            }
        }
    }

    Complaint complaintById(int id) {
        for (Complaint c : complaints) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    BankCard cardById(int id) {
        for (BankCard c : cards) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    Withdrawal withdrawalById(int id) {
        for (Withdrawal w : withdrawals) {
            if (w.id == id) {
                return w;
            }
        }
        return null;
    }

    // ---- history and money

    Record record(Waybill w, String state, long time, Account by) {
        Record r = new Record();
        r.state = state;
        r.time = time;
        r.operator = by == null ? "" : by.name != null ? by.name : by.phone;
        Truck t = truck(w.truckId);
        Driver d = driver(w.driverId);
        r.first = "车辆：" + (t == null ? "" : t.plateNumber);
        r.second = "司机：" + (d == null ? "" : d.name + " " + d.phone);
        if (state.equals("已发车")) {
            r.third = "实发重量：" + w.actualSend + goodsOf(w).newUnit;
        } else if (state.equals("已到达")) {
            r.third = "实收重量：" + w.actualReceive + goodsOf(w).newUnit;
        } else {
            r.third = "货物：" + goodsOf(w).goods + " " + goodsOf(w).planLoad;
        }
        w.records.add(r);
        return r;
    }

    /** Freight of a waybill: per truck, or the price times the weight received. */
    double totalFreight(Waybill w) {
        Goods g = goodsOf(w);
        double price = toDouble(g.freight);
        if ("元/车".equals(g.freightType)) {
            return price;
        }
        return w.actualReceive == null ? 0 : cents(price * toDouble(w.actualReceive));
    }

    static boolean isSettled(Waybill w) {
        return !w.deleted && (w.settle == 3 || w.settle == 4);
    }

    double income(int ownerId) {
        double sum = 0;
        for (Waybill w : waybills) {
            if (w.ownerId == ownerId && isSettled(w)) {
                sum += totalFreight(w);
            }
        }
        return sum;
    }

    double withdrawn(int ownerId, int state) {
        double sum = 0;
        for (Withdrawal w : withdrawals) {
            if (w.ownerId == ownerId && w.state == state) {
                sum += w.amount;
            }
        }
        return sum;
    }

    /** Income of settled waybills minus the withdrawals that did not fail. */
    double balance(int ownerId) {
        return cents(income(ownerId) - withdrawn(ownerId, 0) - withdrawn(ownerId, 1));
    }

    // ---- the answers' shapes (field names = the app's bean getters)

    /** The route of a load as the list rows show it. */
    void route(Map<String, Object> m, Goods g) {
        City lc = city(g.loadCityId), uc = city(g.unloadCityId);
        double km = km(g.loadLat, g.loadLng, g.unloadLat, g.unloadLng);
        m.put("loadCity", lc.place);
        m.put("loadArea", g.loadArea);
        m.put("unloadCity", uc.place);
        m.put("unloadArea", g.unloadArea);
        m.put("distanceStr", kmStr(km));
        m.put("distance", (int) Math.round(km));
        m.put("durationStr", "约" + Math.max(1, Math.round(km / 60)) + "小时");
        m.put("planPickTime", time(g.pick));
        m.put("planArrivalTime", time(g.arrive));
        m.put("goods", g.goods);
        m.put("planLoad", g.planLoad);
        m.put("truck", g.truck);
        m.put("freight", g.freight);
        m.put("freightType", g.freightType);
    }

    /** Distance from the sent fix ("lng,lat") to the loading place; "" without a fix. */
    void local(Map<String, Object> m, Goods g, String localItude) {
        double[] p = lngLat(localItude);
        double km = p == null ? -1 : km(p[1], p[0], g.loadLat, g.loadLng);
        m.put("localDistance", p == null ? 0 : (int) Math.round(km));
        m.put("localDistanceStr", p == null ? "" : kmStr(km));
    }

    /** The places and contacts of a load, as the detail screens show them. */
    void places(Map<String, Object> m, Goods g) {
        City lc = city(g.loadCityId), uc = city(g.unloadCityId);
        m.put("loadPlaceDetail", (lc.place.equals(lc.province) ? "" : lc.province) + lc.place + g.loadArea + g.loadPlaceDetail);
        m.put("unloadPlaceDetail", (uc.place.equals(uc.province) ? "" : uc.province) + uc.place + g.unloadArea + g.unloadPlaceDetail);
        m.put("loadPlaceOrigins", g.loadLng + "," + g.loadLat);
        m.put("unloadPlaceDestination", g.unloadLng + "," + g.unloadLat);
        m.put("loadPlaceCode", g.loadPlaceCode);
        m.put("unloadPlaceCode", g.unloadPlaceCode);
        m.put("contactName", g.contactName);
        m.put("sendContactPhone", g.sendContactPhone);
        m.put("receiveContactName", g.receiveContactName);
        m.put("receiveContactPhone", g.receiveContactPhone);
        m.put("soundLosston", g.soundLosston);
        m.put("longterm", g.longterm);
        m.put("contractUrl", g.contractUrl);
        m.put("newUnit", g.newUnit);
    }

    /** Milliseconds left until the load's deadline. */
    long remain(Goods g) {
        return g.longterm == 1 ? 0 : Math.max(0, g.deadline - now());
    }

    /** The carriage contract of a load, served as a page. */
    private String contract(Goods g) {
        Shipper s = shipper(g.shipperId);
        String html = "<html><head><meta charset=\"utf-8\"><title>司机承运合同</title></head><body>"
                + "<h3>司机承运合同</h3><p>托运方：" + s.name + "</p><p>货源编号：" + g.goodsSourceId + "</p>"
                + "<p>货物：" + g.goods + " " + g.planLoad + "</p><p>装货地：" + city(g.loadCityId).place + g.loadArea
                + g.loadPlaceDetail + "</p><p>卸货地：" + city(g.unloadCityId).place + g.unloadArea + g.unloadPlaceDetail
                + "</p><p>运费：" + g.freight + g.freightType + "</p><p>承运方按约定时间装货、运输并交付货物，"
                + "货物损耗不超过" + (g.soundLosston == null ? "约定" : g.soundLosston) + "；运费在卸货确认、托运方结算后支付至承运方绑定的银行卡。</p>"
                + "</body></html>";
        return store.saveFile("contract_" + g.goodsSourceId + ".html", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- small helpers

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** One page of the list (pageNum from 1). */
    static <T> List<T> page(List<T> all, Req r) {
        int size = Math.max(1, r.formInt("pageSize", 20));
        int from = (Math.max(1, r.formInt("pageNum", 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    static String kmStr(double km) {
        return String.format(Locale.ROOT, "%.1f公里", km);
    }

    /** "lng,lat" → {lng, lat}; null when absent or malformed. */
    static double[] lngLat(String s) {
        if (s == null) {
            return null;
        }
        String[] p = s.split(",");
        try {
            return p.length == 2 ? new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(t));
    }

    static String seconds(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(t));
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", cents(v));
    }

    /** Rounded to the cent (and never -0). */
    static double cents(double v) {
        double r = Math.round(v * 100) / 100.0;
        return r == 0 ? 0 : r;
    }

    static int toInt(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double toDouble(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A positive number sent as text, or an error naming the field. */
    static double positive(String s, String what) throws ApiError {
        double v = toDouble(s);
        if (!(v > 0)) {
            throw new ApiError("请输入正确的" + what);
        }
        return v;
    }

    /** Bank card number check (Luhn). */
    static boolean luhn(String num) {
        int sum = 0;
        for (int i = 0; i < num.length(); i++) {
            int d = num.charAt(num.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** The first run of the pattern in one line of OCR text (spaces inside a line dropped). */
    static String find(String ocr, String regex) {
        if (ocr == null) {
            return null;
        }
        java.util.regex.Pattern p = java.util.regex.Pattern.compile(regex);
        for (String line : ocr.split("\n")) {
            java.util.regex.Matcher m = p.matcher(line.replaceAll("\\s", ""));
            if (m.find()) {
                return m.group();
            }
        }
        return null;
    }

    /** The uploaded file of the part, or null. */
    static byte[] file(Req r, String part) {
        byte[] b = r.files().get(part);
        return b == null || b.length == 0 ? null : b;
    }

    /** All parts named "files" (the Req keeps repeats as "files#2", "files#3" ...), saved; URLs joined with ",". */
    String saveAll(Req r, String prefix) {
        List<String> urls = new ArrayList<>();
        for (Map.Entry<String, byte[]> e : r.files().entrySet()) {
            if ((e.getKey().equals("files") || e.getKey().startsWith("files#")) && e.getValue().length > 0) {
                urls.add(store.saveFile(prefix + (urls.size() + 1) + ".jpg", e.getValue()));
            }
        }
        return String.join(",", urls);
    }
}
