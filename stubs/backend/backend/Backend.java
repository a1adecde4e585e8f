/*
 * start seeds the static tables with countries, cities, document and service types and settings,
 * then opens an HttpServer on loopback served by daemon threads. exchange sends socket.io paths to
 * SocketHub and serves paths without "api/" from uploaded images. Other paths are looked up in
 * routes, which Routes.register fills once in the static initializer. Each route runs under the
 * Backend class lock, and both results and exceptions go back as JSON with HTTP status 200. The
 * public calls at the bottom change the same tables under that lock, except that offerOrder sends
 * its socket event after releasing it.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stands in for the delivery partners' backend server, which can't be had here: the REST API the
 * app's ApiService declares (api/admin, api/provider, api/user, and GET api/geocode/json for the
 * geocoding the app asks of a maps host), uploaded images under uploads/, and the socket.io
 * endpoint (see SocketHub). It listens on loopback and keeps everything in memory.
 *
 * Every answer is a JSON object with "success"; a failure carries "error_code" and
 * "status_phrase". Error code 999 means the provider id / server token pair is not (or no longer)
 * valid, which the app answers by signing out. Other codes: 401 wrong code or password, 404 not
 * found, 409 already exists / wrong state, 422 missing or invalid input, 423 not allowed yet,
 * 402 payment not completed or not enough balance.
 *
 * Data for a run is put in with the public static calls at the bottom (offerOrder, approve,
 * addScratchCard, notifyProviders, confirmPaymentIntent, otpFor).
 */
public final class Backend {
    static final Gson gson = new GsonBuilder().serializeNulls().create();
    static final String ISO = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    static final String STRIPE = "6389ff1f019fcf5a782f05cf", PAYSTACK = "613602def1d028b84bf85ae6";
    /** Order steps of an accepted request, in the order the app walks them (25 = delivered). */
    static final List<Integer> STEPS = List.of(11, 13, 15, 17, 19, 21, 25);
    static final int OFFERED = 9, CANCELLED = 109, COMPLETED = 25;

    private static HttpServer http;
    private static SocketHub socket;
    private static String baseUrl;
    private static final Map<String, Route> routes = new HashMap<>();
    private static final Random random = new Random();
    private static final AtomicInteger uniqueIds = new AtomicInteger(1000);

    static final Map<String, Map<String, Object>> countries = new LinkedHashMap<>(), cities = new LinkedHashMap<>(),
            serviceTypes = new LinkedHashMap<>(), documentTypes = new LinkedHashMap<>(), services = new LinkedHashMap<>(),
            providers = new ConcurrentHashMap<>(), vehicles = new ConcurrentHashMap<>(), requests = new ConcurrentHashMap<>(),
            cards = new ConcurrentHashMap<>(), bankDetails = new ConcurrentHashMap<>(), intents = new ConcurrentHashMap<>(),
            scratchCards = new ConcurrentHashMap<>(), notifications = new ConcurrentHashMap<>();
    /** Uploaded documents per owner (provider or vehicle id). */
    static final Map<String, List<Map<String, Object>>> documents = new ConcurrentHashMap<>();
    /** Wallet history, withdrawal requests, analytics events and favourite addresses per provider. */
    static final Map<String, List<Map<String, Object>>> walletHistory = new ConcurrentHashMap<>(),
            walletRequests = new ConcurrentHashMap<>(), events = new ConcurrentHashMap<>(), favourites = new ConcurrentHashMap<>();
    static final Map<String, String> passwords = new ConcurrentHashMap<>(), otps = new ConcurrentHashMap<>(),
            verifiedLogins = new ConcurrentHashMap<>();
    static final Map<String, byte[]> images = new ConcurrentHashMap<>();
    static final List<Map<String, Object>> chatNotifications = Collections.synchronizedList(new ArrayList<>());
    static final List<Map<String, Object>> adminBanks = new ArrayList<>();
    static final Map<String, Object> settings = new LinkedHashMap<>();

    interface Route { Map<String, Object> handle(Req r); }

    /** A request: its JSON, form or multipart fields (and query parameters), files and headers. */
    static final class Req {
        final Map<String, Object> body = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
    }

    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String phrase) { super(phrase); this.code = code; }
    }

    private Backend() { }

    // ---------------------------------------------------------------- server

    /**
     * Starts on 127.0.0.1 (port 0 = a free port) with fresh data; returns the base URL, ending in '/'.
     * While it runs, a start with port 0 or its own port keeps the server and only starts the data over.
     */
    public static synchronized String start(int port) throws IOException {
        seed();
        if (http != null && (port == 0 || port == http.getAddress().getPort())) {
            settings.put("domain_list", List.of(baseUrl));
            return baseUrl;
        }
        stop();
        socket = new SocketHub();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend"); t.setDaemon(true); return t; }));
        http.createContext("/", Backend::exchange);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        settings.put("domain_list", List.of(baseUrl));
        return baseUrl;
    }

    public static synchronized void stop() {
        if (http != null) http.stop(0);
        if (socket != null) socket.stop();
        http = null;
        socket = null;
    }

    public static String baseUrl() { return baseUrl; }

    private static volatile Map<String, String> lastHeaders = Map.of();

    /** The headers of the last API request (names in lower case), for checks. */
    public static Map<String, String> lastHeaders() { return lastHeaders; }

    private static void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.contains("/socket.io/")) {
            socket.handle(ex);
            return;
        }
        try (ex) {
            int api = path.indexOf("api/");
            if (api < 0) {
                byte[] image = images.get(path.substring(1));
                ex.sendResponseHeaders(image == null ? 404 : 200, image == null ? -1 : image.length);
                if (image != null) ex.getResponseBody().write(image);
                return;
            }
            Route route = routes.get(path.substring(api));
            if (route == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            Req r = parse(ex);
            lastHeaders = r.headers;
            Map<String, Object> answer;
            try {
                synchronized (Backend.class) {
                    answer = route.handle(r);
                }
            } catch (RuntimeException e) {
                answer = failure(e);
            }
            byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        }
    }

    static Map<String, Object> failure(RuntimeException e) {
        if (!(e instanceof Fail)) e.printStackTrace();
        int code = e instanceof Fail ? ((Fail) e).code : 422;
        return map("success", false, "error_code", code, "status_phrase", String.valueOf(e.getMessage()));
    }

    @SuppressWarnings("unchecked")
    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(Locale.US), v.get(0)));
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) formFields(query, r.body);
        byte[] raw = ex.getRequestBody().readAllBytes();
        String type = r.headers.getOrDefault("content-type", "");
        if (type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            String all = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                String name = between(head, "name=\"", "\"");
                if (name == null) continue;
                if (head.contains("filename=")) r.files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                else r.body.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else {
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) r.body.putAll(gson.fromJson(text, Map.class));
            else if (!text.isEmpty()) formFields(text, r.body);
        }
        return r;
    }

    private static void formFields(String text, Map<String, Object> into) {
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static String between(String s, String from, String to) {
        int a = s.indexOf(from);
        if (a < 0) return null;
        int b = s.indexOf(to, a + from.length());
        return b < 0 ? null : s.substring(a + from.length(), b);
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A success answer: the phrase, then key/value pairs. */
    static Map<String, Object> ok(String phrase, Object... kv) {
        var m = map("success", true, "message", 200, "status_phrase", phrase);
        m.putAll(map(kv));
        return m;
    }

    static String str(Object v) {
        if (v == null) return "";
        if (v instanceof Double && (Double) v == Math.rint((Double) v) && !Double.isInfinite((Double) v))
            return String.valueOf(((Double) v).longValue());
        return String.valueOf(v);
    }

    static String s(Req r, String key) { return str(r.body.get(key)).trim(); }

    static String first(Req r, String... keys) {
        for (String k : keys) if (!s(r, k).isEmpty() && !s(r, k).equals("null")) return s(r, k);
        return "";
    }

    static boolean bool(Req r, String key) { return s(r, key).equals("true") || s(r, key).equals("1"); }

    static double num(Object v) {
        try { return Double.parseDouble(str(v)); } catch (NumberFormatException e) { return 0; }
    }

    static double num(Req r, String key) { return num(r.body.get(key)); }

    static double d(Map<String, Object> m, String key) { return num(m.get(key)); }

    /** A list value: a JSON list, a JSON text of one, or one plain value. */
    @SuppressWarnings("unchecked")
    static List<Object> list(Req r, String key) {
        Object v = r.body.get(key);
        if (v instanceof List) return (List<Object>) v;
        String t = str(v).trim();
        if (t.startsWith("[")) return gson.fromJson(t, List.class);
        return t.isEmpty() ? new ArrayList<>() : new ArrayList<>(List.of(t));
    }

    static List<String> strings(Collection<?> values) {
        List<String> out = new ArrayList<>();
        for (Object v : values) out.add(str(v));
        return out;
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Map<String, Object> m, String key) { return (T) m.get(key); }

    static int nextId() { return uniqueIds.incrementAndGet(); }

    @SuppressWarnings("unchecked")
    static <T> T cast(Object o) { return (T) o; }

    static String id() { return UUID.randomUUID().toString().replace("-", "").substring(0, 24); }

    static String now() { return iso(System.currentTimeMillis()); }

    static String iso(long ms) {
        return DateTimeFormatter.ofPattern(ISO).withZone(ZoneId.of("UTC")).format(Instant.ofEpochMilli(ms));
    }

    static long millis(String iso) { return Instant.parse(iso).toEpochMilli(); }

    static LocalDate day(long ms) { return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate(); }

    /** Dates the app sends: yyyy-MM-dd, MM-dd-yyyy or MM/dd/yyyy; empty = today. */
    static LocalDate date(String text) {
        String t = text.trim();
        if (t.isEmpty()) return LocalDate.now();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d{4}-\\d{1,2}-\\d{1,2}).*").matcher(t);
        if (m.matches()) return LocalDate.parse(m.group(1), DateTimeFormatter.ofPattern("yyyy-M-d"));
        if (t.matches("\\d{1,2}[-/]\\d{1,2}[-/]\\d{4}")) return LocalDate.parse(t.replace('/', '-'), DateTimeFormatter.ofPattern("M-d-yyyy"));
        throw new Fail(422, "Invalid date: " + t);
    }

    static String code(int digits) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < digits; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double round2(double v) { return Math.round(v * 100) / 100.0; }

    static List<Double> point(Object v) {
        List<Double> p = new ArrayList<>();
        if (v instanceof List) for (Object o : (List<?>) v) p.add(num(o));
        else if (v instanceof double[]) for (double x : (double[]) v) p.add(x);
        return p;
    }

    static void on(String path, Route route) { routes.put(path, route); }

    static String saveImage(Req r, String part) {
        byte[] bytes = r.files.get(part);
        if (bytes == null) return null;
        String path = "uploads/" + id() + ".jpg";
        images.put(path, bytes);
        return path;
    }

    // ---------------------------------------------------------------- sessions

    static Map<String, Object> byId(Map<String, Map<String, Object>> table, String id, String what) {
        var m = table.get(id);
        if (m == null) throw new Fail(404, what + " not found");
        return m;
    }

    /** The signed-in provider: its id from the body (or the providerid header) and its server token. */
    static Map<String, Object> me(Req r) {
        String id = first(r, "provider_id", "user_id", "bank_holder_id");
        if (id.isEmpty() && !s(r, "type").equals("9")) id = first(r, "id");
        if (id.isEmpty()) id = r.headers.getOrDefault("providerid", "");
        String token = first(r, "server_token");
        if (token.isEmpty()) token = r.headers.getOrDefault("token", "");
        var p = providers.get(id);
        if (p == null || token.isEmpty() || !token.equals(p.get("server_token")))
            throw new Fail(999, "Your session has expired, please log in again");
        return p;
    }

    static String pid(Map<String, Object> p) { return (String) p.get("_id"); }

    static Map<String, Object> findProvider(String phoneOrEmail) {
        for (var p : providers.values())
            if (!phoneOrEmail.isEmpty() && (phoneOrEmail.equalsIgnoreCase(str(p.get("email"))) || phoneOrEmail.equals(p.get("phone"))))
                return p;
        return null;
    }

    /** What login, register, get_detail and update answer: the provider and what goes with it. */
    static Map<String, Object> providerData(Map<String, Object> p, String phrase) {
        refreshDocumentFlag(p);
        var country = countries.getOrDefault(str(p.get("country_id")), Map.of());
        var vehicle = vehicles.get(str(p.get("selected_vehicle_id")));
        Map<String, Object> detail = null;
        if (vehicle != null) {
            List<Map<String, Object>> types = get(vehicle, "vehicle_detail");
            detail = types.isEmpty() ? null : types.get(0);
        }
        boolean vehicleDocs = vehicle != null && (Boolean) vehicle.get("is_document_uploaded");
        return ok(phrase, "provider", p, "currency", country.get("currency_sign"), "firebase_token", "",
                "min_phone_number_length", country.get("minimum_phone_number_length"),
                "max_phone_number_length", country.get("maximum_phone_number_length"),
                "vehicle_detail", detail, "is_vehicle_document_uploaded", vehicleDocs, "store_detail", null);
    }

    static void refreshDocumentFlag(Map<String, Object> owner) {
        boolean all = true;
        for (var doc : documents.getOrDefault(pid(owner), List.of())) {
            Map<String, Object> details = get(doc, "document_details");
            if ((Boolean) details.get("is_mandatory") && str(doc.get("image_url")).isEmpty()) all = false;
        }
        owner.put("is_document_uploaded", all);
    }

    static void addDocuments(String ownerId, int type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (var t : documentTypes.values())
            if (num(t.get("type")) == type)
                list.add(map("_id", id(), "document_id", t.get("_id"), "document_details", t, "expired_date", "",
                        "image_url", "", "unique_code", "", "user_id", ownerId));
        documents.put(ownerId, list);
    }

    static void event(String providerId, String type) {
        events.computeIfAbsent(providerId, k -> new ArrayList<>()).add(map("type", type, "time", System.currentTimeMillis()));
    }

    static void walletEntry(Map<String, Object> p, double amount, String description) {
        double before = d(p, "wallet");
        p.put("wallet", round2(before + amount));
        walletHistory.computeIfAbsent(pid(p), k -> new ArrayList<>()).add(0, map("_id", id(),
                "unique_id", uniqueIds.incrementAndGet(), "wallet_status", amount >= 0 ? 1 : 2,
                "wallet_description", description, "added_wallet", round2(Math.abs(amount)),
                "total_wallet_amount", round2(before), "wallet_amount", round2(before + amount),
                "wallet_currency_code", p.get("wallet_currency_code"), "to_currency_code", p.get("wallet_currency_code"),
                "current_rate", 1, "created_at", now()));
    }

    // ---------------------------------------------------------------- seed data

    private static void seed() {
        for (Map<?, ?> table : List.of(countries, cities, serviceTypes, documentTypes, services, providers, vehicles,
                requests, cards, bankDetails, intents, scratchCards, notifications, documents, walletHistory,
                walletRequests, events, favourites, passwords, otps, verifiedLogins, images))
            table.clear();
        chatNotifications.clear();
        adminBanks.clear();
        country("Jordan", "JO", "+962", "JOD", "JD", 9, 9);
        city("Amman", "JO", "AM", 31.9539, 35.9106, 30);
        city("Irbid", "JO", "IR", 32.5568, 35.8469, 20);
        city("Aqaba", "JO", "AQ", 29.5320, 35.0063, 15);
        country("United Arab Emirates", "AE", "+971", "AED", "AED", 9, 9);
        city("Dubai", "AE", "DU", 25.2048, 55.2708, 40);
        for (String name : List.of("ECONOMY", "COMFORT", "VAN")) {
            String id = id();
            serviceTypes.put(id, map("_id", id, "vehicle_name", name, "map_pin_image_url", "uploads/pin_" + name.toLowerCase(Locale.US) + ".png",
                    "is_checked", false));
        }
        documentType("Driving licence", 8, true, true, true);
        documentType("National ID", 8, true, false, true);
        documentType("Vehicle registration", 9, true, true, true);
        documentType("Vehicle insurance", 9, false, true, false);
        for (int type = 1; type <= 6; type++)
            for (String name : List.of("Standard", "Express")) {
                String id = id();
                services.put(id, map("_id", id, "delivery_name", name + " " + type, "delivery_type", type));
            }
        adminBanks.add(map("bank_name", "Arab Bank", "account_number", "0118-204731-500", "country_id", countryId("JO")));
        adminBanks.add(map("bank_name", "Emirates NBD", "account_number", "1015-338201-001", "country_id", countryId("AE")));
        settings.clear();
        settings.putAll(map("is_show_optional_field", true, "max_vehicle_count", 3, "is_verify_email", false,
                "is_verify_phone", true, "is_upload_documents_mandatory", true, "google_key", "local-maps-key",
                "installation_setting", map("android_provider_app_google_key_autocomplete", "local-maps-key",
                        "android_provider_app_google_key_geocode", "local-maps-key",
                        "android_provider_app_google_key_distance_matrix", "local-maps-key",
                        "android_provider_app_google_key_direction", "local-maps-key"),
                "is_login_by_email", true, "is_login_by_phone", true, "is_login_by_social", true, "is_use_referral", true,
                "admin_contact_email", "support@localhost", "admin_contact_phone_number", "+962790000000",
                "is_profile_picture_required", false, "location_variable", 5000, "minimum_phone_number_length", 9,
                "maximum_phone_number_length", 9, "user_base_url", "", "is_enable_twilio_call_masking", false,
                "is_force_update", false, "is_open_update_dialog", false, "version_code", "1000350",
                "is_send_money_for_provider", true, "time_to_respond", 30));
    }

    static String countryId(String code) {
        for (var c : countries.values()) if (code.equals(c.get("country_code"))) return pid(c);
        return null;
    }

    private static void country(String name, String code, String phoneCode, String currency, String sign, int min, int max) {
        String id = id();
        countries.put(id, map("_id", id, "country_name", name, "country_code", code, "country_phone_code", phoneCode,
                "currency_code", currency, "currency_sign", sign, "is_referral_provider", true,
                "minimum_phone_number_length", min, "maximum_phone_number_length", max, "is_business", true));
    }

    private static void city(String name, String countryCode, String code, double lat, double lng, double radiusKm) {
        String id = id();
        cities.put(id, map("_id", id, "city_name", name, "city_code", code, "country_id", countryId(countryCode),
                "city_lat_long", List.of(lat, lng), "city_radius", radiusKm, "is_business", true));
    }

    private static void documentType(String name, int type, boolean mandatory, boolean expiry, boolean uniqueCode) {
        String id = id();
        documentTypes.put(id, map("_id", id, "document_name", name, "type", type, "is_mandatory", mandatory,
                "is_expired_date", expiry, "is_unique_code", uniqueCode));
    }

    static {
        Routes.register();
    }

    // ---------------------------------------------------------------- socket

    /** An update_location event: {provider_id, token or server_token, latitude, longitude, bearing, is_trip, ...}. */
    static synchronized Map<String, Object> locationUpdate(Map<String, Object> data) {
        var p = providers.get(str(data.get("provider_id")));
        String token = str(data.containsKey("server_token") ? data.get("server_token") : data.get("token"));
        if (p == null || !token.equals(p.get("server_token")))
            throw new Fail(999, "Your session has expired, please log in again");
        double lat = num(data.get("latitude")), lng = num(data.get("longitude"));
        p.put("location", List.of(lat, lng));
        p.put("bearing", num(data.get("bearing")));
        p.put("location_updated_at", now());
        var active = activeRequest(pid(p));
        if (active != null && Boolean.TRUE.equals(data.get("is_trip"))) {
            List<List<Double>> trip = get(active, "trip_locations");
            Object offline = data.get("offline_locations");
            if (offline instanceof List) for (Object o : (List<?>) offline) trip.add(point(o).subList(0, 2));
            trip.add(List.of(lat, lng));
            if (data.containsKey("total_distance")) active.put("provider_total_distance", num(data.get("total_distance")));
        }
        return ok("Location updated", "provider_id", pid(p));
    }

    static Map<String, Object> activeRequest(String providerId) {
        for (var q : requests.values())
            if (providerId.equals(q.get("provider_id")) && STEPS.contains((int) d(q, "delivery_status"))
                    && !(Boolean) q.get("is_completed"))
                return q;
        return null;
    }

    static void sendNewOrder(String providerId, Map<String, Object> request) {
        if (socket != null)
            socket.sendNewOrder(providerId, map("request_detail", Routes.availableOrder(request),
                    "time_left_to_responds_trip", (int) d(settings, "time_to_respond")));
    }

    // ---------------------------------------------------------------- calls for a run

    /**
     * Puts a new delivery request in and offers it to the provider (socket event and request
     * list). Store and customer are at the given points; the price follows the distance. The
     * socket event goes out after the state lock is released (the socket server has locks of its own).
     */
    public static String offerOrder(String providerId, String storeName, double storeLat, double storeLng,
                                                 String customerName, double toLat, double toLng, double itemsPrice, boolean cash) {
        Map<String, Object> request;
        synchronized (Backend.class) {
            request = newRequest(providerId, storeName, storeLat, storeLng, customerName, toLat, toLng, itemsPrice, cash);
        }
        sendNewOrder(providerId, request);
        return pid(request);
    }

    private static Map<String, Object> newRequest(String providerId, String storeName, double storeLat, double storeLng,
                                                  String customerName, double toLat, double toLng, double itemsPrice, boolean cash) {
        var p = byId(providers, providerId, "Provider");
        String id = id();
        double distance = km(storeLat, storeLng, toLat, toLng);
        var user = map("name", customerName, "image_url", "", "phone", "790000001", "country_phone_code", "+962");
        var store = map("name", storeName, "image_url", "", "phone", "790000002", "country_phone_code", "+962");
        var request = map("_id", id, "unique_id", uniqueIds.incrementAndGet(),
                "order_unique_id", uniqueIds.incrementAndGet(), "provider_id", null, "offered_to", new ArrayList<>(List.of(providerId)),
                "delivery_status", OFFERED, "delivery_type", 1, "store_name", storeName, "store_image_url", "",
                "store_detail", store, "user_first_name", customerName.split(" ")[0],
                "user_last_name", customerName.contains(" ") ? customerName.substring(customerName.indexOf(' ') + 1) : "",
                "user_detail", user,
                "pickup_addresses", List.of(map("address", storeName, "address_location", List.of(storeLat, storeLng), "user_details", store)),
                "destination_addresses", List.of(map("address", customerName + " (" + round2(toLat) + ", " + round2(toLng) + ")",
                        "address_location", List.of(toLat, toLng), "user_details", user)),
                "is_bring_change", cash, "is_allow_contactless_delivery", false, "is_admin_services", false,
                "is_payment_mode_cash", cash, "estimated_time_for_ready_order", iso(System.currentTimeMillis() + 10 * 60000),
                "estimated_distance", round2(distance), "total_order_price", itemsPrice, "total_item", 1,
                "order_details", List.of(map("product_name", storeName, "unique_id", 1, "total_item_price", itemsPrice,
                        "items", List.of(map("item_name", "Order from " + storeName, "quantity", 1, "item_price", itemsPrice,
                                "total_item_and_specification_price", itemsPrice, "image_url", List.of(), "specifications", List.of())))),
                "user_id", id(),
                "currency", countries.getOrDefault(str(p.get("country_id")), Map.of()).get("currency_sign"),
                "city_id", p.get("city_id"), "created_at", now(), "status_history", new ArrayList<>(List.of(map("status", OFFERED, "time", now()))),
                "trip_locations", new ArrayList<>(), "is_completed", false, "is_provider_show_invoice", false,
                "is_user_rated", false, "is_store_rated", false, "order_payment", null);
        requests.put(id, request);
        event(providerId, "received");
        return request;
    }

    /** The admin approves (or declines) a provider's account, or one of its vehicles by vehicle id. */
    public static synchronized void approve(String providerOrVehicleId, boolean approved) {
        var target = providers.containsKey(providerOrVehicleId) ? providers.get(providerOrVehicleId)
                : byId(vehicles, providerOrVehicleId, "Vehicle");
        target.put("is_approved", approved);
        if (!approved && target.containsKey("is_online")) {
            target.put("is_online", false);
            target.put("is_active_for_job", false);
        }
    }

    /** Adds a scratch card worth the amount; returns its number. */
    public static synchronized String addScratchCard(double amount, String currencyCode) {
        String number = code(16);
        scratchCards.put(number, map("card_number", number, "amount", amount, "currency_code", currencyCode, "used_by", null));
        return number;
    }

    /** An admin notification to one provider (or all, when providerId is null); pinned ones show on the home screen. */
    public static synchronized String notifyProviders(String providerId, String title, String message, boolean pin) {
        String id = id();
        notifications.put(id, map("_id", id, "unique_id", str(uniqueIds.incrementAndGet()), "user_type", "8",
                "title", title, "message", message, "format", 0, "image_url", "", "device_type", "android",
                "created_at", now(), "send_time", now(), "notification_status", 1, "isPin", pin,
                "provider_id", providerId, "read_by", new ArrayList<>()));
        return id;
    }

    /** The same with an attachment at imageUrl: an image (format 1) or a video (format 2). */
    public static synchronized String notifyProviders(String providerId, String title, String message, boolean pin, String imageUrl, int format) {
        String id = notifyProviders(providerId, title, message, pin);
        notifications.get(id).putAll(map("image_url", imageUrl, "format", format));
        return id;
    }

    /** The card gateway's confirmation of a payment intent; only then does add_wallet_amount credit it. */
    public static synchronized void confirmPaymentIntent(String intentId) {
        byId(intents, intentId, "Payment").put("status", "succeeded");
    }

    /** The last code sent to this phone number or e-mail address (what the partner would read in the SMS or mail). */
    public static synchronized String otpFor(String phoneOrEmail) {
        return otps.get(phoneOrEmail);
    }

    /** The state of one stored object (provider, vehicle or request) by id, for checks. */
    public static synchronized Map<String, Object> find(String id) {
        for (Map<String, Map<String, Object>> t : List.of(providers, vehicles, requests))
            if (t.containsKey(id)) return new LinkedHashMap<>(t.get(id));
        return null;
    }

    /** Seeded ids by name, e.g. a country by code ("JO") or a city by name ("Amman"). */
    public static synchronized String idOf(String nameOrCode) {
        for (Map<String, Map<String, Object>> t : List.of(countries, cities))
            for (var m : t.values())
                if (nameOrCode.equals(m.get("country_code")) || nameOrCode.equals(m.get("city_name"))) return pid(m);
        return null;
    }
}
