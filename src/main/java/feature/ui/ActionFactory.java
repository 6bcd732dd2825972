package feature.ui;

import javax.swing.Action;
import javax.swing.JComponent;

/**
 * Makes the actions that an action panel offers for its target components.
 */
public interface ActionFactory {

    Action[] createActions(JComponent[] targets);
}
