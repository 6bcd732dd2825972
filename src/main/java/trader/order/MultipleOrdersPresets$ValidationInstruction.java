package trader.order;

/**
 * What placing several orders at once does when some of them are invalid.
 */
public enum MultipleOrdersPresets$ValidationInstruction {
	PROCEED_SKIP_INVALID,
	ASK_BEFORE_PROCEEDING,
	ABORT_OPERATION
}
