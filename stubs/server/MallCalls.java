package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stands in for the points mall back end of part 001 (call kind "mall", routes in stubs/server/store-mall.json).
 * Addresses: the user's one address list is the crowdfunding part's (account part "crowdfunding", "addresses"), so the
 * pledge and the mall see the same addresses; the mall reads and writes it under its own field names (consigneeName =
 * realName, consigneeMobile = contact, izDefault = defaultAddress) and keeps the region ids beside, their names looked
 * up in the app's address dictionary (001_com/src/main/assets/addressDict.json).
 */
final class MallCalls implements Area {

    private final JsonArray regions;
    private int nextAddress = 1;

    MallCalls() {
        try {
            regions = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(System.getProperty("stub.root", "."),
                    "001_com/src/main/assets/addressDict.json")), StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (IOException e) {
            throw new IllegalStateException("no address dictionary", e);
        }
    }

    @Override
    public synchronized Store.Result answer(String kind, StubServer.Call call) {
        if (!kind.equals("mall")) {
            return null;
        }
        Store.User user = call.user();
        if (user == null) {
            return Store.Result.signedOut(call.token);
        }
        JsonArray addresses = user.account.getAsJsonObject("crowdfunding").getAsJsonArray("addresses");
        String name = call.route.get("name").getAsString();
        switch (name) {
            case "api_mall_user_address":
                return Store.Result.ok(mallAddresses(addresses));
            case "api_mall_create_user_address":
                JsonObject created = new JsonObject();
                created.addProperty("id", "m" + nextAddress++);
                created.addProperty("userId", user.id);
                addresses.add(created);
                return save(addresses, created, call);
            case "api_mall_update_user_address":
                JsonObject address = find(addresses, call.param("id"));
                return address == null ? Store.Result.fail(404, "收货地址不存在") : save(addresses, address, call);
            case "api_mall_delete_user_address":
                JsonObject gone = find(addresses, call.param("id"));
                if (gone == null) {
                    return Store.Result.fail(404, "DEL_USERADDRESS_FAIL");
                }
                addresses.remove(gone);
                return Store.Result.ok(mallAddresses(addresses));
            case "api_v2_shipping_address":
                return ship(addresses, user, call);
            default:
                throw new IllegalStateException("no mall call " + name);
        }
    }

    /** Writes the call's fields into the address; one made default takes the mark from the others. */
    private Store.Result save(JsonArray addresses, JsonObject address, StubServer.Call call) {
        address.addProperty("realName", call.param("consigneeName"));
        address.addProperty("contact", call.param("consigneeMobile"));
        address.addProperty("consigneeAddress", call.param("consigneeAddress"));
        String[] ids = {call.param("provience"), call.param("city"), call.param("county")};
        String[] names = new String[3];
        JsonArray level = regions;
        for (int i = 0; i < 3 && level != null; i++) {
            JsonObject region = find(level, ids[i]);
            names[i] = region == null ? null : region.get("name").getAsString();
            level = region == null ? null : region.getAsJsonArray(i == 0 ? "city" : "district");
        }
        address.addProperty("provience", ids[0]);
        address.addProperty("city", ids[1]);
        address.addProperty("county", ids[2]);
        address.addProperty("provinceStr", names[0]);
        address.addProperty("cityStr", names[1]);
        address.addProperty("countyStr", names[2]);
        StringBuilder detail = new StringBuilder();
        for (String part : new String[]{names[0], names[1], names[2], call.param("consigneeAddress")}) {
            detail.append(part == null ? "" : part);
        }
        address.addProperty("detail", detail.toString());
        boolean isDefault = "true".equals(call.param("izDefault"));
        if (isDefault) {
            for (JsonElement each : addresses) {
                each.getAsJsonObject().addProperty("defaultAddress", false);
            }
        }
        address.addProperty("defaultAddress", isDefault);
        return Store.Result.ok(mallAddresses(addresses));
    }

    /**
     * Records a shipping address into the list: the one of the path's id (an address, or the reward a pledge picks it
     * for), else the one with the same name, mobile and address, else a new one; it becomes the default.
     */
    private Store.Result ship(JsonArray addresses, Store.User user, StubServer.Call call) {
        JsonObject address = find(addresses, call.pathParams.isEmpty() ? null : call.pathParams.get(0));
        for (JsonElement each : addresses) {
            JsonObject stored = each.getAsJsonObject();
            if (address == null && stored.get("realName").getAsString().equals(call.param("realName"))
                    && stored.get("contact").getAsString().equals(call.param("contact")) && String.valueOf(street(stored)).equals(call.param("detail"))) {
                address = stored;
            }
            stored.addProperty("defaultAddress", false);
        }
        if (address == null) {
            address = new JsonObject();
            address.addProperty("id", "m" + nextAddress++);
            address.addProperty("userId", user.id);
            addresses.add(address);
        }
        for (String key : new String[]{"realName", "contact", "email", "alias"}) {
            if (call.param(key) != null) {
                address.addProperty(key, call.param(key));
            }
        }
        if (call.param("detail") != null && !call.param("detail").equals(street(address))) {
            // a whole address in place of the mall's street and regions
            address.addProperty("detail", call.param("detail"));
            address.remove("consigneeAddress");
        }
        address.addProperty("defaultAddress", true);
        return Store.Result.ok(address);
    }

    /** The street the mall's screens show: its own field, or the whole address of one written elsewhere. */
    private static String street(JsonObject address) {
        JsonElement street = address.has("consigneeAddress") ? address.get("consigneeAddress") : address.get("detail");
        return street == null || street.isJsonNull() ? null : street.getAsString();
    }

    /** The addresses as the mall's screens read them. */
    private static JsonArray mallAddresses(JsonArray addresses) {
        JsonArray list = new JsonArray();
        for (JsonElement each : addresses) {
            JsonObject stored = each.getAsJsonObject();
            JsonObject address = new JsonObject();
            address.add("id", stored.get("id"));
            address.add("izDefault", stored.get("defaultAddress"));
            address.add("consigneeName", stored.get("realName"));
            address.add("consigneeMobile", stored.get("contact"));
            address.add("consigneeAddress", stored.has("consigneeAddress") ? stored.get("consigneeAddress") : stored.get("detail"));
            for (String key : new String[]{"provience", "city", "county", "provinceStr", "cityStr", "countyStr"}) {
                if (stored.has(key)) {
                    address.add(key, stored.get(key));
                }
            }
            list.add(address);
        }
        return list;
    }

    private static JsonObject find(JsonArray list, String id) {
        for (JsonElement each : list) {
            if (each.getAsJsonObject().has("id") && each.getAsJsonObject().get("id").getAsString().equals(id)) {
                return each.getAsJsonObject();
            }
        }
        return null;
    }
}
