/*
 * Stands in for the app's server: register binds request paths on an ApiServer to handlers that
 * read the request through Req, check and change the shared Store, and either return a JsonObject
 * or throw an ApiError carrying the message the app shows. Changing the phone number takes two
 * calls in order: type 1, with the current number and its SMS code, puts the account in
 * phoneChecked, and type 2, with a new unregistered number and its code, moves the account to that
 * number and clears the mark. One-click login accepts a token only if it is "simnumber:" followed
 * by an 11-digit number starting with 1. The identity check records a Verification that passes
 * only with at least two pictures, a name and an ID number whose MOD 11-2 check digit holds, while
 * ID OCR tries the front picture first, then the rest. Logging off removes the account, its
 * messages and any pending phone check.
 */
package apistub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's server (API stand-in, test code): public data, app version, sign-in
 * (reg/*) and the account (system/account/*).
 */
final class AccountApi {
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private static final Pattern ID_NUMBER = Pattern.compile("\\d{17}[\\dXx]");
    /** The number-auth stand-in's token names the SIM's own number. */
    private static final String SIM_TOKEN = "simnumber:";

    private AccountApi() {
    }

    static void register(ApiServer s) {
        s.on("public/getPublicData", req -> resolved(req.store(), "publicData"));
        s.on("version/update/get", req -> resolved(req.store(), "version"));

        s.on("reg/sendsms", req -> sms(req.store(), phone(req)));
        s.on("reg/useSMSReg", req -> {
            String phone = phone(req);
            if (!req.store().checkSms(phone, req.need("code"))) {
                throw new ApiError("验证码错误");
            }
            return userBean(req.store(), req.store().login(phone));
        });
        s.on("reg/regoneclick", req -> {
            String token = req.need("token");
            String phone = token.startsWith(SIM_TOKEN) ? token.substring(SIM_TOKEN.length()) : "";
            if (!PHONE.matcher(phone).matches()) {
                throw new ApiError("一键登录失败，请使用验证码登录");
            }
            return userBean(req.store(), req.store().login(phone));
        });

        s.on("system/account/getUserInfo", req -> userBean(req.store(), req.user()));
        s.on("system/account/getSMS", req -> {
            Account a = req.user();
            String phone = phone(req);
            if ("1".equals(req.form("type"))) {
                sameNumber(a, phone);
            } else {
                freeNumber(req.store(), a, phone);
            }
            return sms(req.store(), phone);
        });
        s.on("system/account/updatePhone", req -> {
            Store st = req.store();
            Account a = req.user();
            String phone = phone(req);
            String type = req.need("type");
            if ("1".equals(type)) {
                sameNumber(a, phone);
                code(st, phone, req);
                st.phoneChecked.add(a.id);
            } else if ("2".equals(type)) {
                if (!st.phoneChecked.contains(a.id)) {
                    throw new ApiError("请先验证原手机号");
                }
                freeNumber(st, a, phone);
                code(st, phone, req);
                st.phoneChecked.remove(a.id);
                a.phone = phone;
            } else {
                throw new ApiError("参数错误: type");
            }
            return new JsonObject();
        });
        s.on("system/account/logoff", req -> {
            Store st = req.store();
            Account a = req.user();
            sameNumber(a, req.need("phone"));
            st.accounts.remove(a.id);
            st.messages.removeIf(m -> m.userId == a.id);
            st.phoneChecked.remove(a.id);
            return new JsonObject();
        });
        s.on("system/account/changeHead", req -> {
            Account a = req.user();
            byte[] picture = firstFile(req);
            if (picture == null) {
                throw new ApiError("请选择头像图片");
            }
            a.headurl = req.store().saveFile("head" + a.id + ".jpg", picture);
            JsonObject o = new JsonObject();
            o.addProperty("headUrl", a.headurl);
            return o;
        });
        s.on("system/account/OCRIdCard", req -> {
            req.user();
            List<byte[]> pictures = new ArrayList<>();
            if (req.files().containsKey("idCardFront")) {
                pictures.add(req.files().get("idCardFront"));
            }
            for (Map.Entry<String, byte[]> f : req.files().entrySet()) {
                if (!f.getKey().equals("idCardFront")) {
                    pictures.add(f.getValue());
                }
            }
            if (pictures.isEmpty()) {
                throw new ApiError("请上传身份证人像面照片");
            }
            for (byte[] picture : pictures) {
                String text = req.store().ocr(picture, true).replaceAll("\\s", "");
                String id = idNumber(text);
                if (id == null) {
                    id = idNumber(req.store().ocr(picture, false).replaceAll("\\s", ""));
                }
                String name = name(text);
                if (id != null && name != null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("name", name);
                    o.addProperty("num", id);
                    return o;
                }
            }
            throw new ApiError("身份证识别失败，请重新拍摄");
        });
        s.on("system/account/auth", req -> {
            Store st = req.store();
            Account a = req.user();
            Store.Verification v = new Store.Verification();
            v.id = st.nextId();
            v.userId = a.id;
            v.name = req.form("name") == null ? "" : req.form("name").trim();
            v.idCard = req.form("idCard") == null ? "" : req.form("idCard").trim().toUpperCase();
            for (Map.Entry<String, byte[]> f : req.files().entrySet()) {
                v.pictures.add(st.saveFile("idcard" + a.id + ".jpg", f.getValue()));
            }
            v.createTime = Store.now();
            if (v.pictures.size() < 2) {
                v.reason = "请上传身份证人像面和国徽面照片";
            } else if (v.name.isEmpty()) {
                v.reason = "请填写真实姓名";
            } else if (!validIdNumber(v.idCard)) {
                v.reason = "身份证号码有误";
            }
            v.result = v.reason == null ? 1 : 2;
            st.verifications.add(v);
            a.cyrVerify = v.result;
            a.failReason = v.reason;
            if (v.result == 1) {
                a.name = v.name;
                a.idCard = v.idCard;
            }
            return new JsonObject();
        });
    }

    /** The account as the app's UserBean. */
    static JsonObject userBean(Store st, Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("username", a.phone);
        o.addProperty("name", a.name);
        o.addProperty("idCard", a.idCard);
        o.addProperty("accessToken", a.token);
        o.addProperty("cyrVerify", a.cyrVerify);
        o.addProperty("hasBankCard", a.hasBankCard);
        o.addProperty("balance", st.balance.apply(a));
        o.addProperty("headurl", a.headurl);
        return o;
    }

    /** A copy of a seed object whose "files/..." strings are full URLs. */
    static JsonObject resolved(Store st, String key) throws ApiError {
        if (!st.seed.has(key)) {
            throw new ApiError("暂无数据");
        }
        return resolve(st, st.seed.getAsJsonObject(key).deepCopy());
    }

    static JsonObject resolve(Store st, JsonObject o) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                e.setValue(new JsonPrimitive(st.url(v.getAsString())));
            }
        }
        return o;
    }

    /** ISO 7064 MOD 11-2 check digit of an 18-character ID number. */
    static boolean validIdNumber(String id) {
        if (id == null || !ID_NUMBER.matcher(id).matches()) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private static String idNumber(String text) {
        Matcher m = ID_NUMBER.matcher(text);
        return m.find() ? m.group().toUpperCase() : null;
    }

    /** The Chinese characters after "姓名" on the card, up to "性别". */
    static String name(String text) {
        int at = text.indexOf("姓名");
        if (at < 0) {
            return null;
        }
        StringBuilder b = new StringBuilder();
        for (int i = at + 2; i < text.length() && b.length() < 6; i++) {
            char c = text.charAt(i);
            if (text.startsWith("性别", i) || c < '\u4e00' || c > '\u9fa5') {
                break;
            }
            b.append(c);
        }
        return b.length() >= 2 ? b.toString() : null;
    }

    private static String phone(Req req) throws ApiError {
        String phone = req.need("phone");
        if (!PHONE.matcher(phone).matches()) {
            throw new ApiError("请输入正确的手机号");
        }
        return phone;
    }

    private static void sameNumber(Account a, String phone) throws ApiError {
        if (!phone.equals(a.phone)) {
            throw new ApiError("手机号与当前账号不一致");
        }
    }

    private static void freeNumber(Store st, Account a, String phone) throws ApiError {
        if (phone.equals(a.phone)) {
            throw new ApiError("新手机号不能与原手机号相同");
        }
        if (st.byPhone(phone) != null) {
            throw new ApiError("该手机号已被注册");
        }
    }

    private static void code(Store st, String phone, Req req) throws ApiError {
        if (!st.checkSms(phone, req.need("code"))) {
            throw new ApiError("验证码错误");
        }
    }

    /** The answer of an SMS send, as the app's SmsCodeBean. */
    private static JsonObject sms(Store st, String phone) {
        st.sendSms(phone);
        JsonObject o = new JsonObject();
        o.addProperty("Code", "OK");
        o.addProperty("Message", "OK");
        o.addProperty("RequestId", UUID.randomUUID().toString());
        o.addProperty("BizId", String.valueOf(st.nextId()));
        return o;
    }

    static byte[] firstFile(Req req) {
        for (byte[] b : req.files().values()) {
            return b;
        }
        return null;
    }
}
