package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stands in for the crowdfunding back end of part 002 (call kind "zc", routes in stubs/server/store-p002.json): the
 * projects (seeded reply "zcProjects", by id, listed a page at a time) with their rewards, raised amount and like/favourite counts; per user
 * (account part "crowdfunding") the likes, favourites, addresses and the pledges; the no-password payment agreement is
 * the user's one payment record (AccountCalls.agreement).
 * The little painter's works rank by favourites, all of them or one school's; a user has published at most one
 * work (account part "crowdfunding", "xhjWork"). An application for an experience reward is recorded per user (account part "crowdfunding", "experiences"). An order records an unpaid pledge; paying it without a password lowers the user's balance (account part "wallet")
 * and raises the project's amount and the reward's count. The pledges are listed by the statuses asked, a page at a
 * time; a pledge's reward can be confirmed once it waits for that (state 2) and its contract read where it has one. A
 * project page recommends the other open projects and open loans of the P2P area (P2pCalls).
 */
final class P002Calls implements Area {

    private final JsonObject projects;
    /** The little painter's works (seeded reply "xhjWorks"). */
    private final JsonArray works;
    /** The P2P area, whose open loans a project page recommends. */
    private final P2pCalls p2p;
    private int nextInvest = 5001;

    P002Calls(JsonObject seed, P2pCalls p2p) {
        this.p2p = p2p;
        projects = seed.getAsJsonObject("replies").getAsJsonObject("zcProjects");
        works = seed.getAsJsonObject("replies").getAsJsonArray("xhjWorks");
    }

    @Override
    public synchronized Store.Result answer(String kind, StubServer.Call call) {
        if (!kind.equals("zc")) {
            return null;
        }
        String name = call.route.get("name").getAsString();
        JsonObject project = call.param("projectId") == null ? null : projects.getAsJsonObject(call.param("projectId"));
        switch (name) {
            case "/zc/project":
                return project == null ? Store.Result.fail(404, "PROJECT_NOT_FOUND") : Store.Result.whole(detail(project));
            case "/zc/recommend":
                return project == null ? Store.Result.fail(404, "PROJECT_NOT_FOUND") : Store.Result.whole(recommend(project));
            case "/zc/likecount":
                return Store.Result.ok(project.get("likeCount"));
            case "/zc/favoritecount":
                return Store.Result.ok(project.get("favoriteCount"));
            case "/zc/painter":
                return Store.Result.whole(page(call.param("id"), Integer.parseInt(call.param("num"))));
            case "/xhj/school/rank":
                return Store.Result.whole(rank(call.param("type"), Integer.parseInt(call.param("page")),
                        Integer.parseInt(call.param("size"))));
            case "/xhj/work":
                JsonObject detail = new JsonObject();
                detail.add("data", work(call.param("projectId")));
                return Store.Result.whole(detail);
        }
        Store.User user = call.user();
        if (user == null) {
            return Store.Result.signedOut(call.token);
        }
        JsonObject mine = user.account.getAsJsonObject("crowdfunding");
        switch (name) {
            case "/zc/islike":
                return Store.Result.ok(new JsonPrimitive(contains(mine.getAsJsonArray("likes"), call.param("projectId"))));
            case "/zc/isfavorite":
                return Store.Result.ok(new JsonPrimitive(contains(mine.getAsJsonArray("favorites"), call.param("projectId"))));
            case "/zc/marklike":
                return mark(project, mine.getAsJsonArray("likes"), "likeCount", true);
            case "/zc/unmarklike":
                return mark(project, mine.getAsJsonArray("likes"), "likeCount", false);
            case "/zc/markfavorite":
                return mark(project, mine.getAsJsonArray("favorites"), "favoriteCount", true);
            case "/zc/unmarkfavorite":
                return mark(project, mine.getAsJsonArray("favorites"), "favoriteCount", false);
            case "/zc/reward/relate":
                return relate(call.param("rewardId"), mine);
            case "/zc/user/fund":
                JsonObject fund = new JsonObject();
                fund.addProperty("availableAmount", user.balance());
                return Store.Result.whole(fund);
            case "/zc/upayment/agreement":
                JsonObject agreement = new JsonObject();
                agreement.add("invest", AccountCalls.agreement(user).get("invest"));
                return Store.Result.whole(agreement);
            case "/zc/order":
                return order(project, call, mine);
            case "/xhj/publish/status":
                return publishStatus(mine);
            case "/xhj/charity/sale":
                JsonObject sale = new JsonObject();
                sale.addProperty("success", true);
                sale.add("data", mine.get("xhjWork").isJsonNull() ? null : work(mine.get("xhjWork").getAsString()));
                return Store.Result.whole(sale);
            case "/zc/experience":
            case "api_apply_experience": // the host's own ApplyExperienceConfirm, on the P2P service
                return apply(project, call.param("rewardId"), mine);
            case "/zc/tender/nopwd":
                return pay(call.param("investId"), user, mine);
            case "/zc/my/invests":
                return Store.Result.whole(invests(mine, call));
            case "/zc/reward/contract":
                return contract(pledge(mine, call.param("investId")));
            case "/zc/reward/confirm":
                return confirm(pledge(mine, call.param("investId")));
            case "/zc/my/favorites":
                return Store.Result.whole(favorites(mine));
            case "api_user_account_crow":
                // the user centre's crowdfunding flow: each paid pledge, newest first
                JsonArray flow = new JsonArray();
                JsonArray all = mine.getAsJsonArray("invests");
                for (int i = all.size() - 1; i >= 0; i--) {
                    JsonObject pledge = all.get(i).getAsJsonObject();
                    if (pledge.get("status").getAsString().equals("PROPOSED")) {
                        continue;
                    }
                    JsonObject row = new JsonObject();
                    row.add("title", pledge.getAsJsonObject("project").get("title"));
                    row.add("desc", pledge.getAsJsonObject("reward").get("description"));
                    JsonObject invest = pledge.getAsJsonObject("invest").getAsJsonObject("invest");
                    row.add("submitTime", invest.get("submitTime"));
                    row.addProperty("amount", String.format(java.util.Locale.US, "%.2f", invest.get("amount").getAsDouble()));
                    flow.add(row);
                }
                JsonObject data = new JsonObject();
                data.addProperty("totalSize", flow.size());
                data.add("results", flow);
                return Store.Result.ok(data);
            default:
                throw new IllegalStateException("no zc call " + name);
        }
    }

    /** A page of the works of one school (type = its name), or of all (empty type), most favourited first. */
    private JsonObject rank(String type, int page, int size) {
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonElement each : works) {
            if (type == null || type.isEmpty() || each.getAsJsonObject().get("drawerSchool").getAsString().equals(type)) {
                ranked.add(each.getAsJsonObject());
            }
        }
        Collections.sort(ranked, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return b.get("favorite").getAsInt() - a.get("favorite").getAsInt();
            }
        });
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(ranked.size(), page * size); i++) {
            results.add(ranked.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("results", results);
        data.addProperty("totalSize", ranked.size());
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        body.add("data", data);
        return body;
    }

    private JsonObject work(String id) {
        for (JsonElement each : works) {
            if (each.getAsJsonObject().get("id").getAsString().equals(id)) {
                return each.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether the user may publish: a user with a work already gets error 1002 (has published). */
    private static Store.Result publishStatus(JsonObject mine) {
        if (!mine.get("xhjWork").isJsonNull()) {
            return Store.Result.fail(1002, "HAS_PUBLISHED");
        }
        JsonObject open = new JsonObject();
        open.addProperty("success", true);
        JsonArray status = new JsonArray();
        status.add(open);
        return Store.Result.ok(status);
    }

    /** A page of the list, [{project, images}], of the projects after the one with this id ("0": from the first). */
    private JsonArray page(String after, int num) {
        JsonArray list = new JsonArray();
        boolean on = "0".equals(after);
        for (String id : projects.keySet()) {
            if (on && list.size() < num) {
                JsonObject ext = new JsonObject();
                ext.add("project", projects.getAsJsonObject(id).get("project"));
                ext.add("images", projects.getAsJsonObject(id).get("images"));
                list.add(ext);
            }
            on = on || id.equals(after);
        }
        return list;
    }

    /** The detail reply: {ext: {project, images}, rewards}. */
    private static JsonObject detail(JsonObject project) {
        JsonObject ext = new JsonObject();
        ext.add("project", project.get("project"));
        ext.add("images", project.get("images"));
        JsonObject detail = new JsonObject();
        detail.add("ext", ext);
        detail.add("rewards", project.get("rewards"));
        return detail;
    }

    private static boolean contains(JsonArray ids, String id) {
        for (JsonElement each : ids) {
            if (each.getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static Store.Result mark(JsonObject project, JsonArray ids, String count, boolean on) {
        if (project == null) {
            return Store.Result.fail(404, "PROJECT_NOT_FOUND");
        }
        String id = project.getAsJsonObject("project").get("id").getAsString();
        boolean changed = on != contains(ids, id);
        if (changed && on) {
            ids.add(id);
        } else if (changed) {
            for (int i = 0; i < ids.size(); i++) {
                if (ids.get(i).getAsString().equals(id)) {
                    ids.remove(i);
                }
            }
        }
        if (changed) {
            project.addProperty(count, project.get(count).getAsInt() + (on ? 1 : -1));
        }
        return Store.Result.ok(new JsonPrimitive(changed));
    }

    /** The project and reward of a reward id, as [project entry, reward], or null. */
    private JsonObject[] reward(String rewardId) {
        for (String id : projects.keySet()) {
            for (JsonElement reward : projects.getAsJsonObject(id).getAsJsonArray("rewards")) {
                if (reward.getAsJsonObject().get("id").getAsString().equals(rewardId)) {
                    return new JsonObject[]{projects.getAsJsonObject(id), reward.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    private Store.Result relate(String rewardId, JsonObject mine) {
        JsonObject[] found = reward(rewardId);
        if (found == null) {
            return Store.Result.fail(404, "REWARD_NOT_FOUND");
        }
        JsonObject tender = new JsonObject();
        tender.add("projectTitle", found[0].getAsJsonObject("project").get("title"));
        tender.add("reward", found[1]);
        tender.add("addresses", mine.get("addresses"));
        return Store.Result.whole(tender);
    }

    /** Records an unpaid pledge; the reply is {success, data: {order: {id, ..., invest: {id, amount}}}}. */
    private Store.Result order(JsonObject project, StubServer.Call call, JsonObject mine) {
        JsonObject[] found = reward(call.param("rewardId"));
        if (project == null || found == null || found[0] != project) {
            return orderError("该回报不存在");
        }
        if (found[1].get("leftNumber").getAsInt() <= 0) {
            return orderError("该回报已售罄");
        }
        JsonObject invest = new JsonObject();
        invest.addProperty("id", String.valueOf(nextInvest++));
        invest.addProperty("orderId", "ZC" + invest.get("id").getAsString());
        invest.add("amount", found[1].get("amount"));
        // the delivery fee of the reward; the address is the order's shippingAddress
        invest.add("deliveryDetail", found[1].get("deliveryDetail"));
        invest.addProperty("submitTime", System.currentTimeMillis());
        invest.addProperty("rewardConfirmState", 0);
        invest.addProperty("contractReadable", false);
        JsonObject info = new JsonObject();
        info.add("id", invest.get("id"));
        info.addProperty("realName", call.param("realName"));
        info.addProperty("contact", call.param("contact"));
        info.addProperty("email", call.param("email"));
        info.addProperty("shippingAddress", call.param("detail"));
        info.addProperty("description", call.param("description"));
        info.add("invest", invest);
        JsonObject pledge = new JsonObject();
        pledge.add("project", project.get("project"));
        pledge.add("reward", found[1]);
        pledge.add("invest", info);
        pledge.addProperty("status", "PROPOSED");
        mine.getAsJsonArray("invests").add(pledge);
        JsonObject order = new JsonObject();
        order.add("order", info);
        return Store.Result.ok(order);
    }

    private static Store.Result orderError(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject order = new JsonObject();
        order.add("error", errors);
        return Store.Result.ok(order);
    }

    /** Records the user's application for an experience reward (state 4: open to apply); one a reward. */
    private Store.Result apply(JsonObject project, String rewardId, JsonObject mine) {
        JsonObject[] found = reward(rewardId);
        if (project == null || found == null || found[0] != project || found[1].get("applyExperienceState").getAsInt() != 4) {
            return Store.Result.fail(400, "该回报暂不可申请体验");
        }
        if (contains(mine.getAsJsonArray("experiences"), rewardId)) {
            return Store.Result.fail(400, "您已申请过该体验");
        }
        mine.getAsJsonArray("experiences").add(rewardId);
        return Store.Result.ok(new JsonObject());
    }

    /** Pays an unpaid pledge from the balance: {success: true} or {success: false, data: reason}. */
    private Store.Result pay(String investId, Store.User user, JsonObject mine) {
        for (JsonElement each : mine.getAsJsonArray("invests")) {
            JsonObject pledge = each.getAsJsonObject();
            JsonObject invest = pledge.getAsJsonObject("invest").getAsJsonObject("invest");
            if (!invest.get("id").getAsString().equals(investId) || !pledge.get("status").getAsString().equals("PROPOSED")) {
                continue;
            }
            double amount = invest.get("amount").getAsDouble();
            if (amount > user.balance()) {
                return refused("BALANCE_NOT_ENOUGH");
            }
            user.balance(user.balance() - amount);
            JsonObject project = projects.getAsJsonObject(pledge.getAsJsonObject("project").get("id").getAsString())
                    .getAsJsonObject("project");
            project.addProperty("raiseAmount", project.get("raiseAmount").getAsDouble() + amount);
            project.addProperty("raiseNumber", project.get("raiseNumber").getAsInt() + 1);
            JsonObject reward = pledge.getAsJsonObject("reward");
            reward.addProperty("raiseNumber", reward.get("raiseNumber").getAsInt() + 1);
            reward.addProperty("leftNumber", reward.get("leftNumber").getAsInt() - 1);
            pledge.addProperty("status", "FROZEN");
            JsonObject paid = new JsonObject();
            paid.addProperty("success", true);
            return Store.Result.whole(paid);
        }
        return refused("INVEST_NOT_FOUND");
    }

    private static Store.Result refused(String reason) {
        JsonObject body = new JsonObject();
        body.addProperty("success", false);
        body.addProperty("data", reason);
        return Store.Result.whole(body);
    }

    /** A page ("page" from 1, "size" rows) of the pledges of the statuses asked (the app asks for the paid ones), newest first. */
    private static JsonObject invests(JsonObject mine, StubServer.Call call) {
        List<String> statuses = call.param("status") == null ? null : java.util.Arrays.asList(call.param("status").split(","));
        int size = call.param("size") == null ? 10 : Integer.parseInt(call.param("size"));
        int first = (call.param("page") == null ? 0 : Integer.parseInt(call.param("page")) - 1) * size;
        JsonArray results = new JsonArray();
        JsonArray all = mine.getAsJsonArray("invests");
        int total = 0;
        for (int i = all.size() - 1; i >= 0; i--) {
            if (statuses == null || statuses.contains(all.get(i).getAsJsonObject().get("status").getAsString())) {
                if (total >= first && total < first + size) {
                    results.add(all.get(i));
                }
                total++;
            }
        }
        JsonObject page = new JsonObject();
        page.addProperty("totalSize", total);
        page.add("results", results);
        return page;
    }

    /** The user's pledge whose payment has this id, or null. */
    private static JsonObject pledge(JsonObject mine, String investId) {
        for (JsonElement each : mine.getAsJsonArray("invests")) {
            JsonObject invest = each.getAsJsonObject().getAsJsonObject("invest").getAsJsonObject("invest");
            if (invest.get("id").getAsString().equals(investId)) {
                return invest;
            }
        }
        return null;
    }

    /** The file id of a pledge's reward contract (the app opens it as <id>.pdf): the pledge's, where it has one to read. */
    private static Store.Result contract(JsonObject invest) {
        if (invest == null || !invest.get("contractReadable").getAsBoolean()) {
            return Store.Result.fail(404, "CONTRACT_NOT_FOUND");
        }
        JsonObject file = new JsonObject();
        file.add("fileId", invest.get("id"));
        return Store.Result.ok(file);
    }

    /** Confirms that the reward of a pledge waiting for it (state 2) came: state 3, status CONFIRMED; else it stays. */
    private static Store.Result confirm(JsonObject invest) {
        if (invest == null) {
            return Store.Result.fail(404, "INVEST_NOT_FOUND");
        }
        JsonObject reward = new JsonObject();
        if (invest.get("rewardConfirmState").getAsInt() == 2) {
            invest.addProperty("rewardConfirmState", 3);
            reward.addProperty("RewardConfirmStatus", "CONFIRMED");
        }
        return Store.Result.ok(reward);
    }

    /** Beside a project: up to two other open projects and up to two open loans of the P2P area. */
    private JsonObject recommend(JsonObject project) {
        JsonArray others = new JsonArray();
        for (String id : projects.keySet()) {
            JsonObject other = projects.getAsJsonObject(id).getAsJsonObject("project");
            if (others.size() < 2 && projects.getAsJsonObject(id) != project && other.get("status").getAsString().equals("OPENED")) {
                JsonObject item = new JsonObject();
                item.add("id", other.get("id"));
                item.add("title", other.get("title"));
                item.add("introduction", other.get("introduction"));
                item.add("bannerImg", projects.getAsJsonObject(id).getAsJsonObject("images").getAsJsonArray("bannerImage").get(0));
                others.add(item);
            }
        }
        JsonObject recommend = new JsonObject();
        recommend.add("recommendZCList", others);
        recommend.add("recommendLoanList", p2p.openLoans(2));
        return recommend;
    }

    private JsonObject favorites(JsonObject mine) {
        JsonArray results = new JsonArray();
        for (JsonElement id : mine.getAsJsonArray("favorites")) {
            JsonObject project = projects.getAsJsonObject(id.getAsString());
            JsonObject favorite = new JsonObject();
            favorite.add("project", project.get("project"));
            favorite.add("images", project.get("images"));
            results.add(favorite);
        }
        JsonObject page = new JsonObject();
        page.addProperty("totalSize", results.size());
        page.add("results", results);
        return page;
    }
}
