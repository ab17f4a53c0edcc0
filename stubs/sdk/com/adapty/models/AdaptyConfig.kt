package com.adapty.models

/**
 * Stand-in for the Adapty SDK's activation settings (Adapty is not served by any Maven registry).
 */
class AdaptyConfig private constructor(val apiKey: String, val observerMode: Boolean) {
    class Builder(private val apiKey: String) {
        private var observerMode = false

        fun withObserverMode(observerMode: Boolean) = apply { this.observerMode = observerMode }

        fun build() = AdaptyConfig(apiKey, observerMode)
    }
}
