package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the overseas fixed income backend (gbltrade/gbluser, stubs/server/store-gbl.json): the channel page
 * and the products, answered from the seed, and each user's overseas account (account part "gbl"): whether it is
 * opened, the signatures uploaded and the orders. An order needs an order id handed out by acquireUid, a signature
 * of the user and an amount the product allows; it lowers what is left of the product and shows in the user's
 * pending trades and balance.
 */
final class GblCalls implements Area {

    /** How long a new order waits for the user's remittance. */
    private static final long REMIT_MILLIS = 3 * 24 * 60 * 60 * 1000L;

    private final JsonObject channel;
    private final JsonArray products;
    /** Order ids handed out and not yet used, with the user they were handed to. */
    private final Map<String, Store.User> uids = new HashMap<>();
    private int nextOrder = 1;

    GblCalls(JsonObject seed) {
        JsonObject replies = seed.getAsJsonObject("replies");
        channel = replies.getAsJsonObject("gblChannel");
        products = replies.getAsJsonArray("gblProducts").deepCopy();
    }

    @Override
    public synchronized Store.Result answer(String kind, StubServer.Call call) {
        switch (kind) {
            case "gblChannel":
                return channel(call.user());
            case "gblProduct":
            case "gblSubjectTrades":
            case "gblInvestInfo":
            case "gblAgreements":
                JsonObject product = product(call.param("sid"));
                return product == null ? Store.Result.fail(404, "未找到该产品") : subject(kind, call, product);
            case "gblAccount":
            case "gblSignature":
            case "gblUid":
            case "gblTrade":
            case "gblBalance":
            case "gblTradeList":
            case "gblTradeDetail":
            case "gblAssetFlow":
                Store.User user = call.user();
                return user == null ? Store.Result.signedOut(call.token) : account(kind, call, user);
            default:
                return null;
        }
    }

    /** The channel page; userType tells a signed-out user (0), an account to open (1) or to finish (2), an opened one (3) or one with orders to pay for (4, unpay of them). */
    private Store.Result channel(Store.User user) {
        JsonObject page = channel.deepCopy();
        JsonArray cards = new JsonArray();
        for (JsonElement product : products) {
            cards.add(product.getAsJsonObject().get("card"));
        }
        page.add("projectInfo", cards);
        int unpay = 0;
        int userType = 0;
        if (user != null) {
            JsonObject gbl = user.account.getAsJsonObject("gbl");
            for (JsonElement order : gbl.getAsJsonArray("orders")) {
                unpay += order.getAsJsonObject().get("type").getAsInt() == 1 ? 1 : 0;
            }
            userType = !gbl.get("complete").getAsBoolean() ? gbl.get("openStep").getAsInt() : unpay > 0 ? 4 : 3;
        }
        page.addProperty("userType", userType);
        page.addProperty("unpay", unpay);
        JsonArray list = new JsonArray();
        list.add(page);
        return Store.Result.ok(list);
    }

    private Store.Result subject(String kind, StubServer.Call call, JsonObject product) {
        switch (kind) {
            case "gblProduct":
                JsonObject detail = product.getAsJsonObject("detail").deepCopy();
                detail.getAsJsonObject("subject").addProperty("surplusRaiseAmount", product.get("surplus").getAsString());
                JsonArray list = new JsonArray();
                list.add(detail);
                return Store.Result.ok(list);
            case "gblSubjectTrades":
                return Store.Result.ok(page(product.getAsJsonArray("records"), call));
            case "gblAgreements":
                return Store.Result.ok(product.getAsJsonArray("agreementList"));
            default:
                long amount = amount(call.param("amount"));
                int minimum = product.get("minimum").getAsInt();
                int increment = product.get("increment").getAsInt();
                JsonObject info = new JsonObject();
                info.addProperty("mininumInvestAmount", minimum);
                info.addProperty("surplusRaiseAmount", product.get("surplus").getAsInt());
                info.addProperty("unitInvestIncrement", increment);
                info.addProperty("unit", product.get("unit").getAsString());
                info.addProperty("unitText", minimum + "起投，" + increment + "递增");
                info.addProperty("interest", money(interest(product, Math.max(amount, 0))));
                info.addProperty("surplusText", money(product.get("surplus").getAsInt()));
                return Store.Result.ok(info);
        }
    }

    private Store.Result account(String kind, StubServer.Call call, Store.User user) {
        JsonObject gbl = user.account.getAsJsonObject("gbl");
        JsonArray orders = gbl.getAsJsonArray("orders");
        switch (kind) {
            case "gblAccount":
                JsonObject status = new JsonObject();
                status.addProperty("complete", gbl.get("complete").getAsBoolean());
                return Store.Result.ok(status);
            case "gblSignature":
                return signature(call, gbl.getAsJsonArray("signatures"));
            case "gblUid":
                String uid = UUID.randomUUID().toString().replace("-", "");
                uids.put(uid, user);
                JsonObject id = new JsonObject();
                id.addProperty("uid", uid);
                return Store.Result.ok(id);
            case "gblTrade":
                return trade(call, user, gbl);
            case "gblBalance":
                return balance(orders);
            case "gblAssetFlow":
                return assetFlow(orders, call);
            case "gblTradeList":
                JsonArray ofType = new JsonArray();
                for (JsonElement order : orders) {
                    if (order.getAsJsonObject().get("type").getAsString().equals(call.param("type"))) {
                        ofType.add(order);
                    }
                }
                return Store.Result.ok(page(ofType, call));
            default:
                for (JsonElement order : orders) {
                    if (order.getAsJsonObject().get("id").getAsString().equals(call.param("id"))) {
                        return Store.Result.ok(order);
                    }
                }
                return Store.Result.fail(404, "TRADE_NOT_FOUND");
        }
    }

    /**
     * The user centre's overseas flow of one "type", newest first, a page: the orders bought (2), or those finished and
     * paid back with their interest (3); no other payments (4) are kept.
     */
    private static Store.Result assetFlow(JsonArray orders, StubServer.Call call) {
        JsonArray rows = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject order = orders.get(i).getAsJsonObject();
            boolean returned = order.get("type").getAsInt() == 3;
            if ("2".equals(call.param("type")) || returned && "3".equals(call.param("type"))) {
                JsonObject row = new JsonObject();
                row.add("title", order.get("subjectName"));
                row.add("subjectName", order.get("subjectName"));
                row.addProperty("investAmount", "3".equals(call.param("type")) ? money(Double.parseDouble(order.get("investAmount").getAsString())
                        + Double.parseDouble(order.get("interest").getAsString())) : order.get("investAmount").getAsString());
                row.add("interest", order.get("interest"));
                row.add("date", "3".equals(call.param("type")) ? order.get("interestEndDate") : order.get("boughtDate"));
                rows.add(row);
            }
        }
        return Store.Result.ok(page(rows, call));
    }

    /** Keeps an uploaded signature (a base64 image) with the user and answers the address it is kept under. */
    private Store.Result signature(StubServer.Call call, JsonArray signatures) {
        String image = call.param("image");
        if (image == null) {
            return Store.Result.fail(400, "签名为空，请重新签名");
        }
        String name = "gbl-signature-" + (signatures.size() + 1) + ".jpg";
        JsonObject kept = new JsonObject();
        kept.addProperty("name", name);
        kept.addProperty("filename", call.param("filename"));
        kept.addProperty("bytes", image.replaceAll("\\s", "").length() * 3 / 4);
        signatures.add(kept);
        JsonObject reply = new JsonObject();
        reply.addProperty("imgurl", "{base}files/" + name);
        return Store.Result.ok(reply);
    }

    private Store.Result trade(StubServer.Call call, Store.User user, JsonObject gbl) {
        if (uids.remove(call.param("uid") == null ? "" : call.param("uid")) != user) {
            return Store.Result.fail(400, "订单已失效，请重新提交");
        }
        if (!gbl.get("complete").getAsBoolean()) {
            return Store.Result.fail(400, "请先开通海外账户");
        }
        JsonObject product = product(call.param("sid"));
        if (product == null || product.getAsJsonObject("detail").getAsJsonObject("subject").get("status").getAsInt() != 1) {
            return Store.Result.fail(400, "该产品暂不可购买");
        }
        String imageUrl = call.param("imageurl") == null ? "" : call.param("imageurl");
        boolean signed = false;
        for (JsonElement signature : gbl.getAsJsonArray("signatures")) {
            signed |= imageUrl.endsWith("/files/" + signature.getAsJsonObject().get("name").getAsString());
        }
        if (!signed) {
            return Store.Result.fail(400, "请先签名");
        }
        long amount = amount(call.param("investAmount"));
        int surplus = product.get("surplus").getAsInt();
        boolean allowed = amount == surplus || amount >= product.get("minimum").getAsInt() && amount <= surplus
                && amount % product.get("increment").getAsInt() == 0;
        if (amount <= 0 || !allowed) {
            return Store.Result.fail(400, "投资金额不正确");
        }
        product.addProperty("surplus", surplus - amount);
        JsonObject subject = product.getAsJsonObject("detail").getAsJsonObject("subject");
        String id = "G1" + String.format(Locale.US, "%03d", nextOrder++);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("sid", product.get("sid").getAsString());
        order.addProperty("type", 1);
        order.addProperty("subjectName", subject.get("name").getAsString());
        order.addProperty("subjectTerm", product.getAsJsonObject("card").get("term").getAsString());
        order.addProperty("subjectRate", subject.get("rate").getAsString());
        order.addProperty("investAmount", money(amount));
        order.addProperty("interest", money(interest(product, amount)));
        order.addProperty("category", 1);
        order.addProperty("lefttime", REMIT_MILLIS);
        order.addProperty("payText", "待打款");
        order.addProperty("openurl", "{base}gbldetail/h5/remit/" + id);
        order.addProperty("unit", product.get("unit").getAsString());
        order.addProperty("boughtDate", today);
        order.addProperty("repaymentWays", subject.get("repaymentWays").getAsString());
        order.addProperty("transfer", subject.get("transfer").getAsString());
        order.addProperty("productContract", "《认购协议》");
        order.addProperty("agreementUrl", "{base}gbldetail/h5/protodetail/" + product.get("sid").getAsString());
        order.addProperty("status", "待打款");
        order.addProperty("signature", call.param("imageurl"));
        gbl.getAsJsonArray("orders").add(order);
        JsonObject reply = new JsonObject();
        reply.addProperty("leftDay", String.valueOf(REMIT_MILLIS / (24 * 60 * 60 * 1000L)));
        reply.addProperty("orderid", id);
        reply.addProperty("openurl", "{base}gbldetail/h5/remittance");
        return Store.Result.ok(reply);
    }

    /** Principal of the orders not finished (paid for or not), the interest they bring, and a prompt while some wait for payment. */
    private Store.Result balance(JsonArray orders) {
        double principal = 0;
        double interest = 0;
        int unpaid = 0;
        for (JsonElement element : orders) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("type").getAsInt() != 3) {
                principal += Double.parseDouble(order.get("investAmount").getAsString());
                interest += Double.parseDouble(order.get("interest").getAsString());
            }
            unpaid += order.get("type").getAsInt() == 1 ? 1 : 0;
        }
        JsonObject balance = new JsonObject();
        balance.addProperty("allBalance", money(principal + interest));
        balance.addProperty("principal", money(principal));
        balance.addProperty("interest", money(interest));
        balance.addProperty("prompt", unpaid > 0 ? "您有" + unpaid + "笔订单待打款，请尽快完成打款" : "");
        return Store.Result.ok(balance);
    }

    /** Principal of the user's orders paid for and held (持有中), in dollars, as the user centre shows it. */
    static double held(Store.User user) {
        double principal = 0;
        for (JsonElement order : user.account.getAsJsonObject("gbl").getAsJsonArray("orders")) {
            principal += order.getAsJsonObject().get("type").getAsInt() == 2 ? Double.parseDouble(order.getAsJsonObject().get("investAmount").getAsString()) : 0;
        }
        return principal;
    }

    private JsonObject product(String sid) {
        for (JsonElement product : products) {
            if (product.getAsJsonObject().get("sid").getAsString().equals(sid)) {
                return product.getAsJsonObject();
            }
        }
        return null;
    }

    /** Page pageNo (from 1) of pageSize rows. */
    private static JsonArray page(JsonArray rows, StubServer.Call call) {
        int size = call.param("pageSize") == null ? rows.size() : Integer.parseInt(call.param("pageSize"));
        int from = (call.param("pageNo") == null ? 0 : Integer.parseInt(call.param("pageNo")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < rows.size() && i < from + size; i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    /** Interest of an amount over the product's term at its yearly rate. */
    private static double interest(JsonObject product, long amount) {
        return amount * product.get("rate").getAsDouble() / 100 * product.get("months").getAsInt() / 12;
    }

    private static long amount(String text) {
        try {
            return text == null ? -1 : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
