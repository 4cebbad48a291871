package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server (API stand-in, test code): messages, legal texts and notices,
 * feedback, customer service and QR codes (other/getCodeValue).
 */
final class PlatformApi {
    /** QR contents this platform prints: a goods source and a shipper's list of goods sources. */
    private static final String LOAD = "load:";
    private static final String SHIPPER = "shipper:";

    private PlatformApi() {
    }

    static void register(final ApiServer s) {
        s.on("system/mess/getUnreadCount", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("unread", unread(req.store(), req.user()));
            return o;
        });
        s.on("system/mess/getAll", req -> {
            Account a = req.user();
            int page = Math.max(1, req.formInt("pageNum", 1));
            int size = Math.max(1, req.formInt("pageSize", 20));
            List<Store.Message> mine = inbox(req.store(), a);
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < mine.size() && i < page * size; i++) {
                Store.Message m = mine.get(i);
                JsonObject o = new JsonObject();
                o.addProperty("id", m.id);
                o.addProperty("title", m.title);
                o.addProperty("summary", m.summary);
                o.addProperty("createTime", m.createTime);
                o.addProperty("readed", m.readed);
                o.addProperty("typeIcon", req.store().url(m.typeIcon));
                list.add(o);
            }
            JsonObject allMess = new JsonObject();
            allMess.addProperty("pageNum", page);
            allMess.addProperty("pageSize", size);
            allMess.addProperty("total", mine.size());
            allMess.add("list", list);
            JsonObject o = new JsonObject();
            o.addProperty("unread", unread(req.store(), a));
            o.add("allMess", allMess);
            return o;
        });
        s.on("system/mess/allRead", req -> {
            for (Store.Message m : inbox(req.store(), req.user())) {
                m.readed = 1;
            }
            return new JsonObject();
        });
        s.on("system/mess/getMessDetail", req -> {
            Account a = req.user();
            String id = req.need("id");
            for (Store.Message m : inbox(req.store(), a)) {
                if (String.valueOf(m.id).equals(id)) {
                    m.readed = 1;
                    JsonObject o = new JsonObject();
                    o.addProperty("id", m.id);
                    o.addProperty("title", m.title);
                    o.addProperty("createTime", m.createTime);
                    o.addProperty("content", m.content);
                    return o;
                }
            }
            throw new ApiError("消息不存在");
        });

        s.on("system/lawandnotice/getLawOrNotice", req -> {
            req.user();
            String type = req.need("type");
            JsonArray list = new JsonArray();
            JsonArray all = req.store().seed.has("lawAndNotice")
                    ? req.store().seed.getAsJsonArray("lawAndNotice") : new JsonArray();
            for (JsonElement e : all) {
                JsonObject doc = e.getAsJsonObject();
                if (type.equals(doc.get("type").getAsString())) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", doc.get("id").getAsInt());
                    o.addProperty("title", doc.get("title").getAsString());
                    o.addProperty("documentUrl", req.store().url(doc.get("documentUrl").getAsString()));
                    list.add(o);
                }
            }
            return list;
        });

        s.on("system/feedback/add", req -> {
            Store st = req.store();
            Account a = req.user();
            Store.Feedback f = new Store.Feedback();
            f.id = st.nextId();
            f.userId = a.id;
            f.content = req.need("content");
            f.phone = req.form("phone");
            for (byte[] b : req.files().values()) {
                f.files.add(st.saveFile("feedback" + f.id + ".jpg", b));
            }
            f.createTime = Store.now();
            st.feedbacks.add(f);
            return new JsonObject();
        });

        s.on("system/cusservice/get", req -> AccountApi.resolved(req.store(), "customerService"));

        s.on("other/getCodeValue", req -> {
            String content = req.need("content");
            JsonObject o = new JsonObject();
            if (content.startsWith(LOAD)) {
                String id = content.substring(LOAD.length());
                o.addProperty("type", goodsSourceExists(s, req, id) ? 1 : 3);
                o.addProperty("content", id);
            } else if (content.startsWith(SHIPPER)) {
                String id = content.substring(SHIPPER.length());
                o.addProperty("type", shipperExists(req.store(), id) ? 2 : 3);
                o.addProperty("content", id);
            } else {
                o.addProperty("type", 4);
                o.addProperty("content", content);
            }
            return o;
        });
    }

    /** The account's messages, newest first. */
    private static List<Store.Message> inbox(Store st, Account a) {
        List<Store.Message> mine = new ArrayList<>();
        for (Store.Message m : st.messages) {
            if (m.userId == a.id) {
                mine.add(m);
            }
        }
        mine.sort((x, y) -> {
            int c = String.valueOf(y.createTime).compareTo(String.valueOf(x.createTime));
            return c != 0 ? c : Integer.compare(y.id, x.id);
        });
        return mine;
    }

    private static int unread(Store st, Account a) {
        int n = 0;
        for (Store.Message m : inbox(st, a)) {
            if (m.readed == 0) {
                n++;
            }
        }
        return n;
    }

    /** Asks the goods-source detail endpoint (server-areas) whether the id names an open goods source. */
    private static boolean goodsSourceExists(ApiServer s, Req req, String id) {
        Map<String, String> form = new HashMap<>();
        form.put("id", id);
        form.put("localItude", "");
        try {
            return s.call("tsmanage/goodssource/getGSDetails",
                    new Req(req.store(), form, new HashMap<>(), req.authorization())) != null;
        } catch (ApiError e) {
            return false;
        }
    }

    /** A shipper exists when the seed's shippers (server-areas' seed-areas.json) have the id. */
    private static boolean shipperExists(Store st, String id) {
        JsonArray all = st.seed.has("shippers") ? st.seed.getAsJsonArray("shippers") : new JsonArray();
        for (JsonElement e : all) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return true;
            }
        }
        return false;
    }
}
