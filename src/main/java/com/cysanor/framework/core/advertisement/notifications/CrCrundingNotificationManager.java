package com.cysanor.framework.core.advertisement.notifications;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.cysanor.framework.core.graphics.CrBitmapLoaderTask;
import com.cysanor.networkingframework.network.WebRequest;
import com.cysanor.networkingframework.network.WebRequestEnums;
import com.cysanor.networkingframework.network.WebRequestManager;

/**
 * Holds the ad notification on show: its two fullscreen images for CrCrundingFullscreenActivity,
 * the answers to it (reported to the notification server) and its store link.
 */
public class CrCrundingNotificationManager
{
    /**
     * Base URL of the notification server, which takes the answers at "answer"; a setting, so a
     * run or test can point it elsewhere.
     */
    public static String baseUrl = "https://notifications.appmaker.example/";

    public enum AnswerType
    {
        REPLY_IMAGEDOWNLOADED,
        REPLY_CANCEL,
        REPLY_STORE
    }

    private static CrCrundingNotificationManager instance;

    private Context context;
    private CrCrundingNotification notification;
    private ImageView imageVertical;
    private ImageView imageHorizontal;

    public static synchronized CrCrundingNotificationManager getInstance()
    {
        if (instance == null)
            instance = new CrCrundingNotificationManager();
        return instance;
    }

    /**
     * Takes the notification to show and starts loading its image into both fullscreen views.
     */
    public void setNotification(Context context, CrCrundingNotification notification)
    {
        this.context = context.getApplicationContext();
        this.notification = notification;
        imageVertical = new ImageView(this.context);
        imageHorizontal = new ImageView(this.context);
        new CrBitmapLoaderTask(this.context, imageVertical).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, notification.getImageUrl());
        new CrBitmapLoaderTask(this.context, imageHorizontal).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, notification.getImageUrl());
    }

    public ImageView getImageVertical()
    {
        return imageVertical;
    }

    public ImageView getImageHorizontal()
    {
        return imageHorizontal;
    }

    /**
     * Reports the store answer and opens the notification's store link.
     */
    public void onClickStoreButton()
    {
        postNotificationToServer(AnswerType.REPLY_STORE);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(notification.getStoreLink()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void onClickCancelButton()
    {
        postNotificationToServer(AnswerType.REPLY_CANCEL);
    }

    /**
     * Posts the answer with the notification's id and app id as form fields; the reply is not read.
     * Without a notification there is nothing to answer.
     */
    public void postNotificationToServer(AnswerType answerType)
    {
        if (notification == null)
            return;
        WebRequest request = new WebRequest(baseUrl + "answer", WebRequestEnums.WebRequestType.String);
        request.setRequestMethod(WebRequestEnums.WebRequestMethod.Post);
        request.addFormParam("id", String.valueOf(notification.getId()));
        request.addFormParam("app_id", String.valueOf(notification.getApp_id()));
        request.addFormParam("answer", answerType.name());
        WebRequestManager.INSTANCE.executeRequest(request);
    }
}
