package feature.desktop;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.AppContext;
import jclient.Workspace;

import jutils.ValueHolder;

import belvalio.WindowConfiguration;

import feature.font.FontType;
import feature.group.GroupFrame;
import feature.tabs.FrameTabs;

import trader.common.ColorScheme;

/**
 * A frame that can live inside a desktop, held by a frame holder, or stand detached. It is told
 * when it is activated, minimized, restored and closed.
 */
public abstract class ActivatableWindow extends GroupFrame {

	private static final long serialVersionUID = 1L;

	private final transient List<DesktopListener> m_desktopListeners = new CopyOnWriteArrayList<DesktopListener>();

	private transient DesktopFrameHolder m_frameHolder;

	/** The listener of the sidecar placed beside the window, told of its state changes too. */
	private transient DesktopListener m_sidecarListener;

	/** The component the window's content is shown in: its frame holder while it lies in a desktop. */
	private final transient ValueHolder<Component> m_contentHolder = new ValueHolder<Component>();

	private final transient FrameDecoration m_decoration = new FrameDecoration(this, m_contentHolder);

	private boolean m_activated;

	private boolean m_hidden;

	private boolean m_closing;

	protected ActivatableWindow(AppContext context, String title, String name, ColorScheme colorScheme) {
		super(context, title, name, colorScheme);
	}

	/** Whether the window was closed and is no longer shown. */
	public static boolean isHidden(ActivatableWindow w) {
		return w.m_hidden;
	}

	public static void setHidden(ActivatableWindow w, boolean hidden) {
		w.m_hidden = hidden;
	}

	/** Marks the window as being closed by the user. */
	public static void markClosing(ActivatableWindow w) {
		w.m_closing = true;
	}

	/** Tells the desktop listeners of the window that its state changed. */
	public static void stateChanged(ActivatableWindow w) {
		DesktopFrameHolder holder = w.getFrameHolder();
		if (holder != null) {
			for (DesktopListener l : w.m_desktopListeners) {
				l.apply(holder);
			}
			if (w.m_sidecarListener != null) {
				w.m_sidecarListener.apply(holder);
			}
		}
	}

	public boolean isClosing() {
		return m_closing;
	}

	public void addDesktopListener(DesktopListener l) {
		m_desktopListeners.add(l);
	}

	public void removeDesktopListener(DesktopListener l) {
		m_desktopListeners.remove(l);
	}

	public void setSidecarListener(DesktopListener l) {
		m_sidecarListener = l;
	}

	/** The holder of the window in its desktop, or null while it stands on its own. */
	public DesktopFrameHolder getFrameHolder() {
		return m_frameHolder;
	}

	public DesktopFrameHolder getHolder() {
		return m_frameHolder;
	}

	public void setFrameHolder(DesktopFrameHolder holder) {
		m_frameHolder = holder;
		m_contentHolder.set(holder);
	}

	/** Holds the component the window's content is shown in; empty while the window has no holder. */
	public ValueHolder<Component> getContentHolder() {
		return m_contentHolder;
	}

	/** The decoration around the window's content. */
	public FrameDecoration getDecoration() {
		return m_decoration;
	}

	public boolean isInDesktop() {
		return m_frameHolder != null;
	}

	/** The workspace the window is saved in: the application's. */
	public Workspace getWorkspace() {
		return AppContext.getInstance().getWorkspace();
	}

	/** Hidden once closed away; a window in a desktop does not fold, so it is never collapsed. */
	public FrameState getFrameState() {
		return new FrameState(m_hidden, false);
	}

	/** The session of the window: the desktop window its holder lies in. */
	public SessionHolder getSessionHolder() {
		return new SessionHolder(m_frameHolder == null ? null : m_frameHolder.getDesktopWindow());
	}

	/** The frame that owns the window, when it has one (see {@link #hasHostFrame()}). */
	public DesktopFrame getHostFrame() {
		return DesktopFrame.of(getOwner());
	}

	/** Where the window belongs while it is detached from its desktop: the main window. */
	public DetachedHost getDetachedHost() {
		return new DetachedHost(AppContext.getMainWindow());
	}

	/** The host of the detached window, whose frame a sidecar of the window follows. */
	public DetachedHost getHost() {
		return getDetachedHost();
	}

	/** What places the window in its desktop or detaches it: its frame holder. */
	public DesktopFrameHolder getWindowController() {
		return m_frameHolder;
	}

	public boolean isInsideDesktop() {
		return m_frameHolder != null && m_frameHolder.isAttached();
	}

	/** Whether the window has been activated since it opened. */
	public boolean isActivated() {
		return m_activated;
	}

	/** Marks the window activated; a window in a desktop becomes the frame activated last in its desktop's tabs. */
	public void onActivated() {
		m_activated = true;
		DesktopWindow desktop = m_frameHolder == null ? null : m_frameHolder.getDesktopWindow();
		FrameTabs tabs = desktop == null ? null : desktop.getCurrentTabs();
		if (tabs != null) {
			tabs.setCurrentHolder(m_frameHolder);
		}
	}

	public abstract boolean isDetached();

	public abstract boolean isDocked();

	public abstract boolean isDesktopWindow();

	/** Whether the window belongs to no desktop group. */
	public abstract boolean isUnassigned();

	public abstract boolean hasHostFrame();

	public abstract boolean hasSession();

	public abstract boolean isCloseEnabled();

	public abstract boolean isCloseAllowed();

	public abstract boolean canClose();

	/** Asks the user, where needed, whether the window may close. */
	public abstract boolean confirmClose();

	public abstract void onCloseFrame(boolean force, int reason);

	public abstract void onClosed();

	public abstract void onOpened();

	public abstract void onMinimized();

	public abstract void onRestored();

	public abstract String getDesktopName();

	public abstract FontType getFontType();

	public abstract WindowConfiguration getWindowConfiguration();

	/** The component a sidecar is placed against. */
	public abstract Component getAnchorComponent();

	/** The component docked into the window, if any. */
	public abstract Component getDockedComponent();

	/** The component that is moved and sized as the window. */
	public abstract Component getFrameComponent();

	public abstract Rectangle getLastBounds();

	public abstract void applyBounds(Rectangle bounds);

	public abstract Dimension computeMinimumSize(boolean hadBounds, Rectangle currentBounds);

	protected abstract void applySettings();
}
