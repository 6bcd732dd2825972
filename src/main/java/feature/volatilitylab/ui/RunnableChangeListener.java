/*
 * Runs a callback later on each change event that comes from a Swing component.
 */
package feature.volatilitylab.ui;

import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jutils.ChartUtils;

class RunnableChangeListener implements ChangeListener
{
	final Runnable callback;
	final SettingValueModel owner;

	RunnableChangeListener(SettingValueModel owner,Runnable callback)
	{
		this.owner=owner;
		this.callback=callback;
	}

	@Override
	public void stateChanged(final ChangeEvent e)
	{
		// Changes whose source is not a JComponent are ignored; the callback is queued through
		// ChartUtils.runLater rather than run inside the event.
		if(e.getSource() instanceof JComponent)
		{
			ChartUtils.runLater(callback);
		}
	}
}
