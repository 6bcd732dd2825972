package veldaren;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;

/**
 * An entry of a button bar: it makes its button and handles the button's presses.
 */
interface ButtonBarItem {

    AbstractButton createButton();

    void handlePress(ActionEvent e);

    /** The kind of the entry; 0 for a plain button. */
    int getType();
}
