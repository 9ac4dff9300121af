package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stands in for the US stocks backend's market calls (stock/api/v1, stubs/server/store-stock.json): each symbol's
 * quote (fundamental), intraday and five-day trend, answered for the symbol asked ("s") in the BodyResponse envelope
 * the part parses (data is a list), an unknown symbol refused; its day, week or month candles ([date, open, close,
 * high, low, rate, volume]) up to the day asked ("start", yyyyMMdd), the latest "ps" of them, oldest first; the
 * search over the symbols and names; and each signed-in
 * user's watch list (account part "stock"): add appends the entries given ("ses" [{s, mk, sty}] or symbols "s"),
 * delete removes the symbols "s" or keeps only the entries "ses" (the edited list, in its order), update adds or
 * keeps the entries "ses"; the list shows each entry with its quote. Portfolio calls answer a bare {success, error}.
 * A theme list (motif/list) is the market home's or the ETF page's group of that code ("mtc"), by change rate ("ulr"
 * 0 falling, 1 rising); a company profile (symbol/companyinfo) is the symbol's, an unknown symbol refused.
 */
final class StockCalls implements Area {

    private final JsonObject quotes;
    private final JsonObject trends;
    private final JsonObject fiveDays;
    private final JsonObject candles;
    private final JsonObject companies;
    private final JsonArray groups;

    StockCalls(JsonObject seed) {
        JsonObject replies = seed.getAsJsonObject("replies");
        quotes = replies.getAsJsonObject("stockQuotes");
        trends = replies.getAsJsonObject("stockTrends");
        fiveDays = replies.getAsJsonObject("stockFiveDays");
        candles = replies.getAsJsonObject("stockCandles");
        companies = replies.getAsJsonObject("stockCompanies");
        groups = new JsonArray();
        groups.addAll(replies.getAsJsonObject("stockHome").getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonArray("stocks"));
        for (JsonElement topic : replies.getAsJsonObject("stockEtfTopic").getAsJsonArray("data")) {
            groups.addAll(topic.getAsJsonObject().getAsJsonArray("sls"));
        }
    }

    @Override
    public synchronized Store.Result answer(String kind, StubServer.Call call) {
        switch (kind) {
            case "stockQuote":
                return list(quotes.get(String.valueOf(call.param("s"))));
            case "stockTrend":
                return list(trends.get(String.valueOf(call.param("s"))));
            case "stockFiveDay":
                return list(fiveDays.get(String.valueOf(call.param("s"))));
            case "stockCandles":
                return candles(call);
            case "stockCompany":
                return list(companies.get(String.valueOf(call.param("s"))));
            case "stockMotif":
                return motif(String.valueOf(call.param("mtc")), "1".equals(call.param("ulr")));
            case "stockSearch":
                return search(String.valueOf(call.param("word")).toUpperCase());
            case "stockPortfolio":
            case "stockPortfolioAdd":
            case "stockPortfolioDelete":
            case "stockPortfolioUpdate":
                Store.User user = call.user();
                if (user == null) {
                    return Store.Result.signedOut(call.token);
                }
                JsonArray portfolio = user.account.getAsJsonObject("stock").getAsJsonArray("portfolio");
                return kind.equals("stockPortfolio") ? portfolio(portfolio) : change(kind, call, portfolio);
            default:
                return null;
        }
    }

    private Store.Result candles(StubServer.Call call) {
        JsonObject periods = candles.getAsJsonObject(String.valueOf(call.param("s")));
        if (periods == null) {
            return Store.Result.fail(404, "未找到该股票");
        }
        long until = Long.parseLong(call.param("start"));
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement row : periods.getAsJsonArray(call.route.get("period").getAsString())) {
            if (row.getAsJsonArray().get(0).getAsLong() <= until) {
                rows.add(row);
            }
        }
        JsonArray data = new JsonArray();
        for (JsonElement row : rows.subList(Math.max(0, rows.size() - Integer.parseInt(call.param("ps"))), rows.size())) {
            data.add(row.deepCopy());
        }
        return Store.Result.ok(data);
    }

    private Store.Result search(String word) {
        JsonArray found = new JsonArray();
        for (String symbol : quotes.keySet()) {
            JsonObject quote = quotes.getAsJsonObject(symbol);
            if (symbol.contains(word) || quote.get("nc").getAsString().contains(word)) {
                JsonObject item = new JsonObject();
                item.addProperty("s", symbol);
                item.add("nc", quote.get("nc"));
                item.add("mk", quote.get("mk"));
                item.add("t", quote.get("sty"));
                found.add(item);
            }
        }
        return Store.Result.ok(found);
    }

    private Store.Result motif(String code, final boolean rising) {
        for (JsonElement group : groups) {
            if (group.getAsJsonObject().get("mtc").getAsString().equals(code)) {
                List<JsonElement> rows = new ArrayList<>();
                for (JsonElement row : group.getAsJsonObject().getAsJsonArray("sl")) {
                    rows.add(row);
                }
                rows.sort(new Comparator<JsonElement>() {
                    public int compare(JsonElement a, JsonElement b) {
                        int byRate = Double.compare(a.getAsJsonObject().get("ulr").getAsDouble(), b.getAsJsonObject().get("ulr").getAsDouble());
                        return rising ? byRate : -byRate;
                    }
                });
                JsonArray data = new JsonArray();
                for (JsonElement row : rows) {
                    data.add(row.deepCopy());
                }
                return Store.Result.ok(data);
            }
        }
        return Store.Result.fail(404, "未找到该主题");
    }

    private Store.Result portfolio(JsonArray portfolio) {
        JsonArray rows = new JsonArray();
        for (JsonElement entry : portfolio) {
            JsonObject row = entry.getAsJsonObject().deepCopy();
            JsonObject quote = quotes.getAsJsonObject(row.get("s").getAsString());
            for (String key : new String[]{"nc", "cr", "ulr", "syst"}) {
                row.add(key, quote.get(key));
            }
            rows.add(row);
        }
        return Store.Result.ok(rows);
    }

    private Store.Result change(String kind, StubServer.Call call, JsonArray portfolio) {
        JsonArray entries = new JsonArray();
        if (call.param("ses") != null) {
            for (JsonElement entry : new JsonParser().parse(call.param("ses")).getAsJsonArray()) {
                entries.add(entry.getAsJsonObject());
            }
        }
        if (call.param("s") != null) {
            for (JsonElement symbol : new JsonParser().parse(call.param("s")).getAsJsonArray()) {
                JsonObject quote = quotes.getAsJsonObject(symbol.getAsString());
                JsonObject entry = new JsonObject();
                entry.add("s", symbol);
                entry.add("mk", quote == null ? null : quote.get("mk"));
                entry.add("sty", quote == null ? null : quote.get("sty"));
                entries.add(entry);
            }
        }
        for (JsonElement entry : entries) {
            if (!quotes.has(entry.getAsJsonObject().get("s").getAsString())) {
                return Store.Result.fail(404, "未找到该股票");
            }
        }
        if (kind.equals("stockPortfolioDelete") && call.param("ses") != null) {
            removeAll(portfolio);
        }
        for (JsonElement entry : entries) {
            int at = indexOf(portfolio, entry.getAsJsonObject().get("s").getAsString());
            if (kind.equals("stockPortfolioDelete") && call.param("s") != null) {
                if (at >= 0) {
                    portfolio.remove(at);
                }
            } else if (at < 0) {
                portfolio.add(entry);
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        return Store.Result.whole(body);
    }

    private static void removeAll(JsonArray portfolio) {
        while (portfolio.size() > 0) {
            portfolio.remove(0);
        }
    }

    private static int indexOf(JsonArray portfolio, String symbol) {
        for (int i = 0; i < portfolio.size(); i++) {
            if (portfolio.get(i).getAsJsonObject().get("s").getAsString().equals(symbol)) {
                return i;
            }
        }
        return -1;
    }

    private static Store.Result list(JsonElement item) {
        if (item == null) {
            return Store.Result.fail(404, "未找到该股票");
        }
        JsonArray data = new JsonArray();
        data.add(item.deepCopy());
        return Store.Result.ok(data);
    }
}
