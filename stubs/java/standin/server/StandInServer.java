/*
 * Stand-in for the three servers the app talks to, which can't be had here:
 * - the API at https://books.example/api/v1/ (api/UserService): get_time and user/*.php. Accounts keyed by
 *   mobile ("86-..."), SMS codes and captchas (printed, and readable through lastSmsCode/lastCaptcha), tokens
 *   with an expiry, signed requests, paid state per device and per user. Every answer is HTTP 200 with a
 *   Notice (count = response code, label = message, payload), except get_captcha.php: a PNG image.
 * - the pay server at http://bookreader.example/api/v1/ (pay/OrderInfoUtil, pay/AlipayPayHelper):
 *   signatures_url.php, notify_url.php (the address Alipay calls for a paid order), pay_success.php. JSON.
 * - the prompt list https://app.promptserver.example/download/single_prompt_msg.json (ServerPrompts).
 * One JDK HttpServer on 127.0.0.1, port chosen at start; all state in memory. The app reaches it through the
 * system property bookreader.server (ConfigConstants). main() starts it alone and prints its port. setDown takes it
 * down and back up on the same port (a test of the app's messages for a server that is down or does not answer).
 */
package standin.server;

import app.bind.proto.Account;
import app.bind.proto.BindInfo;
import app.bind.proto.BindRecord;
import app.bind.proto.CaptchaRequest;
import app.bind.proto.Contact;
import app.bind.proto.Credential;
import app.bind.proto.Event;
import app.bind.proto.Item;
import app.bind.proto.UserInfoMessage;
import app.bind.proto.Notice;
import app.bind.proto.Record;

import com.google.protobuf.ByteString;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import org.json.JSONObject;

public final class StandInServer {
    static final long CODE_TTL = 10 * 60_000L;            // SMS codes and captchas
    static final long TOKEN_TTL = 7 * 24 * 3600_000L;
    static final long SIGN_WINDOW = 5 * 60_000L;          // a signed request's time vs the server clock
    static final String APP_ID = "2016000000000001";      // the Alipay app id the pay server signs for
    static final Map<Long, BigDecimal> PRICES = Map.of(1001L, new BigDecimal("6.00"));
    static final int SMS_REGISTER = 2, SMS_RESET_PWD = 3, SMS_BIND_MOBILE = 5;

    /** Error texts: those of the app's resp_code_* strings where it has one. */
    static final Map<Integer, String> LABELS = Map.ofEntries(
            Map.entry(403, "You are not allowed to do that."),
            Map.entry(404, "Not found on the server."),
            Map.entry(500, "Server error. Please try again later."),
            Map.entry(4003, "Invalid phone number."),
            Map.entry(4004, "Wrong or expired verification code."),
            Map.entry(4201, "This phone number is already registered."),
            Map.entry(4202, "The password must be at least 6 characters."),
            Map.entry(4301, "Wrong phone number or password."),
            Map.entry(4302, "No account with this phone number."),
            Map.entry(4304, "Please type the characters from the picture."),
            Map.entry(4305, "Your login has expired. Please log in again."),
            Map.entry(4306, "Please log in first."));

    static final class User {
        final long id;
        String mobile, pwd, token = "";
        long tokenExpires;
        final Set<Long> books = new HashSet<>();

        User(long id, String mobile, String pwd) {
            this.id = id;
            this.mobile = mobile;
            this.pwd = pwd;
        }
    }

    /** An SMS code or a captcha text that was sent out. */
    static final class Code {
        final String text;
        final int type;
        final long expires = now() + CODE_TTL;
        boolean used;

        Code(String text, int type) {
            this.text = text;
            this.type = type;
        }
    }

    static final class Order {
        final BigDecimal amount;
        final String device;
        final long book;
        boolean paid;

        Order(BigDecimal amount, String device, long book) {
            this.amount = amount;
            this.device = device;
            this.book = book;
        }
    }

    /** An API answer other than 200: the code, its label and a payload. */
    static final class Fail extends Exception {
        final int code;
        final ByteString payload;

        Fail(int code, ByteString payload) {
            super(LABELS.get(code), null, false, false);
            this.code = code;
            this.payload = payload;
        }

        Fail(int code) {
            this(code, ByteString.EMPTY);
        }
    }

    private static final SecureRandom random = new SecureRandom();
    private static final byte[] secret = random.generateSeed(32);   // key of the pay server's order signatures
    private static final Map<String, User> users = new HashMap<>();      // by mobile
    private static final Map<Long, User> usersById = new HashMap<>();
    private static final Map<String, Code> smsCodes = new HashMap<>();   // by mobile, the last one sent
    private static final Map<String, Code> captchas = new HashMap<>();   // by mobile, the last one shown
    private static final Set<String> captchaNeeded = new HashSet<>();    // mobiles
    private static final Map<String, Long> devicePayments = new HashMap<>(); // "device|book" -> user it went to, 0 = none
    private static final Map<String, Long> deviceUsers = new HashMap<>();    // device -> user its payment went to
    private static final Map<String, Order> orders = new HashMap<>();        // by out_trade_no
    private static long nextUserId = 10001;
    private static String baseUrl;
    private static HttpServer server;
    private static int port;

    private StandInServer() {
    }

    public static void main(String[] args) throws IOException {
        String url = startOnce();
        System.out.println("StandInServer: port " + url.substring(url.lastIndexOf(':') + 1) + " (" + url + ")");
    }

    /** Starts the server the first time; answers its base address, e.g. http://127.0.0.1:PORT. */
    public static synchronized String startOnce() throws IOException {
        if (baseUrl == null) {
            System.setProperty("java.awt.headless", "true");
            listen(0);
            baseUrl = "http://127.0.0.1:" + port;
        }
        return baseUrl;
    }

    /** Takes the server down (its port refuses, its open connections are dropped) or puts it back up on the same port. */
    public static void setDown(boolean down) throws IOException {   // not synchronized: stop waits for a running handler
        if (down) {
            server.stop(0);
        } else {
            listen(port);
        }
    }

    private static void listen(int onPort) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", onPort), 0);
        server.createContext("/", StandInServer::handle);
        server.start();
        port = server.getAddress().getPort();
    }

    /** The last SMS code sent to that mobile ("86-..."), or null. */
    public static synchronized String lastSmsCode(String mobile) {
        Code code = smsCodes.get(mobile);
        return code == null ? null : code.text;
    }

    /** The text of the last captcha shown for that mobile, or null. */
    public static synchronized String lastCaptcha(String mobile) {
        Code code = captchas.get(mobile);
        return code == null ? null : code.text;
    }

    /** Real time: the Date header that the app signs with is real, while Robolectric fakes System.currentTimeMillis. */
    static long now() {
        return Instant.now().toEpochMilli();
    }

    private static void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (StandInServer.class) {
                if (path.equals("/download/single_prompt_msg.json")) {
                    send(ex, 200, "application/json", PROMPTS.getBytes(StandardCharsets.UTF_8));
                } else if (path.equals("/api/v1/user/get_captcha.php")) {
                    send(ex, 200, "image/png", captcha(CaptchaRequest.createBuilder().mergeFrom(body).build().getMobile()));
                } else if (path.equals("/api/v1/signatures_url.php") || path.equals("/api/v1/pay_success.php")
                        || path.equals("/api/v1/notify_url.php")) {
                    String query = path.endsWith("notify_url.php") ? new String(body, StandardCharsets.UTF_8)
                            : ex.getRequestURI().getRawQuery();
                    String answer = pay(path.substring(8), query == null ? Map.of() : form(query));
                    send(ex, 200, answer.startsWith("{") ? "application/json" : "text/plain", answer.getBytes(StandardCharsets.UTF_8));
                } else if (path.startsWith("/api/v1/")) {
                    Notice.NoticeBuilder notice = Notice.newBuilder();
                    try {
                        ByteString payload = api(path.substring(8), ex, body);
                        notice.setCount(200).setLabel("ok").setPayload(payload);
                    } catch (Fail fail) {
                        notice.setCount(fail.code).setLabel(fail.getMessage()).setPayload(fail.payload);
                    }
                    send(ex, 200, "application/x-protobuf", notice.build().toByteArray());
                } else {
                    send(ex, 404, "text/plain", new byte[0]);
                }
            }
        } catch (Exception e) {   // a request that could not be read: HTTP 400
            System.out.println("StandInServer: " + ex.getRequestURI().getPath() + ": " + e);
            try {
                send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the answer had begun already
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    // ---- API ----

    /** Answers the payload of a 200, or throws the error answer. */
    private static ByteString api(String name, HttpExchange ex, byte[] body) throws Exception {
        switch (name) {
            case "get_time":
                return ByteString.EMPTY;   // the answer's Date header is the server time
            case "user/get_sms_sec_code.php": {
                Item item = Item.newBuilder().mergeFrom(body).build();
                checkSign(ex, body, 0, "");
                String mobile = mobile(item.getName());
                int type = item.getCount();
                if (type == SMS_REGISTER || type == SMS_BIND_MOBILE) {
                    checkCaptcha(mobile, item.getDescription());   // the reset screen can't show a captcha
                    if (users.containsKey(mobile)) throw new Fail(4201);
                } else if (type == SMS_RESET_PWD) {
                    if (!users.containsKey(mobile)) throw new Fail(4302);
                } else {
                    throw new Fail(403);
                }
                Code code = new Code(String.valueOf(1000 + random.nextInt(9000)), type);
                smsCodes.put(mobile, code);
                System.out.println("StandInServer: SMS code " + code.text + " to " + mobile + " (type " + type + ")");
                return ByteString.EMPTY;
            }
            case "user/login_by_pwd.php": {
                Record record = Record.newBuilder().mergeFrom(body).build();
                String mobile = record.getKey();
                checkCaptcha(mobile, record.getValue());
                User user = users.get(mobile);
                if (user == null) throw new Fail(4302);
                if (!user.pwd.equals(record.getLabel())) {
                    captchaNeeded.add(mobile);
                    throw new Fail(4301);
                }
                return login(user);
            }
            case "user/register.php": {
                Contact contact = Contact.newBuilder().mergeFrom(body).build();
                String mobile = mobile(contact.getName());
                if (users.containsKey(mobile)) throw new Fail(4201);
                String pwd = password(contact.getEmail());
                useSmsCode(mobile, SMS_REGISTER, contact.getCode(), mobile);
                User user = new User(nextUserId++, mobile, pwd);
                users.put(mobile, user);
                usersById.put(user.id, user);
                return login(user);
            }
            case "user/reset_pwd.php": {
                Account account = Account.newBuilder().mergeFrom(body).build();
                User user = users.get(mobile(account.getName()));
                if (user == null) throw new Fail(4302);
                String pwd = password(account.getEmail());
                useSmsCode(user.mobile, SMS_RESET_PWD, account.getCode(), user.mobile);
                user.pwd = pwd;
                return ByteString.EMPTY;
            }
            case "user/bind_mobile.php": {
                Credential credential = Credential.newBuilder().mergeFrom(body).build();
                User user = usersById.get(credential.getUserId());
                if (user == null) throw new Fail(4302);
                String mobile = mobile(credential.getAppId());
                checkCaptcha(user.mobile, credential.getCode());
                if (!user.pwd.equals(credential.getOpenId())) {
                    captchaNeeded.add(user.mobile);
                    throw new Fail(4301);
                }
                if (users.containsKey(mobile)) throw new Fail(4201);
                useSmsCode(mobile, SMS_BIND_MOBILE, credential.getFlags(), user.mobile);
                users.remove(user.mobile);
                user.mobile = mobile;
                users.put(mobile, user);
                return ByteString.EMPTY;
            }
            case "user/refresh_sig.php": {
                BindRecord record = BindRecord.createBuilder().mergeFrom(body).build();
                User user = tokenUser(record.getUserId(), record.getName());
                checkSign(ex, body, user.id, user.token);
                newToken(user);
                return UserInfoMessage.newBuilder().setToken(user.token).setTokenExpireTime(user.tokenExpires).build().toByteString();
            }
            case "user/get_payment_info.php": {
                BindRecord record = BindRecord.createBuilder().mergeFrom(body).build();
                User user = tokenUser(record.getUserId(), record.getName());
                return BindInfo.newBuilder().setBound(user.books.contains(record.getTimestamp())).build().toByteString();
            }
            case "user/bind_device_payment.php": {
                Event event = Event.newBuilder().mergeFrom(body).build();
                User user = tokenUser(event.getUserId(), event.getToken());
                checkSign(ex, body, user.id, user.token);
                String key = event.getDeviceId() + "|" + event.getBookId();
                Long boundTo = devicePayments.get(key);
                if (boundTo == null) throw new Fail(404);                            // the device did not pay that book
                if (boundTo != 0 && boundTo != user.id) throw new Fail(403);          // it went to another user
                devicePayments.put(key, user.id);
                deviceUsers.put(event.getDeviceId(), user.id);
                user.books.add(event.getBookId());
                return ByteString.EMPTY;
            }
            default:
                throw new Fail(404);
        }
    }

    /** The headers time (ms) and sign = hex SHA-256 of the body then "time:userId:token", as User.getSign makes it. */
    private static void checkSign(HttpExchange ex, byte[] body, long userId, String token) throws Exception {
        String time = ex.getRequestHeaders().getFirst("time");
        String sign = ex.getRequestHeaders().getFirst("sign");
        if (time == null || sign == null || !time.matches("\\d{1,15}")) throw new Fail(403);
        if (Math.abs(now() - Long.parseLong(time)) > SIGN_WINDOW) throw new Fail(403);
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        sha.update(body);
        sha.update((time + ":" + userId + ":" + token).getBytes(StandardCharsets.UTF_8));
        if (!hex(sha.digest()).equals(sign)) throw new Fail(403);
    }

    /** While a captcha is needed for that mobile, only the right text of its last captcha lets a request on. */
    private static void checkCaptcha(String mobile, String text) throws Fail {
        if (!captchaNeeded.contains(mobile)) return;
        Code captcha = captchas.get(mobile);
        if (captcha == null || captcha.used || captcha.expires < now() || !captcha.text.equalsIgnoreCase(text.trim())) {
            throw new Fail(4304, BindInfo.newBuilder().setBound(true).build().toByteString());
        }
        captcha.used = true;
        captchaNeeded.remove(mobile);
    }

    /** Uses up the SMS code of that type sent to mobile; a wrong one makes a captcha needed for flagMobile. */
    private static void useSmsCode(String mobile, int type, int given, String flagMobile) throws Fail {
        Code code = smsCodes.get(mobile);
        if (code == null || code.used || code.type != type || code.expires < now() || Integer.parseInt(code.text) != given) {
            captchaNeeded.add(flagMobile);
            throw new Fail(4004);
        }
        code.used = true;
    }

    private static User tokenUser(long userId, String token) throws Fail {
        User user = usersById.get(userId);
        if (user == null || user.token.isEmpty() || !user.token.equals(token)) throw new Fail(4306);
        if (user.tokenExpires < now()) throw new Fail(4305);
        return user;
    }

    private static void newToken(User user) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        user.token = hex(bytes);
        user.tokenExpires = now() + TOKEN_TTL;
    }

    private static ByteString login(User user) {
        newToken(user);
        return UserInfoMessage.newBuilder().setAccountId(user.id).setToken(user.token)
                .setTokenExpireTime(user.tokenExpires).setOpenId(user.mobile).build().toByteString();
    }

    private static String mobile(String mobile) throws Fail {
        if (!mobile.matches("86-\\d{11}")) throw new Fail(4003);
        return mobile;
    }

    /** Passwords come as the app sends them: hex of User.getPwd (SHA-256). */
    private static String password(String pwd) throws Fail {
        if (!pwd.matches("[0-9a-f]{64}")) throw new Fail(4202);
        return pwd;
    }

    /** A new captcha for that mobile: 4 characters drawn into a PNG. */
    private static byte[] captcha(String mobile) throws Exception {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) text.append(letters.charAt(random.nextInt(letters.length())));
        captchas.put(mobile(mobile), new Code(text.toString(), 0));
        System.out.println("StandInServer: captcha " + text + " for " + mobile);
        BufferedImage image = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF4F1E8));
        g.fillRect(0, 0, 120, 44);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setStroke(new BasicStroke(1.5f));
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(random.nextInt(0xA0A0A0)));
            g.drawLine(random.nextInt(120), random.nextInt(44), random.nextInt(120), random.nextInt(44));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        for (int i = 0; i < 4; i++) {
            g.setColor(new Color(random.nextInt(0x808080)));
            g.drawString(text.substring(i, i + 1), 10 + i * 26, 32 + random.nextInt(7) - 3);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    // ---- pay server ----

    private static String pay(String name, Map<String, String> params) throws Exception {
        switch (name) {
            case "signatures_url.php": {
                JSONObject biz = new JSONObject(params.get("biz_content"));
                String tradeNo = biz.optString("out_trade_no"), device = biz.optString("device_id");
                BigDecimal amount = amount(biz.optString("total_amount"));
                long book = biz.optLong("book_id", 0);
                if (tradeNo.isEmpty() || device.isEmpty() || amount == null || amount.signum() <= 0) {
                    return json(400, "Bad order.", "[]");
                }
                if (book != 0) {
                    BigDecimal price = PRICES.get(book);
                    if (price == null) return json(404, "No such book.", "[]");
                    if (paid(device, book)) return json(4404, "This device has already paid for this book.", "[]");
                    if (amount.compareTo(price) != 0) return json(4501, "The price is not valid.", "[{\"price\":" + price + "}]");
                }
                orders.put(tradeNo, new Order(amount, device, book));
                StringBuilder sorted = new StringBuilder();
                for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
                    if (sorted.length() > 0) sorted.append('&');
                    sorted.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
                }
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(secret, "HmacSHA256"));
                String sign = Base64.getEncoder().encodeToString(mac.doFinal(sorted.toString().getBytes(StandardCharsets.UTF_8)));
                return json(200, "ok", "[{\"sign\":\"" + sign + "\",\"app_id\":\"" + APP_ID + "\"}]");
            }
            case "notify_url.php": {
                Order order = orders.get(params.get("out_trade_no"));
                BigDecimal amount = amount(params.get("total_amount"));
                if (order == null || amount == null || amount.compareTo(order.amount) != 0
                        || !"TRADE_SUCCESS".equals(params.get("trade_status")) || !APP_ID.equals(params.get("app_id"))) {
                    return "failure";
                }
                order.paid = true;
                if (order.book != 0) devicePayments.putIfAbsent(order.device + "|" + order.book, 0L);
                System.out.println("StandInServer: order " + params.get("out_trade_no") + " paid " + amount);
                return "success";
            }
            case "pay_success.php": {
                Order order = orders.get(params.get("device_pay_order"));
                if (order == null) return json(404, "No such order.", "[]");
                return order.paid ? json(200, "ok", "[]") : json(4403, "The order is not paid yet.", "[]");
            }
            default:
                return json(404, "Not found.", "[]");
        }
    }

    /** That device paid for that book, itself or through the user its payment went to. */
    private static boolean paid(String device, long book) {
        Long userId = deviceUsers.get(device);
        return devicePayments.containsKey(device + "|" + book) || (userId != null && usersById.get(userId).books.contains(book));
    }

    private static BigDecimal amount(String text) {
        return text != null && text.matches("\\d+(\\.\\d{1,2})?") ? new BigDecimal(text) : null;
    }

    private static String json(int code, String message, String response) {
        return "{\"code\":" + code + ",\"message\":\"" + message + "\",\"response\":" + response + "}";
    }

    private static Map<String, String> form(String text) {
        Map<String, String> map = new HashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        return sb.toString();
    }

    // ---- prompt list ----

    /** Message sets as ServerPrompts reads them; User: 1 normal users, 2 with MyApp.loggingEnabled. */
    static final String PROMPTS = """
            [
              [
                {"ID": 1, "User": 3, "Weight": 3.0, "Type": "download", "Title": "More picture books",
                 "ServerMessage": "A new picture book with tap-to-read audio is out. Download it now?",
                 "PackageName": "com.mivibex.bookreader.more", "ClassName": "",
                 "DownloadPath": "https://app.promptserver.example/download/bookreader-more.apk",
                 "MaxVersion": 99, "MinVersion": 1, "Clipboard": ""},
                {"ID": 2, "User": 1, "Weight": 1.0, "Type": "app", "Title": "Do you like the reader?",
                 "ServerMessage": "Tell us in the app store.", "PackageName": "com.android.vending", "ClassName": "",
                 "DownloadPath": "market://details?id=com.mivibex.bookreader",
                 "MaxVersion": 99, "MinVersion": 1, "Clipboard": ""}
              ],
              [
                {"ID": 3, "User": 2, "Weight": 1.0, "Type": "component", "Title": "About the reader",
                 "ServerMessage": "Open the About page.", "PackageName": "com.mivibex.bookreader",
                 "ClassName": "com.mivibex.bookreader.AboutActivity", "DownloadPath": "",
                 "MaxVersion": 99, "MinVersion": 1, "Clipboard": "bookreader"}
              ],
              [
                {"ID": 4, "User": 2, "Weight": 1.0, "Type": "message", "Title": "Reading tips",
                 "ServerMessage": "Tap a sentence to hear it read.", "PackageName": "", "ClassName": "",
                 "DownloadPath": "", "MaxVersion": 99, "MinVersion": 1, "Clipboard": ""}
              ]
            ]
            """;
}
