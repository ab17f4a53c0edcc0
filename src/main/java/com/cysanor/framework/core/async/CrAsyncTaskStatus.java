package com.cysanor.framework.core.async;

/**
 * A task is Queued, then Executing, then Finished. forceCancel can move it to Cancelled from any
 * state.
 */
@Deprecated
public enum CrAsyncTaskStatus {

    /* The task is loaded and added into queue. */
    Queued,
    /* The task is currently on executing time. */
    Executing,
    /* The task has been finished. */
    Finished,
    /* The task has been forced to be canceled. */
    Cancelled
}
