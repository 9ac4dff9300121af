package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stands in for the US stocks part's trade backend (stubs/server/store-stocktrade.json): the RSA public key the
 * trade login encrypts with; the trade login (userAuth), whose encrypted "tradeinfo" must hold the signed-in user's
 * trade account name, password and PIN ("stockTrade" part of the account); the open orders, which cancelling
 * removes (giving back the cash a buy held); the latest price of a symbol; the account status, balance, shares held of
 * a symbol, holdings and executed-trade history (the BodyResponse envelope: data is a list); an order id (acquireUid)
 * and an order placed with it (stockOrder), which fills or stays open (see place). The simulated account ("simTrade"
 * part, sim_trade routes) has the same calls without the PIN, its balance, status and cancel bare, single items unlisted.
 * A trade login that has ended ("loggedIn": false, as a test sets it) refuses the real account's calls with 401005;
 * a call with no known token is refused with 401012/401014, all three in the body of an HTTP 200 reply.
 */
final class StockTradeCalls implements Area {

    private static final String PEM_BEGIN = "-----BEGIN PUBLIC KEY-----\n";
    private static final String PEM_END = "\n-----END PUBLIC KEY-----\n";

    private final Store store;
    /** Each symbol's quote, the market calls' one record of its price and name (store-stock.json, StockCalls). */
    private final JsonObject quotes;
    /** The last uid / order number issued. */
    private int lastId;

    StockTradeCalls(JsonObject seed, Store store) {
        this.store = store;
        this.quotes = seed.getAsJsonObject("replies").getAsJsonObject("stockQuotes");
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
            // the latest price of one symbol ("s"), from its quote
            JsonObject quote = quotes.getAsJsonObject(call.param("s"));
            if (quote == null) {
                return Store.Result.fail(404002, "未找到该股票");
            }
            JsonObject stock = new JsonObject();
            stock.addProperty("s", call.param("s"));
            stock.add("cr", quote.get("cr"));
            JsonArray data = new JsonArray();
            data.add(stock);
            return Store.Result.ok(data);
        }
        if (!kind.equals("tradeAuth") && !kind.equals("tradeOrders") && !kind.equals("tradeCancel") && !kind.equals("tradeList")
                && !kind.equals("tradeShares") && !kind.equals("tradeUid") && !kind.equals("tradeOrder") && !kind.equals("tradeWhole")) {
            return null;
        }
        Store.User user = call.user();
        if (user == null) {
            // BaseRepository.throwOnError reads 401012/401014 from the body of an HTTP 200 reply
            Store.Result signedOut = Store.Result.signedOut(call.token);
            signedOut.inBody = true;
            return signedOut;
        }
        synchronized (user) {
            // the real account, or the simulated one ("trade": "simTrade" on its sim_trade routes)
            JsonObject trade = user.account.getAsJsonObject(call.route.has("trade") ? call.route.get("trade").getAsString() : "stockTrade");
            if (trade.has("loggedIn") && !trade.get("loggedIn").getAsBoolean() && !kind.equals("tradeAuth")
                    && !"accountStatus".equals(string(call.route.get("part")))) {
                // the broker ended the trade login: the app's trade calls are refused until it logs in again
                return Store.Result.fail(401005, "交易登录已过期,请重新登录");
            }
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
                            JsonObject open = orders.remove(i).getAsJsonObject();
                            if ("B".equals(open.get("transaction").getAsString())) {
                                // the cash an open buy order held back is free again
                                add(balance(trade), "cash_buying_power",
                                        open.get("limit_price").getAsDouble() * open.get("shares").getAsInt());
                            }
                            cancelled.add(open);
                            // the simulated cancel ("bare") is read as the order itself
                            return call.route.has("bare") ? Store.Result.whole(open) : Store.Result.ok(cancelled);
                        }
                    }
                    return Store.Result.fail(404001, "未找到该委托");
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
                    return one(call, shares);
                case "tradeUid":
                    // an order id to place one order with (TradeRepository.buildOrder zips it with the order)
                    JsonObject uid = new JsonObject();
                    uid.addProperty("uid", "U" + (++lastId));
                    trade.add("uids", trade.has("uids") ? trade.get("uids") : new JsonArray());
                    trade.getAsJsonArray("uids").add(uid.get("uid"));
                    return one(call, uid);
                case "tradeOrder":
                    Store.Result placed = place(trade, new JsonParser().parse(call.param("order")).getAsJsonObject());
                    return placed.isOk() ? one(call, placed.data.getAsJsonObject()) : placed;
                case "tradeWhole":
                    // the simulated balance and status are read bare: {success, data:{...}}
                    JsonObject body = new JsonObject();
                    body.addProperty("success", true);
                    body.add("data", trade.get(call.route.get("part").getAsString()).deepCopy());
                    return Store.Result.whole(body);
                default:
                    JsonElement part = trade.get(call.route.get("part").getAsString()).deepCopy();
                    return Store.Result.ok(call.route.has("paged") ? page(part.getAsJsonArray(), call) : part);
            }
        }
    }

    /**
     * Places an order (the app's entity Order: uid, symbol, transaction B/S, shares, price_type 1 market / 2 limit,
     * limit_price, pin encrypted with the public key): it needs an issued uid and the trade PIN (none: 401006, a
     * wrong one: 401008), cash for a buy and shares for a sale. A market order, or a limit order the quote's price
     * meets, fills at that price (cash, holdings, history); another limit order stays open (a buy holds its
     * cash back).
     */
    private Store.Result place(JsonObject trade, JsonObject order) {
        if (!trade.has("uids") || !trade.getAsJsonArray("uids").contains(order.get("uid"))) {
            return Store.Result.fail(400201, "订单已失效，请重新下单");
        }
        String pin = string(order.get("pin"));
        if (trade.has("pin") && (pin == null || pin.isEmpty())) {
            return Store.Result.fail(401006, "请输入交易PIN");
        }
        try {
            pin = trade.has("pin") ? store.decrypt(pin) : null;
        } catch (Exception e) {
            pin = "";
        }
        if (trade.has("pin") && !trade.get("pin").getAsString().equals(pin)) {
            return Store.Result.fail(401008, "交易PIN错误");
        }
        String symbol = order.get("symbol").getAsString();
        if (!quotes.has(symbol)) {
            return Store.Result.fail(404002, "未找到该股票");
        }
        boolean buy = "B".equals(order.get("transaction").getAsString());
        int shares = order.get("shares").getAsInt();
        double latest = quotes.getAsJsonObject(symbol).get("cr").getAsDouble();
        boolean market = "1".equals(string(order.get("price_type")));
        double limit = market ? latest : order.get("limit_price").getAsDouble();
        JsonObject balance = balance(trade);
        JsonObject position = null;
        for (JsonElement held : trade.getAsJsonArray("positions")) {
            if (held.getAsJsonObject().get("symbol").getAsString().equals(symbol)) {
                position = held.getAsJsonObject();
            }
        }
        int heldShares = position == null ? 0 : position.get("shares").getAsInt();
        if (buy && limit * shares > balance.get("cash_buying_power").getAsDouble()) {
            return Store.Result.fail(400202, "可用资金不足");
        }
        if (!buy && shares > heldShares) {
            return Store.Result.fail(400203, "卖出数量不足");
        }
        trade.getAsJsonArray("uids").remove(order.get("uid"));
        boolean fills = market || (buy ? limit >= latest : limit <= latest);
        JsonObject record = new JsonObject();
        record.addProperty("order_id", "E" + (2000 + ++lastId));
        record.addProperty("symbol", symbol);
        record.add("name", quotes.getAsJsonObject(symbol).get("nc"));
        record.addProperty("limit_price", String.format("%.2f", limit));
        record.addProperty("shares", String.valueOf(shares));
        record.addProperty("transaction", buy ? "B" : "S");
        record.addProperty("price_type", market ? "1" : "2");
        record.addProperty("enter_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        record.addProperty("type", 1);
        if (!fills) {
            record.addProperty("filled", 0);
            record.addProperty("status_category", "1");
            record.addProperty("category_name", "已报");
            trade.getAsJsonArray("orders").add(record);
            if (buy) {
                add(balance, "cash_buying_power", -limit * shares);
            }
            return Store.Result.ok(record);
        }
        fill(trade, record, latest, false);
        return Store.Result.ok(record);
    }

    /**
     * Fills an order (its record) at the execution price: the cash (a buy whose cash was held back while it stood open
     * gets that back first), the holding of its symbol and the history (newest first). place and StockSocketServer.fill
     * both fill through here.
     */
    static void fill(JsonObject trade, JsonObject record, double price, boolean held) {
        String symbol = record.get("symbol").getAsString();
        int shares = record.get("shares").getAsInt();
        boolean buy = "B".equals(record.get("transaction").getAsString());
        double amount = price * shares * (buy ? 1 : -1);
        JsonObject balance = balance(trade);
        add(balance, "cash_buying_power", (held ? record.get("limit_price").getAsDouble() * shares : 0) - amount);
        add(balance, "cash_balance", -amount);
        add(balance, "position_value", amount);
        JsonObject position = null;
        for (JsonElement holding : trade.getAsJsonArray("positions")) {
            if (holding.getAsJsonObject().get("symbol").getAsString().equals(symbol)) {
                position = holding.getAsJsonObject();
            }
        }
        int heldShares = position == null ? 0 : position.get("shares").getAsInt();
        if (position == null) {
            position = new JsonObject();
            position.addProperty("symbol", symbol);
            position.add("name", record.get("name"));
            position.addProperty("unit_cost", "0");
            position.addProperty("type", 1);
            trade.getAsJsonArray("positions").add(position);
        }
        int nowHeld = heldShares + (buy ? shares : -shares);
        double cost = buy ? (heldShares * position.get("unit_cost").getAsDouble() + amount) / nowHeld
                : position.get("unit_cost").getAsDouble();
        if (nowHeld == 0) {
            trade.getAsJsonArray("positions").remove(position);
        }
        position.addProperty("shares", String.valueOf(nowHeld));
        position.addProperty("avg_exe_price", cost);
        position.addProperty("unit_cost", String.format("%.2f", cost));
        position.addProperty("currentPrice", String.format("%.2f", price));
        position.addProperty("market_value", String.format("%.2f", price * nowHeld));
        position.addProperty("gainloss", (price - cost) * nowHeld);
        position.addProperty("gainloss_percent", cost == 0 ? 0 : (price - cost) / cost * 100);
        record.addProperty("exe_price", String.format("%.2f", price));
        record.addProperty("filled", shares);
        record.addProperty("status_category", "2");
        record.addProperty("category_name", "已成交");
        JsonArray history = new JsonArray(); // newest first
        history.add(record);
        history.addAll(trade.getAsJsonArray("history"));
        trade.add("history", history);
    }

    /** The balance: a list of one (real account) or the object itself (simulated). */
    private static JsonObject balance(JsonObject trade) {
        JsonElement balance = trade.get("balance");
        return balance.isJsonArray() ? balance.getAsJsonArray().get(0).getAsJsonObject() : balance.getAsJsonObject();
    }

    /** One item as the route's envelope has it: data a list of it, or ("single") the item itself. */
    private static Store.Result one(StubServer.Call call, JsonObject item) {
        if (call.route.has("single")) {
            return Store.Result.ok(item);
        }
        JsonArray data = new JsonArray();
        data.add(item);
        return Store.Result.ok(data);
    }

    /** Page "page" (from 1) of "per_page" items (the user centre's stock flow asks so). */
    private static JsonArray page(JsonArray items, StubServer.Call call) {
        int size = Integer.parseInt(call.param("per_page"));
        int from = (Integer.parseInt(call.param("page")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + size); i++) {
            page.add(items.get(i));
        }
        return page;
    }

    private static void add(JsonObject values, String key, double amount) {
        values.addProperty(key, values.get(key).getAsDouble() + amount);
    }

    private Store.Result auth(JsonObject trade, String tradeInfo) {
        JsonObject info;
        try {
            info = new JsonParser().parse(store.decrypt(tradeInfo)).getAsJsonObject();
        } catch (Exception e) {
            return Store.Result.fail(400001, "交易信息有误，请重新登录");
        }
        if (!trade.get("userName").getAsString().equals(string(info.get("ftUserName")))
                || !trade.get("password").getAsString().equals(string(info.get("ftUserPassword")))
                || !trade.get("pin").getAsString().equals(string(info.get("ftUserPin")))) {
            return Store.Result.fail(400101, "交易账号或密码错误");
        }
        trade.addProperty("loggedIn", true);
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
