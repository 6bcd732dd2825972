package talrenex;

/**
 * Switches shared by the trades classes.
 */
public class Globals {

	/** Switches the trades classes to their alternate flow; off in the application. */
	public static boolean altFlow;
}
