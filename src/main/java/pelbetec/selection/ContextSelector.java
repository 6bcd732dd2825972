package pelbetec.selection;

import trader.common.hotkey.HotkeyFilter;

/** A selector of one selection context, whose hotkeys the filter passes on. */
public class ContextSelector implements Selector {

	private final HotkeyFilter filter;
	private final Context context;

	public ContextSelector(HotkeyFilter filter, Context context) {
		this.filter = filter;
		this.context = context;
	}

	public HotkeyFilter getFilter() {
		return filter;
	}

	public Object[] getContexts() {
		return new Object[] { context };
	}
}
