package trader.constrained;

/** What a window of a constrained kind does when another is asked for: open a new one, or refresh. */
public class ConstrainedFrameOption {
	public static final ConstrainedFrameOption NEW_OPTION_CHAIN = new ConstrainedFrameOption(0);
	public static final ConstrainedFrameOption REFRESH_OPTION_CHAIN = new ConstrainedFrameOption(1);
	public static final ConstrainedFrameOption NEW_NEWS_DETAILS = new ConstrainedFrameOption(2);
	public static final ConstrainedFrameOption REFRESH_PERSISTENT_ORDER_TICKET = new ConstrainedFrameOption(3);

	private final int id;

	private ConstrainedFrameOption(int id) {
		this.id = id;
	}

	/** The id under which the option is saved in the settings. */
	public int id() {
		return id;
	}

	/** The option of the given id among the options, or the fallback when none has it. */
	public static ConstrainedFrameOption getOption(int id, ConstrainedFrameOption[] options, ConstrainedFrameOption fallback) {
		for (ConstrainedFrameOption option : options) {
			if (option.id == id) return option;
		}
		return fallback;
	}
}
