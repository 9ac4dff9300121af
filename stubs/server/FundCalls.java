package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stands in for the fund part of the app's backend (data: stubs/server/store-fund.json): the fund categories, brands
 * and the funds with their net values (lists and searches sorted and paged as asked, smart picks by score).
 */
final class FundCalls implements Area {

    private static final long DAY = 24L * 3600 * 1000;

    private final JsonObject catalogue;

    FundCalls(JsonObject seed) {
        catalogue = seed.getAsJsonObject("replies").getAsJsonObject("fundCatalogue");
    }

    @Override
    public Store.Result answer(String kind, StubServer.Call call) {
        switch (kind) {
            case "fundCategories":
                return Store.Result.ok(catalogue.get("categories"));
            case "fundBrands":
                return Store.Result.ok(catalogue.get("brands"));
            case "fundList":
                return Store.Result.ok(list(call, "code", "name", "isMoney", "netValue", "dailyIncrease", "monthlyIncrease",
                        "sixMonthsIncrease", "yearlyIncrease", "totalIncrease", "earningPer10000", "rateOf7days"));
            case "fundSelections":
                return selections();
            case "fundSmartPicks":
                return smartPicks(call);
            case "fundDetail":
                return detail(call.param("code"));
            case "fundTrend":
                return trend(call);
            default:
                return null;
        }
    }

    /** The categories as the smart-pick tabs name them. */
    private Store.Result selections() {
        JsonArray data = new JsonArray();
        for (JsonElement element : catalogue.getAsJsonArray("categories")) {
            JsonObject item = new JsonObject();
            item.add("name", element.getAsJsonObject().get("name"));
            item.add("category", element.getAsJsonObject().get("code"));
            data.add(item);
        }
        return Store.Result.ok(data);
    }

    /** The best funds of a category by score ("global") or another column, with the ways they can be sorted. */
    private Store.Result smartPicks(StubServer.Call call) {
        JsonObject data = new JsonObject();
        data.addProperty("bannerLink", "");
        data.addProperty("bannerUrl", "");
        data.add("selectionType", catalogue.get("selectionTypes"));
        JsonArray funds = list(call, "name", "code", "totalPoint", "sixMonthsIncrease");
        for (JsonElement fund : funds) {
            fund.getAsJsonObject().add("point", fund.getAsJsonObject().remove("totalPoint"));
        }
        data.add("fundList", funds);
        return Store.Result.ok(data);
    }

    /**
     * The funds of a category or brand (either may be absent), sorted by one of the increase columns, one page,
     * each with the given fields.
     */
    private JsonArray list(StubServer.Call call, String... fields) {
        final String sortField = sortField(call.param("sortBy"));
        final boolean desc = !"false".equals(call.param("desc"));
        // the search sends its keyword URL-encoded once more than the other parameters
        String keyword = call.param("keyword") == null ? null : decode(call.param("keyword"));
        List<JsonObject> funds = new ArrayList<>();
        for (JsonElement element : catalogue.getAsJsonArray("funds")) {
            JsonObject fund = element.getAsJsonObject();
            if (matches(fund, "category", call.param("category")) && matches(fund, "brand", call.param("brand"))
                    && (keyword == null || fund.get("name").getAsString().contains(keyword) || fund.get("code").getAsString().contains(keyword))) {
                funds.add(fund);
            }
        }
        if (sortField != null) {
            Collections.sort(funds, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    int order = Double.compare(number(a, sortField), number(b, sortField));
                    return desc ? -order : order;
                }
            });
        }
        int page = call.param("page") == null ? 1 : Integer.parseInt(call.param("page"));
        int size = call.param("size") == null ? 20 : Integer.parseInt(call.param("size"));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(funds.size(), page * size); i++) {
            JsonObject fund = funds.get(i);
            JsonObject item = new JsonObject();
            for (String key : fields) {
                item.add(key, fund.get(key));
            }
            data.add(item);
        }
        return data;
    }

    private Store.Result detail(String code) {
        JsonObject fund = fund(code);
        if (fund == null) {
            return Store.Result.fail(404, "FUND_NOT_FOUND");
        }
        JsonObject data = fund.deepCopy();
        data.add("monthIncrease", fund.get("monthlyIncrease"));
        data.addProperty("netValueDate", today());
        data.addProperty("category", categoryName(fund.get("category").getAsString()));
        data.add("minRedemptionAmount", fund.get("minRedemptionShare"));
        data.addProperty("chargeMethod", "前端收费");
        data.addProperty("activityType", 0);
        return Store.Result.ok(data);
    }

    /**
     * A fund's trend over a period ("1month" ... "establish"): daily dates up to today and, for "netValue", the
     * increase (%) of the fund, of its category's average and of the CSI 300 from the start of the period; for
     * "sevenDays" / "per10000" the money fund's seven-day rate or earning per 10000 shares, day by day.
     */
    private Store.Result trend(StubServer.Call call) {
        JsonObject fund = fund(call.param("code"));
        if (fund == null) {
            return Store.Result.fail(404, "FUND_NOT_FOUND");
        }
        String span = call.param("timeSpan") == null ? "6month" : call.param("timeSpan");
        int days = span.equals("1month") ? 30 : span.equals("3month") ? 90 : span.equals("1year") || span.equals("establish") ? 365 : 180;
        double increase = number(fund, span.equals("1month") ? "monthlyIncrease" : span.equals("1year") ? "yearlyIncrease"
                : span.equals("establish") ? "totalIncrease" : "sixMonthsIncrease");
        JsonArray dates = new JsonArray();
        for (int i = days - 1; i >= 0; i--) {
            dates.add(today() - i * DAY);
        }
        JsonArray lines = new JsonArray();
        String type = call.param("trendType") == null ? "netValue" : call.param("trendType");
        if (type.equals("sevenDays")) {
            lines.add(line("七日年化", null, days, number(fund, "rateOf7days"), 0.2));
        } else if (type.equals("per10000")) {
            lines.add(line("万份收益", null, days, number(fund, "earningPer10000"), 0.05));
        } else {
            lines.add(line("本基金", increase, days, increase, 0));
            lines.add(line("同类平均", increase * 0.8, days, increase * 0.8, 0));
            lines.add(line("沪深300", increase * 0.6, days, increase * 0.6, 0));
        }
        JsonObject data = new JsonObject();
        data.add("dates", dates);
        data.add("lines", lines);
        return Store.Result.ok(data);
    }

    /** One chart line: a steady rise from 0 to end (or, with wave, values around end), one point a day. */
    private static JsonObject line(String name, Double increase, int days, double end, double wave) {
        JsonArray points = new JsonArray();
        for (int i = 0; i < days; i++) {
            double value = wave == 0 ? end * i / Math.max(1, days - 1) : end + wave * Math.sin(i / 7.0);
            points.add(Math.round(value * 10000) / 10000.0);
        }
        JsonObject line = new JsonObject();
        line.addProperty("name", name);
        if (increase != null) {
            line.addProperty("increase", Math.round(increase * 100) / 100.0);
        }
        line.add("points", points);
        return line;
    }

    private JsonObject fund(String code) {
        for (JsonElement fund : catalogue.getAsJsonArray("funds")) {
            if (fund.getAsJsonObject().get("code").getAsString().equals(code)) {
                return fund.getAsJsonObject();
            }
        }
        return null;
    }

    private String categoryName(String code) {
        for (JsonElement category : catalogue.getAsJsonArray("categories")) {
            if (category.getAsJsonObject().get("code").getAsString().equals(code)) {
                return category.getAsJsonObject().get("name").getAsString();
            }
        }
        return code;
    }

    /** Today at 00:00 (the date of the latest net value). */
    private static long today() {
        return System.currentTimeMillis() / DAY * DAY;
    }

    private static String sortField(String sortBy) {
        if (sortBy == null) {
            return null;
        }
        switch (sortBy) {
            case "oneDay":
                return "dailyIncrease";
            case "oneMonth":
                return "monthlyIncrease";
            case "sixMonth":
                return "sixMonthsIncrease";
            case "oneYear":
                return "yearlyIncrease";
            case "allTime":
                return "totalIncrease";
            case "rateSevenDay":
                return "rateOf7days";
            case "global":
                return "totalPoint";
            default:
                return null;
        }
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean matches(JsonObject fund, String key, String wanted) {
        return wanted == null || wanted.equals(fund.get(key).getAsString());
    }

    private static double number(JsonObject fund, String key) {
        return fund.has(key) ? fund.get(key).getAsDouble() : 0;
    }
}
