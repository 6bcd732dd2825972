package trader.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import belvalio.WindowGroup;

import trader.common.tag.ChainTag;

/**
 * The group button of a window title: shows the window's link group, and lets the user choose
 * another from a menu. Listeners hear each group that is set.
 */
public class WindowGroupHolder extends JLabel {
	private static final WindowGroup[] CHOICES = {WindowGroup.GROUP_NONE, WindowGroup.GROUP_1, WindowGroup.GROUP_2,
			WindowGroup.GROUP_3, WindowGroup.GROUP_4, WindowGroup.GROUP_5, WindowGroup.GROUP_6, WindowGroup.GROUP_7};

	private final List<ChangeListener> changeListeners = new CopyOnWriteArrayList<ChangeListener>();
	private final List<ChangeListener> stateListeners = new CopyOnWriteArrayList<ChangeListener>();
	private final MouseAdapter chooser = new MouseAdapter() {
		@Override
		public void mouseClicked(MouseEvent e) {
			showChoices();
		}
	};
	private WindowGroup group;

	public WindowGroupHolder(Component owner, WindowGroup group, ChainTag tooltip) {
		super("", SwingConstants.CENTER);
		if (tooltip != null) setToolTipText(tooltip.getText());
		setOpaque(true);
		addMouseListener(chooser);
		showGroup(group);
	}

	/** Listens for the group that the user or the code sets. */
	public void addChangeListener(ChangeListener l) {
		changeListeners.add(l);
	}

	/** Listens for the same changes, on behalf of the window that owns the button. */
	public void addListener(ChangeListener l) {
		stateListeners.add(l);
	}

	public WindowGroup getWindowGroup() {
		return group;
	}

	public WindowGroup getGroup() {
		return group;
	}

	/** Sets the group and tells the listeners. */
	public void setWindowGroup(WindowGroup group) {
		showGroup(group);
		ChangeEvent event = new ChangeEvent(this);
		for (ChangeListener l : changeListeners) {
			l.stateChanged(event);
		}
		for (ChangeListener l : stateListeners) {
			l.stateChanged(event);
		}
	}

	/** Sets the group, as the user would choose it. */
	public void setGroup(WindowGroup group) {
		setWindowGroup(group);
	}

	/** Shows the group without telling the listeners. */
	public void showGroup(WindowGroup group) {
		this.group = group;
		boolean assigned = group != null && group.getId() > 0;
		setText(assigned ? String.valueOf(group.getId()) : " ");
		setBackground(assigned ? Color.getHSBColor(group.getId() / 7f, 0.6f, 0.9f) : null);
		repaint();
	}

	protected void showChoices() {
		JPopupMenu menu = new JPopupMenu();
		for (final WindowGroup choice : CHOICES) {
			JMenuItem item = new JMenuItem(choice.getId() > 0 ? String.valueOf(choice.getId()) : "-");
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					setWindowGroup(choice);
				}
			});
			menu.add(item);
		}
		menu.show(this, 0, getHeight());
	}

	/** Drops the listeners and detaches the button from its window. */
	public void destroy() {
		changeListeners.clear();
		stateListeners.clear();
		removeMouseListener(chooser);
		if (getParent() != null) getParent().remove(this);
	}
}
