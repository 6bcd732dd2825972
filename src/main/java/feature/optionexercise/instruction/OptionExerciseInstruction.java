package feature.optionexercise.instruction;

/**
 * What is suggested for an option before expiry, as the server codes it. An unset code
 * (Integer.MAX_VALUE) means the suggestion was withdrawn; the flag bit marks an option whose
 * early automatic exercise is restricted.
 */
public enum OptionExerciseInstruction {
	NONE(0), EXERCISE_DIVIDENDS(1), ASSIGNED_DIVIDENDS(2), DO_NOTHING(3), NOT_ASSIGNED_DIVIDENDS(4), REMOVE(-1);

	/** Set in a code when early automatic exercise is restricted. */
	private static final int EARLY_EXERCISE_RESTRICTED = 0x100;

	private final int m_code;

	private OptionExerciseInstruction(int code) {
		m_code = code;
	}

	/** The instruction of the code; an unset code withdraws the suggestion, an unknown one is NONE. */
	public static OptionExerciseInstruction resolveSuggestion(int code) {
		if (code == Integer.MAX_VALUE) {
			return REMOVE;
		}
		int plain = code & ~EARLY_EXERCISE_RESTRICTED;
		for (OptionExerciseInstruction i : values()) {
			if (i.m_code == plain) {
				return i;
			}
		}
		return NONE;
	}

	public static boolean earlyAutoExerciseRestricted(int code) {
		return code != Integer.MAX_VALUE && (code & EARLY_EXERCISE_RESTRICTED) != 0;
	}
}
