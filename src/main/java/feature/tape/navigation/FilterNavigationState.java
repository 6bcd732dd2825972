/*
 * Holds the tape filter action types that a filtered browse allows, in an EnumSet of its own.
 */
package feature.tape.navigation;

import java.util.EnumSet;
import java.util.Set;

import solleza.data.TapeFilterActionType;

/** A tape browsed through its filters: the filters it allows. */
public class FilterNavigationState {

    private final Set<TapeFilterActionType> actionTypes;

    public FilterNavigationState(Set<TapeFilterActionType> actionTypes) {
        // Copying into a fresh EnumSet keeps later changes to the caller's set out of this state;
        // a null argument throws.
        this.actionTypes = EnumSet.noneOf(TapeFilterActionType.class);
        this.actionTypes.addAll(actionTypes);
    }

    public Set<TapeFilterActionType> getActionTypes() {
        return actionTypes;
    }
}
