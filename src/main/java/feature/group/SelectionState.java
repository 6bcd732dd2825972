package feature.group;

import java.util.Collection;

/**
 * State that a window hands on with its group selection; applied to the observers that took the
 * selection, once they have.
 */
public interface SelectionState {

    void applyTo(GroupWindowSelection selection, Collection<WindowObserver> observers);
}
