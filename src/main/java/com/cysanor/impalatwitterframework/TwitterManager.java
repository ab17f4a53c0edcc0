/*
 * Holds one TwitterCredentials object and hands out helpers that share it. getAuthorization and
 * getTweetManager each create their helper on the first call and return the same instance
 * afterwards, so both helpers work against the same stored tokens. Every getter first checks that
 * credentials were supplied and throws a RuntimeException otherwise.
 */
package com.cysanor.impalatwitterframework;

import android.content.Context;

public class TwitterManager {

    public static final boolean DEBUG_TWITTER = true;
    /**
     * Callback URL sent when TwitterAuthorization requests an OAuth request token, both in
     * authorizeTwitter and in handleAuthorizeResult when it needs a fresh token.
     */
    public static final String TWITTER_CALLBACK_STRING = "twitter-callback:///";
    public static final String TAG = "TwitterManager";
    private Context context;


    private TwitterCredentials twitterCredentials;

    private TwitterAuthorization twitterAuthorizationHelper;
    private TwitterTweetManager twitterTweetManager;

    public TwitterManager(Context context, TwitterCredentials twitterCredentials) {
        this.context = context;
        this.twitterCredentials = twitterCredentials;
    }

    /**
     * Runs at the start of each getter. A null credentials object passed to the constructor only
     * surfaces here, not at construction.
     */
    private void throwRuntimeExceptionInitialization() {
        if (twitterCredentials == null)
            throw new RuntimeException("initialize TwitterManager with your Twitter Credentials. Credentials == null");
    }


    public TwitterAuthorization getAuthorization() {
        throwRuntimeExceptionInitialization();
        // Created once and cached, so the dialogs and request token held by TwitterAuthorization
        // persist from authorizeTwitter to handleAuthorizeResult.
        if (twitterAuthorizationHelper == null) {
            twitterAuthorizationHelper = new TwitterAuthorization(twitterCredentials);
        }
        return twitterAuthorizationHelper;
    }


    /**
     * Use this method, to get the Twitter Tweet manager which can do a lot of Tweety things.
     * like:
     * - get a timeline
     * - post a tweet
     *
     * @return TwitterTweetManager
     */
    public TwitterTweetManager getTweetManager() {
        throwRuntimeExceptionInitialization();
        if (twitterTweetManager == null) {
            twitterTweetManager = new TwitterTweetManager(twitterCredentials);
        }
        return twitterTweetManager;
    }


    public TwitterCredentials getCredentials() {
        throwRuntimeExceptionInitialization();
        return twitterCredentials;
    }
}
