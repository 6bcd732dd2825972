package jcolumn;

/**
 * Components implementing this interface distinct active and inactive state and have a lifecycle over this states.
 * 
 */
public interface Lifecycle
{
	/**
	 * Enters the active state; end leaves it, and isActive reports which state holds.
	 */
	void begin();

	void end();
	
	boolean isActive();
}
