package torlerel;

/**
 * A tick type whose value (the margin) is requested on demand rather than streamed.
 */
public class MarginTickType extends TickType {

	public MarginTickType(int id, String name) {
		super(id, name);
	}
}
