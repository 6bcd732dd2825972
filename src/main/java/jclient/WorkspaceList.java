package jclient;

import javax.swing.DefaultComboBoxModel;

/**
 * The workspaces the user can switch between, in the order they are offered. A workspace combo
 * shows this list itself, so a workspace added or removed here shows there at once.
 */
public class WorkspaceList extends DefaultComboBoxModel<Object> {

	private static final long serialVersionUID = 1L;
}
