package jtable.basic;

import java.util.Set;

import javax.swing.JDialog;

/**
 * A component that keeps track of the dialogs it opened.
 */
public interface DialogOwner {

    void addDialog(JDialog dialog);

    void removeDialog(JDialog dialog);

    Set<JDialog> getDialogs();
}
