package server;

import com.google.gson.JsonObject;

/**
 * Stands in for the push host's binding (stubs/server/store-plat.json): after login the app binds the device's push
 * id (JPush or MiPush, told apart by "source") to the signed-in user. Each user's bound ids are kept in the account
 * part "push" ({source: pushId}).
 */
final class PlatformCalls implements Area {

    @Override
    public synchronized Store.Result answer(String kind, StubServer.Call call) {
        if (!kind.equals("pushBind")) {
            return null;
        }
        Store.User user = call.user();
        if (user == null) {
            return Store.Result.signedOut(call.token);
        }
        String source = call.param("source");
        String pushId = call.param("pushId");
        if (source == null || pushId == null || pushId.isEmpty()) {
            return Store.Result.fail(400, "PUSH_ID_MISSING");
        }
        if (!user.account.has("push")) {
            user.account.add("push", new JsonObject());
        }
        user.account.getAsJsonObject("push").addProperty(source, pushId);
        return Store.Result.ok(new JsonObject());
    }
}
