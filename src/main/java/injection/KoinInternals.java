package injection;

import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;

/**
 * Two values that Koin keeps for its own inlined DSL (published, but internal to Kotlin callers): whether a
 * module was made with createdAtStart, and the root scope's qualifier. KoinDsl and the di.module joins read them here.
 */
public final class KoinInternals {
    private KoinInternals() {
    }

    /** Whether [module] was made with createdAtStart (its singles are then created when Koin starts). */
    public static boolean createdAtStart(Module module) {
        return module.get_createdAtStart();
    }

    /** The qualifier of the root scope, where module-level definitions live. */
    public static Qualifier rootScopeQualifier() {
        return ScopeRegistry.Companion.getRootScopeQualifier();
    }
}
