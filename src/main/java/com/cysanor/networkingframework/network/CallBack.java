package com.cysanor.networkingframework.network;

/**
 * Hands the outcome of a request or an image load back to its caller: the parsed body
 * (null where there is none) and the response code.
 */
public interface CallBack {
    void callback(Object responseBody, int responseCode);
}
