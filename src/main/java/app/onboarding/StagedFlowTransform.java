/*
 * Wraps a source flow so that each downstream collector is first wrapped in a ProfileFlowMapper
 * tagged with this instance's stage. The source is then collected into that wrapper. The result
 * follows the coroutine convention: the suspension marker is returned unchanged so the caller
 * suspends, and any completed result is replaced with the unit value.
 */
package app.onboarding;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class StagedFlowTransform implements Flow {
    /**
     * Picks the ProfileFlowMapper tag. Values 0 to 9 are passed through as themselves, and every
     * other value collapses to 10, so 42, -1 and 10 all behave the same.
     */
    public final int stage;

    /**
     * The upstream flow is collected again on every call to collect, so each collector triggers
     * its own separate collection of the source.
     */
    public final Flow source;

    public StagedFlowTransform(Flow source, int stage) {
        this.stage = stage;
        this.source = source;
    }

    @Override
    public final Object collect(
        FlowCollector collector,
        Continuation continuation
    ) {
        // The branches differ only in the tag passed to the mapper. A tag of 11 or above would
        // need its own case here, because the default always forces 10.
        switch (stage) {
            case 0: {
                FlowCollector collector2 = new ProfileFlowMapper(collector, 0);
                Object result = source.collect(collector2, continuation);
                // An identity comparison with COROUTINE_SUSPENDED separates suspension from
                // completion. Without it, the unit replacement would hide the marker from the
                // caller.
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = kotlin.Unit.INSTANCE;
                }
                return result;
            }
            case 1: {
                FlowCollector collector2 = new ProfileFlowMapper(collector, 1);
                Object result = source.collect(collector2, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = kotlin.Unit.INSTANCE;
                }
                return result;
            }
            case 2: {
                FlowCollector collector2 = new ProfileFlowMapper(collector, 2);
                Object result = source.collect(collector2, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = kotlin.Unit.INSTANCE;
                }
                return result;
            }
            case 3: {
                FlowCollector collector2 = new ProfileFlowMapper(collector, 3);
                Object result = source.collect(collector2, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = kotlin.Unit.INSTANCE;
                }
                return result;
            }
            case 4: {
                FlowCollector collector2 = new ProfileFlowMapper(collector, 4);
                Object result = source.collect(collector2, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = kotlin.Unit.INSTANCE;
                }
                return result;
            }
            case 5: {
                FlowCollector collector2 = new ProfileFlowMapper(collector, 5);
                Object result = source.collect(collector2, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = kotlin.Unit.INSTANCE;
                }
                return result;
            }
            case 6: {
                FlowCollector collector2 = new ProfileFlowMapper(collector, 6);
                Object result = source.collect(collector2, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = kotlin.Unit.INSTANCE;
                }
                return result;
            }
            case 7: {
                FlowCollector collector2 = new ProfileFlowMapper(collector, 7);
                Object result = source.collect(collector2, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = kotlin.Unit.INSTANCE;
                }
                return result;
            }
            case 8: {
                FlowCollector collector2 = new ProfileFlowMapper(collector, 8);
                Object result = source.collect(collector2, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = kotlin.Unit.INSTANCE;
                }
                return result;
            }
            case 9: {
                FlowCollector collector2 = new ProfileFlowMapper(collector, 9);
                Object result = source.collect(collector2, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = kotlin.Unit.INSTANCE;
                }
                return result;
            }
            default: {
                // This branch always passes 10, whatever the actual stage value is.
                FlowCollector collector2 = new ProfileFlowMapper(collector, 10);
                Object result = source.collect(collector2, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = kotlin.Unit.INSTANCE;
                }
                return result;
            }
        }
    }
}
