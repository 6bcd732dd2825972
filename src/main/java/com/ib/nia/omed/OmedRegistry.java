package com.ib.nia.omed;

/**
 * Holds what the hosting application registers for the plot editor's controls, such as its theme.
 */
public final class OmedRegistry {

	private static final OmedRegistry INSTANCE = new OmedRegistry();

	private volatile OmedTheme theme;

	private OmedRegistry() {
	}

	public static OmedRegistry instance() {
		return INSTANCE;
	}

	/** The registered theme, or null when none is registered. */
	public OmedTheme theme() {
		return theme;
	}

	public void setTheme(OmedTheme theme) {
		this.theme = theme;
	}

	/** The labels of the change types: the words of their names ("PERCENT": "Percent"). */
	public ChangeTypeLabels changeTypeLabels() {
		return type -> type.name().charAt(0) + type.name().substring(1).toLowerCase();
	}
}
