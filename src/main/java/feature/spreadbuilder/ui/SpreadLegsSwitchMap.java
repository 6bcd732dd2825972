package feature.spreadbuilder.ui;

import trader.extendedentry.ExtendedEntryEvent;

/**
 * What each action of an extended entry line means to the spread legs panel: 1 runs its entry
 * action (a submit); the others mean nothing to it.
 */
final class SpreadLegsSwitchMap {

    static final int[] entryActionTypes = new int[ExtendedEntryEvent.Action.values().length];

    static {
        entryActionTypes[ExtendedEntryEvent.Action.SUBMIT.ordinal()] = 1;
    }

    private SpreadLegsSwitchMap() {
    }
}
