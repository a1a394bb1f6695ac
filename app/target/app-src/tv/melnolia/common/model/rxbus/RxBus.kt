package tv.melnolia.common.model.rxbus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.reflect.KClass

/**
 * A singleton, so every injection point shares one subject; separate instances would not see each
 * other's events.
 */
@Singleton
class RxBus @Inject constructor() {
    interface RxBusEvent

    /**
     * PublishSubject keeps no history, so events posted before a subscription are never delivered
     * to it.
     */
    private val bus = PublishSubject.create<RxBusEvent>()

    /**
     * ofType also passes subclasses of desiredClass, and the predicate then filters those; by
     * default it accepts all.
     */
    fun <T : RxBusEvent> register(desiredClass: KClass<T>, predicate: (T) -> Boolean = { true }): Observable<T> {
        return bus.ofType(desiredClass.java).filter(predicate)
    }

    fun post(event: RxBusEvent) = bus.onNext(event)

    /**
     * Int events are wrapped in the private SimpleEvent, so only register(eventId) subscribers
     * receive them.
     */
    fun post(event: Int) = bus.onNext(SimpleEvent(event))
    fun register(eventId: Int): Observable<Int> = bus.ofType(SimpleEvent::class.java).map { it.eventId }.filter { it == eventId }

    private class SimpleEvent(val eventId: Int): RxBusEvent

    companion object {
        const val SAMPLE_EVENT = 1
    }
}
