/*
 * Android Handler that, while paused, stores copies of incoming messages instead of handling them,
 * and sends them again in arrival order on resume.
 */
package com.cysanor.framework.core.general.support;

import android.os.Handler;
import android.os.Message;

import java.util.Vector;

/**
 * @deprecated
 */
@Deprecated
public class CrHandler extends Handler {
    //----------------------
    //----- Variables  -----
    //----------------------

    private final Vector<Message> messageStorage = new Vector<>();
    private boolean paused;

    //----------------------
    //------ Methods  ------
    //----------------------

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        for (Message message : messageStorage) {
            sendMessage(message);
        }
        messageStorage.clear();
    }

    public void stop() {
        // Clears queued messages and callbacks, but not messages already stored while paused, so a
        // later resume still sends those.
        removeCallbacksAndMessages(null);
    }

    @Override
    public void handleMessage(final Message msg) {
        if (paused) {
            final Message msgCopy = new Message();
            // A copy is needed because the looper recycles the original message once handleMessage
            // returns.
            msgCopy.copyFrom(msg);
            messageStorage.add(msgCopy);
        } else {
            super.handleMessage(msg);
        }
    }
}
