// Stand-in for the app's backend (the server that Config.API.API_HOST names, which can't be had):
// the handlers of the /v1/ endpoints that CalleViaApiServiceV1 declares, of the static host's track
// files and of Google's OAuth token exchange, over the in-memory Store.
package backend;

import backend.StubBackend.Fail;
import backend.StubBackend.Req;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

final class Api {
    private static final int EXCHANGE_RATE = 10;
    private static final List<String> KINDS = List.of("articles", "caravans", "events", "places", "tracks");

    private final StubBackend b;
    private final Store s;

    Api(StubBackend backend) {
        b = backend;
        s = backend.store;
    }

    private static ObjectNode obj() {
        return Store.JSON.createObjectNode();
    }

    private static String text(ObjectNode body, String field) {
        String v = body.path(field).asText("");
        if (v.isBlank()) throw new Fail(400, "Invalid request", field, "required");
        return v;
    }

    private JsonNode list(String name, Map<String, String> q) {
        return s.page(name, s.query(name, q), q);
    }

    private ArrayNode outAll(String name, List<ObjectNode> items) {
        ArrayNode a = Store.JSON.createArrayNode();
        for (ObjectNode n : items) a.add(s.out(name, n));
        return a;
    }

    void register() {
        b.on("POST", "v1/auth/token", r -> {
            ObjectNode body = r.body();
            text(body, "client_id");
            text(body, "client_secret");
            String token = StubBackend.newToken();
            b.tokens.put(token, true);
            return obj().put("token", token).put("token_type", "Bearer").put("expiration_in", 86400)
                    .put("expiration_at", Store.daysFromNow(1));
        });
        b.on("POST", "google/oauth2/v4/token", r -> {
            Map<String, byte[]> form = r.parts();
            // Here any non-empty code is exchanged, however often, and a new token pair comes back
            // every time; Google's token endpoint accepts only a code it issued, and only once,
            // and answers invalid_grant otherwise.
            if (!"authorization_code".equals(r.part("grant_type")) || form.get("code") == null || form.get("code").length == 0) {
                throw new Fail(400, "invalid_grant");
            }
            return obj().put("access_token", "ya29." + StubBackend.newToken()).put("refresh_token", StubBackend.newToken())
                    .put("expires_in", 3599).put("token_type", "Bearer");
        });
        b.on("GET", "data/tracks/{file}", r -> {
            JsonNode points = s.db.path("track-data").get(r.p(0));
            if (points == null) throw new Fail(404, "Not found");
            return points;
        });
        users();
        tickets();
        credits();
        ratingsAndPhotos();
        favorites();
        content();
        b.on("POST", "v1/mobile-tokens", r -> s.out("mobile-tokens", s.insert("mobile-tokens", r.body())));
        b.on("GET", "v1/mobile-tokens/{id}", r -> s.out("mobile-tokens", s.get("mobile-tokens", r.id(0))));
        b.on("PATCH", "v1/mobile-tokens/{id}", r -> s.out("mobile-tokens", s.get("mobile-tokens", r.id(0)).setAll(r.body())));
        b.on("DELETE", "v1/mobile-tokens/{id}", r -> {
            s.get("mobile-tokens", r.id(0));
            s.remove("mobile-tokens", n -> n.path("id").asInt() == r.id(0));
            return null;
        });
        b.on("POST", "v1/mobile-logs", r -> s.out("mobile-logs", s.insert("mobile-logs", r.body())));
        b.on("POST", "v1/mobile-visits", r -> s.out("mobile-visits", s.insert("mobile-visits", r.body())));
    }

    // ---- users -------------------------------------------------------------------------------

    private void users() {
        b.on("POST", "v1/users/auth", r -> signIn(r.body(), "email", "password"));
        b.on("POST", "v1/users/auth/facebook", r -> signIn(r.body(), "fb_id", "fb_token"));
        b.on("POST", "v1/users/auth/google", r -> signIn(r.body(), "google_id", "google_token"));
        b.on("POST", "v1/users", r -> {
            ObjectNode u = r.body();
            String email = text(u, "email");
            text(u, "first_name");
            if (userByEmail(email) != null) throw new Fail(409, "E-mail already registered", "email", "taken");
            ArrayNode roles = Store.JSON.createArrayNode();
            JsonNode names = u.path("roles").isEmpty() ? Store.JSON.createArrayNode().add("registered") : u.path("roles");
            for (JsonNode name : names) {
                ObjectNode role = s.find("roles", "name", name.asText());
                roles.add(role != null ? role.deepCopy() : obj().put("name", name.asText()));
            }
            u.set("roles", roles);
            u.put("is_deleted", false).put("modified_at", Store.now()).put("full_name", fullName(u));
            return s.out("users", s.insert("users", u));
        });
        b.on("GET", "v1/users/{id}", r -> s.out("users", s.get("users", r.id(0))));
        b.on("PATCH", "v1/users/{id}", r -> {
            ObjectNode u = s.get("users", r.id(0)), body = r.body();
            if (body.hasNonNull("password_new")) {
                if (!body.path("password").asText().equals(u.path("password").asText())) throw new Fail(400, "Wrong password", "password", "wrong");
                if (!body.get("password_new").asText().equals(body.path("password_verify").asText())) {
                    throw new Fail(400, "Passwords differ", "password_verify", "mismatch");
                }
                u.put("password", body.get("password_new").asText());
            }
            body.remove(List.of("password", "password_new", "password_verify", "id", "roles"));
            ObjectNode other = body.has("email") ? userByEmail(body.get("email").asText()) : null;
            if (other != null && other != u) throw new Fail(409, "E-mail already registered", "email", "taken");
            u.setAll(body);
            u.put("modified_at", Store.now()).put("full_name", fullName(u));
            return s.out("users", u);
        });
        b.on("GET", "v1/users/{id}/pois", r -> {
            s.get("users", r.id(0));
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode row : s.query(s.where("user-pois", "user_id", r.id(0)), r.q)) rows.add(withPoi(row));
            return s.page("user-pois", rows, r.q);
        });
        b.on("POST", "v1/users/{id}/pois", r -> {
            s.get("users", r.id(0));
            ObjectNode row = r.body().put("user_id", r.id(0)).put("is_deleted", false);
            s.get("pois", row.path("poi_id").asText());
            return s.out("user-pois", withPoi(s.insert("user-pois", row)));
        });
        b.on("GET", "v1/users/{id}/tracks", r -> {
            s.get("users", r.id(0));
            return s.page("user-tracks", s.query(s.where("user-tracks", "user_id", r.id(0)), r.q), r.q);
        });
    }

    /** Signs in with e-mail and password, or with a Facebook or Google id and a token (401 otherwise). */
    private JsonNode signIn(ObjectNode body, String idField, String secretField) {
        String id = body.path(idField).asText(""), secret = body.path(secretField).asText("");
        boolean social = !idField.equals("email");
        for (ObjectNode u : s.where("users", u -> !u.path("is_deleted").asBoolean())) {
            if (id.isBlank() || secret.isBlank() || !u.path(idField).asText().equalsIgnoreCase(id)) continue;
            if (social) u.put(secretField, secret);
            if (social || u.path(secretField).asText().equals(secret)) return s.out("users", u);
        }
        throw new Fail(401, social ? "Unknown account" : "Wrong e-mail or password");
    }

    private ObjectNode userByEmail(String email) {
        List<ObjectNode> found = s.where("users", u -> u.path("email").asText().equalsIgnoreCase(email));
        return found.isEmpty() ? null : found.get(0);
    }

    private static String fullName(ObjectNode u) {
        return (u.path("first_name").asText("") + " " + u.path("last_name").asText("")).trim();
    }

    /** A user's POI row with the POI it names and the mini POI of it. */
    private ObjectNode withPoi(ObjectNode row) {
        ObjectNode o = row.deepCopy();
        ObjectNode poi = s.find("pois", "id", row.path("poi_id").asText());
        if (poi == null) return o;
        o.set("poi", s.out("pois", poi, 1));
        for (JsonNode mini : poi.path("poi_minis")) {
            if (mini.path("id").asText().equals(row.path("poi_mini_id").asText())) o.set("poi_mini", mini);
        }
        return o;
    }

    // ---- tickets -----------------------------------------------------------------------------

    private void tickets() {
        b.on("GET", "v1/tickets/events", r -> {
            Map<String, String> q = new HashMap<>(r.q);
            Instant from = q.containsKey("venues_start_at") ? Store.date(q.remove("venues_start_at")) : null;
            if (r.q.containsKey("venues_start_at") && from == null) throw new Fail(400, "Invalid date", "venues_start_at", "invalid");
            List<ObjectNode> events = new ArrayList<>();
            for (ObjectNode e : s.where("ticket-events", e -> !e.hasNonNull("deleted_at"))) {
                ObjectNode shown = ticketEvent(e);
                Instant start = Store.date(shown.path("venues_start_at").asText(null));
                if (from == null || start != null && !start.isBefore(from)) events.add(shown);
            }
            events = s.query(events, q);
            int size = Math.max(1, Integer.parseInt(q.getOrDefault("size", "100"))), page = Integer.parseInt(q.getOrDefault("page", "1"));
            ObjectNode p = obj().put("current_page", page).put("per_page", size).put("total", events.size())
                    .put("last_page", Math.max(1, (events.size() + size - 1) / size));
            ArrayNode data = p.putArray("data");
            for (int i = (page - 1) * size; i < Math.min(events.size(), page * size); i++) data.add(events.get(i));
            return p;
        });
        b.on("GET", "v1/tickets/events/{id}/sold-ticket-stats", r -> {
            ObjectNode e = s.get("ticket-events", r.p(0));
            ObjectNode stat = obj().put("id", e.get("id").asLong()).put("name", e.path("name").asText());
            ArrayNode venues = stat.putArray("venues");
            for (ObjectNode venue : s.where("ticket-venues", "event_id", e.get("id"))) {
                ObjectNode location = s.get("ticket-locations", venue.path("location_id").asText());
                ObjectNode village = s.find("villages", "id", location.path("village_id").asText());
                ObjectNode v = venues.addObject().put("id", venue.get("id").asLong()).put("location_name", location.path("name").asText())
                        .put("village_name", village == null ? null : village.path("name").asText());
                v.set("start_at", venue.get("start_at"));
                v.set("end_at", venue.get("end_at"));
                ArrayNode types = v.putArray("ticket_types");
                for (ObjectNode type : s.where("ticket-types", "event_venue_id", venue.get("id"))) {
                    ObjectNode t = ticketType(type);
                    t.remove(List.of("checked_tickets_count", "event_venue_id", "created_at", "updated_at"));
                    Map<Double, Integer> byPrice = new LinkedHashMap<>();
                    for (ObjectNode ticket : sold(type)) {
                        ObjectNode item = s.find("ticket-order-items", "id", ticket.path("order_item_id").asText());
                        double price = item != null && item.has("price") ? item.get("price").asDouble() : type.path("price").asDouble();
                        byPrice.merge(price, 1, Integer::sum);
                    }
                    ArrayNode totals = t.putArray("totals");
                    byPrice.forEach((price, quantity) -> totals.addObject().put("total_price", price * quantity)
                            .put("total_price_formatted", euro(price * quantity)).put("quantity", quantity));
                    types.add(t);
                }
            }
            return stat;
        });
        b.on("GET", "v1/tickets/{identifier}", r -> ticketOut(ticket(r.p(0))));
        b.on("POST", "v1/tickets/{identifier}/check", r -> {
            ObjectNode t = ticket(r.p(0));
            if (t.hasNonNull("checked_at")) throw new Fail(409, "Ticket already checked");
            String now = Store.now();
            s.insert("ticket-checks", obj().put("ticket_id", t.get("id").asLong()).put("checked_at", now));
            t.put("checked_at", now).put("updated_at", now);
            return null;
        });
    }

    private ObjectNode ticket(String identifier) {
        ObjectNode t = s.find("tickets", "identifier", identifier);
        if (t == null || t.hasNonNull("deleted_at")) throw new Fail(404, "Ticket not found");
        return t;
    }

    private List<ObjectNode> sold(ObjectNode type) {
        return s.where("tickets", t -> t.path("ticket_type_id").asText().equals(type.get("id").asText()) && !t.hasNonNull("deleted_at"));
    }

    private ObjectNode ticketType(ObjectNode type) {
        List<ObjectNode> sold = sold(type);
        return type.deepCopy().put("price_formatted", euro(type.path("price").asDouble())).put("sold_tickets_count", sold.size())
                .put("checked_tickets_count", sold.stream().filter(t -> t.hasNonNull("checked_at")).count());
    }

    /** An event with the first start and the last end of its venues. */
    private ObjectNode ticketEvent(ObjectNode e) {
        ObjectNode o = e.deepCopy();
        for (ObjectNode venue : s.where("ticket-venues", "event_id", e.get("id"))) {
            Instant start = Store.date(venue.path("start_at").asText(null)), end = Store.date(venue.path("end_at").asText(null));
            if (start != null && (!o.hasNonNull("venues_start_at") || start.isBefore(Store.date(o.get("venues_start_at").asText())))) {
                o.set("venues_start_at", venue.get("start_at"));
            }
            if (end != null && (!o.hasNonNull("venues_end_at") || end.isAfter(Store.date(o.get("venues_end_at").asText())))) {
                o.set("venues_end_at", venue.get("end_at"));
            }
        }
        return o;
    }

    private ObjectNode ticketOut(ObjectNode t) {
        ObjectNode o = t.deepCopy();
        ObjectNode type = ticketType(s.get("ticket-types", t.path("ticket_type_id").asText()));
        ObjectNode venue = s.get("ticket-venues", type.path("event_venue_id").asText()).deepCopy();
        venue.set("location", s.out("ticket-locations", s.get("ticket-locations", venue.path("location_id").asText())));
        venue.set("event", ticketEvent(s.get("ticket-events", venue.path("event_id").asText())));
        ArrayNode types = venue.putArray("ticket_types");
        for (ObjectNode other : s.where("ticket-types", "event_venue_id", venue.get("id"))) types.add(ticketType(other));
        type.set("venue", venue);
        o.set("ticket_type", type);
        ArrayNode items = o.putArray("order_items");
        ObjectNode item = s.find("ticket-order-items", "id", t.path("order_item_id").asText());
        if (item != null) items.add(item.deepCopy().set("order", s.get("ticket-orders", item.path("order_id").asText()).deepCopy()));
        o.set("ticket_holders", Store.JSON.valueToTree(s.where("ticket-holders", "ticket_id", t.get("id"))));
        List<ObjectNode> checks = s.where("ticket-checks", "ticket_id", t.get("id"));
        checks.sort(Comparator.comparing(c -> Store.date(c.path("checked_at").asText())));
        o.set("ticket_checks", Store.JSON.valueToTree(checks));
        return o;
    }

    /** A price as the ticket system writes it, e.g. "12,00 €". */
    static String euro(double price) {
        return String.format(Locale.ROOT, "%.2f", price).replace('.', ',') + " €";
    }

    // ---- credits -----------------------------------------------------------------------------

    private void credits() {
        b.on("GET", "v1/credits/count", r -> {
            ObjectNode o = obj();
            o.putObject("data").put("count", s.query("credits", r.q).size());
            return o;
        });
        b.on("POST", "v1/credits/charge", r -> r.body().has("creditor_id") ? issue(r.body(), 1) : take(r.body()));
        b.on("POST", "v1/credits/redeem", r -> issue(r.body(), -1));
        b.on("GET", "v1/credits", r -> list("credits", r.q));
        b.on("GET", "v1/credits/qr/{uuid}", r -> {
            ObjectNode log = s.get("credits", r.p(0));
            ObjectNode qr = obj().put("uuid", log.get("uuid").asText()).put("owner_id", log.path("creditor_id").asInt())
                    .put("discount", log.path("discount").asDouble()).put("credit", log.path("credit").asInt());
            for (String f : List.of("created_at", "expiration_at", "deleted_at")) qr.set(f, log.get(f));
            qr.set("modified_at", log.hasNonNull("validated_at") ? log.get("validated_at") : log.get("created_at"));
            return qr;
        });
        b.on("GET", "v1/credits/{uuid}", r -> s.out("credits", s.get("credits", r.p(0))));
        b.on("PATCH", "v1/credits/{uuid}", r -> {
            ObjectNode log = live(r.p(0)), body = r.body();
            if (body.hasNonNull("debtor_id")) {
                log.put("debtor_id", s.get("users", body.get("debtor_id").asInt()).get("id").asInt());
            } else {
                if (log.hasNonNull("validated_at")) throw new Fail(409, "Credit already approved");
                log.put("validated_at", Store.now());
                ObjectNode debtor = s.find("users", "id", log.path("debtor_id").asText());
                if (debtor != null) debtor.put("credit", debtor.path("credit").asInt() + log.path("credit").asInt());
            }
            return s.out("credits", log);
        });
        b.on("DELETE", "v1/credits/{uuid}/creditor/{creditorId}", r -> {
            ObjectNode log = live(r.p(0));
            if (!log.path("creditor_id").asText().equals(r.p(1))) throw new Fail(404, "Not found");
            log.put("deleted_at", Store.now());
            return null;
        });
    }

    private ObjectNode live(String uuid) {
        ObjectNode log = s.get("credits", uuid);
        if (log.hasNonNull("deleted_at")) throw new Fail(404, "Not found");
        return log;
    }

    /**
     * A creditor's recharge (sign 1) or redeem (sign -1) log: discount is a euro amount when 1 or
     * more, else a fraction of the price, and the credit is that discount in credits, as the
     * partner app's CreditSystemViewModel previews it.
     */
    private JsonNode issue(ObjectNode body, int sign) {
        ObjectNode creditor = s.get("users", body.path("creditor_id").asInt());
        double price = body.path("price").asDouble(), discount = body.path("discount").asDouble();
        if (price <= 0) throw new Fail(400, "Invalid price", "price", "invalid");
        if (discount <= 0) throw new Fail(400, "Invalid discount", "discount", "invalid");
        long credit = discount >= 1 ? Math.round(discount * EXCHANGE_RATE) : Math.round(price * (Math.round(discount * 100) / 10.0));
        ObjectNode log = obj().put("uuid", UUID.randomUUID().toString()).put("created_at", Store.now())
                .put("expiration_at", Store.daysFromNow(14)).putNull("deleted_at").putNull("validated_at")
                .put("price", price).put("discount", discount).put("exchange_rate", EXCHANGE_RATE).put("credit", sign * credit)
                .put("commission", 0.0).put("creditor_id", creditor.get("id").asInt()).putNull("debtor_id").putNull("credit_qr_uuid");
        s.list("credits").add(log);
        return s.out("credits", log);
    }

    /** A customer takes the log whose QR code (its uuid) they scanned; it then waits for the creditor's approval. */
    private JsonNode take(ObjectNode body) {
        ObjectNode log = live(text(body, "credit_qr_uuid"));
        ObjectNode debtor = s.get("users", body.path("debtor_id").asInt());
        if (log.hasNonNull("debtor_id") || log.hasNonNull("validated_at")) throw new Fail(409, "Credit already taken");
        Instant expiry = Store.date(log.path("expiration_at").asText(null));
        if (expiry != null && expiry.isBefore(Instant.now())) throw new Fail(409, "Credit expired");
        log.put("debtor_id", debtor.get("id").asInt()).put("credit_qr_uuid", log.get("uuid").asText());
        return s.out("credits", log);
    }

    // ---- ratings, photos and photostories ----------------------------------------------------

    private void ratingsAndPhotos() {
        b.on("POST", "v1/ratings", r -> {
            ObjectNode body = r.body();
            Map.Entry<String, String> target = Store.RATED.entrySet().stream().filter(e -> body.hasNonNull(e.getValue()))
                    .findFirst().orElseThrow(() -> new Fail(400, "Nothing to rate"));
            String field = target.getValue(), itemId = body.get(field).asText();
            s.get(target.getKey(), itemId);
            if (body.path("points").asInt() < 1) throw new Fail(400, "Invalid points", "points", "invalid");
            String by = body.hasNonNull("user_id") ? "user_id" : "session_id";
            if (!s.where("ratings", n -> n.path(field).asText().equals(itemId) && n.path(by).asText().equals(body.path(by).asText())).isEmpty()) {
                throw new Fail(409, "Already rated");
            }
            return s.out("ratings", s.insert("ratings", body.put("modified_at", Store.now())));
        });
        b.on("PATCH", "v1/ratings/{id}", r -> {
            ObjectNode body = r.body(), rating = own(r.id(0), body.path("user_id").asText());
            rating.put("points", body.path("points").asInt(rating.path("points").asInt())).put("modified_at", Store.now());
            if (body.has("comment")) rating.set("comment", body.get("comment"));
            return s.out("ratings", rating);
        });
        b.on("DELETE", "v1/ratings/{id}", r -> {
            own(r.id(0), r.q.get("user_id"));
            s.remove("ratings", n -> n.path("id").asInt() == r.id(0));
            s.remove("photos", p -> p.path("entity").asText().equals("ratings") && p.path("entity_id").asInt() == r.id(0));
            return null;
        });
        b.on("POST", "v1/ratings/{id}/photos", r -> {
            s.get("ratings", r.id(0));
            ObjectNode photo = photo(r, "ratings", r.id(0), s.photosOf("ratings", r.id(0)).size(), null);
            String file = photo.get("file_name").asText();
            ObjectNode o = obj();
            o.putObject("image").putObject("urls").put("gallery", s.filesUrl + "ratings/gallery/" + file)
                    .put("teaser", s.filesUrl + "ratings/teaser/" + file);
            return o;
        });
        b.on("POST", "v1/photos/upload", r -> {
            String entity = Objects.requireNonNullElse(r.part("entity"), "");
            int id = intPart(r, "entity_id");
            if (s.db.has(entity)) s.get(entity, id);
            ObjectNode photo = photo(r, entity, id, intPart(r, "sort_order"), r.part("description"));
            return photo.put("editor_id", intPart(r, "editor_id")).deepCopy();
        });
        b.on("POST", "v1/photo-stories", r -> {
            ObjectNode story = r.body();
            text(story, "name");
            ObjectNode user = s.get("users", story.path("user_id").asInt());
            story.put("is_published", true).put("is_deleted", false).put("modified_at", Store.now()).put("author_name", fullName(user));
            return s.out("photo-stories", s.insert("photo-stories", story));
        });
        b.on("GET", "v1/photo-stories/{id}", r -> s.out("photo-stories", s.get("photo-stories", r.id(0))));
        b.on("POST", "v1/photo-stories/{id}", r -> {
            ObjectNode story = s.get("photo-stories", r.id(0)), body = r.body();
            body.remove("id");
            story.setAll(body);
            return s.out("photo-stories", story.put("modified_at", Store.now()));
        });
        b.on("DELETE", "v1/photo-stories/{id}", r -> {
            s.get("photo-stories", r.id(0));
            s.remove("photo-stories", n -> n.path("id").asInt() == r.id(0));
            s.remove("photos", p -> p.path("entity").asText().equals("photo-stories") && p.path("entity_id").asInt() == r.id(0));
            return null;
        });
        b.on("PATCH", "v1/photo-stories/{id}/photos/{photoId}", r -> {
            ObjectNode photo = storyPhoto(r), body = r.body();
            if (body.hasNonNull("description")) photo.set("description", body.get("description"));
            if (body.hasNonNull("sort_order")) photo.set("sort_order", body.get("sort_order"));
            ObjectNode o = obj().put("id", photo.get("id").asInt()).put("photostory_id", r.id(0));
            for (String f : List.of("file_name", "description", "sort_order")) o.set(f, photo.get(f));
            return o;
        });
        b.on("DELETE", "v1/photo-stories/{id}/photos/{photoId}", r -> {
            ObjectNode photo = storyPhoto(r);
            s.remove("photos", p -> p == photo);
            return null;
        });
    }

    /** A rating of that user (404 for another's or an unknown one). */
    private ObjectNode own(int id, String userId) {
        ObjectNode rating = s.get("ratings", id);
        if (!rating.path("user_id").asText().equals(userId)) throw new Fail(404, "Not found");
        return rating;
    }

    private ObjectNode storyPhoto(Req r) {
        s.get("photo-stories", r.id(0));
        for (ObjectNode p : s.photosOf("photo-stories", r.id(0))) if (p.path("id").asInt() == r.id(1)) return p;
        throw new Fail(404, "Not found");
    }

    private static int intPart(Req r, String name) {
        try {
            return Integer.parseInt(Objects.requireNonNullElse(r.part(name), "").trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "Invalid request", name, "required");
        }
    }

    /** Stores the uploaded file part "file_name" as a photo of the entity. */
    private ObjectNode photo(Req r, String entity, int id, int order, String description) {
        if (b.failingUploads > 0) {
            b.failingUploads--;
            throw new Fail(500, "Upload failed");
        }
        byte[] file = r.parts().get("file_name");
        if (file == null || file.length == 0) throw new Fail(400, "File required", "file_name", "required");
        ObjectNode photo = s.insert("photos", obj().put("entity", entity).put("entity_id", id).put("sort_order", order).put("description", description));
        String name = entity + "-" + id + "-" + photo.get("id").asInt() + ".jpg";
        s.files.put(name, file);
        return photo.put("file_name", name);
    }

    // ---- favourites --------------------------------------------------------------------------

    private void favorites() {
        b.on("GET", "v1/favorites/cards", r -> {
            List<ObjectNode> cards = new ArrayList<>();
            for (ObjectNode card : s.query("favorite-cards", r.q)) cards.add(card(card, r.q));
            return s.page("favorite-cards", cards, r.q);
        });
        b.on("POST", "v1/favorites/cards", r -> {
            ObjectNode body = r.body();
            s.get("users", body.path("user_id").asInt());
            text(body, "name");
            return card(s.insert("favorite-cards", body.put("is_default", false).put("modified_at", Store.now())), Map.of());
        });
        b.on("PATCH", "v1/favorites/cards/{id}", r -> {
            ObjectNode body = r.body(), card = ownCard(r.id(0), body.path("user_id").asText());
            return card(card.put("name", text(body, "name")).put("modified_at", Store.now()), Map.of());
        });
        b.on("DELETE", "v1/favorites/users/{userId}/cards/{id}", r -> {
            ownCard(r.id(1), r.p(0));
            s.remove("favorite-cards", n -> n.path("id").asInt() == r.id(1));
            s.remove("favorite-items", n -> n.path("favorite_card_id").asInt() == r.id(1));
            return null;
        });
        b.on("DELETE", "v1/favorites/users/{userId}/cards/{id}/{kind}/{itemId}", r -> {
            String field = idField(r.p(2));
            ownCard(r.id(1), r.p(0));
            if (s.where("favorite-items", n -> n.path("favorite_card_id").asInt() == r.id(1) && n.path(field).asText().equals(r.p(3))).isEmpty()) {
                throw new Fail(404, "Not found");
            }
            s.remove("favorite-items", n -> n.path("favorite_card_id").asInt() == r.id(1) && n.path(field).asText().equals(r.p(3)));
            return null;
        });
        b.on("GET", "v1/favorites/{kind}", r -> {
            String field = idField(r.p(0));
            List<ObjectNode> items = new ArrayList<>();
            for (ObjectNode row : s.query(s.where("favorite-items", n -> n.hasNonNull(field)), r.q)) {
                ObjectNode item = s.find(r.p(0), "id", row.get(field).asText());
                if (item != null) items.add(item);
            }
            return s.page(r.p(0), items, r.q);
        });
        b.on("POST", "v1/favorites/{kind}", r -> {
            String field = idField(r.p(0));
            ObjectNode body = r.body(), card = ownCard(body.path("favorite_card_id").asInt(), body.path("user_id").asText());
            s.get(r.p(0), body.path(field).asInt());
            if (!s.where("favorite-items", n -> n.path("favorite_card_id").asText().equals(card.get("id").asText())
                    && n.path(field).asText().equals(body.get(field).asText())).isEmpty()) {
                throw new Fail(409, "Already in the card");
            }
            s.insert("favorite-items", body.put("modified_at", Store.now()));
            card.put("modified_at", Store.now());
            return null;
        });
    }

    private static String idField(String kind) {
        if (!KINDS.contains(kind)) throw new Fail(404, "Not found");
        return kind.substring(0, kind.length() - 1) + "_id";
    }

    private ObjectNode ownCard(int id, String userId) {
        ObjectNode card = s.get("favorite-cards", id);
        if (!card.path("user_id").asText().equals(userId)) throw new Fail(404, "Not found");
        return card;
    }

    /** Puts on a category and on each of its children the number of places filed under it or them. */
    private Set<Integer> countPlaces(ObjectNode category, List<ObjectNode> places) {
        Set<Integer> ids = new HashSet<>();
        for (ObjectNode p : places) {
            for (JsonNode c : p.path("categories")) if (c.path("id").asInt() == category.path("id").asInt()) ids.add(p.path("id").asInt());
        }
        for (JsonNode child : category.path("children")) ids.addAll(countPlaces((ObjectNode) child, places));
        category.put("count", ids.size());
        return ids;
    }

    /** A card with the counts of its items and, for an item the query names, whether it holds it. */
    private ObjectNode card(ObjectNode card, Map<String, String> q) {
        ObjectNode o = card.deepCopy();
        List<ObjectNode> items = s.where("favorite-items", "favorite_card_id", card.get("id"));
        o.put("count", items.size());
        for (String kind : KINDS) {
            String field = idField(kind), singular = kind.substring(0, kind.length() - 1);
            o.put("count_" + kind, items.stream().filter(i -> i.hasNonNull(field)).count());
            if (q.containsKey(field)) {
                o.put("is_" + singular + "_present", items.stream().anyMatch(i -> i.path(field).asText().equals(q.get(field))));
            }
        }
        return o;
    }

    // ---- catalogue and content ---------------------------------------------------------------

    private void content() {
        b.on("GET", "v1/categories/places", r -> {
            ArrayNode a = outAll("categories", s.query(s.where("categories", "category_type", "poi"), r.q));
            List<ObjectNode> places = s.query("places", r.q.containsKey("place_types") ? Map.of("place_types", r.q.get("place_types")) : Map.of());
            for (JsonNode c : a) countPlaces((ObjectNode) c, places);
            return a;
        });
        b.on("GET", "v1/categories/events", r -> s.page("categories", s.query(s.where("categories", "category_type", "event"), r.q), r.q));
        b.on("GET", "v1/categories/articles", r -> s.page("categories", s.query(s.where("categories", "category_type", "article"), r.q), r.q));
        b.on("GET", "v1/categories", r -> list("categories", r.q));
        for (String name : List.of("areas", "articles", "brands", "caravans", "events", "places", "pois", "villages", "tags",
                "languages", "tracks", "go-themes", "messages", "photo-stories")) {
            b.on("GET", "v1/" + name, r -> list(name, r.q));
        }
        for (String name : List.of("articles", "caravans", "events", "places", "tracks", "go-themes")) {
            b.on("GET", "v1/" + name + "/{id}", r -> s.out(name, s.get(name, r.id(0))));
        }
        b.on("GET", "v1/tracks/{id}/places", r -> linked(s.get("tracks", r.id(0)), "places", r.q));
        for (String kind : List.of("events", "places", "tracks")) {
            b.on("GET", "v1/go-themes/{id}/" + kind, r -> linked(s.get("go-themes", r.id(0)), kind, r.q));
        }
        b.on("GET", "v1/relations/entities", r -> {
            String type = r.q.getOrDefault("entity_type", ""), id = r.q.getOrDefault("entity_id", "");
            ObjectNode o = obj();
            for (String kind : List.of("articles", "caravans", "events", "places")) o.putArray(kind);
            for (JsonNode rel : s.list("relations")) {
                if (r.q.containsKey("statuses") && !Store.values(r.q.get("statuses")).contains(rel.path("status").asText("approved"))) continue;
                String[] other = null;
                if (rel.path("entity_type").asText().equals(type) && rel.path("entity_id").asText().equals(id)) {
                    other = new String[]{rel.path("related_type").asText(), rel.path("related_id").asText()};
                } else if (rel.path("related_type").asText().equals(type) && rel.path("related_id").asText().equals(id)) {
                    other = new String[]{rel.path("entity_type").asText(), rel.path("entity_id").asText()};
                }
                ObjectNode item = other == null ? null : s.find(other[0] + "s", "id", other[1]);
                if (item != null && o.has(other[0] + "s")) ((ArrayNode) o.get(other[0] + "s")).add(s.out(other[0] + "s", item, 1));
            }
            return o;
        });
        b.on("GET", "v1/weather", r -> {
            Double lat = Store.num(r.q.get("latitude")), lng = Store.num(r.q.get("longitude"));
            if (lat == null || lng == null) throw new Fail(400, "Invalid request", "latitude", "required");
            return s.list("weather").isEmpty() ? Store.JSON.createArrayNode() : s.where("weather", w -> true).stream()
                    .min(Comparator.comparingDouble(w -> Store.km(lat, lng, w.path("latitude").asDouble(), w.path("longitude").asDouble())))
                    .get().path("days");
        });
        b.on("GET", "v1/search", r -> {
            String query = r.q.getOrDefault("query", "").trim();
            ObjectNode o = obj().put("query", query).put("limit", 100);
            ObjectNode data = o.putObject("data");
            for (String kind : List.of("caravans", "places", "events", "tracks", "pois", "articles")) {
                List<ObjectNode> exact = query.isEmpty() || kind.equals("pois") ? List.of() : s.query(kind, Map.of("search", query, "is_deleted", "false"));
                List<ObjectNode> similar = query.isEmpty() ? List.of() : s.query(s.where(kind, n -> !exact.contains(n)
                        && Store.plain(n.path("perex").asText()).contains(Store.plain(query))), Map.of("is_deleted", "false"));
                data.set(kind + "_exact", outAll(kind, exact));
                data.set(kind + "_similar", outAll(kind, similar));
            }
            return o;
        });
        b.on("GET", "v1/search/history", r -> {
            ObjectNode o = obj(), records = o.putObject("records"), data = o.putObject("data");
            for (String kind : List.of("caravans", "places", "events", "pois", "tracks", "articles")) {
                ArrayNode a = data.putArray(kind);
                if (r.q.containsKey(kind)) {
                    for (String id : Store.values(r.q.get(kind))) {
                        ObjectNode item = s.find(kind, "id", id);
                        if (item != null) a.add(s.out(kind, item));
                    }
                }
                records.put(kind, a.size());
            }
            return o;
        });
    }

    /** One page of the items that a track or go-theme links by id ({@code place_ids}, ...). */
    private JsonNode linked(ObjectNode owner, String kind, Map<String, String> q) {
        List<ObjectNode> items = new ArrayList<>();
        for (JsonNode id : owner.path(kind.substring(0, kind.length() - 1) + "_ids")) {
            ObjectNode item = s.find(kind, "id", id.asText());
            if (item != null) items.add(item);
        }
        return s.page(kind, s.query(items, q), q);
    }
}
