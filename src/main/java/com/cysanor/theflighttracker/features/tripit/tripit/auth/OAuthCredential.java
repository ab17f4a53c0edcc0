package com.cysanor.theflighttracker.features.tripit.tripit.auth;

import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;

import org.apache.http.client.methods.HttpRequestBase;

/**
 * OAuth 1.0a (HMAC-SHA1) credential: signs each request with the consumer key and secret and,
 * once signed in, the user's access token and secret.
 */
public class OAuthCredential extends Credential {
    private final CommonsHttpOAuthConsumer consumer;

    public OAuthCredential(String consumerKey, String consumerSecret, String token, String tokenSecret) {
        consumer = new CommonsHttpOAuthConsumer(consumerKey, consumerSecret);
        consumer.setTokenWithSecret(token, tokenSecret);
    }

    @Override
    public void authorize(HttpRequestBase httpRequestBase) throws Exception {
        consumer.sign(httpRequestBase);
    }
}
