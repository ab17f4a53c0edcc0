/*
 * Starts the wrapped ValueAnimator as soon as the animation this listener is attached to ends, so
 * the two run back to back.
 */
package com.cysanor.theflighttracker.features.subscription

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

class AnimatorStartOnEnd(
        private val anim: ValueAnimator) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        anim.start()
    }
}
