package talrenex;

/**
 * The progress flags of an execution detail, saved before the detail takes the fields of a
 * replacing report and put back afterwards.
 */
final class DetailState {
	final boolean answered;
	final boolean completed;
	final boolean inactive;

	DetailState(boolean answered, boolean completed, boolean inactive) {
		this.answered = answered;
		this.completed = completed;
		this.inactive = inactive;
	}
}
