package scanner.sidecar.vehicle;

import java.awt.Component;

/**
 * Decides which components belong to a popup.
 */
public interface PopupGuard
{
    /**
     * @param focusOwner Component to test
     * @return Flag indicating whether the component belongs to the popup
     */
    boolean accepts(Component focusOwner);

    /**
     * Notifies the guard about a component change.
     *
     * @param focusOwner Changed component
     */
    void onComponentChanged(Component focusOwner);
}
