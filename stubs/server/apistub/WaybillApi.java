package apistub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server (API stand-in, test code): tsmanage/waybill/* — the account's
 * waybills: 3 awaiting departure, 4 in transit, 5 arrived (in settlement), 6 completed, 7 cancelled;
 * every state change is recorded.
 */
final class WaybillApi {
    private WaybillApi() {
    }

    static void register(ApiServer s, AreaData d) {
        AreasApi.on(s, d, "tsmanage/waybill/get", WaybillApi::list);
        AreasApi.on(s, d, "tsmanage/waybill/getbyid", (dd, r) ->
                detail(dd, dd.waybill(r.user(), r.need("waybillId")), r.form("localItude")));
        AreasApi.on(s, d, "tsmanage/waybill/changeTruck", WaybillApi::changeTruck);
        AreasApi.on(s, d, "tsmanage/waybill/cancel", WaybillApi::cancel);
        AreasApi.on(s, d, "tsmanage/waybill/deliver", WaybillApi::deliver);
        AreasApi.on(s, d, "tsmanage/waybill/confirm", WaybillApi::confirm);
        AreasApi.on(s, d, "tsmanage/waybill/deliverSDK", (dd, r) -> {
            dd.waybill(r.user(), r.need("waybillId")).sdkStart = Boolean.valueOf(r.need("result"));
            return AreaData.obj();
        });
        AreasApi.on(s, d, "tsmanage/waybill/confirmSDK", (dd, r) -> {
            dd.waybill(r.user(), r.need("waybillId")).sdkEnd = Boolean.valueOf(r.need("result"));
            return AreaData.obj();
        });
        AreasApi.on(s, d, "tsmanage/waybill/delete", WaybillApi::delete);
        AreasApi.on(s, d, "tsmanage/waybill/getWaybillRecord", WaybillApi::records);
    }

    /** The account's waybills in the state (tab "6" also shows the arrived ones, 5), newest first, paged. */
    private static Object list(AreaData d, Req r) throws ApiError {
        Account a = r.user();
        int state = AreaData.toInt(r.need("state"));
        List<AreaData.Waybill> found = new ArrayList<>();
        for (AreaData.Waybill w : d.waybills) {
            if (!w.deleted && w.ownerId == a.id && (w.state == state || state == 6 && w.state == 5)) {
                found.add(w);
            }
        }
        found.sort(Comparator.comparingLong(w -> -w.created));
        List<Object> rows = new ArrayList<>();
        for (AreaData.Waybill w : AreaData.page(found, r)) {
            AreaData.Goods g = d.goodsOf(w);
            Map<String, Object> m = AreaData.obj("waybillId", w.waybillId, "state", w.state);
            d.route(m, g);
            d.local(m, g, r.form("localItude"));
            m.put("newUnit", g.newUnit);
            m.put("contractUrl", g.contractUrl);
            m.put("loadPlaceCode", g.loadPlaceCode);
            m.put("unloadPlaceCode", g.unloadPlaceCode);
            rows.add(m);
        }
        return AreaData.obj("list", rows);
    }

    /** A waybill as the detail screens show it (also the settlement detail). */
    static Map<String, Object> detail(AreaData d, AreaData.Waybill w, String localItude) {
        AreaData.Goods g = d.goodsOf(w);
        AreaData.Truck t = d.truck(w.truckId);
        AreaData.Driver driver = d.driver(w.driverId);
        Map<String, Object> m = AreaData.obj("waybillId", w.waybillId, "state", w.state,
                "stateCancel", w.state == 3 ? 1 : 0, "createTime", AreaData.seconds(w.created));
        d.route(m, g);
        d.places(m, g);
        d.local(m, g, localItude);
        m.put("freight", g.freight);
        m.put("carNumber", t == null ? "" : t.plateNumber);
        m.put("driverName", driver == null ? "" : driver.name);
        m.put("driverPhone", driver == null ? "" : driver.phone);
        m.put("truckAndDriver", (t == null ? "" : t.plateNumber) + "  " + (driver == null ? "" : driver.name));
        if (t != null) {
            m.put("vehicleLoad", String.valueOf(t.approvedWeight));
            m.put("vehicleLength", t.truckLength == null ? null : t.truckLength.replace("米", ""));
        }
        if (w.state >= 4 && w.state <= 6) {
            m.put("actualSend", w.actualSend);
            m.put("actualPickTime", AreaData.time(w.sent));
            m.put("sendProof", w.sendProof);
        }
        if (w.state == 5 || w.state == 6) {
            m.put("actualReceive", w.actualReceive);
            m.put("actualArrivalTime", AreaData.time(w.arrived));
            m.put("receiveProof", w.receiveProof);
            m.put("unloadPic", w.unloadPic == null ? "" : w.unloadPic);
            m.put("totalFreight", AreaData.money(d.totalFreight(w)));
        }
        String[] settleText = {"", "结算中", "待付款", "已结清", "已评价"};
        String[] stateText = {"", "", "", "待发货", "运输中", "已到达", "已完成", "已取消"};
        m.put("verify", new int[]{0, 1, 3, 6, 6}[w.settle]);
        m.put("verifyStr", w.settle > 0 ? settleText[w.settle] : stateText[w.state]);
        m.put("sjEvaluated", w.settle == 4 ? 1 : 0);
        m.put("sjComplainted", w.sjComplainted);
        return m;
    }

    /** Another of the account's trucks (with its main driver) for a waybill still awaiting departure. */
    private static Object changeTruck(AreaData d, Req r) throws ApiError {
        Account a = r.user();
        AreaData.Waybill w = d.waybill(a, r.need("waybillId"));
        if (w.state != 3) {
            throw new ApiError("运单已发车，不能更换车辆");
        }
        AreaData.Truck t = d.myTruck(a, r.need("truckId"));
        AreaData.Driver driver = d.driver(t.mainDriverId);
        if (t.verify != 1) {
            throw new ApiError("该车辆未通过认证");
        }
        if (driver == null) {
            throw new ApiError("该车辆未绑定司机");
        }
        if (driver.verify != 1) {
            throw new ApiError("该司机未通过认证");
        }
        AreaData.Waybill busy = d.activeWaybill(t, driver);
        if (busy != null && busy != w) {
            throw new ApiError("该车辆正在执行任务");
        }
        w.truckId = t.id;
        w.driverId = driver.id;
        d.record(w, "已更换车辆", d.now(), a);
        return AreaData.obj();
    }

    /** Awaiting departure → cancelled (7); the truck is free and the load open again. */
    private static Object cancel(AreaData d, Req r) throws ApiError {
        Account a = r.user();
        AreaData.Waybill w = d.waybill(a, r.need("waybillId"));
        if (w.state != 3) {
            throw new ApiError("运单已发车，不能取消");
        }
        w.state = 7;
        w.ended = d.now();
        d.goodsOf(w).takenBy = null;
        d.record(w, "已取消", w.ended, a);
        return AreaData.obj();
    }

    /** Departure: weight shipped and the shipping proof (part "file") → in transit (4). */
    private static Object deliver(AreaData d, Req r) throws ApiError {
        Account a = r.user();
        AreaData.Waybill w = d.waybill(a, r.need("waybillId"));
        if (w.state != 3) {
            throw new ApiError("运单状态已变更，请刷新");
        }
        AreaData.positive(r.form("actualSend"), "实发重量");
        byte[] proof = AreaData.file(r, "file");
        if (proof == null) {
            throw new ApiError("请上传发货凭证");
        }
        w.actualSend = r.need("actualSend");
        w.sendProof = d.store.saveFile(w.waybillId + "_send.jpg", proof);
        w.sent = d.now();
        w.state = 4;
        d.record(w, "已发车", w.sent, a);
        return AreaData.obj();
    }

    /** Arrival: weight received, the receipt (part "hfile") and an optional unloading picture
     *  ("zxfile") → arrived (5), which enters settlement (settling). */
    private static Object confirm(AreaData d, Req r) throws ApiError {
        Account a = r.user();
        AreaData.Waybill w = d.waybill(a, r.need("waybillId"));
        if (w.state != 4) {
            throw new ApiError("运单状态已变更，请刷新");
        }
        AreaData.positive(r.form("actualReceive"), "实收重量");
        byte[] receipt = AreaData.file(r, "hfile");
        if (receipt == null) {
            throw new ApiError("请上传卸货凭证");
        }
        byte[] unload = AreaData.file(r, "zxfile");
        w.actualReceive = r.need("actualReceive");
        w.receiveProof = d.store.saveFile(w.waybillId + "_receive.jpg", receipt);
        w.unloadPic = unload == null ? null : d.store.saveFile(w.waybillId + "_unload.jpg", unload);
        w.arrived = d.now();
        w.state = 5;
        w.settle = 1;
        d.record(w, "已到达", w.arrived, a);
        return AreaData.obj();
    }

    private static Object delete(AreaData d, Req r) throws ApiError {
        AreaData.Waybill w = d.waybill(r.user(), r.need("waybillId"));
        if (w.state != 7) {
            throw new ApiError("只能删除已取消的运单");
        }
        w.deleted = true;
        return AreaData.obj();
    }

    /** The waybill's state changes, newest first. */
    private static Object records(AreaData d, Req r) throws ApiError {
        AreaData.Waybill w = d.waybill(r.user(), r.need("waybillId"));
        List<AreaData.Record> sorted = new ArrayList<>(w.records);
        Collections.reverse(sorted);
        sorted.sort(Comparator.comparingLong(x -> -x.time));
        List<Object> rows = new ArrayList<>();
        for (AreaData.Record x : sorted) {
            rows.add(AreaData.obj("state", x.state, "operateTime", AreaData.seconds(x.time),
                    "contentFirst", x.first, "contentSecond", x.second, "contentThird", x.third,
                    "operator", x.operator));
        }
        return rows;
    }
}
