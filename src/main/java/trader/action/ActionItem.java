package trader.action;

import javax.swing.Action;

/**
 * An action that a table or menu offers as one of its items.
 */
public interface ActionItem extends Action {
}
