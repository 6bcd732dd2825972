package jutils.thread;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

/**
 * JPanel with a progress bar that counts down the time remaining
 */
public class CountdownProgressPanel extends JPanel
{
	/** The default background color to use on progress bars */
	public static final Color BACKGROUND_COLOR = new Color(188,238,254);

	/** The default foreground color to use on progress bars */
	public static final Color FOREGROUND_COLOR = new Color(83,210,253);

	/** half the tick value, used to avoid wasting effort */
	private final int halfTick;

	/** The progress bar */
	private final JProgressBar bar;

	/** The task to run when the countdown finishes */
	private final Runnable onFinish;

	/** true if the progress bar should progress forwards */
	private boolean forward = true;

	/** The start time in milliseconds of the countdown */
	private long startTime = 0;

	/** The number of steps we will take */
	private final int steps;

	/** The total number of time in milliseconds in the countdown */
	private int totalMillis;

	/** The tick value in milliseconds for the countdown */
	private final int tickMillis;

	/** The timer that powers the countdown */
	private final Timer timer;

	/**
	 * Gets the total time in milliseconds of the countdown.
	 *
	 * @return the total time in milliseconds of the countdown
	 */
	public int getTotalMillis()
	{
		return totalMillis;
	}

	/**
	 * Sets whether or not the progress bar fills from left to right or not.
	 *
	 * @param forward the new forward flag
	 */
	public void setForward(boolean forward)
	{
		this.forward = forward;
	}

	/**
	 * Instantiates a new countdown progress panel.
	 *
	 * @param totalMillis the total number of milliseconds to elapse in the
	 * countdown
	 * @param tickMillis the tick value (in milliseconds) of the countdown
	 * @param onFinish the runnable to run when the countdown is completed
	 */
	public CountdownProgressPanel(final int totalMillis
		,final int tickMillis
		,final Runnable onFinish)
	{
		super();

		this.onFinish = onFinish;
		this.totalMillis = totalMillis;
		this.tickMillis = tickMillis;
		// Ticks arriving less than this after restart are ignored; for 1000ms ticks this is 500.
		this.halfTick = tickMillis/2;
		// The timer is created but not started; restart begins the countdown.
		timer = new Timer(tickMillis,new CountdownTickListener(this));
		// Integer division: 10500ms total with 1000ms ticks gives 10 steps. A tickMillis of 0
		// throws ArithmeticException here.
		steps = totalMillis/tickMillis;
		bar = new JProgressBar(0,steps);
		bar.setBackground(BACKGROUND_COLOR);
		bar.setForeground(FOREGROUND_COLOR);
		bar.setStringPainted(true);
		bar.setString(formatTime(0));

		add(bar);
	}

	/**
	 * Format time.
	 *
	 * @param elapsed the elapsed time in milliseconds
	 *
	 * @return the formatted string
	 */
	protected String formatTime(long elapsed)
	{
		// Truncates to whole seconds: 2999ms shows as 2.
		return Long.toString(elapsed/1000);
	}

	/**
	 * Overrides setFont() to forcibly set the default font on the progress
	 * bar instead of the given font.
	 * @param f Font requested for this component (not used)
	 */
	public void setFont(Font f)
	{
		// JPanel's constructor can call setFont before bar is assigned, hence the null check. The
		// given font is ignored and the panel's own font is never set.
		if((bar!=null))
		{
			bar.setFont(new Font(null,Font.PLAIN,10));
		}

	}

	/**
	 * Restart the countdown.
	 */
	public void restart()
	{
		// Restarting the timer drops pending ticks, so a restart mid-countdown begins a fresh
		// count.
		timer.restart();
		startTime = System.currentTimeMillis();
		// Forward starts full and drains toward 0; otherwise the bar starts empty and fills.
		bar.setValue((forward) ? steps : 0);
		bar.setString(formatTime(0));
	}

	/**
	 * Stop the countdown
	 */
	public void stop()
	{
		timer.stop();
	}

	static long getStartTime(CountdownProgressPanel p)
	{
		return p.startTime;
	}

	static int getHalfTick(CountdownProgressPanel p)
	{
		return p.halfTick;
	}

	static boolean isForward(CountdownProgressPanel p)
	{
		return p.forward;
	}

	static int getTotalTime(CountdownProgressPanel p)
	{
		return p.totalMillis;
	}

	static int getTickMillis(CountdownProgressPanel p)
	{
		return p.tickMillis;
	}

	static int getSteps(CountdownProgressPanel p)
	{
		return p.steps;
	}

	static JProgressBar getBar(CountdownProgressPanel p)
	{
		return p.bar;
	}

	static Runnable getOnFinish(CountdownProgressPanel p)
	{
		return p.onFinish;
	}
}
