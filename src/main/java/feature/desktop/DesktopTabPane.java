package feature.desktop;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

import belvalio.WindowConfiguration;
import feature.event.PayloadEvent;
import feature.event.PayloadEventListener;
import feature.tabs.Tab;
import jclient.AppContext;
import trader.tab.TabPage;
import trader.workspace.WindowUtils;

/**
 * A desktop shown as a tab of a desktop window: it holds the frames of the desktop.
 */
public class DesktopTabPane extends JDesktopPane implements Tab {

	private static final long serialVersionUID = 1L;

	private final DesktopConfiguration m_settings;

	private final transient DesktopWindow m_owner;

	private final ResizeManager m_resizeManager = new ResizeManager();

	public DesktopTabPane(DesktopWindow owner, String name, DesktopConfiguration settings) {
		m_settings = settings != null ? settings : new DesktopConfiguration();
		m_owner = owner;
		setName(name);
		setDesktopManager(m_resizeManager);
	}

	/** The desktop window the desktop is shown in. */
	static DesktopWindow getWindow(DesktopTabPane ui) {
		return ui.m_owner;
	}

	/** The frame of the desktop being resized, or null. */
	static JComponent getResizingFrame(DesktopTabPane ui) {
		return ui.m_resizeManager.getResizingFrame();
	}

	/**
	 * Opens the windows of the owner's desktop group (those whose group key is the owner's
	 * desktop group key) as frames of this desktop, at their saved bounds: the contents of each
	 * load in a page of its own, whose view the frame shows. The desktop takes the size of all.
	 */
	public void restoreWindows() {
		WindowConfiguration ownerConfig = m_owner.getWindowConfiguration();
		if (ownerConfig == null) {
			return;
		}
		Rectangle all = new Rectangle();
		for (WindowConfiguration member : WindowUtils.getGroupMembers(AppContext.getInstance().getWorkspace(),
				DesktopWindows.getDesktopGroupKey(ownerConfig))) {
			TabPage page = new TabPage(AppContext.getInstance(), member.getDisplayName(), member.getTypeName());
			page.setWindowConfiguration(member);
			for (int i = 0; i < member.getContentCount(); i++) {
				member.getContent(i).load(page);
			}
			JInternalFrame frame = new PageFrame(page);
			frame.setBounds(member.getBounds());
			add(frame);
			frame.setVisible(true);
			all.add(new Rectangle(frame.getX() + frame.getWidth(), frame.getY() + frame.getHeight(), 0, 0));
		}
		setPreferredSize(new Dimension(all.width, all.height));
	}

	/** A frame of the desktop that shows the view of a page and hands its tabs the events it gets. */
	private static final class PageFrame extends JInternalFrame implements PayloadEventListener {

		private static final long serialVersionUID = 1L;

		private final transient TabPage m_page;

		PageFrame(TabPage page) {
			super(page.getTitle(), true);
			m_page = page;
			setContentPane(page.getContentPane());
		}

		@Override
		public void handlePayloadEvent(PayloadEvent event) {
			for (Object tab : m_page.getTabs()) {
				if (tab instanceof PayloadEventListener) {
					((PayloadEventListener) tab).handlePayloadEvent(event);
				}
			}
		}
	}

	public ResizeManager getResizeManager() {
		return m_resizeManager;
	}

	@Override
	public DesktopConfiguration getDesktopSettings() {
		return m_settings;
	}
}
