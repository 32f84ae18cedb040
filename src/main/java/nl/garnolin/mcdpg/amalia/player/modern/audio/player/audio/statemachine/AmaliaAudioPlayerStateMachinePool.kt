/*
 * Keeps one state machine per media id, so every player of an item shares state. Each machine is
 * created on first request with a history observer and a tracking observer attached.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.statemachine

import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.statemachine.stateobserver.history.PersistHistoryStateObserverFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.AmaliaAudioPlayerStateMachine
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.AmaliaAudioPlayerStateMachineFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.observer.AmaliaAudioPlayerModernTrackingStateObserver

/** One state machine per media id, shared by every player of that item. */
class AmaliaAudioPlayerStateMachinePool(
    private val mainStateMachineFactory: AmaliaAudioPlayerStateMachineFactory,
    private val historyStateObserverFactory: PersistHistoryStateObserverFactory,
    private val trackingObserverFactory: AmaliaAudioPlayerModernTrackingStateObserver.Factory,
) {
    private val machines = mutableMapOf<String, AmaliaAudioPlayerStateMachine>()

    /**
     * Synchronized, so concurrent first requests for one id still create a single machine.
     */
    fun get(playable: AmaliaAudioPlayable): AmaliaAudioPlayerStateMachine = synchronized(machines) {
        machines.getOrPut(playable.mediaId) {
            // Observers are attached only at creation and are built from the first playable seen
            // for this id; later gets reuse them.
            mainStateMachineFactory.create(playable.mediaId).apply {
                addListener(historyStateObserverFactory.create(playable))
                addListener(trackingObserverFactory.create(playable))
            }
        }
    }
}
