/*
 * Replacement server for the tests and the start command (stubs/server): its made-up data.
 * Reads data.json once and builds the JSON objects the app's models read (snake_case keys),
 * with flight times computed from the day the server started and statuses from the clock.
 */
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Builds model JSON by nesting: flightJson embeds airlineJson, airportJson and aircraftJson, and
 * derives status, expected and actual times and the extended_status groups from a Flight and the
 * instant it is given. A Flight's departure and arrival are its scheduled times shifted by its
 * delay. So the same flight reads SCHEDULED, then AIRBORNE, then LANDED as that instant moves past
 * them, while a cancelled flight stays CANCELLED.
 */
final class StubData {
    static final ObjectMapper JSON = new ObjectMapper();
    static final JsonNodeFactory F = JsonNodeFactory.instance;
    /** created_at/updated_at need a trailing Z (the app's LDTConverter drops the last character). */
    static final String STAMP = "2024-01-15T08:00:00Z";

    final JsonNode root;
    final Instant started;
    final String baseUrl;
    final Map<String, JsonNode> countries = new LinkedHashMap<>();
    final Map<Integer, JsonNode> cities = new LinkedHashMap<>();
    final Map<String, JsonNode> airports = new LinkedHashMap<>();
    final Map<String, JsonNode> airlines = new LinkedHashMap<>();
    final Map<String, JsonNode> aircraft = new LinkedHashMap<>();
    final List<Flight> flights = new ArrayList<>();

    /** One flight of the data, with its scheduled times fixed at start. */
    final class Flight {
        final JsonNode d;
        final ZonedDateTime schedDep, schedArr;
        final long delay;
        final boolean cancelled;

        Flight(JsonNode d) {
            this.d = d;
            ZoneId depZone = zone(airport(d.get("from").asText()));
            ZoneId arrZone = zone(airport(d.get("to").asText()));
            if (d.has("dep_in")) {
                schedDep = started.plus(d.get("dep_in").asLong(), ChronoUnit.MINUTES)
                        .truncatedTo(ChronoUnit.MINUTES).atZone(depZone);
            } else {
                LocalDate day = started.atZone(depZone).toLocalDate().plusDays(d.get("day").asLong());
                schedDep = ZonedDateTime.of(day, LocalTime.parse(d.get("dep").asText()), depZone);
            }
            schedArr = schedDep.plusMinutes(d.get("minutes").asLong()).withZoneSameInstant(arrZone);
            delay = d.path("delay").asLong(0);
            cancelled = d.path("cancelled").asBoolean(false);
        }

        String id() { return d.get("id").asText(); }
        String airlineId() { return d.get("airline").asText(); }
        long number() { return d.get("number").asLong(); }
        JsonNode from() { return airport(d.get("from").asText()); }
        JsonNode to() { return airport(d.get("to").asText()); }
        ZonedDateTime dep() { return schedDep.plusMinutes(delay); }
        ZonedDateTime arr() { return schedArr.plusMinutes(delay); }

        /** Whether {@code id} is this flight's id in the app's V2 form, yyyyMMdd_AA_N_DEP_ARR, dated by the UTC day of departure. */
        boolean hasV2Id(String id) {
            String[] p = id.split("_");
            return p.length == 5 && p[2].matches("\\d+") && Long.parseLong(p[2]) == number()
                    && p[0].equals(schedDep.withZoneSameInstant(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyyMMdd")))
                    && p[1].equals(airlines.get(airlineId()).get("iata").asText())
                    && p[3].equals(from().get("iata").asText()) && p[4].equals(to().get("iata").asText());
        }

        /** LANDED, AIRBORNE, SCHEDULED or CANCELLED, from the clock. */
        String status(Instant now) {
            if (cancelled) return "CANCELLED";
            if (now.isBefore(dep().toInstant())) return "SCHEDULED";
            return now.isBefore(arr().toInstant()) ? "AIRBORNE" : "LANDED";
        }

        /** Fraction of the route flown at {@code now}, 0..1. */
        double progress(Instant now) {
            double total = Duration.between(dep(), arr()).toSeconds();
            double done = Duration.between(dep().toInstant(), now).toSeconds();
            return Math.max(0, Math.min(1, done / total));
        }

        /** The number {@code airline} sells this flight under (operating or codeshare), or null. */
        Long numberFor(JsonNode airline) {
            if (airline.path("id").asText().equals(airlineId())) return number();
            for (JsonNode c : d.path("codeshares")) {
                if (c.get("airline").asText().equals(airline.path("id").asText())) return c.get("number").asLong();
            }
            return null;
        }
    }

    StubData(Instant started, String baseUrl) throws IOException {
        this.started = started;
        this.baseUrl = baseUrl;
        try (InputStream in = StubData.class.getResourceAsStream("/stubs/server/data.json")) {
            root = JSON.readTree(in);
        }
        for (JsonNode c : root.get("countries")) countries.put(c.get("id").asText(), c);
        for (JsonNode c : root.get("cities")) cities.put(c.get("id").asInt(), c);
        for (JsonNode a : root.get("airports")) airports.put(a.get("id").asText(), a);
        for (JsonNode a : root.get("airlines")) airlines.put(a.get("id").asText(), a);
        for (JsonNode a : root.get("aircraft")) aircraft.put(a.get("id").asText(), a);
        for (JsonNode f : root.get("flights")) flights.add(new Flight(f));
    }

    JsonNode airport(String id) { return airports.get(id); }

    ZoneId zone(JsonNode airport) {
        return ZoneId.of(cities.get(airport.get("city").asInt()).get("timezone").asText());
    }

    /** An airport by id, or by IATA/ICAO/FAA code (case-insensitive); null if none. */
    JsonNode findAirport(String key) {
        if (key == null || key.isEmpty()) return null;
        if (airports.containsKey(key)) return airports.get(key);
        for (JsonNode a : airports.values()) {
            for (String k : new String[] {"iata", "icao", "faa"}) {
                if (key.equalsIgnoreCase(a.path(k).asText(null))) return a;
            }
        }
        return null;
    }

    /** An airline by id, or by IATA/ICAO designator (case-insensitive); null if none. */
    JsonNode findAirline(String key) {
        if (key == null || key.isEmpty()) return null;
        if (airlines.containsKey(key)) return airlines.get(key);
        for (JsonNode a : airlines.values()) {
            if (key.equalsIgnoreCase(a.get("iata").asText()) || key.equalsIgnoreCase(a.get("icao").asText())) return a;
        }
        return null;
    }

    Flight findFlight(String id) {
        for (Flight f : flights) if (f.id().equals(id)) return f;
        return null;
    }

    String image(String kind, String id) { return baseUrl + "/images/" + kind + "-" + id + ".png"; }

    static String iso(ZonedDateTime t) {
        return t == null ? null : t.truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    // ----- model JSON, with the keys the app's models read -----

    ObjectNode country(String id) {
        JsonNode c = countries.get(id);
        return F.objectNode().put("id", c.get("id").asText()).put("name", c.get("name").asText());
    }

    ObjectNode city(JsonNode c) {
        ObjectNode o = F.objectNode().put("id", c.get("id").asInt()).put("name", c.get("name").asText());
        o.set("state", c.get("state"));
        o.put("timezone", c.get("timezone").asText());
        o.set("country", country(c.get("country").asText()));
        return o;
    }

    ObjectNode airportJson(JsonNode a) {
        String id = a.get("id").asText();
        ObjectNode o = F.objectNode().put("id", id).put("designator", a.get("iata").asText());
        o.put("iata", a.get("iata").asText()).put("icao", a.get("icao").asText());
        o.set("faa", a.get("faa"));
        o.put("classification", a.get("classification").asLong());
        o.set("city", city(cities.get(a.get("city").asInt())));
        o.put("name", a.get("name").asText()).put("short_name", a.get("short_name").asText());
        o.put("description", a.get("name").asText() + ", a made-up airport of the test data.");
        o.put("latitude", a.get("latitude").asDouble()).put("longitude", a.get("longitude").asDouble());
        o.put("elevation", a.get("elevation").asLong()).put("num_runways", a.get("num_runways").asLong());
        ObjectNode images = o.putObject("images");
        for (String k : new String[] {"overview", "rect", "square", "tail"}) images.put(k, image("airport-" + k, id));
        putLinks(o, id, a);
        ArrayNode maps = o.putArray("terminal_maps");
        int i = 0;
        for (JsonNode t : a.get("terminals")) {
            String map = id + "-map" + (++i);
            maps.addObject().put("name", t.asText()).put("url", image("terminal", map))
                    .put("content_type", "image/png").put("thumbnail_url", image("terminal-thumb", map));
        }
        return o.put("created_at", STAMP).put("updated_at", STAMP);
    }

    ObjectNode airlineJson(JsonNode a) {
        String id = a.get("id").asText();
        ObjectNode o = F.objectNode().put("id", id).put("designator", a.get("iata").asText());
        o.put("iata", a.get("iata").asText()).put("icao", a.get("icao").asText());
        o.put("classification", a.get("classification").asInt()).put("name", a.get("name").asText());
        o.put("description", a.get("description").asText());
        o.set("hub_airport", airportJson(airport(a.get("hub").asText())));
        o.putObject("assets").put("tail", image("airline-tail", id)).put("square", image("airline-square", id))
                .put("rect", image("airline-rect", id));
        putLinks(o, id, a);
        o.put("reservation_telephone_number", a.get("phone").asText());
        return o.put("created_at", STAMP).put("updated_at", STAMP);
    }

    private void putLinks(ObjectNode o, String id, JsonNode a) {
        o.put("website_url", baseUrl + "/pages/" + id).put("wikipedia_url", baseUrl + "/pages/wiki-" + id);
        o.put("facebook_url", a.path("facebook").asText(null));
        o.put("twitter_url", a.path("twitter").asText(null));
    }

    ObjectNode aircraftJson(JsonNode a) {
        ObjectNode o = F.objectNode().put("id", a.get("id").asText()).put("type", a.get("type").asText());
        o.put("name", a.get("name").asText()).put("description", a.get("description").asText());
        o.put("wikipedia_url", baseUrl + "/pages/wiki-" + a.get("id").asText());
        o.putObject("images").put("overview", image("aircraft", a.get("id").asText()));
        o.set("specs", a.get("specs").deepCopy());
        return o.put("updated_at", STAMP);
    }

    ObjectNode flightJson(Flight f, Instant now) {
        String status = f.status(now);
        boolean departed = status.equals("AIRBORNE") || status.equals("LANDED");
        boolean landed = status.equals("LANDED");
        String timeStatus = f.cancelled ? "CANCELLED" : f.delay >= 15 ? "DELAYED" : f.delay <= -5 ? "EARLY" : "ON_TIME";
        JsonNode d = f.d;
        ObjectNode o = F.objectNode().put("id", f.id()).put("status", status);
        o.put("departure_status", timeStatus).put("arrival_status", timeStatus);
        o.put("flight_number", f.number());
        o.set("airline", airlineJson(airlines.get(f.airlineId())));
        o.set("departure_airport", airportJson(f.from()));
        o.set("arrival_airport", airportJson(f.to()));
        o.set("aircraft", aircraftJson(aircraft.get(d.get("aircraft").asText())));
        o.put("scheduled_departure_at", iso(f.schedDep));
        o.put("expected_departure_at", f.cancelled ? null : iso(f.dep()));
        o.put("actual_departure_at", departed ? iso(f.dep()) : null);
        o.put("scheduled_arrival_at", iso(f.schedArr));
        o.put("expected_arrival_at", f.cancelled ? null : iso(f.arr()));
        o.put("actual_arrival_at", landed ? iso(f.arr()) : null);

        ObjectNode ext = o.putObject("extended_status").put("id", f.id()).put("status", status);
        ObjectNode ac = ext.putObject("aircraft");
        ObjectNode plane = F.objectNode().put("designator", d.get("aircraft").asText()).put("tail_number", d.get("tail").asText());
        ac.set("scheduled", plane);
        ac.set("expected", f.cancelled ? null : plane);
        ac.set("actual", departed ? plane : null);
        ZonedDateTime dep = f.dep(), arr = f.arr();
        ObjectNode dg = ext.putObject("departure");
        dg.set("scheduled", info(d, "dep", f.schedDep, false));
        dg.set("expected", f.cancelled ? info(null, "dep", null, false) : info(d, "dep", dep, false));
        ObjectNode da = departed ? info(d, "dep", dep, false) : info(null, "dep", null, false);
        if (departed) da.put("off_block", iso(dep)).put("airborne", iso(dep.plusMinutes(12)));
        dg.set("actual", da);
        ObjectNode ag = ext.putObject("arrival");
        ag.set("scheduled", info(d, "arr", f.schedArr, true));
        ag.set("expected", f.cancelled ? info(null, "arr", null, true) : info(d, "arr", arr, true));
        ObjectNode aa = landed ? info(d, "arr", arr, true) : info(null, "arr", null, true);
        if (landed) aa.put("touchdown", iso(arr.minusMinutes(8))).put("on_block", iso(arr));
        ag.set("actual", aa);

        JsonNode stats = root.get("statistics").get(d.path("statistics").asText("punctual"));
        o.set("flight_statistics", stats.deepCopy());
        ArrayNode cs = o.putArray("codeshare");
        for (JsonNode c : d.path("codeshares")) {
            cs.addObject().put("flight_number", c.get("number").asLong())
                    .set("airline", airlineJson(airlines.get(c.get("airline").asText())));
        }
        return o;
    }

    /** One ExtendedInfo: terminal, gate, baggage claim and times; all null when {@code d} is null. */
    private ObjectNode info(JsonNode d, String side, ZonedDateTime at, boolean arrival) {
        ObjectNode o = F.objectNode();
        o.set("terminal", d == null ? null : d.get(side + "_terminal"));
        o.set("gate", d == null ? null : d.get(side + "_gate"));
        o.set("baggage_claim", d == null || !arrival ? null : d.get("baggage"));
        o.put("timestamp", iso(at));
        o.putNull("off_block").putNull("touchdown").putNull("on_block").putNull("airborne");
        return o;
    }

    /** True when {@code text} is part of any of the given node fields (case-insensitive). */
    static boolean matches(String text, String... values) {
        String q = text.toLowerCase(Locale.ROOT);
        for (String v : values) if (v != null && v.toLowerCase(Locale.ROOT).contains(q)) return true;
        return false;
    }
}
