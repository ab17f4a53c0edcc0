/*
 * Replacement server for the tests and the start command (stubs/server): the live planes
 * websocket. A small hand-written WebSocket (RFC 6455 handshake, unmasked text frames out, close
 * and ping handled) at ws://127.0.0.1:PORT/planes. Once a second it sends the data's airborne
 * flights, each moved along its great circle by the clock, in the format LFIDeserializer reads:
 *     {"ts": epochSeconds, "ps": [[flightId, lat, lon, altitudeMetres, heading,
 *                                  verticalSpeedKmh, groundSpeedKmh, transponderEpochSeconds, status]]}
 * status 3 is InAir in the app's flightsapiv2.FlightStatus.
 */
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Duration;
import java.time.Instant;
import java.util.Base64;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class PlanesSocket {
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    private static final int STATUS_IN_AIR = 3;
    private static final double CRUISE_M = 11000;
    private final StubData data;
    private final ServerSocket server;
    private final Set<Socket> clients = ConcurrentHashMap.newKeySet();
    private volatile boolean running = true;

    PlanesSocket(StubData data, InetAddress local) throws IOException {
        this.data = data;
        server = new ServerSocket(0, 50, local);
        Thread t = new Thread(this::acceptLoop, "stub-planes-accept");
        t.setDaemon(true);
        t.start();
    }

    String url() { return "ws://127.0.0.1:" + server.getLocalPort() + "/planes"; }

    int clients() { return clients.size(); }

    void stop() {
        running = false;
        try {
            server.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        for (Socket s : clients) close(s);
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket s = server.accept();
                clients.add(s);
                Thread t = new Thread(() -> serve(s), "stub-planes-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try {
            if (!handshake(s)) return;
            Thread reader = new Thread(() -> readFrames(s), "stub-planes-read");
            reader.setDaemon(true);
            reader.start();
            OutputStream out = s.getOutputStream();
            while (running && !s.isClosed()) {
                send(out, 0x1, StubData.JSON.writeValueAsBytes(positions(Instant.now())));
                Thread.sleep(1000);
            }
        } catch (IOException | InterruptedException e) {
            // the client went away
        } finally {
            close(s);
        }
    }

    private boolean handshake(Socket s) throws IOException {
        InputStream in = s.getInputStream();
        String requestLine = readLine(in);
        String key = null;
        for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Sec-WebSocket-Key")) key = line.substring(colon + 1).trim();
        }
        OutputStream out = s.getOutputStream();
        // Only the request line and the Sec-WebSocket-Key header are checked here. RFC 6455 also
        // has a server check the Upgrade, Connection and Sec-WebSocket-Version headers, and answer
        // any version other than 13 with 426 and the versions it supports.
        if (requestLine == null || !requestLine.startsWith("GET /planes") || key == null) {
            out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            return false;
        }
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + GUID).getBytes(StandardCharsets.ISO_8859_1)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        return true;
    }

    /** One header line, read byte by byte so that nothing after the handshake is buffered away. */
    private static String readLine(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) return b.length() == 0 ? null : b.toString();
            if (c != '\r') b.append((char) c);
        }
        return b.toString();
    }

    /** Reads the client's (masked) frames: answers ping with pong and close with close. */
    private void readFrames(Socket s) {
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                int b0 = in.readUnsignedByte(), b1 = in.readUnsignedByte();
                long len = b1 & 0x7f;
                if (len == 126) len = in.readUnsignedShort();
                else if (len == 127) len = in.readLong();
                byte[] mask = new byte[4];
                // An unmasked client frame is accepted and read as it stands in this stub. RFC
                // 6455 has the server close the connection on any frame from a client that is not
                // masked.
                if ((b1 & 0x80) != 0) in.readFully(mask);
                byte[] payload = new byte[(int) len];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                // Only the opcode is looked at: the FIN and reserved bits are ignored, and text,
                // binary, continuation and unknown frames are dropped silently. RFC 6455 has the
                // connection failed on an unknown opcode or on a reserved bit that is set without
                // an extension.
                int opcode = b0 & 0x0f;
                if (opcode == 0x8) {
                    send(s.getOutputStream(), 0x8, payload);
                    break;
                }
                if (opcode == 0x9) send(s.getOutputStream(), 0xA, payload);
            }
        } catch (IOException e) {
            // closed
        } finally {
            close(s);
        }
    }

    private static void send(OutputStream out, int opcode, byte[] payload) throws IOException {
        synchronized (out) {
            out.write(0x80 | opcode);
            if (payload.length < 126) {
                out.write(payload.length);
            } else if (payload.length < 65536) {
                out.write(126);
                out.write(payload.length >>> 8);
                out.write(payload.length & 0xff);
            } else {
                out.write(127);
                for (int i = 7; i >= 0; i--) out.write((int) ((long) payload.length >>> (8 * i)) & 0xff);
            }
            out.write(payload);
            out.flush();
        }
    }

    private void close(Socket s) {
        clients.remove(s);
        try {
            s.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /** The airborne flights at {@code now}, each at its place along the route. */
    ObjectNode positions(Instant now) {
        ObjectNode msg = StubData.F.objectNode().put("ts", now.getEpochSecond());
        ArrayNode ps = msg.putArray("ps");
        for (StubData.Flight f : data.flights) {
            if (!f.status(now).equals("AIRBORNE")) continue;
            JsonNode a = f.from(), b = f.to();
            double lat1 = a.get("latitude").asDouble(), lon1 = a.get("longitude").asDouble();
            double lat2 = b.get("latitude").asDouble(), lon2 = b.get("longitude").asDouble();
            double p = f.progress(now);
            double[] at = Geo.along(lat1, lon1, lat2, lon2, p);
            double hours = Duration.between(f.dep(), f.arr()).toSeconds() / 3600.0;
            double ground = Geo.km(lat1, lon1, lat2, lon2) / hours;
            // Climb over the first tenth of the flight, descend over the last tenth.
            double climb = Math.min(1, Math.min(p, 1 - p) / 0.1);
            double vertical = p < 0.1 ? CRUISE_M / 1000 / (hours * 0.1) : p > 0.9 ? -CRUISE_M / 1000 / (hours * 0.1) : 0;
            ps.addArray().add(f.id())
                    .add(round(at[0], 5)).add(round(at[1], 5))
                    .add(Math.round(CRUISE_M * climb))
                    .add(Math.round(Geo.bearing(at[0], at[1], lat2, lon2)))
                    .add(round(vertical, 1)).add(round(ground, 1))
                    .add(now.getEpochSecond() - 5)
                    .add(STATUS_IN_AIR);
        }
        return msg;
    }

    private static double round(double v, int digits) {
        double m = Math.pow(10, digits);
        return Math.round(v * m) / m;
    }
}
