/*
 * Tracks where a consent dialog stands, using a table-driven state machine that starts at the
 * consent question. A shared table indexed by state and event ordinals holds next-state ordinals,
 * and nextState looks up the current row and stores the result. Rows left unfilled stay zero,
 * which is the ordinal of Error, so for example Accept in ConsentConfirmed leads to Error.
 */
package com.cysanor.gdpr

import java.io.Serializable
import java.util.HashMap

class GDPRStateMachine : Serializable {
    enum class PurchaseType { App, InApp }
    enum class State { Error, ConsentQuestion, ConsentConfirmed, NonConsentQuestion, NonConsentConfirmed, PayQuestion }
    enum class Event { Accept, Reject, Back }

    var state: State = State.ConsentQuestion

    companion object {
        val fsm: Array<IntArray> = Array(State.values().size) { IntArray(0) }
        var consentDataHashMap: HashMap<State, GDPRConsentData> = hashMapOf()

        init {
            for (i in fsm.indices) {
                fsm[i] = IntArray(Event.values().size)
            }

            fsm[State.ConsentQuestion.ordinal][Event.Accept.ordinal] = State.ConsentConfirmed.ordinal
            fsm[State.ConsentQuestion.ordinal][Event.Reject.ordinal] = State.NonConsentQuestion.ordinal
            fsm[State.ConsentQuestion.ordinal][Event.Back.ordinal] = State.ConsentQuestion.ordinal

            fsm[State.NonConsentQuestion.ordinal][Event.Accept.ordinal] = State.NonConsentConfirmed.ordinal
            fsm[State.NonConsentQuestion.ordinal][Event.Reject.ordinal] = State.PayQuestion.ordinal
            fsm[State.NonConsentQuestion.ordinal][Event.Back.ordinal] = State.ConsentQuestion.ordinal

            // Accepting at the pay question keeps the machine there, while rejecting restarts at
            // the consent question.
            fsm[State.PayQuestion.ordinal][Event.Accept.ordinal] = State.PayQuestion.ordinal
            fsm[State.PayQuestion.ordinal][Event.Reject.ordinal] = State.ConsentQuestion.ordinal
            fsm[State.PayQuestion.ordinal][Event.Back.ordinal] = State.NonConsentQuestion.ordinal
        }
    }

    fun nextState(event: Event) : State {
        state = State.values()[fsm[state.ordinal][event.ordinal]]
        return state
    }
}
