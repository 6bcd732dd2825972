package veldaren.plaf;

import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Label UI of the application's labels; subclasses change how text and icon are laid out.
 */
public class JtsLabelUI extends BasicLabelUI {
}
