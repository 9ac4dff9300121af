package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stands in for the account part of the app's backend (stubs/server/store-account.json): the forgotten, changed and
 * payment passwords, the payment (UMPay) account and its agreement (one record per user, account part "payment",
 * which the P2P and crowdfunding areas read too), feedback (kept with its sender), and each user's messages (the push categories and the website notifications, kept in
 * the user's "messages" account part), whose unread counts change as the user reads them.
 */
final class AccountCalls implements Area {

    /** Rows of a page of a push category (HotActivity asks from page 0). */
    private static final int PUSH_PAGE = 10;

    private final Store store;
    /** The feedback sent signed out (a signed-in user's is kept in the account part "feedback"). */
    private final JsonArray feedback = new JsonArray();

    AccountCalls(Store store) {
        this.store = store;
    }

    @Override
    public Store.Result answer(String kind, StubServer.Call call) {
        synchronized (store) {
            switch (kind) {
                case "forgotCheckMobile":
                    return forgotCheckMobile(call);
                case "forgotCheckSms":
                    return store.checkSmsCode(call.param("mobile"), call.param("type"), call.param("smsCaptcha"), false);
                case "forgotReset":
                    return forgotReset(call);
                case "forgotBySms":
                    return forgotBySms(call);
                case "changePassword":
                    return changePassword(call);
                case "upayForgot":
                    return upayForgot(call);
                case "feedback":
                    return feedback(call);
                case "settings":
                case "certificateInfo":
                case "upaymentRegister":
                    return call.user() == null ? Store.Result.signedOut(call.token) : payment(kind, call.user(), call);
                case "pushSummary":
                case "pushList":
                case "pushRead":
                case "pushReadAll":
                case "webNotifications":
                case "newWebNotifications":
                    Store.User user = call.user();
                    return user == null ? Store.Result.signedOut(call.token) : messages(kind, call, user.account.getAsJsonObject("messages"));
                default:
                    return null;
            }
        }
    }

    // ---------------------------------------------------------------- passwords

    /** Forgotten password, step 1: the image captcha checks out and the mobile belongs to a user. */
    private Store.Result forgotCheckMobile(StubServer.Call call) {
        if (!store.useImageCaptcha(call.param("captcha_answer_common"), call.param("captcha_token_common"))) {
            return Store.Result.fail(400, "INVALID_CAPTCHA");
        }
        return store.user(call.param("mobile")) == null ? Store.Result.fail(400, "USER_NOT_EXIST") : Store.Result.ok((JsonElement) null);
    }

    /** Forgotten password, last step: the SMS code (type pwdFgt) is used up and the new password set. */
    private Store.Result forgotReset(StubServer.Call call) {
        Store.User user = store.user(call.param("mobile"));
        if (user == null) {
            return Store.Result.fail(400, "USER_NOT_EXIST");
        }
        Store.Result code = store.checkSmsCode(user.mobile, "pwdFgt", call.param("smsCaptcha"), true);
        if (code.isOk()) {
            user.password = call.param("password");
        }
        return code;
    }

    /** Forgotten password by SMS alone: the code (type pwdFgt) checks out, and a new password goes out by SMS. */
    private Store.Result forgotBySms(StubServer.Call call) {
        Store.User user = store.user(call.param("mobile"));
        if (user == null) {
            return Store.Result.fail(400, "USER_NOT_EXIST");
        }
        Store.Result code = store.checkSmsCode(user.mobile, "pwdFgt", call.param("smsCaptcha"), true);
        if (code.isOk()) {
            user.password = "Gf" + Long.toString(System.nanoTime() % 1000000L, 10);
            store.sendSms(user.mobile, user.password);
        }
        return code;
    }

    /** Change of the signed-in user's password: the current one and the SMS code (type pwdChg) must check out. */
    private Store.Result changePassword(StubServer.Call call) {
        Store.User user = call.user();
        if (user == null) {
            return Store.Result.signedOut(call.token);
        }
        if (!user.password.equals(call.param("currentPassword"))) {
            // the app shows the text of the string resource that an error names
            return Store.Result.fail(400, "error_login_password_error");
        }
        Store.Result code = store.checkSmsCode(user.mobile, "pwdChg", call.param("mobileCaptcha"), true);
        if (code.isOk()) {
            user.password = call.param("newPassword");
        }
        return code;
    }

    /** Payment password reset: only a user with a payment account gets the reset SMS. */
    private Store.Result upayForgot(StubServer.Call call) {
        Store.User user = call.user();
        if (user == null) {
            return Store.Result.signedOut(call.token);
        }
        JsonElement accountId = user.account.getAsJsonObject("payment").get("accountId");
        if (accountId == null || accountId.getAsString().isEmpty()) {
            return Store.Result.fail(400, "您还未开通资金托管账户");
        }
        store.sendSms(user.mobile, "payment password reset for account " + accountId.getAsString());
        return Store.Result.ok((JsonElement) null);
    }

    /** Keeps the feedback (the text, the contact and name given) with the user who sent it. */
    private Store.Result feedback(StubServer.Call call) {
        if (call.param("feedback") == null) {
            return Store.Result.fail(400, "FEEDBACK_EMPTY");
        }
        JsonObject item = new JsonObject();
        for (String key : new String[]{"feedback", "contact", "name"}) {
            item.addProperty(key, call.param(key));
        }
        Store.User user = call.user();
        if (user != null && !user.account.has("feedback")) {
            user.account.add("feedback", new JsonArray());
        }
        (user == null ? feedback : user.account.getAsJsonArray("feedback")).add(item);
        return Store.Result.ok((JsonElement) null);
    }

    // ---------------------------------------------------------------- the payment (UMPay) account

    /**
     * The user's escrow agreement as the app reads it, from the user's one payment record (account part "payment"):
     * the payment account is opened when the record has an account id; "investAgreement" is the no-password invest
     * agreement, which paying on the payment page signs (CenterCalls).
     */
    static JsonObject agreement(Store.User user) {
        JsonObject payment = user.account.getAsJsonObject("payment");
        JsonObject agreement = new JsonObject();
        agreement.addProperty("account", !payment.get("accountId").getAsString().isEmpty());
        agreement.add("invest", payment.get("investAgreement"));
        return agreement;
    }

    /**
     * Opens the user's payment account in the name and ID card given (with the identity check's page, or at once on
     * /upayment/register): refused when the user has one, or for an ID card that is no 18-digit number.
     */
    static Store.Result openPaymentAccount(Store.User user, String name, String idCard) {
        if (agreement(user).get("account").getAsBoolean()) {
            return Store.Result.fail(400, "PAYMENT_ACCOUNT_EXIST");
        }
        if (name == null || idCard == null || !idCard.matches("\\d{17}[\\dX]")) {
            return Store.Result.fail(400, "identity_code");
        }
        JsonObject payment = user.account.getAsJsonObject("payment");
        payment.addProperty("userId", user.id);
        payment.addProperty("accountName", name);
        payment.addProperty("idCard", idCard);
        payment.addProperty("accountId", "UMP" + user.id);
        payment.addProperty("regDate", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        payment.addProperty("timeCreate", System.currentTimeMillis());
        return Store.Result.ok(payment.deepCopy());
    }

    /**
     * The calls on the payment record: the settings (which show whether the payment account is opened, and the cards
     * bound), what the identity check fills in (changeable until the account is opened) and the account's opening.
     */
    private static Store.Result payment(String kind, Store.User user, StubServer.Call call) {
        JsonObject payment = user.account.getAsJsonObject("payment");
        switch (kind) {
            case "settings":
                JsonObject settings = user.account.getAsJsonObject("settings").deepCopy();
                settings.add("isUpaymentCreated", agreement(user).get("account"));
                settings.addProperty("bankCardCount", user.account.getAsJsonObject("bankCard").has("account") ? 1 : 0);
                return Store.Result.ok(settings);
            case "certificateInfo":
                JsonObject info = new JsonObject();
                info.add("name", payment.get("accountName"));
                info.add("idCard", payment.get("idCard"));
                info.addProperty("canChange", !agreement(user).get("account").getAsBoolean());
                info.addProperty("topBanner", "");
                return Store.Result.ok(info);
            default:
                return openPaymentAccount(user, call.param("userName"), call.param("idCode"));
        }
    }

    // ---------------------------------------------------------------- messages

    private Store.Result messages(String kind, StubServer.Call call, JsonObject messages) {
        JsonArray notifications = messages.getAsJsonArray("notifications");
        JsonArray pushes = category(messages, call.param("category"));
        switch (kind) {
            case "pushSummary": {
                JsonObject data = new JsonObject();
                data.add("notification", summary(notifications, "sentTime"));
                data.add("push", summary(messages.getAsJsonArray("hot"), "createdAt"));
                return Store.Result.ok(data);
            }
            case "pushList": {
                int page = call.param("pagenum") == null ? 0 : Integer.parseInt(call.param("pagenum"));
                JsonObject data = new JsonObject();
                data.addProperty("sum", pushes.size());
                data.add("list", slice(pushes, page * PUSH_PAGE, PUSH_PAGE, false));
                return Store.Result.ok(data);
            }
            case "pushRead":
                for (JsonElement push : pushes) {
                    if (push.getAsJsonObject().get("id").getAsString().equals(call.param("id"))) {
                        push.getAsJsonObject().addProperty("read", true);
                    }
                }
                return Store.Result.ok((JsonElement) null);
            case "pushReadAll":
                slice(pushes, 0, pushes.size(), true);
                return Store.Result.ok((JsonElement) null);
            case "webNotifications": {
                // A page that is shown counts as read.
                int page = call.param("page") == null ? 1 : Integer.parseInt(call.param("page"));
                int size = call.param("pageSize") == null ? 20 : Integer.parseInt(call.param("pageSize"));
                JsonObject data = new JsonObject();
                data.addProperty("totalSize", notifications.size());
                data.add("results", slice(notifications, (page - 1) * size, size, true));
                return Store.Result.ok(data);
            }
            default: {
                JsonObject data = new JsonObject();
                data.addProperty("new", unread(notifications));
                return Store.Result.ok(data);
            }
        }
    }

    /** The list of a push category; "hot" where the app names none or one that has no list. */
    private static JsonArray category(JsonObject messages, String category) {
        return category != null && messages.has(category) && !category.equals("notifications")
                ? messages.getAsJsonArray(category) : messages.getAsJsonArray("hot");
    }

    /** The message centre's row of a list: its unread count and its newest title and date. */
    private static JsonObject summary(JsonArray list, String dateKey) {
        JsonObject row = new JsonObject();
        row.addProperty("new", unread(list));
        if (list.size() > 0) {
            JsonObject newest = list.get(0).getAsJsonObject();
            row.add("title", newest.get("title"));
            row.add("date", newest.get(dateKey));
        }
        return row;
    }

    private static int unread(JsonArray list) {
        int count = 0;
        for (JsonElement item : list) {
            count += item.getAsJsonObject().get("read").getAsBoolean() ? 0 : 1;
        }
        return count;
    }

    /** Copies of the items from..from+count (as they stood before), marking the originals read when asked. */
    private static JsonArray slice(JsonArray list, int from, int count, boolean markRead) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + count, list.size()); i++) {
            page.add(list.get(i).deepCopy());
            if (markRead) {
                list.get(i).getAsJsonObject().addProperty("read", true);
            }
        }
        return page;
    }
}
