/*
 * A table-driven state machine for a consent dialog. Each state and event is indexed by its
 * ordinal, and each table cell holds the ordinal of the next state. The init block fills rows only
 * for the three question states. The confirmed states and Error have no outgoing transitions.
 */
package com.cysanor.privacy.consentflows

import com.cysanor.privacy.ConsentData

object OriginalFlow {
    /**
     * Rows are indexed by State ordinal and columns by Event ordinal. Cells start at 0, which is
     * Error.ordinal, so any transition not set in init leads to Error.
     */
    val fsm = Array(State.values().size) { IntArray(Event.values().size) }
    var consentDataHashMap = HashMap<State, ConsentData>()

    enum class Event {
        Accept,
        Reject,
        Back
    }

    /**
     * Error must stay first so that unset table cells, which hold 0, read as Error.
     */
    enum class State {
        Error,
        ConsentQuestion,
        ConsentConfirmed,
        NonConsentQuestion,
        NonConsentConfirmed,
        PayQuestion,
    }

    init {
        fsm[State.ConsentQuestion.ordinal][Event.Accept.ordinal] = State.ConsentConfirmed.ordinal;
        fsm[State.ConsentQuestion.ordinal][Event.Reject.ordinal] = State.NonConsentQuestion.ordinal;
        fsm[State.ConsentQuestion.ordinal][Event.Back.ordinal] = State.ConsentQuestion.ordinal;

        fsm[State.NonConsentQuestion.ordinal][Event.Accept.ordinal] = State.NonConsentConfirmed.ordinal;
        fsm[State.NonConsentQuestion.ordinal][Event.Reject.ordinal] = State.PayQuestion.ordinal;
        fsm[State.NonConsentQuestion.ordinal][Event.Back.ordinal] = State.ConsentQuestion.ordinal;

        // Accept keeps PayQuestion in place. Reject restarts at ConsentQuestion, and Back returns
        // to NonConsentQuestion.
        fsm[State.PayQuestion.ordinal][Event.Accept.ordinal] = State.PayQuestion.ordinal;
        fsm[State.PayQuestion.ordinal][Event.Reject.ordinal] = State.ConsentQuestion.ordinal;
        fsm[State.PayQuestion.ordinal][Event.Back.ordinal] = State.NonConsentQuestion.ordinal;
    }
}
