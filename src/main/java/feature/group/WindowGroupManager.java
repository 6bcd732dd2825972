/*
 * Shared manager that remembers, per window group, the article last selected in an eligible
 * window, and passes accepted selections to a window observer hub. It also fans group events out
 * to registered listeners. trackWindow attaches a GroupWindowListener that forwards a window's
 * open, iconify and close events to those listeners. saveGroups and restoreGroups move the
 * group-to-article map to and from the current workspace's group settings, and QuoteUpdateHandler
 * fills the restored articles back in once contracts load.
 */
package feature.group;

import feature.desktop.ActivatableWindow;
import feature.desktop.DesktopFrameHolder;
import feature.event.ListenerRegistry;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.AppContext;
import jclient.Article;
import jclient.TooltipBase;

import jfix.ArConidExchangePair;

import pelbetec.selection.Selection;
import pelbetec.selection.SelectionChangeEvent;
import pelbetec.selection.SelectionListener;
import pelbetec.selection.SelectionUtils;

import belvalio.WindowGroup;

import trader.common.ContractLoader;
import trader.configuration.data.QuoteElement;
import trader.workspace.GroupMap;
import trader.workspace.GroupMgrSettings;

/*
 * Keeps track of grouped windows, remembers the article last selected for each window group
 * and stores these articles in the group settings.
 */
public class WindowGroupManager implements SelectionListener {
    private final WindowObserverHub recentWindows = new WindowObserverHub();
    /**
     * Fallback instance, used only when the server context supplies no manager.
     */
    private static WindowGroupManager instance;
    private final ListenerRegistry eventBus = new ListenerRegistry();
    private final GroupEventListeners listeners = new GroupEventListeners();
    private final Map<WindowGroup, Article> groupAccounts;

    public ListenerRegistry getEventBus() {
        return eventBus;
    }

    {
        // The map is written from selectionChanged and from QuoteUpdateHandler, so it is wrapped
        // as synchronized. Iterating it, as saveGroups does, still has to hold its lock.
        groupAccounts = Collections.synchronizedMap(new HashMap<WindowGroup, Article>());
    }

    public static WindowGroupManager getInstance() {
        WindowGroupManager instance2 = iserver.ServerContext.getInstance().getWindowGroupManager();
        if (instance2 != null) {
            return instance2;
        }
        if (instance == null) {
            instance = new WindowGroupManager();
        }
        return instance;
    }

    public Article getAccount(WindowGroup group) {
        return groupAccounts.get(group);
    }

    /**
     * Only the first selection counts, and only if it is a GroupWindowSelection with an active
     * group made in an eligible window. A non-empty article becomes the group's remembered
     * article. The selection goes to the hub even when its article is empty, after copySelection
     * has unwrapped any wrapped article.
     */
    @Override public void selectionChanged(SelectionChangeEvent event) {
        Selection[] selections = event.getSelections();

        if (selections.length == 0) {
            return;
        }
        if (!(selections[0] instanceof GroupWindowSelection)) {
            return;
        }

        final GroupWindowSelection firstWindowSelection = (GroupWindowSelection) selections[0];

        if (!firstWindowSelection.getWindowGroup().isActive()) {
            return;
        }
        if (!isEligible(firstWindowSelection.getWindow())) {
            return;
        }
        if (!Article.isEmpty(firstWindowSelection.getArticle())) {
            groupAccounts.put(firstWindowSelection.getWindowGroup(), firstWindowSelection.getArticle());
        }
        recentWindows.registerWindow(copySelection(firstWindowSelection));
    }

    /**
     * Unlike selectionChanged, this skips the eligibility check and leaves the remembered articles
     * unchanged.
     */
    public void refreshSelection(GroupWindowSelection refreshSelection) {
        if (refreshSelection == null) {
            return;
        }
        if (refreshSelection.getWindowGroup().isActive()) {
            recentWindows.updateWindow(refreshSelection, false);
        }
    }

    /**
     * Every window is observed by the hub; windows that also implement GroupEventListener also
     * receive the events sent by onWindowGroupChanged and GroupWindowListener.
     */
    public void registerWindow(ObservableWindow window) {
        recentWindows.addObserver(window);
        if (window instanceof GroupEventListener) {
            listeners.addListener((GroupEventListener) window);
        }
    }

    public void unregisterWindow(ObservableWindow window) {
        recentWindows.removeObserver(window);
        if (window instanceof GroupEventListener) {
            listeners.removeListener((GroupEventListener) window);
        }
    }

    /**
     * Empties the hub and the listener set but keeps the remembered articles and eventBus.
     */
    public void reset() {
        recentWindows.flush();
        listeners.clear();
    }

    public void onWindowGroupChanged() {
        listeners.onWindowGroupEvent();
    }

    /**
     * GroupWindowListener removes both the listener and the eventBus entry again when the window
     * closes.
     */
    public void trackWindow(GroupableWindow frame) {
        eventBus.add(frame);
        frame.addWindowListener(new GroupWindowListener(this, frame));
    }

    /**
     * Collects the groupable windows of the given frames by window group and opens each group that has a stored
     * account.
     *
     * @param frames the frames to check
     * @param window the window passed on to the new selections
     */
    public void groupWindows(List<DesktopFrameHolder> frames, final Window window) {
        Map<WindowGroup, List<GroupableWindow>> windowMap = new HashMap<WindowGroup, List<GroupableWindow>>();

        for (DesktopFrameHolder frame : frames) {
            ActivatableWindow window2 = frame.getWindow();
            if (!(window2 instanceof GroupableWindow)) {
                continue;
            }
            GroupableWindow conglomerate = (GroupableWindow) window2;
            if (!WindowGroup.isAssignable(conglomerate.getGroup())) {
                continue;
            }
            List<GroupableWindow> dummy = windowMap.get(conglomerate.getGroup());
            if (dummy == null) {
                dummy = new ArrayList<GroupableWindow>();
                windowMap.put(conglomerate.getGroup(), dummy);
            }
            dummy.add(conglomerate);
        }

        // Example: frames A and B in group 1 and C in group 2, with an article stored only for
        // group 1, open group 1 for A and B and skip C.
        for (Map.Entry<WindowGroup, List<GroupableWindow>> entry : windowMap.entrySet()) {
            Article acct = getAccount(entry.getKey());
            if (!Article.isEmpty(acct)) {
                openGroup(entry.getValue(), acct, entry.getKey(), window);
            }
        }
    }

    public void openGroup(List<GroupableWindow> windowList, Article ca, WindowGroup group, Window sendingWindow) {
        // Only the first created selection is used, with account and order passed as null; the hub
        // then updates the listed windows with it.
        GroupWindowSelection opp = SelectionUtils.createSelections(ca, null, null, sendingWindow, group)[0];
        recentWindows.updateWindowsFor(opp, windowList);
    }

    /**
     * Whether a selection made in the window goes to its group, and whether the window takes the
     * selections of its group: non-activatable windows are never eligible; a desktop window must be
     * activated and not hidden; any other activatable window is always eligible.
     */
    private static boolean isEligible(Window window) {
        if (!(window instanceof ActivatableWindow)) {
            return false;
        }
        ActivatableWindow activatable = (ActivatableWindow) window;
        if (activatable.isDesktopWindow()) {
            if (!activatable.isActivated()) {
                return false;
            }
            if (activatable.getFrameState().isHidden()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Accessor for {@link #isEligible(Window)}.
     *
     * @param window the window to check
     * @return the result of {@link #isEligible(Window)}
     */
    static boolean isEligibleWindow(Window window) {
        return isEligible(window);
    }

    public static boolean isValidGroup(WindowGroup g) {
        if (g == null) {
            return false;
        }
        return g.isValid();
    }

    /**
     * Copies the map under its lock into a new GroupMap that replaces the settings' whole map, so
     * groups no longer remembered drop out of the settings.
     */
    public void saveGroups() {
        GroupMgrSettings groupSettings = AppContext.getInstance().getSettings().getWorkspace().getCurrent().getGroupMgrSettings();
        GroupMap map = new GroupMap();

        synchronized (groupAccounts) {
            for (Map.Entry<WindowGroup, Article> entry : groupAccounts.entrySet()) {
                map.put(entry.getKey(), QuoteElement.fromArticle(entry.getValue()));
            }
        }

        groupSettings.setGroupMap(map);
    }

    /**
     * Unused quote elements are skipped. Loaded ones run their own loader with no callback, and
     * the rest are gathered for one ContractLoader call whose handler fills the cleared map again.
     */
    public void restoreGroups() {
        groupAccounts.clear();
        GroupMgrSettings groupSettings = AppContext.getInstance().getSettings().getWorkspace().getCurrent().getGroupMgrSettings();
        ArConidExchangePair conIds = new ArConidExchangePair();

        for (QuoteElement qe : groupSettings.getQuotes()) {
            if (!qe.isUsed()) {
                continue;
            }
            if (qe.isLoaded()) {
                qe.getLoader().load((Runnable) null);
            } else {
                conIds.add(qe.getConidExchange());
            }
        }

        ContractLoader.load(conIds, true, new QuoteUpdateHandler(this, groupSettings));
    }

    /**
     * A wrapped article is swapped for its underlying article in a new selection that keeps every
     * other field, plus the event and state. Its group argument is null, but getWindowGroup reads
     * the group from the copied selection event, so the group is kept. Any other article returns
     * the original object.
     */
    private static GroupWindowSelection copySelection(GroupWindowSelection original) {
        if (!Article.isUnset(original.getArticle()) && original.getArticle().isWrapped()) {
            GroupWindowSelection firstWindowSelection = new GroupWindowSelection(
                    ((TooltipBase) original.getArticle()).getUnderlying(),
                    original.getAccountSpec(),
                    original.getOrder(),
                    original.getPosition(),
                    original.getKey(),
                    null,
                    original.getWindow(),
                    original.getContext());
            firstWindowSelection.setSelectionEvent(original.getSelectionEvent());
            firstWindowSelection.setState(original.getState());
            return firstWindowSelection;
        }
        return original;
    }

    static ListenerRegistry getEventBusOf(WindowGroupManager cls) {
        return cls.eventBus;
    }

    static GroupEventListeners getListenersOf(WindowGroupManager cls) {
        return cls.listeners;
    }

    /**
     * The raw type lets QuoteUpdateHandler put its untyped map keys; the map behind it is still
     * the synchronized one.
     */
    static Map getGroupAccountsOf(WindowGroupManager cls) {
        return cls.groupAccounts;
    }
}
