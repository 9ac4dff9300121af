package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the fund part of the app's backend (data: stubs/server/store-fund.json): the fund categories, brands
 * and funds with their net values and detail pages (lists and searches sorted and paged as asked, smart picks by
 * score); and the signed-in user's fund account (part "fund" of the user's account: risk level, bank cards, trade
 * password, holdings, cash account, trades, plans, benefits): opening the account and adding a card take the code sent
 * to the card's mobile; buying, selling, cancelling, converting and cash deposits and
 * withdrawals change holdings and cash; the trade password is checked (a wrong one uses up a try), changed, or
 * reset with the ID card number and an SMS code; the risk test sets the risk level; dividend methods and
 * fixed-investment plans are kept.
 */
final class FundCalls implements Area {

    private static final long DAY = 24L * 3600 * 1000;
    /** The money fund behind the cash account. */
    private static final String CASH_FUND = "000003";
    /** The dividend each fund that is no money fund paid (its dividend history; the users' dividend history). */
    private static final String DIVIDEND_DATE = "2026-06-16";
    private static final double DIVIDEND_PER_SHARE = 0.05;

    private final JsonObject catalogue;
    private final Store store;

    private final JsonArray questions;

    FundCalls(JsonObject seed, Store store) {
        this.store = store;
        questions = seed.getAsJsonObject("replies").getAsJsonObject("fundRiskQuestions").getAsJsonArray("data");
        catalogue = seed.getAsJsonObject("replies").getAsJsonObject("fundCatalogue");
    }

    @Override
    public Store.Result answer(String kind, StubServer.Call call) {
        switch (kind) {
            case "fundCategories":
                return Store.Result.ok(catalogue.get("categories"));
            case "fundBrands":
                return Store.Result.ok(catalogue.get("brands"));
            case "fundList":
                return Store.Result.ok(list(call, "code", "name", "isMoney", "netValue", "dailyIncrease", "monthlyIncrease",
                        "sixMonthsIncrease", "yearlyIncrease", "totalIncrease", "earningPer10000", "rateOf7days"));
            case "fundSelections":
                return selections();
            case "fundSmartPicks":
                return smartPicks(call);
            case "fundDetail":
                return detail(call.param("code"));
            case "fundTrend":
                return trend(call);
            case "fundGrade":
            case "fundPeriods":
            case "fundNetValues":
            case "fundDividends":
            case "fundNotices":
            case "fundPortfolio":
                return fundPage(kind, call);
            case "fundStrategy":
            case "fundStrategyConfirm":
                return strategy(kind, call.param("code"));
            case "fundBonuses":
                return bonuses(store.user(call.param("mobile")), call);
            default:
                break;
        }
        Store.User user = call.user();
        if (user == null) {
            return kind.startsWith("fund") ? Store.Result.signedOut(call.token) : null;
        }
        JsonObject account = user.account.getAsJsonObject("fund");
        synchronized (account) {
            switch (kind) {
                case "fundAccountInfo":
                    return Store.Result.ok(accountInfo(account));
                case "fundCheckRisk":
                    return checkRisk(account, call.param("code"));
                case "fundRiskSubmit":
                    return riskSubmit(account, call);
                case "fundBuyPreview":
                    return buyPreview(account, call.param("code"));
                case "fundBuy":
                    return buy(account, call);
                case "fundSellPreview":
                    return sellPreview(account, call.param("code"));
                case "fundSell":
                    return sell(account, call);
                case "fundTradingDetail":
                    return tradingDetail(account, call.param("applyId"));
                case "fundCancelTrade":
                    return cancelTrade(account, call.param("applyId"), call.param("tradePwd"));
                case "fundAccountState":
                    return accountState(account);
                case "fundModifyPwd":
                    return modifyPassword(account, call.param("oldpwd"), call.param("newpwd"));
                case "fundResetPwdCode":
                    return resetPasswordCode(account, user, call.param("idCard"));
                case "fundResetPwdCheck":
                    return resetPasswordCheck(account, user, call.param("idCard"), call.param("captcha"));
                case "fundResetPwd":
                    return resetPassword(account, call.param("flowNo"), call.param("newpwd"));
                case "fundCashDetail":
                    return cashDetail(account);
                case "fundCashBuyPreview":
                    return cashPreview(account, false);
                case "fundCashRedeemPreview":
                    return cashPreview(account, true);
                case "fundCashBuy":
                    return cashTrade(account, call, false);
                case "fundCashRedeem":
                    return cashTrade(account, call, true);
                case "fundCashIncome":
                    return cashIncome(account, call);
                case "fundCashFlow":
                    return cashFlow(account, call);
                case "fundDividendPreview":
                case "fundDividendStatus":
                case "fundDividendModify":
                    return dividend(kind, account, call);
                case "fundConvertList":
                    return convertList(call.param("code"));
                case "fundConvertPreview":
                    return convertPreview(account, call.param("transferOutCode"), call.param("transferInCode"));
                case "fundConvert":
                    return convert(account, call);
                case "fundPlans":
                case "fundPlanPreview":
                case "fundPlanSubmit":
                case "fundPlanDetail":
                case "fundPlanRecords":
                case "fundPlanPause":
                case "fundPlanResume":
                case "fundPlanCancel":
                    return plan(kind, account, call);
                case "fundWelfare":
                    return welfare(account, call.param("status"), call.param("fundCode"));
                case "fundBenefits":
                    return benefits(account, call.param("code"));
                case "fundMyCenter":
                    return myCenter(account);
                case "fundAsset":
                    return asset(account);
                case "fundRecords":
                    return records(account, call);
                case "fundHoldDetail":
                    return holdDetail(account, call.param("code"));
                case "fundOpenCheckParam":
                    return openCheckParam(account, call);
                case "fundOpenSendCode":
                    return openSendCode(account, call.param("mobile"));
                case "fundOpenCheckCaptcha":
                    return openCheckCaptcha(account, call);
                case "fundOpen":
                    return open(account, call);
                case "fundAddBank":
                    return addBank(account, call);
                case "fundBankCards":
                    return bankCards(account);
                case "fundStrategyRedeemPreview":
                    return strategyRedeemPreview(account, call.param("code"));
                case "fundStrategyRecords":
                    return strategyRecords(account, call.param("code"));
                default:
                    return null;
            }
        }
    }

    // ---------------------------------------------------------------- the user's fund account

    /** Name, ID card (18 characters) and card number (16 to 19 digits) of an account to open or a card to add. */
    private static Store.Result openCheckParam(JsonObject account, StubServer.Call call) {
        String name = call.param("name");
        String idCard = call.param("idCard");
        String cardNo = call.param("bankcardNo");
        if (!account.get("opened").getAsBoolean() && (name == null || idCard == null || !idCard.matches("\\d{17}[\\dXx]"))) {
            return Store.Result.fail(-20080, "姓名或身份证号有误");
        }
        if (cardNo == null || !cardNo.matches("\\d{16,19}")) {
            return Store.Result.fail(-20081, "银行卡号有误");
        }
        return Store.Result.ok("校验通过");
    }

    /** Sends the code of an account opening or a new card to the card's mobile; the serials name the request. */
    private Store.Result openSendCode(JsonObject account, String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return Store.Result.fail(-20082, "手机号有误");
        }
        String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
        store.sendSms(mobile, code);
        account.addProperty("openCode", code);
        account.addProperty("openMobile", mobile);
        JsonObject data = new JsonObject();
        data.addProperty("accoreqserial", "A" + System.nanoTime());
        data.addProperty("otherserial", "O" + System.nanoTime());
        return Store.Result.ok(data);
    }

    /** Uses up the code sent to the card's mobile; a wrong one is refused. */
    private static Store.Result useOpenCode(JsonObject account, String mobile, String code) {
        if (code == null || !account.has("openCode") || !code.equals(account.get("openCode").getAsString())
                || !account.get("openMobile").getAsString().equals(mobile)) {
            return Store.Result.fail(-20071, "验证码错误");
        }
        account.remove("openCode");
        return null;
    }

    /** The checked code gives the details that the opening sends back (name, ID card, card, mobile). */
    private static Store.Result openCheckCaptcha(JsonObject account, StubServer.Call call) {
        Store.Result refused = useOpenCode(account, call.param("mobile"), call.param("captcha"));
        if (refused != null) {
            return refused;
        }
        account.addProperty("openChecked", call.param("mobile"));
        JsonObject data = new JsonObject();
        for (String key : new String[]{"name", "idCard", "bankcardNo", "bankNo", "mobile"}) {
            data.addProperty(key, call.param(key));
        }
        data.addProperty("cdCard", call.param("idCard"));
        return Store.Result.ok(data);
    }

    /** Opens the account once the code was checked: name, ID card, the card and the trade password are kept. */
    private Store.Result open(JsonObject account, StubServer.Call call) {
        if (account.get("opened").getAsBoolean()) {
            return Store.Result.fail(-20083, "基金账户已开通");
        }
        if (!account.has("openChecked") || !account.get("openChecked").getAsString().equals(call.param("mobile"))) {
            return Store.Result.fail(-20071, "验证码错误");
        }
        String password = call.param("pwd");
        if (password == null || !password.matches("\\d{6}")) {
            return Store.Result.fail(-20042, "交易密码须为6位数字");
        }
        String idCard = call.param("idCard");
        account.remove("openChecked");
        account.addProperty("opened", true);
        account.addProperty("name", call.param("name"));
        account.addProperty("idCardNo", idCard);
        account.addProperty("idCard", idCard.substring(0, 6) + "********" + idCard.substring(14));
        account.addProperty("tradePassword", password);
        account.addProperty("pwdTries", 5);
        account.getAsJsonArray("cards").add(card(call));
        return Store.Result.ok("开户成功");
    }

    /** A further card of an opened account, once the code sent to its mobile checks out. */
    private Store.Result addBank(JsonObject account, StubServer.Call call) {
        if (!account.get("opened").getAsBoolean()) {
            return Store.Result.fail(-20084, "请先开通基金账户");
        }
        Store.Result refused = useOpenCode(account, call.param("mobile"), call.param("captcha"));
        if (refused != null) {
            return refused;
        }
        account.getAsJsonArray("cards").add(card(call));
        return Store.Result.ok("添加成功");
    }

    /** The account's cards as the user's card list (/bankcard's fund tab) shows them, in the holder's name. */
    private static Store.Result bankCards(JsonObject account) {
        JsonArray cards = new JsonArray();
        for (JsonElement element : account.getAsJsonArray("cards")) {
            JsonObject card = element.getAsJsonObject().deepCopy();
            card.add("name", account.get("name"));
            card.add("bankAccount", card.get("last4"));
            card.add("tradingAccount", card.get("tradeAccount"));
            card.addProperty("isCardAudited", true);
            cards.add(card);
        }
        JsonObject data = new JsonObject();
        data.add("myBankCards", cards);
        data.addProperty("isMaxBanksNum", false);
        return Store.Result.ok(data);
    }

    private JsonObject card(StubServer.Call call) {
        String number = call.param("bankcardNo");
        JsonObject card = new JsonObject();
        card.addProperty("bankNo", call.param("bankNo"));
        card.addProperty("bankName", bankName(call.param("bankNo")));
        card.addProperty("last4", number.substring(number.length() - 4));
        card.addProperty("bankcardNo", number.substring(0, 4) + "********" + number.substring(number.length() - 4));
        card.addProperty("tradeAccount", "TA" + System.nanoTime());
        card.addProperty("capitalMode", call.param("capitalMode") == null ? "M" : call.param("capitalMode"));
        return card;
    }

    private String bankName(String bankNo) {
        for (JsonElement bank : catalogue.getAsJsonArray("banks")) {
            if (bank.getAsJsonObject().get("bankNo").getAsString().equals(bankNo)) {
                return bank.getAsJsonObject().get("bankName").getAsString();
            }
        }
        return bankNo;
    }

    private JsonObject accountInfo(JsonObject account) {
        JsonObject data = new JsonObject();
        boolean opened = account.get("opened").getAsBoolean();
        data.addProperty("isOpenAccount", opened);
        data.addProperty("isNewUser", !opened);
        if (account.has("name")) {
            data.add("name", account.get("name"));
            data.add("idCard", account.get("idCard"));
        }
        for (JsonElement element : account.getAsJsonArray("cards")) {
            JsonObject card = element.getAsJsonObject();
            JsonObject bank = new JsonObject();
            for (String key : new String[]{"bankName", "bankNo", "capitalMode"}) {
                bank.add(key, card.get(key));
            }
            bank.addProperty("limitingDesc", "单笔5万元，单日20万元");
            if (!data.has("myBank")) {
                JsonObject myBank = bank.deepCopy();
                myBank.add("bankcardNo", card.get("bankcardNo"));
                data.add("myBank", myBank);
                data.add("bankCardId", card.get("tradeAccount"));
            }
        }
        data.add("bankInfos", catalogue.get("banks"));
        data.add("buttonTips", catalogue.get("buttonTips"));
        return data;
    }

    private static Store.Result accountState(JsonObject account) {
        JsonObject data = new JsonObject();
        data.addProperty("fundAccountStatus", account.get("opened").getAsBoolean() ? "ACC_OPEN_SUCCESS" : "ACC_NOT_OPENED");
        data.addProperty("bankCardCount", account.getAsJsonArray("cards").size());
        if (account.has("name")) {
            data.add("userName", account.get("name"));
        }
        return Store.Result.ok(data);
    }

    /** A new trade password, given the current one (a wrong one uses up a try, as in a trade). */
    private static Store.Result modifyPassword(JsonObject account, String oldPassword, String newPassword) {
        Store.Result refused = checkPassword(account, oldPassword);
        if (refused != null) {
            return refused;
        }
        if (newPassword == null || !newPassword.matches("\\d{6}")) {
            return Store.Result.fail(-20042, "交易密码须为6位数字");
        }
        account.addProperty("tradePassword", newPassword);
        return Store.Result.ok("修改成功");
    }

    /** Sends the SMS code of a trade password reset to the user's mobile, once the ID card number is the account's. */
    private Store.Result resetPasswordCode(JsonObject account, Store.User user, String idCard) {
        if (idCard == null || !account.has("idCardNo") || !idCard.equalsIgnoreCase(account.get("idCardNo").getAsString())) {
            return Store.Result.fail(-20070, "身份证号与开户信息不符");
        }
        Store.Result sent = store.sendSmsCode(user.mobile, "fundResetPwd", null, null);
        if (sent.isOk()) {
            account.addProperty("resetCode", store.lastSms(user.mobile));
        }
        return sent;
    }

    /** ID card number and SMS code give the flow number that the reset takes; the code is used up. */
    private Store.Result resetPasswordCheck(JsonObject account, Store.User user, String idCard, String code) {
        if (idCard == null || !account.has("idCardNo") || !idCard.equalsIgnoreCase(account.get("idCardNo").getAsString())) {
            return Store.Result.fail(-20070, "身份证号与开户信息不符");
        }
        if (code == null || !account.has("resetCode") || !code.equals(account.get("resetCode").getAsString())) {
            return Store.Result.fail(-20071, "验证码错误");
        }
        account.remove("resetCode");
        String flow = "F" + System.nanoTime();
        account.addProperty("resetFlow", flow);
        JsonObject data = new JsonObject();
        data.addProperty("flowNo", flow);
        return Store.Result.ok(data);
    }

    private static Store.Result resetPassword(JsonObject account, String flow, String newPassword) {
        if (flow == null || !account.has("resetFlow") || !flow.equals(account.get("resetFlow").getAsString())) {
            return Store.Result.fail(-20072, "身份验证已失效，请重新验证");
        }
        if (newPassword == null || !newPassword.matches("\\d{6}")) {
            return Store.Result.fail(-20042, "交易密码须为6位数字");
        }
        account.remove("resetFlow");
        account.addProperty("tradePassword", newPassword);
        account.addProperty("pwdTries", 5);
        return Store.Result.ok("重置成功");
    }

    /**
     * Scores the risk test (each answer's value, 1 to 5, of the questions in the "fundRiskQuestions" reply) and
     * keeps the user's risk level: below 7 "0" (conservative), below 12 "1" (steady), else "2" (aggressive).
     */
    private Store.Result riskSubmit(JsonObject account, StubServer.Call call) {
        int score = 0;
        for (JsonElement question : questions) {
            String answer = call.param(question.getAsJsonObject().get("questionNo").getAsString());
            if (answer == null) {
                return Store.Result.fail(-20110, "请回答全部问题");
            }
            score += Integer.parseInt(answer);
        }
        int level = score < 7 ? 0 : score < 12 ? 1 : 2;
        account.addProperty("riskLevel", String.valueOf(level));
        JsonObject data = new JsonObject();
        data.addProperty("riskType", new String[]{"保守型", "稳健型", "积极型"}[level]);
        return Store.Result.ok(data);
    }

    /** Whether the fund's risk level is above the one the user's risk test gave. */
    private Store.Result checkRisk(JsonObject account, String code) {
        JsonObject fund = fund(code);
        if (fund == null) {
            return Store.Result.fail(404, "未找到该基金");
        }
        JsonObject data = new JsonObject();
        data.addProperty("isBeyondRisk", fund.get("riskLevel").getAsInt() > account.get("riskLevel").getAsInt());
        return Store.Result.ok(data);
    }

    private Store.Result buyPreview(JsonObject account, String code) {
        JsonObject fund = product(code);
        if (fund == null) {
            return Store.Result.fail(404, "未找到该基金");
        }
        JsonObject info = new JsonObject();
        for (String key : new String[]{"name", "code", "netValue", "buyRate", "minAmount", "status"}) {
            info.add(key, fund.get(key));
        }
        info.addProperty("netValueDate", today());
        info.addProperty("maxAmount", 1000000.0);
        info.addProperty("confirmDate", "T+1");
        info.addProperty("discount", 0.0);
        JsonArray cards = new JsonArray();
        for (JsonElement element : account.getAsJsonArray("cards")) {
            JsonObject card = element.getAsJsonObject().deepCopy();
            card.add("tradingAccount", card.get("tradeAccount"));
            card.addProperty("dealLimit", 50000.0);
            card.addProperty("dayLimit", 200000.0);
            card.addProperty("isCardAudited", true);
            cards.add(card);
        }
        JsonObject cash = new JsonObject();
        cash.add("availableAmount", account.getAsJsonObject("cash").get("balance"));
        JsonObject data = new JsonObject();
        data.add("fund", info);
        data.add("cards", cards);
        data.addProperty("isMaxBanksNum", false);
        data.addProperty("isOpenCashAccount", true);
        data.addProperty("isUseCashOk", true);
        data.addProperty("isSupportFuLi", false);
        data.addProperty("isStrategyFund", strategy(code) != null);
        data.addProperty("isBuyStrategyFund", strategy(code) != null);
        data.add("cash", cash);
        data.addProperty("topTips", "15:00前买入，按当日净值确认份额");
        return Store.Result.ok(data);
    }

    /**
     * Buys a fund with the bank card ("BANK") or the cash account ("XJB", which lowers its balance): the trade
     * password must be right and the amount at least the fund's minimum. The shares (amount less the fee, at the
     * latest net value) are added to the holding at once.
     */
    private Store.Result buy(JsonObject account, StubServer.Call call) {
        JsonObject fund = product(call.param("code"));
        if (fund == null) {
            return Store.Result.fail(404, "未找到该基金");
        }
        Store.Result refused = checkPassword(account, call.param("tradePwd"));
        if (refused != null) {
            return refused;
        }
        JsonObject card = card(account, call.param("tradeAccount"));
        double amount = parse(call.param("amount"));
        if (card == null) {
            return Store.Result.fail(-20030, "请选择银行卡");
        }
        if (amount < number(fund, "minAmount")) {
            return Store.Result.fail(-20031, String.format("买入金额不能低于%.2f元", number(fund, "minAmount")));
        }
        boolean fromCash = "XJB".equals(call.param("way"));
        JsonObject cash = account.getAsJsonObject("cash");
        if (fromCash && amount > number(cash, "balance")) {
            return Store.Result.fail(-20032, "现金宝余额不足");
        }
        if (fromCash) {
            cash.addProperty("balance", round(number(cash, "balance") - amount));
        }
        double fee = round(amount * number(fund, "buyRate") / 100);
        double shares = round((amount - fee) / number(fund, "netValue"));
        changeHolding(account, fund, shares, amount);
        JsonObject trade = trade(account, "PURCHASE", fund, card);
        trade.addProperty("amount", amount);
        trade.addProperty("fee", fee);
        trade.addProperty("shares", shares);
        trade.addProperty("way", fromCash ? "XJB" : "BANK");
        JsonObject data = new JsonObject();
        data.add("applyId", trade.get("applyId"));
        return Store.Result.ok(data);
    }

    private Store.Result sellPreview(JsonObject account, String code) {
        JsonObject fund = product(code);
        JsonObject holding = fund == null ? null : account.getAsJsonObject("holdings").getAsJsonObject(code);
        if (holding == null) {
            return Store.Result.fail(-20050, "您未持有该基金");
        }
        double shares = number(holding, "shares");
        JsonObject info = new JsonObject();
        info.add("name", fund.get("name"));
        info.add("code", fund.get("code"));
        info.addProperty("totalShare", shares);
        info.add("minHoldShare", fund.get("minRedemptionShare"));
        info.addProperty("confirmDate", fund.get("redemptionDays").getAsString());
        info.addProperty("redeemFee", fund.get("redeemRate").getAsString() + "%");
        JsonArray cards = new JsonArray();
        for (JsonElement element : account.getAsJsonArray("cards")) {
            JsonObject card = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String key : new String[]{"tradeAccount", "bankNo", "bankName", "last4"}) {
                item.add(key, card.get(key));
            }
            item.add("minShare", fund.get("minRedemptionShare"));
            item.addProperty("maxShare", shares);
            cards.add(item);
        }
        JsonArray fees = new JsonArray();
        fees.add(fee("持有不足7天", "1.50%"));
        fees.add(fee("持有7天及以上", fund.get("redeemRate").getAsString() + "%"));
        JsonArray ways = new JsonArray();
        ways.add(way("XJB", "卖到现金宝", "实时到账，可随时取出"));
        ways.add(way("BANK", "卖到银行卡", fund.get("redemptionDays").getAsString() + "到账"));
        JsonObject data = new JsonObject();
        data.add("fund", info);
        data.add("cards", cards);
        data.add("redeemFeeList", fees);
        data.add("sellWays", ways);
        data.addProperty("isBindCard", account.getAsJsonArray("cards").size() > 0);
        return Store.Result.ok(data);
    }

    /**
     * Sells shares of a holding, to the bank card or to the cash account (whose balance takes the amount less the
     * fee): the trade password must be right and the shares no more than are held.
     */
    private Store.Result sell(JsonObject account, StubServer.Call call) {
        JsonObject fund = product(call.param("code"));
        JsonObject holding = fund == null ? null : account.getAsJsonObject("holdings").getAsJsonObject(call.param("code"));
        if (holding == null) {
            return Store.Result.fail(-20050, "您未持有该基金");
        }
        Store.Result refused = checkPassword(account, call.param("tradePwd"));
        if (refused != null) {
            return refused;
        }
        JsonObject card = card(account, call.param("tradeAccount"));
        double shares = parse(call.param("redeemShare"));
        if (shares <= 0 || shares > number(holding, "shares") + 0.001) {
            return Store.Result.fail(-20051, "卖出份额超过持有份额");
        }
        double amount = round(shares * number(fund, "netValue"));
        double fee = round(amount * number(fund, "redeemRate") / 100);
        double cost = number(holding, "cost") * shares / number(holding, "shares");
        changeHolding(account, fund, -shares, -cost);
        boolean toCash = "XJB".equals(call.param("way"));
        if (toCash) {
            JsonObject cash = account.getAsJsonObject("cash");
            cash.addProperty("balance", round(number(cash, "balance") + amount - fee));
        }
        JsonObject trade = trade(account, "REDEEM", fund, card);
        trade.addProperty("amount", round(amount - fee));
        trade.addProperty("fee", fee);
        trade.addProperty("shares", shares);
        trade.addProperty("way", toCash ? "XJB" : "BANK");
        JsonObject data = new JsonObject();
        data.add("applyId", trade.get("applyId"));
        return Store.Result.ok(data);
    }

    // ---------------------------------------------------------------- the cash account (money fund 000003)

    private Store.Result cashDetail(JsonObject account) {
        JsonObject cash = account.getAsJsonObject("cash");
        JsonObject fund = fund(CASH_FUND);
        JsonArray rates = new JsonArray();
        JsonArray earnings = new JsonArray();
        for (int i = 6; i >= 0; i--) {
            String date = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(today() - i * DAY));
            rates.add(rate(date, round(number(fund, "rateOf7days") + 0.1 * Math.sin(i)) ));
            earnings.add(rate(date, Math.round((number(fund, "earningPer10000") + 0.02 * Math.sin(i)) * 10000) / 10000.0));
        }
        JsonObject data = new JsonObject();
        data.add("totalAmount", cash.get("balance"));
        data.add("totalIncome", cash.get("totalIncome"));
        data.add("yesterdayIncoming", cash.get("yesterdayIncome"));
        data.add("availableBuyAmount", cash.get("balance"));
        data.add("rateOff7days", rates);
        data.add("earningPer10000List", earnings);
        data.addProperty("isWithdrawOk", number(cash, "balance") > 0);
        data.addProperty("isDepositOk", account.get("opened").getAsBoolean());
        data.addProperty("isNewUser", !account.get("opened").getAsBoolean());
        return Store.Result.ok(data);
    }

    /** What a deposit into (or, redeeming, a withdrawal from) the cash account can use: the cards and the limits. */
    private Store.Result cashPreview(JsonObject account, boolean redeem) {
        JsonArray cards = new JsonArray();
        for (JsonElement element : account.getAsJsonArray("cards")) {
            JsonObject card = element.getAsJsonObject().deepCopy();
            card.addProperty("dealLimit", 50000.0);
            card.addProperty("dayLimit", 200000.0);
            cards.add(card);
        }
        JsonObject data = new JsonObject();
        data.add("cards", cards);
        data.addProperty("topTips", redeem ? "取出到银行卡，预计1-2个工作日到账" : "存入后次日起计算收益");
        if (redeem) {
            data.add("availableAmount", account.getAsJsonObject("cash").get("balance"));
            data.addProperty("minAmount", 1.0);
            data.addProperty("isBindCard", cards.size() > 0);
            data.addProperty("isNormalWithdrawOk", true);
            data.addProperty("isQuickWithdrawOk", false);
            data.addProperty("normalWithdrawDesc", "1-2个工作日到账");
        } else {
            data.addProperty("minDepositAmount", number(fund(CASH_FUND), "minAmount"));
            data.addProperty("isMaxBanksNum", "false");
            data.addProperty("isFirstUseCash", false);
        }
        return Store.Result.ok(data);
    }

    /** Moves money from the bank card into the cash account or back (with the trade password). */
    private Store.Result cashTrade(JsonObject account, StubServer.Call call, boolean redeem) {
        Store.Result refused = checkPassword(account, call.param("tradePwd"));
        if (refused != null) {
            return refused;
        }
        JsonObject card = card(account, call.param("tradeAccount"));
        if (card == null) {
            return Store.Result.fail(-20030, "请选择银行卡");
        }
        JsonObject cash = account.getAsJsonObject("cash");
        double amount = parse(call.param("amount"));
        if (amount < number(fund(CASH_FUND), "minAmount")) {
            return Store.Result.fail(-20031, String.format("金额不能低于%.2f元", number(fund(CASH_FUND), "minAmount")));
        }
        if (redeem && amount > number(cash, "balance")) {
            return Store.Result.fail(-20032, "现金宝余额不足");
        }
        cash.addProperty("balance", round(number(cash, "balance") + (redeem ? -amount : amount)));
        JsonObject trade = trade(account, redeem ? "CASH_REDEEM" : "CASH_BUY", fund(CASH_FUND), card);
        trade.addProperty("amount", amount);
        trade.addProperty("fee", 0.0);
        trade.addProperty("shares", amount);
        trade.addProperty("way", "BANK");
        JsonObject data = new JsonObject();
        data.add("apply", trade.get("applyId"));
        data.add("cashTradeType", trade.get("type"));
        return Store.Result.ok(data);
    }

    /**
     * The cash account's flow, newest first, one page: deposits and withdrawals, the fund buys it paid and the sales
     * paid into it (the app shows the types WITHDRAW and BUYFUND as money out).
     */
    private Store.Result cashFlow(JsonObject account, StubServer.Call call) {
        JsonArray records = new JsonArray();
        JsonArray trades = account.getAsJsonArray("trades");
        for (int i = trades.size() - 1; i >= 0; i--) {
            JsonObject trade = trades.get(i).getAsJsonObject();
            String type = trade.get("type").getAsString();
            boolean viaCash = trade.get("way").getAsString().equals("XJB");
            String[] kind = type.equals("CASH_BUY") ? new String[]{"DEPOSIT", "现金宝存入"}
                    : type.equals("CASH_REDEEM") ? new String[]{"WITHDRAW", "现金宝取现"}
                    : viaCash && type.equals("PURCHASE") ? new String[]{"BUYFUND", "现金宝买入"}
                    : viaCash && type.equals("REDEEM") ? new String[]{"SELLFUND", "卖出到现金宝"} : null;
            if (kind != null) {
                JsonObject record = new JsonObject();
                record.addProperty("cashTradeType", kind[0]);
                record.addProperty("cashTradingTypeDecs", kind[1]);
                record.addProperty("statusDecs", trade.get("cancelled").getAsBoolean() ? "已撤单" : "成功");
                record.add("remarks", trade.get(type.startsWith("CASH") ? "card" : "name"));
                record.add("applyId", trade.get("applyId"));
                record.addProperty("date", trade.get("time").getAsString().substring(0, 10));
                record.addProperty("amount", String.format("%.2f", number(trade, "amount")));
                records.add(record);
            }
        }
        int page = call.param("page") == null ? 1 : Integer.parseInt(call.param("page"));
        int size = call.param("size") == null ? 10 : Integer.parseInt(call.param("size"));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(records.size(), page * size); i++) {
            data.add(records.get(i));
        }
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        body.addProperty("totalSize", records.size());
        body.add("data", data);
        return Store.Result.whole(body);
    }

    /** The cash account's income day by day, newest first (yesterday's is the account's), one page. */
    private Store.Result cashIncome(JsonObject account, StubServer.Call call) {
        JsonObject cash = account.getAsJsonObject("cash");
        int page = call.param("page") == null ? 1 : Integer.parseInt(call.param("page"));
        int size = call.param("size") == null ? 10 : Integer.parseInt(call.param("size"));
        JsonArray data = new JsonArray();
        for (int day = (page - 1) * size + 1; day <= Math.min(30, page * size); day++) {
            JsonObject income = new JsonObject();
            income.addProperty("date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(today() - day * DAY)));
            income.addProperty("amount", day == 1 ? number(cash, "yesterdayIncome") : round(number(cash, "yesterdayIncome") * (1 + Math.sin(day) / 5)));
            data.add(income);
        }
        return Store.Result.ok(data);
    }

    private static JsonObject rate(String date, double rate) {
        JsonObject item = new JsonObject();
        item.addProperty("date", date);
        item.addProperty("rate", rate);
        return item;
    }

    // ---------------------------------------------------------------- welfare (fund benefits)

    /**
     * The user's fund benefits of one status (ISSUED, CONFIRM, ISSUING; ALL or none for every status), of one fund if
     * the request names it, and the amount of those still being issued.
     */
    private static Store.Result welfare(JsonObject account, String status, String code) {
        JsonArray list = new JsonArray();
        double issuing = 0;
        for (JsonElement element : account.getAsJsonArray("welfare")) {
            JsonObject prize = element.getAsJsonObject();
            if (code != null && !code.equals(prize.get("code").getAsString())) {
                continue;
            }
            if (prize.get("status").getAsString().equals("ISSUING")) {
                issuing += number(prize, "amount");
            }
            if (status == null || status.equals("ALL") || status.equals(prize.get("status").getAsString())) {
                list.add(prize);
            }
        }
        JsonObject data = new JsonObject();
        data.add("isOpenAccount", account.get("opened"));
        data.addProperty("welfareSpecialUrl", "");
        data.addProperty("issuingAmount", issuing);
        data.add("list", list);
        return Store.Result.ok(data);
    }

    /** The benefits the user holds for one fund, as its buy can use them. */
    private static Store.Result benefits(JsonObject account, String code) {
        JsonArray data = new JsonArray();
        for (JsonElement element : account.getAsJsonArray("welfare")) {
            JsonObject prize = element.getAsJsonObject();
            if (prize.get("code").getAsString().equals(code) && prize.get("status").getAsString().equals("ISSUED")) {
                JsonObject item = new JsonObject();
                item.add("prizeId", prize.get("prizeId"));
                item.add("name", prize.get("name"));
                item.addProperty("value", String.format("%.2f", number(prize, "amount")));
                item.add("minInvestAmount", prize.get("minInvestAmount"));
                item.addProperty("startTime", today() - 30 * DAY);
                item.addProperty("endTime", today() + 30 * DAY);
                data.add(item);
            }
        }
        return Store.Result.ok(data);
    }

    // ---------------------------------------------------------------- fixed-investment plans

    /**
     * The user's fixed-investment plans ("protocol" numbers): set up or changed with the trade password (amount at
     * least the fund's minimum; period "3" monthly on day 1-28, "1" weekly / "2" fortnightly on day 1-5), listed by
     * status ("A" running, "P" paused, "H" ended), shown with their records, paused, resumed and ended.
     */
    private Store.Result plan(String kind, JsonObject account, StubServer.Call call) {
        JsonArray plans = account.getAsJsonArray("plans");
        if (kind.equals("fundPlans")) {
            JsonArray data = new JsonArray();
            for (JsonElement element : plans) {
                JsonObject plan = element.getAsJsonObject();
                if (call.param("planStatus") == null || call.param("planStatus").equals(plan.get("status").getAsString())) {
                    JsonObject item = new JsonObject();
                    item.add("code", plan.get("code"));
                    item.add("protocol", plan.get("protocol"));
                    item.add("name", fund(plan.get("code").getAsString()).get("name"));
                    item.add("onceAmount", plan.get("amount"));
                    item.addProperty("totalAmount", "0.00");
                    item.addProperty("isStrategyFund", false);
                    item.addProperty("nextPlanDate", nextPlanDate(plan));
                    item.addProperty("fixPlanDate", planDay(plan));
                    data.add(item);
                }
            }
            return Store.Result.ok(data);
        }
        JsonObject plan = null;
        for (JsonElement element : plans) {
            if (element.getAsJsonObject().get("protocol").getAsString().equals(call.param("protocol"))) {
                plan = element.getAsJsonObject();
            }
        }
        if (kind.equals("fundPlanPreview")) {
            JsonObject fund = fund(call.param("code"));
            if (fund == null || !fund.get("isPlanOk").getAsBoolean()) {
                return Store.Result.fail(-20100, "该基金暂不支持定投");
            }
            JsonObject info = new JsonObject();
            for (String key : new String[]{"name", "code", "netValue", "minAmount"}) {
                info.add(key, fund.get(key));
            }
            info.addProperty("netValueDate", today());
            info.addProperty("maxAmount", 1000000.0);
            if (plan != null) {
                info.add("amount", plan.get("amount"));
                info.add("planPeriod", plan.get("period"));
                info.add("planDate", plan.get("day"));
            }
            JsonArray cards = new JsonArray();
            for (JsonElement element : account.getAsJsonArray("cards")) {
                JsonObject card = element.getAsJsonObject().deepCopy();
                card.addProperty("dealLimit", 50000.0);
                card.addProperty("dayLimit", 200000.0);
                card.addProperty("limitingDesc", "单笔5万元，单日20万元");
                cards.add(card);
            }
            JsonObject data = new JsonObject();
            data.add("fund", info);
            data.add("cards", cards);
            data.addProperty("topTips", "定投日15:00前扣款，遇节假日顺延");
            data.addProperty("isBeyondRisk", false);
            data.addProperty("isMaxBanksNum", false);
            data.addProperty("isStrategyFund", false);
            data.addProperty("isBuyStrategyFund", false);
            return Store.Result.ok(data);
        }
        if (kind.equals("fundPlanSubmit")) {
            JsonObject fund = fund(call.param("code"));
            if (fund == null) {
                return Store.Result.fail(404, "未找到该基金");
            }
            Store.Result refused = checkPassword(account, call.param("tradePwd"));
            if (refused != null) {
                return refused;
            }
            double amount = parse(call.param("amount"));
            if (amount < number(fund, "minAmount")) {
                return Store.Result.fail(-20031, String.format("定投金额不能低于%.2f元", number(fund, "minAmount")));
            }
            JsonObject card = card(account, call.param("tradeAccount"));
            if (card == null) {
                return Store.Result.fail(-20030, "请选择银行卡");
            }
            if (plan == null) {
                plan = new JsonObject();
                int id = account.get("nextApplyId").getAsInt();
                account.addProperty("nextApplyId", id + 1);
                plan.addProperty("protocol", "P" + id);
                plan.add("code", fund.get("code"));
                plan.addProperty("status", "A");
                plan.addProperty("signDate", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
                plans.add(plan);
            }
            plan.addProperty("amount", String.format("%.2f", amount));
            plan.addProperty("period", call.param("planPeriod") == null ? "3" : call.param("planPeriod"));
            plan.addProperty("day", call.param("planDate") == null ? "1" : call.param("planDate"));
            plan.add("tradeAccount", card.get("tradeAccount"));
            JsonObject data = new JsonObject();
            data.add("protocol", plan.get("protocol"));
            return Store.Result.ok(data);
        }
        if (plan == null) {
            return Store.Result.fail(-20101, "定投计划不存在");
        }
        JsonObject fund = fund(plan.get("code").getAsString());
        if (kind.equals("fundPlanRecords")) {
            return Store.Result.ok(new JsonArray());
        }
        if (kind.equals("fundPlanDetail")) {
            JsonObject card = card(account, plan.get("tradeAccount").getAsString());
            String status = plan.get("status").getAsString();
            JsonObject data = new JsonObject();
            data.add("name", fund.get("name"));
            data.add("code", fund.get("code"));
            data.addProperty("category", categoryName(fund.get("category").getAsString()));
            data.add("amount", plan.get("amount"));
            data.add("bankName", card.get("bankName"));
            data.add("last4", card.get("last4"));
            data.addProperty("fixPlanDate", planDay(plan));
            data.addProperty("nextPlanDate", nextPlanDate(plan));
            data.addProperty("planStatus", status);
            data.addProperty("planStatusDesc", status.equals("A") ? "进行中" : status.equals("P") ? "已暂停" : "已终止");
            if (status.equals("H")) {
                data.addProperty("planEndType", "USER");
                data.addProperty("planEndTypeDesc", "用户终止");
            }
            data.add("signDate", plan.get("signDate"));
            data.addProperty("totalAmount", "0.00");
            data.addProperty("totalPeriodsNum", "0");
            data.addProperty("analogTotalEarning", "0.00");
            data.addProperty("isStrategyFund", false);
            return Store.Result.ok(data);
        }
        Store.Result refused = checkPassword(account, call.param("tradePwd"));
        if (refused != null) {
            return refused;
        }
        String status = plan.get("status").getAsString();
        String wanted = kind.equals("fundPlanPause") ? "A" : kind.equals("fundPlanResume") ? "P" : null;
        if (status.equals("H") || (wanted != null && !wanted.equals(status))) {
            return Store.Result.fail(-20102, "当前状态不能进行此操作");
        }
        plan.addProperty("status", kind.equals("fundPlanPause") ? "P" : kind.equals("fundPlanResume") ? "A" : "H");
        return Store.Result.ok((JsonElement) null);
    }

    private static String planDay(JsonObject plan) {
        String[] week = {"周一", "周二", "周三", "周四", "周五"};
        String period = plan.get("period").getAsString();
        int day = Integer.parseInt(plan.get("day").getAsString());
        return period.equals("3") ? "每月" + day + "日" : (period.equals("1") ? "每周" : "每两周") + week[Math.max(0, Math.min(4, day - 1))];
    }

    /** The next date the plan buys: the plan's day of the coming month, or of the coming week. */
    private static String nextPlanDate(JsonObject plan) {
        java.util.Calendar next = java.util.Calendar.getInstance();
        int day = Integer.parseInt(plan.get("day").getAsString());
        if (plan.get("period").getAsString().equals("3")) {
            if (next.get(java.util.Calendar.DAY_OF_MONTH) >= day) {
                next.add(java.util.Calendar.MONTH, 1);
            }
            next.set(java.util.Calendar.DAY_OF_MONTH, day);
        } else {
            do {
                next.add(java.util.Calendar.DAY_OF_MONTH, 1);
            } while (next.get(java.util.Calendar.DAY_OF_WEEK) != java.util.Calendar.MONDAY + day - 1);
        }
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(next.getTime());
    }

    // ---------------------------------------------------------------- conversion between funds

    /** The funds a holding can be converted into: the other funds that are not money funds, by category. */
    private Store.Result convertList(String code) {
        JsonArray data = new JsonArray();
        for (JsonElement element : catalogue.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject();
            JsonArray funds = new JsonArray();
            for (JsonElement f : catalogue.getAsJsonArray("funds")) {
                JsonObject fund = f.getAsJsonObject();
                if (!fund.get("isMoney").getAsBoolean() && !fund.get("code").getAsString().equals(code)
                        && fund.get("category").equals(category.get("code"))) {
                    JsonObject item = new JsonObject();
                    item.add("code", fund.get("code"));
                    item.add("name", fund.get("name"));
                    funds.add(item);
                }
            }
            if (funds.size() > 0) {
                JsonObject group = new JsonObject();
                group.add("category", category.get("name"));
                group.add("fundList", funds);
                data.add(group);
            }
        }
        return Store.Result.ok(data);
    }

    private Store.Result convertPreview(JsonObject account, String outCode, String inCode) {
        JsonObject out = fund(outCode);
        JsonObject in = fund(inCode);
        JsonObject holding = out == null ? null : account.getAsJsonObject("holdings").getAsJsonObject(outCode);
        if (holding == null || in == null) {
            return Store.Result.fail(-20050, "您未持有该基金");
        }
        JsonObject info = new JsonObject();
        info.add("transferOutName", out.get("name"));
        info.add("transferOutCode", out.get("code"));
        info.addProperty("transferOutType", categoryName(out.get("category").getAsString()));
        info.add("transferInName", in.get("name"));
        info.add("transferInCode", in.get("code"));
        info.addProperty("transferInType", categoryName(in.get("category").getAsString()));
        info.add("minHoldShare", out.get("minRedemptionShare"));
        JsonArray cards = new JsonArray();
        for (JsonElement element : account.getAsJsonArray("cards")) {
            JsonObject card = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String key : new String[]{"bankName", "last4", "tradeAccount"}) {
                item.add(key, card.get(key));
            }
            item.add("holdShare", holding.get("shares"));
            item.add("minTransferShare", out.get("minRedemptionShare"));
            cards.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("fund", info);
        data.add("cards", cards);
        data.addProperty("isBeyondRisk", in.get("riskLevel").getAsInt() > account.get("riskLevel").getAsInt());
        data.addProperty("topTips", "转换按转出、转入基金当日净值计算份额");
        return Store.Result.ok(data);
    }

    /** Converts shares of one fund into the other at both latest net values (no fee), with the trade password. */
    private Store.Result convert(JsonObject account, StubServer.Call call) {
        JsonObject out = fund(call.param("transferOutCode"));
        JsonObject in = fund(call.param("transferInCode"));
        JsonObject holding = out == null ? null : account.getAsJsonObject("holdings").getAsJsonObject(call.param("transferOutCode"));
        if (holding == null || in == null) {
            return Store.Result.fail(-20050, "您未持有该基金");
        }
        Store.Result refused = checkPassword(account, call.param("tradePwd"));
        if (refused != null) {
            return refused;
        }
        double shares = parse(call.param("transferShare"));
        if (shares <= 0 || shares > number(holding, "shares") + 0.001) {
            return Store.Result.fail(-20051, "转出份额超过持有份额");
        }
        double cost = number(holding, "cost") * shares / number(holding, "shares");
        double inShares = round(shares * number(out, "netValue") / number(in, "netValue"));
        changeHolding(account, out, -shares, -cost);
        changeHolding(account, in, inShares, cost);
        JsonObject card = card(account, call.param("tradeAccount"));
        JsonObject trade = trade(account, "CONVERT", out, card == null ? account.getAsJsonArray("cards").get(0).getAsJsonObject() : card);
        trade.add("transferInCode", in.get("code"));
        trade.add("transferInName", in.get("name"));
        trade.addProperty("shares", shares);
        trade.addProperty("inShares", inShares);
        trade.addProperty("amount", round(shares * number(out, "netValue")));
        trade.addProperty("fee", 0.0);
        trade.addProperty("way", "BANK");
        JsonObject data = new JsonObject();
        data.add("applyId", trade.get("applyId"));
        return Store.Result.ok(data);
    }

    // ---------------------------------------------------------------- dividend method of a holding

    /**
     * The dividend method of a holding: "0" reinvested (the default), "1" paid in cash; it can be shown, checked
     * (status "1", may be changed) and, with the trade password, changed.
     */
    private Store.Result dividend(String kind, JsonObject account, StubServer.Call call) {
        JsonObject fund = fund(call.param("code"));
        JsonObject holding = fund == null ? null : account.getAsJsonObject("holdings").getAsJsonObject(call.param("code"));
        if (holding == null) {
            return Store.Result.fail(-20050, "您未持有该基金");
        }
        JsonObject data = new JsonObject();
        data.add("name", fund.get("name"));
        data.add("code", fund.get("code"));
        if (kind.equals("fundDividendStatus")) {
            data.addProperty("status", "1");
            return Store.Result.ok(data);
        }
        if (kind.equals("fundDividendModify")) {
            Store.Result refused = checkPassword(account, call.param("tradePwd"));
            if (refused != null) {
                return refused;
            }
            String method = call.param("dividendMethod");
            if (!"0".equals(method) && !"1".equals(method)) {
                return Store.Result.fail(-20080, "分红方式有误");
            }
            holding.addProperty("dividendMethod", method);
            JsonArray infos = new JsonArray();
            infos.add(info("分红方式", dividendName(holding)));
            JsonArray progress = new JsonArray();
            progress.add(step(1, "修改申请已受理", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date())));
            progress.add(step(0, "修改成功", "T+1"));
            data.add("infos", infos);
            data.add("tradingInfo", infos);
            data.add("progress", progress);
            data.add("progressInfo", progress);
            data.addProperty("cancelEnable", false);
            data.addProperty("isShowPopup", false);
            data.addProperty("isStrategyFund", false);
            return Store.Result.ok(data);
        }
        data.addProperty("topTips", "15:00前提交，下一交易日生效");
        data.addProperty("dividendMethod", holding.has("dividendMethod") ? holding.get("dividendMethod").getAsString() : "0");
        data.addProperty("dividendMethodName", dividendName(holding));
        return Store.Result.ok(data);
    }

    private static String dividendName(JsonObject holding) {
        return holding.has("dividendMethod") && holding.get("dividendMethod").getAsString().equals("1") ? "现金分红" : "红利再投资";
    }

    /** The user's holdings at the latest net values, the cash account and the totals. */
    private Store.Result myCenter(JsonObject account) {
        JsonArray positions = new JsonArray();
        double total = 0;
        double day = 0;
        double earning = 0;
        for (Map.Entry<String, JsonElement> entry : account.getAsJsonObject("holdings").entrySet()) {
            JsonObject fund = product(entry.getKey());
            JsonObject position = position(fund, entry.getValue().getAsJsonObject());
            position.addProperty("category", categoryName(fund.get("category").getAsString()));
            position.addProperty("isEstimating", false);
            position.addProperty("isStrategyFund", strategy(entry.getKey()) != null);
            positions.add(position);
            total += number(position, "amount");
            day += number(position, "dayEarning");
            earning += number(position, "totalEarning");
        }
        JsonObject cash = account.getAsJsonObject("cash");
        JsonObject assets = new JsonObject();
        assets.addProperty("totalAsset", round(total + number(cash, "balance")));
        assets.addProperty("dayEarning", round(day + number(cash, "yesterdayIncome")));
        assets.addProperty("totalEarning", round(earning + number(cash, "totalIncome")));
        JsonObject cashAssets = new JsonObject();
        cashAssets.add("totalAsset", cash.get("balance"));
        cashAssets.add("yesterdayEarning", cash.get("yesterdayIncome"));
        JsonObject plan = new JsonObject();
        int plans = account.has("plans") ? account.getAsJsonArray("plans").size() : 0;
        plan.addProperty("desc", plans == 0 ? "暂无定投计划" : plans + "个定投计划");
        JsonObject welfare = new JsonObject();
        int issued = 0;
        double amount = 0;
        for (JsonElement prize : account.getAsJsonArray("welfare")) {
            if (prize.getAsJsonObject().get("status").getAsString().equals("ISSUED")) {
                issued++;
                amount += number(prize.getAsJsonObject(), "amount");
            }
        }
        // 1: benefits have been handed out
        welfare.addProperty("status", issued > 0 ? 1 : 0);
        welfare.addProperty("amount", amount);
        welfare.addProperty("unUsedNumber", issued);
        JsonObject data = new JsonObject();
        data.add("userAssets", assets);
        data.add("cashAssets", cashAssets);
        data.add("positions", positions);
        data.add("planDetail", plan);
        data.add("welfareTips", welfare);
        return Store.Result.ok(data);
    }

    /**
     * The user's fund assets as the fund page totals them (holdings at the latest net values and the cash account),
     * which the user centre counts.
     */
    double totalAsset(Store.User user) {
        JsonObject account = user.account.getAsJsonObject("fund");
        synchronized (account) {
            return number(myCenter(account).data.getAsJsonObject().getAsJsonObject("userAssets"), "totalAsset");
        }
    }

    /** The fund account among the user's assets (the user centre's fund page): cash account, holdings, earnings. */
    private Store.Result asset(JsonObject account) {
        JsonObject center = myCenter(account).data.getAsJsonObject();
        JsonObject assets = center.getAsJsonObject("userAssets");
        JsonObject cash = account.getAsJsonObject("cash");
        JsonObject data = new JsonObject();
        data.add("cashAsset", cash.get("balance"));
        data.addProperty("holdAmount", round(number(assets, "totalAsset") - number(cash, "balance")));
        data.add("fundAsset", data.get("holdAmount"));
        data.add("totalAsset", assets.get("totalAsset"));
        // a buy is confirmed when it is made (its shares are held at once)
        data.addProperty("buyConfirming", 0.0);
        data.add("dayIncome", assets.get("dayEarning"));
        data.add("totalIncome", assets.get("totalEarning"));
        JsonArray profits = new JsonArray();
        for (JsonElement position : center.getAsJsonArray("positions")) {
            JsonObject profit = new JsonObject();
            profit.addProperty("profitAmount", position.getAsJsonObject().get("totalEarning").getAsString());
            profits.add(profit);
        }
        data.add("profitList", profits);
        return Store.Result.ok(data);
    }

    /**
     * The user's fund trades (the cash account's aside), newest first, of the kind asked ("tradingType": ALL, BUYIN,
     * REDEEM, CONVERT; no plan buys or dividends are kept), one page.
     */
    private static Store.Result records(JsonObject account, StubServer.Call call) {
        JsonArray records = new JsonArray();
        JsonArray trades = account.getAsJsonArray("trades");
        for (int i = trades.size() - 1; i >= 0; i--) {
            JsonObject trade = trades.get(i).getAsJsonObject();
            String type = trade.get("type").getAsString();
            String kind = type.equals("PURCHASE") ? "BUYIN" : type.equals("REDEEM") || type.equals("CONVERT") ? type : null;
            if (kind == null || !"ALL".equals(call.param("tradingType")) && !kind.equals(call.param("tradingType"))) {
                continue;
            }
            JsonObject record = new JsonObject();
            record.add("name", trade.get("name"));
            record.add("amount", trade.get("amount"));
            record.add("share", trade.get("shares"));
            record.add("date", trade.get("time"));
            record.addProperty("tradingTypeDecs", kind.equals("BUYIN") ? "买入" : kind.equals("REDEEM") ? "卖出" : "转换");
            record.addProperty("statusDecs", trade.get("cancelled").getAsBoolean() ? "已撤单" : "确认成功");
            record.add("applyId", trade.get("applyId"));
            record.addProperty("tradingDetailType", type.equals("CONVERT") ? "CONVERT_OUT" : type);
            record.addProperty("tradingType", kind);
            records.add(record);
        }
        // DMRFundFlow reads the rows as data, the count beside it
        JsonObject page = InsuranceCalls.page(records, call).data.getAsJsonObject();
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        body.add("data", page.get("results"));
        body.add("totalSize", page.get("totalSize"));
        return Store.Result.whole(body);
    }

    /** One holding: its figures, what can be done with it, its trades and its earnings of the last 30 days. */
    private Store.Result holdDetail(JsonObject account, String code) {
        JsonObject fund = product(code);
        JsonObject holding = fund == null ? null : account.getAsJsonObject("holdings").getAsJsonObject(code);
        if (holding == null) {
            return Store.Result.fail(-20050, "您未持有该基金");
        }
        JsonObject data = position(fund, holding);
        data.addProperty("category", categoryName(fund.get("category").getAsString()));
        data.add("dailyIncrease", fund.get("dailyIncrease"));
        data.add("earningPer10000", fund.get("earningPer10000"));
        data.addProperty("isEstimating", false);
        data.addProperty("dividendState", 1);
        data.addProperty("dividendType", dividendName(holding));
        data.addProperty("buyConfirming", 0.0);
        data.add("confirmedShares", holding.get("shares"));
        data.addProperty("isPurchaseOk", true);
        data.addProperty("isWithdrawOk", true);
        data.addProperty("isTransferOk", !fund.get("isMoney").getAsBoolean() && strategy(code) == null);
        data.addProperty("isStrategyFund", strategy(code) != null);
        if (strategy(code) != null) {
            // the strategy's shares, spread evenly over the funds it invests in
            JsonArray parts = new JsonArray();
            JsonArray funds = fund.getAsJsonArray("investFunds");
            for (JsonElement part : funds) {
                JsonObject item = new JsonObject();
                item.add("name", fund(part.getAsString()).get("name"));
                item.addProperty("share", String.format("%.2f份", number(holding, "shares") / funds.size()));
                parts.add(item);
            }
            data.add("holdFund", parts);
        }
        data.addProperty("isValuagrwOk", fund.get("isPlanOk").getAsBoolean());
        // the welfare banner, where the user has benefits for this fund: 3 with unused ones, else 1 (used ones)
        int unused = 0;
        int used = 0;
        for (JsonElement prize : account.getAsJsonArray("welfare")) {
            if (prize.getAsJsonObject().get("code").getAsString().equals(code)) {
                if (prize.getAsJsonObject().get("status").getAsString().equals("ISSUED")) {
                    unused++;
                } else {
                    used++;
                }
            }
        }
        data.addProperty("isSupportFuLi", unused + used > 0);
        JsonObject tips = new JsonObject();
        tips.addProperty("status", unused > 0 ? 3 : 1);
        tips.addProperty("unUsedNumber", unused);
        tips.addProperty("usedNumber", used);
        data.add("fuLiTips", tips);
        data.addProperty("shouldShowBuyConfirming", false);
        JsonArray records = new JsonArray();
        for (JsonElement element : account.getAsJsonArray("trades")) {
            JsonObject trade = element.getAsJsonObject();
            if (trade.get("code").getAsString().equals(code)) {
                JsonObject record = new JsonObject();
                String type = trade.get("type").getAsString();
                record.add("applyId", trade.get("applyId"));
                record.addProperty("type", type.equals("PURCHASE") ? "买入" : type.equals("CONVERT") ? "转换" : "卖出");
                record.add("date", trade.get("time"));
                record.addProperty("decs", type.equals("PURCHASE")
                        ? String.format("%.2f元", number(trade, "amount")) : String.format("%.2f份", number(trade, "shares")));
                record.addProperty("tagDesc", trade.get("cancelled").getAsBoolean() ? "已撤单" : "已受理");
                record.add("tradingDetailType", trade.get("type"));
                records.add(record);
            }
        }
        data.add("tradingRecords", records);
        JsonArray trend = new JsonArray();
        for (int i = 29; i >= 0; i--) {
            JsonObject point = new JsonObject();
            point.addProperty("date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(today() - i * DAY)));
            point.addProperty("earning", round(number(data, "dayEarning") * (1 + Math.sin(i) / 2)));
            trend.add(point);
        }
        data.add("trendOf30days", trend);
        return Store.Result.ok(data);
    }

    /** A holding's figures at the fund's latest net value: amount, day and total earning. */
    private static JsonObject position(JsonObject fund, JsonObject holding) {
        double amount = round(number(holding, "shares") * number(fund, "netValue"));
        double daily = fund.get("isMoney").getAsBoolean() ? number(fund, "rateOf7days") / 365 : number(fund, "dailyIncrease");
        JsonObject position = new JsonObject();
        position.add("name", fund.get("name"));
        position.add("code", fund.get("code"));
        position.add("isMoney", fund.get("isMoney"));
        position.add("netValue", fund.get("netValue"));
        position.add("rateOf7days", fund.get("rateOf7days"));
        position.addProperty("amount", amount);
        position.addProperty("dayEarning", round(amount * daily / (100 + daily)));
        position.addProperty("totalEarning", round(amount - number(holding, "cost")));
        position.addProperty("date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(today())));
        return position;
    }

    /** Cancels a trade that can be (cancellable), with the trade password: its shares and money go back. */
    private Store.Result cancelTrade(JsonObject account, String applyId, String password) {
        JsonObject trade = trade(account, applyId);
        if (trade == null) {
            return Store.Result.fail(-20060, "交易记录不存在");
        }
        Store.Result refused = checkPassword(account, password);
        if (refused != null) {
            return refused;
        }
        if (!cancellable(account, trade)) {
            return Store.Result.fail(-20061, "该交易不可撤单");
        }
        boolean buy = trade.get("type").getAsString().equals("PURCHASE");
        double sign = buy ? -1 : 1;
        changeHolding(account, product(trade.get("code").getAsString()), sign * number(trade, "shares"),
                sign * (buy ? number(trade, "amount") : number(trade, "amount") + number(trade, "fee")));
        if (trade.get("way").getAsString().equals("XJB")) {
            JsonObject cash = account.getAsJsonObject("cash");
            cash.addProperty("balance", round(number(cash, "balance") - sign * number(trade, "amount")));
        }
        trade.addProperty("cancelled", true);
        return Store.Result.ok((JsonElement) null);
    }

    /**
     * A buy whose shares are still held, or a sale, not cancelled yet; a sale to the cash account (way XJB) is paid at
     * once and stays.
     */
    private static boolean cancellable(JsonObject account, JsonObject trade) {
        String type = trade.get("type").getAsString();
        JsonObject holding = account.getAsJsonObject("holdings").getAsJsonObject(trade.get("code").getAsString());
        return !trade.get("cancelled").getAsBoolean() && (type.equals("PURCHASE")
                ? holding != null && number(trade, "shares") <= number(holding, "shares") + 0.001
                : type.equals("REDEEM") && !trade.get("way").getAsString().equals("XJB"));
    }

    private static JsonObject trade(JsonObject account, String applyId) {
        for (JsonElement element : account.getAsJsonArray("trades")) {
            if (element.getAsJsonObject().get("applyId").getAsString().equals(applyId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A trade as the result and detail screens show it: its figures and where it stands. */
    private Store.Result tradingDetail(JsonObject account, String applyId) {
        JsonObject trade = trade(account, applyId);
        if (trade == null) {
            return Store.Result.fail(-20060, "交易记录不存在");
        }
        String type = trade.get("type").getAsString();
        boolean buy = type.equals("PURCHASE") || type.equals("CASH_BUY");
        boolean cancelled = trade.get("cancelled").getAsBoolean();
        boolean viaCash = trade.get("way").getAsString().equals("XJB");
        JsonArray infos = new JsonArray();
        if (type.equals("CONVERT")) {
            infos.add(info("转出份额", String.format("%.2f份", number(trade, "shares"))));
            infos.add(info("转入份额", String.format("%.2f份", number(trade, "inShares"))));
        } else if (type.startsWith("CASH")) {
            infos.add(info(buy ? "存入金额" : "取出金额", String.format("%.2f元", number(trade, "amount"))));
            infos.add(info("银行卡", trade.get("card").getAsString()));
        } else {
            infos.add(info(buy ? "买入金额" : "卖出份额", buy ? String.format("%.2f元", number(trade, "amount"))
                    : String.format("%.2f份", number(trade, "shares"))));
            infos.add(info(buy ? "确认份额" : "到账金额", buy ? String.format("%.2f份", number(trade, "shares"))
                    : String.format("%.2f元", number(trade, "amount"))));
            infos.add(info("手续费", String.format("%.2f元", number(trade, "fee"))));
            infos.add(info(viaCash ? "现金宝" : "银行卡", viaCash ? "现金宝" : trade.get("card").getAsString()));
        }
        JsonArray progress = new JsonArray();
        boolean convert = type.equals("CONVERT");
        progress.add(step(1, buy ? "买入申请已受理" : convert ? "转换申请已受理" : "卖出申请已受理", trade.get("time").getAsString()));
        boolean paid = viaCash && type.equals("REDEEM");
        progress.add(step(cancelled || paid ? 1 : 0, cancelled ? "已撤单" : buy ? "确认份额" : convert ? "转换确认" : "资金到账",
                cancelled ? "" : paid ? trade.get("time").getAsString()
                        : type.equals("REDEEM") ? product(trade.get("code").getAsString()).get("redemptionDays").getAsString() : "T+1"));
        JsonObject data = new JsonObject();
        data.add("name", trade.get("name"));
        data.add("code", trade.get("code"));
        data.add("tradeAccount", trade.get("tradeAccount"));
        data.add("transferInCode", trade.get("transferInCode"));
        data.add("transferInName", trade.get("transferInName"));
        data.add("tradingInfo", infos);
        data.add("progressInfo", progress);
        data.addProperty("cancelEnable", cancellable(account, trade));
        data.addProperty("isShowPopup", false);
        data.addProperty("isStrategyFund", strategy(trade.get("code").getAsString()) != null);
        data.addProperty("isPayFailure", false);
        data.addProperty("payStatus", cancelled ? "CANCELLED" : "SUCCESS");
        return Store.Result.ok(data);
    }

    /**
     * Null when the trade password is right; else the refusal the screens show (-20040 with the tries left, or,
     * when no try is left, -20041). A right password restores the tries.
     */
    private static Store.Result checkPassword(JsonObject account, String password) {
        int tries = account.get("pwdTries").getAsInt();
        if (tries <= 0) {
            return Store.Result.fail(-20041, "交易密码已锁定，请找回交易密码");
        }
        if (password == null || !account.has("tradePassword") || !password.equals(account.get("tradePassword").getAsString())) {
            account.addProperty("pwdTries", --tries);
            return tries == 0 ? Store.Result.fail(-20041, "交易密码已锁定，请找回交易密码")
                    : Store.Result.fail(-20040, "交易密码错误，还可以输入" + tries + "次");
        }
        account.addProperty("pwdTries", 5);
        return null;
    }

    /** Adds shares (and their cost) to the user's holding of a fund; a holding sold off is removed. */
    private static void changeHolding(JsonObject account, JsonObject fund, double shares, double cost) {
        JsonObject holdings = account.getAsJsonObject("holdings");
        String code = fund.get("code").getAsString();
        JsonObject holding = holdings.has(code) ? holdings.getAsJsonObject(code) : new JsonObject();
        double left = round(number(holding, "shares") + shares);
        if (left < 0.005) {
            holdings.remove(code);
            return;
        }
        holding.addProperty("shares", left);
        holding.addProperty("cost", round(number(holding, "cost") + cost));
        holdings.add(code, holding);
    }

    private static JsonObject trade(JsonObject account, String type, JsonObject fund, JsonObject card) {
        int id = account.get("nextApplyId").getAsInt();
        account.addProperty("nextApplyId", id + 1);
        JsonObject trade = new JsonObject();
        trade.addProperty("applyId", "A" + id);
        trade.addProperty("type", type);
        trade.add("code", fund.get("code"));
        trade.add("name", fund.get("name"));
        trade.add("tradeAccount", card.get("tradeAccount"));
        trade.addProperty("card", card.get("bankName").getAsString() + "(" + card.get("last4").getAsString() + ")");
        trade.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        trade.addProperty("cancelled", false);
        account.getAsJsonArray("trades").add(trade);
        return trade;
    }

    private static JsonObject card(JsonObject account, String tradeAccount) {
        for (JsonElement card : account.getAsJsonArray("cards")) {
            if (card.getAsJsonObject().get("tradeAccount").getAsString().equals(tradeAccount)) {
                return card.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject info(String title, String content) {
        JsonObject info = new JsonObject();
        info.addProperty("title", title);
        info.addProperty("content", content);
        return info;
    }

    private static JsonObject step(int status, String title, String desc) {
        JsonObject step = new JsonObject();
        step.addProperty("status", status);
        step.addProperty("title", title);
        step.addProperty("desc", desc);
        return step;
    }

    private static JsonObject fee(String term, String ratio) {
        JsonObject fee = new JsonObject();
        fee.addProperty("term", term);
        fee.addProperty("ratio", ratio);
        return fee;
    }

    private static JsonObject way(String way, String name, String tips) {
        JsonObject item = new JsonObject();
        item.addProperty("way", way);
        item.addProperty("name", name);
        item.addProperty("tips", tips);
        return item;
    }

    private static double parse(String number) {
        try {
            return number == null ? 0 : Double.parseDouble(number.replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    // ---------------------------------------------------------------- the funds

    /** The categories as the smart-pick tabs name them. */
    private Store.Result selections() {
        JsonArray data = new JsonArray();
        for (JsonElement element : catalogue.getAsJsonArray("categories")) {
            JsonObject item = new JsonObject();
            item.add("name", element.getAsJsonObject().get("name"));
            item.add("category", element.getAsJsonObject().get("code"));
            data.add(item);
        }
        return Store.Result.ok(data);
    }

    /** The best funds of a category by score ("global") or another column, with the ways they can be sorted. */
    private Store.Result smartPicks(StubServer.Call call) {
        JsonObject data = new JsonObject();
        data.addProperty("bannerLink", "");
        data.addProperty("bannerUrl", "");
        data.add("selectionType", catalogue.get("selectionTypes"));
        JsonArray funds = list(call, "name", "code", "totalPoint", "sixMonthsIncrease");
        for (JsonElement fund : funds) {
            fund.getAsJsonObject().add("point", fund.getAsJsonObject().remove("totalPoint"));
        }
        data.add("fundList", funds);
        return Store.Result.ok(data);
    }

    /**
     * The funds of a category or brand (either may be absent), sorted by one of the increase columns, one page,
     * each with the given fields.
     */
    private JsonArray list(StubServer.Call call, String... fields) {
        final String sortField = sortField(call.param("sortBy"));
        final boolean desc = !"false".equals(call.param("desc"));
        // the search sends its keyword URL-encoded once more than the other parameters
        String keyword = call.param("keyword") == null ? null : decode(call.param("keyword"));
        List<JsonObject> funds = new ArrayList<>();
        for (JsonElement element : catalogue.getAsJsonArray("funds")) {
            JsonObject fund = element.getAsJsonObject();
            if (matches(fund, "category", call.param("category")) && matches(fund, "brand", call.param("brand"))
                    && (keyword == null || fund.get("name").getAsString().contains(keyword) || fund.get("code").getAsString().contains(keyword))) {
                funds.add(fund);
            }
        }
        if (sortField != null) {
            Collections.sort(funds, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    int order = Double.compare(number(a, sortField), number(b, sortField));
                    return desc ? -order : order;
                }
            });
        }
        int page = call.param("page") == null ? 1 : Integer.parseInt(call.param("page"));
        int size = call.param("size") == null ? 20 : Integer.parseInt(call.param("size"));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(funds.size(), page * size); i++) {
            JsonObject fund = funds.get(i);
            JsonObject item = new JsonObject();
            for (String key : fields) {
                item.add(key, fund.get(key));
            }
            data.add(item);
        }
        return data;
    }

    private Store.Result detail(String code) {
        JsonObject fund = fund(code);
        if (fund == null) {
            return Store.Result.fail(404, "未找到该基金");
        }
        JsonObject data = fund.deepCopy();
        data.add("monthIncrease", fund.get("monthlyIncrease"));
        data.addProperty("netValueDate", today());
        data.addProperty("category", categoryName(fund.get("category").getAsString()));
        data.add("minRedemptionAmount", fund.get("minRedemptionShare"));
        data.addProperty("chargeMethod", "前端收费");
        data.addProperty("activityType", 0);
        return Store.Result.ok(data);
    }

    /**
     * The detail's sub-pages of a fund: its grade, its increase over periods against its category, its net values and
     * dividends day by day (one page), its notices and its portfolio.
     */
    /**
     * A page of the dividends the holdings of the user (named by mobile) were paid, as the crowdfunding part's dividend
     * history reads them: date (d), fund name (n), dividend method (t) and amount (i).
     */
    private Store.Result bonuses(Store.User user, StubServer.Call call) {
        if (user == null) {
            return Store.Result.fail(404, "USER_NOT_FOUND");
        }
        int page = call.param("page") == null ? 1 : Integer.parseInt(call.param("page"));
        int size = call.param("size") == null ? 20 : Integer.parseInt(call.param("size"));
        JsonArray list = new JsonArray();
        int n = 0;
        for (Map.Entry<String, JsonElement> entry : user.account.getAsJsonObject("fund").getAsJsonObject("holdings").entrySet()) {
            JsonObject fund = fund(entry.getKey());
            if (fund != null && !fund.get("isMoney").getAsBoolean() && n++ >= (page - 1) * size && list.size() < size) {
                JsonObject holding = entry.getValue().getAsJsonObject();
                JsonObject bonus = new JsonObject();
                bonus.addProperty("d", DIVIDEND_DATE);
                bonus.add("n", fund.get("name"));
                bonus.addProperty("t", dividendName(holding));
                bonus.addProperty("i", String.valueOf(round(holding.get("shares").getAsDouble() * DIVIDEND_PER_SHARE)));
                list.add(bonus);
            }
        }
        return Store.Result.whole(list);
    }

    private Store.Result fundPage(String kind, StubServer.Call call) {
        JsonObject fund = product(call.param("code"));
        if (fund == null) {
            return Store.Result.fail(404, "未找到该基金");
        }
        String name = fund.get("name").getAsString();
        double point = number(fund, "totalPoint");
        int page = call.param("page") == null ? 1 : Integer.parseInt(call.param("page"));
        int size = call.param("size") == null ? 20 : Integer.parseInt(call.param("size"));
        JsonArray list = new JsonArray();
        switch (kind) {
            case "fundGrade": {
                JsonObject data = new JsonObject();
                data.addProperty("totalPoint", (int) Math.round(point * 20));
                data.addProperty("starLevel", point);
                String[] names = {"收益能力", "抗风险能力", "稳定性", "择时能力"};
                for (int i = 0; i < names.length; i++) {
                    JsonObject single = new JsonObject();
                    single.addProperty("name", names[i]);
                    single.addProperty("point", (int) Math.round(point * 20 - 6 + 4 * i));
                    list.add(single);
                }
                data.add("singlePoints", list);
                return Store.Result.ok(data);
            }
            case "fundPeriods": {
                String[][] periods = {{"近一月", "monthlyIncrease"}, {"近半年", "sixMonthsIncrease"}, {"近一年", "yearlyIncrease"}, {"成立以来", "totalIncrease"}};
                for (String[] period : periods) {
                    JsonObject item = new JsonObject();
                    item.addProperty("date", period[0]);
                    item.addProperty("trend", number(fund, period[1]));
                    item.addProperty("avg", round(number(fund, period[1]) * 0.8));
                    item.addProperty("rank", (int) Math.round(60 - point * 10) + "/320");
                    list.add(item);
                }
                return Store.Result.ok(list);
            }
            case "fundNetValues": {
                // back from the latest net value, one trading day at a time
                double value = number(fund, "netValue");
                double daily = number(fund, "dailyIncrease");
                for (int day = 0; day < page * size && day < 120; day++) {
                    double increase = day == 0 ? daily : round(daily * Math.cos(day));
                    if (day >= (page - 1) * size) {
                        JsonObject item = new JsonObject();
                        item.addProperty("date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(today() - day * DAY)));
                        item.addProperty("netValue", Math.round(value * 10000) / 10000.0);
                        item.addProperty("totalNetValue", Math.round((value + 0.1) * 10000) / 10000.0);
                        item.addProperty("dayIncrease", increase);
                        list.add(item);
                    }
                    value = value / (1 + increase / 100);
                }
                return Store.Result.ok(list);
            }
            case "fundDividends":
                if (page == 1 && !fund.get("isMoney").getAsBoolean()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("recordDate", "2026-06-15");
                    item.addProperty("dividendDate", DIVIDEND_DATE);
                    item.addProperty("dividendValue", DIVIDEND_PER_SHARE);
                    list.add(item);
                }
                return Store.Result.ok(list);
            case "fundNotices":
                if (page == 1) {
                    String[] titles = {"2026年第三季度报告", "2026年中期报告", "关于旗下基金参加费率优惠活动的公告"};
                    for (int i = 0; i < titles.length; i++) {
                        JsonObject item = new JsonObject();
                        item.addProperty("id", fund.get("code").getAsString() + "-" + i);
                        item.addProperty("title", name + titles[i]);
                        item.addProperty("url", "{base}files/fund_notice.html");
                        list.add(item);
                    }
                }
                return Store.Result.ok(list);
            default:
                JsonObject portfolio = catalogue.getAsJsonObject("portfolios").getAsJsonObject(fund.get("code").getAsString());
                return portfolio == null ? Store.Result.fail(-20090, "暂无投资组合") : Store.Result.ok(portfolio);
        }
    }

    /**
     * A fund's trend over a period ("1month" ... "establish"): daily dates up to today and, for "netValue", the
     * increase (%) of the fund, of its category's average and of the CSI 300 from the start of the period; for
     * "sevenDays" / "per10000" the money fund's seven-day rate or earning per 10000 shares, day by day.
     */
    private Store.Result trend(StubServer.Call call) {
        JsonObject fund = product(call.param("code"));
        if (fund == null) {
            return Store.Result.fail(404, "未找到该基金");
        }
        String span = call.param("timeSpan") == null ? "6month" : call.param("timeSpan");
        int days = span.equals("1month") ? 30 : span.equals("3month") ? 90 : span.equals("1year") || span.equals("establish") ? 365 : 180;
        double increase = number(fund, span.equals("1month") ? "monthlyIncrease" : span.equals("1year") ? "yearlyIncrease"
                : span.equals("establish") ? "totalIncrease" : "sixMonthsIncrease");
        JsonArray dates = new JsonArray();
        for (int i = days - 1; i >= 0; i--) {
            dates.add(today() - i * DAY);
        }
        JsonArray lines = new JsonArray();
        String type = call.param("trendType") == null ? "netValue" : call.param("trendType");
        if (type.equals("sevenDays")) {
            lines.add(line("七日年化", null, days, number(fund, "rateOf7days"), 0.2));
        } else if (type.equals("per10000")) {
            lines.add(line("万份收益", null, days, number(fund, "earningPer10000"), 0.05));
        } else {
            lines.add(line("本基金", increase, days, increase, 0));
            lines.add(line("同类平均", increase * 0.8, days, increase * 0.8, 0));
            lines.add(line("沪深300", increase * 0.6, days, increase * 0.6, 0));
        }
        JsonObject data = new JsonObject();
        data.add("dates", dates);
        data.add("lines", lines);
        return Store.Result.ok(data);
    }

    /** One chart line: a steady rise from 0 to end (or, with wave, values around end), one point a day. */
    private static JsonObject line(String name, Double increase, int days, double end, double wave) {
        JsonArray points = new JsonArray();
        for (int i = 0; i < days; i++) {
            double value = wave == 0 ? end * i / Math.max(1, days - 1) : end + wave * Math.sin(i / 7.0);
            points.add(Math.round(value * 10000) / 10000.0);
        }
        JsonObject line = new JsonObject();
        line.addProperty("name", name);
        if (increase != null) {
            line.addProperty("increase", Math.round(increase * 100) / 100.0);
        }
        line.add("points", points);
        return line;
    }

    /**
     * A strategy product (a portfolio of the catalogue's funds): its detail page, or what the buyer confirms before
     * buying it (its terms and the funds that the buy goes into).
     */
    private Store.Result strategy(String kind, String code) {
        JsonObject strategy = strategy(code);
        if (strategy == null) {
            return Store.Result.fail(404, "未找到该基金");
        }
        JsonObject data = new JsonObject();
        JsonArray funds = new JsonArray();
        boolean detail = kind.equals("fundStrategy");
        for (String key : detail ? new String[]{"code", "name", "type", "netValue", "dailyIncrease",
                "totalIncrease", "isPurchaseOk", "isPlanOk", "strategySummary",
                "operationMethod", "investRate"} : new String[]{"strategyPeriod", "dividendMethod", "riskLevel",
                "servicePeriod"}) {
            data.add(key, strategy.get(key));
        }
        if (detail) {
            data.addProperty("netValueDate", today());
            data.add("oneMonth", strategy.get("monthlyIncrease"));
            data.add("sixMonth", strategy.get("sixMonthsIncrease"));
        } else {
            JsonObject current = new JsonObject();
            current.add("name", strategy.get("name"));
            current.addProperty("currentTrade", true);
            funds.add(current);
        }
        for (JsonElement fundCode : strategy.getAsJsonArray("investFunds")) {
            JsonObject item = new JsonObject();
            if (detail) {
                item.add("code", fundCode);
            } else {
                item.addProperty("currentTrade", false);
            }
            item.add("name", fund(fundCode.getAsString()).get("name"));
            funds.add(item);
        }
        data.add("investFunds", funds);
        return Store.Result.ok(data);
    }

    private JsonObject strategy(String code) {
        for (JsonElement strategy : catalogue.getAsJsonArray("strategies")) {
            if (strategy.getAsJsonObject().get("code").getAsString().equals(code)) {
                return strategy.getAsJsonObject();
            }
        }
        return null;
    }

    /** A catalogue fund or a strategy product: what can be bought, held and sold. */
    private JsonObject product(String code) {
        return fund(code) != null ? fund(code) : strategy(code);
    }

    /** What a strategy holding can be sold of: the strategy's shares, the cards and the fees. */
    private Store.Result strategyRedeemPreview(JsonObject account, String code) {
        JsonObject strategy = strategy(code);
        JsonObject holding = strategy == null ? null : account.getAsJsonObject("holdings").getAsJsonObject(code);
        if (holding == null) {
            return Store.Result.fail(-20050, "您未持有该基金");
        }
        JsonObject preview = sellPreview(account, code).data.getAsJsonObject();
        JsonObject item = new JsonObject();
        item.add("fund", preview.get("fund"));
        item.add("cards", preview.get("cards"));
        item.add("redeemFeeList", preview.get("redeemFeeList"));
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject data = new JsonObject();
        data.add("strategyName", strategy.get("name"));
        data.addProperty("topTips", "卖出策略份额，按卖出当日净值确认");
        data.add("redeemList", items);
        return Store.Result.ok(data);
    }

    /** The user's trades of a strategy, newest first: money into the strategy's shares, or shares back out. */
    private Store.Result strategyRecords(JsonObject account, String code) {
        JsonArray records = new JsonArray();
        JsonArray trades = account.getAsJsonArray("trades");
        for (int i = trades.size() - 1; i >= 0; i--) {
            JsonObject trade = trades.get(i).getAsJsonObject();
            if (trade.get("code").getAsString().equals(code) && !trade.get("cancelled").getAsBoolean()) {
                boolean buy = trade.get("type").getAsString().equals("PURCHASE");
                String money = trade.get("way").getAsString().equals("XJB") ? "现金宝" : trade.get("card").getAsString();
                JsonObject record = new JsonObject();
                try {
                    record.addProperty("date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm")
                            .parse(trade.get("time").getAsString()).getTime());
                } catch (java.text.ParseException e) {
                    throw new IllegalStateException(e);
                }
                record.addProperty("from", buy ? money : trade.get("name").getAsString());
                record.addProperty("to", buy ? trade.get("name").getAsString() : money);
                record.add(buy ? "toShare" : "fromShare", trade.get("shares"));
                records.add(record);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("strategyType", 1);
        data.add("records", records);
        return Store.Result.ok(data);
    }

    private JsonObject fund(String code) {
        for (JsonElement fund : catalogue.getAsJsonArray("funds")) {
            if (fund.getAsJsonObject().get("code").getAsString().equals(code)) {
                return fund.getAsJsonObject();
            }
        }
        return null;
    }

    private String categoryName(String code) {
        for (JsonElement category : catalogue.getAsJsonArray("categories")) {
            if (category.getAsJsonObject().get("code").getAsString().equals(code)) {
                return category.getAsJsonObject().get("name").getAsString();
            }
        }
        return code;
    }

    /** Today at 00:00 (the date of the latest net value). */
    private static long today() {
        return System.currentTimeMillis() / DAY * DAY;
    }

    private static String sortField(String sortBy) {
        if (sortBy == null) {
            return null;
        }
        switch (sortBy) {
            case "oneDay":
                return "dailyIncrease";
            case "oneMonth":
                return "monthlyIncrease";
            case "sixMonth":
                return "sixMonthsIncrease";
            case "oneYear":
                return "yearlyIncrease";
            case "allTime":
                return "totalIncrease";
            case "rateSevenDay":
                return "rateOf7days";
            case "global":
                return "totalPoint";
            default:
                return null;
        }
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean matches(JsonObject fund, String key, String wanted) {
        return wanted == null || wanted.equals(fund.get(key).getAsString());
    }

    private static double number(JsonObject fund, String key) {
        return fund.has(key) ? fund.get(key).getAsDouble() : 0;
    }
}
