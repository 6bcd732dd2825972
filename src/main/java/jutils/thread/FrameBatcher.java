package jutils.thread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.Timer;

/**
 * Frame batcher is a PublishWorker that lazily processes batched frames.
 * The published Runnables are collected and run together after a short
 * delay.
 */
class FrameBatcher extends PublishWorker<Runnable> implements ActionListener
{
	/** Delay in milliseconds before the batched frames are run */
	private static final int FRAME_DELAY_MS = 33;

	/**
	 * Instantiates a new frame batcher.
	 */
	private FrameBatcher()
	{
		
	}

	/**
	 * Process a collection of frames by running each of them in order.
	 * @param obj The available objects to process, must be Swing Runnables
	 */
	protected void process(List<Runnable> obj)
	{
		// Frames run in publish order; an exception in one stops the rest of the batch.
		for(Runnable r: obj)
		{
			r.run();
		}
	}

	/**
	 * Begins execution of this task. The frame batcher uses a 33ms timer,
	 * which is about 30 frames per second.
	 */
	protected void execute()
	{
		// A one-shot Swing timer fires on the EDT about 33ms later, roughly 30 batches a second.
		final Timer timer = new Timer(FRAME_DELAY_MS,this);
		// Without this, each execute would keep running the batch every 33ms.
		timer.setRepeats(false);
		timer.start();
	}

	/**
	 * Executes after 33ms to run the batched frames.
	 */
	public void actionPerformed(ActionEvent e)
	{
		run();
	}

	/**
	 * Instantiates a new frame batcher from within the package.
	 *
	 * @param holder not used
	 */
	FrameBatcher(FrameBatcherHolder holder)
	{
		this();
	}
}
