package jutils.thread;

import java.awt.Component;

import jutils.health.HealthMonitor;

/**
 * Animator class that can model components that expand and collapse.
 *
 * @param <X> The super class of the components to animate
 */
public abstract class ExpandableAnimation<X extends Component>
	extends Animator<X>
{
	/** Whether the target component is expanded */
	private boolean expanded;

	/**
	 * Instantiates a new expandable animation.  If this constructor is used
	 * then a call to start must be performed to start the animation.
	 *
	 * @param target the target component that supports the animation
	 */
	public ExpandableAnimation(X target)
	{
		super(target);
	}

	/**
	 * Instantiates a new expandable animation and starts the animation
	 * after the specified delay in milliseconds and using the given
	 * timeout rate.
	 *
	 * @param target the target component that supports the animation
	 * @param startDelayMS The number of milliseconds to delay starting
	 * @param timeoutRateMS The number of milliseconds between position updates
	 */
	public ExpandableAnimation(X target
		,int startDelayMS,int timeoutRateMS)
	{
		super(target,startDelayMS,timeoutRateMS);
	}

	/**
	 * Can be implemented to determine whether or not animations should not
	 * be used for some reason. This can allow for disabling of animations for
	 * screen readers
	 * @return true, if can animate
	 */
	public boolean canAnimate()
	{
		return true;
	}

	/**
	 * Returns whether or not this component is expanded.
	 *
	 * @return true, if the component is expanded
	 */
	public boolean isExpanded()
	{
		return expanded;
	}

	/**
	 * Checks whether or not this component should be animated or should
	 * simply be immediately collapsed or expanded
	 */
	public boolean shouldAnimate()
	{
		if(canAnimate())
		{
			// Even when animation is allowed, it is skipped while HealthMonitor reports unhealthy.
			return HealthMonitor.isHealthy();
		}
		
		return false;
	}

	/**
	 * Collapses the component.
	 */
	public void collapse()
	{
		// Set before animating, so isExpanded reports the target state while the animation runs.
		expanded = false;

		if(shouldAnimate())
		{
			animateCollapse();
		}
		else
		{
			// No animation: stop any running one and jump to the end. Collapse ends at progress
			// 1.0, expand at 0.0.
			stopAnimation();
			// Setting the opposite end first makes the final setProgress a change across the full
			// range.
			setProgress(0.0);
			setProgress(1.0);
			finishAnimation();
		}
	}

	/**
	 * Expands the component.
	 */
	public void expand()
	{
		expanded = true;

		if(shouldAnimate())
		{
			animateExpand();
		}
		else
		{
			// Mirror of collapse: progress goes to 1.0, then 0.0, the expanded end state.
			stopAnimation();
			setProgress(1.0);
			setProgress(0.0);
			finishAnimation();
		}
	}
}
