package veldaren;

import java.awt.Window;

import javax.swing.JDialog;

/**
 * A dialog that lists the files whose names contain the file filter text (see
 * {@link NameContainsFilter}).
 */
class ListFilesDialog extends JDialog {

    ListFilesDialog(Window owner) {
        super(owner);
    }
}
