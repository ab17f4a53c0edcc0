/*
 * Keeps one shared list of request tasks and limits how many run at once. Each finishing task
 * calls taskFinished, which recounts the running tasks and starts queued ones until the limit is
 * reached. The running count is rebuilt from task states by havePendingTasks and raised by
 * executeTask, so isBelowLimit is only accurate after one of these runs. Cancelling by tag or id
 * cancels the matching tasks and removes them from the list.
 */
package com.cysanor.framework.core.async;

import android.content.Context;

import java.util.Vector;

/**
 * Basic way to have control of the threading, restricting how many tasks
 * can run at the same time and keeping the rest in a queue.
 *
 */
@Deprecated
public class CrAsyncTaskManager {

    private static CrAsyncTaskManager instance;

    public static CrAsyncTaskManager getInstance(Context context){
        if (instance == null){
            instance = new CrAsyncTaskManager();
        }
        return instance;
    }

    /**
     * This will hold the list of tasks; it doesn't have a limitation in size
     */
    protected Vector<CrAsyncRequestTask> tasksList = new Vector<CrAsyncRequestTask>();

    protected int numberOfConcurrentTasks = 2;

    protected int tasksRunning = 0;


    public void addTask(CrAsyncRequestTask task){
        tasksList.add(task);
    }

    /**
     * Starts the task at once without checking isBelowLimit.
     */
    public void addAndExecuteTask(CrAsyncRequestTask task, Object... param){
        addTask(task);
        executeTask(task, param);
    }

    public synchronized void executeTask(CrAsyncRequestTask task, Object... param) {
        tasksRunning++;
        CrAsyncTaskUtility.forceConcurrentExecute(task, param);
    }

    public void clearTasks(boolean mayInterruptIfRunning){

        for (CrAsyncRequestTask task : tasksList) {
            task.forceCancel(mayInterruptIfRunning);
        }
        tasksList.clear();

    }

    public synchronized boolean havePendingTasks(){

        // Recounts from scratch and removes finished tasks; walking from the end keeps the
        // remaining indexes valid after each remove.
        tasksRunning = 0;

        for (int i = tasksList.size()-1 ; i >=0  ; i--) {
            CrAsyncRequestTask t = tasksList.get(i);

            if (t.isFinished()){
                tasksList.remove(i);
            }else if (t.isExecuting()) {
                tasksRunning++;
            }

        }
        return tasksRunning > 0;
    }

    public int getNumberOfConcurrentTasks() {
        return numberOfConcurrentTasks;
    }

    public void setNumberOfConcurrentTasks(int numberOfConcurrentTasks) {
        this.numberOfConcurrentTasks = numberOfConcurrentTasks;
    }

    public boolean isBelowLimit(){
        return tasksRunning < numberOfConcurrentTasks;
    }

    public synchronized void taskFinished() {

        if (havePendingTasks() || !tasksList.isEmpty()) {

            executeNext();
        }
    }

    protected synchronized void executeNext() {

        // Walking from the end starts the most recently added queued tasks first. With a limit of
        // 2 and one task still executing, the first queued task found is started and tasksRunning
        // becomes 2, then the next queued task hits the limit and the loop returns.
        for (int i = tasksList.size()-1; i >=0  ; i--) {

            CrAsyncRequestTask t = tasksList.get(i);

            if (t.isQueued()) {
                if (isBelowLimit()) {
                    executeTask(t);
                }
                else{
                    return;
                }
            }
        }
    }

    public synchronized void cancelTask(String tag, boolean mayInterruptIfRunning) {
        for (int i = tasksList.size()-1; i >=0  ; i--) {

            CrAsyncRequestTask currentTask = tasksList.get(i);

            if (currentTask == null){
                continue;
            }

            // A task without a tag never matches, even when the tag passed in is null.
            if (currentTask.getTag()!=null && currentTask.getTag().equals(tag)) {

                currentTask.forceCancel(mayInterruptIfRunning);
                tasksList.remove(i);
            }
        }

    }

    public void cancelTask(String tag) {

        this.cancelTask(tag, true);
    }

    public synchronized void cancelTask(int id, boolean mayInterruptIfRunning) {
        for (int i = tasksList.size()-1; i >=0  ; i--) {

            CrAsyncRequestTask currentTask = tasksList.get(i);

            if (currentTask == null){
                continue;
            }

            // Every task with this id is cancelled and removed, not just the first one found.
            if (currentTask.getTaskId() == id) {

                currentTask.forceCancel(mayInterruptIfRunning);
                tasksList.remove(i);
            }
        }

    }

    public void cancelTask(int id) {

        this.cancelTask(id, true);
    }

    public void cancelRequest(CrAsyncRequest request){
        if (request != null){
            cancelTask(request.getId(), true);
        }
    }
}
