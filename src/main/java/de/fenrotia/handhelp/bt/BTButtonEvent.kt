/*
 * Button events emitted by the connector; each one carries wasQueued and timeDiff, which the
 * connector leaves at their defaults.
 */
package de.fenrotia.handhelp.bt

sealed class BTButtonEvent {
    class OnSingleClick(val wasQueued: Boolean = false, val timeDiff: Int = 0) : BTButtonEvent()
    class OnDoubleClick(val wasQueued: Boolean = false, val timeDiff: Int = 0) : BTButtonEvent()
    class OnLongClick(val wasQueued: Boolean = false, val timeDiff: Int = 0) : BTButtonEvent()
}
