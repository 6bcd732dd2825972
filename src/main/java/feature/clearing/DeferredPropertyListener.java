/*
 * Forwards each property change to the Swing event thread by queuing an EventTask, built from this
 * listener and the event, through invokeLater, so handling runs later.
 */
package feature.clearing;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

class DeferredPropertyListener implements PropertyChangeListener {
	final ModelHolder model;
	final ControllerHolder controller;

	DeferredPropertyListener(ControllerHolder controller,
			ModelHolder model) {
		this.controller = controller;
		this.model = model;
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		SwingUtilities.invokeLater(new EventTask(this,
				event));
	}

}
