package apistub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server (API stand-in, test code): system/truck/* and system/driver/* — the
 * account's trucks and drivers. Trucks and drivers are platform records that carriers have in their
 * lists (owners; deleting takes one off the list, the record stays for the waybills and can be added
 * again); a submitted truck or driver is reviewed at once: verify 1 when the pictures are there and
 * the plate / ID number is valid, else 2 with the reason.
 */
final class FleetApi {
    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";

    private FleetApi() {
    }

    static void register(ApiServer s, AreaData d) {
        AreasApi.on(s, d, "system/truck/trucks", FleetApi::trucks);
        AreasApi.on(s, d, "system/truck/getTruckByTruckId", (dd, r) -> truck(dd, dd.myTruck(r.user(), r.need("truckId"))));
        AreasApi.on(s, d, "system/truck/clickaddtruck", (dd, r) -> {
            r.user();
            List<Object> lengths = new ArrayList<>(), types = new ArrayList<>();
            for (AreaData.Option o : dd.truckLengths) {
                lengths.add(AreaData.obj("id", o.id, "factor", o.factor));
            }
            for (AreaData.Option o : dd.truckTypes) {
                types.add(AreaData.obj("id", o.id, "factor", o.factor));
            }
            return Arrays.asList(AreaData.obj("screens", lengths), AreaData.obj("screens", types));
        });
        AreasApi.on(s, d, "system/truck/delete", FleetApi::deleteTruck);
        AreasApi.on(s, d, "system/truck/addBefore", FleetApi::truckBefore);
        AreasApi.on(s, d, "system/truck/driectAddDriver", FleetApi::addPlatformTruck);
        AreasApi.on(s, d, "system/truck/addOrEdit", FleetApi::saveTruck);
        AreasApi.on(s, d, "system/truck/bindOrUnbindDriver", FleetApi::bind);
        AreasApi.on(s, d, "system/driver/drivers", FleetApi::drivers);
        AreasApi.on(s, d, "system/driver/getDriverDetailByDId", (dd, r) -> driver(dd, dd.myDriver(r.user(), r.need("driverId"))));
        AreasApi.on(s, d, "system/driver/delete", FleetApi::deleteDriver);
        AreasApi.on(s, d, "system/driver/addBefore", FleetApi::driverBefore);
        AreasApi.on(s, d, "system/driver/addoredit", FleetApi::saveDriver);
        AreasApi.on(s, d, "system/driver/driectAddDriver", FleetApi::addPlatformDriver);
    }

    // ---- trucks

    private static Object trucks(AreaData d, Req r) throws ApiError {
        Account a = r.user();
        List<Object> rows = new ArrayList<>();
        for (AreaData.Truck t : d.trucks) {
            if (t.owners.contains(a.id)) {
                AreaData.Driver driver = d.driver(t.mainDriverId);
                rows.add(AreaData.obj("truckId", t.id, "plateNumber", t.plateNumber, "plateColor", t.plateType,
                        "truckType", t.truckType, "truckLength", t.truckLength, "approvedWeight", t.approvedWeight,
                        "weight", t.approvedWeight + "吨", "verify", t.verify, "usabled", d.activeWaybill(t, null) == null,
                        "driverId", t.mainDriverId, "mainDriver", driver == null ? "" : driver.name));
            }
        }
        return rows;
    }

    private static Object truck(AreaData d, AreaData.Truck t) {
        AreaData.Driver driver = d.driver(t.mainDriverId);
        return AreaData.obj("id", t.id, "plateType", t.plateType, "plateNumber", t.plateNumber,
                "weightSize", String.valueOf(t.plateType), "truckType", t.truckType, "truckLength", t.truckLength,
                "idTrvalFront", t.idTrvalFront, "idTrvalBack", t.idTrvalBack, "idrtFront", t.idrtFront,
                "idrtBack", t.idrtBack, "yearInspect", t.yearInspect, "verify", t.verify, "failReason", t.failReason,
                "createtime", AreaData.seconds(t.created), "usabled", d.activeWaybill(t, null) == null,
                "mainDriverId", t.mainDriverId, "mainDriver", driver == null ? "" : driver.name,
                "mainPhone", driver == null ? "" : driver.phone);
    }

    private static AreaData.Truck byPlate(AreaData d, String plate) {
        for (AreaData.Truck t : d.trucks) {
            if (t.plateNumber.equalsIgnoreCase(plate.trim())) {
                return t;
            }
        }
        return null;
    }

    /** 101 with the record when another carrier has the plate; 100 when it is in the list already
     *  (unless rejected: it may be submitted again); else 99. */
    private static Map<String, Object> plateCheck(Account a, AreaData.Truck t) {
        if (t == null || t.owners.contains(a.id) && t.verify == 2) {
            return AreaData.obj("state", 99, "info", "可以添加");
        }
        if (t.owners.contains(a.id)) {
            return AreaData.obj("state", 100, "info", "该车辆已在您的车辆列表中");
        }
        return AreaData.obj("state", 101, "info", "平台已有该车辆",
                "obj", AreaData.obj("plateNumber", t.plateNumber, "type", t.truckType, "length", t.truckLength,
                        "plateType", t.plateType));
    }

    private static Object truckBefore(AreaData d, Req r) throws ApiError {
        return plateCheck(r.user(), byPlate(d, r.need("plateNumber")));
    }

    /** Adds a truck another carrier registered to the account's list. */
    private static Object addPlatformTruck(AreaData d, Req r) throws ApiError {
        Account a = r.user();
        AreaData.Truck t = byPlate(d, r.need("plateNumber"));
        if (t == null) {
            throw new ApiError("平台暂无该车辆");
        }
        if (t.owners.contains(a.id)) {
            throw new ApiError("该车辆已添加");
        }
        t.owners.add(a.id);
        return AreaData.obj();
    }

    /** New truck (or, with truckId, a changed one): stored and reviewed at once. */
    private static Object saveTruck(AreaData d, Req r) throws ApiError {
        Account a = r.user();
        AreaData.Truck t = r.form("truckId") == null ? null : d.myTruck(a, r.form("truckId"));
        String plate = r.need("plateNumber").toUpperCase();
        AreaData.Truck same = byPlate(d, plate);
        if (same != null && same != t) {
            Map<String, Object> check = plateCheck(a, same);
            if ((int) check.get("state") != 99) {
                return check;
            }
            if (t != null) {
                return AreaData.obj("state", 100, "info", "该车牌号已在您的车辆列表中");
            }
            t = same;
        }
        AreaData.Option length = option(d.truckLengths, r.form("length"));
        AreaData.Option type = option(d.truckTypes, r.form("type"));
        if (t == null) {
            t = new AreaData.Truck();
            t.id = d.newId();
            t.owners = new ArrayList<>(Arrays.asList(a.id));
            t.created = d.now();
            d.trucks.add(t);
        }
        int plateType = AreaData.toInt(r.form("plateType"));
        if (plateType < 1 || plateType > 3) {
            plateType = AreaData.toInt(r.form("weightSize"));
        }
        t.plateType = plateType >= 1 && plateType <= 3 ? plateType : t.plateType != 0 ? t.plateType : plate.length() == 8 ? 3 : 2;
        t.plateNumber = plate;
        if (length != null) {
            t.truckLength = length.factor;
            t.approvedWeight = length.load;
        }
        if (type != null) {
            t.truckType = type.factor;
        }
        t.idTrvalFront = picture(d, r, "idtravlFront", t.idTrvalFront, "truck" + t.id);
        t.idTrvalBack = picture(d, r, "idtravlBack", t.idTrvalBack, "truck" + t.id);
        t.idrtFront = picture(d, r, "idrtFront", t.idrtFront, "truck" + t.id);
        t.yearInspect = picture(d, r, "yearInspect", t.yearInspect, "truck" + t.id);
        List<String> reasons = new ArrayList<>();
        String tail = t.plateType == 3 ? "{6}" : "{5}";
        if (!plate.matches("[" + PROVINCES + "][A-Z][A-HJ-NP-Z0-9]" + tail)) {
            reasons.add("车牌号格式不正确");
        }
        if (t.truckLength == null || t.truckType == null) {
            reasons.add("缺少车辆类型或车长");
        }
        if (t.idTrvalFront == null || t.idTrvalBack == null) {
            reasons.add("缺少行驶证照片");
        }
        if (t.idrtFront == null) {
            reasons.add("缺少道路运输证照片");
        }
        t.verify = reasons.isEmpty() ? 1 : 2;
        t.failReason = reasons.isEmpty() ? null : String.join("；", reasons);
        return AreaData.obj("state", 99, "info", t.verify == 1 ? "审核通过" : "审核未通过：" + t.failReason,
                "obj", AreaData.obj("plateNumber", t.plateNumber, "type", t.truckType, "length", t.truckLength,
                        "plateType", t.plateType));
    }

    private static Object deleteTruck(AreaData d, Req r) throws ApiError {
        Account a = r.user();
        AreaData.Truck t = d.myTruck(a, r.need("truckId"));
        if (d.activeWaybill(t, null) != null) {
            throw new ApiError("该车辆正在执行任务，不能删除");
        }
        AreaData.Driver driver = d.driver(t.mainDriverId);
        if (driver != null && driver.owners.contains(a.id)) {
            t.mainDriverId = 0;
        }
        t.owners.remove(Integer.valueOf(a.id));
        return AreaData.obj();
    }

    /** bindType 1 makes the driver the truck's main driver (a driver bound to a truck already is
     *  refused), 2 unbinds them. */
    private static Object bind(AreaData d, Req r) throws ApiError {
        Account a = r.user();
        AreaData.Truck t = d.myTruck(a, r.need("truckId"));
        AreaData.Driver driver = d.myDriver(a, r.need("driverId"));
        if ("2".equals(r.need("bindType"))) {
            if (t.mainDriverId != driver.id) {
                throw new ApiError("该司机未绑定此车辆");
            }
            if (d.activeWaybill(t, null) != null) {
                throw new ApiError("该车辆正在执行任务，不能解绑");
            }
            t.mainDriverId = 0;
            return AreaData.obj();
        }
        if (d.truckOfDriver(driver.id) != null) {
            throw new ApiError("该司机已绑定车辆，请先解绑");
        }
        if (t.mainDriverId != 0) {
            throw new ApiError("该车辆已绑定司机，请先解绑");
        }
        if (driver.verify != 1) {
            throw new ApiError("该司机未通过认证");
        }
        t.mainDriverId = driver.id;
        return AreaData.obj();
    }

    // ---- drivers

    private static Object drivers(AreaData d, Req r) throws ApiError {
        Account a = r.user();
        List<Object> rows = new ArrayList<>();
        for (AreaData.Driver x : d.drivers) {
            if (x.owners.contains(a.id)) {
                rows.add(AreaData.obj("id", x.id, "name", x.name, "phone", x.phone, "idCardNum", mask(x.idcard),
                        "headurl", x.headurl, "verify", x.verify, "hasBind", d.truckOfDriver(x.id) != null));
            }
        }
        return rows;
    }

    private static Object driver(AreaData d, AreaData.Driver x) {
        return AreaData.obj("id", x.id, "name", x.name, "phone", x.phone, "gender", x.gender, "headurl", x.headurl,
                "idcard", x.idcard, "idcardFront", x.idcardFront, "idcardBack", x.idcardBack,
                "iddriveFront", x.iddriveFront, "iddriveBack", x.iddriveBack, "qualificateFront", x.qualificateFront,
                "qualificateBack", x.qualificateBack, "verify", x.verify, "failReason", x.failReason,
                "createtime", AreaData.seconds(x.created), "hasBind", d.truckOfDriver(x.id) != null);
    }

    private static AreaData.Driver byPhone(AreaData d, String phone) {
        for (AreaData.Driver x : d.drivers) {
            if (x.phone.equals(phone)) {
                return x;
            }
        }
        return null;
    }

    /** The ID number and name read off the ID card's portrait side (the name falls back to the
     *  name of an account with that phone). */
    private static String[] readId(AreaData d, byte[] front, String phone) {
        String num = front == null ? null : AreaData.find(d.store.ocr(front, false), "\\d{17}[\\dXx]");
        String name = front == null ? null : AccountApi.name(d.store.ocr(front, true).replaceAll("\\s", ""));
        Account holder = d.store.byPhone(phone);
        if (name == null && holder != null) {
            name = holder.name;
        }
        return new String[]{num == null ? "" : num.toUpperCase(), name == null ? "" : name};
    }

    /** 100 bad phone or already in the list; for a driver another carrier registered, 101 when the
     *  uploaded ID matches the record, 102 when not; 99 a new driver. obj: ID number, name, phone. */
    private static Map<String, Object> phoneCheck(AreaData d, Account a, String phone, byte[] front, AreaData.Driver self) {
        if (!phone.matches("1\\d{10}")) {
            return AreaData.obj("state", 100, "info", "手机号码格式不正确");
        }
        AreaData.Driver x = byPhone(d, phone);
        if (x != null && x != self && x.owners.contains(a.id)) {
            return AreaData.obj("state", 100, "info", "该司机已在您的司机列表中");
        }
        String[] id = readId(d, front, phone);
        Map<String, Object> obj = AreaData.obj("num", id[0], "name", id[1], "phone", phone);
        if (x != null && x != self) {
            boolean match = x.idcard != null && x.idcard.equalsIgnoreCase(id[0]);
            if (match) {
                obj.put("name", x.name);
            }
            return AreaData.obj("state", match ? 101 : 102, "info", match ? "平台已有该司机" : "身份证与平台登记的司机不符", "obj", obj);
        }
        return AreaData.obj("state", 99, "info", "可以添加", "obj", obj);
    }

    private static Object driverBefore(AreaData d, Req r) throws ApiError {
        return phoneCheck(d, r.user(), r.need("phone"), AreaData.file(r, "idCardFront"), null);
    }

    /** Adds a driver another carrier registered to the account's list. */
    private static Object addPlatformDriver(AreaData d, Req r) throws ApiError {
        Account a = r.user();
        AreaData.Driver x = byPhone(d, r.need("phone"));
        if (x == null) {
            throw new ApiError("平台暂无该司机");
        }
        if (x.owners.contains(a.id)) {
            throw new ApiError("该司机已添加");
        }
        x.owners.add(a.id);
        return AreaData.obj();
    }

    /** New driver (or, with driverId, a changed one): stored and reviewed at once. */
    private static Object saveDriver(AreaData d, Req r) throws ApiError {
        Account a = r.user();
        AreaData.Driver x = r.form("driverId") == null ? null : d.myDriver(a, r.form("driverId"));
        String phone = r.need("phone");
        byte[] front = AreaData.file(r, "idCardFront");
        Map<String, Object> check = phoneCheck(d, a, phone, front, x);
        if ((int) check.get("state") != 99) {
            return check;
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> read = (Map<String, Object>) check.get("obj");
        if (x == null) {
            x = new AreaData.Driver();
            x.id = d.newId();
            x.owners = new ArrayList<>(Arrays.asList(a.id));
            x.created = d.now();
            d.drivers.add(x);
        }
        x.phone = phone;
        if (front != null) {
            x.idcard = (String) read.get("num");
            String name = (String) read.get("name");
            x.name = name.isEmpty() && x.name != null ? x.name : name;
        }
        String p = "driver" + x.id;
        x.idcardFront = picture(d, r, "idCardFront", x.idcardFront, p);
        x.idcardBack = picture(d, r, "idCardBack", x.idcardBack, p);
        x.iddriveFront = picture(d, r, "idDriveFront", x.iddriveFront, p);
        x.iddriveBack = picture(d, r, "idDriveBack", x.iddriveBack, p);
        x.qualificateFront = picture(d, r, "qualificateFront", x.qualificateFront, p);
        x.qualificateBack = picture(d, r, "qualificateBack", x.qualificateBack, p);
        List<String> reasons = new ArrayList<>();
        if (x.idcardFront == null || x.idcardBack == null) {
            reasons.add("缺少身份证照片");
        }
        if (x.iddriveFront == null || x.iddriveBack == null) {
            reasons.add("缺少驾驶证照片");
        }
        if (x.qualificateFront == null) {
            reasons.add("缺少从业资格证照片");
        }
        if (!AccountApi.validIdNumber(x.idcard)) {
            reasons.add(x.idcard == null || x.idcard.isEmpty() ? "未能识别身份证号码" : "身份证号码校验失败");
        }
        x.verify = reasons.isEmpty() ? 1 : 2;
        x.failReason = reasons.isEmpty() ? null : String.join("；", reasons);
        return AreaData.obj("state", 99, "info", x.verify == 1 ? "审核通过" : "审核未通过：" + x.failReason,
                "obj", AreaData.obj("num", x.idcard == null ? "" : x.idcard, "name", x.name == null ? "" : x.name,
                        "phone", x.phone));
    }

    private static Object deleteDriver(AreaData d, Req r) throws ApiError {
        Account a = r.user();
        AreaData.Driver x = d.myDriver(a, r.need("dId"));
        if (d.activeWaybill(null, x) != null) {
            throw new ApiError("该司机正在执行任务，不能删除");
        }
        AreaData.Truck t = d.truckOfDriver(x.id);
        if (t != null && t.owners.contains(a.id)) {
            t.mainDriverId = 0;
        }
        x.owners.remove(Integer.valueOf(a.id));
        return AreaData.obj();
    }

    // ---- helpers

    private static AreaData.Option option(List<AreaData.Option> options, String id) {
        for (AreaData.Option o : options) {
            if (String.valueOf(o.id).equals(id == null ? null : id.trim())) {
                return o;
            }
        }
        return null;
    }

    /** The uploaded picture of the part, saved; else the one stored before. */
    private static String picture(AreaData d, Req r, String part, String before, String prefix) {
        byte[] b = AreaData.file(r, part);
        return b == null ? before : d.store.saveFile(prefix + "_" + part + ".jpg", b);
    }

    private static String mask(String id) {
        return id == null || id.length() < 18 ? id : id.substring(0, 6) + "********" + id.substring(14);
    }
}
