package trader.common;

/**
 * Puts the settings of the program back to their defaults; the one manager of the program makes
 * itself the instance.
 */
public abstract class ResetManager {

	public static ResetManager instance;

	protected ResetManager() {
		instance = this;
	}

	public abstract void reset();
}
