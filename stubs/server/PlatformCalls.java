package server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import io.sigpipe.jbsdiff.Diff;

/**
 * Stands in for the push host's binding (stubs/server/store-plat.json): after login the app binds the device's push
 * id (JPush or MiPush, told apart by "source") to the signed-in user. Each user's bound ids are kept in the account
 * part "push" ({source: pushId}). The RN bundle server's patch: a zip holding the bsdiff patch (entry "entry") that
 * turns the route's "from" bundle into its "to" bundle.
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

    static byte[] bundlePatch(JsonObject route) {
        try {
            ByteArrayOutputStream patch = new ByteArrayOutputStream();
            Diff.diff(route.get("from").getAsString().getBytes(StandardCharsets.UTF_8),
                    route.get("to").getAsString().getBytes(StandardCharsets.UTF_8), patch);
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            ZipOutputStream out = new ZipOutputStream(zip);
            out.putNextEntry(new ZipEntry(route.get("entry").getAsString()));
            out.write(patch.toByteArray());
            out.closeEntry();
            out.close();
            return zip.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException("no patch: " + e, e);
        }
    }
}
