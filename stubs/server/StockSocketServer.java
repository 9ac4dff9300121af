package server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.listener.DataListener;
import com.garvifen.model.Tick;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

/**
 * Stands in for the US stocks part's two socket.io servers (on netty-socketio), on free loopback ports:
 * <ul>
 * <li>the quote server that model/service/StockSocket reaches (https://socket-host.example, path /stock/ws):
 * "market-subscribe"/"market-unsubscribe" with ["SYMBOL"], "portfolio-subscribe"/"portfolio-unsubscribe" with a list
 * of symbols; {@link #quote} pushes "market-data" {data: the Wire Tick's bytes} to the symbol's subscribers. Its TLS
 * key is self-signed, made at start (keytool) for the quote host's name.</li>
 * <li>the trade server that model/service/TradeSocket reaches (http://internal-host.example, path /trade/webhook):
 * "subscribe-trade" with the trade account; {@link #fill} fills an open order of the user's trade account
 * ("stockTrade" part) and sends "message", the fill as JSON, to that account's subscribers.</li>
 * </ul>
 * A run reaches them through the socket client's own setting: {@link #client()} is the HTTP client to give
 * socket.io-client (IO.setDefaultOkHttpWebSocketFactory / setDefaultOkHttpCallFactory): it resolves the two hosts to
 * loopback, connects their ports (443, 80) to these servers' ports and trusts this key. The app's hosts stay as
 * written.
 */
public final class StockSocketServer {

    static final String QUOTE_HOST = "socket-host.example";
    static final String TRADE_HOST = "internal-host.example";
    private static final String PASSWORD = "stand-in";

    private final SocketIOServer quotes;
    private final SocketIOServer trades;
    private final int quotePort;
    private final int tradePort;
    private final byte[] keyStore;

    private StockSocketServer() throws Exception {
        keyStore = makeKey();
        quotePort = freePort();
        tradePort = freePort();
        Configuration quoteConfig = config("/stock/ws", quotePort);
        quoteConfig.setKeyStore(new ByteArrayInputStream(keyStore));
        quoteConfig.setKeyStoreFormat("PKCS12");
        quoteConfig.setKeyStorePassword(PASSWORD);
        quoteConfig.setSSLProtocol("TLSv1.2");
        quotes = new SocketIOServer(quoteConfig);
        for (String event : new String[]{"market-subscribe", "portfolio-subscribe"}) {
            quotes.addEventListener(event, Object.class, new DataListener<Object>() {
                @Override
                public void onData(SocketIOClient client, Object symbols, com.corundumstudio.socketio.AckRequest ack) {
                    for (Object symbol : list(symbols)) {
                        client.joinRoom(String.valueOf(symbol));
                    }
                }
            });
        }
        for (String event : new String[]{"market-unsubscribe", "portfolio-unsubscribe"}) {
            quotes.addEventListener(event, Object.class, new DataListener<Object>() {
                @Override
                public void onData(SocketIOClient client, Object symbols, com.corundumstudio.socketio.AckRequest ack) {
                    for (Object symbol : list(symbols)) {
                        client.leaveRoom(String.valueOf(symbol));
                    }
                }
            });
        }
        trades = new SocketIOServer(config("/trade/webhook", tradePort));
        trades.addEventListener("subscribe-trade", String.class, new DataListener<String>() {
            @Override
            public void onData(SocketIOClient client, String account, com.corundumstudio.socketio.AckRequest ack) {
                client.joinRoom("trade:" + account);
            }
        });
        quotes.start();
        trades.start();
    }

    /** Starts both servers on free loopback ports. */
    public static StockSocketServer start() throws Exception {
        return new StockSocketServer();
    }

    public void stop() {
        quotes.stop();
        trades.stop();
    }

    /** Subscribers of each symbol (quote server) and of each trade account (trade server, "trade:" + account). */
    public int subscribers(String room) {
        SocketIOServer server = room.startsWith("trade:") ? trades : quotes;
        return server.getRoomOperations(room).getClients().size();
    }

    /** A trade on the market: pushes the symbol's new quote (a Wire Tick) to its subscribers. */
    public void quote(String symbol, float price, float previousClose) {
        Tick tick = new Tick.TickBuilder().tickType(Tick.TickType.TICK).dateType(Tick.DateType.STOCK_REALTIME)
                .tradeDate(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())).symbol(symbol).currentPrice(price).ystClosPrice(previousClose)
                .netChange(price - previousClose).perChange((price - previousClose) / previousClose * 100).build();
        quotes.getRoomOperations(symbol).sendEvent("market-data", Collections.singletonMap("data", Tick.ADAPTER.encode(tick)));
    }

    /**
     * Fills the user's open order: it leaves the open orders and fills as one placed at StockTradeCalls does (cash,
     * holdings, history), and the subscribers of the user's trade account are sent the fill.
     */
    public void fill(Store.User user, String orderId) {
        JsonObject fill = new JsonObject();
        String account;
        synchronized (user) {
            JsonObject trade = user.account.getAsJsonObject("stockTrade");
            account = trade.getAsJsonObject("accountStatus").get("accountNum").getAsString();
            JsonArray orders = trade.getAsJsonArray("orders");
            JsonObject order = null;
            for (int i = 0; i < orders.size(); i++) {
                if (orders.get(i).getAsJsonObject().get("order_id").getAsString().equals(orderId)) {
                    order = orders.remove(i).getAsJsonObject();
                    break;
                }
            }
            if (order == null) {
                throw new IllegalArgumentException("no open order " + orderId);
            }
            int shares = order.get("shares").getAsInt();
            boolean buy = "B".equals(order.get("transaction").getAsString());
            // it fills at its limit price; a buy held its cash back while it stood open
            StockTradeCalls.fill(trade, order, order.get("limit_price").getAsDouble(), buy);
            fill.addProperty("ordernum", orderId);
            fill.addProperty("symbol", order.get("symbol").getAsString());
            fill.addProperty("exeprice", order.get("limit_price").getAsString());
            fill.addProperty("exeshare", shares);
            fill.addProperty("quantity", shares);
            fill.addProperty("transaction", buy ? "BUY" : "SELL");
        }
        trades.getRoomOperations("trade:" + account).sendEvent("message", fill.toString());
    }

    /** The HTTP client for socket.io-client that reaches these servers under the app's socket hosts. */
    public OkHttpClient client() throws Exception {
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(new ByteArrayInputStream(keyStore), PASSWORD.toCharArray());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, trust.getTrustManagers(), null);
        return new OkHttpClient.Builder()
                .dns(new Dns() {
                    @Override
                    public List<InetAddress> lookup(String host) throws UnknownHostException {
                        if (!host.equals(QUOTE_HOST) && !host.equals(TRADE_HOST)) {
                            throw new UnknownHostException(host);
                        }
                        return Collections.singletonList(InetAddress.getByAddress(host, new byte[]{127, 0, 0, 1}));
                    }
                })
                .socketFactory(new SocketFactory() {
                    @Override
                    public Socket createSocket() {
                        return new Socket() {
                            @Override
                            public void connect(SocketAddress endpoint, int timeout) throws IOException {
                                InetSocketAddress to = (InetSocketAddress) endpoint;
                                super.connect(new InetSocketAddress(to.getAddress(), to.getPort() == 443 ? quotePort : tradePort), timeout);
                            }
                        };
                    }

                    @Override
                    public Socket createSocket(String host, int port) {
                        throw new UnsupportedOperationException();
                    }

                    @Override
                    public Socket createSocket(String host, int port, InetAddress local, int localPort) {
                        throw new UnsupportedOperationException();
                    }

                    @Override
                    public Socket createSocket(InetAddress host, int port) {
                        throw new UnsupportedOperationException();
                    }

                    @Override
                    public Socket createSocket(InetAddress host, int port, InetAddress local, int localPort) {
                        throw new UnsupportedOperationException();
                    }
                })
                .sslSocketFactory(tls.getSocketFactory(), (X509TrustManager) trust.getTrustManagers()[0])
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .build();
    }

    private static Configuration config(String path, int port) {
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.setContext(path);
        return config;
    }

    private static List<?> list(Object symbols) {
        return symbols instanceof List ? (List<?>) symbols : Collections.singletonList(symbols);
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }

    /** A self-signed key for the quote host, made with the JDK's keytool (PKCS12). */
    private static byte[] makeKey() throws Exception {
        File file = File.createTempFile("socket-host", ".p12");
        file.delete();
        try {
            Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                    "-genkeypair", "-alias", "socket-host", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                    "-dname", "CN=" + QUOTE_HOST, "-ext", "SAN=dns:" + QUOTE_HOST, "-storetype", "PKCS12",
                    "-keystore", file.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD)
                    .redirectErrorStream(true).start();
            try (InputStream out = keytool.getInputStream()) {
                byte[] log = out.readAllBytes();
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool: " + new String(log));
                }
            }
            return Files.readAllBytes(file.toPath());
        } finally {
            file.delete();
        }
    }
}
