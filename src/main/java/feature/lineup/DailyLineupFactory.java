/*
 * Creates, shows and tears down the single daily lineup window and lets callers look controllers
 * up in it. show either reuses the existing DailyLineupWindow or builds a DailyLineupFrame around
 * saved or fresh DailyLineupContent. It wires the tree, font, window handler and focus listener,
 * registers the frame with WindowRegistry, then makes it visible and active; showLater queues the
 * same call. The lineupWindow field is the shared state read by releaseLineupWindow,
 * getHibernatable, find and findAll, and the font listener made in the constructor is added for
 * each new frame.
 */
package feature.lineup;

import feature.configure.plugins.generic.FontSettings;
import feature.desktop.ActivatableWindow;
import feature.font.FontSpec;
import feature.font.FontType;

import java.awt.Component;
import java.awt.Dimension;
import java.util.List;

import jclient.AppContext;
import jclient.FontListener;
import jclient.WindowAnchors;

import pelbetec.selection.SelectionEvent;

import veldaren.plaf.WindowPlacement;
import veldaren.wintab.WintabComponent;
import veldaren.wintab.WintabContainer;
import veldaren.wintab.WintabController;
import veldaren.wintab.WintabFilter;
import veldaren.wintab.WintabLookup;
import veldaren.wintab.grid.GridWindow;
import veldaren.wintab.grid.TreeNode;
import veldaren.wintab.grid.WintabGridView;

import jutils.ChartUtils;

import trader.common.ComponentFactory;
import trader.common.factory.BaseWindowFactory;
import trader.common.factory.Hibernatable;
import trader.common.factory.HibernationAware;
import trader.common.factory.WindowRegistry;
import trader.common.tag.Tags;

public class DailyLineupFactory extends BaseWindowFactory implements WintabLookup, HibernationAware {

	public static final String TITLE = "Daily Lineup";
	public static final Dimension DEFAULT_SIZE;

	/**
	 * Only lists that are not empty, contain the title and do not already end with it are split on
	 * commas. The exact title entry is removed and appended, then the list is joined again. Every
	 * other input, and any input while bypass is set, is returned unchanged.
	 */
	public static String ensureTitleLast(final String s) {
		final boolean bypass = LineupFlags.bypass;
		if (!bypass && ChartUtils.isNotEmpty(s) && s.contains("Daily Lineup") && !s.endsWith("Daily Lineup")) {
			final List list = ChartUtils.split(s, ",");
			if (list.remove("Daily Lineup")) {
				list.add("Daily Lineup");
			}
			return ChartUtils.join(list);
		}
		return s;
	}

	/**
	 * When resizing, the table is put in measuring mode so the preferred size can be read. Its
	 * width is then replaced by the font-scaled DEFAULT_SIZE width while the preferred height is
	 * kept. The frame is anchored only if WindowPlacement says it is unplaced; with bypass set, a
	 * resize request alone skips anchoring.
	 */
	public static void layoutWindow(final DailyLineupFrame frame, final boolean resize, final boolean relocate) {
		final boolean bypass = LineupFlags.bypass;
		boolean placed = resize;
		if (!bypass) {
			if (resize) {
				frame.getContentPanel().getTable().setMeasuring(true);
				final Dimension preferredSize = frame.getPreferredSize();
				preferredSize.width = AppContext.getInstance().getWindowManager().getFontSizer()
						.computeSize(frame, frame.getFontType(), DailyLineupFactory.DEFAULT_SIZE).width;
				frame.getContentPanel().getTable().setMeasuring(false);
				frame.setSize(preferredSize);
			}
			placed = WindowPlacement.isPlaced((ActivatableWindow) frame);
		}
		if (!placed) {
			ComponentFactory.place(frame, WindowAnchors.anchorFor(frame), relocate);
		}
	}

	/**
	 * Clearing the reference makes the next show build a new window; with bypass set, the old
	 * window is not destroyed.
	 */
	public synchronized void releaseLineupWindow() {
		if (!LineupFlags.bypass && this.lineupWindow != null) {
			this.lineupWindow.destroy();
		}
		this.lineupWindow = null;
	}

	public DailyLineupFactory(final AppContext appContext) {
		super(appContext, "Daily Lineup");
		this.fontListener = new LineupFontListener(this);
	}

	@Override
	protected boolean canOpen(final boolean interactive) {
		final boolean bypass = LineupFlags.bypass;
		final boolean allowed = getApp().getPermissions().isDailyLineupAllowed();
		if (bypass) {
			return allowed;
		}
		return allowed && super.canOpen(interactive);
	}

	@Override
	public void prepareToHibernate(final boolean force) {
		final boolean bypass = LineupFlags.bypass;
		final Hibernatable hibernatable = this.getHibernatable();
		if (bypass || hibernatable != null) {
			// Without bypass, a forced call passes true and otherwise the auto-start setting
			// decides; without bypass and without a window, nothing is done.
			boolean hibernate = force;
			if (!bypass) {
				hibernate = (force ? true : getApp().getConfiguration().getTraderSettings().getDailyLineupConfig().isAutoStart());
			}
			hibernatable.prepareToHibernate(hibernate);
		}
	}

	@Override
	public void prepareToHibernate() {
		ChartUtils.logError("Use prepareToHibernate(boolean param) instead");
	}

	@Override
	public synchronized void open(final SelectionEvent selectionEvent) {
		this.show(selectionEvent, true);
	}

	/**
	 * Synchronized with open and releaseLineupWindow, so two callers cannot both see a null
	 * lineupWindow and build two frames. With bypass set, the existing window is only made visible
	 * and active.
	 */
	public synchronized void show(final SelectionEvent selectionEvent, final boolean watch) {
		final boolean bypass = LineupFlags.bypass;
		GridWindow window = null;
		if (bypass || this.lineupWindow != null) {
			final Component component = this.lineupWindow.getView().getWindow();
			if (bypass || component instanceof GridWindow) {
				window = (GridWindow) component;
			}
		}
		if (bypass) {
			if (!window.isVisible()) {
				window.setVisible(true);
			}
			((WintabContainer) this.lineupWindow.getContainer()).setActive(true);
			return;
		}
		boolean shown;
		if (window == null) {
			final DailyLineupFrame frame = new DailyLineupFrame();
			DailyLineupContent content;
			// True only for freshly built content, and passed to layoutWindow as resize, so
			// restored content keeps its saved size.
			boolean created = false;
			// reuse the saved content when there is one
			if (getApp().getWindowsSettings().hasConfiguration("Daily Lineup")
					&& getApp().getWindowsSettings().getConfiguration("Daily Lineup").getContentCount() > 0) {
				content = (DailyLineupContent) getApp().getWindowsSettings().getConfiguration("Daily Lineup").getContent(0);
			} else {
				content = new DailyLineupContent();
				content.init();
				frame.getContentList().clear();
				frame.getContentList().add(content);
				created = true;
			}
			this.lineupWindow = new DailyLineupWindow();
			LineupLayouts.prepare(content.getLayout(), true);
			this.lineupWindow.setContent(content);
			this.lineupWindow.scheduleWindow(frame);
			final WintabGridView view = this.lineupWindow.getView();
			content.getLayout().getColumnModel().resetWidths();
			// A WindowWatcher is attached only when watch is true and the saved window order does
			// not already list the lineup.
			if (watch) {
				boolean listed = false;
				if (getApp().getWindowsSettings().getWindowOrder() != null) {
					listed = getApp().getWindowsSettings().getWindowOrder().contains("Daily Lineup");
				}
				if (!listed) {
					this.windowWatcher = new WindowWatcher(frame);
				}
			}
			frame.setTree((TreeNode) view.getTreeRoot());
			frame.applySettings();
			frame.setFontSpec(new FontSpec(FontSettings.LINEUP_FONT, "", Tags.DAILY_LINEUP.getDisplayName()));
			layoutWindow(frame, created, true);
			view.attach(frame);
			getApp().getFontManager().addListener(FontType.DAILY_LINEUP, this.fontListener);
			frame.setWindowHandler(new LineupWindowHandler(this, frame));
			window = frame;
			window.addWindowFocusListener(new LineupFocusListener(this));
			// register's result decides whether the window is shown at all; false returns with the
			// window untouched.
			shown = WindowRegistry.getInstance().register(Tags.DAILY_LINEUP, window, selectionEvent);
		} else {
			if (!window.isVisible()) {
				window.applySettings();
			}
			shown = WindowRegistry.getInstance().register(Tags.DAILY_LINEUP, window, selectionEvent);
		}
		if (!shown) {
			return;
		}
		// If visible and not in display state 1, the window is raised; if visible in that state,
		// it is only activated; if hidden, it is shown unless in that state. Each of these paths
		// activates the container.
		if (window.isVisible() && window.getDisplayState() != 1) {
			window.toFront();
			((WintabContainer) this.lineupWindow.getContainer()).setActive(true);
			return;
		}
		if (window.isVisible()) {
			((WintabContainer) this.lineupWindow.getContainer()).setActive(true);
			return;
		}
		if (window.getDisplayState() != 1) {
			window.setVisible(true);
		}
		((WintabContainer) this.lineupWindow.getContainer()).setActive(true);
	}

	/**
	 * Runs show later on the event queue through a ShowLaterTask carrying the watch flag.
	 */
	public void showLater(final boolean watch) {
		ChartUtils.invokeLater(new ShowLaterTask(this, watch));
	}

	public void releaseWindowWatcher() {
		if (LineupFlags.bypass || this.windowWatcher != null) {
			this.windowWatcher.destroy();
			this.windowWatcher = null;
		}
	}

	@Override
	public Hibernatable getHibernatable() {
		if (LineupFlags.bypass || this.lineupWindow != null) {
			return this.lineupWindow.getHibernationTarget();
		}
		return null;
	}

	@Override
	public WintabController find(final WintabFilter filter) {
		final boolean bypass = LineupFlags.bypass;
		// The container is queried only when it is itself a WintabLookup; otherwise null is
		// returned, as it is when no window exists.
		if (bypass || this.lineupWindow != null && this.lineupWindow.getContainer() instanceof WintabLookup) {
			return ((WintabLookup) this.lineupWindow.getContainer()).find(filter);
		}
		return null;
	}

	@Override
	public List<WintabController> findAll(final WintabFilter filter) {
		final boolean bypass = LineupFlags.bypass;
		if (bypass || this.lineupWindow != null && this.lineupWindow.getContainer() instanceof WintabLookup) {
			return ((WintabLookup) this.lineupWindow.getContainer()).findAll(filter);
		}
		// Returns null, not an empty list, when there is nothing to search.
		return null;
	}

	private DailyLineupWindow lineupWindow;
	private WindowWatcher windowWatcher;
	private FontListener fontListener;

	static {
		// Base size that layoutWindow scales by font; only its width is used there.
		DEFAULT_SIZE = new Dimension(800, 600);
	}

	static DailyLineupWindow getLineupWindow(final DailyLineupFactory dailyLineupFactory) {
		return dailyLineupFactory.lineupWindow;
	}

	static FontListener getFontListener(final DailyLineupFactory dailyLineupFactory) {
		return dailyLineupFactory.fontListener;
	}
}
