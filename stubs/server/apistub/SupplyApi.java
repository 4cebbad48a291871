package apistub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the app's server (API stand-in, test code): tsmanage/goodssource/* — the open loads,
 * their cities and filters, and taking a load (robOrder), which makes a waybill.
 */
final class SupplyApi {
    private SupplyApi() {
    }

    static void register(ApiServer s, AreaData d) {
        AreasApi.on(s, d, "tsmanage/goodssource/get", SupplyApi::list);
        AreasApi.on(s, d, "tsmanage/goodssource/getGSDetails", SupplyApi::detail);
        AreasApi.on(s, d, "tsmanage/goodssource/getgssloadandunload", SupplyApi::cities);
        AreasApi.on(s, d, "tsmanage/goodssource/getGssScreen", (dd, r) -> dd.filters);
        AreasApi.on(s, d, "tsmanage/goodssource/robOrderBefor", SupplyApi::before);
        AreasApi.on(s, d, "tsmanage/goodssource/robOrder", SupplyApi::rob);
    }

    /** Open loads, filtered by loading/unloading city ids, the filter groups or one shipper, sorted, paged. */
    private static Object list(AreaData d, Req r) {
        List<String> load = ids(r.form("loadPlace")), unload = ids(r.form("unloadPlace"));
        Map<String, List<String>> screens = new TreeMap<>();
        String searchType = r.form("searchType");
        if (searchType != null) {
            for (String group : searchType.split("#")) {
                int colon = group.indexOf(':');
                if (colon > 0) {
                    screens.put(group.substring(0, colon), ids(group.substring(colon + 1)));
                }
            }
        }
        String shipper = r.form("goodserId");
        double[] fix = AreaData.lngLat(r.form("localItude"));
        List<AreaData.Goods> found = new ArrayList<>();
        for (AreaData.Goods g : d.goods) {
            if (!d.open(g)
                    || !load.isEmpty() && !load.contains(String.valueOf(g.loadCityId))
                    || !unload.isEmpty() && !unload.contains(String.valueOf(g.unloadCityId))
                    || shipper != null && !shipper.trim().equals(String.valueOf(g.shipperId))) {
                continue;
            }
            boolean match = true;
            for (Map.Entry<String, List<String>> e : screens.entrySet()) {
                List<String> want = e.getValue();
                Integer has = g.screens == null ? null : g.screens.get(e.getKey());
                if (!want.isEmpty() && !want.contains("0") && (has == null || !want.contains(String.valueOf(has)))) {
                    match = false;
                }
            }
            if (match) {
                found.add(g);
            }
        }
        Comparator<AreaData.Goods> newest = Comparator.comparingLong(g -> -g.published);
        String sort = r.form("pickDistance");
        if ("1".equals(sort) && fix != null) {
            found.sort(Comparator.comparingDouble(g -> AreaData.km(fix[1], fix[0], g.loadLat, g.loadLng)));
        } else if ("2".equals(sort)) {
            found.sort(Comparator.comparingLong(g -> g.pick));
        } else if ("4".equals(sort)) {
            found.sort(Comparator.comparingLong(g -> g.longterm == 1 ? Long.MAX_VALUE : g.deadline));
        } else {
            found.sort(newest);
        }
        List<Object> rows = new ArrayList<>();
        for (AreaData.Goods g : AreaData.page(found, r)) {
            Map<String, Object> m = AreaData.obj("goodsSourceId", g.goodsSourceId);
            d.route(m, g);
            d.local(m, g, r.form("localItude"));
            m.put("contactName", g.contactName);
            m.put("sendContactPhone", g.sendContactPhone);
            m.put("longterm", g.longterm);
            m.put("remainTime", d.remain(g));
            rows.add(m);
        }
        return AreaData.obj("list", rows);
    }

    private static Object detail(AreaData d, Req r) throws ApiError {
        r.user();
        AreaData.Goods g = d.goods(r.need("id"));
        if (g == null || !d.open(g)) {
            throw new ApiError("货源不存在或已失效");
        }
        Map<String, Object> m = AreaData.obj("goodsSourceId", g.goodsSourceId);
        d.route(m, g);
        d.places(m, g);
        d.local(m, g, r.form("localItude"));
        m.put("remainTime", d.remain(g));
        return m;
    }

    /** The city nearest the sent fix, and the loading and unloading cities of the open loads. */
    private static Object cities(AreaData d, Req r) {
        double[] fix = AreaData.lngLat(r.form("localItude"));
        AreaData.City here = d.cities.isEmpty() ? new AreaData.City() : d.cities.get(0);
        if (fix != null) {
            for (AreaData.City c : d.cities) {
                if (AreaData.km(fix[1], fix[0], c.lat, c.lng) < AreaData.km(fix[1], fix[0], here.lat, here.lng)) {
                    here = c;
                }
            }
        }
        Map<Integer, Object> load = new TreeMap<>(), unload = new TreeMap<>();
        for (AreaData.Goods g : d.goods) {
            if (d.open(g)) {
                load.put(g.loadCityId, place(d.city(g.loadCityId)));
                unload.put(g.unloadCityId, place(d.city(g.unloadCityId)));
            }
        }
        return AreaData.obj("city", place(here), "loadPlaces", new ArrayList<>(load.values()),
                "unloadPlaces", new ArrayList<>(unload.values()));
    }

    /** 0 go on, 1 no bank card bound, 2 the driver is bound to none of the account's trucks. */
    private static Object before(AreaData d, Req r) throws ApiError {
        Account a = r.user();
        AreaData.Driver driver = d.driver(r.formInt("driverId", 0));
        int result = 0;
        if (d.cards(a).isEmpty()) {
            result = 1;
        } else if (driver == null || !driver.owners.contains(a.id) || d.truckOfDriver(driver.id) == null
                || !d.truckOfDriver(driver.id).owners.contains(a.id)) {
            result = 2;
        }
        return AreaData.obj("result", result);
    }

    /** Takes the load for the truck and its main driver: a waybill awaiting departure (state 3). */
    private static Object rob(AreaData d, Req r) throws ApiError {
        Account a = r.user();
        if (a.cyrVerify != 1) {
            throw new ApiError("请先完成实名认证");
        }
        if (d.cards(a).isEmpty()) {
            throw new ApiError("请先绑定银行卡");
        }
        AreaData.Goods g = d.goods(r.need("gsId"));
        if (g == null || !d.open(g)) {
            throw new ApiError("该货源已被抢或已失效");
        }
        AreaData.Truck t = d.myTruck(a, r.need("truckId"));
        AreaData.Driver driver = d.myDriver(a, r.need("driverId"));
        if (t.verify != 1) {
            throw new ApiError("该车辆未通过认证");
        }
        if (t.mainDriverId != driver.id) {
            throw new ApiError("该司机未绑定此车辆");
        }
        if (driver.verify != 1) {
            throw new ApiError("该司机未通过认证");
        }
        if (d.activeWaybill(t, driver) != null) {
            throw new ApiError("该车辆正在执行任务");
        }
        AreaData.Waybill w = new AreaData.Waybill();
        w.created = d.now();
        w.waybillId = "YD" + new SimpleDateFormat("yyMMdd", Locale.ROOT).format(new Date(w.created))
                + String.format(Locale.ROOT, "%05d", d.newId());
        w.ownerId = a.id;
        w.goodsSourceId = g.goodsSourceId;
        w.truckId = t.id;
        w.driverId = driver.id;
        w.state = 3;
        d.waybills.add(w);
        g.takenBy = w.waybillId;
        d.record(w, "已接单", w.created, a);
        return AreaData.obj("waybillId", w.waybillId);
    }

    private static Object place(AreaData.City c) {
        return AreaData.obj("id", c.id, "place", c.place);
    }

    private static List<String> ids(String s) {
        List<String> l = new ArrayList<>();
        if (s != null) {
            for (String id : Arrays.asList(s.split(","))) {
                if (!id.trim().isEmpty()) {
                    l.add(id.trim());
                }
            }
        }
        return l;
    }
}
