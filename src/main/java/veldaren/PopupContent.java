package veldaren;

import java.awt.Component;

import javax.swing.JComponent;

/**
 * What a popup shows.
 */
public interface PopupContent {

    /** The part of the content that holds its icon and texts. */
    Component getContent();

    /** The whole content, as the component the popup adds. */
    JComponent asComponent();
}
