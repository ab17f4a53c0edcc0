package com.cysanor.framework.core.async;

import com.cysanor.framework.core.general.support.CrCallBack;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Generic Async request task that will allow us to perform async request and pass callbacks to them to handle the response.
 *
 */
@Deprecated
public class CrAsyncRequest implements Serializable {

    /**
     * Shared by every request. Each new request takes the next value, so the first id is 1.
     */
    protected static AtomicInteger atomicId = new AtomicInteger(0);
    /**
     * Callbacks are transient, so a deserialized request has all three callbacks null and only
     * keeps its tag and id.
     */
    protected transient CrCallBack completionCallback;
    protected transient CrCallBack failCallback;
    protected transient CrCallBack parseCallback;


    // tasks sharing the same tag can be cancelled together by that tag.
    private String tag;

    // valuable in order to cancel a task from the queue.
    private int id = atomicId.incrementAndGet();

    public static AtomicInteger getAtomicId() {
        return atomicId;
    }

    /**
     * Replaces the counter for every request created afterwards. Existing requests keep their ids.
     */
    public static void setAtomicId(AtomicInteger atomicId) {
        CrAsyncRequest.atomicId = atomicId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public CrCallBack getCompletionCallback() {
        return completionCallback;
    }

    public void setCompletionCallback(CrCallBack completionCallback) {
        this.completionCallback = completionCallback;
    }

    public CrCallBack getFailCallback() {
        return failCallback;
    }

    public void setFailCallback(CrCallBack failCallback) {
        this.failCallback = failCallback;
    }

    public CrCallBack getParseCallback() {
        return parseCallback;
    }

    public void setParseCallback(CrCallBack parseCallback) {
        this.parseCallback = parseCallback;
    }

    /**
     * Takes a fresh id from the shared counter. A task built earlier keeps the id it copied during
     * initFromAsyncRequest.
     */
    public void setNewTaskId(){
        id = atomicId.incrementAndGet();
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
