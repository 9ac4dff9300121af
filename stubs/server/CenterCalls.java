package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the user centre's backend (stubs/server/store-center.json): the user's balance ("wallet" part of the
 * account), which the centre's replies show; the payment page (UMPay), where a recharge or withdrawal stays unpaid
 * until the payer enters the pay password, and paying changes the balance and adds a fund flow record; the bank card,
 * which binding with an SMS code adds and a paid change replaces, and whose quick-payment agreement a paid cancelling ends
 * (and a paid signing starts, as it signs the no-password invest agreement or, with a pay password set there, opens the
 * payment account: AccountCalls); the invest records and their repayment plans, from the P2P area's one record of each
 * invest (P2pCalls.invests); fund flow by type; the cash calendar, from the periods still due of those plans; policies by state; insured persons,
 * which saving adds or changes and deleting removes.
 */
final class CenterCalls implements Area {

    private final Store store;
    /** The fund area, whose assets (holdings at their net values and the cash account) the centre's fund figure counts. */
    private final FundCalls funds;
    private final SecureRandom random = new SecureRandom();
    /** SMS trace -> the card binding it was sent for (mobile and code). */
    private final Map<String, String[]> bindCodes = new HashMap<>();
    /** Order id -> the recharge or withdrawal waiting for the payment page: user, type, amount. */
    private final Map<String, Object[]> orders = new HashMap<>();

    CenterCalls(Store store, FundCalls funds) {
        this.store = store;
        this.funds = funds;
    }

    @Override
    public Store.Result answer(String kind, StubServer.Call call) {
        switch (kind) {
            case "wallet":
            case "flow":
            case "policies":
            case "saveInsured":
            case "deleteInsured":
            case "bankCard":
            case "bindCardCode":
            case "bindCard":
            case "freeWithdraw":
            case "withdrawFee":
            case "withdraw":
            case "recharge":
            case "replaceCard":
            case "unbindAgreement":
            case "bindAgreement":
            case "openPaymentAccount":
            case "calendar":
            case "invests":
            case "investDetail":
            case "investHeader":
            case "records":
            case "paidPolicies":
                break;
            case "ump":
                return payOrder(call);
            case "repaymentPlan":
                return call.token != null && call.user() == null ? Store.Result.signedOut(call.token)
                        : repaymentPlan(call.token == null ? store.users() : Arrays.asList(call.user()), call.pathParams);
            default:
                return null;
        }
        Store.User user = call.user();
        if (user == null) {
            return Store.Result.signedOut(call.token);
        }
        synchronized (user) {
            switch (kind) {
                case "bankCard":
                    return Store.Result.ok(user.account.get("bankCard").deepCopy());
                case "flow":
                    return flow(user, call);
                case "policies":
                    JsonArray policies = new JsonArray();
                    for (JsonElement policy : user.account.getAsJsonArray("policies")) {
                        if (policy.getAsJsonObject().get("policyStatus").getAsString().equals(call.param("status"))) {
                            policies.add(policy.deepCopy());
                        }
                    }
                    return Store.Result.ok(policies);
                case "saveInsured":
                    return saveInsured(user, call);
                case "deleteInsured":
                    JsonArray insureds = user.account.getAsJsonArray("insureds");
                    for (int i = 0; i < insureds.size(); i++) {
                        if (insureds.get(i).getAsJsonObject().get("insuredId").getAsString().equals(call.param("insuredId"))) {
                            insureds.remove(i);
                            return Store.Result.ok((JsonElement) null);
                        }
                    }
                    return Store.Result.fail(404, "被保人不存在");
                case "bindCardCode":
                    return sendBindCode(call.param("mobile"));
                case "bindCard":
                    return bindCard(user, call);
                case "freeWithdraw":
                    return Store.Result.ok(object("freeAmount", money(wallet(user).get("freeWithdrawAmount").getAsBigDecimal())));
                case "withdrawFee":
                    return Store.Result.ok(object("amount", money(withdrawFee(user, amount(call.param("withdrawValue"))))));
                case "withdraw":
                    return newOrder(user, "withdraw", amount(call.param("withdraw")), call.param("retUrl"));
                case "recharge":
                    return newOrder(user, "recharge", amount(call.param("rechargeValue")), call.param("retUrl"));
                case "replaceCard":
                    return replaceCard(user, call.param("cardId"), call.param("retUrl"));
                case "unbindAgreement":
                    return unbindAgreement(user, call.param("retUrl"));
                case "bindAgreement":
                    return bindAgreement(user, call.param("agreementList"), call.param("retUrl"));
                case "openPaymentAccount":
                    // the identity check: the payment page where the account is opened, with its pay password set
                    if (AccountCalls.agreement(user).get("account").getAsBoolean()) {
                        return Store.Result.fail(400, "PAYMENT_ACCOUNT_EXIST");
                    }
                    JsonObject page = pending(user, "open", new String[]{call.param("name"), call.param("idCard")}, call.param("successUrl"));
                    return Store.Result.ok(object("url", "{base}ump?orderId=" + page.get("orderId").getAsString()));
                case "calendar":
                    return calendar(user, call.route.has("month"), call);
                case "invests":
                    return invests(user, call.route.has("kind"), "cleared".equals(call.param("type")));
                case "investHeader":
                    return investHeader(user, call.route.has("kind"));
                case "investDetail":
                    // The id is the path's last segment (e.g. .../invest/record/detail/H7001).
                    for (JsonElement invest : P2pCalls.invests(user)) {
                        if (invest.getAsJsonObject().get("id").getAsString().equals(call.pathParams.get(call.pathParams.size() - 1))) {
                            return Store.Result.ok(P2pCalls.investDetail(invest.getAsJsonObject()));
                        }
                    }
                    return Store.Result.fail(404, "投资记录不存在");
                case "records":
                    return records(user, call);
                case "paidPolicies":
                    return paidPolicies(user);
                default:
                    JsonElement part = withBalance(user, user.account.get(call.route.get("part").getAsString()));
                    if (part.isJsonObject() && part.getAsJsonObject().has("webSiteMsg")) {
                        // {unread}: the user's unread website notifications (AccountCalls keeps them), the centre's message dot
                        int unread = 0;
                        for (JsonElement notice : user.account.getAsJsonObject("messages").getAsJsonArray("notifications")) {
                            unread += notice.getAsJsonObject().get("read").getAsBoolean() ? 0 : 1;
                        }
                        part.getAsJsonObject().addProperty("webSiteMsg", unread);
                    }
                    return Store.Result.ok(part);
            }
        }
    }

    // ---------------------------------------------------------------- bank card

    /** Sends a 4-digit code to the card's mobile; the reply's smsTrace names it at the binding. */
    private Store.Result sendBindCode(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return Store.Result.fail(400, "手机号码格式不正确");
        }
        String code = String.format("%04d", random.nextInt(10000));
        String trace = UUID.randomUUID().toString().replace("-", "");
        bindCodes.put(trace, new String[]{mobile, code});
        store.sendSms(mobile, code);
        JsonObject data = new JsonObject();
        return Store.Result.ok(object("smsTrace", trace));
    }

    /** Binds the card when the SMS code of its trace checks out (the code is used up); the user has one card. */
    private Store.Result bindCard(Store.User user, StubServer.Call call) {
        String[] sent = bindCodes.get(call.param("smsTrace"));
        if (sent == null || !sent[0].equals(call.param("mobile")) || !sent[1].equals(call.param("captcha"))) {
            return Store.Result.fail(400, "短信验证码不正确");
        }
        String cardNo = call.param("bankCard");
        if (cardNo == null || !cardNo.matches("\\d{16,19}")) {
            return Store.Result.fail(400, "银行卡号不正确");
        }
        JsonObject bank = null;
        for (JsonElement b : user.account.getAsJsonObject("bankCardInfo").getAsJsonArray("cards")) {
            if (b.getAsJsonObject().get("bankNo").getAsString().equals(call.param("bankNo"))) {
                bank = b.getAsJsonObject();
            }
        }
        if (bank == null) {
            return Store.Result.fail(400, "不支持该银行");
        }
        bindCodes.remove(call.param("smsTrace"));
        // a bank outside the quick-payment list (stCards) flags its entry "shortcut": false: its card is bound without
        // the quick-payment agreement
        user.account.add("bankCard", card(user, bank, cardNo, !bank.has("shortcut") || bank.get("shortcut").getAsBoolean()));
        return Store.Result.ok(object("bindCardSuccessUrl", call.route.get("successUrl").getAsString()));
    }

    /** The user's card of the bank (an entry of bankCardInfo), its quick-payment agreement signed or not. */
    private static JsonObject card(Store.User user, JsonObject bank, String cardNo, boolean signed) {
        JsonObject card = new JsonObject();
        card.addProperty("bankName", bank.get("bankName").getAsString());
        card.addProperty("bankNo", bank.get("bankNo").getAsString());
        card.addProperty("account", cardNo);
        card.addProperty("userName", user.name);
        card.addProperty("singleLimit", bank.get("dealLimit").getAsInt());
        card.addProperty("dailyLimit", bank.get("dayLimit").getAsInt());
        card.addProperty("recordTime", System.currentTimeMillis());
        card.addProperty("auditing", false);
        card.addProperty("signAgreement", signed);
        card.addProperty("shortcutCard", !bank.has("shortcut") || bank.get("shortcut").getAsBoolean());
        return card;
    }

    /** The bindable bank whose cards start with the number's first digits (its "cardBin"), or null. */
    private static JsonObject bankOf(Store.User user, String cardNo) {
        for (JsonElement bank : user.account.getAsJsonObject("bankCardInfo").getAsJsonArray("cards")) {
            if (cardNo.startsWith(bank.getAsJsonObject().get("cardBin").getAsString())) {
                return bank.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A change of the bound card waits for the payment page (UMPay) like a recharge; paying there puts in the new card,
     * of the bank its number belongs to, its quick-payment agreement not yet signed (the app's change flows sign it next).
     */
    private Store.Result replaceCard(Store.User user, String cardNo, String retUrl) {
        if (cardNo == null || !cardNo.matches("\\d{16,19}")) {
            return Store.Result.fail(400, "银行卡号不正确");
        }
        if (bankOf(user, cardNo) == null) {
            return Store.Result.fail(400, "不支持该银行");
        }
        if (!user.account.getAsJsonObject("bankCard").has("account")) {
            return Store.Result.fail(400, "请先绑定银行卡");
        }
        return Store.Result.ok(pending(user, "replace", cardNo, retUrl));
    }

    /** Cancelling the quick-payment agreement of the bound card also waits for the payment page; paying there cancels it. */
    private Store.Result unbindAgreement(Store.User user, String retUrl) {
        JsonObject card = user.account.getAsJsonObject("bankCard");
        if (!card.has("signAgreement") || !card.get("signAgreement").getAsBoolean()) {
            return Store.Result.fail(400, "未开通快捷支付");
        }
        return Store.Result.ok(pending(user, "unbind", null, retUrl));
    }

    /**
     * Signing an agreement also waits for the payment page: the no-password invest agreement (ZTBB0G00) of the user's
     * payment account, or the quick-payment agreement (ZKJP0700) of the bound card; paying there signs it.
     */
    private Store.Result bindAgreement(Store.User user, String code, String retUrl) {
        if ("ZTBB0G00".equals(code) && !AccountCalls.agreement(user).get("account").getAsBoolean()) {
            return Store.Result.fail(400, "您还未开通资金托管账户");
        }
        if ("ZKJP0700".equals(code) && !user.account.getAsJsonObject("bankCard").has("account")) {
            return Store.Result.fail(400, "请先绑定银行卡");
        }
        return "ZTBB0G00".equals(code) || "ZKJP0700".equals(code) ? Store.Result.ok(pending(user, "bind", code, retUrl))
                : Store.Result.fail(400, "AGREEMENT_UNKNOWN");
    }

    // ---------------------------------------------------------------- insured persons

    /** Adds an insured person, or changes the one of the given insuredId; relation and ID type come with their keys. */
    private static Store.Result saveInsured(Store.User user, StubServer.Call call) {
        String name = call.param("insuredName");
        if (name == null || call.param("insuredIDType") == null) {
            return Store.Result.fail(400, "请填写被保人信息");
        }
        JsonArray insureds = user.account.getAsJsonArray("insureds");
        JsonObject insured = null;
        for (JsonElement one : insureds) {
            if (one.getAsJsonObject().get("insuredId").getAsString().equals(call.param("insuredId"))) {
                insured = one.getAsJsonObject();
            }
        }
        if (insured == null) {
            insured = new JsonObject();
            insured.addProperty("insuredId", "B" + System.nanoTime());
            insureds.add(insured);
        }
        JsonObject types = user.account.getAsJsonObject("insuredTypes");
        insured.addProperty("insuredName", name);
        insured.addProperty("applicatRelationType", call.param("applicantRelation"));
        insured.addProperty("applicatRelationDesc", valueOf(types.getAsJsonArray("applicatRelation"), call.param("applicantRelation")));
        insured.addProperty("insuredIDType", call.param("insuredIDType"));
        insured.addProperty("insuredIDTypeDesc", valueOf(types.getAsJsonArray("insuredIDType"), call.param("insuredIDType")));
        insured.addProperty("insuredIDValue", call.param("insuredIDValue"));
        return Store.Result.ok((JsonElement) null);
    }

    private static String valueOf(JsonArray keyValues, String key) {
        for (JsonElement pair : keyValues) {
            if (pair.getAsJsonObject().get("key").getAsString().equals(key)) {
                return pair.getAsJsonObject().get("value").getAsString();
            }
        }
        return "";
    }

    // ---------------------------------------------------------------- fund flow

    /**
     * The user's fund flow records of the given types ("INVEST", or several joined by "."): the stored recharges and
     * withdrawals, and the 定期 invests and their repaid periods (P2pCalls.assetFlow), newest first, one page.
     */
    private static Store.Result flow(Store.User user, StubServer.Call call) {
        List<String> wanted = call.param("type") == null ? null : Arrays.asList(call.param("type").split("\\."));
        List<JsonObject> results = new ArrayList<>();
        for (JsonElement record : user.account.getAsJsonArray("flows")) {
            if (wanted == null || wanted.contains(record.getAsJsonObject().get("type").getAsString())) {
                results.add(record.getAsJsonObject().deepCopy());
            }
        }
        return P2pCalls.assetFlow(user, false, results, call);
    }

    /** The recharge or withdrawal records (the route's flow "type"), newest first, one page. */
    private static Store.Result records(Store.User user, StubServer.Call call) {
        boolean withdrawals = call.route.get("type").getAsString().equals("WITHDRAW");
        JsonArray records = new JsonArray();
        for (JsonElement element : user.account.getAsJsonArray("flows")) {
            JsonObject flow = element.getAsJsonObject();
            if (flow.get("type").getAsString().equals(call.route.get("type").getAsString())) {
                JsonObject record = new JsonObject();
                BigDecimal fee = flow.has("fee") ? flow.get("fee").getAsBigDecimal() : BigDecimal.ZERO;
                record.add(withdrawals ? "applyAmount" : "amount", flow.get("amount"));
                record.add(withdrawals ? "createTime" : "created", flow.get("timeRecorded"));
                record.addProperty("status", "成功");
                record.add("rechargeTypeDesc", flow.getAsJsonObject("recordType").get("name"));
                record.addProperty("fee", fee);
                record.addProperty("trueAmount", flow.get("amount").getAsBigDecimal().subtract(fee));
                records.add(record);
            }
        }
        return InsuranceCalls.page(records, call);
    }

    /** The protection policies the user has paid for (issued), as the user centre's insurance flow lists them. */
    private static Store.Result paidPolicies(Store.User user) {
        JsonArray paid = new JsonArray();
        for (JsonElement element : user.account.getAsJsonArray("policies")) {
            JsonObject policy = element.getAsJsonObject();
            if (policy.get("policyStatus").getAsString().equals("provided")) {
                JsonObject item = object("name", policy.get("policyName").getAsString());
                item.add("fare", policy.get("policyFare"));
                item.addProperty("createdAt", policy.get("createdAt").getAsString());
                paid.add(item);
            }
        }
        // DMPolicy reads the items as data, the count beside it
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        body.add("data", paid);
        body.addProperty("totalSize", paid.size());
        return Store.Result.whole(body);
    }

    /** Adds a record at the head of the user's fund flow. */
    private static JsonObject addFlow(Store.User user, String type, String name, BigDecimal amount, String operation) {
        JsonObject record = new JsonObject();
        record.addProperty("type", type);
        record.addProperty("amount", amount);
        record.addProperty("timeRecorded", System.currentTimeMillis());
        record.addProperty("operation", operation);
        record.addProperty("amountUnit", "元");
        record.addProperty("hint", "");
        record.add("recordType", object("name", name));
        JsonArray flows = new JsonArray();
        flows.add(record);
        flows.addAll(user.account.getAsJsonArray("flows"));
        user.account.add("flows", flows);
        return record;
    }

    // ---------------------------------------------------------------- invest records

    /**
     * The user's invests (P2pCalls.invests: the P2P area's one record of each) of the inc-finance ("wd") loans or of
     * the others, held or cleared (all periods repaid), newest first; one wholly sold on its transfer is in neither.
     */
    private static Store.Result invests(Store.User user, boolean incFinance, boolean cleared) {
        JsonArray results = new JsonArray();
        List<JsonObject> held = P2pCalls.held(user, incFinance);
        for (int i = held.size() - 1; i >= 0; i--) {
            JsonObject detail = P2pCalls.investDetail(held.get(i));
            if (!soldOut(detail) && detail.get("status").getAsString().equals("CLEARED") == cleared) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"investId", "loanId", "title", "status", "transferStatus", "paidPeriod", "totalPeriod", "percentRate", "privileges"}) {
                    item.add(key, detail.get(key));
                }
                item.add("amount", detail.get("investAmount"));
                item.addProperty("amountUnit", "元");
                item.add("submitTime", detail.get("investDate"));
                results.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalSize", results.size());
        data.add("results", results);
        return Store.Result.ok(data);
    }

    /**
     * The records' header: what the held invests of the kind bring in all, the interest of it repaid, the principal
     * and interest of their periods due this month and of those repaid, and the balance.
     */
    private static Store.Result investHeader(Store.User user, boolean incFinance) {
        BigDecimal[] sums = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        java.text.SimpleDateFormat month = new java.text.SimpleDateFormat("yyyy-MM", Locale.US);
        String thisMonth = month.format(new java.util.Date());
        for (JsonObject detail : earning(user, incFinance)) {
            sums[0] = sums[0].add(detail.get("investAmount").getAsBigDecimal());
            sums[1] = sums[1].add(detail.get("genInterestAmount").getAsBigDecimal());
            for (JsonElement element : detail.getAsJsonArray("repaymentPlan")) {
                JsonObject period = element.getAsJsonObject();
                boolean repaid = period.get("status").getAsString().equals("REPAYED");
                BigDecimal interest = period.get("interest").getAsBigDecimal();
                BigDecimal both = period.get("principal").getAsBigDecimal().add(interest);
                if (repaid) {
                    sums[2] = sums[2].add(interest);
                }
                if (month.format(new java.util.Date(period.get("repaymentDate").getAsLong())).equals(thisMonth)) {
                    sums[3] = sums[3].add(both);
                    if (repaid) {
                        sums[4] = sums[4].add(both);
                    }
                }
            }
        }
        JsonObject header = object("promptText", "");
        header.addProperty("frozenAmount", 0);
        header.addProperty("regularAmount", sums[0]);
        header.addProperty("regularInterest", sums[1]);
        header.addProperty("paidInterest", sums[2]);
        header.addProperty("unRepayInterest", sums[1].subtract(sums[2]));
        header.addProperty("totalPayment", sums[3]);
        header.addProperty("paidPayment", sums[4]);
        header.addProperty("balance", balance(user));
        return Store.Result.ok(header);
    }

    /**
     * The details (P2pCalls.investDetail) of the user's invests still earning (held, not wholly sold on a transfer): the
     * inc-finance ones, or the others.
     */
    private static List<JsonObject> earning(Store.User user, boolean incFinance) {
        List<JsonObject> earning = new ArrayList<>();
        for (JsonObject one : P2pCalls.held(user, incFinance)) {
            JsonObject detail = P2pCalls.investDetail(one);
            if (!soldOut(detail) && !detail.get("status").getAsString().equals("CLEARED")) {
                earning.add(detail);
            }
        }
        return earning;
    }

    /** Whether all of an invest's principal is sold on its transfer (its detail's investAmount is 0): it is held no more. */
    private static boolean soldOut(JsonObject detail) {
        return detail.get("investAmount").getAsBigDecimal().signum() == 0;
    }

    /** The principal of the invests (their details' investAmount), in all. */
    private static BigDecimal principal(List<JsonObject> details) {
        BigDecimal principal = BigDecimal.ZERO.setScale(2);
        for (JsonObject detail : details) {
            principal = principal.add(detail.get("investAmount").getAsBigDecimal());
        }
        return principal;
    }

    /**
     * The repayment plan of the invest the path names (.../repayment/plan/<loanId>/<investId>, or the inc-finance one's
     * .../wd/convery/repayment/plan/<investId>): the signed-in user's, or, for a call with no token (the inc-finance
     * plan's carries none), whoever's it is.
     */
    private static Store.Result repaymentPlan(List<Store.User> users, List<String> ids) {
        for (Store.User user : users) {
            synchronized (user) {
                for (JsonElement invest : P2pCalls.invests(user)) {
                    JsonObject one = invest.getAsJsonObject();
                    if (one.get("id").getAsString().equals(ids.get(ids.size() - 1))
                            && (ids.size() < 2 || one.get("loanId").getAsString().equals(ids.get(0)))) {
                        return Store.Result.ok(P2pCalls.repaymentPlan(P2pCalls.investDetail(one)));
                    }
                }
            }
        }
        return Store.Result.fail(404, "投资记录不存在");
    }

    // ---------------------------------------------------------------- cash calendar

    /**
     * The cash calendar's days, or its month overview: the periods still due of the user's repayment plans (P2pCalls,
     * as the plan screens show them; none of an invest wholly sold on its transfer) whose dates are within the asked
     * startDate..endDate, compared by day (without them, today to 30 days on). Each day holds an event a period (the
     * loan's title, principal plus interest, period n/N); the month one 回款 entry with their total and an item a period
     * (desc, amount), or none.
     */
    private static Store.Result calendar(Store.User user, boolean month, StubServer.Call call) {
        long now = System.currentTimeMillis();
        long start = day(call.param("startDate") == null ? now : Long.parseLong(call.param("startDate")));
        long end = day(call.param("endDate") == null ? now + 30 * 86400000L : Long.parseLong(call.param("endDate")));
        Map<Long, JsonArray> days = new java.util.TreeMap<>();
        JsonObject overview = object("eventTypeApp", "INVEST_REPAY");
        overview.addProperty("eventNameApp", "回款");
        overview.add("items", new JsonArray());
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement invest : P2pCalls.invests(user)) {
            JsonObject detail = P2pCalls.investDetail(invest.getAsJsonObject());
            JsonArray periods = soldOut(detail) ? new JsonArray() : detail.getAsJsonArray("repaymentPlan");
            for (int i = 0; i < periods.size(); i++) {
                JsonObject period = periods.get(i).getAsJsonObject();
                long date = day(period.get("repaymentDate").getAsLong());
                if (period.get("status").getAsString().equals("REPAYED") || date < start || date > end) {
                    continue;
                }
                BigDecimal amount = period.get("principal").getAsBigDecimal().add(period.get("interest").getAsBigDecimal());
                JsonObject item = object("productName", detail.get("title").getAsString());
                item.add("paymentStatus", period.get("status"));
                item.addProperty("paymentStatusDesc", "待回款");
                item.addProperty("desc", "本息");
                item.addProperty("amount", String.format(Locale.US, "%,.2f", amount));
                item.addProperty("period", (i + 1) + "/" + periods.size());
                item.addProperty("description", "回款至账户余额");
                JsonObject event = object("eventTypeApp", "INVEST_REPAY");
                event.addProperty("eventNameApp", "回款");
                event.addProperty("eventType", "INVEST_REPAY");
                event.addProperty("eventTime", date);
                event.add("loanTitle", detail.get("title"));
                event.addProperty("amount", amount);
                event.add("items", new JsonArray());
                event.getAsJsonArray("items").add(item);
                if (!days.containsKey(date)) {
                    days.put(date, new JsonArray());
                }
                days.get(date).add(event);
                JsonObject line = object("desc", detail.get("title").getAsString() + " " + item.get("period").getAsString());
                line.add("amount", item.get("amount"));
                overview.getAsJsonArray("items").add(line);
                total = total.add(amount);
            }
        }
        JsonArray answer = new JsonArray();
        if (month) {
            overview.addProperty("investRepayAmount", total);
            if (overview.getAsJsonArray("items").size() > 0) {
                answer.add(overview);
            }
            return Store.Result.ok(answer);
        }
        for (Map.Entry<Long, JsonArray> one : days.entrySet()) {
            JsonObject day = new JsonObject();
            day.addProperty("date", one.getKey());
            day.add("events", one.getValue());
            answer.add(day);
        }
        return Store.Result.ok(answer);
    }

    /** The start (midnight) of the day of the time. */
    private static long day(long time) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.setTimeInMillis(time);
        day.set(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH), 0, 0, 0);
        day.set(java.util.Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    // ---------------------------------------------------------------- recharge and withdraw

    /** Withdrawals within the free amount cost nothing; beyond it each costs the fee. */
    private static BigDecimal withdrawFee(Store.User user, BigDecimal amount) {
        JsonObject wallet = wallet(user);
        return amount != null && amount.compareTo(wallet.get("freeWithdrawAmount").getAsBigDecimal()) <= 0
                ? BigDecimal.ZERO : wallet.get("withdrawFee").getAsBigDecimal();
    }

    /**
     * A recharge or withdrawal waits for the payment page (UMPay): the reply is the form the app posts there. A
     * withdrawal over the balance is refused.
     */
    private Store.Result newOrder(Store.User user, String type, BigDecimal amount, String retUrl) {
        if (amount == null || amount.signum() <= 0) {
            return Store.Result.fail(400, "金额不正确");
        }
        if (type.equals("withdraw") && amount.compareTo(balance(user)) > 0) {
            return Store.Result.fail(400, "提现金额不能大于账户余额");
        }
        if (!user.account.getAsJsonObject("bankCard").has("account")) {
            return Store.Result.fail(400, "请先绑定银行卡");
        }
        JsonObject form = pending(user, type, amount, retUrl);
        form.addProperty("amount", money(amount));
        return Store.Result.ok(form);
    }

    /** An order that waits for the payment page (UMPay), kept with its value; the form the app posts there. */
    private JsonObject pending(Store.User user, String type, Object value, String retUrl) {
        String orderId = type.toUpperCase() + System.nanoTime();
        JsonObject form = object("orderId", orderId);
        form.addProperty("merId", "garvifen");
        form.addProperty("type", type);
        form.addProperty("retUrl", retUrl == null ? "" : retUrl);
        synchronized (orders) {
            orders.put(orderId, new Object[]{user, type, value});
        }
        return form;
    }

    /**
     * The payment page (UMPay): the app's form shows it, and the order stays unpaid until the payer enters the pay
     * password there ("payPassword" with the form). Paying changes the balance; a withdrawal within the free amount
     * uses it up, one beyond it costs the fee.
     */
    private Store.Result payOrder(StubServer.Call call) {
        Object[] order;
        synchronized (orders) {
            order = orders.get(call.param("orderId"));
        }
        if (order == null) {
            return Store.Result.fail(404, "ORDER_NOT_FOUND");
        }
        Store.User user = (Store.User) order[0];
        synchronized (user) {
            JsonObject wallet = wallet(user);
            if (call.param("payPassword") == null) {
                return Store.Result.fail(402, "UNPAID");
            }
            if (order[1].equals("open")) {
                // the page of the identity check sets the new account's pay password
                Store.Result opened = AccountCalls.openPaymentAccount(user, ((String[]) order[2])[0], ((String[]) order[2])[1]);
                if (opened.isOk()) {
                    wallet.addProperty("payPassword", call.param("payPassword"));
                    synchronized (orders) {
                        orders.remove(call.param("orderId"));
                    }
                }
                return opened.isOk() ? Store.Result.ok(object("status", "PAID")) : opened;
            }
            if (!call.param("payPassword").equals(wallet.get("payPassword").getAsString())) {
                return Store.Result.fail(403, "PAY_PASSWORD_WRONG");
            }
            if (order[1].equals("replace")) {
                synchronized (orders) {
                    orders.remove(call.param("orderId"));
                }
                user.account.add("bankCard", card(user, bankOf(user, (String) order[2]), (String) order[2], false));
                return Store.Result.ok(object("status", "PAID"));
            }
            if (order[1].equals("bind")) {
                synchronized (orders) {
                    orders.remove(call.param("orderId"));
                }
                if (order[2].equals("ZTBB0G00")) {
                    user.account.getAsJsonObject("payment").addProperty("investAgreement", true);
                } else {
                    user.account.getAsJsonObject("bankCard").addProperty("signAgreement", true);
                }
                return Store.Result.ok(object("status", "PAID"));
            }
            if (order[1].equals("unbind")) {
                synchronized (orders) {
                    orders.remove(call.param("orderId"));
                }
                user.account.getAsJsonObject("bankCard").addProperty("signAgreement", false);
                return Store.Result.ok(object("status", "PAID"));
            }
            BigDecimal amount = (BigDecimal) order[2];
            BigDecimal fee = withdrawFee(user, amount);
            if (order[1].equals("withdraw")) {
                if (amount.compareTo(balance(user)) > 0) {
                    return Store.Result.fail(400, "提现金额不能大于账户余额");
                }
                BigDecimal free = wallet.get("freeWithdrawAmount").getAsBigDecimal();
                wallet.addProperty("freeWithdrawAmount", free.subtract(amount.min(free)));
                amount = amount.negate();
            }
            wallet.addProperty("balance", balance(user).add(amount));
            JsonObject record = addFlow(user, amount.signum() < 0 ? "WITHDRAW" : "DEPOSIT", amount.signum() < 0 ? "提现" : "充值", amount.abs(),
                    amount.signum() < 0 ? "OUT" : "IN");
            if (amount.signum() < 0) {
                record.addProperty("fee", fee);
            }
            synchronized (orders) {
                orders.remove(call.param("orderId"));
            }
            return Store.Result.ok(object("status", "PAID"));
        }
    }

    private static BigDecimal amount(String text) {
        try {
            return text == null ? null : new BigDecimal(text.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static JsonObject object(String key, String value) {
        JsonObject data = new JsonObject();
        data.addProperty(key, value);
        return data;
    }

    // ---------------------------------------------------------------- balance

    private static BigDecimal balance(Store.User user) {
        return BigDecimal.valueOf(user.balance());
    }

    private static JsonObject wallet(Store.User user) {
        return user.account.getAsJsonObject("wallet");
    }

    /**
     * A copy of a reply part with the user's current figures in place of {balance} (number; {balance:s} text), {regular}
     * (the principal of the invests still earning, P2pCalls, but the inc-finance ones; {regular:,} text, {invests} their
     * count), {netLoan} (the inc-finance ones', kind "wd"), {fund} (the fund assets, FundCalls), {dollar:,} (the overseas
     * orders held, GblCalls) and {total} (the balance, regular, netLoan and fund).
     */
    private JsonElement withBalance(Store.User user, JsonElement part) {
        BigDecimal balance = balance(user).setScale(2, RoundingMode.HALF_UP);
        List<JsonObject> earning = earning(user, false);
        BigDecimal regular = principal(earning);
        BigDecimal netLoan = principal(earning(user, true));
        BigDecimal fund = BigDecimal.valueOf(funds.totalAsset(user)).setScale(2, RoundingMode.HALF_UP);
        Map<String, JsonPrimitive> figures = new HashMap<>();
        figures.put("{balance}", new JsonPrimitive(balance));
        figures.put("{balance:s}", new JsonPrimitive(balance.toPlainString()));
        figures.put("{regular}", new JsonPrimitive(regular));
        figures.put("{regular:,}", new JsonPrimitive(String.format(Locale.US, "%,.2f", regular)));
        figures.put("{invests}", new JsonPrimitive(earning.size()));
        figures.put("{fund}", new JsonPrimitive(fund));
        figures.put("{dollar:,}", new JsonPrimitive(String.format(Locale.US, "%,.2f", GblCalls.held(user))));
        figures.put("{netLoan}", new JsonPrimitive(netLoan));
        figures.put("{total}", new JsonPrimitive(balance.add(regular).add(netLoan).add(fund)));
        return replace(part.deepCopy(), figures);
    }

    /** The figures in place of the texts that are one of their keys, and in place of the keys within other texts. */
    private static JsonElement replace(JsonElement element, Map<String, JsonPrimitive> figures) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                entry.setValue(replace(entry.getValue(), figures));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, replace(array.get(i), figures));
            }
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            String text = element.getAsString();
            if (figures.containsKey(text)) {
                return figures.get(text);
            }
            for (Map.Entry<String, JsonPrimitive> figure : figures.entrySet()) {
                text = text.replace(figure.getKey(), figure.getValue().getAsString());
            }
            return new JsonPrimitive(text);
        }
        return element;
    }
}
