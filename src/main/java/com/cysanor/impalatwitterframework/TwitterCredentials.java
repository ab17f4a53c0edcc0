package com.cysanor.impalatwitterframework;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import twitter4j.auth.AccessToken;

/**
 * Keeps the consumer key and secret in memory and the tokens in the default SharedPreferences, so
 * a user token outlives the process.
 */
public class TwitterCredentials {

    /*
    ------------- AccessToken Keys ------------
     */

    private static final String ACCESS_TOKEN_PREFERENCE = "oAuthAccessToken_Twitter";
    private static final String ACCESS_TOKEN_SECRET_PREFERENCE = "oAuthAccessTokenSecret_Twitter";
    private static final String USER_ID_PREFERENCE = "userId_Twitter";
    private static final String USER_NAME_PREFERENCE = "userName_Twitter";
    private  static final String APP_DEFAULT_ACCESS_TOKEN_PREFERENCE = "AppDefault_"+ACCESS_TOKEN_PREFERENCE;
    private  static final String APP_DEFAULT_ACCESS_TOKEN_SECRET_PREFERENCE = "AppDefault_"+ACCESS_TOKEN_SECRET_PREFERENCE;



    private Context context;
    private SharedPreferences preferences;
    /**
     * One shared editor serves all writes. Anything put or removed stays pending until the next
     * apply or commit.
     */
    private SharedPreferences.Editor editor;


    public static final String TAG = "CrTwitterCredential";

    private String oAuthConsumerKey;
    private String oAuthConsumerSecret;

    public TwitterCredentials(Context context, AccessToken appDefaultAccessToken, String oAuthConsumerKey, String oAuthConsumerSecret) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();

        // Written on every construction, so the app default token always replaces whatever was
        // stored before. A null token throws here.
        setAppDefaultAccessToken(appDefaultAccessToken);

        setoAuthConsumerKey(oAuthConsumerKey);
        setoAuthConsumerSecret(oAuthConsumerSecret);

    }

    /**
     * The app Accesstoken is the default token sent with all requests, if no user accesstoken is given
     * This way you can get data from a twitter feed.
     * @param accessToken
     */
    private void setAppDefaultAccessToken(AccessToken accessToken){
        editor.putString(APP_DEFAULT_ACCESS_TOKEN_PREFERENCE, accessToken.getToken());
        editor.putString(APP_DEFAULT_ACCESS_TOKEN_SECRET_PREFERENCE, accessToken.getTokenSecret());

        // apply writes in the background. setAccessToken and clearAccessToken use commit, which
        // writes before returning.
        editor.apply();
    }


    /**
     * Store the newly acuired accesstoken of this user.
     * You get the accesstoken after the user has connected with the client via the login/register webpage.
     * @param accessToken
     */
    public void setAccessToken(AccessToken accessToken){
        editor.putString(ACCESS_TOKEN_PREFERENCE, accessToken.getToken());
        editor.putString(ACCESS_TOKEN_SECRET_PREFERENCE, accessToken.getTokenSecret());
        editor.putLong(USER_ID_PREFERENCE, accessToken.getUserId());
        editor.putString(USER_NAME_PREFERENCE, accessToken.getScreenName());

        editor.commit();
    }

    /**
     * Call this method, to get the AccessToken, and then you can do stuff on Twitter. Get and post,
     * depending on what AccessToken is given. Get the Accesstoken from a logged in Twitter user or
     * use the default token from the app.
     * @return AccessToken
     */
    protected AccessToken getAccessToken(){

        AccessToken mAccessToken;

        //Check if there is an existing login, then the AccessToken of the user should be used instead of the default
        if(!getAccessTokenString().equals("")){
            mAccessToken = new AccessToken(getAccessTokenString(), getAccessTokenSecretString(), getUserId());
        }
        //Otherwise use the app default AccessToken
        else {
            // The app default pair is built without a user id.
            mAccessToken = new AccessToken(getAppAccessTokenString(), getAppAccessTokenSecretString());
        }

        return mAccessToken;

    }

    /**
     * Call this method when you want to clear or reset any saved AccessTokens.
     * NB: It doesn't invalidate the AccessToken itself on Twitter.
     */
    public void clearAccessToken(){
        // Only the user keys are removed; the app default token stays.
        editor.remove(ACCESS_TOKEN_PREFERENCE);
        editor.remove(ACCESS_TOKEN_SECRET_PREFERENCE);
        editor.remove(USER_ID_PREFERENCE);
        editor.remove(USER_NAME_PREFERENCE);

        editor.commit();
    }

    /*
    Getters
     */

   private String getAppAccessTokenString(){
        return preferences.getString(APP_DEFAULT_ACCESS_TOKEN_PREFERENCE, "");
    }

    private String getAppAccessTokenSecretString(){
        return preferences.getString(APP_DEFAULT_ACCESS_TOKEN_SECRET_PREFERENCE, "");
    }

    public String getAccessTokenString(){
        return preferences.getString(ACCESS_TOKEN_PREFERENCE, "");
    }

    public String getAccessTokenSecretString(){
        return preferences.getString(ACCESS_TOKEN_SECRET_PREFERENCE, "");
    }

    public long getUserId(){
        // Returns 0 when no user is stored.
        return preferences.getLong(USER_ID_PREFERENCE, 0);
    }

    public String getUserName(){
        return preferences.getString(USER_NAME_PREFERENCE, "");
    }

    public String getoAuthConsumerKey() {
        return oAuthConsumerKey;
    }

    public String getoAuthConsumerSecret() {
        return oAuthConsumerSecret;
    }

    public void setoAuthConsumerKey(String oAuthConsumerKey) {
        this.oAuthConsumerKey = oAuthConsumerKey;
    }

    public void setoAuthConsumerSecret(String oAuthConsumerSecret) {
        this.oAuthConsumerSecret = oAuthConsumerSecret;
    }
}
