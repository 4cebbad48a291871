package apistub;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server (API stand-in, test code): system/wallet/* — balance (income of
 * settled waybills minus withdrawals that did not fail), trade details by month, withdrawing the
 * income of chosen waybills to the bank card, binding and unbinding the card (SMS code to the
 * account's phone), reading a card number off a picture.
 */
final class WalletApi {
    private static final String[] WITHDRAWAL_STATE = {"提现中", "提现成功", "提现失败"};

    private WalletApi() {
    }

    static void register(ApiServer s, AreaData d) {
        AreasApi.on(s, d, "system/wallet/getDetail", WalletApi::detail);
        AreasApi.on(s, d, "system/wallet/tradeDetailsHead", WalletApi::head);
        AreasApi.on(s, d, "system/wallet/tradeDetails", WalletApi::trades);
        AreasApi.on(s, d, "system/wallet/withdrawalList", WalletApi::withdrawable);
        AreasApi.on(s, d, "system/wallet/withdrawal", WalletApi::withdraw);
        AreasApi.on(s, d, "system/wallet/sendsms", (dd, r) -> {
            dd.store.sendSms(r.user().phone);
            return AreaData.obj();
        });
        AreasApi.on(s, d, "system/wallet/bind", WalletApi::bind);
        AreasApi.on(s, d, "system/wallet/unbind", WalletApi::unbind);
        AreasApi.on(s, d, "system/wallet/OCRBankcard", WalletApi::ocr);
    }

    private static Object detail(AreaData d, Req r) throws ApiError {
        Account a = r.user();
        List<Object> cards = new ArrayList<>();
        for (AreaData.BankCard c : d.cards(a)) {
            AreaData.Bank b = d.bank(c.bankCardNum);
            cards.add(AreaData.obj("id", c.id, "bank", b.bank, "bankSub", b.bankSub,
                    "bankCardNum", "**** **** **** " + tail(c.bankCardNum), "logo", b.logo, "logoBack", b.logoBack,
                    "name", c.name, "idCard", mask(c.idCard, 4, 4), "phone", mask(c.phone, 3, 4)));
        }
        return AreaData.obj("balance", AreaData.money(d.balance(a.id)),
                "totalIncome", AreaData.money(d.income(a.id)),
                "withdrawaled", AreaData.money(d.withdrawn(a.id, 1)),
                "withdrawaling", AreaData.money(d.withdrawn(a.id, 0)),
                "bankCardBeans", cards);
    }

    /** Income (settled waybills) and withdrawals (not failed) of the month ("yyyy-MM" or "yyyy-M"). */
    private static Object head(AreaData d, Req r) throws ApiError {
        Account a = r.user();
        int[] month = month(r.need("month"));
        double profit = 0, out = 0;
        for (AreaData.Waybill w : d.waybills) {
            if (w.ownerId == a.id && AreaData.isSettled(w) && in(w.settled, month)) {
                profit += d.totalFreight(w);
            }
        }
        for (AreaData.Withdrawal w : d.withdrawals) {
            if (w.ownerId == a.id && w.state != 2 && in(w.time, month)) {
                out += w.amount;
            }
        }
        return AreaData.obj("allProfit", AreaData.money(profit), "allWithdrawal", AreaData.money(out));
    }

    /** The month's income (type 0) and withdrawals (type 1), newest first, paged. */
    private static Object trades(AreaData d, Req r) throws ApiError {
        Account a = r.user();
        int[] month = month(r.need("month"));
        List<Map<String, Object>> all = new ArrayList<>();
        List<Long> times = new ArrayList<>();
        for (AreaData.Waybill w : d.waybills) {
            if (w.ownerId == a.id && AreaData.isSettled(w) && in(w.settled, month)) {
                AreaData.Truck t = d.truck(w.truckId);
                all.add(AreaData.obj("type", 0, "param1", w.waybillId, "param2", t == null ? "" : t.plateNumber,
                        "tradeAmount", "+" + AreaData.money(d.totalFreight(w)), "updateTime", AreaData.time(w.settled)));
                times.add(w.settled);
            }
        }
        for (AreaData.Withdrawal w : d.withdrawals) {
            if (w.ownerId == a.id && in(w.time, month)) {
                all.add(AreaData.obj("type", 1, "param1", WITHDRAWAL_STATE[w.state], "param2", w.waybillIds,
                        "tradeAmount", "-" + AreaData.money(w.amount), "updateTime", AreaData.time(w.time)));
                times.add(w.time);
            }
        }
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            order.add(i);
        }
        order.sort(Comparator.comparingLong(i -> -times.get(i)));
        List<Object> rows = new ArrayList<>();
        for (int i : AreaData.page(order, r)) {
            rows.add(all.get(i));
        }
        return AreaData.obj("list", rows);
    }

    /** Settled waybills whose income is not withdrawn (or whose withdrawal failed). */
    private static List<AreaData.Waybill> open(AreaData d, Account a) {
        List<AreaData.Waybill> l = new ArrayList<>();
        for (AreaData.Waybill w : d.waybills) {
            AreaData.Withdrawal by = d.withdrawalById(w.withdrawalId);
            if (w.ownerId == a.id && AreaData.isSettled(w) && (by == null || by.state == 2)) {
                l.add(w);
            }
        }
        l.sort(Comparator.comparingLong(w -> -w.settled));
        return l;
    }

    private static AreaData.BankCard card(AreaData d, Account a) throws ApiError {
        List<AreaData.BankCard> cards = d.cards(a);
        if (cards.isEmpty()) {
            throw new ApiError("请先绑定银行卡");
        }
        return cards.get(0);
    }

    private static Object withdrawable(AreaData d, Req r) throws ApiError {
        Account a = r.user();
        AreaData.BankCard c = card(d, a);
        AreaData.Bank b = d.bank(c.bankCardNum);
        List<Object> rows = new ArrayList<>();
        for (AreaData.Waybill w : AreaData.page(open(d, a), r)) {
            AreaData.Truck t = d.truck(w.truckId);
            rows.add(AreaData.obj("waybillId", w.waybillId, "withdrawalAmount", AreaData.money(d.totalFreight(w)),
                    "plateNumber", t == null ? "" : t.plateNumber));
        }
        return AreaData.obj("logo", b.logo, "bank", b.bank, "bankCardNum", tail(c.bankCardNum),
                "totalAmount", AreaData.money(d.balance(a.id)), "pageInfo", AreaData.obj("list", rows));
    }

    /** Withdraws the income of the listed waybills; the amount must be their sum. */
    private static Object withdraw(AreaData d, Req r) throws ApiError {
        Account a = r.user();
        AreaData.BankCard c = card(d, a);
        double amount = AreaData.positive(r.form("amount"), "提现金额");
        List<AreaData.Waybill> open = open(d, a), chosen = new ArrayList<>();
        double sum = 0;
        for (String id : r.need("waybillIds").split(",")) {
            AreaData.Waybill found = null;
            for (AreaData.Waybill w : open) {
                if (w.waybillId.equals(id.trim()) && !chosen.contains(w)) {
                    found = w;
                }
            }
            if (found == null) {
                throw new ApiError("运单" + id.trim() + "不可提现");
            }
            chosen.add(found);
            sum += d.totalFreight(found);
        }
        if (Math.abs(sum - amount) >= 0.005) {
            throw new ApiError("提现金额与所选运单不符");
        }
        AreaData.Withdrawal w = new AreaData.Withdrawal();
        w.id = d.newId();
        w.ownerId = a.id;
        w.amount = Math.round(sum * 100) / 100.0;
        w.bankCardNum = c.bankCardNum;
        w.time = d.now();
        List<String> ids = new ArrayList<>();
        for (AreaData.Waybill x : chosen) {
            x.withdrawalId = w.id;
            ids.add(x.waybillId);
        }
        w.waybillIds = String.join(",", ids);
        d.withdrawals.add(w);
        return AreaData.obj("amount", AreaData.money(w.amount), "balance", AreaData.money(d.balance(a.id)),
                "bank", d.bank(c.bankCardNum).bank, "bankCardNum", tail(c.bankCardNum));
    }

    /** Binds a card of the verified holder; the SMS code sent to the account's phone is checked last. */
    private static Object bind(AreaData d, Req r) throws ApiError {
        Account a = r.user();
        if (a.cyrVerify != 1) {
            throw new ApiError("请先完成实名认证");
        }
        String num = r.need("bankCardNum").replaceAll("\\s", "");
        if (!num.matches("\\d{16,19}") || !AreaData.luhn(num)) {
            throw new ApiError("银行卡号不正确");
        }
        if (d.bank(num) == null) {
            throw new ApiError("暂不支持该银行的银行卡");
        }
        if (!r.need("name").equals(a.name) || !r.need("idCard").equalsIgnoreCase(a.idCard)) {
            throw new ApiError("持卡人信息与实名认证信息不一致");
        }
        String phone = r.need("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError("请输入正确的预留手机号");
        }
        for (AreaData.BankCard c : d.cards(a)) {
            if (c.bankCardNum.equals(num)) {
                throw new ApiError("该银行卡已绑定");
            }
        }
        if (!d.store.checkSms(a.phone, r.need("code"))) {
            throw new ApiError("验证码错误");
        }
        AreaData.BankCard c = new AreaData.BankCard();
        c.id = d.newId();
        c.ownerId = a.id;
        c.bankCardNum = num;
        c.name = a.name;
        c.idCard = a.idCard;
        c.phone = phone;
        d.cards.add(c);
        a.hasBankCard = 1;
        return AreaData.obj();
    }

    private static Object unbind(AreaData d, Req r) throws ApiError {
        Account a = r.user();
        AreaData.BankCard c = d.cardById(AreaData.toInt(r.need("bankCardId")));
        if (c == null || c.ownerId != a.id) {
            throw new ApiError("银行卡不存在");
        }
        if (!d.store.checkSms(a.phone, r.need("code"))) {
            throw new ApiError("验证码错误");
        }
        d.cards.remove(c);
        a.hasBankCard = d.cards(a).isEmpty() ? 0 : 1;
        return AreaData.obj();
    }

    /** The card number read off the uploaded picture, and its bank by the issuer prefix. */
    private static Object ocr(AreaData d, Req r) throws ApiError {
        r.user();
        for (byte[] picture : r.files().values()) {
            String num = AreaData.find(d.store.ocr(picture, false), "\\d{16,19}");
            if (num != null) {
                AreaData.Bank b = d.bank(num);
                return AreaData.obj("bankCardNum", num, "bank", b == null ? "" : b.bank);
            }
        }
        throw new ApiError("未能识别银行卡号，请重新拍摄");
    }

    /** The first and last characters kept, the others starred. */
    private static String mask(String s, int head, int tail) {
        if (s == null || s.length() <= head + tail) {
            return s;
        }
        StringBuilder b = new StringBuilder(s.substring(0, head));
        for (int i = head; i < s.length() - tail; i++) {
            b.append('*');
        }
        return b.append(s.substring(s.length() - tail)).toString();
    }

    private static String tail(String num) {
        return num.substring(num.length() - 4);
    }

    private static int[] month(String s) throws ApiError {
        String[] p = s.trim().split("-");
        int y = p.length == 2 ? AreaData.toInt(p[0]) : 0, m = p.length == 2 ? AreaData.toInt(p[1]) : 0;
        if (y == 0 || m < 1 || m > 12) {
            throw new ApiError("参数错误: month");
        }
        return new int[]{y, m};
    }

    private static boolean in(long time, int[] month) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c.get(Calendar.YEAR) == month[0] && c.get(Calendar.MONTH) + 1 == month[1];
    }
}
