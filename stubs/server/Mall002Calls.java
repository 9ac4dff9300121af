package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stands in for the points mall back end of part 002 (call kind "mall002", routes in stubs/server/store-mall002.json):
 * per user (account part "mall002") the points and level, the exchange orders, the points details and the favourite
 * goods, which a cancel removes; the goods the user's points can buy come from the seeded goods ("mallGoods"); each
 * shop type's header ("mallShopHeader": its banners and categories).
 * Lists are answered a page at a time ({"data": {"totalSize", "results"}}).
 */
final class Mall002Calls implements Area {

    private final JsonArray goods;
    /** Each shop type's header: its banners and goods categories. */
    private final JsonObject headers;

    Mall002Calls(JsonObject seed) {
        goods = seed.getAsJsonObject("replies").getAsJsonArray("mallGoods");
        headers = seed.getAsJsonObject("replies").getAsJsonObject("mallShopHeader");
    }

    @Override
    public synchronized Store.Result answer(String kind, StubServer.Call call) {
        if (!kind.equals("mall002")) {
            return null;
        }
        if (call.route.get("name").getAsString().equals("/mall/goods")) {
            return page(goodsOf(call.param("cid1"), call.param("sort")), call);
        }
        if (call.route.get("name").getAsString().equals("/mall/shop/header")) {
            // the host's own mall names the feng gift shop "gift"
            JsonObject header = headers.getAsJsonObject("gift".equals(call.param("type")) ? "feng" : String.valueOf(call.param("type")));
            return header == null ? Store.Result.fail(404, "SHOP_NOT_FOUND") : Store.Result.ok(header);
        }
        Store.User user = call.user();
        if (user == null) {
            return Store.Result.signedOut(call.token);
        }
        JsonObject mall = user.account.getAsJsonObject("mall002");
        double points = mall.get("points").getAsDouble();
        switch (call.route.get("name").getAsString()) {
            case "/mall/user/points":
                JsonObject info = new JsonObject();
                info.addProperty("availablePoints", points);
                return Store.Result.ok(info);
            case "/mall/my":
                JsonObject credit = new JsonObject();
                credit.addProperty("availablePoints", points);
                credit.add("level", mall.get("level"));
                credit.add("levelName", mall.get("levelName"));
                JsonObject my = new JsonObject();
                my.add("credit", credit);
                // here the model takes each order's date as the text it shows (/mall/orders hands on the time)
                JsonArray latest = mall.getAsJsonArray("orders").deepCopy();
                for (JsonElement each : latest) {
                    each.getAsJsonObject().addProperty("orderDate", new java.text.SimpleDateFormat("yyyy-MM-dd")
                            .format(new java.util.Date(each.getAsJsonObject().get("orderDate").getAsLong())));
                }
                my.add("orders", latest);
                return Store.Result.ok(my);
            case "/mall/buy/list":
                JsonArray affordable = new JsonArray();
                for (JsonElement each : goods) {
                    if (each.getAsJsonObject().get("pointsNeeded").getAsDouble() <= points) {
                        affordable.add(each);
                    }
                }
                return page(affordable, call);
            case "/mall/orders":
                String status = call.param("status");
                JsonArray orders = new JsonArray();
                for (JsonElement each : mall.getAsJsonArray("orders")) {
                    if ("-1".equals(status) || each.getAsJsonObject().get("orderStatus").getAsString().equals(status)) {
                        orders.add(each);
                    }
                }
                return page(orders, call);
            case "/mall/points/details":
                return page(mall.getAsJsonArray("details"), call);
            case "/mall/attontion/list":
                return page(mall.getAsJsonArray("favorites"), call);
            case "/mall/attontion/cancel":
                // the goods id as a parameter (002) or at the end of the path (the host's own mall, 001)
                String productId = call.param("productId") != null ? call.param("productId")
                        : call.pathParams.isEmpty() ? null : call.pathParams.get(0);
                JsonArray favorites = mall.getAsJsonArray("favorites");
                for (int i = 0; i < favorites.size(); i++) {
                    if (favorites.get(i).getAsJsonObject().get("productId").getAsString().equals(productId)) {
                        favorites.remove(i);
                        return page(favorites, call);
                    }
                }
                return Store.Result.fail(404, "FAVORITE_NOT_FOUND");
            default:
                return null;
        }
    }

    /** The goods of one category in a list's order: "4" most points first, "5" fewest first, else as seeded. */
    private JsonArray goodsOf(String cid1, final String sort) {
        List<JsonElement> chosen = new ArrayList<>();
        for (JsonElement each : goods) {
            if (each.getAsJsonObject().get("cid1").getAsString().equals(cid1)) {
                chosen.add(each);
            }
        }
        if ("4".equals(sort) || "5".equals(sort)) {
            Collections.sort(chosen, new Comparator<JsonElement>() {
                public int compare(JsonElement a, JsonElement b) {
                    int byPoints = Double.compare(a.getAsJsonObject().get("pointsNeeded").getAsDouble(),
                            b.getAsJsonObject().get("pointsNeeded").getAsDouble());
                    return "5".equals(sort) ? byPoints : -byPoints;
                }
            });
        }
        JsonArray sorted = new JsonArray();
        for (JsonElement each : chosen) {
            sorted.add(each);
        }
        return sorted;
    }

    /** One page ("page" from 1, "size" rows, both optional) of a list, with the list's whole size. */
    private static Store.Result page(JsonArray all, StubServer.Call call) {
        int page = call.param("page") == null ? 1 : Integer.parseInt(call.param("page"));
        int size = call.param("size") == null ? all.size() : Integer.parseInt(call.param("size"));
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            results.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalSize", all.size());
        data.add("results", results);
        return Store.Result.ok(data);
    }
}
