package feature.tape;

import feature.tape.navigation.TapeNavigationEvent;

/**
 * Switch tables for tape and navigation event types.
 */
class TapeEventSwitchMap {
    static final int[] tapeEventTypes;
    /**
     * Indexed by enum ordinal and sized to the enum. Types that are not mapped keep 0.
     */
    static final int[] navigationEventTypes = new int[TapeNavigationEvent.EventType.values().length];

    static {
        // Each mapping catches NoSuchFieldError, so a missing constant leaves its slot 0 instead
        // of failing class initialization.
        try {
            navigationEventTypes[TapeNavigationEvent.EventType.TAPE_INTERVAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant is missing, no mapping
        }
        try {
            navigationEventTypes[TapeNavigationEvent.EventType.STATUS_MESSAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // constant is missing, no mapping
        }
        try {
            navigationEventTypes[TapeNavigationEvent.EventType.DATA_SOURCE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            // constant is missing, no mapping
        }
        // Only RENDERED_CONTRACT is mapped, to 1. All other tape event types read 0.
        tapeEventTypes = new int[TapeEvent.Type.values().length];
        try {
            tapeEventTypes[TapeEvent.Type.RENDERED_CONTRACT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant is missing, no mapping
        }
    }
}
