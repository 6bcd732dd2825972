package trader.tab;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;

import jclient.BaseFrame;

import veldaren.plaf.TitleBar;

import trader.action.ChainAction;

/** A frame of views: a title bar, a top panel, and the views below them. */
public abstract class TabFrame extends BaseFrame {
	private final TitleBar titleBar = new TitleBar();
	private final JPanel views = new JPanel(new BorderLayout());
	private final JPanel toolbar = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 0));
	private final JPanel header = new JPanel(new BorderLayout());
	private final List<Object> viewList = new ArrayList<Object>();
	private JPanel topPanel;

	protected TabFrame(String title) {
		setTitle(title);
		titleBar.setTitle(title);
		JPanel north = new JPanel(new BorderLayout());
		north.add(titleBar, BorderLayout.CENTER);
		north.add(toolbar, BorderLayout.EAST);
		north.add(header, BorderLayout.SOUTH);
		getContentPane().add(north, BorderLayout.NORTH);
		getContentPane().add(views, BorderLayout.CENTER);
	}

	/** Adds the action's button, with the icon and tool tip, to the frame's tool bar. */
	public void addToolbarAction(ChainAction action, Icon icon, String tooltip) {
		JButton button = action.createButton();
		button.setIcon(icon);
		button.setHideActionText(true);
		button.setToolTipText(tooltip);
		toolbar.add(button);
		layoutViews();
	}

	public TitleBar getTitleBar() {
		return titleBar;
	}

	public void setTopPanel(JPanel panel) {
		if (topPanel != null) views.remove(topPanel);
		topPanel = panel;
		views.add(panel, BorderLayout.NORTH);
		layoutViews();
	}

	/** Lays the views out again. */
	public void layoutViews() {
		views.revalidate();
		views.repaint();
	}

	/** Shows the component as the frame's header, below the title bar, in place of the former one. */
	public void setHeader(Component component) {
		header.removeAll();
		if (component != null) header.add(component, BorderLayout.CENTER);
		header.revalidate();
		header.repaint();
	}

	/** Adds a view to the frame; a component view in the main place is shown below the top panel. */
	public void addView(Object view, ViewPlacement placement) {
		viewList.add(view);
		if (view instanceof Component && placement == ViewPlacement.MAIN) views.add((Component) view, BorderLayout.CENTER);
		layoutViews();
	}

	/** Brings the frame back from the task bar, in front of the others. */
	public static void restore(TabFrame frame) {
		frame.setExtendedState(frame.getExtendedState() & ~ICONIFIED);
		frame.toFront();
	}

	/** Whether the frame shows a view of the given class. */
	public boolean contains(Class<?> viewClass) {
		for (Object view : viewList) {
			if (viewClass.isInstance(view)) return true;
		}
		return contains(views, viewClass);
	}

	private static boolean contains(Container parent, Class<?> viewClass) {
		for (Component c : parent.getComponents()) {
			if (viewClass.isInstance(c) || (c instanceof Container && contains((Container) c, viewClass))) return true;
		}
		return false;
	}
}
