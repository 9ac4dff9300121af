package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

/**
 * Stands in for the app's backend: the state behind the stand-in server. Users come seeded from
 * stubs/server/store.json; registering adds one, logging in hands out a token, wrong passwords use
 * up the tries. Captcha codes are made here and kept until used; SMS codes are "sent" to the log
 * and to an outbox that tests can read. Passwords arrive RSA-encrypted with the key pair made at
 * start (the public half is what api_public_key answers).
 */
public final class Store {

    /** Tries a user has before the account locks; the login reply tells the tries left. */
    private final int maxTries;
    /** Wrong passwords after which a login also needs the SMS code sent for it. */
    private final int codeAfterWrong;
    private final long smsValidMillis;
    private final long smsResendMillis;
    private final JsonObject newUserAccount;

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> imageCaptchas = new HashMap<>();
    private String lastImageCaptcha;
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final Map<String, String> outbox = new HashMap<>();
    private final KeyPair keyPair;
    private final SecureRandom random = new SecureRandom();
    private int nextId;

    Store(JsonObject seed) {
        JsonObject rules = seed.getAsJsonObject("rules");
        maxTries = rules.get("loginTries").getAsInt();
        codeAfterWrong = rules.get("loginCodeAfterWrong").getAsInt();
        smsValidMillis = rules.get("smsValidSeconds").getAsLong() * 1000;
        smsResendMillis = rules.get("smsResendSeconds").getAsLong() * 1000;
        newUserAccount = seed.getAsJsonObject("newUserAccount");
        nextId = rules.get("firstUserId").getAsInt();
        for (JsonElement element : seed.getAsJsonArray("users")) {
            JsonObject u = element.getAsJsonObject();
            add(u.get("mobile").getAsString(), u.get("loginName").getAsString(), u.get("name").getAsString(),
                    u.get("password").getAsString(), u.getAsJsonObject("account"));
        }
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024, random);
            keyPair = generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException("no RSA key pair", e);
        }
    }

    /** A user of the stand-in; account holds the replies of the signed-in calls (centre, summary). */
    public static final class User {
        public final String id;
        public final String mobile;
        public final String loginName;
        public final String name;
        String password;
        public final JsonObject account;
        int triesLeft;

        User(String id, String mobile, String loginName, String name, String password, JsonObject account, int tries) {
            this.id = id;
            this.mobile = mobile;
            this.loginName = loginName;
            this.name = name;
            this.password = password;
            this.account = account;
            this.triesLeft = tries;
        }

        /** The user's account balance (account part "wallet"): recharges raise it; withdrawals, investments and pledges lower it. */
        public double balance() {
            return account.getAsJsonObject("wallet").get("balance").getAsDouble();
        }

        void balance(double value) {
            account.getAsJsonObject("wallet").addProperty("balance", value);
        }
    }

    /** The outcome of a call: data, or an error code/message (and value) the app checks. */
    static final class Result {
        final JsonElement data;
        final int code;
        final String error;
        final String value;
        /** The data is the whole reply body (calls that parse no envelope). */
        boolean whole;
        /** A signed-out refusal answered in the body with HTTP 200 (the stock part's trade calls read it there), not with HTTP 401. */
        boolean inBody;
        /** A reply that is no JSON (e.g. a PDF): the data's text, sent as this content type. */
        String contentType;

        private Result(JsonElement data, int code, String error, String value) {
            this.data = data;
            this.code = code;
            this.error = error;
            this.value = value;
        }

        boolean isOk() {
            return error == null;
        }

        static Result ok(JsonElement data) {
            return new Result(data, 0, null, null);
        }

        static Result ok(String data) {
            return new Result(new JsonPrimitive(data), 0, null, null);
        }

        static Result whole(JsonElement body) {
            Result result = new Result(body, 0, null, null);
            result.whole = true;
            return result;
        }

        static Result text(String body, String contentType) {
            Result result = new Result(new JsonPrimitive(body), 0, null, null);
            result.contentType = contentType;
            return result;
        }

        static Result fail(int code, String error) {
            return new Result(null, code, error, null);
        }

        static Result fail(int code, String error, String value) {
            return new Result(null, code, error, value);
        }

        /** The refusal of a call that needs a signed-in user (HTTP 401): no token, or one that is not known. */
        static Result signedOut(String token) {
            return token == null ? fail(401012, "请先登录") : fail(401014, "登录已失效，请重新登录");
        }
    }

    private static final class SmsCode {
        final String code;
        final String purpose;
        final long sentAt;

        SmsCode(String code, String purpose, long sentAt) {
            this.code = code;
            this.purpose = purpose;
            this.sentAt = sentAt;
        }
    }

    private User add(String mobile, String loginName, String name, String password, JsonObject account) {
        User user = new User(String.valueOf(nextId++), mobile, loginName, name, password, account.deepCopy(), maxTries);
        users.put(mobile, user);
        return user;
    }

    // ---------------------------------------------------------------- keys

    /** The public key as the app reads it: X.509, Base64 without line breaks. */
    public String publicKey() {
        return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
    }

    /** Decrypts what the app encrypted with the public key (block by block, PKCS#1 padding). */
    public String decrypt(String base64) throws Exception {
        byte[] data = Base64.getMimeDecoder().decode(base64);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
        int block = 1024 / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += block) {
            out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- captchas

    synchronized Result newImageCaptcha() {
        String answer = digits(4);
        String token = UUID.randomUUID().toString().replace("-", "");
        imageCaptchas.put(token, answer);
        lastImageCaptcha = answer;
        JsonObject data = new JsonObject();
        data.addProperty("captcha", "data:image/png;base64," + Base64.getEncoder().encodeToString(CaptchaImage.digits(answer)));
        data.addProperty("token", token);
        return Result.ok(data);
    }

    /** The answer of an image captcha not yet used (what a person reads off the picture). */
    public synchronized String imageCaptchaAnswer(String token) {
        return imageCaptchas.get(token);
    }

    /** The answer of the newest image captcha (the picture a person has on screen). */
    public synchronized String lastImageCaptchaAnswer() {
        return lastImageCaptcha;
    }

    /** An image captcha answer must match its token; the captcha is used up either way. */
    synchronized boolean useImageCaptcha(String captchaAnswer, String captchaToken) {
        String expected = captchaToken == null ? null : imageCaptchas.remove(captchaToken);
        return expected != null && captchaAnswer != null && expected.equalsIgnoreCase(captchaAnswer.trim());
    }

    /**
     * Sends a code for purpose "register" (mobile must be new) or another purpose ("login", "pwdFgt", "pwdChg":
     * mobile must be known). An image captcha answer, when given, must match its token, and is used up either way.
     */
    synchronized Result sendSmsCode(String mobile, String purpose, String captchaAnswer, String captchaToken) {
        if (captchaAnswer != null && !useImageCaptcha(captchaAnswer, captchaToken)) {
            return Result.fail(400, "INVALID_CAPTCHA");
        }
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return Result.fail(400, "MOBILE_INVALID");
        }
        if ("register".equals(purpose) && users.containsKey(mobile)) {
            return Result.fail(400, "MOBILE_USED");
        }
        if (!"register".equals(purpose) && !users.containsKey(mobile)) {
            return Result.fail(501, "USER_NOT_EXIST");
        }
        long now = System.currentTimeMillis();
        SmsCode last = smsCodes.get(mobile);
        if (last != null && last.purpose.equals(purpose) && now - last.sentAt < smsResendMillis) {
            return Result.fail(400, "MOBILE_SMS_CAPTCHA_ALREADY_SEND");
        }
        String code = digits(6);
        smsCodes.put(mobile, new SmsCode(code, purpose, now));
        outbox.put(mobile, code);
        StubServer.log("SMS to " + mobile + " (" + purpose + "): " + code);
        return Result.ok((JsonElement) null);
    }

    /** Checks the SMS code sent to the mobile for the purpose; a code that checks out is used up when asked. */
    synchronized Result checkSmsCode(String mobile, String purpose, String code, boolean useUp) {
        SmsCode sent = mobile == null ? null : smsCodes.get(mobile);
        if (sent == null || !sent.purpose.equals(purpose) || code == null || !sent.code.equals(code.trim())) {
            return Result.fail(400, "INVALID_MOBILE_CAPTCHA");
        }
        if (System.currentTimeMillis() - sent.sentAt > smsValidMillis) {
            smsCodes.remove(mobile);
            return Result.fail(400, "MOBILE_CAPTCHA_EXPIRED");
        }
        if (useUp) {
            smsCodes.remove(mobile);
        }
        return Result.ok((JsonElement) null);
    }

    /** Puts a message into the outbox of a mobile, as an SMS would (e.g. a new password). */
    synchronized void sendSms(String mobile, String text) {
        outbox.put(mobile, text);
        StubServer.log("SMS to " + mobile + ": " + text);
    }

    /** The user of a mobile, or null. */
    synchronized User user(String mobile) {
        return mobile == null ? null : users.get(mobile);
    }

    /** The user of an id (a call that names its user by "userId" rather than by token), or null. */
    synchronized User userById(String id) {
        for (User user : users.values()) {
            if (user.id.equals(id)) {
                return user;
            }
        }
        return null;
    }

    /** Whether the code is the one last sent to the mobile for the purpose (and still valid); a match uses it up. */
    synchronized boolean useSmsCode(String mobile, String purpose, String code) {
        return checkSmsCode(mobile, purpose, code, true).isOk();
    }

    /** The last SMS code "sent" to this mobile. */
    public synchronized String lastSms(String mobile) {
        return outbox.get(mobile);
    }

    // ---------------------------------------------------------------- users

    synchronized Result checkLoginName(String loginName) {
        if (loginName == null) {
            return Result.fail(400, "LOGINNAME_INVALID");
        }
        for (User user : users.values()) {
            if (user.loginName.equalsIgnoreCase(loginName)) {
                return Result.fail(400, "LOGINNAME_EXISTS");
            }
        }
        return Result.ok((JsonElement) null);
    }

    /** Registers a new mobile once its SMS code checks out; the code is used up. */
    synchronized Result register(String mobile, String loginName, String password, String smsCode) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return Result.fail(400, "MOBILE_INVALID");
        }
        if (users.containsKey(mobile)) {
            return Result.fail(400, "MOBILE_USED");
        }
        SmsCode sent = smsCodes.get(mobile);
        if (sent == null || !"register".equals(sent.purpose) || smsCode == null || !sent.code.equals(smsCode.trim())) {
            return Result.fail(400, "MOBILE_CAPTCHA_INVALID");
        }
        if (System.currentTimeMillis() - sent.sentAt > smsValidMillis) {
            smsCodes.remove(mobile);
            return Result.fail(400, "MOBILE_CAPTCHA_EXPIRED");
        }
        if (password == null || password.isEmpty()) {
            return Result.fail(400, "PASSWORD_INVALID");
        }
        if (loginName == null || !checkLoginName(loginName).isOk()) {
            return Result.fail(400, "LOGINNAME_EXISTS");
        }
        smsCodes.remove(mobile);
        User user = add(mobile, loginName, "", password, newUserAccount);
        JsonObject data = new JsonObject();
        data.add("user", userJson(user));
        return Result.ok(data);
    }

    /**
     * Signs a user in by mobile or login name. A wrong password costs a try: the reply (code 504)
     * tells the tries left, "0" when the account has just locked; a locked account answers 503.
     * From the wrong password that reaches codeAfterWrong on, a login also needs the SMS code sent
     * for it (type "login"): that reply and one without the code are 403 (the app then shows its
     * code row), one with another code is 100.
     */
    synchronized Result login(String name, String password, String captcha) {
        User user = name == null ? null : users.get(name);
        if (user == null && name != null) {
            for (User u : users.values()) {
                if (u.loginName.equals(name)) {
                    user = u;
                }
            }
        }
        if (user == null) {
            return Result.fail(501, "用户不存在");
        }
        if (user.triesLeft <= 0) {
            return Result.fail(503, "ACCOUNT_LOCKED");
        }
        boolean codeNeeded = maxTries - user.triesLeft >= codeAfterWrong;
        if (codeNeeded && captcha == null) {
            return Result.fail(403, "MOBILE_CAPTCHA_REQUIRED");
        }
        if (codeNeeded && !useSmsCode(user.mobile, "login", captcha)) {
            return Result.fail(100, "INVALID_MOBILE_CAPTCHA");
        }
        if (password == null || !user.password.equals(password)) {
            user.triesLeft--;
            return !codeNeeded && user.triesLeft > 0 && maxTries - user.triesLeft >= codeAfterWrong
                    ? Result.fail(403, "MOBILE_CAPTCHA_REQUIRED") : Result.fail(504, "PASSWORD_WRONG", String.valueOf(user.triesLeft));
        }
        user.triesLeft = maxTries;
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        JsonObject data = new JsonObject();
        data.addProperty("access_token", token);
        data.addProperty("token_type", "Bearer");
        data.addProperty("encrypted", false);
        data.add("user", userJson(user));
        return Result.ok(data);
    }

    /** Every user, in the order they came. */
    synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    /** Ends every session of the user (as when they expire): their tokens are no longer known. */
    public synchronized void endSessions(String mobile) {
        tokens.values().removeAll(java.util.Collections.singleton(users.get(mobile)));
    }

    /** The signed-in user of a token, or null. */
    public synchronized User userForToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    private static JsonObject userJson(User user) {
        JsonObject json = new JsonObject();
        json.addProperty("id", user.id);
        json.addProperty("loginName", user.loginName);
        json.addProperty("name", user.name);
        json.addProperty("mobile", user.mobile);
        return json;
    }

    // ---------------------------------------------------------------- helpers

    byte[] placeholderImage(int width, int height, String color) {
        return CaptchaImage.solid(width, height, Integer.parseInt(color.replace("#", ""), 16));
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }
}
