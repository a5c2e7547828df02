/*
 * Stand-in for the app's server: https://debiao.example:58443/debiao/app/... and the image hosts
 * images.example, pictures.example, server.example and photo-server.example on the same port.
 *
 * It does the real work in memory, nothing survives a restart: doctors (created by phone login, or
 * by WeChat openId and then bound to a phone), tokens, SMS codes (random, 60 s apart per number,
 * valid 5 minutes, used once), patients, associations (treatment courses), medical records, files
 * registered by getFileMes and assembled from the 1 MiB blocks of doUpload, each record's combined
 * (合版) photo drawn from its photos with ImageIO, and share counts.
 * Visit and photo categories come from stubs/server/seed.txt; GET /files/<path> and /app/<path> serve
 * stubs/server/files/ and the uploaded and combined photos (photos/<id>.jpeg, photos/<id>_min.jpeg)
 * on any host.
 * TLS key and certificate: stubs/server/server.p12 (PKCS12, password 123456).
 *
 * There is no SMS gateway: every code sent is logged as "SMS <tel> <code>". Other log lines:
 * "API <module>/<method> <resCode>", "UPLOAD <fileId> <received>/<fileSize>" (or "UPLOAD <fileId>
 * overflow, reset" before a 0015), "SHARE <photoId> <count>", "GET <path> <status>",
 * "ERROR <path> <exception>". The log is rewritten at each start and flushed after every line.
 *
 * Start from the project root, as seed.txt, server.p12 and files/ are read from stubs/server/
 * (prints "DebiaoServer listening on 58443" when ready):
 *     java stubs/server/DebiaoServer.java [logfile]        (default /tmp/debiao-server.log)
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class DebiaoServer {
    static final int PORT = 58443;
    static final char[] PASSWORD = "123456".toCharArray();
    static final long SMS_INTERVAL = 60_000L;
    static final long SMS_LIFETIME = 5 * 60_000L;
    /** How long a checkSmsCode on the current phone allows a modifyTel. */
    static final long OLD_TEL_WINDOW = 10 * 60_000L;

    static final Pattern TEL = Pattern.compile("1[3-9]\\d{9}");
    static final Pattern PHOTO_PATH = Pattern.compile("photos/(\\d+)(_min)?\\.jpeg");
    static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    static final Pattern PART_NAME = Pattern.compile("\\bname=\"([^\"]*)\"");

    static final String MISSING = "参数缺失";
    static final String NO_DATA = "暂无数据";
    static final String BAD_TOKEN = "登录已失效,请重新登录";
    static final String BAD_TEL = "手机号格式不正确";

    /** One API answer: the envelope {"resCode","resMsg","resBody"}. */
    record Reply(String code, String msg, Object body) {
    }

    static class User {
        int id;
        String tel, name, openId;
        /** When the current phone last passed checkSmsCode (0 = never since the last change). */
        long telCheckedAt;
    }

    static class SeeCategory {
        int id;
        String name, image;
        List<PhotoCategory> photoCategories = new ArrayList<>();
    }

    static class PhotoCategory {
        int id, order;
        String name, picture;
    }

    static class Sms {
        String code;
        long sentAt;
        boolean used;
    }

    static class Patient {
        int id;
        User doctor;
        String name, tel;
    }

    /** A treatment course: started by a first visit, continued by later records. */
    static class Association {
        int id, sId;
        Patient patient;
        long datetime;
        List<MedicalRecord> records = new ArrayList<>();
    }

    static class MedicalRecord {
        int id, state;
        Association association;
        long datetime;
    }

    static class StoredFile {
        int id, fileSize, shares;
        User doctor;
        MedicalRecord record;
        PhotoCategory category;
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        /** "length:sha256" of every block appended, to drop retransmitted blocks. */
        List<String> blocks = new ArrayList<>();
        /** The whole file once complete, else null. */
        byte[] bytes;
        /** Completion order: the newest photo of a record and photo category wins. */
        int doneSeq;
        /** For a combined photo (no record, no category): the ids of the photos drawn into it. */
        String sources;
    }

    final Path dir, filesDir;
    final PrintWriter logOut;
    final SecureRandom random = new SecureRandom();

    final Map<Integer, SeeCategory> categories = new LinkedHashMap<>();
    final Map<Integer, PhotoCategory> photoCategories = new HashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, Sms> smsCodes = new HashMap<>();
    final Map<Integer, Patient> patients = new LinkedHashMap<>();
    final Map<Integer, Association> associations = new LinkedHashMap<>();
    final Map<Integer, MedicalRecord> records = new HashMap<>();
    final Map<Integer, StoredFile> files = new LinkedHashMap<>();
    /** Each record's latest combined photo; an older one stays in files, as it may have been shared. */
    final Map<MedicalRecord, StoredFile> combined = new HashMap<>();
    /** One counter for every kind of id, so an id sent in the wrong field never finds anything. */
    int nextId = 100;
    int completed;

    public static void main(String[] args) throws Exception {
        String logFile = args.length > 0 ? args[0] : "/tmp/debiao-server.log";
        Path dir = Paths.get("stubs/server").toAbsolutePath().normalize();
        new DebiaoServer(dir, new PrintWriter(Files.newBufferedWriter(Paths.get(logFile), UTF_8))).start();
    }

    DebiaoServer(Path dir, PrintWriter logOut) throws IOException {
        this.dir = dir;
        this.filesDir = dir.resolve("files");
        this.logOut = logOut;
        loadSeed(dir.resolve("seed.txt"));
    }

    /** Lines "category|id|name|image" and "photo|categoryId|id|name|picture"; # starts a comment. */
    void loadSeed(Path seed) throws IOException {
        for (String line : Files.readAllLines(seed, UTF_8)) {
            if (line.isBlank() || line.startsWith("#"))
                continue;
            String[] f = line.trim().split("\\|");
            if (f[0].equals("category")) {
                SeeCategory c = new SeeCategory();
                c.id = Integer.parseInt(f[1]);
                c.name = f[2];
                c.image = f[3];
                categories.put(c.id, c);
            } else if (f[0].equals("photo")) {
                SeeCategory c = categories.get(Integer.parseInt(f[1]));
                PhotoCategory pc = new PhotoCategory();
                pc.id = Integer.parseInt(f[2]);
                pc.name = f[3];
                pc.picture = f[4];
                pc.order = photoCategories.size();
                c.photoCategories.add(pc);
                photoCategories.put(pc.id, pc);
            }
        }
    }

    void start() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(dir.resolve("server.p12"))) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        // The default configurator asks for no client certificate, as the app sends none.
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", PORT), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        log("DebiaoServer listening on " + PORT);
    }

    void log(String line) {
        synchronized (logOut) {
            logOut.println(line);
            logOut.flush();
            System.out.println(line);
        }
    }

    // ---------------------------------------------------------------- HTTP

    void handle(HttpExchange ex) {
        String path = ex.getRequestURI().getPath();
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String method = ex.getRequestMethod();
            if (method.equals("POST") && path.startsWith("/debiao/app/"))
                api(ex, path.substring("/debiao/app/".length()), body);
            else if (method.equals("GET") && (path.startsWith("/files/") || path.startsWith("/app/")))
                serveStatic(ex, path);
            else
                send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
        } catch (Exception e) {
            log("ERROR " + path + " " + e);
            try {
                send(ex, 500, "text/plain", "server error".getBytes(UTF_8));
            } catch (IOException ignored) {
                // The client is gone; nothing to tell it.
            }
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        ex.getResponseBody().write(data);
    }

    void api(HttpExchange ex, String call, byte[] body) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> params = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        Map<String, byte[]> parts = new HashMap<>();
        if (type != null && type.startsWith("application/x-www-form-urlencoded"))
            parseForm(new String(body, UTF_8), params);
        else if (type != null && type.startsWith("multipart/form-data"))
            parts = parseMultipart(type, body);
        // A JSON body (getPatientsRecordList sends "{}") carries nothing: its parameters are in the query.

        Reply reply = call(call, ex.getRequestHeaders().getFirst("Authorization"), params, parts);
        log("API " + call + " " + (reply == null ? "404" : reply.code()));
        if (reply == null) {
            send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
            return;
        }
        String json = json(obj("resCode", reply.code(), "resMsg", reply.msg(), "resBody", reply.body()));
        send(ex, 200, "application/json;charset=UTF-8", json.getBytes(UTF_8));
    }

    /** Every API call runs under the server's lock, which also serialises the blocks of one upload. */
    synchronized Reply call(String call, String token, Map<String, String> p, Map<String, byte[]> parts)
            throws IOException {
        switch (call) {
            case "toLogin/login": return login(p);
            case "toLogin/sendSmsCode": return sendSms(p.get("tel"));
            case "toLogin/checkSmsCode": return checkSmsCode(p);
            case "toLogin/bindTel": return bindTel(p);
            case "toLogin/telLogin": return telLogin(p);
            case "toLogin/getAllSeeGategories": return getAllSeeGategories();
            default: break;
        }
        User me = token == null ? null : tokens.get(token);
        if (me == null)
            return call.matches("(count|file|toQuery|getAndUpdateUser)/\\w+") ? fail("0012", BAD_TOKEN) : null;
        switch (call) {
            case "count/checkTokenTime": return ok("成功", null);
            case "count/countPhotoSharing": return countPhotoSharing(me, p);
            case "file/addMedicalRecordsAndPatients": return addMedicalRecordsAndPatients(me, p);
            case "file/getFileMes": return getFileMes(me, p);
            case "file/doUpload": return doUpload(me, parts);
            case "toQuery/getPatientsRecordList": return getPatientsRecordList(me, p);
            case "toQuery/getPatientsList": return getPatientsList(me, p);
            case "toQuery/getSeeCategoriesList": return getSeeCategoriesList(me);
            case "toQuery/getFirstRecordList": return getFirstRecordList(me, p);
            case "toQuery/getPhotos": return getPhotos(me, p);
            case "toQuery/getRecordDetails": return getRecordDetails(me, p);
            case "toQuery/getRecordList": return getRecordList(me, p);
            case "getAndUpdateUser/getUser": return getUser(me);
            case "getAndUpdateUser/updateUserNmame": return updateUserName(me, p);
            case "getAndUpdateUser/sendSmsCodeToDoctor":
                return me.tel == null ? fail("0004", BAD_TEL) : sendSms(me.tel);
            case "getAndUpdateUser/modifyTel": return modifyTel(me, p);
            default: return null;
        }
    }

    static Reply ok(String msg, Object body) {
        return new Reply("0000", msg, body);
    }

    static Reply fail(String code, String msg) {
        return new Reply(code, msg, null);
    }

    /** 8888 for "nothing found", as the query screens expect. */
    static Reply list(List<Object> items) {
        return items.isEmpty() ? fail("8888", NO_DATA) : ok("成功", items);
    }

    // ---------------------------------------------------------------- login and SMS

    Reply login(Map<String, String> p) {
        String openId = p.get("openId");
        if (openId == null || openId.isEmpty())
            return fail("0009", MISSING);
        User u = users.values().stream().filter(x -> openId.equals(x.openId)).findFirst().orElse(null);
        if (u == null) {
            u = newUser();
            u.openId = openId;
        }
        // A WeChat user without a phone must bind one first: the bare user id goes to the bind screen.
        if (u.tel == null)
            return new Reply("0002", "请先绑定手机号", u.id);
        return ok("登录成功", issueToken(u));
    }

    Reply sendSms(String tel) {
        if (tel == null || !TEL.matcher(tel).matches())
            return fail("0004", BAD_TEL);
        long now = System.currentTimeMillis();
        Sms s = smsCodes.get(tel);
        // Only an unused code holds the next one back: a doctor who just logged in with a code
        // may ask for another at once (e.g. to change the phone).
        if (s != null && !s.used && now - s.sentAt < SMS_INTERVAL)
            return fail("0006", "验证码发送过于频繁,请稍后再试");
        s = new Sms();
        // Never a leading zero: modifyTel sends the code as an int.
        s.code = String.valueOf(100000 + random.nextInt(900000));
        s.sentAt = now;
        smsCodes.put(tel, s);
        log("SMS " + tel + " " + s.code);
        return ok("验证码已发送", null);
    }

    /** Checks and consumes the code sent to tel; null when it is right, else the failure reply. */
    Reply useCode(String tel, String code, boolean numeric) {
        if (tel == null || code == null || code.isEmpty())
            return fail("0009", MISSING);
        Sms s = smsCodes.get(tel);
        boolean same = s != null && !s.used && (numeric ? sameNumber(s.code, code) : s.code.equals(code.trim()));
        if (!same)
            return fail("0005", "验证码错误");
        if (System.currentTimeMillis() - s.sentAt > SMS_LIFETIME)
            return fail("0007", "验证码已过期");
        s.used = true;
        return null;
    }

    static boolean sameNumber(String a, String b) {
        try {
            return Integer.parseInt(a.trim()) == Integer.parseInt(b.trim());
        } catch (NumberFormatException e) {
            return false;
        }
    }

    Reply checkSmsCode(Map<String, String> p) {
        String tel = p.get("tel");
        Reply bad = useCode(tel, p.get("code"), false);
        if (bad != null)
            return bad;
        User owner = userByTel(tel);
        if (owner != null)
            owner.telCheckedAt = System.currentTimeMillis();
        return ok("验证成功", null);
    }

    Reply bindTel(Map<String, String> p) {
        String tel = p.get("tel");
        User u = users.get(num(p, "id"));
        if (u == null)
            return fail("0001", "用户不存在");
        Reply bad = useCode(tel, p.get("code"), false);
        if (bad != null)
            return bad;
        User owner = userByTel(tel);
        if (owner != null && owner != u) {
            // The phone already has an account: it takes over the WeChat id, the temporary user goes.
            owner.openId = u.openId;
            u.openId = null;
            if (u.tel == null)
                users.remove(u.id);
            return ok("绑定成功", issueToken(owner));
        }
        u.tel = tel;
        return ok("绑定成功", issueToken(u));
    }

    Reply telLogin(Map<String, String> p) {
        String tel = p.get("tel");
        Reply bad = useCode(tel, p.get("code"), false);
        if (bad != null)
            return bad;
        User u = userByTel(tel);
        if (u == null) {
            u = newUser();
            u.tel = tel;
        }
        return ok("登录成功", issueToken(u));
    }

    User newUser() {
        User u = new User();
        u.id = nextId++;
        users.put(u.id, u);
        return u;
    }

    User userByTel(String tel) {
        return users.values().stream().filter(u -> tel.equals(u.tel)).findFirst().orElse(null);
    }

    Map<String, Object> issueToken(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        String token = HexFormat.of().formatHex(b);
        tokens.put(token, u);
        return obj("token", token, "userId", u.id);
    }

    Reply getAllSeeGategories() {
        List<Object> out = new ArrayList<>();
        for (SeeCategory c : categories.values()) {
            List<Object> pcs = new ArrayList<>();
            for (PhotoCategory pc : c.photoCategories)
                pcs.add(obj("id", pc.id, "name", pc.name, "picture", pc.picture));
            out.add(obj("id", c.id, "name", c.name, "image", c.image, "photoCategories", pcs));
        }
        // 8888 would show an error on the login grid: "none" is an empty list here.
        return ok("成功", out);
    }

    // ---------------------------------------------------------------- user

    Reply getUser(User me) {
        return ok("成功", obj("id", me.id, "name", me.name, "tel", me.tel, "headimage", null, "wechatcode", null));
    }

    Reply updateUserName(User me, Map<String, String> p) {
        String name = p.get("name");
        if (name == null || name.isEmpty())
            return fail("0009", MISSING);
        me.name = name;
        return ok("修改成功", null);
    }

    Reply modifyTel(User me, Map<String, String> p) {
        String tel = p.get("tel");
        if (tel == null || !TEL.matcher(tel).matches())
            return fail("0004", BAD_TEL);
        User owner = userByTel(tel);
        if (owner != null && owner != me)
            return fail("0002", "该手机号已注册");
        if (System.currentTimeMillis() - me.telCheckedAt > OLD_TEL_WINDOW)
            return fail("0001", "请先验证原手机号");
        // The app parses the typed code to an int, so compare numerically.
        Reply bad = useCode(tel, p.get("code"), true);
        if (bad != null)
            return bad;
        me.tel = tel;
        me.telCheckedAt = 0;
        return ok("修改成功", null);
    }

    Reply countPhotoSharing(User me, Map<String, String> p) {
        for (String s : p.getOrDefault("pIds", "").split(",")) {
            StoredFile f = files.get(parseInt(s));
            if (f != null && f.doctor == me && f.bytes != null) {
                f.shares++;
                log("SHARE " + f.id + " " + f.shares);
            }
        }
        return ok("成功", null);
    }

    // ---------------------------------------------------------------- records and uploads

    Reply addMedicalRecordsAndPatients(User me, Map<String, String> p) {
        String name = p.getOrDefault("name", ""), tel = p.getOrDefault("tel", "");
        Patient patient = patients.get(num(p, "pId"));
        if (patient == null || patient.doctor != me)
            patient = findPatient(me, name, tel);
        if (patient == null) {
            patient = new Patient();
            patient.id = nextId++;
            patient.doctor = me;
            patient.name = name;
            patient.tel = tel;
            patients.put(patient.id, patient);
        }
        int asked = num(p, "state");
        int state = asked == 2 || asked == 3 ? asked : 1;
        long now = System.currentTimeMillis();
        // A first visit always starts a new course; a later visit continues the one named, if it is ours.
        Association a = associations.get(num(p, "associatedId"));
        if (state == 1 || a == null || a.patient.doctor != me) {
            a = new Association();
            a.id = nextId++;
            a.patient = patient;
            a.sId = num(p, "sId");
            a.datetime = now;
            associations.put(a.id, a);
        }
        MedicalRecord r = new MedicalRecord();
        r.id = nextId++;
        r.association = a;
        r.state = state;
        r.datetime = now;
        a.records.add(r);
        records.put(r.id, r);
        return ok("成功", obj("medicalRecordsId", r.id));
    }

    /** The doctor's patient with exactly this name and phone; anonymous patients never match. */
    Patient findPatient(User me, String name, String tel) {
        if (name == null || name.isEmpty() || tel == null || tel.isEmpty())
            return null;
        for (Patient pa : patients.values())
            if (pa.doctor == me && name.equals(pa.name) && tel.equals(pa.tel))
                return pa;
        return null;
    }

    Reply getFileMes(User me, Map<String, String> p) {
        int mId = num(p, "mId"), fileSize = num(p, "fileSize");
        PhotoCategory category = photoCategories.get(num(p, "pId"));
        if (mId == 0 || fileSize <= 0 || category == null)
            return fail("0009", MISSING);
        MedicalRecord r = records.get(mId);
        if (r == null || r.association.patient.doctor != me)
            return fail("0010", "就诊记录不存在");
        StoredFile f = new StoredFile();
        f.id = nextId++;
        f.doctor = me;
        f.record = r;
        f.category = category;
        f.fileSize = fileSize;
        files.put(f.id, f);
        return ok("成功", f.id);
    }

    /**
     * Appends one block; the request has no offset, so a block already appended is a retransmission.
     * A file with two byte-identical blocks would not be appended twice (not a realistic case for photos).
     */
    Reply doUpload(User me, Map<String, byte[]> parts) {
        byte[] idText = parts.get("id"), block = parts.get("myfile");
        int id = idText == null ? 0 : parseInt(new String(idText, UTF_8));
        if (id == 0 || block == null)
            return fail("0009", MISSING);
        StoredFile f = files.get(id);
        if (f == null || f.doctor != me)
            return fail("0010", "文件不存在");
        if (f.bytes != null)
            return uploadReply(f, "0011", "文件上传完成");
        String key = block.length + ":" + sha256(block);
        if (!f.blocks.contains(key)) {
            if (f.data.size() + block.length > f.fileSize) {
                // More than declared: start over, the app drops the id and registers the file again.
                f.data.reset();
                f.blocks.clear();
                log("UPLOAD " + f.id + " overflow, reset");
                return fail("0015", "文件长度错误");
            }
            f.data.write(block, 0, block.length);
            f.blocks.add(key);
        }
        if (f.data.size() == f.fileSize) {
            f.bytes = f.data.toByteArray();
            f.data = null;
            f.doneSeq = ++completed;
            return uploadReply(f, "0011", "文件上传完成");
        }
        return uploadReply(f, "0000", "成功");
    }

    Reply uploadReply(StoredFile f, String code, String msg) {
        int received = f.bytes != null ? f.bytes.length : f.data.size();
        log("UPLOAD " + f.id + " " + received + "/" + f.fileSize);
        return new Reply(code, msg, obj("currentFileLength", received, "fileSize", f.fileSize));
    }

    static String sha256(byte[] data) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The record's completed photos, the newest per photo category, in photo-category order. */
    List<StoredFile> photosOf(MedicalRecord r) {
        Map<Integer, StoredFile> newest = new HashMap<>();
        for (StoredFile f : files.values())
            if (f.record == r && f.bytes != null)
                newest.merge(f.category.id, f, (a, b) -> a.doneSeq > b.doneSeq ? a : b);
        List<StoredFile> out = new ArrayList<>(newest.values());
        out.sort(Comparator.comparingInt(f -> f.category.order));
        return out;
    }

    static List<Object> photosJson(List<StoredFile> photos) {
        List<Object> out = new ArrayList<>();
        for (StoredFile f : photos)
            out.add(obj("id", f.id, "filename", "photos/" + f.id + ".jpeg", "minFilePath", "photos/" + f.id + "_min.jpeg",
                    "photoCategory", f.category == null ? null : obj("id", f.category.id, "name", f.category.name)));
        return out;
    }

    /**
     * The record's photos side by side in the order given, each scaled to the tallest one's height,
     * as one stored JPEG of the doctor's; made again only when the record's photos change. Null
     * when none of them is an image.
     */
    StoredFile combinedPhoto(MedicalRecord r, List<StoredFile> photos) throws IOException {
        String sources = photos.stream().map(f -> String.valueOf(f.id)).collect(Collectors.joining(","));
        StoredFile c = combined.get(r);
        if (c != null && c.sources.equals(sources))
            return c;
        List<BufferedImage> images = new ArrayList<>();
        for (StoredFile f : photos) {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(f.bytes));
            if (image != null)
                images.add(image);
        }
        if (images.isEmpty())
            return null;
        int height = images.stream().mapToInt(BufferedImage::getHeight).max().getAsInt();
        int[] widths = images.stream().mapToInt(i -> Math.max(1, i.getWidth() * height / i.getHeight())).toArray();
        BufferedImage out = new BufferedImage(Arrays.stream(widths).sum(), height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        for (int i = 0, x = 0; i < images.size(); x += widths[i++])
            g.drawImage(images.get(i), x, 0, widths[i], height, null);
        g.dispose();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(out, "jpeg", jpeg);
        c = new StoredFile();
        c.id = nextId++;
        c.doctor = r.association.patient.doctor;
        c.bytes = jpeg.toByteArray();
        c.fileSize = c.bytes.length;
        c.data = null;
        c.sources = sources;
        files.put(c.id, c);
        combined.put(r, c);
        return c;
    }

    static long lastVisit(Association a) {
        return a.records.get(a.records.size() - 1).datetime;
    }

    // ---------------------------------------------------------------- queries

    Reply getSeeCategoriesList(User me) {
        List<Object> out = new ArrayList<>();
        for (SeeCategory c : categories.values()) {
            boolean having = associations.values().stream().anyMatch(a -> a.sId == c.id && a.patient.doctor == me);
            out.add(obj("id", c.id, "image", c.image, "havingRecord", having));
        }
        return ok("成功", out);
    }

    /** Patients with a course in category sId, latest visit first; only page 1 is ever asked for. */
    Reply getPatientsRecordList(User me, Map<String, String> p) {
        if (num(p, "page") > 1)
            return fail("8888", NO_DATA);
        int sId = num(p, "sId");
        String param = p.getOrDefault("param", "");
        Map<Patient, Long> latest = new LinkedHashMap<>();
        for (Association a : associations.values())
            if (a.sId == sId && a.patient.doctor == me && matches(a.patient, param))
                latest.merge(a.patient, lastVisit(a), Math::max);
        List<Map.Entry<Patient, Long>> rows = new ArrayList<>(latest.entrySet());
        rows.sort(Map.Entry.<Patient, Long>comparingByValue().reversed());
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Patient, Long> e : rows)
            out.add(obj("id", e.getKey().id, "name", e.getKey().name, "tel", e.getKey().tel, "datetime", e.getValue()));
        return list(out);
    }

    static boolean matches(Patient pa, String param) {
        return param.isEmpty() || pa.name.contains(param) || pa.tel.contains(param);
    }

    /** The doctor's patients grouped by the initial of the name; "#" (last) for anything else. */
    Reply getPatientsList(User me, Map<String, String> p) {
        String param = p.getOrDefault("param", "");
        Map<String, List<Object>> groups = new TreeMap<>(
                Comparator.comparing((String k) -> k.equals("#")).thenComparing(k -> k));
        for (Patient pa : patients.values()) {
            if (pa.doctor != me || !matches(pa, param))
                continue;
            String letter = !pa.name.isEmpty() && pa.name.substring(0, 1).matches("[A-Za-z]")
                    ? pa.name.substring(0, 1).toUpperCase() : "#";
            groups.computeIfAbsent(letter, k -> new ArrayList<>())
                    .add(obj("id", pa.id, "name", pa.name, "tel", pa.tel, "index", letter));
        }
        List<Object> out = new ArrayList<>();
        groups.forEach((letter, items) -> out.add(obj("index", letter, "list", items)));
        return list(out);
    }

    /** Read-only: the courses of the picked (or exactly named) patient in sId, newest first. */
    Reply getFirstRecordList(User me, Map<String, String> p) {
        Patient pa = patients.get(num(p, "pId"));
        if (pa == null || pa.doctor != me)
            pa = findPatient(me, p.get("name"), p.get("tel"));
        List<Object> out = new ArrayList<>();
        if (pa != null) {
            List<Association> courses = new ArrayList<>();
            for (Association a : associations.values())
                if (a.patient == pa && a.sId == num(p, "sId"))
                    courses.add(0, a);
            for (Association a : courses)
                out.add(obj("id", a.id, "datetime", a.datetime, "state", a.records.get(0).state,
                        "photos", photosJson(photosOf(a.records.get(0)))));
        }
        return list(out);
    }

    Reply getPhotos(User me, Map<String, String> p) {
        Association a = associations.get(num(p, "id"));
        if (a == null || a.patient.doctor != me)
            return fail("8888", NO_DATA);
        List<StoredFile> photos = photosOf(a.records.get(0));
        return photos.isEmpty() ? fail("8888", NO_DATA) : ok("成功", obj("photos", photosJson(photos)));
    }

    /**
     * The course's records with photos, oldest first. Type 2 (合版) gives each record its combined
     * photo as its only one.
     */
    Reply getRecordDetails(User me, Map<String, String> p) throws IOException {
        Association a = associations.get(num(p, "associatedId"));
        List<Object> out = new ArrayList<>();
        if (a != null && a.patient.doctor == me) {
            for (MedicalRecord r : a.records) {
                List<StoredFile> photos = photosOf(r);
                if (photos.isEmpty())
                    continue;
                if (num(p, "type") == 2) {
                    StoredFile c = combinedPhoto(r, photos);
                    if (c == null)
                        continue;
                    photos = List.of(c);
                }
                out.add(obj("id", r.id, "state", r.state, "datetime", r.datetime, "photos", photosJson(photos)));
            }
        }
        return list(out);
    }

    /** The patient's courses in sId, latest visit first. */
    Reply getRecordList(User me, Map<String, String> p) {
        Patient pa = patients.get(num(p, "pId"));
        List<Association> courses = new ArrayList<>();
        for (Association a : associations.values())
            if (a.patient == pa && pa.doctor == me && a.sId == num(p, "sId"))
                courses.add(a);
        courses.sort(Comparator.comparingLong(DebiaoServer::lastVisit).reversed());
        List<Object> out = new ArrayList<>();
        for (Association a : courses)
            out.add(obj("associatedId", a.id, "datetime", lastVisit(a)));
        return list(out);
    }

    // ---------------------------------------------------------------- static files

    void serveStatic(HttpExchange ex, String path) throws IOException {
        String rel = path.substring(path.indexOf('/', 1) + 1);
        byte[] data = uploadedPhoto(rel);
        if (data == null) {
            Path f = filesDir.resolve(rel).normalize();
            if (f.startsWith(filesDir) && Files.isRegularFile(f))
                data = Files.readAllBytes(f);
        }
        log("GET " + path + " " + (data == null ? 404 : 200));
        if (data == null)
            send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
        else
            send(ex, 200, contentType(rel), data);
    }

    /** photos/<id>.jpeg and its thumbnail photos/<id>_min.jpeg (the same bytes) of a completed upload. */
    synchronized byte[] uploadedPhoto(String rel) {
        Matcher m = PHOTO_PATH.matcher(rel);
        if (!m.matches())
            return null;
        StoredFile f = files.get(parseInt(m.group(1)));
        return f == null ? null : f.bytes;
    }

    static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        return Map.of("png", "image/png", "jpg", "image/jpeg", "jpeg", "image/jpeg")
                .getOrDefault(ext, "application/octet-stream");
    }

    // ---------------------------------------------------------------- parsing and JSON

    static int num(Map<String, String> p, String key) {
        return parseInt(p.get(key));
    }

    /** Decimal text to int; 0 when absent or not a number. */
    static int parseInt(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty())
            return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    /**
     * Parts by name, each body as raw bytes. A part's own Content-Type is not looked at: the app labels
     * its JPEG block "multipart/form-data;boundary=...", and it is still just bytes.
     */
    static Map<String, byte[]> parseMultipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        Matcher m = BOUNDARY.matcher(contentType);
        if (!m.find())
            return parts;
        byte[] delimiter = ("\r\n--" + m.group(1)).getBytes(ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(ISO_8859_1);
        int pos = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
        if (pos < 0)
            return parts;
        pos += delimiter.length - 2;
        // After each delimiter: "--" ends the body, else CRLF, the part's headers, a blank line, its bytes.
        while (pos + 2 <= body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            int headersEnd = indexOf(body, headEnd, pos);
            if (headersEnd < 0)
                break;
            int start = headersEnd + headEnd.length;
            int end = indexOf(body, delimiter, start);
            if (end < 0)
                break;
            Matcher name = PART_NAME.matcher(new String(body, pos, headersEnd - pos, UTF_8));
            if (name.find())
                parts.put(name.group(1), Arrays.copyOfRange(body, start, end));
            pos = end + delimiter.length;
        }
        return parts;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++)
                if (data[i + j] != pattern[j])
                    continue outer;
            return i;
        }
        return -1;
    }

    /** An ordered JSON object from key, value, key, value, ... */
    static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2)
            m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    static String json(Object value) {
        StringBuilder sb = new StringBuilder();
        writeJson(sb, value);
        return sb.toString();
    }

    static void writeJson(StringBuilder sb, Object v) {
        if (v == null)
            sb.append("null");
        else if (v instanceof Number || v instanceof Boolean)
            sb.append(v);
        else if (v instanceof Map<?, ?> map) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : map.entrySet()) {
                sb.append(sep);
                writeJson(sb, String.valueOf(e.getKey()));
                sb.append(':');
                writeJson(sb, e.getValue());
                sep = ",";
            }
            sb.append('}');
        } else if (v instanceof List<?> list) {
            sb.append('[');
            for (int i = 0; i < list.size(); i++) {
                if (i > 0)
                    sb.append(',');
                writeJson(sb, list.get(i));
            }
            sb.append(']');
        } else {
            sb.append('"');
            for (char c : v.toString().toCharArray()) {
                if (c == '"' || c == '\\')
                    sb.append('\\').append(c);
                else if (c < 0x20)
                    sb.append(String.format("\\u%04x", (int) c));
                else
                    sb.append(c);
            }
            sb.append('"');
        }
    }
}
