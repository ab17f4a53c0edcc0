/*
 * Reads timelines and posts tweets for the stored account, reporting each result through an
 * Observer that receives a Pair of a status list and a message string. Each request builds a new
 * Twitter instance with the consumer key and secret, sets the access token from
 * TwitterCredentials, and makes the network call inside a task given to AsyncHelper.run. All three
 * timeline methods pass through getTimeLine, which picks the endpoint. The home-timeline and
 * own-timeline methods and postTweet first refuse when no user token is stored, answering
 * synchronously with a null list.
 */
package com.cysanor.impalatwitterframework;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;

import com.cysanor.framework.core.async.AsyncHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import twitter4j.Paging;
import twitter4j.ResponseList;
import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;

public class TwitterTweetManager {


    public static final String TAG = "CrTweetManager";

    /**
     * Page 1 with 20 statuses, used whenever a caller passes a null Paging.
     */
    private static final Paging DEFAULT_PAGING = new Paging(1,20);

    private TwitterCredentials twitterCredentials;


    public TwitterTweetManager(TwitterCredentials twitterCredentials) {
        this.twitterCredentials = twitterCredentials;
    }


    public void getHomeTimeLineFromUser(@Nullable Paging paging, Observer<Pair<List<Status>, String>> callback) {
        if (twitterCredentials.getAccessTokenString().equals("")) {
            callback.onChanged(new Pair<>(null, "User is not logged in"));
            return;
        }

        // An empty screen name with isHomeTimeline true selects getHomeTimeline in getTimeLine.
        getTimeLine("", true, paging, callback);
    }

    public void getUserTimeLineFromUser(@Nullable Paging paging, Observer<Pair<List<Status>, String>> callback) {
        if (twitterCredentials.getAccessTokenString().equals("")) {
            callback.onChanged(new Pair<>(null, "User is not logged in"));
            return;
        }
        // An empty screen name with isHomeTimeline false falls through to the logged-in user's own
        // timeline.
        getTimeLine("", false, paging, callback);
    }

    public void getTimeLineWithScreenName(String screenName, @Nullable Paging paging, Observer<Pair<List<Status>, String>> callback) {
        // No login check here. With no user token, getAccessToken falls back to the app default
        // token, so timelines can be read while logged out. An empty screenName ends up in the
        // own-timeline branch.
        getTimeLine(screenName, false, paging, callback);
    }

    public void postTweet(String message, Observer<Pair<List<Status>, String>> callback) {

        if (twitterCredentials.getAccessTokenString().equals("")) {
            callback.onChanged(new Pair<>(null, "User is not logged in"));
            return;
        }

        AsyncHelper.run(() -> {

            Twitter twitter = new TwitterFactory().getInstance();

            twitter.setOAuthConsumer(twitterCredentials.getoAuthConsumerKey(), twitterCredentials.getoAuthConsumerSecret());

            if (!twitterCredentials.getAccessTokenString().equals(""))
                twitter.setOAuthAccessToken(twitterCredentials.getAccessToken());


            Status status = null;

            try {
                status = twitter.updateStatus(message);
            } catch (TwitterException e) {
                e.printStackTrace();
            }

            // On failure status stays null, so the first element is null; on success it is a
            // one-element list. The message is the same in both cases, so callers must test the
            // list rather than the string.
            callback.onChanged(new Pair<>(status == null ? null : new ArrayList<Status>(Arrays.asList(status)), "Woops something went wrong"));

        });
    }


    private void getTimeLine(String screenName, boolean isHomeTimeline, @Nullable Paging paging, Observer<Pair<List<Status>, String>> callback) {

        // Resolved before the task runs, so the lambda captures an effectively final value.
        Paging finalPaging = (paging == null) ? DEFAULT_PAGING : paging;

        AsyncHelper.run(() -> {
            //Instantiate a new Twitter instance
            Twitter twitter = new TwitterFactory().getInstance();

            twitter.setOAuthConsumer(twitterCredentials.getoAuthConsumerKey(), twitterCredentials.getoAuthConsumerSecret());

            ResponseList<Status> statuses = null;

            // setup the accessToken
            try {
                twitter.setOAuthAccessToken(twitterCredentials.getAccessToken());
                // A given screen name means that user's timeline
                if (!screenName.equals("")) {
                    statuses = twitter.getUserTimeline(screenName, finalPaging);
                }
                // If it's a homeTimeline, use that
                else if (isHomeTimeline) {
                    statuses = twitter.getHomeTimeline(finalPaging);

                }
                // otherwise use userTimeline
                else {
                    statuses = twitter.getUserTimeline(finalPaging);
                }

            } catch (TwitterException e) {
                e.printStackTrace();
            }

            // A TwitterException from any branch leaves statuses null, and the callback is still
            // called with that null and the same fixed message as on success.
            callback.onChanged(new Pair<>(statuses, "Something went wrong here."));
        });

    }

}
