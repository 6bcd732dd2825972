package feature.group;

import jalrotor.def.AccountSpec;

import java.awt.Window;
import java.lang.ref.WeakReference;

import jclient.Article;
import jclient.Order;

import jalrotor.position.Position;
import pelbetec.selection.Selection;
import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionEvent;

import belvalio.NamedDefaultKey;
import belvalio.WindowGroup;
import belvalio.chart.ChartSettings;

/**
 * {@link Selection} that tracks the window it belongs to.
 *
 * <p>The window reference is a {@link WeakReference}, so the selection does not keep the window alive.</p>
 */
public class GroupWindowSelection extends Selection {
    /**
     * Weak, so a selection kept after its window closes does not keep the window reachable;
     * getWindow then returns null.
     */
    private final WeakReference<Window> windowRef; // source window
    /**
     * No constructor sets this; it stays null until setState is called.
     */
    private SelectionState m_state;
    private ChartSettings m_chartSettings;

    /**
     * Return the window associated with this selection.
     *
     * @return the associated window, or {@code null} if it is gone
     */
    public Window getWindow() {
        return windowRef.get();
    }

    /** The chart settings selected with the selection; null for a selection of no chart. */
    public ChartSettings getChartSettings() {
        return m_chartSettings;
    }

    public void setChartSettings(ChartSettings chartSettings) {
        m_chartSettings = chartSettings;
    }

    public SelectionState getState() {
        return m_state;
    }

    public void setState(SelectionState state) {
        m_state = state;
    }

    /**
     * Creates a window-tagged selection.
     *
     * @param xp the article
     * @param acct the account
     * @param order the order, or {@code null}
     * @param group the window group
     * @param win the window to associate with the selection
     * @param context selection context
     */
    public GroupWindowSelection(Article xp, AccountSpec acct, Order order, WindowGroup group, Window win, SelectionContext context) {
        // Chains to the position constructor with a null position.
        this(xp, acct, order, null, group, win, context);
    }

    /**
     * Position-only selection: no article, account, order or key, and the default context.
     */
    public GroupWindowSelection(Position position, WindowGroup group, Window win) {
        this(Article.NONE, AccountSpec.NONE, null, position, null, group, win, SelectionContext.DEFAULT);
    }

    /**
     * Creates a window-tagged selection for a position.
     *
     * @param xp the article
     * @param acct the account
     * @param order the order, or {@code null}
     * @param position the position, or {@code null}
     * @param group the window group
     * @param win the window to associate with the selection
     * @param context selection context
     */
    public GroupWindowSelection(Article xp, AccountSpec acct, Order order, Position position, WindowGroup group, Window win, SelectionContext context) {
        this(xp, acct, order, position, null, group, win, context);
    }

    /**
     * Creates a window-tagged selection for a position and a key.
     *
     * @param xp the article
     * @param acct the account
     * @param order the order, or {@code null}
     * @param position the position, or {@code null}
     * @param setter the key bound to this selection, or {@code null}
     * @param group the window group
     * @param win the window to associate with the selection
     * @param context selection context
     */
    public GroupWindowSelection(Article xp, AccountSpec acct, Order order, Position position, NamedDefaultKey setter, WindowGroup group, Window win, SelectionContext context) {
        // The superclass takes the context before the group, unlike the order of this constructor.
        super(xp, acct, order, position, setter, context, group);
        windowRef = new WeakReference<>(win);
    }

    /**
     * Get the description of the order, or else of the article.
     *
     * @return the description to show
     */
    public String getDescription() {
        // An order's description wins over the article's; with neither, the empty description is
        // returned.
        if (getOrder() != null) {
            return getOrder().getDescription();
        }
        Article positionContract = getArticle();
        if (positionContract == null) {
            return "";
        }
        return getArticle().getDescription();
    }

    public WindowGroup getWindowGroup() {
        // Read from the attached selection event; a selection without one reports GROUP_UNKNOWN.
        SelectionEvent db1 = getSelectionEvent();
        if (db1 == null) {
            return WindowGroup.GROUP_UNKNOWN;
        }
        return db1.getGroup();
    }
}
