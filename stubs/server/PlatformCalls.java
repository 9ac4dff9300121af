package server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import io.sigpipe.jbsdiff.Diff;

/**
 * Stands in for the push host's binding (stubs/server/store-plat.json): after login the app binds the device's push
 * id (JPush or MiPush, told apart by "source") to the signed-in user; at logout it unbinds the id from the user it
 * names (no token goes with it). Each user's bound ids are kept in the account part "push" ({source: pushId}). The RN
 * bundle server's patch: a zip holding the bsdiff patch (entry "entry") that turns the base bundle the app ships (entry
 * "bundle" of the route's "from" zip) into that bundle with "add" after it.
 */
final class PlatformCalls implements Area {

    private final Store store;

    PlatformCalls(Store store) {
        this.store = store;
    }

    @Override
    public synchronized Store.Result answer(String kind, StubServer.Call call) {
        if (kind.equals("pushUnbind")) {
            return unbind(store.userById(call.param("userId")), call.param("pushId"));
        }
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

    /** Takes the push id off the user it was bound to, whichever its source. */
    private static Store.Result unbind(Store.User user, String pushId) {
        if (user == null || pushId == null) {
            return Store.Result.fail(400, "PUSH_ID_MISSING");
        }
        JsonObject bound = user.account.has("push") ? user.account.getAsJsonObject("push") : new JsonObject();
        for (String source : new ArrayList<>(bound.keySet())) {
            if (bound.get(source).getAsString().equals(pushId)) {
                bound.remove(source);
            }
        }
        return Store.Result.ok(new JsonObject());
    }

    static byte[] bundlePatch(JsonObject route, File root) {
        try {
            ZipFile shipped = new ZipFile(new File(root, route.get("from").getAsString()));
            ByteArrayOutputStream base = new ByteArrayOutputStream();
            InputStream in = shipped.getInputStream(shipped.getEntry(route.get("bundle").getAsString()));
            for (int b; (b = in.read()) != -1; ) {
                base.write(b);
            }
            shipped.close();
            ByteArrayOutputStream bundle = new ByteArrayOutputStream();
            bundle.write(base.toByteArray());
            bundle.write(route.get("add").getAsString().getBytes(StandardCharsets.UTF_8));
            ByteArrayOutputStream patch = new ByteArrayOutputStream();
            Diff.diff(base.toByteArray(), bundle.toByteArray(), patch);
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
