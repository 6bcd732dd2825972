package veldaren.menu;

/**
 * A menu item that is known by a label apart from the text it shows.
 */
public interface LabeledMenuItem {

    String getLabel();
}
