package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the user centre's backend (stubs/server/store-center.json): the user's balance ("wallet" part of the
 * account), which recharges and withdrawals change and which the centre's replies show; bank cards, which binding
 * with an SMS code adds and unbinding removes; insured persons, which saving adds and deleting removes.
 */
final class CenterCalls implements Area {

    private final Store store;
    private final SecureRandom random = new SecureRandom();
    /** SMS trace -> the card binding it was sent for (mobile and code). */
    private final Map<String, String[]> bindCodes = new HashMap<>();

    CenterCalls(Store store) {
        this.store = store;
    }

    @Override
    public Store.Result answer(String kind, StubServer.Call call) {
        switch (kind) {
            case "wallet":
            case "bankCard":
            case "bindCardCode":
            case "bindCard":
                break;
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
                case "bindCardCode":
                    return sendBindCode(call.param("mobile"));
                case "bindCard":
                    return bindCard(user, call);
                default:
                    return Store.Result.ok(withBalance(user, user.account.get(call.route.get("part").getAsString())));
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
        store.deliverSms(mobile, code, "bind card");
        JsonObject data = new JsonObject();
        data.addProperty("smsTrace", trace);
        return Store.Result.ok(data);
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
        JsonObject card = new JsonObject();
        card.addProperty("bankName", bank.get("bankName").getAsString());
        card.addProperty("bankNo", bank.get("bankNo").getAsString());
        card.addProperty("account", cardNo);
        card.addProperty("userName", user.name);
        card.addProperty("singleLimit", bank.get("dealLimit").getAsInt());
        card.addProperty("dailyLimit", bank.get("dayLimit").getAsInt());
        card.addProperty("recordTime", System.currentTimeMillis());
        card.addProperty("auditing", false);
        card.addProperty("signAgreement", true);
        card.addProperty("shortcutCard", true);
        user.account.add("bankCard", card);
        JsonObject data = new JsonObject();
        data.addProperty("bindCardSuccessUrl", call.route.get("successUrl").getAsString());
        return Store.Result.ok(data);
    }

    // ---------------------------------------------------------------- balance

    private static BigDecimal balance(Store.User user) {
        return wallet(user).get("balance").getAsBigDecimal();
    }

    private static JsonObject wallet(Store.User user) {
        return user.account.getAsJsonObject("wallet");
    }

    /** A copy of a reply part with {balance}, {balance:s} and {total} replaced by the user's current figures. */
    private static JsonElement withBalance(Store.User user, JsonElement part) {
        BigDecimal balance = balance(user).setScale(2, RoundingMode.HALF_UP);
        BigDecimal total = balance.add(wallet(user).get("otherAssets").getAsBigDecimal());
        return replace(part.deepCopy(), balance, total);
    }

    private static JsonElement replace(JsonElement element, BigDecimal balance, BigDecimal total) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                entry.setValue(replace(entry.getValue(), balance, total));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, replace(array.get(i), balance, total));
            }
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            switch (element.getAsString()) {
                case "{balance}":
                    return new JsonPrimitive(balance);
                case "{balance:s}":
                    return new JsonPrimitive(balance.toPlainString());
                case "{total}":
                    return new JsonPrimitive(total);
                default:
                    return element;
            }
        }
        return element;
    }
}
