package jfix;

/**
 * The clearing attributes of an account: its name and code, whether it is the primary or the
 * secondary of a linked pair (and the account it is linked to), whether it is flagged, and the
 * source the account model files it under.
 */
public class AttribSet {

	private final String name;
	private final String code;
	private final String linkedAccount;
	private final boolean primary;
	private final boolean secondary;
	private final boolean flagged;
	private final Object source;

	public AttribSet(String name, String code, String linkedAccount, boolean primary, boolean secondary,
			boolean flagged, Object source) {
		this.name = name;
		this.code = code;
		this.linkedAccount = linkedAccount;
		this.primary = primary;
		this.secondary = secondary;
		this.flagged = flagged;
		this.source = source;
	}

	/** The source that the account model keeps this set's accounts under. */
	public static Object getSource(AttribSet set) {
		return set.source;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	public String getLinkedAccount() {
		return linkedAccount;
	}

	public boolean isPrimary() {
		return primary;
	}

	public boolean isSecondary() {
		return secondary;
	}

	public boolean isFlagged() {
		return flagged;
	}
}
