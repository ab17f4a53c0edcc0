package com.cysanor.theflighttracker.features.tripit.tripit.api;

/**
 * The answer to one Request: status code and reason, the time the call took, and the body.
 */
public class Response {
    private final int code;
    private final String message;
    private final long duration;
    private final String body;

    public Response(int code, String message, long duration, String body) {
        this.code = code;
        this.message = message;
        this.duration = duration;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public long getDuration() {
        return duration;
    }

    public String getBody() {
        return body;
    }
}
