package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stands in for the US stocks part's trade backend (stubs/server/store-stocktrade.json): the RSA public key the
 * trade login encrypts with; the trade login (userAuth), whose encrypted "tradeinfo" must hold the signed-in user's
 * trade account name, password and PIN ("stockTrade" part of the account); the open orders, which cancelling
 * removes; the latest price of a symbol; the account status, balance, shares held of a symbol, holdings and executed-trade history (the BodyResponse envelope: data is a list).
 */
final class StockTradeCalls implements Area {

    private static final String PEM_BEGIN = "-----BEGIN PUBLIC KEY-----\n";
    private static final String PEM_END = "\n-----END PUBLIC KEY-----\n";

    private final Store store;
    private final JsonObject prices;

    StockTradeCalls(JsonObject seed, Store store) {
        this.store = store;
        this.prices = seed.getAsJsonObject("replies").getAsJsonObject("stockPrices");
    }

    @Override
    public Store.Result answer(String kind, StubServer.Call call) {
        if (kind.equals("stockPublicKey")) {
            // PublicKeyBean reads the whole reply: {success, data:{publickey}}
            JsonObject key = new JsonObject();
            key.addProperty("publickey", PEM_BEGIN + store.publicKey() + PEM_END);
            JsonObject body = new JsonObject();
            body.addProperty("success", true);
            body.add("data", key);
            return Store.Result.whole(body);
        }
        if (kind.equals("stockPrice")) {
            // the latest price of one symbol ("s"), from the seeded prices
            JsonElement price = prices.get(call.param("s"));
            if (price == null) {
                return Store.Result.fail(404002, "SYMBOL_NOT_FOUND");
            }
            JsonObject stock = new JsonObject();
            stock.addProperty("s", call.param("s"));
            stock.add("cr", price);
            JsonArray data = new JsonArray();
            data.add(stock);
            return Store.Result.ok(data);
        }
        if (!kind.equals("tradeAuth") && !kind.equals("tradeOrders") && !kind.equals("tradeCancel") && !kind.equals("tradeList")
                && !kind.equals("tradeShares")) {
            return null;
        }
        Store.User user = call.user();
        if (user == null) {
            return Store.Result.signedOut(call.token);
        }
        synchronized (user) {
            JsonObject trade = user.account.getAsJsonObject("stockTrade");
            switch (kind) {
                case "tradeAuth":
                    return auth(trade, call.param("tradeinfo"));
                case "tradeOrders":
                    return Store.Result.ok(trade.getAsJsonArray("orders").deepCopy());
                case "tradeCancel":
                    String id = new JsonParser().parse(call.param("order")).getAsJsonObject().get("order_id").getAsString();
                    JsonArray orders = trade.getAsJsonArray("orders");
                    for (int i = 0; i < orders.size(); i++) {
                        if (orders.get(i).getAsJsonObject().get("order_id").getAsString().equals(id)) {
                            JsonArray cancelled = new JsonArray();
                            cancelled.add(orders.remove(i));
                            return Store.Result.ok(cancelled);
                        }
                    }
                    return Store.Result.fail(404001, "ORDER_NOT_FOUND");
                case "tradeShares":
                    // the shares of one symbol the user holds (0 when none)
                    JsonObject shares = new JsonObject();
                    shares.addProperty("symbol", call.param("symbol"));
                    shares.addProperty("shares", 0);
                    for (JsonElement position : trade.getAsJsonArray("positions")) {
                        if (position.getAsJsonObject().get("symbol").getAsString().equals(call.param("symbol"))) {
                            shares.addProperty("shares", position.getAsJsonObject().get("shares").getAsInt());
                        }
                    }
                    JsonArray held = new JsonArray();
                    held.add(shares);
                    return Store.Result.ok(held);
                default:
                    return Store.Result.ok(trade.get(call.route.get("part").getAsString()).deepCopy());
            }
        }
    }

    private Store.Result auth(JsonObject trade, String tradeInfo) {
        JsonObject info;
        try {
            info = new JsonParser().parse(store.decrypt(tradeInfo)).getAsJsonObject();
        } catch (Exception e) {
            return Store.Result.fail(400001, "TRADEINFO_INVALID");
        }
        if (!trade.get("userName").getAsString().equals(string(info.get("ftUserName")))
                || !trade.get("password").getAsString().equals(string(info.get("ftUserPassword")))
                || !trade.get("pin").getAsString().equals(string(info.get("ftUserPin")))) {
            return Store.Result.fail(400101, "交易账号或密码错误");
        }
        JsonObject token = new JsonObject();
        token.addProperty("status", true);
        JsonArray data = new JsonArray();
        data.add(token);
        return Store.Result.ok(data);
    }

    private static String string(JsonElement value) {
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
