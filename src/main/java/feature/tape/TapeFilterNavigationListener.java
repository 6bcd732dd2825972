/*
 * Keeps the view's enabled filter actions in step with its navigation state. Each event type is
 * mapped through a switch table. Only TAPE_INTERVAL, mapped to 1, is handled, and only while the
 * state is a filter state. That state's action types then decide whether jump-to-date/time and
 * filter-by-price are enabled.
 */
package feature.tape;

import feature.tape.navigation.FilterNavigationState;
import feature.tape.navigation.NavigationChange;
import feature.tape.navigation.NavigationListener;

import solleza.data.TapeFilterActionType;

/**
 * Updates the enabled tape filter actions according to the navigation state of the view.
 */
class TapeFilterNavigationListener implements NavigationListener {
    final TapeView view;

    TapeFilterNavigationListener(TapeView controller) {
        this.view = controller;
    }

    @Override
    public void onNavigationEvent(NavigationChange event) {
        // Event types with no entry read 0 from the table and fall to the default branch.
        switch (TapeEventSwitchMap.navigationEventTypes[event.getType().ordinal()]) {
            case 1:
                if (!(TapeView.getNavigationState(view) instanceof FilterNavigationState)) {
                    return;
                }
                FilterNavigationState filter = TapeView.getNavigationState(view);
                updateFilter(TapeFilterActionType.JUMP_TO_SPECIFIC_DATE_TIME, filter);
                updateFilter(TapeFilterActionType.FILTER_BY_PRICE, filter);
                return;
            default:
                // by default do nothing
                return;
        }
    }

    /**
     * Adds the action when the filter state lists it and removes it otherwise, so repeating a call
     * leaves the set unchanged.
     */
    private void updateFilter(TapeFilterActionType type, FilterNavigationState filter) {
        if (filter.getActionTypes().contains(type)) {
            view.getFilterSettings().getEnabledActions().add(type);
        } else {
            view.getFilterSettings().getEnabledActions().remove(type);
        }
    }
}
