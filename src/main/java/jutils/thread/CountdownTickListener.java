package jutils.thread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for {@link javax.swing.Timer} that updates
 * CountdownProgressPanel while counting down.
 */
class CountdownTickListener implements ActionListener
{
	/** The progress panel that this listener updates */
	private final CountdownProgressPanel p;
	
	/**
	 * Instantiates a new countdown tick listener.
	 *
	 * @param p the panel that this listener updates
	 */
	CountdownTickListener(CountdownProgressPanel p)
	{
		this.p = p;
	}

	/**
	 * Updates the panel on each tick and stops the timer when done.
	 */
	public void actionPerformed(ActionEvent e)
	{
		long when = e.getWhen();
		long elapsed = when-CountdownProgressPanel.getStartTime(p);
		// A tick arriving less than half a tick after restart is skipped, e.g. one queued before
		// the restart.
		if(elapsed<CountdownProgressPanel.getHalfTick(p))
			return;

		// Recomputed with the current time, since the event's time can lag behind when it is
		// handled.
		when = System.currentTimeMillis();
		elapsed = when-CountdownProgressPanel.getStartTime(p);

		// Forward counts remaining ticks: 10000ms total, 1000ms ticks and 2500ms elapsed give 7.
		// Otherwise elapsed ticks, giving 2.
		int progress = (CountdownProgressPanel.isForward(p)) 
			? (int)(CountdownProgressPanel.getTotalTime(p)-elapsed)
			/CountdownProgressPanel.getTickMillis(p) 
			: (int)(elapsed/CountdownProgressPanel.getTickMillis(p));
		
		if(progress<0) progress = 0;
		if(progress>CountdownProgressPanel.getSteps(p)) 
			progress = CountdownProgressPanel.getSteps(p);
		CountdownProgressPanel.getBar(p).setValue(progress);
		CountdownProgressPanel.getBar(p).setString(
			p.formatTime(elapsed));

		// Stopped before onFinish runs, so onFinish can call restart without being cancelled.
		if(elapsed>CountdownProgressPanel.getTotalTime(p))
		{
			p.stop();
			CountdownProgressPanel.getOnFinish(p).run();
		}
	}

}
