package jutils.thread;

import jutils.ChartUtils;

/**
 * Runnable that is responsible for running the animation as a task
 */
class AnimationRunner implements Runnable
{
	/** The animation to run the animate method on */
	final Animator animator;

	/**
	 * Instantiates a new animation runner.
	 *
	 * @param animator the animation to run the animate method on
	 */
	AnimationRunner(Animator animator)
	{
		this.animator = animator;
	}

	/**
	 * {@inheritDoc}
	 */
	public void run()
	{
		// Any Exception from the animation is logged rather than thrown, so it does not reach the
		// thread running this task.
		try
		{
			Animator.runAnimation(animator);
		}
		catch(Exception e)
		{
			ChartUtils.logError("error in animation: "+e,e);
		}
	}
}
