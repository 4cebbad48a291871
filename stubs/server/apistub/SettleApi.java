package apistub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server (API stand-in, test code): tsmanage/waybillsettle/* (the settlement
 * of arrived waybills: 1 settling, 2 awaiting payment, 3 settled, 4 evaluated) and system/complaint/*.
 */
final class SettleApi {
    private static final String[] COMPLAINT_STATE = {"处理中", "已处理", "已撤销"};

    private SettleApi() {
    }

    static void register(ApiServer s, AreaData d) {
        AreasApi.on(s, d, "tsmanage/waybillsettle/get", SettleApi::list);
        AreasApi.on(s, d, "tsmanage/waybillsettle/getbyid", (dd, r) ->
                WaybillApi.detail(dd, dd.settled(r.user(), r.need("waybillId")), r.form("localItude")));
        AreasApi.on(s, d, "tsmanage/waybillsettle/getComplaintDateById", (dd, r) ->
                row(dd, dd.settled(r.user(), r.need("waybillId"))));
        AreasApi.on(s, d, "tsmanage/waybillsettle/getEvaluatedById", SettleApi::evaluated);
        AreasApi.on(s, d, "tsmanage/waybillsettle/evaluate", SettleApi::evaluate);
        AreasApi.on(s, d, "system/complaint/add", SettleApi::complain);
        AreasApi.on(s, d, "system/complaint/getAll", SettleApi::complaints);
        AreasApi.on(s, d, "system/complaint/getById", (dd, r) -> complaint(dd, mine(dd, r), true));
        AreasApi.on(s, d, "system/complaint/cancel", SettleApi::cancel);
        AreasApi.on(s, d, "system/complaint/delete", SettleApi::delete);
    }

    /** state 1-4 by settlement state; 5 = settled and not yet evaluated; 6 = not yet complained about. */
    private static Object list(AreaData d, Req r) throws ApiError {
        Account a = r.user();
        int state = AreaData.toInt(r.need("state"));
        List<AreaData.Waybill> found = new ArrayList<>();
        for (AreaData.Waybill w : d.waybills) {
            if (!w.deleted && w.ownerId == a.id && w.settle > 0
                    && (state == w.settle || state == 5 && w.settle == 3 || state == 6 && w.sjComplainted == 0)) {
                found.add(w);
            }
        }
        found.sort(Comparator.comparingLong(w -> -w.arrived));
        List<Object> rows = new ArrayList<>();
        for (AreaData.Waybill w : AreaData.page(found, r)) {
            rows.add(row(d, w));
        }
        return AreaData.obj("list", rows);
    }

    private static Map<String, Object> row(AreaData d, AreaData.Waybill w) {
        Map<String, Object> m = AreaData.obj("waybillId", w.waybillId);
        d.route(m, d.goodsOf(w));
        m.put("verify", new int[]{0, 1, 3, 6, 6}[w.settle]);
        m.put("sjEvaluated", w.settle == 4 ? 1 : 0);
        m.put("sjComplainted", w.sjComplainted);
        m.put("star", w.star);
        m.put("content", w.content);
        return m;
    }

    /** The evaluation of the waybill; before one exists, only the route (star 0). */
    private static Object evaluated(AreaData d, Req r) throws ApiError {
        Account a = r.user();
        AreaData.Waybill w = d.settled(a, r.need("waybillId"));
        AreaData.Goods g = d.goodsOf(w);
        Map<String, Object> m = AreaData.obj("waybillId", w.waybillId, "userId", a.id);
        d.route(m, g);
        m.put("otherMess", g.goods + " " + g.planLoad + "  运费" + AreaData.money(d.totalFreight(w)) + "元");
        if (w.settle == 4) {
            m.put("headUrl", a.headurl);
            m.put("name", a.name);
            m.put("star", w.star);
            m.put("content", w.content);
            m.put("evaluatePic", w.evaluatePic);
            m.put("evaluateTime", AreaData.time(w.evaluated));
        }
        return m;
    }

    /** Stars 1-5, text (needed below 3 stars) and up to 3 pictures (parts "files"); settled → evaluated. */
    private static Object evaluate(AreaData d, Req r) throws ApiError {
        AreaData.Waybill w = d.settled(r.user(), r.need("waybillId"));
        if (w.settle == 4) {
            throw new ApiError("该运单已评价");
        }
        if (w.settle != 3) {
            throw new ApiError("运单结清后才能评价");
        }
        int star = r.formInt("star", 0);
        if (star < 1 || star > 5) {
            throw new ApiError("请选择评分");
        }
        String content = r.form("content") == null ? "" : r.form("content").trim();
        if (star < 3 && content.isEmpty()) {
            throw new ApiError("差评时,需要输入评价内容");
        }
        w.star = star;
        w.content = content;
        w.evaluatePic = d.saveAll(r, w.waybillId + "_evaluate");
        w.evaluated = d.now();
        w.settle = 4;
        return AreaData.obj();
    }

    /** A complaint about a waybill in settlement, against the shipper (0) or the platform (1). */
    private static Object complain(AreaData d, Req r) throws ApiError {
        Account a = r.user();
        AreaData.Waybill w = d.settled(a, r.need("waybillId"));
        if (w.sjComplainted != 0) {
            throw new ApiError("该运单已投诉");
        }
        AreaData.Complaint c = new AreaData.Complaint();
        c.id = d.newId();
        c.ownerId = a.id;
        c.waybillId = w.waybillId;
        c.cpobject = "1".equals(r.form("cpobject")) ? 1 : 0;
        c.content = r.need("content");
        c.proof = d.saveAll(r, "complaint" + c.id + "_");
        c.created = d.now();
        d.complaints.add(c);
        w.sjComplainted = 1;
        return AreaData.obj();
    }

    private static Object complaints(AreaData d, Req r) throws ApiError {
        Account a = r.user();
        List<AreaData.Complaint> found = new ArrayList<>();
        for (AreaData.Complaint c : d.complaints) {
            if (c.ownerId == a.id) {
                found.add(c);
            }
        }
        found.sort(Comparator.comparingLong(c -> -c.created));
        List<Object> rows = new ArrayList<>();
        for (AreaData.Complaint c : AreaData.page(found, r)) {
            rows.add(complaint(d, c, false));
        }
        return AreaData.obj("list", rows);
    }

    private static Map<String, Object> complaint(AreaData d, AreaData.Complaint c, boolean detail) {
        AreaData.Waybill w = null;
        for (AreaData.Waybill x : d.waybills) {
            if (x.waybillId.equals(c.waybillId)) {
                w = x;
            }
        }
        Map<String, Object> m = AreaData.obj("id", c.id, "waybillId", c.waybillId);
        if (w != null) {
            d.route(m, d.goodsOf(w));
        }
        m.put("cpobjectStr", c.cpobject == 1 ? "平台" : "货主");
        m.put("createTime", AreaData.time(c.created));
        m.put("state", c.state);
        m.put("stateStr", COMPLAINT_STATE[c.state]);
        if (detail) {
            m.put("content", c.content);
            m.put("proof", c.proof == null ? "" : c.proof);
            m.put("feedback", c.feedback);
        }
        return m;
    }

    private static AreaData.Complaint mine(AreaData d, Req r) throws ApiError {
        Account a = r.user();
        AreaData.Complaint c = d.complaintById(AreaData.toInt(r.need("id")));
        if (c == null || c.ownerId != a.id) {
            throw new ApiError("投诉不存在");
        }
        return c;
    }

    /** Withdraws a complaint still in progress; the waybill can be complained about again. */
    private static Object cancel(AreaData d, Req r) throws ApiError {
        AreaData.Complaint c = mine(d, r);
        if (c.state != 0) {
            throw new ApiError("该投诉已处理，不能撤销");
        }
        c.state = 2;
        for (AreaData.Waybill w : d.waybills) {
            if (w.waybillId.equals(c.waybillId)) {
                w.sjComplainted = 0;
            }
        }
        return AreaData.obj();
    }

    private static Object delete(AreaData d, Req r) throws ApiError {
        AreaData.Complaint c = mine(d, r);
        if (c.state == 0) {
            throw new ApiError("处理中的投诉请先撤销");
        }
        d.complaints.remove(c);
        return AreaData.obj();
    }
}
