package jutils.thread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener that is registered with swing timer
 */
class UIPacerActionListener implements ActionListener
{
	/** The UIPacer this listener is associated with */
	final UIPacer pacer;

	/**
	 * Instantiates a new uI pacer action listener.
	 *
	 * @param pacer the UIPacer this listener is associated with
	 */
	UIPacerActionListener(UIPacer pacer)
	{
		this.pacer = pacer;
	}

	/**
	 * {@inheritDoc}
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Each timer firing is handed to UIPacer.onTimer.
		UIPacer.onTimer(pacer);
	}

	/**
	 * {@inheritDoc}
	 */
	public String toString()
	{
		// Names the pacer's wait time and task, so this listener can be identified in logs.
		return "UIPacer:"+UIPacer.getWaitMillis(pacer)+" task:"+UIPacer.getTask(pacer);
	}
}
