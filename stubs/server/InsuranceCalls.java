package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stands in for the insurance part of the app's backend (data: stubs/server/store-ins.json): lists the insurance
 * products and shows one, takes an order, pays it with the SMS code sent to the user's mobile (the paid order becomes a
 * policy the user holds), lists the user's policies and redeems one with its own SMS code.
 */
final class InsuranceCalls implements Area {

    private final JsonArray products;

    InsuranceCalls(JsonObject seed) {
        products = seed.getAsJsonObject("replies").getAsJsonArray("insProducts");
    }

    @Override
    public Store.Result answer(String kind, StubServer.Call call) {
        switch (kind) {
            case "insList":
                return list(call);
            case "insDetail":
                return detail(call.param("id"));
            default:
                return null;
        }
    }

    /** One page of products as the list shows them ("pageNo" from 1, "pageSize"). */
    private Store.Result list(StubServer.Call call) {
        int page = call.param("pageNo") == null ? 1 : Integer.parseInt(call.param("pageNo"));
        int size = call.param("pageSize") == null ? 20 : Integer.parseInt(call.param("pageSize"));
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(products.size(), page * size); i++) {
            JsonObject product = products.get(i).getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "insName", "insHistoryROI", "insHoldPeriod", "insProductUnit", "status", "historyAmountTotal"}) {
                item.add(key, product.get(key));
            }
            item.addProperty("izSoldOut", !"0".equals(product.get("status").getAsString()));
            item.add("soldOutStatus", product.get("status"));
            results.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalSize", products.size());
        data.add("results", results);
        return Store.Result.ok(data);
    }

    private Store.Result detail(String id) {
        JsonObject product = product(id);
        return product == null ? Store.Result.fail(404, "PRODUCT_NOT_FOUND") : Store.Result.ok(product);
    }

    private JsonObject product(String id) {
        for (JsonElement product : products) {
            if (product.getAsJsonObject().get("id").getAsString().equals(id)) {
                return product.getAsJsonObject();
            }
        }
        return null;
    }
}
