package jclient.page;

import javax.swing.Action;

/**
 * The action of a toolbar button, which may stand for a state that it toggles.
 */
public interface ToggleAction extends Action {
}
