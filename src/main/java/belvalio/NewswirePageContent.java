package belvalio;

import java.util.LinkedHashSet;
import java.util.Set;

import jclient.AppContext;

import feature.configure.panels.custom.CustomPanel;
import feature.rss.newswire.NewsContractsSupplier;

/**
 * The saved content of a newswire page: which contracts it shows news for, how it picks them,
 * and the sources it reads. Page modes 2 and 3 show market signals.
 */
public class NewswirePageContent extends AbstractContent {

	/** How many newswire pages may be open at once. */
	private static final int PAGE_LIMIT = 5;

	/** The id under which the upgrade history records that the page limit notice was shown. */
	private static final String NOTICE_ID = "NewswirePageLimitNotice";

	private NewsContractsSupplier.Mode m_mode = NewsContractsSupplier.Mode.FILTERED;

	private int m_pageMode;

	private boolean m_multi;

	private int m_selectedId;

	private final Set<Integer> m_selectedIds = new LinkedHashSet<Integer>();

	private final Set<Object> m_sourceIds = new LinkedHashSet<Object>();

	private WindowGroup m_windowGroup = WindowGroup.GROUP_NONE;

	private CustomPanel m_customPanel;

	public static NewswirePageContent create() {
		return new NewswirePageContent();
	}

	/** A page of news for the contracts that pass the filter. */
	public static NewswirePageContent createDefault() {
		NewswirePageContent c = new NewswirePageContent();
		c.setMode(NewsContractsSupplier.Mode.FILTERED);
		return c;
	}

	public static NewswirePageContent forMode(int pageMode) {
		NewswirePageContent c = createDefault();
		c.setPageMode(pageMode);
		return c;
	}

	public static int getPageLimit() {
		return PAGE_LIMIT;
	}

	/** Records that the user was told of the page limit. */
	public static void markShown() {
		AppContext.getInstance().getSettings().getUpgradeHistory().record(NOTICE_ID);
	}

	/** The news settings, whose checked sources the page reads. */
	public NewsSettings getSettings() {
		return getApp().getSettings().getRssSettings();
	}

	/** The panel that shows the page; refreshed when the page changes. */
	static CustomPanel getCustomPanel(NewswirePageContent content) {
		return content.m_customPanel;
	}

	public void setCustomPanel(CustomPanel panel) {
		m_customPanel = panel;
	}

	public NewsContractsSupplier.Mode getMode() {
		return m_mode;
	}

	public void setMode(NewsContractsSupplier.Mode mode) {
		m_mode = mode;
	}

	public int getPageMode() {
		return m_pageMode;
	}

	public void setPageMode(int pageMode) {
		m_pageMode = pageMode;
	}

	public void setMulti(boolean multi) {
		m_multi = multi;
	}

	/** The contract shown in SINGLE mode. */
	public void setSelectedId(int selectedId) {
		m_selectedId = selectedId;
	}

	public int getSelectedId() {
		return m_selectedId;
	}

	/** The contracts shown in MULTI mode. */
	public Set<Integer> getSelectedIds() {
		return m_selectedIds;
	}

	/** The news sources the page reads. */
	public Set<Object> getSourceIds() {
		return m_sourceIds;
	}

	public void setWindowGroup(WindowGroup windowGroup) {
		m_windowGroup = windowGroup;
	}

	/** Whether the other page shows the same news. */
	public boolean isSameAs(NewswirePageContent other) {
		return other != null && m_mode == other.m_mode && m_pageMode == other.m_pageMode && m_multi == other.m_multi
				&& m_selectedId == other.m_selectedId && m_selectedIds.equals(other.m_selectedIds)
				&& m_sourceIds.equals(other.m_sourceIds);
	}

	@Override
	public boolean isEmpty() {
		return m_mode == NewsContractsSupplier.Mode.MULTI && m_selectedIds.isEmpty();
	}

	@Override
	public void clear() {
		super.clear();
		m_selectedIds.clear();
		m_sourceIds.clear();
	}

	@Override
	public String toString() {
		return "NewswirePageContent " + m_mode + " page " + m_pageMode + (m_multi ? " " + m_selectedIds : " " + m_selectedId)
				+ " sources " + m_sourceIds + " " + m_windowGroup;
	}
}
