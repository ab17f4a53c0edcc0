/*
 * Runs a subclass's mainBackgroundJob on a worker thread and can pass the result through the
 * request's parse callback. It then calls the completion or fail callback on the main thread and
 * tells its manager it finished. The status field moves from Queued to Executing in onPreExecute
 * and to Finished in onPostExecute, or to Cancelled through forceCancel. The manager reads that
 * status to decide which tasks to start or drop.
 */
package com.cysanor.framework.core.async;

import android.os.AsyncTask;

import com.cysanor.framework.core.general.support.CrCallBack;

/**
 * Generic class that will allow you to create async request
 * and be able to group each task req, either by tag or by id
 *
 */
@Deprecated
public abstract class CrAsyncRequestTask extends AsyncTask<Object, Object, Object> {

    protected CrAsyncRequest asyncRequest;
    protected int taskId;
    protected CrAsyncTaskStatus status = CrAsyncTaskStatus.Queued;
    protected CrAsyncTaskManager crAsyncTaskManager;
    protected String tag;



    public CrAsyncRequestTask(){

    }

    public CrAsyncRequestTask(CrAsyncRequest request){
        initFromAsyncRequest(request);
    }

    public CrAsyncRequestTask(CrAsyncRequest request, CrAsyncTaskManager crAsyncTaskManager) {
        this.crAsyncTaskManager = crAsyncTaskManager;
        initFromAsyncRequest(request);
    }

    /**
     * Copies the tag and id at call time, so later changes to the request, such as setNewTaskId,
     * don't reach this task; a null request throws NullPointerException.
     */
    public void initFromAsyncRequest(CrAsyncRequest asyncRequest){

        this.asyncRequest = asyncRequest;
        tag = asyncRequest.getTag();
        taskId = asyncRequest.getId();
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public CrAsyncTaskManager getCrAsyncTaskManager() {
        return crAsyncTaskManager;
    }

    public void setCrAsyncTaskManager(CrAsyncTaskManager crAsyncTaskManager) {
        this.crAsyncTaskManager = crAsyncTaskManager;
    }

    public CrAsyncRequest getAsyncRequest() {
        return asyncRequest;
    }

    public void setAsyncRequest(CrAsyncRequest request){
        initFromAsyncRequest(request);
    }

    public boolean isFinished(){
        return status.equals(CrAsyncTaskStatus.Finished);
    }

    public void forceCancel(boolean mayInterruptIfRunning){
        // Status is set before cancelling so the manager stops treating the task as queued or
        // executing; a cancelled AsyncTask gets onCancelled instead of onPostExecute, so it never
        // reports taskFinished.
        status = CrAsyncTaskStatus.Cancelled;
        super.cancel(mayInterruptIfRunning);
    }

    public abstract Object mainBackgroundJob();


    @Override
    protected Object doInBackground(Object... objects) {
        Object result = mainBackgroundJob();
        if (asyncRequest != null) {
            CrCallBack parseCallBack = asyncRequest.getParseCallback();
            if (parseCallBack != null) {
                // The parse callback receives the raw result with code 0, and its return value
                // replaces the result, still on the worker thread.
                result = parseCallBack.callback(result, 0);
            }
        }
        return result;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        status = CrAsyncTaskStatus.Executing;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);

        status = CrAsyncTaskStatus.Finished;
        if (asyncRequest != null) {
            CrCallBack completionCb = asyncRequest.getCompletionCallback();
            // A null result, whether it comes from the job or from the parse callback, goes to the
            // fail callback with null instead of the completion callback.
            if (completionCb != null && result != null) {
                completionCb.callback(result, 0);
            }
            else {
                CrCallBack failCallback = asyncRequest.getFailCallback();
                if (failCallback != null){
                    failCallback.callback(null, 0);
                }
            }
        }

        if (crAsyncTaskManager != null) {
            crAsyncTaskManager.taskFinished();
        }
    }

    // helper methods

    public boolean isQueued() {
        return status.equals(CrAsyncTaskStatus.Queued);
    }

    public boolean isExecuting() {
        return status.equals(CrAsyncTaskStatus.Executing);
    }

    public String getTag() {
        return tag;
    }
}
