package com.cysanor.framework.core.eventbus

/**
 * An interface describing something that publishes to an EventBus.
 */
interface EventBusPublisher {
    /**
     * data may be null, so receivers must handle a null payload.
     */
    fun send(data:Any?)
}
