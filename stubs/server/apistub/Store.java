package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's server (API stand-in, test code): all its state, in memory. Handlers
 * run one at a time under this object's lock (ApiServer); mutate it only while holding it.
 */
public final class Store {
    public final Map<Integer, Account> accounts = new LinkedHashMap<>();
    /** The wallet balance shown in the user info (the wallet part replaces it). */
    public Function<Account, String> balance = a -> "0.00";
    /** seed.json merged with seed-areas.json (top-level keys). */
    public JsonObject seed = new JsonObject();
    public final List<Message> messages = new ArrayList<>();
    public final List<Feedback> feedbacks = new ArrayList<>();
    public final List<Verification> verifications = new ArrayList<>();
    /** Accounts whose current number passed updatePhone type 1 (step 1 of a number change). */
    public final Set<Integer> phoneChecked = new HashSet<>();

    private final String baseUrl;
    private final Map<String, byte[]> files = new HashMap<>();
    /** The phone's inbox: the last code sent to each number. */
    public final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private int lastId = 100;

    /** A message in a user's inbox; readed 0 = unread. */
    public static class Message {
        public int id;
        public int userId;
        public String title;
        public String summary;
        public String content;
        public String createTime;
        public String typeIcon;
        public int readed;
    }

    public static class Feedback {
        public int id;
        public int userId;
        public String content;
        public String phone;
        public List<String> files = new ArrayList<>();
        public String createTime;
    }

    /** One identity verification request and its verdict (cyrVerify 1 or 2). */
    public static class Verification {
        public int id;
        public int userId;
        public String name;
        public String idCard;
        public List<String> pictures = new ArrayList<>();
        public int result;
        public String reason;
        public String createTime;
    }

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public synchronized Account byPhone(String phone) {
        for (Account a : accounts.values()) {
            if (phone != null && phone.equals(a.phone)) {
                return a;
            }
        }
        return null;
    }

    public synchronized Account byToken(String token) {
        for (Account a : accounts.values()) {
            if (token != null && token.equals(a.token)) {
                return a;
            }
        }
        return null;
    }

    /** Creates the account on first use and issues a new token; the old token stops working. */
    public synchronized Account login(String phone) {
        Account a = byPhone(phone);
        if (a == null) {
            a = new Account();
            a.id = nextId();
            a.phone = phone;
            accounts.put(a.id, a);
            greet(a);
        }
        a.token = UUID.randomUUID().toString().replace("-", "");
        return a;
    }

    public synchronized int nextId() {
        return ++lastId;
    }

    /** Keeps the bytes and returns their URL under baseUrl + "files/". */
    public synchronized String saveFile(String name, byte[] bytes) {
        String clean = name == null ? "" : name.replaceAll("[^A-Za-z0-9._-]", "_");
        if (clean.isEmpty()) {
            clean = "file";
        }
        if (files.containsKey(clean)) {
            clean = nextId() + "_" + clean;
        }
        files.put(clean, bytes);
        return baseUrl + "files/" + clean;
    }

    /** The bytes behind a URL saveFile made (or a bare file name), or null. */
    public synchronized byte[] file(String url) {
        if (url == null) {
            return null;
        }
        String name = url;
        if (name.startsWith(baseUrl)) {
            name = name.substring(baseUrl.length());
        }
        if (name.startsWith("files/")) {
            name = name.substring("files/".length());
        }
        return files.get(name);
    }

    /** "files/x" (seed data) as a full URL; other values unchanged. */
    public String url(String value) {
        return value != null && value.startsWith("files/") ? baseUrl + value : value;
    }

    /** A new random 6-digit code for the phone (the login form takes six digits), printed. */
    public synchronized String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[SMS] " + phone + " " + code);
        return code;
    }

    /** True once when the code matches the last one sent to the phone. */
    public synchronized boolean checkSms(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent != null && code != null && sent.equals(code.trim())) {
            smsCodes.remove(phone);
            return true;
        }
        return false;
    }

    /** Runs Debian's tesseract on the picture: chi_sim, or digits only. "" when it can't. */
    public String ocr(byte[] image, boolean chinese) {
        File tmp = null;
        try {
            tmp = File.createTempFile("apistub-ocr", ".img");
            Files.write(tmp.toPath(), image);
            ProcessBuilder pb = chinese
                    ? new ProcessBuilder("tesseract", tmp.getPath(), "stdout", "-l", "chi_sim")
                    : new ProcessBuilder("tesseract", tmp.getPath(), "stdout", "digits");
            pb.redirectError(new File("/dev/null"));
            Process p = pb.start();
            byte[] out = readAll(p.getInputStream());
            if (!p.waitFor(60, TimeUnit.SECONDS)) {
                p.destroyForcibly();
                return "";
            }
            return new String(out, StandardCharsets.UTF_8);
        } catch (IOException e) {
            System.err.println("[OCR] " + e);
            return "";
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return "";
        } finally {
            if (tmp != null) {
                tmp.delete();
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Takes in the merged seed: pages, pictures, accounts and messages. */
    synchronized void load(JsonObject merged) {
        seed = merged;
        lastId = Math.max(lastId, maxId(merged));
        if (merged.has("pages")) {
            for (Map.Entry<String, JsonElement> e : merged.getAsJsonObject("pages").entrySet()) {
                files.put(e.getKey(), e.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
            }
        }
        if (merged.has("images")) {
            for (JsonElement e : merged.getAsJsonArray("images")) {
                JsonObject o = e.getAsJsonObject();
                files.put(o.get("name").getAsString(), png(o.get("w").getAsInt(), o.get("h").getAsInt(),
                        Color.decode(o.get("color").getAsString())));
            }
        }
        if (merged.has("accounts")) {
            for (JsonElement e : merged.getAsJsonArray("accounts")) {
                Account a = gson.fromJson(e, Account.class);
                accounts.put(a.id, a);
            }
        }
        if (merged.has("messages")) {
            for (JsonElement e : merged.getAsJsonArray("messages")) {
                Message m = gson.fromJson(e, Message.class);
                if (m.userId != 0) {
                    m.id = nextId();
                    messages.add(m);
                }
            }
        }
        for (Account a : accounts.values()) {
            greet(a);
        }
    }

    /** Gives the account its own copy of the seed messages meant for every account (userId 0). */
    private void greet(Account a) {
        JsonArray all = seed.has("messages") ? seed.getAsJsonArray("messages") : new JsonArray();
        for (JsonElement e : all) {
            Message m = gson.fromJson(e, Message.class);
            if (m.userId == 0) {
                m.id = nextId();
                m.userId = a.id;
                messages.add(m);
            }
        }
    }

    private static int maxId(JsonElement e) {
        int max = 0;
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                JsonElement v = m.getValue();
                if ((m.getKey().equals("id") || m.getKey().endsWith("Id")) && v.isJsonPrimitive()
                        && v.getAsJsonPrimitive().isNumber() && v.getAsLong() < 10000000L) {
                    max = Math.max(max, v.getAsInt());
                } else {
                    max = Math.max(max, maxId(v));
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement v : e.getAsJsonArray()) {
                max = Math.max(max, maxId(v));
            }
        }
        return max;
    }

    private static byte[] png(int w, int h, Color color) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int rgb = color.getRGB();
        int dark = color.darker().getRGB();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, (y * 4 / h) % 2 == 0 ? rgb : dark);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
