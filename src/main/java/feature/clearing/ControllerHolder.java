package feature.clearing;

import java.beans.PropertyChangeEvent;

/**
 * The controller side of a clearing view: handles a change of its model's properties on the
 * Swing event thread.
 */
interface ControllerHolder {

	void modelChanged(ModelHolder model, PropertyChangeEvent event);
}
