package com.ib.chart.probabilitylab.gui;

import java.util.List;

import javax.swing.JToggleButton;

import trader.common.tag.ChainTag;

/**
 * A button of a group of which one is active: activating it deactivates the others of its group
 * and runs what it stands for.
 */
public class ToggleHost extends JToggleButton {

	private final List<ToggleHost> group;
	private final Runnable onActive;

	public ToggleHost(ChainTag label, List<ToggleHost> group, Runnable onActive) {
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
		for (ToggleHost host : group) {
			host.setSelected(host == this);
		}
		onActive.run();
	}

	static void setActive(ToggleHost host, boolean active) {
		host.activate(active);
	}
}
