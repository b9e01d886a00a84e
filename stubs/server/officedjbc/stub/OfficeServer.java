/*
 * Stand-in replacement of the app's server (office.beacukai.go.id/officedjbc) for the tests and the
 * start. Loopback only (127.0.0.1, a free port). All state is kept in memory, seeded from
 * /seed.json on the class path; files are served from /files/ on the class path.
 * The contract is shared/API.md beside this repository.
 */
package officedjbc.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.*;
import java.util.concurrent.Executors;

public class OfficeServer {

    static final String UNKNOWN = "Perintah tidak dikenal", BAD_TOKEN = "Token tidak valid",
            NOT_FOUND = "Disposisi tidak ditemukan", SELESAI_SUDAH = "Disposisi sudah selesai";
    static final int SELESAI = 6; // kdStatusPenyelesaian: 1 inbox, 2 dibaca, 3 disposisi, 4 proses, 6 selesai

    // The app's OfficeDJBC.fromMemory lists "urgensi", "jenisPenyelesaian" and "petunjukDisposisi", by id.
    static final String[] URGENSI = {"", "Biasa", "Segera", "Sangat Segera"};
    static final String[] JENIS_PENYELESAIAN = {"", "Selesai: Surat Keluar", "Selesai: Dengan Catatan",
            "Selesai: Arsip", "Penyelesaian: Masih Proses", "Selesai: Dilimpahkan ke Pejabat Lain",
            "Selesai: Dikembalikan ke Pejabat Sebelumnya", "Selesai: Dikembalikan ke TU"};
    static final String[] PETUNJUK = {"", "Setuju", "Tolak", "Teliti & Pendapat", "Untuk Diketahui",
            "Selesaikan sesuai ketentuan yang berlaku", "Sesuai Catatan", "Untuk Perhatian", "Edarkan", "Jawab",
            "Perbaiki", "Bicarakan Dengan Saya", "Bicara Bersama", "Ingatkan", "Simpan", "Disiapkan", "Dijadwalkan",
            "Dihadiri/Diwakili", "Diserahkan", "Diperbanyak", "Asli Kepada", "Teliti & Selesaikan"};

    private static OfficeServer instance;

    private final SecureRandom random = new SecureRandom();
    private String url;
    private List<JSONObject> pegawais, dokumens, disposisis, penyelesaians, infos, agendas;
    private Map<String, String> tokens, ceisaTokens, ceisaLinks;
    private List<Map<String, String>> posts;

    /** Starts the server once per class loader and sets "officedjbc.url" to it. */
    public static synchronized OfficeServer get() {
        if (instance == null) {
            OfficeServer s = new OfficeServer();
            s.reset();
            s.start();
            instance = s;
        }
        return instance;
    }

    public String url() {
        return url;
    }

    /** Reloads every record from seed.json; forgets tokens, CEISA tokens and links, and the POST log. */
    public synchronized void reset() {
        JSONObject seed;
        try (InputStream in = OfficeServer.class.getResourceAsStream("/seed.json")) {
            seed = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("cannot load /seed.json", e);
        }
        pegawais = list(seed, "pegawais");
        dokumens = list(seed, "dokumens");
        disposisis = list(seed, "disposisis");
        infos = list(seed, "infos");
        agendas = list(seed, "agendas");
        penyelesaians = new ArrayList<>();
        for (JSONObject p : list(seed, "penyelesaians")) {
            penyelesaians.add(penyelesaian(p.optLong("idDokumen"), p.optInt("kdJenisPenyelesaian"),
                    p.optString("uraianPenyelesaian"), p.optString("nipRekam"), p.optString("wkRekam")));
        }
        LocalDate today = LocalDate.now();
        for (JSONObject a : agendas) { // "hari" and "sampai" are day offsets from the day of loading
            set(a, "tglMulai", today.plusDays(a.optInt("hari")).toString());
            set(a, "tglSelesai", today.plusDays(a.optInt("sampai", a.optInt("hari"))).toString());
        }
        tokens = new HashMap<>();
        ceisaTokens = new HashMap<>();
        ceisaLinks = new HashMap<>();
        posts = new ArrayList<>();
    }

    /** Test fixture: a new token for nip, as "aktivasi" gives, without email or key code. */
    public synchronized String activate(String nip) {
        // Unlike the "aktivasi" POST, which also checks email and key code, this fixture needs
        // only a known nip. It still replaces that nip's one token, so a key stored earlier for
        // the same nip no longer passes validToken; OfficeTestBase.inboxOf calls this too.
        if (pegawai(nip) == null) {
            throw new IllegalArgumentException("no employee with nip " + nip);
        }
        return issueToken(nip);
    }

    /** Copies of the form fields of every POST since the last reset, in order. */
    public synchronized List<Map<String, String>> posts() {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> p : posts) {
            copy.add(new LinkedHashMap<>(p));
        }
        return copy;
    }

    /** One API request; path follows "/officedjbc" ("/officedjbcapi/..." or "/officedjbcapi.html"). */
    public synchronized String call(String method, String path, Map<String, String> form, String token) {
        try {
            path = path == null ? "" : path.replaceFirst("\\?.*", "");
            if ("POST".equalsIgnoreCase(method)) {
                Map<String, String> f = form == null ? new LinkedHashMap<>() : new LinkedHashMap<>(form);
                // The form is logged before the path or content is checked, so refused and unknown
                // POSTs also appear in posts() and in a test's lastPost().
                posts.add(new LinkedHashMap<>(f));
                return (path.equals("/officedjbcapi.html") ? post(f, token) : error(UNKNOWN)).toString();
            }
            if ("GET".equalsIgnoreCase(method) && path.startsWith("/officedjbcapi/")) {
                List<String> seg = new ArrayList<>();
                for (String s : path.substring("/officedjbcapi/".length()).split("/", -1)) {
                    seg.add(decode(s, false));
                }
                return get(seg, token).toString();
            }
            return error(UNKNOWN).toString();
        } catch (RuntimeException e) {
            return error("Permintaan tidak valid").toString();
        }
    }

    // ---- GET URL_API/<call>/<segments...>

    private JSONObject get(List<String> seg, String token) {
        String call = seg.get(0);
        if (call.equals("info")) {
            if (!officeToken(at(seg, 1), token)) return error(BAD_TOKEN);
            return list("infos", new JSONArray(sorted(infos, "kdKantor", at(seg, 1), "wkRekam", "idInfo", true)));
        }
        int nipAt = call.equals("inboxdetail") || call.equals("inboxpenyelesaian") ? 2 : 1;
        if (nipAt == 1 && !call.matches("inbox|penerusandisposisi|agenda|ceisatoken")) return error(UNKNOWN);
        String nip = at(seg, nipAt);
        if (!validToken(nip, token)) return error(BAD_TOKEN);
        JSONArray a = new JSONArray();
        switch (call) {
            case "inbox": {
                String filter = String.join("/", seg.subList(Math.min(5, seg.size()), seg.size())).trim().toLowerCase();
                for (JSONObject d : sorted(disposisis, "nipTujuan", nip, "wkDisposisi", "idDokumenDisposisi", true)) {
                    JSONObject doc = dokumen(d);
                    if (d.optInt("kdStatusPenyelesaian") != SELESAI && doc != null
                            && doc.optString("noDokumen").toLowerCase().contains(filter)) {
                        JSONObject r = pick(doc, urgensi(doc), "idDokumen", "nmAsal", "noDokumen", "perihal",
                                "tglDokumen", "urlThumbnail");
                        a.put(pick(d, r, "idDokumenDisposisi", "catatanDisposisi", "wkDisposisi"));
                    }
                }
                return list("inboxes", a);
            }
            case "inboxdetail": {
                JSONObject d = own(at(seg, 1), nip);
                if (d == null) return error(NOT_FOUND);
                JSONObject doc = dokumen(d);
                for (JSONObject x : sorted(disposisis, "idDokumen", doc.opt("idDokumen"), "wkDisposisi", "idDokumenDisposisi", false)) {
                    a.put(riwayat(x));
                }
                JSONObject r = pick(doc, riwayat(d), "idDokumen", "agenda", "tglAgenda", "noDokumen", "tglDokumen",
                        "perihal", "nmAsal", "urlFile", "urlThumbnail");
                set(r, "riwayats", a);
                set(r, "result", "ok");
                return pick(urgensi(doc), r, "kdUrgensiPenyelesaian", "nmUrgensiPenyelesaian");
            }
            case "inboxpenyelesaian": {
                JSONObject d = own(at(seg, 1), nip);
                if (d == null) return error(NOT_FOUND);
                return list("penyelesaians", new JSONArray(sorted(penyelesaians, "idDokumen", d.opt("idDokumen"), "wkRekam", "", false)));
            }
            case "penerusandisposisi":
                for (JSONObject p : pegawais) {
                    if (colleague(nip, p.optString("nip"))) {
                        a.put(pick(p, new JSONObject(), "nip", "nmPegawai"));
                    }
                }
                return list("tujuans", a);
            case "agenda": {
                String day;
                try {
                    day = LocalDate.parse(at(seg, 2)).toString();
                } catch (RuntimeException e) {
                    return error("Tanggal tidak valid");
                }
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject g : agendas) {
                    if (picIndex(g, nip) >= 0 && g.optString("tglMulai").compareTo(day) <= 0
                            && day.compareTo(g.optString("tglSelesai")) <= 0) {
                        found.add(g);
                    }
                }
                found.sort(byTime("jamMulai", "idAgenda"));
                for (JSONObject g : found) {
                    List<String> names = new ArrayList<>();
                    for (int i = 0; i < g.optJSONArray("pics").length(); i++) {
                        names.add(name(g.optJSONArray("pics").optString(i)));
                    }
                    JSONObject r = o("idAgendaPic", g.optLong("idAgenda") * 100 + picIndex(g, nip) + 1,
                            "allPic", String.join(", ", names));
                    a.put(pick(g, r, "idAgenda", "nmAgenda", "nmLokasi", "tglMulai", "jamMulai", "tglSelesai",
                            "jamSelesai", "keterangan", "flSpd"));
                }
                return list("agendas", a);
            }
            default: // ceisatoken
                String t = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
                ceisaTokens.put(nip, t);
                return o("result", "ok", "token", t);
        }
    }

    // ---- POST URL_API_POST, form field "content" names the action

    private JSONObject post(Map<String, String> f, String token) {
        String content = field(f, "content"), nip = field(f, "txtNip");
        if (content.equals("aktivasi")) {
            JSONObject p = pegawai(nip);
            if (p == null || !p.optString("email").equalsIgnoreCase(field(f, "txtEmail"))
                    || !p.optString("keyCode").equals(field(f, "txtKeyCode"))) {
                return error("NIP, email atau key code salah");
            }
            return o("result", "ok", "nip", nip, "kdKantor", p.optString("kdKantor"), "key", issueToken(nip));
        }
        if (!content.matches("inbox-update-baca|inbox-save-(penyelesaian|diteruskan|disposisi)|ceisa-connect")) return error(UNKNOWN);
        if (!validToken(nip, token)) return error(BAD_TOKEN);
        if (content.equals("ceisa-connect")) {
            String qr = field(f, "txtQr").trim();
            if (qr.isEmpty()) return error("QR tidak valid");
            if (ceisaLinks.containsKey(qr)) return error("QR sudah digunakan");
            ceisaLinks.put(qr, nip);
            return success();
        }
        JSONObject d = own(field(f, "txtIdDokumenDisposisi"), nip);
        if (d == null) return error(NOT_FOUND);
        if (content.equals("inbox-update-baca")) {
            if (d.optInt("kdStatusPenyelesaian") == 1) {
                set(d, "kdStatusPenyelesaian", 2);
            }
            set(d, "flBaca", "Y");
            return success();
        }
        if (d.optInt("kdStatusPenyelesaian") == SELESAI) return error(SELESAI_SUDAH);
        String catatan = field(f, "txtCatatan");
        if (content.equals("inbox-save-penyelesaian")) {
            int kind = number(field(f, "txtKdJenisPenyelesaian"));
            if (name(JENIS_PENYELESAIAN, kind).isEmpty()) return error("Jenis penyelesaian tidak valid");
            penyelesaians.add(penyelesaian(d.optLong("idDokumen"), kind, catatan, nip, now()));
            set(d, "kdStatusPenyelesaian", kind == 4 ? 4 : SELESAI);
            return success();
        }
        String tujuan = field(f, "txtNipTujuan");
        if (!colleague(nip, tujuan)) return error("Tujuan tidak valid");
        if (content.equals("inbox-save-diteruskan")) {
            disposisis.add(disposisi(d, nip, tujuan, "Dilimpahkan", catatan));
            set(d, "kdStatusPenyelesaian", SELESAI);
            return success();
        }
        String petunjuk = name(PETUNJUK, number(field(f, "txtKdPetunjukDisposisi"))); // inbox-save-disposisi
        if (petunjuk.isEmpty()) return error("Petunjuk disposisi tidak valid");
        disposisis.add(disposisi(d, nip, tujuan, "Disposisi", catatan.isEmpty() ? petunjuk : petunjuk + ": " + catatan));
        set(d, "kdStatusPenyelesaian", 3);
        return success();
    }

    // ---- state helpers

    private String issueToken(String nip) {
        String t = new java.math.BigInteger(128, random).toString(16);
        tokens.put(nip, t);
        return t;
    }

    private boolean validToken(String nip, String token) {
        return token != null && !token.isEmpty() && token.equals(tokens.get(nip));
    }

    private boolean officeToken(String kdKantor, String token) {
        for (JSONObject p : pegawais) {
            if (p.optString("kdKantor").equals(kdKantor) && validToken(p.optString("nip"), token)) return true;
        }
        return false;
    }

    /** The first record whose key equals value (as text), or null. */
    private static JSONObject find(List<JSONObject> records, String key, Object value) {
        for (JSONObject r : records) {
            if (r.optString(key).equals(String.valueOf(value))) return r;
        }
        return null;
    }

    private JSONObject pegawai(String nip) {
        return find(pegawais, "nip", nip);
    }

    private String name(String nip) {
        JSONObject p = pegawai(nip);
        return p == null ? nip : p.optString("nmPegawai");
    }

    /** Another employee of nip's office. */
    private boolean colleague(String nip, String other) {
        JSONObject a = pegawai(nip), b = pegawai(other);
        return a != null && b != null && a != b && a.optString("kdKantor").equals(b.optString("kdKantor"));
    }

    /** The disposition with that id (as text) addressed to nip, or null. */
    private JSONObject own(String id, String nip) {
        JSONObject d = find(disposisis, "idDokumenDisposisi", id.trim());
        return d != null && d.optString("nipTujuan").equals(nip) && dokumen(d) != null ? d : null;
    }

    /** The records whose key equals value (as text), by time then id (stable); newest first if asked. */
    private static List<JSONObject> sorted(List<JSONObject> records, String key, Object value, String time, String id,
            boolean newestFirst) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject r : records) {
            if (r.optString(key).equals(String.valueOf(value))) {
                found.add(r);
            }
        }
        Comparator<JSONObject> c = byTime(time, id);
        found.sort(newestFirst ? Collections.reverseOrder(c) : c);
        return found;
    }

    private static Comparator<JSONObject> byTime(String time, String id) {
        return (a, b) -> {
            int c = a.optString(time).compareTo(b.optString(time));
            return c != 0 ? c : Long.compare(a.optLong(id), b.optLong(id));
        };
    }

    private JSONObject dokumen(JSONObject disposisi) {
        return find(dokumens, "idDokumen", disposisi.opt("idDokumen"));
    }

    private static int picIndex(JSONObject agenda, String nip) {
        JSONArray pics = agenda.optJSONArray("pics");
        for (int i = 0; pics != null && i < pics.length(); i++) {
            if (pics.optString(i).equals(nip)) return i;
        }
        return -1;
    }

    private static JSONObject urgensi(JSONObject doc) {
        int kd = doc.optInt("kdUrgensi");
        return o("kdUrgensiPenyelesaian", kd, "nmUrgensiPenyelesaian", name(URGENSI, kd));
    }

    private JSONObject riwayat(JSONObject d) {
        return pick(d, o("nmPejabatAsal", name(d.optString("nipAsal")), "nmPejabatTujuan", name(d.optString("nipTujuan"))),
                "idDokumenDisposisi", "wkDisposisi", "tglTargetPenyelesaian", "flLead", "flBaca", "catatanDisposisi",
                "nmJenisDisposisi", "kdStatusPenyelesaian");
    }

    private JSONObject disposisi(JSONObject from, String nip, String tujuan, String jenis, String catatan) {
        long id = 0;
        for (JSONObject d : disposisis) {
            id = Math.max(id, d.optLong("idDokumenDisposisi"));
        }
        return o("idDokumenDisposisi", id + 1, "idDokumen", from.optLong("idDokumen"), "nipAsal", nip, "nipTujuan", tujuan,
                "nmJenisDisposisi", jenis, "catatanDisposisi", catatan, "wkDisposisi", now(),
                "tglTargetPenyelesaian", from.optString("tglTargetPenyelesaian"), "kdStatusPenyelesaian", 1,
                "flLead", "N", "flBaca", "N");
    }

    private JSONObject penyelesaian(long idDokumen, int kind, String uraian, String nip, String wk) {
        JSONObject p = pegawai(nip) == null ? new JSONObject() : pegawai(nip);
        return o("idDokumen", idDokumen, "kdJenisPenyelesaian", kind,
                "nmJenisPenyelesaian", name(JENIS_PENYELESAIAN, kind),
                "uraianPenyelesaian", uraian, "nipRekam", nip, "nmPegawaiRekam", name(nip),
                "kdUnitOrganisasiRekam", p.optString("kdUnitOrganisasi"), "kdKantorRekam", p.optString("kdKantor"),
                "wkRekam", wk, "urlFilePenyelesaian", "");
    }

    // ---- JSON and text helpers (android-all's org.json throws a checked JSONException from put)

    static JSONObject o(Object... keyValues) {
        JSONObject r = new JSONObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            set(r, (String) keyValues[i], keyValues[i + 1]);
        }
        return r;
    }

    static void set(JSONObject o, String key, Object value) {
        try {
            o.put(key, value);
        } catch (Exception e) {
            throw new IllegalArgumentException(key, e);
        }
    }

    /** Copies the named fields of from into to, and returns to. */
    static JSONObject pick(JSONObject from, JSONObject to, String... keys) {
        for (String k : keys) {
            set(to, k, from.opt(k));
        }
        return to;
    }

    static JSONObject error(String detail) {
        return o("result", "error", "detail", detail);
    }

    static JSONObject success() {
        return o("result", "ok", "detail", "success");
    }

    static JSONObject list(String key, JSONArray a) {
        return a.length() == 0 ? o("result", "empty", "detail", "Empty record!") : o("result", "ok", key, a);
    }

    static List<JSONObject> list(JSONObject seed, String key) {
        List<JSONObject> r = new ArrayList<>();
        JSONArray a = seed.optJSONArray(key);
        for (int i = 0; a != null && i < a.length(); i++) {
            r.add(a.optJSONObject(i));
        }
        return r;
    }

    /** The name of a code in one of the id-indexed tables above; "" for an unknown code. */
    static String name(String[] table, int kd) {
        return kd > 0 && kd < table.length ? table[kd] : "";
    }

    static String at(List<String> seg, int i) {
        return i < seg.size() ? seg.get(i) : "";
    }

    static String field(Map<String, String> f, String key) {
        String v = f.get(key);
        return v == null ? "" : v;
    }

    static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** Decodes %XX; form=false keeps '+' (path segments), form=true makes it a space. */
    static String decode(String s, boolean form) {
        try {
            return URLDecoder.decode(form ? s : s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    // ---- HTTP

    private void start() {
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stub server", e);
        }
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "officedjbc-stub");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        // The port is whatever free port the system gave at bind time, so the URL changes from run
        // to run and is only known after start.
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/officedjbc";
        System.setProperty("officedjbc.url", url);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod(), raw = ex.getRequestURI().getRawPath();
            String path = raw.startsWith("/officedjbc/") ? raw.substring("/officedjbc".length()) : null;
            String token = ex.getRequestHeaders().getFirst("token");
            if (path == null) {
                text(ex, 404, "Not found");
            } else if (method.equals("POST")) {
                Map<String, String> form = new LinkedHashMap<>();
                for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                    int eq = pair.indexOf('=');
                    if (!pair.isEmpty()) {
                        form.put(decode(eq < 0 ? pair : pair.substring(0, eq), true), eq < 0 ? "" : decode(pair.substring(eq + 1), true));
                    }
                }
                json(ex, call(method, path, form, token));
            } else if (!method.equals("GET")) {
                text(ex, 405, "Method not allowed");
            } else if (path.startsWith("/officedjbcapi/")) {
                json(ex, call(method, path, null, token));
            } else { // a file: "/petunjuk.html" or, as urlFile and urlThumbnail give it, "/files/dok1.pdf"
                String name = decode(path.substring(1), false).replaceFirst("^files/", "");
                InputStream in = name.isEmpty() || name.contains("..") ? null : OfficeServer.class.getResourceAsStream("/files/" + name);
                if (in == null) {
                    text(ex, 404, "Not found");
                } else {
                    try (InputStream i = in) {
                        reply(ex, 200, name.endsWith(".pdf") ? "application/pdf" : name.endsWith(".png") ? "image/png"
                                : name.endsWith(".html") ? "text/html; charset=UTF-8" : "application/octet-stream", i.readAllBytes());
                    }
                }
            }
        } catch (RuntimeException e) {
            text(ex, 500, String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private static void json(HttpExchange ex, String body) throws IOException {
        reply(ex, 200, "application/json; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void text(HttpExchange ex, int status, String body) throws IOException {
        reply(ex, status, "text/plain; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }
}
