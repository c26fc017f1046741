// Stand-in for the app's backend (the server that Config.API.API_HOST names, which can't be had):
// its in-memory JSON store, seeded from seed.json, with the list queries (filter, sort, page) and
// the shaping of stored items into the JSON the app's models read.
package backend;

import backend.StubBackend.Fail;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.text.Normalizer;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {
    static final ObjectMapper JSON = new ObjectMapper();
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx");
    private static final DateTimeFormatter TO_STRING = DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
    private static final Pattern RELATIVE = Pattern.compile("now(?:([+-]\\d+)([dh]))?");
    /** Query keys that are not plain field filters. */
    private static final Set<String> RESERVED = Set.of("page", "records_per_page", "size", "sort", "properties",
            "search", "query", "latitude", "longitude", "radius", "date_from", "date_to", "date_at", "exclude_ids");
    /** A field {@code X_id} of an item is shown with the item it names under {@code X}. */
    private static final Map<String, String> EMBED = Map.ofEntries(Map.entry("user", "users"),
            Map.entry("creditor", "users"), Map.entry("debtor", "users"), Map.entry("village", "villages"),
            Map.entry("district", "districts"), Map.entry("region", "regions"), Map.entry("area", "areas"),
            Map.entry("place", "places"), Map.entry("event", "events"), Map.entry("track", "tracks"),
            Map.entry("caravan", "caravans"), Map.entry("article", "articles"), Map.entry("place_start", "places"),
            Map.entry("place_end", "places"));
    /** The collections that take ratings, with the rating field that names their items. */
    static final Map<String, String> RATED = Map.of("articles", "article_id", "caravans", "caravan_id",
            "events", "event_id", "places", "place_id", "tracks", "track_id", "photo-stories", "photo_story_id",
            "villages", "village_id");

    private final byte[] seed;
    final ObjectNode db = JSON.createObjectNode();
    final Map<String, byte[]> files = new HashMap<>();
    /** The last id given in each collection, so that ids of removed items are not given again. */
    private final Map<String, Integer> lastIds = new HashMap<>();
    String filesUrl = "";

    Store(InputStream seed) throws IOException {
        this.seed = seed.readAllBytes();
        reset();
    }

    /** Back to the seed data, as at the start. */
    void reset() {
        try {
            db.removeAll().setAll((ObjectNode) JSON.readTree(seed));
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        resolveDates(db);
        files.clear();
        lastIds.clear();
    }

    // ---- dates -------------------------------------------------------------------------------

    static String now() {
        return ISO.format(OffsetDateTime.now(ZoneOffset.UTC));
    }

    static String daysFromNow(int days) {
        return ISO.format(OffsetDateTime.now(ZoneOffset.UTC).plusDays(days));
    }

    /** Seed values "now", "now-10d", "now+2h" become dates relative to the start. */
    private static void resolveDates(JsonNode node) {
        for (Map.Entry<String, JsonNode> e : iterable(node.fields())) {
            JsonNode v = e.getValue();
            Matcher m = v.isTextual() ? RELATIVE.matcher(v.asText()) : null;
            if (m != null && m.matches()) {
                OffsetDateTime t = OffsetDateTime.now(ZoneOffset.UTC);
                if (m.group(1) != null) {
                    t = t.plus(Long.parseLong(m.group(1)), m.group(2).equals("d") ? ChronoUnit.DAYS : ChronoUnit.HOURS);
                }
                ((ObjectNode) node).put(e.getKey(), ISO.format(t));
            } else {
                resolveDates(v);
            }
        }
        if (node.isArray()) node.forEach(Store::resolveDates);
    }

    /** Reads ISO-8601 dates and date-times, epoch milliseconds and Date.toString() text; null if none. */
    static Instant date(String s) {
        if (s == null || s.isBlank() || s.equals("null")) return null;
        s = s.trim();
        try {
            if (s.matches("\\d{4}-\\d\\d-\\d\\d")) return LocalDate.parse(s).atStartOfDay(ZoneOffset.UTC).toInstant();
            if (s.matches("-?\\d{9,}")) return Instant.ofEpochMilli(Long.parseLong(s));
            if (s.matches("\\d{4}-\\d\\d-\\d\\d[T ].*")) {
                String t = s.replaceFirst(" ", "T").replace(' ', '+').replaceFirst("([+-]\\d\\d)(\\d\\d)$", "$1:$2");
                if (t.matches(".*T\\d\\d:\\d\\d(:\\d\\d(\\.\\d+)?)?$")) t += "Z";
                return OffsetDateTime.parse(t).toInstant();
            }
            return ZonedDateTime.parse(s, TO_STRING).toInstant();
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- collections -------------------------------------------------------------------------

    ArrayNode list(String name) {
        return db.has(name) ? (ArrayNode) db.get(name) : db.putArray(name);
    }

    List<ObjectNode> where(String name, Predicate<ObjectNode> test) {
        List<ObjectNode> out = new ArrayList<>();
        for (JsonNode n : list(name)) if (test.test((ObjectNode) n)) out.add((ObjectNode) n);
        return out;
    }

    List<ObjectNode> where(String name, String field, Object value) {
        String v = value instanceof JsonNode j ? j.asText() : String.valueOf(value);
        return where(name, n -> v.equals(n.path(field).asText(null)));
    }

    ObjectNode find(String name, String field, Object value) {
        List<ObjectNode> found = where(name, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The item of that id, or a 404. */
    ObjectNode get(String name, Object id) {
        ObjectNode n = find(name, name.equals("credits") ? "uuid" : "id", id);
        if (n == null) throw new Fail(404, "Not found");
        return n;
    }

    ObjectNode insert(String name, ObjectNode item) {
        if (!item.has("id")) {
            int max = lastIds.getOrDefault(name, 0);
            for (JsonNode n : list(name)) max = Math.max(max, n.path("id").asInt());
            lastIds.put(name, max + 1);
            item.put("id", max + 1);
        }
        if (!item.has("created_at")) item.put("created_at", now());
        list(name).add(item);
        return item;
    }

    void remove(String name, Predicate<ObjectNode> test) {
        ArrayNode a = list(name);
        for (int i = a.size() - 1; i >= 0; i--) if (test.test((ObjectNode) a.get(i))) a.remove(i);
    }

    // ---- queries -----------------------------------------------------------------------------

    /** Items of the collection that pass the query's filters, sorted as it asks. */
    List<ObjectNode> query(String name, Map<String, String> q) {
        return query(where(name, n -> true), q);
    }

    List<ObjectNode> query(List<ObjectNode> items, Map<String, String> q) {
        Map<String, String> f = new HashMap<>(q);
        Double lat = num(f.get("latitude")), lng = num(f.get("longitude")), radius = num(f.get("radius"));
        if (lat == null && radius != null && f.containsKey("village_id")) {
            ObjectNode village = find("villages", "id", f.get("village_id"));
            if (village != null && village.has("latitude")) {
                lat = village.get("latitude").asDouble();
                lng = village.get("longitude").asDouble();
                f.remove("village_id");
            }
        }
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode n : items) {
            if (!matches(n, f)) continue;
            if (lat != null && lng != null) {
                if (!n.has("latitude")) continue;
                double km = km(lat, lng, n.get("latitude").asDouble(), n.get("longitude").asDouble());
                if (radius != null && km > radius) continue;
                n = n.deepCopy().put("distance", Math.round(km * 1000));
            }
            out.add(n);
        }
        String sort = f.getOrDefault("sort", lat != null ? "distance" : "");
        Comparator<ObjectNode> order = null;
        for (String key : sort.split(",")) {
            key = key.trim();
            if (key.isEmpty() || key.equals("random")) continue;
            String field = key.replaceFirst("^[-+]", "");
            Comparator<ObjectNode> c = (a, b) -> compare(a.get(field), b.get(field));
            if (key.startsWith("-")) c = c.reversed();
            order = order == null ? c : order.thenComparing(c);
        }
        if (order != null) out.sort(order);
        return out;
    }

    private boolean matches(ObjectNode n, Map<String, String> q) {
        String search = q.getOrDefault("search", q.get("query"));
        if (search != null && !plain(n.path("name").asText()).contains(plain(search))) return false;
        if (q.containsKey("exclude_ids") && values(q.get("exclude_ids")).contains(plain(n.path("id").asText()))) return false;
        if (q.containsKey("date_from") && before(n.has("end_at") ? n.get("end_at") : n.get("start_at"), q.get("date_from"))) return false;
        if (q.containsKey("date_to") && before(q.get("date_to"), n.get("start_at"))) return false;
        if (q.containsKey("date_at") && before(q.get("date_at"), n.get("start_at"))) return false;
        for (Map.Entry<String, String> e : q.entrySet()) {
            String key = e.getKey();
            // An empty list ("[]") asks for nothing in particular, so it filters nothing out.
            if (RESERVED.contains(key) || e.getValue() == null || values(e.getValue()).isEmpty()) continue;
            Boolean ok;
            if (key.startsWith("exclude_")) {
                ok = has(n, key.substring(8), e.getValue());
                if (ok != null) ok = !ok;
            } else if (key.startsWith("has_")) {
                // A credit log "has a QR code" once a customer's app took it by its QR: it then has a debtor.
                String field = key.equals("has_qr_code") ? "debtor" : key.substring(4);
                ok = present(n.get(field)) || present(n.get(plural(field))) || present(n.get(field + "_id"));
                ok = ok == Boolean.parseBoolean(e.getValue());
            } else if (key.startsWith("is_") && !n.has(key) && Set.of("is_deleted", "is_validated").contains(key)) {
                ok = present(n.get(key.substring(3) + "_at")) == Boolean.parseBoolean(e.getValue());
            } else {
                ok = has(n, key, e.getValue());
            }
            if (ok != null && !ok) return false;
        }
        return true;
    }

    /** Whether the item has one of the values under the key; null when it has no such field. */
    private static Boolean has(ObjectNode n, String key, String value) {
        Set<String> wanted = values(value);
        String base = key.replaceFirst("_ids?$", "");
        List<JsonNode> found = new ArrayList<>();
        for (String field : List.of(key, key.replaceFirst("s$", ""), key.replaceFirst("es$", ""), base + "_id", base, plural(base))) {
            JsonNode v = n.get(field);
            if (v == null) continue;
            if (v.isArray()) v.forEach(found::add); else found.add(v);
            if (v.isArray() && v.isEmpty()) return false;
        }
        if (found.isEmpty()) return null;
        for (JsonNode v : found) {
            JsonNode id = v.isObject() ? (v.has(base + "_id") ? v.get(base + "_id") : v.get("id")) : v;
            if (id != null && wanted.contains(plain(id.asText()))) return true;
        }
        return false;
    }

    private static String plural(String s) {
        return s.endsWith("y") ? s.substring(0, s.length() - 1) + "ies" : s + "s";
    }

    /** The values of a query value: a JSON array such as [1,2] or ["poi"], or one value. */
    static Set<String> values(String value) {
        Set<String> out = new HashSet<>();
        String v = value.trim();
        if (v.startsWith("[") && v.endsWith("]")) {
            for (String s : v.substring(1, v.length() - 1).split(",")) if (!s.isBlank()) out.add(plain(s.trim().replace("\"", "")));
        } else {
            out.add(plain(v));
        }
        return out;
    }

    private static boolean present(JsonNode v) {
        return v != null && !v.isNull() && !(v.isContainerNode() && v.isEmpty());
    }

    private static boolean before(Object a, Object b) {
        Instant x = date(a instanceof JsonNode j ? j.asText(null) : (String) a);
        Instant y = date(b instanceof JsonNode j ? j.asText(null) : (String) b);
        return x != null && y != null && x.isBefore(y);
    }

    /** Lower case without accents, numbers without a ".0", so that query text meets stored values. */
    static String plain(String s) {
        if (s.matches("-?\\d+\\.0+")) s = s.substring(0, s.indexOf('.'));
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    private static int compare(JsonNode a, JsonNode b) {
        boolean na = a == null || a.isNull(), nb = b == null || b.isNull();
        if (na || nb) return na == nb ? 0 : na ? 1 : -1;
        if (a.isNumber() && b.isNumber()) return Double.compare(a.asDouble(), b.asDouble());
        Instant x = a.isTextual() ? date(a.asText()) : null, y = b.isTextual() ? date(b.asText()) : null;
        if (x != null && y != null) return x.compareTo(y);
        return plain(a.asText()).compareTo(plain(b.asText()));
    }

    static Double num(String s) {
        try {
            return s == null ? null : Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    /** One page of the items in the shape of the app's Pagination, each shaped by {@link #out}. */
    ObjectNode page(String name, List<ObjectNode> items, Map<String, String> q) {
        int perPage = Math.max(1, (int) (double) num(q.getOrDefault("records_per_page", q.getOrDefault("size", "100"))));
        int page = Math.max(1, (int) (double) num(q.getOrDefault("page", "1")));
        ObjectNode p = JSON.createObjectNode();
        p.put("records", items.size()).put("records_per_page", perPage)
                .put("pages", Math.max(1, (items.size() + perPage - 1) / perPage)).put("page", page);
        ArrayNode data = p.putArray("data");
        for (int i = (page - 1) * perPage; i < Math.min(items.size(), page * perPage); i++) data.add(out(name, items.get(i)));
        return p;
    }

    // ---- shaping -----------------------------------------------------------------------------

    ObjectNode out(String name, ObjectNode item) {
        return out(name, item, 0);
    }

    /**
     * A copy of a stored item as the API shows it: the items its {@code X_id} fields name, its
     * ratings and their totals, its photos; at depth 0 also the lists it links by id.
     */
    ObjectNode out(String name, ObjectNode item, int depth) {
        ObjectNode o = item.deepCopy();
        o.remove("password");
        String ratedBy = RATED.get(name);
        if (ratedBy != null) {
            List<ObjectNode> ratings = where("ratings", ratedBy, item.path("id").asText());
            int points = ratings.stream().mapToInt(r -> r.path("points").asInt()).sum();
            o.put("points", points).put("votes", ratings.size()).put("rating", ratings.isEmpty() ? 0f : (float) points / ratings.size());
            if (depth == 0) {
                ArrayNode a = o.putArray("ratings");
                for (ObjectNode r : ratings) a.add(out("ratings", r, depth + 1));
            }
        }
        if (name.equals("ratings") || name.equals("photo-stories")) {
            ArrayNode photos = o.putArray("photos");
            for (ObjectNode p : photosOf(name, item.path("id").asInt())) photos.add(typedPhoto(name, p));
            if (name.equals("photo-stories") && !photos.isEmpty()) o.set("photo", photos.get(0));
            if (name.equals("ratings")) o.set("entity", entityOf(item));
        }
        if (depth == 0) {
            for (String kind : List.of("places", "events", "tracks")) {
                String singular = kind.substring(0, kind.length() - 1);
                JsonNode ids = item.get(singular + "_ids");
                if (ids == null) continue;
                ArrayNode a = o.putArray(name.equals("tracks") && kind.equals("places") ? "places_on_track" : kind);
                for (JsonNode id : ids) {
                    ObjectNode linked = find(kind, "id", id.asText());
                    if (linked != null) a.add(out(kind, linked, depth + 1));
                }
            }
        }
        if (depth < 3) {
            for (Map.Entry<String, String> e : EMBED.entrySet()) {
                JsonNode id = item.get(e.getKey() + "_id");
                if (id == null || id.isNull() || o.has(e.getKey())) continue;
                ObjectNode linked = find(e.getValue(), "id", id.asText());
                if (linked != null) o.set(e.getKey(), out(e.getValue(), linked, depth + 1));
            }
        }
        return o;
    }

    /** The points, votes and average of the item a rating is given to. */
    ObjectNode entityOf(ObjectNode rating) {
        for (Map.Entry<String, String> e : RATED.entrySet()) {
            if (!rating.hasNonNull(e.getValue())) continue;
            ObjectNode item = find(e.getKey(), "id", rating.get(e.getValue()).asText());
            if (item == null) break;
            ObjectNode shown = out(e.getKey(), item, 1);
            return JSON.createObjectNode().put("id", item.get("id").asInt()).put("points", shown.get("points").asInt())
                    .put("votes", shown.get("votes").asInt()).put("rating", shown.get("rating").floatValue());
        }
        return null;
    }

    List<ObjectNode> photosOf(String entity, int id) {
        List<ObjectNode> photos = where("photos", p -> p.path("entity").asText().equals(entity) && p.path("entity_id").asInt() == id);
        photos.sort(Comparator.comparingInt(p -> p.path("sort_order").asInt()));
        return photos;
    }

    /** A stored photo as the TypedPhoto the models read: the same file in its teaser, gallery and intro size. */
    ObjectNode typedPhoto(String entity, ObjectNode p) {
        ObjectNode t = JSON.createObjectNode();
        t.put("id", p.get("id").asInt()).put("sort_order", p.path("sort_order").asInt()).put("description", p.path("description").asText(null));
        for (String type : List.of("teaser", "gallery", "intro")) {
            t.putObject(type).put("file_name", p.get("file_name").asText()).put("description", p.path("description").asText(null))
                    .put("src", entity + "/" + type + "/" + p.get("file_name").asText())
                    .put("url", filesUrl + entity + "/" + type + "/" + p.get("file_name").asText());
        }
        return t;
    }

    private static <T> Iterable<T> iterable(java.util.Iterator<T> it) {
        return () -> it;
    }
}
