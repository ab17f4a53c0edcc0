package com.cysanor.impalatwitterframework;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.cysanor.framework.core.async.AsyncHelper;
import com.safedk.android.utils.Logger;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

/**
 * Runs the two-step Twitter OAuth login. authorizeTwitter obtains a request token and opens the
 * web sign-in, and handleAuthorizeResult turns the returned verifier into an AccessToken. Both
 * steps must use the same instance, because the Twitter client and the request token are kept in
 * fields.
 */
public class TwitterAuthorization {

    /**
     * Request code for the sign-in activity. Results with this code should be routed to
     * handleAuthorizeResult.
     */
    public static final int TWITTER_RESULT_CODE = 7317;
    public static final String TAG = "TwitterAuthorization";


    private ProgressDialog loggingInTwitterProgressDialog;
    private ProgressDialog connectToTwitterProgressDialog;
    private TwitterCredentials crTwitterCredentials;
    /**
     * Set by authorizeTwitter and reused in handleAuthorizeResult, because the access token is
     * exchanged against this request token.
     */
    private RequestToken lastRequestToken;

    private Runnable authorizeTask;
    private Runnable getAccessTokenTask;


    private Observer loginObserver;
    private Observer loginCanceledCallback;

    private Twitter twitter;

    public TwitterAuthorization(TwitterCredentials crTwitterCredentials) {
        this.crTwitterCredentials = crTwitterCredentials;
    }

    /**
     * This method authorizes a user with Twitter. Setting up a webview and asking the
     * user to connect to your application with Twitter.
     *
     * @param activity                Preferably the current activity, because it's a great
     *                                idea to start on activityResult when login is complete.
     * @param onLoginObserver         Notified with the result of the login.
     * @param onLoginCanceledCallback Notified when the login is canceled.
     */
    public void authorizeTwitter(Activity activity, Observer onLoginObserver, Observer onLoginCanceledCallback) {

        loginObserver = onLoginObserver;
        loginCanceledCallback = onLoginCanceledCallback;

        twitter = new TwitterFactory().getInstance();

        twitter.setOAuthConsumer(
                crTwitterCredentials.getoAuthConsumerKey(),
                crTwitterCredentials.getoAuthConsumerSecret());


        initConnectToTwitterProgressDialog(activity).show();

        Observer observer = (Object o) -> {
            hideConnectToTwitterDialog();
            if (o != null) {
                RequestToken requestToken = (RequestToken) o;
                Intent intent = new Intent(activity, TwitterAuthorizeWebActivity.class);
                intent.putExtra("url", requestToken.getAuthenticationURL());

                safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(activity, intent, TWITTER_RESULT_CODE);
            } else {
                onLoginObserver.onChanged(o);
            }
        };

        authorizeTask = () -> {
            try {

                // Runs inside AsyncHelper.run. On TwitterException the stack trace is
                // printed and onLoginObserver is called with null on the UI thread.
                lastRequestToken = twitter.getOAuthRequestToken(TwitterManager.TWITTER_CALLBACK_STRING);
                activity.runOnUiThread(() -> observer.onChanged(lastRequestToken));
            } catch (TwitterException e) {
                e.printStackTrace();
                activity.runOnUiThread(() -> observer.onChanged(null));
            }

        };

        AsyncHelper.run(authorizeTask);


    }


    /**
     * Triggers after the webview is done logging in. Here we get the passed tokens we got from
     * the webpage and convert them to an AccessToken.
     */
    public void handleAuthorizeResult(Activity activity, int requestCode, int resultCode, Intent data) {

        // requestCode is not checked here, and twitter and loginObserver must already be set by
        // authorizeTwitter on this instance. A canceled or failed web sign-in reports null to the
        // cancel callback only; loginObserver is not notified and no dialog is shown.
        if (resultCode != Activity.RESULT_OK) {
            if (loginCanceledCallback != null) {
                loginCanceledCallback.onChanged(null);
            }
            return;
        }

        initLoggingInTwitterProgressDialog(activity).show();


        // Dismisses the progress dialog and saves a non-null token. It always forwards the result,
        // null included, to the observer given to authorizeTwitter.
        Observer observer = (Object o) -> activity.runOnUiThread(() -> {
            hideLoggingInTwitterDialog();
            if (o != null) {

                AccessToken accessToken = (AccessToken) o;

                crTwitterCredentials.setAccessToken(accessToken);
            }

            loginObserver.onChanged(o);
        });

        getAccessTokenTask = () -> {
            // Missing extras or a missing verifier end the login with a null result.
            if (data.getExtras() == null) {
                observer.onChanged(null);
                return;
            }
            String oauthVerifier = data.getExtras()
                    .getString("oauth_verifier");

            if (oauthVerifier == null) {
                observer.onChanged(null);
                return;
            }

            try {

                // If no request token is kept from authorizeTwitter, a new one is requested here
                // before the exchange.
                if (lastRequestToken == null) {
                    lastRequestToken = twitter.getOAuthRequestToken(TwitterManager.TWITTER_CALLBACK_STRING);

                }

                observer.onChanged(twitter.getOAuthAccessToken(lastRequestToken, oauthVerifier));


            } catch (TwitterException e) {
                e.printStackTrace();
                observer.onChanged(null);
            }
        };


        //Let's get those AccessToken!
        AsyncHelper.run(getAccessTokenTask);

    }


    /**
     * Check if we have a previous AccessToken, meaning the user already logged in.
     * You can use this method to show a logout or login button.
     *
     * @return True if there is already a logged in user.
     */
    public boolean hasAccessToken() {
        // An empty stored user token means no user has logged in.
        return !crTwitterCredentials.getAccessTokenString().equals("");
    }


    /**
     * Call this method whenever you want to clear any saved AccessTokens.
     * It won't invalidate those tokens (you could do so manually with the Twitter API).
     * but it should clear any saved AccessToken saved with TwitterCredentials class.
     */
    public void clearAccessToken() {
        crTwitterCredentials.clearAccessToken();
    }


    public void cancelAuthorizeTask() {
    }

    public void cancelGetAccessTokenTask() {
    }

    private ProgressDialog initConnectToTwitterProgressDialog(Context context) {
        connectToTwitterProgressDialog = new ProgressDialog(context);
        connectToTwitterProgressDialog.setTitle("Connecting to Twitter...");
        connectToTwitterProgressDialog.setMessage("Please wait.");
        // Cancelable, so the back key dismisses the dialog without running the Cancel button
        // handler.
        connectToTwitterProgressDialog.setCancelable(true);
        connectToTwitterProgressDialog.setIndeterminate(true);
        connectToTwitterProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelAuthorizeTask();
                dialog.dismiss();
            }
        });

        return connectToTwitterProgressDialog;
    }

    public void hideConnectToTwitterDialog() {
        // Throws if the dialog was never created by initConnectToTwitterProgressDialog.
        connectToTwitterProgressDialog.dismiss();
    }

    public void showConnectToTwitterDialog() {
        connectToTwitterProgressDialog.show();
    }

    public ProgressDialog initLoggingInTwitterProgressDialog(Activity activity) {
        loggingInTwitterProgressDialog = new ProgressDialog(activity);
        loggingInTwitterProgressDialog.setTitle("Logging in to Twitter...");
        loggingInTwitterProgressDialog.setMessage("Please wait.");
        loggingInTwitterProgressDialog.setCancelable(true);
        loggingInTwitterProgressDialog.setIndeterminate(true);
        loggingInTwitterProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(android.R.string.cancel), (dialog, which) -> {
            cancelGetAccessTokenTask();
            dialog.dismiss();
        });


        return loggingInTwitterProgressDialog;
    }

    public void hideLoggingInTwitterDialog() {
        loggingInTwitterProgressDialog.dismiss();
    }

    public void showLoggingInTwitterDialog() {
        loggingInTwitterProgressDialog.show();
    }

    /**
     * Call from the activity's onDestroy. Both dialogs were created with that activity and should
     * not stay showing after it is gone.
     */
    public void onDestroyActivity() {
        if (loggingInTwitterProgressDialog != null && loggingInTwitterProgressDialog.isShowing()) {
            loggingInTwitterProgressDialog.cancel();
        }

        if (connectToTwitterProgressDialog != null && connectToTwitterProgressDialog.isShowing()) {
            connectToTwitterProgressDialog.cancel();
        }

    }

    public static void safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        // The call is logged first; a null intent is then dropped without starting anything.
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
