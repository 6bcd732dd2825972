/*
 * Adds one Refresh action to the chain side panel and places the panel in the upper-right corner
 * of a table's scroll pane. When the action reaches the panel, it calls the owning selector's
 * refresh. The panel handles its own actions only when the constructor gets no listener.
 */
package feature.optionselector;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JScrollPane;

import pelbetec.selection.Context;

import veldaren.plaf.ThemeKeyAware;

import trader.common.tag.ChainTag;

import trader.option.gui.ChainSidePanel;

import obtator.trader.common.traverse.TraversePolicy;

/**
 * The side panel of the selector's chain, beside its table: its action loads the chain again.
 */
class OptionSelectorSidePanel extends ChainSidePanel implements ThemeKeyAware, ActionListener {
	private static final long serialVersionUID = 1L;
	static final String REFRESH = "refresh";
	final OptionSelectorPanel owner;
	private final Context context;
	private String themeKey;

	OptionSelectorSidePanel(OptionSelectorPanel owner, ChainTag title, Context context, ActionListener listener) {
		super(title);
		this.owner = owner;
		this.context = context;
		addAction(new ChainTag("Refresh"), REFRESH);
		// A null listener makes the panel its own listener; any other listener receives the
		// REFRESH command instead, and owner.refresh is then left to that listener.
		setPanelListener(listener != null ? listener : this);
	}

	/** Puts the panel at the right of the scroll pane's header. */
	void attach(JScrollPane scrollPane, TraversePolicy policy) {
		scrollPane.setCorner(JScrollPane.UPPER_RIGHT_CORNER, this);
		// The panel takes the focus only when a traversal policy is given.
		setFocusable(policy != null);
	}

	OptionSelectorSidePanel getComponent() {
		return this;
	}

	Context getContext() {
		return context;
	}

	@Override
	public void setThemeKey(String themeKey) {
		this.themeKey = themeKey;
		// Repaints so the new theme key shows at once.
		repaint();
	}

	public String getThemeKey() {
		return themeKey;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Any command other than REFRESH is ignored.
		if (REFRESH.equals(e.getActionCommand())) {
			owner.refresh();
		}
	}
}
