package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the US stocks part's account-opening backend (stubs/server/store-stockaccount.json). The signed-in
 * user's account status is the "accountStatus" of the "stockTrade" part (what /user/api/v1/account/status answers):
 * each finished step moves its "step" on to the next one (1 ID photos, 2 personal info, 3 financial info, 4 signature,
 * 5 trade account) and puts the form into its "info"; the last one makes it "complete" (sent for review). A form that
 * lacks a required field of its route, or an empty photo, is refused. The front photo is read as the user's ID card
 * ("stockIdCard" part); the personal and trade-account forms come RSA-encrypted under one key ("userinfo",
 * "tradeinfo").
 */
final class StockAccountCalls implements Area {

    private static final String[] PHOTOS = {"idFrontPhoto", "idBackPhoto", "signaturePhoto"};

    private final Store store;
    /** The trade-account names that opened accounts took. */
    private final Set<String> takenNames = new HashSet<>();

    StockAccountCalls(Store store) {
        this.store = store;
    }

    @Override
    public Store.Result answer(String kind, StubServer.Call call) {
        if (!kind.startsWith("account")) {
            return null;
        }
        Store.User user = call.user();
        if (user == null) {
            return Store.Result.signedOut(call.token);
        }
        synchronized (user) {
            JsonObject status = user.account.getAsJsonObject("stockTrade").getAsJsonObject("accountStatus");
            if (!status.has("info")) {
                status.add("info", new JsonObject());
            }
            JsonObject info = status.getAsJsonObject("info");
            switch (kind) {
                case "accountIdentity":
                case "accountUpload":
                    return upload(kind, call, status, info, user.account.getAsJsonObject("stockIdCard"));
                case "accountForm":
                    return form(call, status, info);
                case "accountNameCheck":
                    JsonObject name = new JsonObject();
                    name.addProperty("exists", takenNames.contains(call.param("username"))
                            || String.valueOf(call.param("username")).equals(tradeName(user)));
                    return Store.Result.ok(name);
                default:
                    JsonObject done = new JsonObject();
                    done.addProperty("complete", !status.get("status").getAsString().equalsIgnoreCase("none")
                            && !status.get("status").getAsString().equalsIgnoreCase("incomplete"));
                    return Store.Result.ok(done);
            }
        }
    }

    private Store.Result upload(String kind, StubServer.Call call, JsonObject status, JsonObject info, JsonObject idCard) {
        for (String photo : PHOTOS) {
            if (call.param(photo) == null) {
                continue;
            }
            if (call.param(photo).equals("0")) {
                return Store.Result.fail(6000, "照片为空，请重新拍摄");
            }
            info.addProperty(photo, "{base}files/" + photo);
            if (info.has("idFrontPhoto") && info.has("idBackPhoto")) {
                moveOn(status, 1);
            }
            if (photo.equals("signaturePhoto")) {
                moveOn(status, 4);
            }
            JsonObject data = kind.equals("accountIdentity") ? idCard.deepCopy() : new JsonObject();
            data.addProperty(photo, info.get(photo).getAsString());
            return Store.Result.ok(data);
        }
        return Store.Result.fail(6000, "未收到照片");
    }

    private Store.Result form(StubServer.Call call, JsonObject status, JsonObject info) {
        JsonObject fields;
        try {
            fields = call.route.has("encrypted")
                    ? new JsonParser().parse(store.decrypt(call.param(call.route.get("encrypted").getAsString()))).getAsJsonObject()
                    : paramsOf(call);
        } catch (Exception e) {
            return Store.Result.fail(400001, "资料无法解密");
        }
        for (JsonElement required : call.route.getAsJsonArray("required")) {
            JsonElement value = fields.get(required.getAsString());
            if (value == null || value.isJsonNull() || value.getAsString().trim().isEmpty()) {
                return Store.Result.fail(400002, "请填写" + required.getAsString());
            }
        }
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            if (!field.getKey().equals("ftUserPassword") && !field.getKey().equals("ftUserPin")) {
                info.add(field.getKey(), field.getValue());
            }
        }
        int step = call.route.get("step").getAsInt();
        if (step == 5) {
            status.addProperty("ftUserName", fields.get("ftUserName").getAsString());
            status.addProperty("status", "complete");
            takenNames.add(fields.get("ftUserName").getAsString());
        } else {
            moveOn(status, step);
        }
        return Store.Result.ok(new JsonObject());
    }

    /** A finished step: the status goes on to the step after it (a later step stays where it is). */
    private static void moveOn(JsonObject status, int finished) {
        String now = status.get("status").getAsString();
        if (now.equalsIgnoreCase("none") || now.equalsIgnoreCase("incomplete")) {
            int step = now.equalsIgnoreCase("none") || !status.has("step") ? 1 : status.get("step").getAsInt();
            status.addProperty("status", "incomplete");
            status.addProperty("step", Math.max(finished + 1, step));
        }
    }

    private static JsonObject paramsOf(StubServer.Call call) {
        JsonObject fields = new JsonObject();
        for (Map.Entry<String, String> param : call.params.entrySet()) {
            fields.addProperty(param.getKey(), param.getValue());
        }
        return fields;
    }

    private static String tradeName(Store.User user) {
        JsonObject trade = user.account.getAsJsonObject("stockTrade");
        return trade == null || !trade.has("userName") ? null : trade.get("userName").getAsString();
    }
}
