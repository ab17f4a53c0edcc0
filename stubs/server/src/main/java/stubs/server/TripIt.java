/*
 * Replacement server for the tests and the start command (stubs/server): TripIt, under
 * {baseUrl}/tripit, in the shape of the public TripIt v1 API (OAuth 1.0a and JSON trips):
 *   POST|GET oauth/request_token      needs an OAuth header with oauth_consumer_key
 *   GET      oauth/authorize?oauth_token&oauth_callback   signs in at once and redirects to the callback
 *   POST|GET oauth/access_token       needs the authorized request token in the OAuth header
 *   GET      v1/list/trip[/key/value…]/format/json        trips (with include_objects/true: their AirObjects)
 *   GET      v1/get/trip/id/{id}[/include_objects/true]/format/json
 *   GET      v1/list/object/type/air/format/json
 * Trips and air segments come from the data's tripit_trips and its flights. Signatures are not checked.
 */
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.time.Duration;
import java.time.Instant;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import stubs.server.StubData.Flight;
import stubs.server.StubServer.Req;
import stubs.server.StubServer.Resp;

/**
 * Keeps the OAuth handshake in two in-memory stores. A request token is created with a secret,
 * gains a verifier at authorize, and is removed when it is exchanged for an access token, which
 * every v1 call must carry as oauth_token. The v1 path after its verb and noun is read as
 * key/value pairs. Trips and AirObjects are built anew on each call from tripit_trips and the
 * matching StubData flights.
 */
final class TripIt {
    private static final Pattern PARAM = Pattern.compile("(\\w+)=\"([^\"]*)\"");
    private final StubData data;
    /** request token → its state: secret, callback, verifier once authorized. */
    private final Map<String, Map<String, String>> requestTokens = new ConcurrentHashMap<>();
    private final Set<String> accessTokens = ConcurrentHashMap.newKeySet();

    TripIt(StubServer server) { this.data = server.data; }

    Resp handle(Req req) {
        String path = req.path.substring("/tripit/".length());
        Map<String, String> oauth = oauthParams(req);
        switch (path) {
            case "oauth/request_token": {
                if (oauth.getOrDefault("oauth_consumer_key", "").isEmpty()) return unauthorized("oauth_consumer_key is required");
                String token = "rt" + UUID.randomUUID().toString().replace("-", "");
                Map<String, String> state = new ConcurrentHashMap<>();
                state.put("secret", UUID.randomUUID().toString());
                // OAuth 1.0a requires oauth_callback on this call, set to oob when there is none;
                // this stub issues a token without it and still answers
                // oauth_callback_confirmed=true.
                if (oauth.containsKey("oauth_callback")) state.put("callback", oauth.get("oauth_callback"));
                requestTokens.put(token, state);
                return form("oauth_token=" + token + "&oauth_token_secret=" + state.get("secret") + "&oauth_callback_confirmed=true");
            }
            case "oauth/authorize": {
                Map<String, String> state = requestTokens.get(String.valueOf(req.q("oauth_token")));
                if (state == null) return Resp.text(400, "text/html; charset=utf-8", "<html><body>Unknown request token.</body></html>");
                state.put("verifier", UUID.randomUUID().toString().substring(0, 8));
                String callback = req.q("oauth_callback") != null ? req.q("oauth_callback") : state.get("callback");
                if (callback == null || callback.equals("oob")) {
                    return Resp.text(200, "text/html; charset=utf-8", "<html><body>Signed in. Verifier: " + state.get("verifier") + "</body></html>");
                }
                String location = callback + (callback.contains("?") ? "&" : "?") + "oauth_token=" + req.q("oauth_token")
                        + "&oauth_verifier=" + state.get("verifier");
                return new Resp(302, "text/html; charset=utf-8", new byte[0], Map.of("Location", location));
            }
            case "oauth/access_token": {
                Map<String, String> state = requestTokens.get(oauth.getOrDefault("oauth_token", ""));
                if (state == null || !state.containsKey("verifier")) return unauthorized("the request token is not authorized");
                // OAuth 1.0a requires oauth_verifier on this call; this stub rejects only a
                // verifier that is present and wrong, and completes the exchange when it is left
                // out.
                if (oauth.containsKey("oauth_verifier") && !oauth.get("oauth_verifier").equals(state.get("verifier"))) {
                    return unauthorized("wrong oauth_verifier");
                }
                requestTokens.remove(oauth.get("oauth_token"));
                String token = "at" + UUID.randomUUID().toString().replace("-", "");
                accessTokens.add(token);
                return form("oauth_token=" + token + "&oauth_token_secret=" + UUID.randomUUID());
            }
            default:
                break;
        }
        if (!path.startsWith("v1/")) return null;
        if (!accessTokens.contains(oauth.getOrDefault("oauth_token", ""))) return unauthorized("a valid access token is required");
        List<String> s = List.of(path.substring(3).split("/"));
        Map<String, String> args = new HashMap<>();
        for (int i = 2; i + 1 < s.size(); i += 2) args.put(s.get(i), StubServer.decode(s.get(i + 1)));
        // TripIt answers in XML when format/json is not given; this stub serves only JSON and
        // answers 400 otherwise.
        if (!"json".equals(args.get("format"))) return Resp.json(400, error("only format/json is served"));
        boolean objects = "true".equals(args.get("include_objects"));
        ObjectNode out = StubData.F.objectNode().put("timestamp", Instant.now().getEpochSecond());
        if (s.size() > 2 && s.get(0).equals("get") && s.get(1).equals("trip") && s.get(2).equals("id")) {
            JsonNode trip = trip(s.size() > 3 ? s.get(3) : "");
            if (trip == null) return Resp.json(404, error("no trip " + (s.size() > 3 ? s.get(3) : "")));
            out.set("Trip", tripJson(trip));
            if (objects) out.set("AirObject", StubData.F.arrayNode().add(airObject(trip)));
            return Resp.json(200, out);
        }
        if (s.size() > 1 && s.get(0).equals("list") && s.get(1).equals("trip")) {
            boolean past = "true".equals(args.get("past"));
            ArrayNode trips = out.putArray("Trip"), air = StubData.F.arrayNode();
            for (JsonNode t : data.root.get("tripit_trips")) {
                ObjectNode tj = tripJson(t);
                boolean ended = tj.get("end_date").asText().compareTo(Instant.now().toString().substring(0, 10)) < 0;
                if (ended != past) continue;
                trips.add(tj);
                air.add(airObject(t));
            }
            if (objects) out.set("AirObject", air);
            return Resp.json(200, out);
        }
        if (s.size() > 3 && s.get(0).equals("list") && s.get(1).equals("object") && s.get(3).equals("air")) {
            ArrayNode air = out.putArray("AirObject");
            for (JsonNode t : data.root.get("tripit_trips")) air.add(airObject(t));
            return Resp.json(200, out);
        }
        return null;
    }

    private JsonNode trip(String id) {
        for (JsonNode t : data.root.get("tripit_trips")) if (t.get("id").asText().equals(id)) return t;
        return null;
    }

    private List<Flight> flights(JsonNode trip) {
        List<Flight> list = new ArrayList<>();
        for (JsonNode id : trip.get("flights")) list.add(data.findFlight(id.asText()));
        return list;
    }

    private ObjectNode tripJson(JsonNode t) {
        List<Flight> fl = flights(t);
        ObjectNode o = StubData.F.objectNode().put("id", t.get("id").asText()).put("display_name", t.get("name").asText());
        o.put("start_date", fl.get(0).schedDep.toLocalDate().toString());
        o.put("end_date", fl.get(fl.size() - 1).schedArr.toLocalDate().toString());
        o.put("primary_location", t.get("location").asText()).put("is_private", "false");
        return o;
    }

    private ObjectNode airObject(JsonNode t) {
        ObjectNode o = StubData.F.objectNode().put("id", "air-" + t.get("id").asText()).put("trip_id", t.get("id").asText());
        o.put("display_name", t.get("name").asText() + " flights").put("is_client_traveler", "true");
        ArrayNode segments = o.putArray("Segment");
        for (Flight f : flights(t)) {
            JsonNode airline = data.airlines.get(f.airlineId());
            JsonNode plane = data.aircraft.get(f.d.get("aircraft").asText());
            ObjectNode seg = segments.addObject().put("id", "seg-" + f.id());
            seg.set("StartDateTime", dateTime(f.schedDep));
            seg.set("EndDateTime", dateTime(f.schedArr));
            seg.put("start_airport_code", f.from().get("iata").asText());
            seg.put("start_city_name", data.cities.get(f.from().get("city").asInt()).get("name").asText());
            seg.put("end_airport_code", f.to().get("iata").asText());
            seg.put("end_city_name", data.cities.get(f.to().get("city").asInt()).get("name").asText());
            seg.put("marketing_airline", airline.get("name").asText()).put("marketing_airline_code", airline.get("iata").asText());
            seg.put("marketing_flight_number", String.valueOf(f.number()));
            seg.put("aircraft", plane.get("id").asText()).put("aircraft_display_name", plane.get("name").asText());
            Duration d = Duration.between(f.schedDep, f.schedArr);
            seg.put("duration", d.toHours() + "h, " + d.toMinutesPart() + "m");
            seg.put("start_terminal", f.d.path("dep_terminal").asText("")).put("start_gate", f.d.path("dep_gate").asText(""));
            seg.put("end_terminal", f.d.path("arr_terminal").asText("")).put("end_gate", f.d.path("arr_gate").asText(""));
        }
        return o;
    }

    private static ObjectNode dateTime(ZonedDateTime t) {
        return StubData.F.objectNode().put("date", t.toLocalDate().toString())
                .put("time", t.format(DateTimeFormatter.ofPattern("HH:mm:ss")))
                .put("timezone", t.getZone().getId())
                .put("utc_offset", t.getOffset().getId().equals("Z") ? "+00:00" : t.getOffset().getId());
    }

    /** The oauth_* parameters of the Authorization header, the query and a form body. */
    private static Map<String, String> oauthParams(Req req) {
        Map<String, String> p = new HashMap<>();
        String auth = req.header("Authorization");
        if (auth != null && auth.startsWith("OAuth ")) {
            Matcher m = PARAM.matcher(auth);
            while (m.find()) p.put(m.group(1), StubServer.decode(m.group(2)));
        }
        req.query.forEach((k, v) -> p.putIfAbsent(k, v.get(0)));
        if (!req.body.isEmpty() && !req.body.trim().startsWith("{")) {
            Map<String, List<String>> form = new HashMap<>();
            StubServer.parseForm(req.body, form);
            form.forEach((k, v) -> p.putIfAbsent(k, v.get(0)));
        }
        return p;
    }

    private static Resp form(String body) { return Resp.text(200, "application/x-www-form-urlencoded", body); }

    private static Resp unauthorized(String why) { return Resp.text(401, "text/plain; charset=utf-8", why); }

    private static ObjectNode error(String description) {
        ObjectNode o = StubData.F.objectNode();
        o.putArray("Error").addObject().put("code", "400").put("description", description);
        return o;
    }
}
