package com.ib.chart.probabilitylab.gui;

import java.util.List;

import javax.swing.JToggleButton;

import trader.common.tag.ChainTag;

/**
 * A button of a group of which one is active: activating it deactivates the others of its group
 * and runs what it stands for.
 */
public class GroupToggleButton extends JToggleButton {

	private final List<GroupToggleButton> group;
	private final Runnable onActive;

	public GroupToggleButton(ChainTag label, List<GroupToggleButton> group, Runnable onActive) {
		this.group = group;
		this.onActive = onActive;
		setAction(new ToggleAction(this, label));
		group.add(this);
	}

	public boolean isActive() {
		return isSelected();
	}

	private void activate(boolean active) {
		if (!active) {
			setSelected(false);
			return;
		}
		for (GroupToggleButton host : group) {
			host.setSelected(host == this);
		}
		onActive.run();
	}

	static void setActive(GroupToggleButton host, boolean active) {
		host.activate(active);
	}
}
