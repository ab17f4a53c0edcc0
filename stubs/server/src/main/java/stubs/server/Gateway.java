/*
 * Replacement server for the tests and the start command (stubs/server): the aviation gateway.
 * {baseUrl}/aviation/{flights|airports|airlines|schedules|subscriptions|migration}/v0/…, paths and
 * query names as the app's services call them (src/main/java/com/cysanor/flightsframework/bll/*Api.kt);
 * answers in the {data, meta{code, message, pagination{limit, next}}}
 * envelope, computed from the data and the request. Subscriptions are kept while the server runs.
 */
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.BooleanNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import stubs.server.StubData.Flight;
import stubs.server.StubServer.Req;
import stubs.server.StubServer.Resp;

final class Gateway {
    private static final Pattern DATE = Pattern.compile("(\\d{4}-\\d{2}-\\d{2})");
    private final StubData data;
    private final Random random = new Random();
    /** device token → flight id → subscription. */
    private final Map<String, Map<String, ObjectNode>> subscriptions = new ConcurrentHashMap<>();

    Gateway(StubData data) { this.data = data; }

    Resp handle(Req req) {
        String[] s = req.path.split("/");  // "", "aviation", service, "v0", rest…
        if (s.length < 4 || !s[3].equals("v0")) return null;
        List<String> rest = List.of(s).subList(4, s.length).stream().map(StubServer::decode).toList();
        try {
            switch (s[2]) {
                case "flights": return flights(req, rest);
                case "airports": return airports(req, rest);
                case "airlines": return airlines(req, rest);
                case "schedules": return schedules(req, rest);
                case "subscriptions": return subscriptions(req, rest);
                case "migration": return migration(req, rest);
                default: return null;
            }
        } catch (IOException | IllegalArgumentException e) {
            return error(400, "bad request: " + e.getMessage());
        }
    }

    // ----- envelope -----

    static Resp ok(JsonNode data) { return Resp.json(200, envelope(data, null)); }

    static Resp error(int status, String message) {
        ObjectNode o = StubData.F.objectNode().putNull("data");
        o.putObject("meta").put("code", String.valueOf(status)).put("message", message);
        return Resp.json(status, o);
    }

    private static ObjectNode envelope(JsonNode data, ObjectNode pagination) {
        ObjectNode o = StubData.F.objectNode();
        o.set("data", data);
        ObjectNode meta = o.putObject("meta").put("code", "200").put("message", "OK");
        if (pagination != null) meta.set("pagination", pagination);
        return o;
    }

    /** One page of {@code items}: page[size] (default 10), page[next] is the offset of the page. */
    private static Resp page(Req req, List<? extends JsonNode> items) {
        int size = parseInt(req.q("page[size]"), parseInt(req.q("limit"), 10));
        int from = parseInt(req.q("page[next]"), 0);
        if (size <= 0 || from < 0) throw new IllegalArgumentException("page[size] and page[next] must be positive");
        ArrayNode list = StubData.F.arrayNode();
        for (int i = from; i < Math.min(items.size(), from + size); i++) list.add(items.get(i));
        ObjectNode pagination = StubData.F.objectNode().put("limit", size);
        pagination.put("next", from + size < items.size() ? String.valueOf(from + size) : null);
        return Resp.json(200, envelope(list, pagination));
    }

    private static int parseInt(String s, int fallback) {
        if (s == null || s.isEmpty()) return fallback;
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("not a number: " + s);
        }
    }

    private static LocalDate date(String s) {
        Matcher m = DATE.matcher(s == null ? "" : s);
        if (!m.find()) throw new IllegalArgumentException("a date yyyy-MM-dd is required, got " + s);
        return LocalDate.parse(m.group(1));
    }

    private static Resp notFound(String what) { return error(404, what + " not found"); }

    private static boolean is(Req req, String method, List<String> rest, int size) {
        return req.method.equals(method) && rest.size() == size;
    }

    // ----- flights -----

    private Resp flights(Req req, List<String> rest) {
        Instant now = Instant.now();
        if (is(req, "GET", rest, 2) && rest.get(0).equals("details")) {
            Flight f = data.findFlight(rest.get(1));
            return f == null ? notFound("flight " + rest.get(1)) : ok(data.flightJson(f, now));
        }
        if (is(req, "GET", rest, 1) && rest.get(0).equals("details")) {
            ArrayNode list = StubData.F.arrayNode();
            for (String id : req.all("filter[id][]")) {
                Flight f = data.findFlight(id);
                if (f != null) list.add(data.flightJson(f, now));
            }
            return ok(list);
        }
        if (is(req, "GET", rest, 1) && rest.get(0).equals("random")) {
            return ok(data.flightJson(data.flights.get(random.nextInt(data.flights.size())), now));
        }
        return null;
    }

    // ----- airports -----

    private Resp airports(Req req, List<String> rest) {
        if (!req.method.equals("GET") || rest.isEmpty()) return null;
        switch (rest.get(0)) {
            case "details": {
                if (rest.size() != 2) return null;
                JsonNode a = data.findAirport(rest.get(1));
                return a == null ? notFound("airport " + rest.get(1)) : ok(data.airportJson(a));
            }
            case "search": {
                String q = req.q("filter[q]");
                if (q == null || q.isBlank()) throw new IllegalArgumentException("filter[q] is required");
                boolean cities = req.all("include[]").contains("cities");
                List<JsonNode> items = new ArrayList<>();
                if (cities) {
                    for (JsonNode c : data.cities.values()) {
                        if (StubData.matches(q, c.get("name").asText())) {
                            items.add(StubData.F.objectNode().put("type", "city").set("item", data.city(c)));
                        }
                    }
                }
                for (JsonNode a : data.airports.values()) {
                    String city = data.cities.get(a.get("city").asInt()).get("name").asText();
                    if (StubData.matches(q, a.get("name").asText(), a.get("short_name").asText(), a.get("iata").asText(),
                            a.get("icao").asText(), city)) {
                        items.add(StubData.F.objectNode().put("type", "airport").set("item", data.airportJson(a)));
                    }
                }
                return page(req, items);
            }
            case "nearest": {
                String[] c = String.valueOf(req.q("filter[coordinate]")).split(",");
                if (c.length != 2) throw new IllegalArgumentException("filter[coordinate] must be lat,lng");
                double lat = Double.parseDouble(c[0].trim()), lng = Double.parseDouble(c[1].trim());
                String cls = req.q("filter[classification]");
                int limit = parseInt(req.q("limit"), 5);
                ArrayNode list = StubData.F.arrayNode();
                data.airports.values().stream()
                        .filter(a -> cls == null || cls.isEmpty() || a.get("classification").asInt() <= parseInt(cls, 9))
                        .sorted(Comparator.comparingDouble(a -> Geo.km(lat, lng, a.get("latitude").asDouble(), a.get("longitude").asDouble())))
                        .limit(limit).forEach(a -> list.add(data.airportJson(a)));
                return ok(list);
            }
            case "flightboard": {
                if (rest.size() != 3) return null;
                JsonNode a = data.findAirport(rest.get(1));
                if (a == null) return notFound("airport " + rest.get(1));
                boolean departures = rest.get(2).equals("departures");
                if (!departures && !rest.get(2).equals("arrivals")) throw new IllegalArgumentException("departures or arrivals");
                LocalDate day = date(req.q("filter[date]"));
                Instant now = Instant.now();
                String id = a.get("id").asText();
                List<JsonNode> items = data.flights.stream()
                        .filter(f -> departures ? f.d.get("from").asText().equals(id) && f.schedDep.toLocalDate().equals(day)
                                : f.d.get("to").asText().equals(id) && f.schedArr.toLocalDate().equals(day))
                        .sorted(Comparator.comparing(f -> departures ? f.schedDep : f.schedArr))
                        .map(f -> (JsonNode) data.flightJson(f, now)).toList();
                return page(req, items);
            }
            default: return null;
        }
    }

    // ----- airlines -----

    private Resp airlines(Req req, List<String> rest) {
        if (!req.method.equals("GET") || rest.isEmpty()) return null;
        switch (rest.get(0)) {
            case "details": {
                if (rest.size() != 2) return null;
                JsonNode a = data.findAirline(rest.get(1));
                return a == null ? notFound("airline " + rest.get(1)) : ok(data.airlineJson(a));
            }
            case "designators": {
                ArrayNode list = StubData.F.arrayNode();
                for (String d : req.all("filter[designator][]")) {
                    JsonNode a = data.findAirline(d);
                    if (a != null) list.add(data.airlineJson(a));
                }
                return ok(list);
            }
            case "search": {
                String q = req.q("filter[q]");
                List<JsonNode> items = data.airlines.values().stream()
                        .filter(a -> q == null || q.isBlank() || StubData.matches(q, a.get("name").asText(), a.get("iata").asText(), a.get("icao").asText()))
                        .map(a -> (JsonNode) data.airlineJson(a)).toList();
                return page(req, items);
            }
            case "flightboard": {
                if (rest.size() != 2) return null;
                JsonNode a = data.findAirline(rest.get(1));
                if (a == null) return notFound("airline " + rest.get(1));
                LocalDate day = date(req.q("filter[date]"));
                Instant now = Instant.now();
                List<JsonNode> items = data.flights.stream()
                        .filter(f -> f.airlineId().equals(a.get("id").asText()) && f.schedDep.toLocalDate().equals(day))
                        .sorted(Comparator.comparing(f -> f.schedDep.toInstant()))
                        .map(f -> (JsonNode) data.flightJson(f, now)).toList();
                return page(req, items);
            }
            case "seatmaps": {
                if (rest.size() != 3) return null;
                JsonNode a = data.findAirline(rest.get(1));
                if (a == null) return notFound("airline " + rest.get(1));
                ArrayNode list = StubData.F.arrayNode();
                for (JsonNode m : data.root.get("seat_maps")) {
                    if (m.get("airline").asText().equals(a.get("id").asText()) && m.get("aircraft").asText().equalsIgnoreCase(rest.get(2))) {
                        list.addObject().put("id", m.get("id").asLong())
                                .put("url", data.image("seatmap", m.get("id").asText()))
                                .put("created_at", StubData.STAMP).put("updated_at", StubData.STAMP);
                    }
                }
                return ok(list);
            }
            default: return null;
        }
    }

    // ----- schedules -----

    private Resp schedules(Req req, List<String> rest) {
        if (!req.method.equals("GET") || rest.size() != 1) return null;
        Instant now = Instant.now();
        if (rest.get(0).equals("search")) {
            LocalDate day = date(req.q("filter[departure_date]"));
            JsonNode depAirport = lookup(req, "filter[departure_airport]", true);
            JsonNode arrAirport = lookup(req, "filter[arrival_airport]", true);
            JsonNode airline = lookup(req, "filter[airline]", false);
            String depCity = req.q("filter[departure_city]"), arrCity = req.q("filter[arrival_city]");
            List<JsonNode> results = results((first, last) -> first.schedDep.toLocalDate().equals(day)
                    && (depAirport == null || first.from() == depAirport) && (arrAirport == null || last.to() == arrAirport)
                    && (depCity == null || depCity.isEmpty() || first.from().get("city").asText().equals(depCity))
                    && (arrCity == null || arrCity.isEmpty() || last.to().get("city").asText().equals(arrCity)), airline, now, false);
            return page(req, results);
        }
        if (rest.get(0).equals("designator")) {
            JsonNode airline = lookup(req, "filter[airline]", false);
            if (airline == null) throw new IllegalArgumentException("filter[airline] is required");
            String number = req.q("filter[flight_number]");
            if (number == null) throw new IllegalArgumentException("filter[flight_number] is required");
            LocalDate day = date(req.q("filter[departure_date]"));
            List<JsonNode> results = results((first, last) -> first.schedDep.toLocalDate().equals(day)
                    && String.valueOf(first.numberFor(airline)).equals(String.valueOf(Long.parseLong(number.trim()))), airline, now, true);
            ArrayNode list = StubData.F.arrayNode().addAll(results);
            // No pagination.next here: the app's designator paging source does not pass the key back.
            return Resp.json(200, envelope(list, StubData.F.objectNode().put("limit", list.size()).putNull("next")));
        }
        return null;
    }

    private JsonNode lookup(Req req, String key, boolean airport) {
        String v = req.q(key);
        if (v == null || v.isEmpty()) return null;
        JsonNode n = airport ? data.findAirport(v) : data.findAirline(v);
        // An unknown code matches no flight, so the search answers an empty list.
        return n == null ? MissingNode.getInstance() : n;
    }

    /**
     * The search results: the legs one airline sells under one number (operating or codeshare),
     * each landing where the next departs within 12 hours, form one journey; each journey gives the
     * shortest run of its legs whose first and last leg pass {@code test} (with {@code whole}, only
     * the whole journey), as a FlightSearchResults with those legs in {@code flights}.
     */
    private List<JsonNode> results(java.util.function.BiPredicate<Flight, Flight> test, JsonNode airline, Instant now, boolean whole) {
        Map<String, List<List<Flight>>> journeys = new LinkedHashMap<>();
        data.flights.stream().sorted(Comparator.comparing(f -> f.schedDep.toInstant())).forEach(f -> {
            JsonNode seller = airline != null ? airline : data.airlines.get(f.airlineId());
            Long number = f.numberFor(seller);
            if (number == null) return;
            List<List<Flight>> list = journeys.computeIfAbsent(seller.get("id").asText() + number, k -> new ArrayList<>());
            List<Flight> last = list.isEmpty() ? null : list.get(list.size() - 1);
            Flight prev = last == null ? null : last.get(last.size() - 1);
            if (prev != null && prev.to() == f.from() && f.schedDep.isAfter(prev.schedArr)
                    && f.schedDep.isBefore(prev.schedArr.plusHours(12))) {
                last.add(f);
            } else {
                list.add(new ArrayList<>(List.of(f)));
            }
        });
        List<List<Flight>> runs = new ArrayList<>();
        journeys.values().stream().flatMap(List::stream).forEach(journey -> {
            List<Flight> run = null;
            for (int i = 0; i < journey.size(); i++) {
                for (int j = i; j < journey.size(); j++) {
                    if ((whole && (i > 0 || j < journey.size() - 1)) || !test.test(journey.get(i), journey.get(j))) continue;
                    if (run == null || j - i + 1 < run.size()) run = journey.subList(i, j + 1);
                }
            }
            if (run != null) runs.add(run);
        });
        runs.sort(Comparator.comparing(run -> run.get(0).schedDep.toInstant()));
        List<JsonNode> found = new ArrayList<>();
        for (List<Flight> run : runs) {
            JsonNode seller = airline != null ? airline : data.airlines.get(run.get(0).airlineId());
            ObjectNode o = StubData.F.objectNode();
            o.set("departure_airport", data.airportJson(run.get(0).from()));
            o.set("arrival_airport", data.airportJson(run.get(run.size() - 1).to()));
            o.set("airline", data.airlineJson(seller));
            o.put("flight_number", run.get(0).numberFor(seller));
            ArrayNode legs = o.putArray("flights");
            run.forEach(f -> legs.add(data.flightJson(f, now)));
            found.add(o);
        }
        return found;
    }

    // ----- subscriptions -----

    private Resp subscriptions(Req req, List<String> rest) throws IOException {
        String token = req.q("device_token");
        if (token == null || token.isBlank()) throw new IllegalArgumentException("device_token is required");
        String path = String.join("/", rest);
        Map<String, ObjectNode> mine = subscriptions.computeIfAbsent(token, t -> new ConcurrentHashMap<>());
        switch (req.method + " " + path) {
            case "GET search": {
                ObjectNode latest = latest(mine);
                return latest == null ? notFound("subscription for the device") : ok(latest);
            }
            case "POST subscribe": {
                JsonNode body = StubData.JSON.readTree(req.body);
                JsonNode one = body.has("subscriptions") ? body.get("subscriptions").path(0) : body;
                return ok(subscribe(mine, token, body, one));
            }
            case "POST subscribe/bulk": {
                JsonNode body = StubData.JSON.readTree(req.body);
                if (!body.path("application_id").isTextual() || !body.path("subscriptions").isArray()) {
                    throw new IllegalArgumentException("application_id and subscriptions are required");
                }
                ArrayNode list = StubData.F.arrayNode();
                for (JsonNode one : body.get("subscriptions")) list.add(subscribe(mine, token, body, one));
                return ok(list);
            }
            case "PUT subscribe": {
                JsonNode body = StubData.JSON.readTree(req.body);
                if (body == null || !body.isObject()) throw new IllegalArgumentException("a JSON object is required");
                boolean changed = false;
                for (ObjectNode s : mine.values()) {
                    if (body.has("flight_id") && !body.get("flight_id").asText().equals(s.get("flight_id").asText())) continue;
                    for (String k : new String[] {"locale", "sandbox", "use_twelve_hour_clock", "travel_reminders_enabled", "status_updates_enabled", "type"}) {
                        if (body.has(k)) s.set(k, body.get(k));
                    }
                    s.put("updated_at", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
                    changed = true;
                }
                // A bare true/false, not the envelope (the app reads a Boolean).
                return Resp.json(200, BooleanNode.valueOf(changed));
            }
            case "DELETE unsubscribe": {
                ObjectNode latest = latest(mine);
                subscriptions.remove(token);
                return latest == null ? notFound("subscription for the device") : ok(latest);
            }
            default: return null;
        }
    }

    private static ObjectNode latest(Map<String, ObjectNode> mine) {
        return mine.values().stream().max(Comparator.comparing(s -> s.get("updated_at").asText())).orElse(null);
    }

    private ObjectNode subscribe(Map<String, ObjectNode> mine, String token, JsonNode settings, JsonNode one) {
        String flightId = one.path("flight_id").asText("");
        if (flightId.isEmpty()) throw new IllegalArgumentException("flight_id is required");
        String type = settings.path("type").asText("push");
        if (!type.equals("push") && !type.equals("live_activity")) throw new IllegalArgumentException("type must be push or live_activity");
        String now = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
        ObjectNode old = mine.get(flightId);
        ObjectNode s = StubData.F.objectNode().put("id", old != null ? old.get("id").asText() : UUID.randomUUID().toString());
        s.put("device_token", token).put("sandbox", settings.path("sandbox").asBoolean(false));
        s.put("locale", settings.path("locale").asText("en-US")).put("flight_id", flightId);
        s.put("use_twelve_hour_clock", settings.path("use_twelve_hour_clock").asBoolean(false));
        s.put("travel_reminders_enabled", one.path("travel_reminders_enabled").asBoolean(true));
        s.put("status_updates_enabled", one.path("status_updates_enabled").asBoolean(true));
        s.put("type", type).put("created_at", old != null ? old.get("created_at").asText() : now).put("updated_at", now);
        mine.put(flightId, s);
        return s;
    }

    // ----- migration -----

    private Resp migration(Req req, List<String> rest) throws IOException {
        if (!req.method.equals("POST") || rest.size() != 1) return null;
        JsonNode body = StubData.JSON.readTree(req.body);
        if (body == null) throw new IllegalArgumentException("a JSON body is required");
        if (rest.get(0).equals("flights")) {
            if (!body.path("ids").isArray()) throw new IllegalArgumentException("ids is required");
            ObjectNode out = StubData.F.objectNode();
            ArrayNode migrated = out.putArray("migrated"), invalid = out.putArray("invalid");
            for (JsonNode e : body.get("ids")) {
                String legacy = e.path("id").asText();
                String time = e.path("departure_local_time").asText("");
                Flight hit = null;
                for (Flight f : data.flights) {
                    boolean sameTime = time.isEmpty() || time.equals(f.schedDep.format(DateTimeFormatter.ofPattern("hh:mm")))
                            || time.equals(f.schedDep.format(DateTimeFormatter.ofPattern("HH:mm")));
                    if ((legacy.equals(f.d.path("legacy_id").asText()) || f.hasV2Id(legacy)) && sameTime) hit = f;
                }
                (hit != null ? migrated : invalid).addObject().put("id", hit != null ? hit.id() : "").put("legacy_id", legacy);
            }
            return ok(out);
        }
        Map<String, JsonNode> table = rest.get(0).equals("airlines") ? data.airlines : rest.get(0).equals("airports") ? data.airports : null;
        if (table == null) return null;
        JsonNode ids = body.isArray() ? body : body.path("ids");
        ArrayNode list = StubData.F.arrayNode();
        for (JsonNode id : ids) {
            for (JsonNode n : table.values()) {
                if (n.get("legacy_id").asText().equals(id.isObject() ? id.path("id").asText() : id.asText())) {
                    list.addObject().put("id", n.get("id").asText()).put("designator", n.get("iata").asText())
                            .put("legacy_id", n.get("legacy_id").asText());
                }
            }
        }
        return ok(list);
    }
}
