package obtator.jutils;

/**
 * The context an export is written in; each export run takes the current one.
 */
public final class ExportContext {

	private ExportContext() {
	}

	/** The context of an export made now. */
	public static ExportContext current() {
		return new ExportContext();
	}
}
