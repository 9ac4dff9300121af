package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the P2P part of the backend (fixed-term loans, credit transfers, experience gold): the loans of
 * stubs/server/store-p2p.json ("replies"."p2pLoans") with their remaining amounts, and each user's "p2p" account
 * part (escrow agreement, risk assessment, invests). Investing lowers the user's balance (Store.User.balance) and the
 * loan's remaining amount and adds an invest record; the escrow agreement answers "not signed" unless a test signs it.
 */
public final class P2pCalls implements Area {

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
                return loanDetail(call.param("id"), call.param("type"), call.user());
            case "p2pBuyInfo":
                return buyInfo(call.param("id"), call.user());
            case "p2pExpectedProfit":
                return expectedProfit(call.param("loan_id"), call.param("amount"));
            case "p2pTransferExpect":
                return transferExpect(call.pathParams);
            case "p2pLoanInvests":
                return loanInvests(call.pathParams.isEmpty() ? null : call.pathParams.get(0));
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
                return Store.Result.ok(p2p(user).getAsJsonObject("agreement").deepCopy());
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
            case "p2pApplyExperience":
                return applyExperience(user, call.param("projectId"), call.param("rewardId"));
            case "p2pCreateCreditAssign":
                return createCreditAssign(user, call.param("investId"), call.param("captcha"), call.param("creditDealRate"));
            case "p2pAssetFlow":
                return assetFlow(user, call);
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

    /** The user's balance. */
    public synchronized double available(String mobile) {
        return store.user(mobile).balance();
    }

    /** The id of the transfer loan the user's invest was put up as, or null. */
    public synchronized String transferOf(String mobile, String investId) {
        JsonObject invest = invest(store.user(mobile), investId);
        return invest.has("transferId") ? invest.get("transferId").getAsString() : null;
    }

    /** Signs the user's escrow (payment account and no-password invest) agreement, which starts unsigned. */
    public synchronized void signAgreement(String mobile) {
        JsonObject agreement = p2p(store.user(mobile)).getAsJsonObject("agreement");
        agreement.addProperty("account", true);
        agreement.addProperty("invest", true);
    }

    // ---------------------------------------------------------------- loans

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
                return "/AppConveyDetail/" + loan.get("id").getAsString();
            case "wd":
                return "/wdfinancing/loan/" + loan.get("id").getAsString();
            default:
                return "/llc/" + loan.get("id").getAsString();
        }
    }

    private Store.Result loanDetail(String id, String type, Store.User user) {
        JsonObject loan = id == null ? null : loans.get(id);
        if (loan == null) {
            return Store.Result.fail(404, "LOAN_NOT_FOUND");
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
        bean.addProperty("duration", loan.get("months").getAsInt() + "个月");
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
        JsonObject canBuy = new JsonObject();
        canBuy.addProperty("canBuy", true);
        data.add("isCanBuyInfo", canBuy);
        return Store.Result.ok(data);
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
            return Store.Result.fail(404, "LOAN_NOT_FOUND");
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
        bean.addProperty("couponsAvailable", false);
        bean.addProperty("assignType", "NORMALASSIGNABLE");
        // the transfer's seller (a user cannot buy their own transfer)
        bean.addProperty("userId", loan.has("ownerId") ? loan.get("ownerId").getAsString() : "");
        JsonObject canBuy = new JsonObject();
        canBuy.addProperty("canBuy", true);
        bean.add("isCanBuyInfo", canBuy);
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

    /** Interest of the amount over the loan's months at its yearly rate. */
    private Store.Result expectedProfit(String loanId, String amount) {
        JsonObject loan = loanId == null ? null : loans.get(loanId);
        if (loan == null) {
            return Store.Result.fail(404, "LOAN_NOT_FOUND");
        }
        double value = amount == null ? 0 : Double.parseDouble(amount);
        JsonObject data = new JsonObject();
        data.addProperty("loanInterest", Math.round(value * loan.get("rate").getAsDouble() * loan.get("months").getAsInt() / 12) / 100.0);
        data.addProperty("couponInterest", "0.00");
        return Store.Result.ok(data);
    }

    /** What buying the amount of a transfer (path: transfer id, amount) pays back in all: principal and interest. */
    private Store.Result transferExpect(List<String> path) {
        JsonObject loan = path.isEmpty() ? null : loans.get(path.get(0));
        if (loan == null) {
            return Store.Result.fail(404, "LOAN_NOT_FOUND");
        }
        double amount = path.size() > 1 ? Double.parseDouble(path.get(1)) : 0;
        JsonObject data = new JsonObject();
        data.addProperty("principal", amount);
        data.addProperty("sum", amount + Math.round(amount * loan.get("rate").getAsDouble() * loan.get("months").getAsInt() / 12) / 100.0);
        return Store.Result.ok(data);
    }

    /**
     * Buys the amount of a loan or transfer from the user's balance. It must be at least the minimum (or the whole
     * remainder), within what is left and within the balance.
     */
    private Store.Result buy(Store.User user, String loanId, String value, String payType) {
        JsonObject loan = loanId == null ? null : loans.get(loanId);
        if (loan == null) {
            return Store.Result.fail(404, "LOAN_NOT_FOUND");
        }
        double amount = value == null ? 0 : Double.parseDouble(value);
        double remains = loan.get("remains").getAsDouble();
        JsonObject account = p2p(user);
        double available = user.balance();
        if (!"OPENED".equals(loan.get("status").getAsString()) || remains <= 0) {
            return Store.Result.fail(400, "LOAN_NOT_OPENED");
        }
        if (amount <= 0 || (amount < loan.get("minAmount").getAsDouble() && amount != remains)) {
            return Store.Result.fail(400, "INVEST_AMOUNT_LESS_THAN_MIN");
        }
        if (amount > remains) {
            return Store.Result.fail(400, "INVEST_AMOUNT_EXCEED_REMAINS");
        }
        if (!"accountBalance".equals(payType) || amount > available) {
            return Store.Result.fail(400, "BALANCE_NOT_ENOUGH");
        }
        loan.addProperty("remains", remains - amount);
        if (remains - amount <= 0) {
            loan.addProperty("status", "FINISHED");
        }
        user.balance(available - amount);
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
            return Store.Result.fail(404, "INVEST_NOT_FOUND");
        }
        double amount = invest.get("amount").getAsDouble();
        JsonObject data = new JsonObject();
        data.addProperty("rate", "0.5");
        data.addProperty("unpayedPrincipal", money(amount));
        data.addProperty("currentPeriodInterest", money(Math.round(amount * loan.get("rate").getAsDouble() / 12) / 100.0));
        return Store.Result.ok(data);
    }

    /** Puts the user's invest up for transfer (the SMS code sent for it must match): a new transfer loan opens. */
    private Store.Result createCreditAssign(Store.User user, String investId, String captcha, String dealRate) {
        JsonObject invest = investId == null ? null : invest(user, investId);
        JsonObject loan = invest == null ? null : loans.get(invest.get("loanId").getAsString());
        if (loan == null) {
            return Store.Result.fail(404, "INVEST_NOT_FOUND");
        }
        if (invest.has("transferId")) {
            return Store.Result.fail(400, "INVEST_ALREADY_ASSIGNED");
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
        loans.put(id, transfer);
        invest.addProperty("transferId", id);
        return Store.Result.ok(new JsonObject());
    }

    /** The user applies for a project's experience reward, once per project and reward. */
    private Store.Result applyExperience(Store.User user, String projectId, String rewardId) {
        if (projectId == null) {
            return Store.Result.fail(400, "PROJECT_ID_MISSING");
        }
        JsonArray applications = p2p(user).getAsJsonArray("experienceApplications");
        String application = projectId + "/" + rewardId;
        for (JsonElement done : applications) {
            if (done.getAsString().equals(application)) {
                return Store.Result.fail(400, "EXPERIENCE_ALREADY_APPLIED");
            }
        }
        applications.add(application);
        return Store.Result.ok((JsonElement) null);
    }

    /** The experience applications the user has made ("project/reward"). */
    public synchronized List<String> experienceApplications(String mobile) {
        List<String> list = new ArrayList<>();
        for (JsonElement done : p2p(store.user(mobile)).getAsJsonArray("experienceApplications")) {
            list.add(done.getAsString());
        }
        return list;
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

    // ---------------------------------------------------------------- the user centre's P2P pages

    /** The user's invests in inc-finance loans ("wd", 网贷), or in the other loans (定期), each with its loan. */
    private List<JsonObject[]> held(Store.User user, boolean wd) {
        List<JsonObject[]> held = new ArrayList<>();
        for (JsonElement element : p2p(user).getAsJsonArray("invests")) {
            JsonObject loan = loans.get(element.getAsJsonObject().get("loanId").getAsString());
            JsonObject origin = loan != null && loan.has("loanId") ? loans.get(loan.get("loanId").getAsString()) : loan;
            if (origin != null && "wd".equals(origin.get("kind").getAsString()) == wd) {
                held.add(new JsonObject[]{element.getAsJsonObject(), loan});
            }
        }
        return held;
    }

    /**
     * What an invest has paid back by now: {date, principal, interest} a month after the invest for each month of
     * the loan that paid interest monthly (the principal with the last), or the whole at the end of the term.
     */
    private static List<double[]> repaid(JsonObject invest, JsonObject loan) {
        List<double[]> repaid = new ArrayList<>();
        double amount = invest.get("amount").getAsDouble();
        int months = loan.get("months").getAsInt();
        boolean monthly = loan.get("repayMethod").getAsString().equals("按月付息");
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.setTimeInMillis(invest.get("submitTime").getAsLong());
        for (int month = 1; month <= months; month++) {
            date.add(java.util.Calendar.MONTH, 1);
            if (date.getTimeInMillis() > System.currentTimeMillis()) {
                break;
            }
            if (monthly || month == months) {
                repaid.add(new double[]{date.getTimeInMillis(), month == months ? amount : 0,
                        Math.round(amount * loan.get("rate").getAsDouble() * (monthly ? 1 : months) / 12) / 100.0});
            }
        }
        return repaid;
    }

    /** The flow of the user's inc-finance invests of the asked "type": invested (INVEST) or paid back (INVEST_REPAY...), newest first. */
    private Store.Result assetFlow(Store.User user, StubServer.Call call) {
        List<String> types = java.util.Arrays.asList(call.param("type") == null ? new String[0] : call.param("type").split("\\."));
        List<JsonObject> flows = new ArrayList<>();
        for (JsonObject[] held : held(user, true)) {
            String title = held[1].get("title").getAsString();
            if (types.contains("INVEST")) {
                flows.add(flow("INVEST", "投资", "OUT", held[0].get("amount").getAsDouble(), held[0].get("submitTime").getAsLong(), title));
            }
            for (double[] repayment : types.contains("INVEST_REPAY") ? repaid(held[0], held[1]) : new ArrayList<double[]>()) {
                flows.add(flow("INVEST_REPAY", "回款", "IN", repayment[1] + repayment[2], (long) repayment[0], title));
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
        java.util.Calendar now = java.util.Calendar.getInstance();
        double principal = 0;
        double interest = 0;
        double paid = 0;
        double[] months = new double[12];
        for (JsonObject[] held : held(user, wd)) {
            double amount = held[0].get("amount").getAsDouble();
            principal += amount;
            interest += Math.round(amount * held[1].get("rate").getAsDouble() * held[1].get("months").getAsInt() / 12) / 100.0;
            for (double[] repayment : repaid(held[0], held[1])) {
                principal -= repayment[1];
                paid += repayment[2];
                java.util.Calendar date = java.util.Calendar.getInstance();
                date.setTimeInMillis((long) repayment[0]);
                if (date.get(java.util.Calendar.YEAR) == now.get(java.util.Calendar.YEAR)) {
                    months[date.get(java.util.Calendar.MONTH)] += repayment[2];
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
        data.addProperty("profitYear", String.valueOf(now.get(java.util.Calendar.YEAR)));
        data.addProperty("currentMonth", now.get(java.util.Calendar.MONTH) + 1);
        return Store.Result.ok(data);
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject p2p(Store.User user) {
        return user.account.getAsJsonObject("p2p");
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
