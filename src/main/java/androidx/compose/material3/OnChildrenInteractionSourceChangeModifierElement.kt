/*
 * Builds and refreshes an OnChildrenInteractionSourceChangeModifierNode that carries a callback
 * taking a list of InteractionSources. Compose calls create for a new node, and calls update when
 * an element that is not equal replaces the previous one.
 */
package androidx.compose.material3

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

private class OnChildrenInteractionSourceChangeModifierElement(
    private val onChildrenInteractionSourceChange: (sources: List<InteractionSource>) -> Unit
) : ModifierNodeElement<OnChildrenInteractionSourceChangeModifierNode>() {
    override fun create(): OnChildrenInteractionSourceChangeModifierNode {
        return OnChildrenInteractionSourceChangeModifierNode(onChildrenInteractionSourceChange)
    }

    override fun update(node: OnChildrenInteractionSourceChangeModifierNode) {
        // Swaps the callback on the existing node in place, so the node is kept instead of
        // rebuilt.
        node.onChildrenInteractionSourceChange = onChildrenInteractionSourceChange
    }

    /**
     * Exposes the name and callback to Compose inspection tooling.
     */
    override fun InspectorInfo.inspectableProperties() {
        name = "onChildrenInteractionSourceChangeModifierNode"
        properties["onChildrenInteractionSourceChange"] = onChildrenInteractionSourceChange
    }

    // Elements are equal only when they hold the very same callback instance.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnChildrenInteractionSourceChangeModifierElement) return false
        return onChildrenInteractionSourceChange === other.onChildrenInteractionSourceChange
    }

    override fun hashCode(): Int {
        // Hashes only the callback, matching equals, so equal elements hash alike.
        return onChildrenInteractionSourceChange.hashCode()
    }
}
