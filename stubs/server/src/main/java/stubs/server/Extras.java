/*
 * Replacement server for the tests and the start command (stubs/server): weather, IAB vendor list,
 * consent log, usage analytics and ad notification answers.
 *   GET  /weather/forecasts/v0/nearest/{lat},{lng}   nearest data place, current condition and temperature
 *   GET  /assets/v1/{lang}.json                      IAB vendor list (the JSON the iab package reads)
 *   POST /v1/log/dialogShow|dialogClose|dialogEvent  consent log
 *   POST /v2/activity/log, /v2/cltv/log              usage analytics
 *   POST /crunding/answer                            an answer to an ad notification (form id, app_id, answer)
 */
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.io.IOException;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.AbstractMap;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.StreamSupport;
import stubs.server.StubServer.Req;
import stubs.server.StubServer.Resp;

/**
 * Answers from the fixed data that StubData loaded, not from live sources. It returns a weather
 * reading for the stored place nearest a coordinate and a vendor list rebuilt for each known
 * language. Consent, analytics and notification-answer posts are only checked for required fields
 * and then appended to server.received, where tests can read them. Each handler returns null for a
 * method or path it does not serve.
 */
final class Extras {
    private static final Set<String> REGULATIONS = Set.of("Gdpr", "Ccpa", "None");
    private static final Set<String> ORIGINS = Set.of("Launch", "Settings", "Unknown");
    private static final Set<String> FLOWS = Set.of("original", "singlepage", "multipage", "hybridpage", "unknown");
    private static final Set<String> RUN_COUNTERS = Set.of("Unknown", "First", "Second", "Third", "Fourtoten", "Eleventofifty", "Fiftyplus");
    private final StubServer server;
    private final StubData data;

    Extras(StubServer server) {
        this.server = server;
        this.data = server.data;
    }

    // ----- weather -----

    /** The data place nearest to the coordinate, with a condition and temperature from its climate and the local hour. */
    Resp weather(Req req) {
        if (!req.method.equals("GET")) return null;
        String[] c = StubServer.decode(req.path.substring("/weather/forecasts/v0/nearest/".length())).split(",");
        double lat, lng;
        try {
            lat = Double.parseDouble(c[0].trim());
            lng = Double.parseDouble(c[1].trim());
        } catch (RuntimeException e) {
            return Gateway.error(400, "the coordinate must be lat,lng");
        }
        JsonNode place = StreamSupport.stream(data.root.get("weather_places").spliterator(), false)
                .min(Comparator.comparingDouble(p -> Geo.km(lat, lng, p.get("latitude").asDouble(), p.get("longitude").asDouble())))
                .orElseThrow();
        ObjectNode out = StubData.F.objectNode();
        ObjectNode loc = out.putObject("location").put("id", place.get("id").asLong());
        loc.put("latitude", place.get("latitude").asDouble()).put("longitude", place.get("longitude").asDouble());
        loc.put("name", place.get("name").asText());
        loc.set("division", place.get("division"));
        loc.set("subdivision", place.get("subdivision"));
        loc.set("country", place.get("country"));
        loc.put("timezone", place.get("timezone").asText());

        ZonedDateTime local = Instant.now().atZone(ZoneId.of(place.get("timezone").asText())).truncatedTo(ChronoUnit.HOURS);
        JsonNode conditions = place.get("conditions");
        // The condition is not forecast; it is picked from the place's stored list by day of year
        // and three-hour block. For example, day 40 at 14:00 gives index (320 + 4) mod the list
        // size, so it changes every three hours and cycles through the list.
        String code = conditions.get((local.getDayOfYear() * 8 + local.getHour() / 3) % conditions.size()).asText();
        // Warmest at 15:00 local time, coolest at 03:00.
        int temp = (int) Math.round(place.get("mean_temperature").asDouble()
                + place.get("swing").asDouble() * Math.sin(2 * Math.PI * (local.getHour() - 9) / 24.0));
        ObjectNode current = out.putObject("forecast").putObject("current").put("timestamp", local.toEpochSecond());
        current.putObject("condition").put("code", code).put("description", data.root.get("weather_descriptions").get(code).asText());
        current.put("temperature", temp).put("temperature_feels_like", code.contains("rain") || temp < 10 ? temp - 2 : temp);
        return Gateway.ok(out);
    }

    // ----- IAB vendor list -----

    Resp vendorList(Req req) {
        String file = req.path.substring("/assets/v1/".length());
        if (!req.method.equals("GET") || !file.endsWith(".json")) return null;
        String lang = file.substring(0, file.length() - 5);
        JsonNode iab = data.root.get("iab");
        boolean known = StreamSupport.stream(iab.get("languages").spliterator(), false).anyMatch(l -> l.asText().equals(lang));
        if (!known) return Resp.json(404, StubData.F.objectNode().put("error", "no vendor list for language " + lang));
        ObjectNode o = StubData.F.objectNode();
        o.put("version", iab.get("vendor_list_version").asInt());
        o.put("gvlSpecificationVersion", iab.get("gvl_specification_version").asInt());
        o.put("vendorListVersion", iab.get("vendor_list_version").asInt());
        o.put("tcfPolicyVersion", iab.get("tcf_policy_version").asInt());
        o.put("cmpId", iab.get("cmp_id").asInt()).put("cmpVersion", iab.get("cmp_version").asInt());
        o.put("additionConsentListVersion", iab.get("ac_list_version").asInt());
        // This is the day the server started, truncated to midnight UTC, not the date any
        // published vendor list was updated.
        o.put("lastUpdated", data.started.truncatedTo(ChronoUnit.DAYS).toString());
        o.set("purposes", byId(iab.get("purposes")));
        o.set("specialPurposes", byId(iab.get("special_purposes")));
        o.set("features", byId(iab.get("features")));
        o.set("specialFeatures", byId(iab.get("special_features")));
        o.set("dataCategories", byId(iab.get("data_categories")));
        o.set("texts", iab.get("texts"));
        ArrayNode vendors = o.putArray("vendors");
        for (JsonNode v : iab.get("vendors")) vendors.add(vendor(v, lang));
        o.set("additionalConsent", iab.get("additional_consent"));
        return Resp.json(200, o);
    }

    private static ObjectNode byId(JsonNode list) {
        ObjectNode map = StubData.F.objectNode();
        for (JsonNode p : list) map.set(p.get("id").asText(), p);
        return map;
    }

    /** A GVL vendor with exactly the keys the app's Vendor model reads. */
    private static ObjectNode vendor(JsonNode v, String lang) {
        ObjectNode o = StubData.F.objectNode().put("id", v.get("id").asInt()).put("name", v.get("name").asText());
        for (String k : new String[] {"purposes", "legIntPurposes", "flexiblePurposes", "specialPurposes", "features", "specialFeatures", "dataDeclaration"}) {
            o.set(k, v.get(k));
        }
        // A vendor has one stored retention figure, so every purpose and special purpose gets that
        // same number of days.
        int days = v.get("retention_days").asInt();
        ObjectNode retention = o.putObject("dataRetention").put("stdRetention", days);
        ObjectNode rp = retention.putObject("purposes"), rs = retention.putObject("specialPurposes");
        for (JsonNode p : v.get("purposes")) rp.put(p.asText(), days);
        for (JsonNode p : v.get("specialPurposes")) rs.put(p.asText(), days);
        o.putArray("urls").addObject().put("langId", lang).put("privacy", v.get("privacy").asText())
                .put("legIntClaim", v.get("legIntPurposes").isEmpty() ? null : v.get("privacy").asText() + "#legitimate-interest");
        long maxAge = v.get("cookie_max_age_seconds").asLong();
        o.put("cookieMaxAgeSeconds", maxAge).put("usesNonCookieAccess", String.valueOf(maxAge == 0));
        o.put("usesCookies", maxAge > 0).put("cookieRefresh", false);
        ObjectNode storage = o.putObject("deviceStorageDisclosure");
        ArrayNode disclosures = storage.putArray("disclosures"), domains = storage.putArray("domains");
        String domain = v.get("cookie_domain").asText(null);
        if (domain != null) {
            ObjectNode d = disclosures.addObject().put("identifier", "id_" + v.get("id").asText()).put("type", "cookie")
                    .put("maxAgeSeconds", maxAge).put("domain", domain);
            d.putArray("domains").add(domain);
            d.set("purposes", v.get("purposes"));
            domains.addObject().put("domain", domain).put("use", "Advertising identifier");
        }
        return o.putNull("deletedDate");
    }

    // ----- consent log and usage analytics -----

    Resp analytics(Req req) {
        if (!req.method.equals("POST")) return null;
        String kind;
        switch (req.path) {
            case "/v1/log/dialogShow": kind = "dialogShow"; break;
            case "/v1/log/dialogClose": kind = "dialogClose"; break;
            case "/v1/log/dialogEvent": kind = "dialogEvent"; break;
            case "/v2/activity/log": kind = "activity"; break;
            case "/v2/cltv/log": kind = "cltv"; break;
            default: return null;
        }
        JsonNode body;
        try {
            body = StubData.JSON.readTree(req.body);
        } catch (IOException e) {
            return answer(400, false, "the body is not JSON");
        }
        String problem = body == null || !body.isObject() ? "a JSON object is required" : check(kind, body);
        if (problem != null) return answer(400, false, problem);
        // Nothing is forwarded or stored beyond this in-memory list; the reply only acknowledges
        // that the body passed check.
        server.received.add(new AbstractMap.SimpleImmutableEntry<>(kind, body));
        return answer(200, true, "OK");
    }

    /** Records the answer, kept as a JSON object of the form fields; all three are required. */
    Resp notificationAnswer(Req req) {
        if (!req.method.equals("POST")) return null;
        Map<String, List<String>> form = new LinkedHashMap<>();
        StubServer.parseForm(req.body, form);
        ObjectNode answer = StubData.F.objectNode();
        for (String k : List.of("id", "app_id", "answer")) {
            if (!form.containsKey(k)) return answer(400, false, k + " is required");
            answer.put(k, form.get(k).get(0));
        }
        server.received.add(new AbstractMap.SimpleImmutableEntry<>("notificationAnswer", answer));
        return answer(200, true, "OK");
    }

    /** What is wrong with the body, or null. The consent details may be flattened or nested under consentDetails. */
    private static String check(String kind, JsonNode body) {
        if (kind.equals("activity")) {
            if (!either(body, "ts", "date").isNumber()) return "ts is required";
            for (String[] k : new String[][] {{"d", "daily"}, {"w", "weekly"}, {"d28", "d28"}, {"d30", "d30"}, {"m", "monthly"}, {"y", "yearly"}}) {
                if (!either(body, k[0], k[1]).isBoolean()) return k[0] + " is required";
            }
            return null;
        }
        JsonNode details = body.has("consentDetails") ? body.get("consentDetails") : body;
        if (!REGULATIONS.contains(details.path("regulation").asText())) return "regulation";
        if (!ORIGINS.contains(details.path("origin").asText())) return "origin";
        if (!FLOWS.contains(details.path("flow").asText())) return "flow";
        if (!RUN_COUNTERS.contains(details.path("runCounter").asText())) return "runCounter";
        if (!details.path("consentPresentedCounter").isInt()) return "consentPresentedCounter";
        if (kind.equals("dialogClose")) {
            for (String k : List.of("personalizedAdsYes", "nonPersonalizedAdsYes", "analyticsYes", "analyticsNo", "upgraded", "dismissed")) {
                if (!body.path(k).isBoolean()) return k;
            }
        }
        if (kind.equals("dialogEvent") && !body.path("event").isTextual()) return "event";
        return null;
    }

    private static JsonNode either(JsonNode o, String a, String b) { return o.has(a) ? o.get(a) : o.path(b); }

    /** ImpalaResponse<Boolean>: {data, meta{code, message, contentInfo}, code}. */
    private Resp answer(int code, boolean ok, String message) {
        ObjectNode o = StubData.F.objectNode().put("data", ok);
        o.putObject("meta").put("code", code).put("message", message).putObject("contentInfo").put("expiryInterval", 86400)
                .put("createdTimestamp", (int) Instant.now().getEpochSecond()).put("formatVersion", 1);
        return Resp.json(code, o.put("code", code));
    }
}
