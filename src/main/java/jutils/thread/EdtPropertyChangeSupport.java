package jutils.thread;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeSupport;

import javax.swing.SwingUtilities;

/**
 * PropertyChangeSupport which fires property change events on the event
 * dispatch thread (EDT)
 */
class EdtPropertyChangeSupport extends PropertyChangeSupport
{
	/** The EventDispatcher which owns this EdtPropertyChangeSupport */
	final EventDispatcher dispatcher;

	/**
	 * Instantiates a new edt property change support.
	 *
	 * @param dispatcher the EventDispatcher which owns this EdtPropertyChangeSupport
	 * @param source the source of this EdtPropertyChangeSupport
	 */
	EdtPropertyChangeSupport(EventDispatcher dispatcher,Object source)
	{
		super(source);
		this.dispatcher = dispatcher;
	}

	/**
	 * Overrides firePropertyChange() to ensure that it is always called in
	 * the Event Dispatch Thread (EDT). This is required for working with
	 * Swing Components.
	 *
	 * @param e The property change event
	 * @see java.beans.PropertyChangeSupport#firePropertyChange
	 *      (java.beans.PropertyChangeEvent)
	 */
	public void firePropertyChange(PropertyChangeEvent e)
	{
		// Off the EDT, the event is wrapped in a task and queued on the render queue, so listeners
		// are only notified on the EDT and this call returns before they run.
		if(!SwingUtilities.isEventDispatchThread())
		{
			EventDispatcher.getRenderQueue().publish(
				new Runnable[]{new FirePropertyChangeTask(this,e)});
		}
		else
		{
			// Already on the EDT, listeners are notified synchronously.
			super.firePropertyChange(e);
		}
	}
}
