package feature.optionselector;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;

import ji18n.Language;

import trader.common.tag.ChainTags;

/**
 * The filter button of the selector: its popup has an entry that selects or clears every filter,
 * then a check box per filter entry (multiplier and trading class) of the controller.
 */
class OptionSelectorDropdown extends JButton implements ActionListener {
	private static final long serialVersionUID = 1L;
	/** A press this soon after the popup closed only closes it. */
	private static final long REOPEN_DELAY = 200;
	private final OptionSelectorController controller;
	private final OptionSelectorPopup popup = new OptionSelectorPopup(this, true);
	private long lastShown;

	OptionSelectorDropdown(OptionSelectorController controller) {
		super(ChainTags.FILTER_INDICATOR.getText());
		this.controller = controller;
		addActionListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (System.currentTimeMillis() - lastShown < REOPEN_DELAY) {
			return;
		}
		popup.removeAll();
		boolean all = !controller.getFilterList().isEmpty();
		for (OptionSelectorEntry entry : controller.getFilterList()) {
			all &= entry.isSelected();
		}
		JCheckBoxMenuItem allItem = new JCheckBoxMenuItem(Language.getString("All"), all);
		allItem.addItemListener(new DropdownSelectionListener(this));
		popup.add(allItem);
		for (OptionSelectorEntry entry : controller.getFilterList()) {
			JCheckBoxMenuItem item = new JCheckBoxMenuItem(entry.getDisplayName(), entry.isSelected());
			item.addItemListener(new OptionItemListener(this, entry));
			popup.add(item);
		}
		popup.show(this, 0, getHeight());
	}

	/** Checks or clears every filter entry. */
	void setAllSelected(boolean selected) {
		for (OptionSelectorEntry entry : controller.getFilterList()) {
			controller.setFilterChecked(entry, selected);
		}
	}

	void setSelected(OptionSelectorEntry entry, boolean selected) {
		controller.setFilterChecked(entry, selected);
	}

	static OptionSelectorDropdown getSelection(OptionSelectorDropdown owner) {
		return owner;
	}

	static OptionSelectorPopup getPopup(OptionSelectorDropdown owner) {
		return owner.popup;
	}

	static void setLastShown(OptionSelectorDropdown owner, long time) {
		owner.lastShown = time;
	}
}
