package optionmodel.order;

/**
 * Reads the order references that executions carry: the order's id is the run of digits at the end.
 */
public final class OrderRef {

	private OrderRef() {
	}

	/** The id at the end of the reference, or null when it ends in no digit. */
	public static String extractId(String reference) {
		int end = reference.length();
		int start = end;
		while (start > 0 && Character.isDigit(reference.charAt(start - 1))) {
			start--;
		}
		return start < end ? reference.substring(start, end) : null;
	}
}
