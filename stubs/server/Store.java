package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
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
    private final long smsValidMillis;
    private final long smsResendMillis;
    private final JsonObject newUserAccount;

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> imageCaptchas = new HashMap<>();
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final Map<String, String> outbox = new HashMap<>();
    private final KeyPair keyPair;
    private final SecureRandom random = new SecureRandom();
    private int nextId;

    Store(JsonObject seed) {
        JsonObject rules = seed.getAsJsonObject("rules");
        maxTries = rules.get("loginTries").getAsInt();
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
        final String password;
        final JsonObject account;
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
    }

    /** The outcome of a call: data, or an error code/message (and value) the app checks. */
    static final class Result {
        final JsonElement data;
        final int code;
        final String error;
        final String value;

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

        static Result fail(int code, String error) {
            return new Result(null, code, error, null);
        }

        static Result fail(int code, String error, String value) {
            return new Result(null, code, error, value);
        }

        /** The refusal of a call that needs a signed-in user (HTTP 401): no token, or one that is not known. */
        static Result signedOut(String token) {
            return token == null ? fail(401012, "TOKEN_MISSING") : fail(401014, "TOKEN_INVALID");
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
        JsonObject data = new JsonObject();
        data.addProperty("captcha", "data:image/png;base64," + Base64.getEncoder().encodeToString(CaptchaImage.digits(answer)));
        data.addProperty("token", token);
        return Result.ok(data);
    }

    /** The answer of an image captcha not yet used (what a person reads off the picture). */
    public synchronized String imageCaptchaAnswer(String token) {
        return imageCaptchas.get(token);
    }

    /**
     * Sends a code for purpose "register" (mobile must be new) or "login" (mobile must be known).
     * An image captcha answer, when given, must match its token, and is used up either way.
     */
    synchronized Result sendSmsCode(String mobile, String purpose, String captchaAnswer, String captchaToken) {
        if (captchaAnswer != null) {
            String expected = captchaToken == null ? null : imageCaptchas.remove(captchaToken);
            if (expected == null || !expected.equalsIgnoreCase(captchaAnswer.trim())) {
                return Result.fail(400, "INVALID_CAPTCHA");
            }
        }
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return Result.fail(400, "MOBILE_INVALID");
        }
        if ("register".equals(purpose) && users.containsKey(mobile)) {
            return Result.fail(400, "MOBILE_USED");
        }
        if ("login".equals(purpose) && !users.containsKey(mobile)) {
            return Result.fail(501, "USER_NOT_FOUND");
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

    /** "Sends" a code that another area of the stand-in made (to the log and the outbox). */
    synchronized void deliverSms(String mobile, String code, String purpose) {
        outbox.put(mobile, code);
        StubServer.log("SMS to " + mobile + " (" + purpose + "): " + code);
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
     */
    synchronized Result login(String name, String password) {
        User user = name == null ? null : users.get(name);
        if (user == null && name != null) {
            for (User u : users.values()) {
                if (u.loginName.equals(name)) {
                    user = u;
                }
            }
        }
        if (user == null) {
            return Result.fail(501, "USER_NOT_FOUND");
        }
        if (user.triesLeft <= 0) {
            return Result.fail(503, "ACCOUNT_LOCKED");
        }
        if (password == null || !user.password.equals(password)) {
            user.triesLeft--;
            return Result.fail(504, "PASSWORD_WRONG", String.valueOf(user.triesLeft));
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
