/*
 * Process-wide registry mapping topic strings to subscriber lists; publishing passes the same data
 * to each subscriber of that topic and does nothing for unknown topics.
 */
package com.cysanor.framework.core.eventbus

object EventBus {

    val listeners = mutableMapOf<String, MutableList<EventBusSubscriber>>()

    fun addListener (topic:String, sub:EventBusSubscriber) {
        listeners
            .getOrPut(topic){ mutableListOf(sub)}
            .apply { if(!contains(sub)) add(sub) }
            .also { listeners[topic] = it  }
    }

    fun removeListener(topic:String, sub:EventBusSubscriber)
        = listeners.get(topic)?.remove(sub)

    /**
     * Iterates a copy of the list, so a receiver can unsubscribe itself during delivery.
     */
    fun publish (topic:String, data:Any? = null )
        = listeners.get(topic)?.toList()?.forEach{
            it.receive(data)
        }

}
