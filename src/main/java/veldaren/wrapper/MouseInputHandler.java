package veldaren.wrapper;

import javax.swing.event.MouseInputAdapter;

/**
 * One handler for the button and the motion events of a component.
 */
public abstract class MouseInputHandler extends MouseInputAdapter {
}
