package veldaren.wintab;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

import jclient.AppContext;

import belvalio.AbstractContent;

import trader.common.LayoutType;
import trader.common.TabType;
import trader.tab.TabFrame;

import feature.font.FontType;
import feature.group.GroupUpdate;

/**
 * A view that lives in the tab of a tab frame: it shows the view state component it is bound to,
 * below the component at the top of its tab, and knows its controller and the tab it is attached
 * to.
 */
public abstract class TabableView extends JPanel {

	private static final long serialVersionUID = 1L;

	/** The client property value that keeps a top component out of automatic resizing. */
	protected static final Object noResizeMarker = Boolean.TRUE;

	private static final AtomicInteger NEXT_ID = new AtomicInteger();

	private static final Color HIGHLIGHT = Color.ORANGE;

	private final TabableController m_controller;

	private final String m_tabId = "tabable-" + NEXT_ID.incrementAndGet();

	private JComponent m_viewState;

	private Component m_topComponent;

	private TabFrame m_tab;

	private boolean m_destroyed;

	protected TabableView(TabableController controller) {
		super(new BorderLayout());
		m_controller = controller;
	}

	protected static AppContext getClientApp() {
		return AppContext.getInstance();
	}

	public TabableController getController() {
		return m_controller;
	}

	public AbstractContent getContent() {
		return m_controller.getOrMakeContent();
	}

	public abstract String getTitle();

	public abstract TabHandler getTabHandler();

	public abstract TabType getTabType();

	public abstract LayoutType getLayoutType();

	/** Makes the tab frame the view is shown in. */
	public abstract TabFrame createTabContent();

	/** The tab frame holds the view now: it can build and show itself. */
	public abstract void onTabableReady();

	/** A window of the view's group selected a contract. */
	public abstract void onGroupChanged(GroupUpdate update);

	public FontType getFontType() {
		return FontType.GLOBAL;
	}

	public boolean isDraggable() {
		return true;
	}

	/** The id of the view's tab, unique among the tabs of the application. */
	public String getTabId() {
		return m_tabId;
	}

	/** The component that shows the view's state. */
	public JComponent getViewState() {
		return m_viewState;
	}

	protected void bind(JComponent viewState) {
		if (m_viewState != null) {
			remove(m_viewState);
		}
		m_viewState = viewState;
		add(viewState, BorderLayout.CENTER);
		revalidate();
	}

	/** The view is attached to the tab. */
	protected void bind(TabFrame tab) {
		m_tab = tab;
	}

	/** The tab the view was attached to has been made, or made again when refresh is set. */
	protected void onTabAttached(TabFrame tab, boolean refresh) {
		m_tab = tab;
	}

	/** The component at the top of the view's tab. */
	public Component getHeader() {
		return m_topComponent;
	}

	protected void setTopComponent(Component component) {
		if (m_topComponent != null) {
			remove(m_topComponent);
		}
		m_topComponent = component;
		add(component, BorderLayout.NORTH);
		revalidate();
	}

	/** Brings the view's tab to the front. */
	public void activate() {
		if (m_tab != null) {
			m_tab.toFront();
		}
	}

	/** A highlighted view is framed, so the user sees which view a selection goes to. */
	public void setHighlighted(boolean highlighted) {
		setBorder(highlighted ? BorderFactory.createLineBorder(HIGHLIGHT) : null);
	}

	public boolean isDestroyed() {
		return m_destroyed;
	}

	public void destroy() {
		m_destroyed = true;
		m_tab = null;
	}
}
