package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the insurance part of the app's backend (data: stubs/server/store-ins.json): lists the insurance
 * products and shows one, takes an order and pays it with the SMS code sent to the user's mobile (the paid order
 * becomes a policy the user holds; a card is paid with within its bank's limits, its bank known by its first digits),
 * lists the user's policies, gives a held one's document and redeems it with its own SMS code, and recommends a
 * product for sharing.
 * A user's part "insurance" holds the holder's details and the policies: "holding", "handling" (paid, being issued)
 * and "assigned" (redeemed).
 */
final class InsuranceCalls implements Area {

    private static final long DAY = 24L * 3600 * 1000;
    private static final List<String> SIGNED_IN = Arrays.asList("insBuyInfo", "insBuyPost", "insPayResend", "insSmsPay",
            "insPayInfo", "insMyCenter", "insPolicies", "insPolicy", "insRedeemDetail", "insRedeemSms", "insRedeem", "insCurrent",
            "insCurrentCanRedeem", "insFinance", "insAnnuityCounts", "insAnnuity",
            "insIdeaPost", "insBankLimit", "insPrePay", "insTrades", "insAccount", "insAnnuityPaid", "insCurrentAsset", "insCurrentFlow");

    private final JsonArray products;
    /** The banks whose cards pay (the cashier desk's list), each with its limits and its cards' first digits. */
    private final JsonArray banks;
    private final JsonArray currentProducts;
    private final JsonObject payFeedback;
    private final JsonObject financeTip;
    /** The ideas published for protection insurance, newest first. */
    private final JsonArray ideas;
    private final Store store;
    /** Orders taken and not yet paid, by order id. */
    private final Map<String, JsonObject> unpaid = new HashMap<>();
    private int nextNo = 1;

    InsuranceCalls(JsonObject seed, Store store) {
        this.products = seed.getAsJsonObject("replies").getAsJsonArray("insProducts");
        this.banks = seed.getAsJsonObject("replies").getAsJsonObject("insBanks").getAsJsonArray("data");
        this.financeTip = seed.getAsJsonObject("replies").getAsJsonObject("insFinanceTip");
        this.ideas = seed.getAsJsonObject("replies").getAsJsonArray("insIdeas");
        this.currentProducts = seed.getAsJsonObject("replies").getAsJsonArray("insCurrentProducts");
        this.payFeedback = seed.getAsJsonObject("replies").getAsJsonObject("insPayFeedback");
        this.store = store;
    }

    @Override
    public Store.Result answer(String kind, StubServer.Call call) {
        switch (kind) {
            case "insList":
                return list(call);
            case "insDetail":
                return product(call.param("id")) == null ? Store.Result.fail(404, "未找到该产品") : Store.Result.ok(product(call.param("id")));
            case "insIdeas":
                return ideas(call);
            case "insRecommend":
                return recommend(product(call.param("productId")));
            case "insPolicyPdf":
                // the app's download sends its token over https only: the order id names the policy
                for (Store.User user : store.users()) {
                    JsonObject held = find(user.account.getAsJsonObject("insurance"), "holding", call.param("orderId"));
                    if (held != null) {
                        return policyPdf(held);
                    }
                }
                return policyPdf(null);
            case "insCurrentDetail":
                for (JsonElement product : currentProducts) {
                    if (product.getAsJsonObject().get("id").getAsString().equals(call.param("id"))) {
                        return Store.Result.ok(product);
                    }
                }
                return Store.Result.fail(404, "未找到该产品");
            default:
                break;
        }
        if (!SIGNED_IN.contains(kind)) {
            return null;
        }
        Store.User user = call.user();
        if (user == null) {
            return Store.Result.signedOut(call.token);
        }
        synchronized (this) {
            JsonObject mine = user.account.getAsJsonObject("insurance");
            switch (kind) {
                case "insBuyInfo":
                    return buyInfo(mine, call.param("id"));
                case "insBuyPost":
                    return order(user, call);
                case "insBankLimit":
                    return bankLimit(bank(call.param("bankCardNo")));
                case "insPrePay":
                    return prePay(bank(call.param("bankCardNo")), call.param("amount"));
                case "insPayResend":
                    return resend(user, call.param("orderId"), call.param("payToken"));
                case "insSmsPay":
                    return pay(user, mine, call);
                case "insPayInfo":
                    return payInfo(mine, call.param("orderId"));
                case "insMyCenter":
                    return myCenter(mine);
                case "insPolicies":
                    return page(mine.getAsJsonArray(call.route.get("list").getAsString()), call);
                case "insPolicy":
                    return policy(mine, call);
                case "insRedeemDetail":
                    return redeemDetail(mine, lastSegment(call));
                case "insRedeemSms":
                    return find(mine, "holding", call.param("orderId")) == null ? Store.Result.fail(4001, "ORDER_ID_ERROR")
                            : store.sendSmsCode(user.mobile, "insuranceRedeem", null, null);
                case "insRedeem":
                    return redeem(user, mine, call.param("orderId"), call.param("captcha"));
                case "insFinance":
                    return finance(mine, user.account.getAsJsonObject("insCurrent"));
                case "insAnnuityCounts":
                    return annuityCounts(mine.getAsJsonObject("annuity"));
                case "insAnnuity":
                    return annuities(mine.getAsJsonObject("annuity"), call);
                case "insIdeaPost":
                    return postIdea(user, call.param("content"));
                case "insCurrent":
                    return current(user.account.getAsJsonObject("insCurrent"), call);
                case "insCurrentCanRedeem":
                    return canRedeem(user.account.getAsJsonObject("insCurrent"), call.param("productId"));
                case "insTrades":
                    return trades(mine, call);
                case "insAccount":
                    return account(mine);
                case "insAnnuityPaid":
                    return annuityPremiums(mine.getAsJsonObject("annuity"), call);
                case "insCurrentAsset":
                    return currentAsset(user.account.getAsJsonObject("insCurrent"));
                case "insCurrentFlow":
                    return currentFlow(user.account.getAsJsonObject("insCurrent"), call);
                default:
                    return null;
            }
        }
    }

    // ---------------------------------------------------------------- products

    /** One page of products as the list shows them ("pageNo" from 1, "pageSize"). */
    private Store.Result list(StubServer.Call call) {
        JsonArray items = new JsonArray();
        for (JsonElement element : products) {
            JsonObject product = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "insName", "insHistoryROI", "insHoldPeriod", "insProductUnit", "status", "historyAmountTotal"}) {
                item.add(key, product.get(key));
            }
            item.addProperty("izSoldOut", !"0".equals(product.get("status").getAsString()));
            item.add("soldOutStatus", product.get("status"));
            items.add(item);
        }
        return page(items, call);
    }

    private JsonObject product(String id) {
        for (JsonElement product : products) {
            if (product.getAsJsonObject().get("id").getAsString().equals(id)) {
                return product.getAsJsonObject();
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- buying

    /** The buy form: the product, the holder's details on file, the address and risk test result, the banks. */
    private Store.Result buyInfo(JsonObject mine, String productId) {
        JsonObject product = product(productId);
        if (product == null) {
            return Store.Result.fail(404, "未找到该产品");
        }
        JsonObject productInfo = product.deepCopy();
        productInfo.add("productId", product.get("id"));
        JsonObject data = new JsonObject();
        data.add("productId", product.get("id"));
        data.add("productInfo", productInfo);
        data.add("holderInfo", mine.get("holder"));
        data.add("evaluateInfo", mine.get("evaluate"));
        data.add("userAddressDTO", mine.get("address"));
        data.add("canBuyMax", product.get("canBuyMax"));
        data.add("supportBankCount", mine.get("banks"));
        return Store.Result.ok(data);
    }

    /** The bank of a card number (its first digits are the bank's "cardBin"), or null for a bank that does not pay. */
    private JsonObject bank(String cardNo) {
        for (JsonElement bank : banks) {
            if (cardNo != null && cardNo.startsWith(bank.getAsJsonObject().get("cardBin").getAsString())) {
                return bank.getAsJsonObject();
            }
        }
        return null;
    }

    /** The limits of the card's bank, which the buy form shows before it pays with a card other than the one on file. */
    private static Store.Result bankLimit(JsonObject bank) {
        if (bank == null) {
            return Store.Result.fail(400, "暂不支持该银行卡");
        }
        JsonObject data = new JsonObject();
        for (String key : new String[]{"bankName", "dealLimit", "dayLimit"}) {
            data.add(key, bank.get(key));
        }
        return Store.Result.ok(data);
    }

    /** A payment with the card: its bank must pay and the amount be within the bank's single limit. */
    private static Store.Result prePay(JsonObject bank, String amount) {
        if (bank == null) {
            return Store.Result.fail(400, "暂不支持该银行卡");
        }
        if (amount == null || Double.parseDouble(amount) > bank.get("singleQuota").getAsDouble()) {
            return Store.Result.fail(400, "超过" + bank.get("bankName").getAsString() + "单笔限额" + bank.get("dealLimit").getAsString());
        }
        return Store.Result.ok((JsonElement) null);
    }

    /** Takes an order for a product on sale and sends the pay code to the user's mobile. */
    private Store.Result order(Store.User user, StubServer.Call call) {
        JsonObject product = product(call.param("productId"));
        if (product == null || !"0".equals(product.get("status").getAsString())) {
            return Store.Result.fail(400, "该产品暂不可购买");
        }
        double principal = Double.parseDouble(call.param("principal"));
        double unit = product.get("insProductUnit").getAsDouble();
        if (principal < unit || principal > product.get("canBuyMax").getAsDouble() || principal % unit != 0) {
            return Store.Result.fail(400, "投保金额不正确");
        }
        String orderId = "O" + System.currentTimeMillis() + (nextNo++);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("payToken", UUID.randomUUID().toString().replace("-", ""));
        order.addProperty("mobile", user.mobile);
        order.addProperty("productId", product.get("id").getAsString());
        order.addProperty("principal", principal);
        Store.Result sent = store.sendSmsCode(user.mobile, "insurancePay", null, null);
        if (!sent.isOk()) {
            return sent;
        }
        unpaid.put(orderId, order);
        JsonObject data = new JsonObject();
        for (String key : new String[]{"orderId", "payToken", "mobile"}) {
            data.add(key, order.get(key));
        }
        return Store.Result.ok(data);
    }

    private Store.Result resend(Store.User user, String orderId, String payToken) {
        JsonObject order = unpaid.get(orderId);
        if (order == null || !order.get("payToken").getAsString().equals(payToken)) {
            return Store.Result.fail(1000, "未找到该订单的支付信息");
        }
        return store.sendSmsCode(user.mobile, "insurancePay", null, null);
    }

    /** Pays an order with the code last sent to the user's mobile; the order becomes a held policy. */
    private Store.Result pay(Store.User user, JsonObject mine, StubServer.Call call) {
        JsonObject order = unpaid.get(call.param("orderId"));
        if (order == null || !order.get("payToken").getAsString().equals(call.param("payToken"))) {
            return Store.Result.fail(1000, "未找到该订单的支付信息");
        }
        String code = call.param("verificationCode");
        if (code == null || !code.trim().equals(store.lastSms(user.mobile))) {
            return Store.Result.fail(2000, "短信验证未通过");
        }
        unpaid.remove(order.get("orderId").getAsString());
        JsonObject product = product(order.get("productId").getAsString());
        long now = System.currentTimeMillis();
        JsonObject policy = new JsonObject();
        policy.add("orderId", order.get("orderId"));
        policy.addProperty("insuranceNo", "P" + now + nextNo++);
        policy.add("productId", product.get("id"));
        policy.add("fengInsName", product.get("fengInsName"));
        policy.add("holdPeriod", product.get("insHoldPeriod"));
        policy.add("principal", order.get("principal"));
        policy.add("insuranceCapital", order.get("principal"));
        policy.addProperty("interestYesterday", 0);
        policy.addProperty("interestHold", 0);
        policy.addProperty("createDate", now);
        policy.addProperty("interestBeginDay", now + DAY);
        policy.addProperty("interestEndDay", now + DAY * 365 * product.get("insPeriod").getAsInt());
        policy.addProperty("status", "HOLDING");
        policy.addProperty("redeem", true);
        policy.addProperty("needFee", true);
        mine.getAsJsonArray("holding").add(policy);
        return Store.Result.ok(new JsonObject());
    }

    private Store.Result payInfo(JsonObject mine, String orderId) {
        JsonObject policy = find(mine, "holding", orderId);
        if (policy == null) {
            return Store.Result.fail(1000, "未找到该订单的支付信息");
        }
        JsonObject holder = mine.getAsJsonObject("holder");
        JsonObject data = new JsonObject();
        data.addProperty("orderStatus", "CONFIRM_SUCCESS");
        data.add("insuranceNo", policy.get("insuranceNo"));
        data.add("productName", policy.get("fengInsName"));
        data.add("principal", policy.get("principal"));
        data.add("name", holder.get("name"));
        data.add("mobile", holder.get("mobile"));
        data.add("email", holder.get("email"));
        data.add("interestBeginDate", policy.get("interestBeginDay"));
        data.add("interestShowDate", policy.get("interestBeginDay"));
        JsonArray reminder = new JsonArray();
        reminder.add("电子保单将发送至" + holder.get("email").getAsString());
        data.add("mobileReminder", reminder);
        data.add("feedbackInfo", payFeedback);
        return Store.Result.ok(data);
    }

    // ---------------------------------------------------------------- policies

    private Store.Result myCenter(JsonObject mine) {
        double invested = 0;
        double value = 0;
        double yesterday = 0;
        double earned = 0;
        for (JsonElement element : mine.getAsJsonArray("holding")) {
            JsonObject policy = element.getAsJsonObject();
            invested += policy.get("principal").getAsDouble();
            value += policy.get("insuranceCapital").getAsDouble();
            yesterday += policy.get("interestYesterday").getAsDouble();
            earned += policy.get("interestHold").getAsDouble();
        }
        double redeemed = 0;
        for (JsonElement element : mine.getAsJsonArray("assigned")) {
            redeemed += element.getAsJsonObject().get("amountRedeem").getAsDouble();
            earned += element.getAsJsonObject().get("amountGain").getAsDouble();
        }
        JsonObject data = new JsonObject();
        data.addProperty("interestYesterday", yesterday);
        data.addProperty("interestSumTotal", earned);
        data.addProperty("totalInvestAmount", invested);
        data.addProperty("totalInvestAmountValue", value);
        data.addProperty("amountRedeemTotal", redeemed);
        data.addProperty("amountRedeemPending", 0);
        return Store.Result.ok(data);
    }

    /** The detail of one policy of the route's list, by "insuranceNo" or "orderId", with the holder's details. */
    private Store.Result policy(JsonObject mine, StubServer.Call call) {
        String key = call.param("insuranceNo") != null ? call.param("insuranceNo") : call.param("orderId");
        JsonObject policy = find(mine, call.route.get("list").getAsString(), key);
        if (policy == null) {
            return Store.Result.fail(4001, "ORDER_ID_ERROR");
        }
        JsonObject data = policy.deepCopy();
        JsonObject holder = mine.getAsJsonObject("holder");
        for (String field : new String[]{"name", "mobile", "email"}) {
            data.add(field, holder.get(field));
        }
        data.add("idCard", holder.get("idNumber"));
        data.add("insProductId", policy.get("productId"));
        return Store.Result.ok(data);
    }

    // ---------------------------------------------------------------- redeeming

    private Store.Result redeemDetail(JsonObject mine, String key) {
        JsonObject policy = find(mine, "holding", key);
        if (policy == null) {
            return Store.Result.fail(4001, "ORDER_ID_ERROR");
        }
        double capital = policy.get("insuranceCapital").getAsDouble();
        double fee = fee(policy);
        JsonObject data = new JsonObject();
        data.add("orderId", policy.get("orderId"));
        data.add("id", policy.get("insuranceNo"));
        data.add("fengInsName", policy.get("fengInsName"));
        data.add("insName", policy.get("fengInsName"));
        data.addProperty("insCapital", capital);
        data.addProperty("serviceFee", fee);
        data.addProperty("redeemAbleAmount", capital - fee);
        data.add("redeemCardNo", mine.getAsJsonObject("holder").get("bankCardNo"));
        data.add("mobileNo", mine.getAsJsonObject("holder").get("mobile"));
        data.addProperty("reminder", "转出金额将在3个工作日内到账");
        return Store.Result.ok(data);
    }

    /** Redeems a held policy with the code last sent to the user's mobile: it moves to the redeemed list. */
    private Store.Result redeem(Store.User user, JsonObject mine, String orderId, String captcha) {
        JsonObject policy = find(mine, "holding", orderId);
        if (policy == null) {
            return Store.Result.fail(403, "ORDER_STATUS_ERROR");
        }
        if (captcha == null || !captcha.trim().equals(store.lastSms(user.mobile))) {
            return Store.Result.fail(402, "MOBILE_CAPTCHA_INVALID");
        }
        long now = System.currentTimeMillis();
        double fee = fee(policy);
        double amount = policy.get("insuranceCapital").getAsDouble() - fee;
        JsonObject holder = mine.getAsJsonObject("holder");
        Iterator<JsonElement> held = mine.getAsJsonArray("holding").iterator();
        while (held.hasNext()) {
            if (held.next() == policy) {
                held.remove();
            }
        }
        JsonObject out = new JsonObject();
        out.add("id", policy.get("insuranceNo"));
        out.add("orderId", policy.get("orderId"));
        out.add("insuranceNo", policy.get("insuranceNo"));
        out.add("name", policy.get("fengInsName"));
        out.add("productId", policy.get("productId"));
        out.add("bankCardNo", holder.get("bankCardNo"));
        out.addProperty("status", "REDEEM_HASREQ");
        out.addProperty("amountRedeem", amount);
        out.addProperty("amountGain", policy.get("insuranceCapital").getAsDouble() - policy.get("principal").getAsDouble());
        out.addProperty("feeCounter", fee);
        out.addProperty("createDate", now);
        out.addProperty("redeemDay", now + 3 * DAY);
        mine.getAsJsonArray("assigned").add(out);
        JsonObject data = new JsonObject();
        data.addProperty("amountRedeem", amount);
        data.addProperty("redeemPredictAmount", amount);
        data.addProperty("dateOfArrival", "3个工作日内");
        data.add("insNo", policy.get("insuranceNo"));
        data.add("redeemCardNo", holder.get("bankCardNo"));
        data.add("cardNo", holder.get("bankCardNo"));
        data.add("realName", holder.get("name"));
        return Store.Result.ok(data);
    }

    /** Redeeming before the product's fee-free holding period ends costs 1% of the value. */
    private double fee(JsonObject policy) {
        long months = product(policy.get("productId").getAsString()).get("insHoldPeriod").getAsLong();
        boolean early = System.currentTimeMillis() - policy.get("createDate").getAsLong() < months * 30 * DAY;
        return early ? Math.round(policy.get("insuranceCapital").getAsDouble()) / 100.0 : 0;
    }

    // ---------------------------------------------------------------- insurance finance and annuities

    /** The user's insurance assets: the held policies ("regular") and the current account. */
    private Store.Result finance(JsonObject mine, JsonObject current) {
        double regular = 0;
        double yesterday = current.getAsJsonObject("info").get("yesterdayInterest").getAsDouble();
        double earned = current.getAsJsonObject("info").get("totalInterest").getAsDouble();
        for (JsonElement element : mine.getAsJsonArray("holding")) {
            JsonObject policy = element.getAsJsonObject();
            regular += policy.get("insuranceCapital").getAsDouble();
            yesterday += policy.get("interestYesterday").getAsDouble();
            earned += policy.get("interestHold").getAsDouble();
        }
        double currentAsset = current.getAsJsonObject("info").get("totalAsset").getAsDouble();
        JsonObject data = new JsonObject();
        data.addProperty("totalAsset", regular + currentAsset);
        data.addProperty("regularAsset", regular);
        data.addProperty("currentAsset", currentAsset);
        data.addProperty("yesterdayEarning", Math.round(yesterday * 100) / 100.0);
        data.addProperty("totalEarning", Math.round(earned * 100) / 100.0);
        data.add("tips", financeTip);
        return Store.Result.ok(data);
    }

    private static Store.Result annuityCounts(JsonObject annuity) {
        JsonObject data = new JsonObject();
        data.addProperty("holdingOrderCounts", annuity.getAsJsonArray("holding").size());
        data.addProperty("unpaidOrderCounts", annuity.getAsJsonArray("unpaid").size());
        data.addProperty("dealingOrderCounts", annuity.getAsJsonArray("handling").size());
        return Store.Result.ok(data);
    }

    /** A page of the annuities of one "type" (holding, unpaid, handling), as {"totalSize", "dataList"}. */
    private static Store.Result annuities(JsonObject annuity, StubServer.Call call) {
        JsonArray items = call.param("type") == null ? null : annuity.getAsJsonArray(call.param("type"));
        if (items == null) {
            return Store.Result.fail(400, "TYPE_INVALID");
        }
        JsonObject data = page(items, call).data.getAsJsonObject();
        data.add("dataList", data.remove("results"));
        return Store.Result.ok(data);
    }

    // ---------------------------------------------------------------- insurance current account

    /** A part of the user's current account ("info", "redeem"), or a page of one of its lists (named, or by "type"). */
    private static Store.Result current(JsonObject account, StubServer.Call call) {
        if (call.route.has("part")) {
            return Store.Result.ok(account.get(call.route.get("part").getAsString()));
        }
        String list = call.route.get("list").getAsString();
        JsonArray items = account.getAsJsonArray("type".equals(list) ? call.param("type") : list);
        return items == null ? Store.Result.fail(400, "TYPE_INVALID") : page(items, call);
    }

    /** Only an amount held in the product can be sold. */
    private static Store.Result canRedeem(JsonObject account, String productId) {
        JsonObject data = new JsonObject();
        data.addProperty("statusType", "NO_AMOUNT");
        data.addProperty("tip", "该产品暂无可转出金额");
        for (JsonElement element : account.getAsJsonArray("redeem")) {
            JsonObject held = element.getAsJsonObject();
            if (held.get("productId").getAsString().equals(productId) && held.get("amount").getAsDouble() > 0) {
                data.addProperty("statusType", "SUCCESS");
                data.remove("tip");
            }
        }
        return Store.Result.ok(data);
    }

    // ---------------------------------------------------------------- the user centre's insurance pages

    /**
     * The user's insurance trades of the route's list, newest first, one page: "invest" the policies bought (held or
     * being issued), "earnings" what the held and redeemed ones earned, "redeem" the redemptions (status 1 applied,
     * 2 paid out).
     */
    private static Store.Result trades(JsonObject mine, StubServer.Call call) {
        String list = call.route.get("list").getAsString();
        List<JsonObject> trades = new java.util.ArrayList<>();
        for (String part : list.equals("invest") ? new String[]{"holding", "handling"}
                : list.equals("earnings") ? new String[]{"holding", "assigned"} : new String[]{"assigned"}) {
            for (JsonElement element : mine.getAsJsonArray(part)) {
                JsonObject policy = element.getAsJsonObject();
                JsonObject trade = new JsonObject();
                trade.add("fengInsName", policy.has("fengInsName") ? policy.get("fengInsName") : policy.get("name"));
                trade.add("createDate", policy.get("createDate"));
                trade.add("principal", policy.get("principal"));
                trade.add("interest", part.equals("holding") ? policy.get("interestHold") : policy.get("amountGain"));
                trade.add("amountRedeem", policy.get("amountRedeem"));
                trade.add("feeCounter", policy.get("feeCounter"));
                trade.add("toAccountDate", policy.get("redeemDay"));
                trade.addProperty("status", "REDEEM_SUCCESS".equals(string(policy, "status")) ? 2 : 1);
                trades.add(trade);
            }
        }
        java.util.Collections.sort(trades, new java.util.Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(b.get("createDate").getAsLong(), a.get("createDate").getAsLong());
            }
        });
        JsonArray items = new JsonArray();
        for (JsonObject trade : trades) {
            items.add(trade);
        }
        return page(items, call);
    }

    /** The annuities the user holds, with the date insured and the premium paid each month, one page. */
    private static Store.Result annuityPremiums(JsonObject annuity, StubServer.Call call) {
        JsonArray items = new JsonArray();
        for (JsonElement element : annuity.getAsJsonArray("holding")) {
            JsonObject held = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("productName", held.get("productName"));
            item.add("insuredDate", held.get("insuredDate"));
            item.add("premium", held.get("payAmountPerMonth"));
            items.add(item);
        }
        return page(items, call);
    }

    /** The held policies' account: what they earned yesterday and in all, their principal, the last seven days' interest. */
    private Store.Result account(JsonObject mine) {
        JsonObject data = myCenter(mine).data.getAsJsonObject();
        JsonArray days = new JsonArray();
        for (int day = 7; day >= 1; day--) {
            long date = today() - day * DAY;
            double interest = 0;
            for (JsonElement element : mine.getAsJsonArray("holding")) {
                JsonObject policy = element.getAsJsonObject();
                interest += policy.get("interestBeginDay").getAsLong() <= date ? policy.get("interestYesterday").getAsDouble() : 0;
            }
            days.add(profit(date, interest));
        }
        data.add("sevenDayInterestDatas", days);
        return Store.Result.ok(data);
    }

    /** The insurance current account's totals, its product and its last seven days' earnings (oldest first). */
    private static Store.Result currentAsset(JsonObject account) {
        JsonObject info = account.getAsJsonObject("info");
        JsonObject data = new JsonObject();
        data.add("interestYesterday", info.get("yesterdayInterest"));
        data.add("interestSumTotal", info.get("totalInterest"));
        data.add("totalInvestAmount", info.get("totalAsset"));
        data.add("productId", info.get("productId"));
        JsonArray days = new JsonArray();
        JsonArray earnings = account.getAsJsonArray("earnings");
        for (int i = Math.min(7, earnings.size()) - 1; i >= 0; i--) {
            JsonObject earning = earnings.get(i).getAsJsonObject();
            days.add(profit(date(earning.get("dealTime").getAsString()), earning.get("interest").getAsDouble()));
        }
        data.add("sevenDayInterestDatas", days);
        return Store.Result.ok(data);
    }

    /** A page of the current account's earnings, transfers in ("hold") or out ("sell"), as the user centre's small change lists them. */
    private static Store.Result currentFlow(JsonObject account, StubServer.Call call) {
        String list = call.route.get("list").getAsString();
        JsonArray items = new JsonArray();
        for (JsonElement element : account.getAsJsonArray(list)) {
            JsonObject record = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            if (list.equals("earnings")) {
                item.add("profit", record.get("interest"));
                item.addProperty("profitDate", date(record.get("dealTime").getAsString()));
            } else {
                String state = "SUCCESS".equals(string(record, "status")) ? "CONFIRM_SUCCEED" : "CONFIRMING";
                item.add("applyAmount", record.get("dealAmount"));
                item.add("applyDatetime", record.get("dealTime"));
                item.addProperty(list.equals("hold") ? "investStatus" : "applyStatus", state);
                item.addProperty(list.equals("hold") ? "investMethod" : "redeemMethod", "NORMAL");
                item.addProperty("paymentStatus", state.equals("CONFIRM_SUCCEED") ? "SUCCEED" : "INIT");
            }
            items.add(item);
        }
        return page(items, call);
    }

    private static JsonObject profit(long date, double amount) {
        JsonObject profit = new JsonObject();
        profit.addProperty("profitDate", date);
        profit.addProperty("profitAmount", Math.round(amount * 100) / 100.0);
        return profit;
    }

    private static long date(String day) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd").parse(day).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(day, e);
        }
    }

    private static long today() {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.set(java.util.Calendar.HOUR_OF_DAY, 0);
        day.set(java.util.Calendar.MINUTE, 0);
        day.set(java.util.Calendar.SECOND, 0);
        day.set(java.util.Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    // ---------------------------------------------------------------- protection insurance ideas

    /** A page ("curPage" from 1, "pageSize") of the published ideas. */
    private synchronized Store.Result ideas(StubServer.Call call) {
        int page = call.param("curPage") == null ? 1 : Integer.parseInt(call.param("curPage"));
        int size = call.param("pageSize") == null ? 20 : Integer.parseInt(call.param("pageSize"));
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(ideas.size(), page * size); i++) {
            results.add(ideas.get(i));
        }
        return Store.Result.ok(results);
    }

    /** Publishes the user's idea at the top of the list. */
    private Store.Result postIdea(Store.User user, String content) {
        if (content == null || content.trim().isEmpty()) {
            return Store.Result.fail(101, "内容不可为空");
        }
        JsonObject idea = new JsonObject();
        idea.addProperty("userID", user.mobile.substring(0, 3) + "****" + user.mobile.substring(7));
        idea.addProperty("publishedAt", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        idea.addProperty("content", content.trim());
        JsonArray newest = new JsonArray();
        newest.add(idea);
        newest.addAll(ideas);
        while (ideas.size() > 0) {
            ideas.remove(0);
        }
        ideas.addAll(newest);
        return Store.Result.ok(new JsonObject());
    }

    // ---------------------------------------------------------------- helpers

    /** The policy of a list by its order id or policy number. */
    /** The document of a held policy: a PDF whose title names the policy, its order, product and principal. */
    private static Store.Result policyPdf(JsonObject policy) {
        if (policy == null) {
            return Store.Result.fail(4001, "ORDER_ID_ERROR");
        }
        String title = "Policy " + string(policy, "insuranceNo") + " of order " + string(policy, "orderId") + ", product "
                + string(policy, "productId") + ", principal " + string(policy, "principal");
        return Store.Result.text("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
                + "2 0 obj << /Type /Pages /Kids [] /Count 0 >> endobj\n3 0 obj << /Title (" + title + ") >> endobj\n"
                + "trailer << /Root 1 0 R /Info 3 0 R >>\n%%EOF\n", "application/pdf");
    }

    /** What the protection page recommends sharing for a product: its name, yield and picture, and its link. */
    private static Store.Result recommend(JsonObject product) {
        if (product == null) {
            return Store.Result.fail(404, "未找到该产品");
        }
        JsonObject share = new JsonObject();
        share.add("title", product.get("insName"));
        share.addProperty("desc", product.get("fengInsName").getAsString() + " 历史年化" + product.get("insHistoryROI").getAsString() + "%");
        share.addProperty("link", "{base}h5/insurance/protection?productId=" + product.get("id").getAsString());
        share.add("imgUrl", product.getAsJsonArray("banners").get(0));
        JsonObject data = new JsonObject();
        data.addProperty("type", "SHARE");
        data.addProperty("actionUrl", "/insuranceDetail/" + product.get("id").getAsString());
        data.add("productImgUrl", share.get("imgUrl"));
        data.add("shareInfo", share);
        return Store.Result.ok(data);
    }

    private static JsonObject find(JsonObject mine, String list, String key) {
        for (JsonElement element : mine.getAsJsonArray(list)) {
            JsonObject policy = element.getAsJsonObject();
            if (key != null && (key.equals(string(policy, "orderId")) || key.equals(string(policy, "insuranceNo"))
                    || key.equals(string(policy, "id")))) {
                return policy;
            }
        }
        return null;
    }

    private static String string(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : null;
    }

    /** One page ("pageNo" or "page" from 1, "pageSize" or "size") of a list, as {"totalSize", "results"} (the user centre's lists too). */
    static Store.Result page(JsonArray items, StubServer.Call call) {
        String pageParam = call.param("pageNo") != null ? call.param("pageNo") : call.param("page");
        String sizeParam = call.param("pageSize") != null ? call.param("pageSize") : call.param("size");
        int page = pageParam == null ? 1 : Integer.parseInt(pageParam);
        int size = sizeParam == null ? 20 : Integer.parseInt(sizeParam);
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            results.add(items.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalSize", items.size());
        data.add("results", results);
        return Store.Result.ok(data);
    }

    /** The path parameter after the route's path (e.g. the policy of /redeem/detail/{insuranceNo}). */
    private static String lastSegment(StubServer.Call call) {
        return call.pathParams.get(call.pathParams.size() - 1);
    }
}
