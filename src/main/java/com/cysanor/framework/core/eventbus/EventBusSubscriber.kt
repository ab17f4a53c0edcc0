package com.cysanor.framework.core.eventbus

/**
 * An interface describing something that subscribes to an EventBus.
 */
interface EventBusSubscriber {
    /**
     * Called once for each publish on a subscribed topic; data may be null.
     */
    fun receive(data:Any?)
}
