package server;

import com.google.gson.JsonObject;

/**
 * Stands in for the calls of the host's own (001) points mall that the points mall stand-in (Mall002Calls) does not
 * serve (call kind "mall001", routes in stubs/server/store-mall001.json): the member level with the points the user
 * has, from the same per-user state (account part "mall002").
 */
final class Mall001Calls implements Area {

    @Override
    public synchronized Store.Result answer(String kind, StubServer.Call call) {
        if (!kind.equals("mall001")) {
            return null;
        }
        Store.User user = call.user();
        if (user == null) {
            return Store.Result.signedOut(call.token);
        }
        JsonObject mall = user.account.getAsJsonObject("mall002");
        switch (call.route.get("name").getAsString()) {
            case "api_user_level":
                JsonObject level = new JsonObject();
                level.addProperty("userId", user.id);
                level.add("level", mall.get("level"));
                level.add("levelName", mall.get("levelName"));
                level.addProperty("availablePoints", mall.get("points").getAsLong());
                return Store.Result.ok(level);
            default:
                return null;
        }
    }
}
