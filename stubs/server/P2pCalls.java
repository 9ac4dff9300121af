package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the P2P part of the backend (fixed-term loans, credit transfers, experience gold): the loans of
 * stubs/server/store-p2p.json ("replies"."p2pLoans") with their remaining amounts, and each user's "p2p" account
 * part (risk assessment, invests). Investing lowers the user's balance (Store.User.balance) and the loan's remaining
 * amount and adds an invest record; buying of a credit transfer pays its seller (less the fee) for the principal sold.
 * The escrow agreement is read from the user's one payment record (AccountCalls.agreement); the coupons from the
 * user's "coupons" part.
 */
public final class P2pCalls implements Area {

    /** The fee on a credit transfer's sales, in percent of the amount sold. */
    private static final double TRANSFER_FEE = 0.5;

    private final Store store;
    private final Map<String, JsonObject> loans = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> invests = new LinkedHashMap<>();
    private int nextInvestId = 50001;

    P2pCalls(JsonObject seed, Store store) {
        this.store = store;
        JsonElement seeded = seed.getAsJsonObject("replies").get("p2pLoans");
        if (seeded != null) {
            for (JsonElement loan : seeded.getAsJsonArray()) {
                loans.put(loan.getAsJsonObject().get("id").getAsString(), loan.getAsJsonObject().deepCopy());
            }
        }
    }

    @Override
    public synchronized Store.Result answer(String kind, StubServer.Call call) {
        switch (kind) {
            case "p2pLoanList":
                return loanList(call.param("dir"), call.param("lastId"), call.param("pageSize"));
            case "p2pLoanDetail":
                return loanDetail(call.param("id"), call.param("type"), call.user() != null ? call.user() : store.userById(call.param("userId")));
            case "p2pBuyInfo":
                return buyInfo(call.param("id"), call.user());
            case "p2pExpectedProfit":
                return expectedProfit(call.param("loan_id"), call.param("amount"), call.param("coupon_id"));
            case "p2pTransferExpect":
                return transferExpect(call.pathParams);
            case "p2pLoanInvests":
                return loanInvests(call.pathParams.isEmpty() ? null : call.pathParams.get(0));
            case "p2pTransferRepay":
                return transferRepay(call.pathParams.isEmpty() ? null : loans.get(call.pathParams.get(0)));
            default:
                break;
        }
        Store.User user = call.user();
        if (!kind.startsWith("p2p")) {
            return null;
        }
        if (user == null) {
            return Store.Result.signedOut(call.token);
        }
        switch (kind) {
            case "p2pAgreement":
                return Store.Result.ok(AccountCalls.agreement(user));
            case "p2pRisk":
                JsonObject risk = new JsonObject();
                risk.addProperty("riskAssessState", p2p(user).get("riskAssessed").getAsBoolean());
                risk.addProperty("popupLeft", "去测评");
                risk.addProperty("popupRight", "继续投资");
                risk.addProperty("popupContent", "您尚未完成风险测评");
                risk.addProperty("riskAssessUrl", "risk/assess");
                return Store.Result.ok(risk);
            case "p2pRiskDefault":
                p2p(user).addProperty("riskAssessed", true);
                return Store.Result.ok((JsonElement) null);
            case "p2pTender":
                return buy(user, call.pathParams.isEmpty() ? null : call.pathParams.get(0),
                        call.pathParams.size() > 1 ? call.pathParams.get(1) : null, call.param("payType"));
            case "p2pTransferBuy":
                return buy(user, call.pathParams.isEmpty() ? null : call.pathParams.get(0), call.param("buyCreditDealAmount"), "accountBalance");
            case "p2pCreditAssignExpect":
                return creditAssignExpect(user, call.pathParams.isEmpty() ? null : call.pathParams.get(0));
            case "p2pCreditAssignCaptcha":
                return store.sendSmsCode(user.mobile, "creditAssign", null, null);
            case "p2pCoupons":
                return coupons(user, loans.get(call.param("loanId")), call);
            case "p2pCreateCreditAssign":
                return createCreditAssign(user, call.param("investId"), call.param("captcha"), call.param("creditDealRate"));
            case "p2pAssigned":
                return assigned(user, call);
            case "p2pAssetFlow":
                return assetFlow(user, true, new ArrayList<JsonObject>(), call);
            case "p2pAssetDetail":
                return assetDetail(user, call.route.has("wd"));
            default:
                throw new IllegalStateException("unknown call kind " + kind);
        }
    }

    // ---------------------------------------------------------------- state a test reads or sets

    /** The loan's remaining amount. */
    public synchronized double remains(String loanId) {
        return loans.get(loanId).get("remains").getAsDouble();
    }

    /** The time the transfer opened, from which its page dates its repayments. */
    public synchronized long openTime(String loanId) {
        return loans.get(loanId).get("openTime").getAsLong();
    }

    /** The user's balance. */
    public synchronized double available(String mobile) {
        return store.user(mobile).balance();
    }

    /** The id of the transfer loan the user's invest was put up as, or null. */
    public synchronized String transferOf(String mobile, String investId) {
        JsonObject invest = invest(store.user(mobile), investId);
        return invest.has("transferId") ? invest.get("transferId").getAsString() : null;
    }

    /**
     * Signs the no-password invest agreement of the user's payment account, which starts unsigned, as paying on the
     * payment page does (for tests whose job comes after the signing).
     */
    public synchronized void signAgreement(String mobile) {
        store.user(mobile).account.getAsJsonObject("payment").addProperty("investAgreement", true);
    }

    // ---------------------------------------------------------------- loans

    /** Up to n open loans with something left, as the crowdfunding project page recommends them. */
    synchronized JsonArray openLoans(int n) {
        JsonArray list = new JsonArray();
        for (JsonObject loan : loans.values()) {
            if (list.size() < n && "loan".equals(loan.get("kind").getAsString()) && "OPENED".equals(loan.get("status").getAsString())
                    && loan.get("remains").getAsDouble() > 0) {
                JsonObject item = new JsonObject();
                item.add("id", loan.get("id"));
                item.add("title", loan.get("title"));
                item.add("status", loan.get("status"));
                item.addProperty("repayMethod", "到期还本付息".equals(loan.get("repayMethod").getAsString()) ? "BulletRepayment" : "MonthlyInterest");
                item.add("percentDisplayRate", loan.get("rate"));
                item.add("minAmount", loan.get("minAmount"));
                item.add("amount", loan.get("remains"));
                JsonObject duration = new JsonObject();
                duration.add("month", loan.get("months"));
                item.add("duration", duration);
                list.add(item);
            }
        }
        return list;
    }

    private Store.Result loanList(String dir, String lastId, String pageSize) {
        int size = pageSize == null ? 20 : Integer.parseInt(pageSize);
        boolean started = lastId == null;
        JsonArray page = new JsonArray();
        for (JsonObject loan : loans.values()) {
            if (!started) {
                started = loan.get("id").getAsString().equals(lastId);
                continue;
            }
            if (page.size() < size && ("FENG_CUSTOM".equals(dir) || loan.get("productKey").getAsString().equals(dir))) {
                page.add(listItem(loan));
            }
        }
        return Store.Result.ok(page);
    }

    private static JsonObject listItem(JsonObject loan) {
        JsonObject item = new JsonObject();
        String id = loan.get("id").getAsString();
        item.addProperty("id", id);
        item.addProperty("title", loan.get("title").getAsString());
        item.addProperty("footer", loan.get("title").getAsString());
        item.addProperty("status", loan.get("status").getAsString());
        item.addProperty("detailUrl", detailPath(loan));
        item.addProperty("repayMethod", loan.get("repayMethod").getAsString());
        item.addProperty("duration", loan.get("months").getAsInt() + "个月");
        item.addProperty("minInvest", money(loan.get("minAmount").getAsDouble()) + "元起投");
        item.addProperty("minAmount", loan.get("minAmount").getAsDouble());
        JsonObject rate = new JsonObject();
        rate.addProperty("realRate", loan.get("rate").getAsDouble());
        rate.addProperty("displayRate", money(loan.get("rate").getAsDouble()));
        rate.addProperty("displayDes", "预期年化收益率");
        item.add("percentRate", rate);
        JsonObject header = new JsonObject();
        header.addProperty("des", "剩余可投 " + money(loan.get("remains").getAsDouble()) + "元");
        header.addProperty("icon", true);
        item.add("header", header);
        return item;
    }

    private static String detailPath(JsonObject loan) {
        switch (loan.get("kind").getAsString()) {
            case "transfer":
                return "AppConveyDetail/" + loan.get("id").getAsString();
            case "wd":
                return "wdfinancing/loan/" + loan.get("id").getAsString();
            default:
                return "llc/" + loan.get("id").getAsString();
        }
    }

    private Store.Result loanDetail(String id, String type, Store.User user) {
        JsonObject loan = id == null ? null : loans.get(id);
        if (loan == null) {
            return Store.Result.fail(404, "未找到该标的");
        }
        double remains = loan.get("remains").getAsDouble();
        JsonObject data = new JsonObject();
        JsonObject bean = new JsonObject();
        bean.addProperty("name", loan.get("title").getAsString());
        bean.addProperty("tag", loan.has("tag") ? loan.get("tag").getAsString() : "");
        bean.addProperty("status", loan.get("status").getAsString());
        bean.addProperty("beginAt", 0);
        bean.addProperty("loanRequestId", id);
        bean.addProperty("rateString", money(loan.get("rate").getAsDouble()) + "%");
        bean.addProperty("durationNumber", loan.get("months").getAsInt());
        bean.addProperty("duration", "个月");
        bean.addProperty("durationSmallDisplay", "个月");
        bean.addProperty("minAmount", loan.get("minAmount").getAsDouble());
        bean.addProperty("remains", remains);
        bean.addProperty("process", String.valueOf(Math.round(100 * (1 - remains / loan.get("amount").getAsDouble()))));
        bean.addProperty("enabled", "OPENED".equals(loan.get("status").getAsString()) && remains > 0);
        data.add("loan", bean);

        JsonObject product = new JsonObject();
        product.addProperty("title", "产品详情");
        product.addProperty("subTitle", loan.get("repayMethod").getAsString());
        product.addProperty("url", "");
        // a transfer's product detail is its original loan
        product.addProperty("appUrl", loan.has("loanId") ? "/llc/" + loan.get("loanId").getAsString() : "");
        JsonArray info = new JsonArray();
        info.add(productInfo("起投金额", money(loan.get("minAmount").getAsDouble()) + "元"));
        info.add(productInfo("剩余可投", money(remains) + "元"));
        info.add(productInfo("还款方式", loan.get("repayMethod").getAsString()));
        product.add("productInfo", info);
        data.add("productDetail", product);

        JsonObject corporation = new JsonObject();
        corporation.addProperty("title", "保障机构");
        corporation.addProperty("subTitle", "");
        corporation.add("introduction", new JsonArray());
        data.add("corporation", corporation);
        JsonObject supplement = new JsonObject();
        supplement.addProperty("title", "");
        data.add("supplementDesc", supplement);
        JsonArray bottom = new JsonArray();
        JsonObject record = new JsonObject();
        record.addProperty("title", "购买记录");
        record.addProperty("appUrl", "/financing/investors/" + id);
        bottom.add(record);
        data.add("bottomList", bottom);
        data.add("isCanBuyInfo", canBuy(loan, user));
        return Store.Result.ok(data);
    }

    /**
     * Whether the user may buy the loan: it is open with something left and, when signed in, the user has the escrow
     * payment account and invest agreement (the tags the app opens their binding for).
     */
    private static JsonObject canBuy(JsonObject loan, Store.User user) {
        JsonObject agreement = user == null ? null : AccountCalls.agreement(user);
        String tag = !"OPENED".equals(loan.get("status").getAsString()) || loan.get("remains").getAsDouble() <= 0 ? "LOAN_NOT_OPENED"
                : agreement == null ? null
                : !agreement.get("account").getAsBoolean() ? "NOT_PAYMENT_ACCOUNT"
                : !agreement.get("invest").getAsBoolean() ? "NOT_AGREEMENT" : null;
        JsonObject info = new JsonObject();
        info.addProperty("canBuy", tag == null);
        info.addProperty("cannotBuyTag", tag);
        return info;
    }

    private static JsonObject productInfo(String title, String content) {
        JsonObject item = new JsonObject();
        item.addProperty("title", title);
        item.addProperty("content", content);
        item.addProperty("showTip", false);
        return item;
    }

    private Store.Result buyInfo(String id, Store.User user) {
        JsonObject loan = id == null ? null : loans.get(id);
        if (loan == null) {
            return Store.Result.fail(404, "未找到该标的");
        }
        JsonObject data = new JsonObject();
        JsonObject bean = new JsonObject();
        bean.addProperty("title", loan.get("title").getAsString());
        bean.addProperty("leftMonths", loan.get("months").getAsInt());
        bean.addProperty("minInvestAmount", loan.get("minAmount").getAsDouble());
        bean.addProperty("maxAmount", loan.get("maxAmount").getAsInt());
        bean.addProperty("remains", loan.get("remains").getAsDouble());
        bean.addProperty("step", loan.get("step").getAsInt());
        bean.addProperty("orderRequestId", "order-" + id + "-" + nextInvestId);
        bean.addProperty("couponsAvailable", user != null && usableCoupons(user, loan, null).size() > 0);
        bean.addProperty("assignType", "NORMALASSIGNABLE");
        // the transfer's seller (a user cannot buy their own transfer)
        bean.addProperty("userId", loan.has("ownerId") ? loan.get("ownerId").getAsString() : "");
        bean.add("isCanBuyInfo", canBuy(loan, user));
        data.add("loan", bean);
        JsonObject userBean = new JsonObject();
        userBean.addProperty("avaliable", user == null ? 0 : user.balance());
        JsonObject current = new JsonObject();
        current.addProperty("isSupported", false);
        current.addProperty("avaliable", 0);
        current.addProperty("id", "");
        userBean.add("current", current);
        data.add("user", userBean);
        data.add("terms", new JsonArray());
        return Store.Result.ok(data);
    }

    /**
     * Interest of the amount over the loan's months at its yearly rate, and what the coupon adds where its holder can
     * use it on that (the call names no user): an interest coupon its rate over the same months, a rebate coupon its
     * amount.
     */
    private Store.Result expectedProfit(String loanId, String amount, String couponId) {
        JsonObject loan = loanId == null ? null : loans.get(loanId);
        if (loan == null) {
            return Store.Result.fail(404, "未找到该标的");
        }
        double value = amount == null ? 0 : Double.parseDouble(amount);
        double bonus = 0;
        for (Store.User user : store.users()) {
            for (JsonElement usable : usableCoupons(user, loan, value)) {
                JsonObject coupon = usable.getAsJsonObject();
                if (coupon.get("id").getAsString().equals(couponId)) {
                    bonus = coupon.has("interestExt") ? value * coupon.getAsJsonObject("interestExt").get("rate").getAsDouble()
                            * loan.get("months").getAsInt() / 1200 : coupon.getAsJsonObject("rebateExt").get("amount").getAsDouble();
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("loanInterest", Math.round(value * loan.get("rate").getAsDouble() * loan.get("months").getAsInt() / 12) / 100.0);
        data.addProperty("couponInterest", money(Math.round(bonus * 100) / 100.0));
        return Store.Result.ok(data);
    }

    /**
     * The user's coupons (account part "coupons") that an invest of the amount (any, when null) in the loan can use:
     * placed, in date, for the loan's product, the amount within their limits.
     */
    private static JsonArray usableCoupons(Store.User user, JsonObject loan, Double amount) {
        JsonArray usable = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonElement element : user.account.getAsJsonObject("coupons").getAsJsonArray("results")) {
            JsonObject coupon = element.getAsJsonObject();
            double max = coupon.get("maxInvestAmount").getAsDouble();
            if (loan != null && "PLACED".equals(coupon.get("status").getAsString()) && coupon.get("validFrom").getAsLong() <= now
                    && now <= coupon.get("validTo").getAsLong() && coupon.getAsJsonArray("productKeys").contains(loan.get("productKey"))
                    && (amount == null || (amount >= coupon.get("minInvestAmount").getAsDouble() && (max == 0 || amount <= max)))) {
                usable.add(coupon.deepCopy());
            }
        }
        return usable;
    }

    /** A page (InsuranceCalls.page) of the coupons an invest of the amount in the loan can use. */
    private static Store.Result coupons(Store.User user, JsonObject loan, StubServer.Call call) {
        JsonArray usable = usableCoupons(user, loan, call.param("amount") == null ? 0 : Double.parseDouble(call.param("amount")));
        return InsuranceCalls.page(usable, call);
    }

    /** What buying the amount of a transfer (path: transfer id, amount) pays back in all: principal and interest. */
    private Store.Result transferExpect(List<String> path) {
        JsonObject loan = path.isEmpty() ? null : loans.get(path.get(0));
        if (loan == null) {
            return Store.Result.fail(404, "未找到该标的");
        }
        double amount = path.size() > 1 ? Double.parseDouble(path.get(1)) : 0;
        JsonObject data = new JsonObject();
        data.addProperty("principal", amount);
        data.addProperty("sum", amount + Math.round(amount * loan.get("rate").getAsDouble() * loan.get("months").getAsInt() / 12) / 100.0);
        return Store.Result.ok(data);
    }

    /**
     * Buys the amount of a loan or transfer from the user's balance. It must be at least the minimum (or the whole
     * remainder), within what is left and within the balance. A credit transfer's seller (its ownerId) is paid the
     * amount less the fee, and the invest put up holds less, by the principal sold of it ("sold", see investDetail), and
     * keeps the sale's flow records ("sales").
     */
    private Store.Result buy(Store.User user, String loanId, String value, String payType) {
        JsonObject loan = loanId == null ? null : loans.get(loanId);
        if (loan == null) {
            return Store.Result.fail(404, "未找到该标的");
        }
        double amount = value == null ? 0 : Double.parseDouble(value);
        double remains = loan.get("remains").getAsDouble();
        JsonObject account = p2p(user);
        double available = user.balance();
        if (!"OPENED".equals(loan.get("status").getAsString()) || remains <= 0) {
            return Store.Result.fail(400, "该标的当前不可投资");
        }
        if (amount <= 0 || (amount < loan.get("minAmount").getAsDouble() && amount != remains)) {
            return Store.Result.fail(400, "投资金额低于起投金额");
        }
        if (amount > remains) {
            return Store.Result.fail(400, "投资金额超过剩余可投金额");
        }
        if ((payType != null && !"accountBalance".equals(payType)) || amount > available) {
            return Store.Result.fail(400, "账户余额不足");
        }
        loan.addProperty("remains", remains - amount);
        loan.addProperty("soldTime", System.currentTimeMillis());
        if (remains - amount <= 0) {
            loan.addProperty("status", "FINISHED");
        }
        user.balance(available - amount);
        if (loan.has("ownerId")) {
            Store.User owner = store.userById(loan.get("ownerId").getAsString());
            double paid = Math.round(amount * (100 - TRANSFER_FEE)) / 100.0;
            owner.balance(owner.balance() + paid);
            double price = loan.get("amount").getAsDouble();
            for (JsonElement element : invests(owner)) {
                JsonObject sold = element.getAsJsonObject();
                if (sold.has("transferId") && sold.get("transferId").getAsString().equals(loanId)) {
                    sold.addProperty("sold", Math.round((price - remains + amount) * sold.get("amount").getAsDouble() / price * 100) / 100.0);
                    // the seller's flow records of the sale (see assetFlow): what was bought, and the fee
                    JsonArray sales = sold.has("sales") ? sold.getAsJsonArray("sales") : new JsonArray();
                    String title = loan.get("title").getAsString();
                    long soldTime = loan.get("soldTime").getAsLong();
                    sales.add(flow("CREDIT_ASSIGN", "债权转让", "IN", amount, soldTime, title));
                    sales.add(flow("FEE_CREDIT_ASSIGN", "转让手续费", "OUT", amount - paid, soldTime, title));
                    sold.add("sales", sales);
                }
            }
        }
        String investId = String.valueOf(nextInvestId++);
        JsonObject record = new JsonObject();
        record.addProperty("id", investId);
        record.addProperty("loginName", user.loginName);
        record.addProperty("amount", amount);
        record.addProperty("submitTime", System.currentTimeMillis());
        if (!invests.containsKey(loanId)) {
            invests.put(loanId, new ArrayList<JsonObject>());
        }
        invests.get(loanId).add(0, record);
        JsonObject held = record.deepCopy();
        held.addProperty("loanId", loanId);
        // what the user centre's records show of it (see invests)
        for (String key : new String[]{"title", "kind", "rate", "months", "repayMethod"}) {
            held.add(key, loan.get(key));
        }
        if (loan.has("openTime")) { // a transfer: its periods fall from its opening (see investDetail)
            held.add("openTime", loan.get("openTime"));
        }
        held.addProperty("paidPeriod", 0);
        account.getAsJsonArray("invests").add(held);
        JsonObject data = new JsonObject();
        data.addProperty("investId", investId);
        data.addProperty("assignBidResult", "success");
        return Store.Result.ok(data);
    }

    // ---------------------------------------------------------------- credit transfer

    private static JsonObject invest(Store.User user, String investId) {
        for (JsonElement invest : p2p(user).getAsJsonArray("invests")) {
            if (invest.getAsJsonObject().get("id").getAsString().equals(investId)) {
                return invest.getAsJsonObject();
            }
        }
        return null;
    }

    /** What transferring the user's invest brings: its unpaid principal, this period's interest, the fee rate in percent. */
    private Store.Result creditAssignExpect(Store.User user, String investId) {
        JsonObject invest = investId == null ? null : invest(user, investId);
        JsonObject loan = invest == null ? null : loans.get(invest.get("loanId").getAsString());
        if (loan == null) {
            return Store.Result.fail(404, "未找到该投资记录");
        }
        double amount = invest.get("amount").getAsDouble();
        JsonObject data = new JsonObject();
        data.addProperty("rate", String.valueOf(TRANSFER_FEE));
        data.addProperty("unpayedPrincipal", money(amount));
        data.addProperty("currentPeriodInterest", money(Math.round(amount * loan.get("rate").getAsDouble() / 12) / 100.0));
        return Store.Result.ok(data);
    }

    /** Puts the user's invest up for transfer (the SMS code sent for it must match): a new transfer loan opens. */
    private Store.Result createCreditAssign(Store.User user, String investId, String captcha, String dealRate) {
        JsonObject invest = investId == null ? null : invest(user, investId);
        JsonObject loan = invest == null ? null : loans.get(invest.get("loanId").getAsString());
        if (loan == null) {
            return Store.Result.fail(404, "未找到该投资记录");
        }
        if (invest.has("transferId")) {
            return Store.Result.fail(400, "该投资已转让");
        }
        if (!store.useSmsCode(user.mobile, "creditAssign", captcha)) {
            return Store.Result.fail(400, "ILLEGAL_MOBILE_CAPTCHA");
        }
        double amount = invest.get("amount").getAsDouble();
        double price = Math.round(amount * (1 - (dealRate == null ? 0 : Double.parseDouble(dealRate))) * 100) / 100.0;
        String id = "T" + (nextInvestId++);
        JsonObject transfer = new JsonObject();
        transfer.addProperty("id", id);
        transfer.addProperty("amount", price);
        transfer.addProperty("kind", "transfer");
        transfer.addProperty("loanId", loan.get("id").getAsString());
        transfer.addProperty("ownerId", user.id);
        transfer.addProperty("productKey", "FENG_ZQ");
        transfer.addProperty("title", "债权转让 " + id);
        for (String key : new String[]{"rate", "months", "repayMethod"}) {
            transfer.add(key, loan.get(key));
        }
        transfer.addProperty("minAmount", 100);
        transfer.addProperty("step", 100);
        transfer.addProperty("maxAmount", price);
        transfer.addProperty("remains", price);
        transfer.addProperty("status", "OPENED");
        transfer.addProperty("openTime", System.currentTimeMillis());
        loans.put(id, transfer);
        invest.addProperty("transferId", id);
        return Store.Result.ok(new JsonObject());
    }

    /**
     * The user's invests put up for transfer of which some or all is sold, newest first, with their transfer loan: its
     * price (transferAmount) and what of it is not sold yet (leftAmount), the price to the principal (percentDiscount),
     * the time of its last sale.
     */
    private Store.Result assigned(Store.User user, StubServer.Call call) {
        JsonArray results = new JsonArray();
        for (int i = invests(user).size() - 1; i >= 0; i--) {
            JsonObject invest = invests(user).get(i).getAsJsonObject();
            JsonObject transfer = invest.has("transferId") ? loans.get(invest.get("transferId").getAsString()) : null;
            if (transfer != null && transfer.has("soldTime")) {
                double price = transfer.get("amount").getAsDouble();
                double left = transfer.get("remains").getAsDouble();
                JsonObject item = new JsonObject();
                item.add("id", invest.get("id"));
                item.add("title", invest.get("title"));
                item.addProperty("transferAmount", price);
                item.addProperty("leftAmount", left);
                item.addProperty("percentDiscount", Math.round(price / invest.get("amount").getAsDouble() * 1000) / 1000.0);
                item.addProperty("status", left <= 0 ? "FINISHED" : "PARTFINISHED");
                item.add("settledTime", transfer.get("soldTime"));
                item.addProperty("amountUnit", "元");
                results.add(item);
            }
        }
        return InsuranceCalls.page(results, call);
    }

    private Store.Result loanInvests(String loanId) {
        List<JsonObject> records = loanId == null || !invests.containsKey(loanId) ? new ArrayList<JsonObject>() : invests.get(loanId);
        JsonArray list = new JsonArray();
        for (JsonObject record : records) {
            list.add(record.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("invests", list);
        data.add("topThreeInvests", new JsonArray());
        data.addProperty("investNum", list.size());
        return Store.Result.ok(data);
    }

    /**
     * A transfer's repayments to its buyer: its amount repaid on the transfer loan's terms (rate, months, repay method)
     * from the time it opened, as investDetail works out an invest's, none repaid yet.
     */
    private static Store.Result transferRepay(JsonObject transfer) {
        if (transfer == null || !"transfer".equals(transfer.get("kind").getAsString())) {
            return Store.Result.fail(404, "未找到该标的");
        }
        JsonObject invest = new JsonObject();
        for (String key : new String[]{"id", "loanId", "title", "amount", "rate", "months", "repayMethod"}) {
            invest.add(key, transfer.get(key));
        }
        invest.add("submitTime", transfer.get("openTime"));
        invest.addProperty("paidPeriod", 0);
        return Store.Result.ok(repaymentPlan(investDetail(invest)));
    }

    // ---------------------------------------------------------------- the user centre's P2P pages

    /** The user's invests in inc-finance loans ("wd", 网贷), or in the other loans (定期), as they came. */
    static List<JsonObject> held(Store.User user, boolean wd) {
        List<JsonObject> held = new ArrayList<>();
        for (JsonElement invest : invests(user)) {
            if ("wd".equals(invest.getAsJsonObject().get("kind").getAsString()) == wd) {
                held.add(invest.getAsJsonObject());
            }
        }
        return held;
    }

    /** The periods of an invest's repayment plan (investDetail) that are repaid. */
    private static List<JsonObject> repaid(JsonObject detail) {
        List<JsonObject> repaid = new ArrayList<>();
        for (JsonElement period : detail.getAsJsonArray("repaymentPlan")) {
            if (period.getAsJsonObject().get("status").getAsString().equals("REPAYED")) {
                repaid.add(period.getAsJsonObject());
            }
        }
        return repaid;
    }

    /**
     * The given flow records with those of the user's inc-finance invests (or the others: held) of the asked "type":
     * invested (INVEST), paid back (INVEST_REPAY...) or sold on its transfer (CREDIT_ASSIGN, FEE_CREDIT_ASSIGN), newest
     * first, one page.
     */
    static Store.Result assetFlow(Store.User user, boolean wd, List<JsonObject> flows, StubServer.Call call) {
        List<String> types = java.util.Arrays.asList(call.param("type") == null ? new String[0] : call.param("type").split("\\."));
        for (JsonObject invest : held(user, wd)) {
            String title = invest.get("title").getAsString();
            if (types.contains("INVEST")) {
                flows.add(flow("INVEST", "投资", "OUT", invest.get("amount").getAsDouble(), invest.get("submitTime").getAsLong(), title));
            }
            for (JsonObject period : types.contains("INVEST_REPAY") ? repaid(investDetail(invest)) : new ArrayList<JsonObject>()) {
                flows.add(flow("INVEST_REPAY", "回款", "IN", period.get("principal").getAsDouble() + period.get("interest").getAsDouble(),
                        period.get("repaymentDate").getAsLong(), title));
            }
            for (JsonElement sale : invest.has("sales") ? invest.getAsJsonArray("sales") : new JsonArray()) {
                if (types.contains(sale.getAsJsonObject().get("type").getAsString())) {
                    flows.add(sale.getAsJsonObject().deepCopy());
                }
            }
        }
        java.util.Collections.sort(flows, new java.util.Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(b.get("timeRecorded").getAsLong(), a.get("timeRecorded").getAsLong());
            }
        });
        int page = call.param("page") == null ? 1 : Integer.parseInt(call.param("page"));
        int size = call.param("pageSize") == null ? 20 : Integer.parseInt(call.param("pageSize"));
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(flows.size(), page * size); i++) {
            results.add(flows.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", flows.size());
        data.add("selector", new JsonArray());
        data.add("results", results);
        return Store.Result.ok(data);
    }

    private static JsonObject flow(String type, String name, String operation, double amount, long time, String title) {
        JsonObject flow = new JsonObject();
        flow.addProperty("type", type);
        flow.addProperty("amount", Math.round(amount * 100) / 100.0);
        flow.addProperty("timeRecorded", time);
        flow.addProperty("operation", operation);
        flow.addProperty("amountUnit", "元");
        flow.addProperty("hint", title);
        JsonObject recordType = new JsonObject();
        recordType.addProperty("name", name);
        flow.add("recordType", recordType);
        return flow;
    }

    /**
     * The regular (or inc-finance) account page: the principal not yet paid back, the interest paid and to come, the
     * balance, and the interest paid in each month of this year.
     */
    private Store.Result assetDetail(Store.User user, boolean wd) {
        Calendar now = Calendar.getInstance();
        double principal = 0;
        double interest = 0;
        double paid = 0;
        double[] months = new double[12];
        for (JsonObject invest : held(user, wd)) {
            JsonObject detail = investDetail(invest);
            principal += detail.get("investAmount").getAsDouble();
            interest += detail.get("genInterestAmount").getAsDouble();
            for (JsonObject period : repaid(detail)) {
                principal -= period.get("principal").getAsDouble();
                paid += period.get("interest").getAsDouble();
                Calendar date = Calendar.getInstance();
                date.setTimeInMillis(period.get("repaymentDate").getAsLong());
                if (date.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                    months[date.get(Calendar.MONTH)] += period.get("interest").getAsDouble();
                }
            }
        }
        JsonArray profits = new JsonArray();
        for (int month = 0; month < 12; month++) {
            JsonObject profit = new JsonObject();
            profit.addProperty("month", month + 1);
            profit.addProperty("profitAmount", Math.round(months[month] * 100) / 100.0);
            profits.add(profit);
        }
        JsonObject data = new JsonObject();
        data.addProperty("unRepayAmount", Math.round(principal * 100) / 100.0);
        data.addProperty("unRepayInterest", Math.round((interest - paid) * 100) / 100.0);
        data.addProperty("paidInterest", Math.round(paid * 100) / 100.0);
        data.addProperty("frozenAmount", 0);
        data.addProperty("regularAmount", Math.round((principal + interest - paid) * 100) / 100.0);
        data.addProperty("regularInterest", Math.round(interest * 100) / 100.0);
        data.addProperty("balance", user.balance());
        data.add("profitList", profits);
        data.addProperty("profitYear", String.valueOf(now.get(Calendar.YEAR)));
        data.addProperty("currentMonth", now.get(Calendar.MONTH) + 1);
        return Store.Result.ok(data);
    }

    /**
     * An invest's record with its repayment plan, from its amount (less the principal sold on its transfer; the periods
     * repaid were on all of it), date (a transfer's periods from the time it opened,
     * as its page dates them) and loan terms: monthly interest
     * ("按月付息", the principal with the last) or all at the end; the first paidPeriod periods are repaid. It can be
     * put up for transfer while it earns and has not been.
     */
    static JsonObject investDetail(JsonObject invest) {
        BigDecimal bought = invest.get("amount").getAsBigDecimal();
        BigDecimal amount = invest.has("sold") ? bought.subtract(invest.get("sold").getAsBigDecimal()) : bought;
        int months = invest.get("months").getAsInt();
        boolean monthly = invest.get("repayMethod").getAsString().equals("按月付息");
        int periods = monthly ? months : 1;
        int paid = invest.get("paidPeriod").getAsInt();
        BigDecimal terms = invest.get("rate").getAsBigDecimal().multiply(BigDecimal.valueOf(monthly ? 1 : months));
        BigDecimal interest = amount.multiply(terms).divide(BigDecimal.valueOf(1200), 2, RoundingMode.HALF_UP);
        BigDecimal repaidInterest = bought.multiply(terms).divide(BigDecimal.valueOf(1200), 2, RoundingMode.HALF_UP);
        long start = invest.get("submitTime").getAsLong();
        long from = invest.has("openTime") ? invest.get("openTime").getAsLong() : start;
        BigDecimal allInterest = BigDecimal.ZERO;
        JsonArray plan = new JsonArray();
        for (int period = 1; period <= periods; period++) {
            Calendar date = Calendar.getInstance();
            date.setTimeInMillis(from);
            date.add(Calendar.MONTH, monthly ? period : months);
            JsonObject item = CenterCalls.object("type", "repayment");
            item.addProperty("status", period <= paid ? "REPAYED" : "UNDUE");
            item.addProperty("principal", period == periods ? amount : BigDecimal.ZERO);
            BigDecimal due = period <= paid ? repaidInterest : interest;
            allInterest = allInterest.add(due);
            item.addProperty("interest", due);
            item.addProperty("couponInterest", 0);
            item.addProperty("floatRateInterest", "0.00");
            item.addProperty("repaymentDate", date.getTimeInMillis());
            item.addProperty("doRepaymentDate", period <= paid ? date.getTimeInMillis() : 0);
            item.addProperty("sortDate", date.getTimeInMillis());
            plan.add(item);
        }
        String status = paid >= periods ? "CLEARED" : "SETTLED";
        JsonObject detail = CenterCalls.object("investId", invest.get("id").getAsString());
        detail.add("loanId", invest.get("loanId"));
        detail.add("title", invest.get("title"));
        detail.addProperty("type", "LOAN");
        detail.addProperty("status", status);
        detail.addProperty("investAmount", amount);
        detail.addProperty("genInterestAmount", allInterest);
        detail.addProperty("principalAndInterest", amount.add(allInterest));
        detail.addProperty("investDate", start);
        detail.addProperty("genInterestDate", start);
        detail.addProperty("repayMethod", monthly ? "MonthlyInterest" : "BulletRepayment");
        detail.addProperty("paidPeriod", paid);
        detail.addProperty("totalPeriod", periods);
        detail.addProperty("transferStatus", invest.has("transferId") ? "OPEN" : status.equals("SETTLED") ? "SCHEDULED" : "");
        detail.addProperty("assignable", detail.get("transferStatus").getAsString().equals("SCHEDULED") ? "NORMALASSIGNABLE" : "false");
        detail.add("percentRate", invest.get("rate"));
        detail.addProperty("guaranteeDesc", "本息保障");
        detail.add("privileges", new JsonArray());
        detail.add("repaymentPlan", plan);
        return detail;
    }

    /**
     * An invest's repayment plan (its investDetail's periods) as the plan screens read it: each period's due date,
     * principal, interest and paid state (when paid and what), and the principal and interest still to come.
     */
    static JsonObject repaymentPlan(JsonObject detail) {
        BigDecimal principalToCome = BigDecimal.ZERO;
        BigDecimal interestToCome = BigDecimal.ZERO;
        JsonArray items = new JsonArray();
        JsonArray periods = detail.getAsJsonArray("repaymentPlan");
        for (int i = 0; i < periods.size(); i++) {
            JsonObject period = periods.get(i).getAsJsonObject();
            BigDecimal principal = period.get("principal").getAsBigDecimal();
            BigDecimal interest = period.get("interest").getAsBigDecimal();
            JsonObject repayment = new JsonObject();
            repayment.addProperty("amountPrincipal", principal);
            repayment.addProperty("amountInterest", interest);
            repayment.addProperty("amount", principal.add(interest));
            repayment.addProperty("dueDate", new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                    .format(new java.util.Date(period.get("repaymentDate").getAsLong())));
            JsonObject item = CenterCalls.object("status", period.get("status").getAsString());
            item.add("repayment", repayment);
            item.add("investId", detail.get("investId"));
            item.addProperty("currentPeriod", i + 1);
            item.addProperty("relativePeriod", periods.size());
            item.addProperty("repayAmount", principal.add(interest));
            item.add("repayDate", period.get("doRepaymentDate"));
            items.add(item);
            if (!period.get("status").getAsString().equals("REPAYED")) {
                principalToCome = principalToCome.add(principal);
                interestToCome = interestToCome.add(interest);
            }
        }
        JsonObject plan = CenterCalls.object("status", detail.get("status").getAsString());
        plan.addProperty("totalPrincipal", principalToCome);
        plan.addProperty("totaInterest", interestToCome);
        plan.addProperty("totalAmount", principalToCome.add(interestToCome));
        plan.addProperty("izPreRepayed", false);
        plan.add("investRepayments", items);
        return plan;
    }

    // ---------------------------------------------------------------- helpers

    /**
     * The user's invests, one record each (id, loanId, amount, submitTime, the loan's title, kind, rate, months and
     * repayMethod, the periods repaid, transferId once put up): the P2P calls and the user centre's records read them.
     */
    static JsonArray invests(Store.User user) {
        return p2p(user).getAsJsonArray("invests");
    }

    private static JsonObject p2p(Store.User user) {
        return user.account.getAsJsonObject("p2p");
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
