/*
 * Keeps one shared manager for the persistent order ticket windows. It decides which orders and
 * contracts a ticket may take, and it routes an article or order either to tickets already open or
 * into a window slot. It also styles new windows and rebuilds saved ones on restore. The usual
 * path runs from openFor through sendOrOpen to sendToExisting or sendToNew, which use the tab
 * filters in findTicketFor. When no ticket fits, openTicket gets a slot and createTicketWindow
 * fills it. Every ticket built here shares the single transferHandler, and order refreshes are
 * posted as tasks that come back into scheduleRefresh.
 */
package trader.permticket;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.TransferHandler;
import javax.swing.UIManager;

import feature.configure.plugins.generic.FontDefaults;
import feature.font.FontProfile;

import jclient.Article;
import jclient.ClientTabPage;
import jclient.FrameStyler;
import jclient.ManagedWindow;
import jclient.Order;

import jfix.FixOrderState;
import jfix.FixRules;
import jfix.SecType;
import jfix.Side;
import jfix.TimeInForce;

import jibtypes.OrderType;
import jibtypes.TicketTypes;

import belvalio.AbstractContent;
import belvalio.WindowConfiguration;
import belvalio.WindowGroup;

import veldaren.plaf.BladeHost;
import veldaren.wintab.ArticleTarget;

import jutils.ChartUtils;

import trader.common.Selection;
import trader.common.SlotKey;
import trader.common.factory.WindowRestoreHandler;
import trader.common.tag.ChainTag;
import trader.common.tag.ChainTags;
import trader.constrained.ConstrainedFrameOption;
import trader.constrained.ConstrainedWindowManager;
import trader.order.OrderTarget;
import trader.order.TicketCallback;
import trader.permticket.embed.EmbedOrderState;
import trader.permticket.embed.OrderEntryPanel;
import trader.permticket.embed.OrderTicketPanel;
import trader.permticket.flowline.AllocationEntryMode;
import trader.tab.Tab;
import trader.tab.TabAnchor;
import trader.tab.TabList;
import trader.tab.TabPage;
import trader.tab.TabPlacement;
import trader.workspace.predefined.ReadyCallback;

import obtator.jutils.thread.DelayedTimer;

/**
 * Opens and manages the persistent order ticket windows.
 */
public class PersistentOrderTicketManager extends ConstrainedWindowManager
{
    /**
     * Lower bound on the window size, applied by styleWindow through setMinimumSize (AWT pixels):
     * 380 wide by 65 high.
     */
    private static final int MIN_WIDTH = 380;
    private static final int MIN_HEIGHT = 65;

    public static final String TITLE = "Persistent Order Ticket";

    /**
     * Set once by getInstance, which is synchronized so that concurrent first calls build only one
     * manager.
     */
    private static PersistentOrderTicketManager instance;

    /**
     * One drop handler passed to every PersistentOrderTicket made in createTicketWindow and
     * attachContent.
     */
    private final TransferHandler transferHandler = new TicketDropHandler();

    /** The open tickets are laid out again for the entry mode when the tickets' settings change. */
    private PersistentOrderTicketManager()
    {
        // The ticket list is gathered again at each notification, so tickets opened after
        // construction also receive the event.
        jclient.AppContext.getInstance().addConfigListener(feature.configure.plugins.generic.ConfigKeys.PLUGIN_KEY, () -> {
            for (ClassicOrderTicket cot : getTickets())
            {
                cot.getHost().getState().fireEvent(trader.permticket.embed.TicketEventType.ORDER_ENTRY_MODE);
            }
        });
    }

    /** The client's manager of the persistent order tickets, made on first use. */
    public static synchronized PersistentOrderTicketManager getInstance()
    {
        if (instance == null)
        {
            instance = new PersistentOrderTicketManager();
        }

        return instance;
    }

    public TransferHandler getTransferHandler()
    {
        return transferHandler;
    }

    @Override
    protected ChainTag getTag()
    {
        return ChainTags.PERSISTENT_ORDER_TICKET;
    }

    /**
     * Uses the strictest settings. Active orders are refused because of INACTIVE, and bid is
     * false, so restricted order types pass only when they are in ALWAYS_ALLOWED.
     */
    public static boolean isAvailable(Order order)
    {
        return isAvailable(order, PersistentOrderTicketWindowFactory.OrderStateRequirements.INACTIVE, false);
    }

    /** A row key: an order as above, or a contract that is not blank. */
    public static boolean isAvailable(Object key)
    {
        return key instanceof Order ? isAvailable((Order) key) : !Article.isBlank(key);
    }

    /**
     * The checks run in order and the first match decides. A cross order is accepted before any
     * other test, so an attached, read-only or final cross order still passes. Example: a working
     * limit order with activeState INACTIVE gets through the earlier tests and is refused at the
     * isActive check.
     */
    public static boolean isAvailable(Order order, PersistentOrderTicketWindowFactory.OrderStateRequirements activeState, boolean bid)
    {
        if (Order.isCrossOrder(order))
        {
            return true;
        }

        if (order.isAttached())
        {
            return false;
        }

        if (order.isConditional())
        {
            return false;
        }

        if (order.isAlgo())
        {
            return false;
        }

        if (order.isReadOnly())
        {
            return false;
        }

        if (order.isFinal())
        {
            return false;
        }

        // The time-in-force test applies only when the execution rule does not allow every TIF.
        // Even then it refuses only known codes whose name is missing from TIME_IN_FORCES, so
        // unknown codes pass.
        if (!FixRules.allowsAnyTimeInForce(order.getExecutionRule()))
        {
            if (TimeInForce.isKnownCode(order.getTimeInForce()) && !TicketTypes.TIME_IN_FORCES.contains(TimeInForce.toTifName(order.getTimeInForce())))
            {
                return false;
            }
        }

        // A restricted order type passes only when bid is true or the type is in ALWAYS_ALLOWED.
        if (OrderType.isRestricted(order.getOrderType()) && !bid && !OrderType.ALWAYS_ALLOWED.contains(order.getOrderType()))
        {
            return false;
        }

        if (order.isActive() && activeState == PersistentOrderTicketWindowFactory.OrderStateRequirements.INACTIVE)
        {
            return false;
        }

        // The contract test comes last, after every order-level rejection.
        if (canCloseFor(order.getArticle()) == false)
        {
            return false;
        }

        return true;
    }

    /**
     * True only when the contract is valid, its security type is orderable and not non-tradable,
     * and the type is neither UNSUPPORTED nor RESTRICTED. The validity test comes first, so
     * getSecType is never reached on an invalid contract.
     */
    public static boolean canCloseFor(Article article)
    {
        if (Article.isInvalid(article))
        {
            return false;
        }

        if (!article.getSecType().isOrderable())
        {
            return false;
        }

        if (article.getSecType() == SecType.UNSUPPORTED)
        {
            return false;
        }

        if (article.getSecType() == SecType.RESTRICTED)
        {
            return false;
        }

        if (article.getSecType().isNonTradable())
        {
            return false;
        }

        return true;
    }

    @Override
    protected boolean accepts(final ManagedWindow content)
    {
        // Only tab pages are handled, and only those holding a ClassicOrderTicket tab.
        if (content instanceof TabPage == false)
        {
            return false;
        }

        return ((TabPage) content).hasTab(ClassicOrderTicket.class);
    }

    private void openInGroup(WindowGroup group, TabPlacement multi)
    {
        // Blank article and order with no callback, through the slot-reusing path (forceCreate
        // false).
        openTicket(group, Article.BLANK, Order.BLANK, TicketCallback.NONE, multi);
    }

    private void openTicket(WindowGroup group, Article article, Order order, TicketCallback ctk, TabPlacement multi)
    {
        openTicket(group, article, order, ctk, false, multi);
    }

    /**
     * Opens the ticket in a free slot of the group, or in a new slot when
     * forceCreate is set.
     */
    private void openTicket(WindowGroup group, Article article, Order order, final TicketCallback ctk, final boolean forceCreate, final TabPlacement multi)
    {
        // When forceCreate is false and group is null, findSlot searches under GROUP_NONE.
        // setGroup below still receives group exactly as it was passed.
        SlotKey slot;

        if (forceCreate)
        {
            slot = getSlots().newSlot(); //this give us a new, blank slot
        }
        else
        {
            slot = findSlot((group != null ? group : WindowGroup.GROUP_NONE), null, ConstrainedFrameOption.REFRESH_PERSISTENT_ORDER_TICKET, multi);
        }

        if (slot != null)
        {
            // Read before createTicketWindow, so that only windows just made receive styleWindow.
            // A reused window keeps the styling it already has.
            final boolean isNew = slot.isNew();
            final TabPage window = createTicketWindow(slot, article, order, ctk, multi);

            if (isNew)
            {
                styleWindow(window);
            }

            window.setGroup(group);
        }
        else
        {
            // Without a slot nothing is opened and the callback is never told. The only trace is
            // this log line.
            ChartUtils.log("No WindowSlot available for PersistentOrderTicket: " + "forceCreate=" + forceCreate + ", group=" + group);
        }
    }

    /**
     * A new slot gets a ticket with fresh content, and a TicketTabListener holds the article,
     * order and callback for that window. A reused slot has its ticket found and a SubmitOrderTask
     * posted through ChartUtils.runLater. If the reused window holds no ticket, nothing is sent,
     * but the window is still returned.
     */
    private TabPage createTicketWindow(SlotKey slot, Article article, final Order order, final TicketCallback ctk, final TabPlacement multi)
    {
        TabPage window;

        if (slot.isNew()) //completely new and blank window
        {
            PersistentOrderTicket persO = new PersistentOrderTicket(new PersistentOrderTicketContent(), transferHandler);

            final ClassicOrderTicket cot = persO.getOrderTicket();

            window = createWindow(slot, TITLE, cot, new TicketTabListener(this, multi, cot, article, persO, order, ctk), PersistentOrderTicketConfig.createDefaultAction());
        }
        else
        {
            window = (ClientTabPage) slot.getWindow();

            final ClassicOrderTicket cot = findTicket(window);

            if (cot != null)
            {
                ChartUtils.runLater(new SubmitOrderTask(this, cot, article, ctk, order, multi));
            }
        }

        return window;
    }

    public void openFor(Article article, WindowGroup group, TicketCallback ctk, TabPlacement multi)
    {
        // A blank contract opens or reuses a blank ticket in the group. Any other contract goes
        // through sendOrOpen with a blank order.
        if (Article.isBlank(article))
        {
            openInGroup(group, multi);
        }
        else
        {
            sendOrOpen(article, Order.BLANK, group, ctk, multi);
        }
    }

    public void openDefault()
    {
        // With a blank article, sendToNew only brings a matching ticket to the front and still
        // returns true. A new blank ticket in GROUP_UNKNOWN is opened only when no ticket matches.
        if (sendToNew(Article.BLANK, Order.BLANK, TicketCallback.NONE, TabPlacement.DEFAULT))
        {
            return;
        }

        // no ticket to reuse, open a blank one
        openTicket(WindowGroup.GROUP_UNKNOWN, Article.BLANK, Order.BLANK, TicketCallback.NONE, TabPlacement.DEFAULT);
    }

    public void openFor(Order order, WindowGroup group, TabPlacement multi)
    {
        openFor(order, group, TicketCallback.NONE, multi);
    }

    public void openFor(Order order, WindowGroup group, TicketCallback ctk, final TabPlacement multi)
    {
        // Routing is deferred: OpenTicketTask runs later through ChartUtils.runLater with the same
        // arguments.
        ChartUtils.runLater(new OpenTicketTask(this, order, group, multi, ctk));
    }

    /**
     * Used by restorePage. The ticket is rebuilt from the saved content and installed as the
     * page's tab and header before the layout is refreshed, and the page is then styled. A
     * RefreshTicketTask is scheduled with a delay of 3000.
     */
    public void attachContent(final TabPage persWindow, final PersistentOrderTicketContent content)
    {
        PersistentOrderTicket pm = new PersistentOrderTicket(content, transferHandler);

        persWindow.setDefaultAction(PersistentOrderTicketConfig.createDefaultAction());
        persWindow.setFontProfile(new FontProfile(FontDefaults.BASE_SIZE, FontDefaults.TITLE_SIZE, FontDefaults.BASE_SIZE));

        final ClassicOrderTicket cot = pm.getOrderTicket();

        persWindow.addTab(cot, TabAnchor.DEFAULT);
        persWindow.setHeader(cot.getHeader());
        persWindow.refreshLayout();

        cot.addContent(persWindow);

        styleWindow(persWindow);

        DelayedTimer.schedule(3000, new RefreshTicketTask(this, pm));
    }

    public void refreshOrder(Order order, long flags)
    {
        // Posts a PersistentOrderTicketTask, whose run calls scheduleRefresh.
        ChartUtils.runLater(new PersistentOrderTicketTask(this, order, flags));
    }

    void scheduleRefresh(Order order, long flags)
    {
        // Visits every slot with an OrderTicketMatcher built from the order and flags.
        getSlots().forEach(new OrderTicketMatcher(this, order, flags));
    }

    private static void styleWindow(final TabPage window)
    {
        // The page is cast to JFrame, so every window given here must be a JFrame.
        FrameStyler.apply((JFrame) window);

        window.getFrameButtons().configure(true, true);
        window.setMinimumSize(new Dimension(MIN_WIDTH, MIN_HEIGHT));
        window.setFontProfile(new FontProfile(FontDefaults.BASE_SIZE, FontDefaults.TITLE_SIZE, FontDefaults.BASE_SIZE));

        final BladeHost bladeHost = window.getBladeHost();
        final JLabel suffixLabel = new FontChangeLabel(bladeHost);

        suffixLabel.setForeground(UIManager.getColor(".titleSuffixForeground"));
        suffixLabel.setFont(bladeHost.getTitleFont());
        // marks the label for the host's collapse handling
        suffixLabel.putClientProperty("Collapse_last", Boolean.TRUE);
        bladeHost.addTitleSuffix(suffixLabel);
        bladeHost.setTitleBorder(BorderFactory.createEmptyBorder());

        // Auto-expand opens three blades, and only when the account's layout setting is on and the
        // window is at least ReadyCallback.getExpandHeight() tall.
        if (getAccount().getLayoutSettings().isAutoExpand())
        {
            if (window.getHeight() >= ReadyCallback.getExpandHeight())
            {
                bladeHost.expandBlades(3);
            }
        }

        bladeHost.addPropertyChangeListener("attached_to_desktop", new TabPropertyListener(window));
    }

    /**
     * Returns the first ClassicOrderTicket among the page's tabs, or null when there is none.
     */
    private static ClassicOrderTicket findTicket(TabPage tabPage)
    {
        final TabList tabs = tabPage.getTabs();
        ClassicOrderTicket cot = null;

        for (int i = 0; i < tabs.size(); i++)
        {
            Tab t = tabs.get(i);

            if (t instanceof ClassicOrderTicket)
            {
                cot = (ClassicOrderTicket) t;
                break;
            }
        }

        return cot;
    }

    /**
     * Each tab found by OrderTicketTabFilter is cast to ClassicOrderTicket, so the filter must
     * return only such tabs.
     */
    private List<ClassicOrderTicket> getTickets()
    {
        final List<Tab> tabs = findTabs(new OrderTicketTabFilter(this));
        final List<ClassicOrderTicket> result = new ArrayList<ClassicOrderTicket>();

        for (final Tab t : tabs)
        {
            result.add((ClassicOrderTicket) t);
        }

        return result;
    }

    /**
     * The lookup tries the instrument filter for this placement and article first. Only non-cross
     * orders fall back to OwnerTabFilter, so a cross order with no instrument match gets null.
     */
    private ClassicOrderTicket findTicketFor(Article article, Order order, final TabPlacement multi)
    {
        Tab tab = findTab(new InstrumentTabFilter(this, multi, article));

        if (tab == null && !Order.isCrossOrder(order))
        {
            tab = findTab(new OwnerTabFilter(this));
        }

        if (tab == null)
        {
            return null;
        }

        return (ClassicOrderTicket) tab;
    }

    public ClassicOrderTicket getTicketFor(Order order)
    {
        // The cast passes null through when findTab matches nothing.
        return (ClassicOrderTicket) findTab(new OrderTypeTabFilter(this, order));
    }

    /**
     * Orders aimed at a group go to that group's tickets or into a newly
     * created window; others reuse a matching ticket or open a new one, the orders of a group of
     * tabs each a new one.
     */
    void sendOrOpen(Article article, Order order, WindowGroup group, TicketCallback ctk, TabPlacement multi)
    {
        // A group-targeted order goes to every ticket in that group. When the group has none, a
        // new slot is forced instead of reusing one.
        if (order.getTarget() == OrderTarget.GROUP)
        {
            if (sendToExisting(article, order, group, ctk))
            {
                return;
            }

            openTicket(group, article, order, ctk, true, multi);
            return;
        }

        // Only the DEFAULT placement tries to reuse a matching ticket. Every other placement
        // reaches openTicket with forceCreate true and gets a fresh slot. With DEFAULT and no
        // match, forceCreate is false, so a free slot may be reused.
        if (multi == TabPlacement.DEFAULT && sendToNew(article, order, ctk, multi))
        {
            return;
        }

        openTicket(group, article, order, ctk, multi != TabPlacement.DEFAULT, multi);
    }

    /**
     * Loads the article and order into each ticket whose window group is the same object as group,
     * and returns true when at least one matched. The same Order instance is handed to every
     * matching ticket, so a side set for one ticket is carried on to the next. onLoaded fires for
     * each match even when the article is blank.
     */
    private boolean sendToExisting(Article article, Order order, WindowGroup group, TicketCallback ctk)
    {
        final List<ClassicOrderTicket> tickets = getTickets();

        if (tickets == null || tickets.isEmpty())
        {
            return false;
        }

        boolean success = false;

        for (ClassicOrderTicket cot : tickets)
        {
            final WindowGroup ticketGroup = cot.getWindow().getGroup();

            if (group != ticketGroup)
            {
                continue;
            }

            cot.activate();

            if (!Article.isBlank(article))
            {
                // A cross order only moves the ticket to the new contract. The order itself is not
                // set.
                if (Order.isCrossOrder(order))
                {
                    ((ArticleTarget) cot.getHost().getState()).setArticle(article);
                }

                else
                {
                    EmbedOrderState state = cot.getHost().getState();

                    // A ticket that already shows a contract keeps it. The article is filled in
                    // only when the ticket is blank.
                    if (Article.isBlank(state.getArticle()))
                    {
                        state.setArticle(article);
                    }

                    // The side is carried over only when the incoming order is working and the
                    // ticket's own non-cross order is on a matching contract. The ticket's order
                    // side is preferred when it is not '0'. Otherwise the panel's default side is
                    // used. If the mode disallows a default side, '0' is set instead.
                    if (order.isWorking()
                            && !Order.isCrossOrder(state.getOrder())
                            && state.getOrder().getArticle().matches(order.getArticle()))
                    {
                        if (state.getOrder().getSide() != '0')
                        {
                            order.setSide(state.getOrder().getSide());
                        }

                        else if (cot.getEntryComponent() instanceof OrderEntryPanel)
                        {
                            final OrderEntryPanel oep = cot.getEntryComponent();
                            final OrderTicketPanel otp = oep.getTicketPanel();

                            if (otp.hasDefaultSide())
                            {
                                // Default side.
                                order.setSide(otp.getDefaultSide());
                            }

                            else if (!oep.getState().getMode().allowDefaultSide())
                            {
                                // Reset the side, this will allow the user to
                                // specify their side.
                                order.setSide('0');
                            }
                        }
                    }

                    state.setOrder(order, ctk);
                }
            }

            ctk.onLoaded(order, cot.getWindow());

            success = true;
        }

        return success;
    }

    private boolean sendToNew(Article article, Order order, TicketCallback ctk, TabPlacement multi)
    {
        // A ticket that is found is always brought to the front, and the result is true even when
        // the article is blank and nothing is loaded. Unlike sendToExisting, this path never
        // adjusts the order's side.
        ClassicOrderTicket cot = findTicketFor(article, order, multi);

        if (cot == null)
        {
            return false;
        }

        cot.toFront();

        if (!Article.isBlank(article))
        {
            cot.activate();

            if (Order.isCrossOrder(order))
            {
                ((ArticleTarget) cot.getHost().getState()).setArticle(article);
            }

            else
            {
                EmbedOrderState state = cot.getHost().getState();

                if (Article.isBlank(state.getArticle()))
                {
                    state.setArticle(article);
                }

                state.setOrder(order, ctk);
            }

            ctk.onLoaded(order, cot.getWindow());
        }

        return true;
    }

    public static void configureWindow(WindowConfiguration config, int x, int y, int width, int height)
    {
        // Describes a predefined window that is open and docked in DEFAULT_MOSAIC_GROUP at the
        // given bounds, with content marked predefined.
        config.setX(x);
        config.setY(y);
        config.setWidth(width);
        config.setHeight(height);
        config.setGroup(WindowGroup.DEFAULT_MOSAIC_GROUP);
        PersistentOrderTicketContent content = new PersistentOrderTicketContent(true);
        content.setPredefined(true);
        config.setContent(content);
        config.setOpen(true);
        config.setDocked(true);
    }

    public WindowGroup getGroup()
    {
        // The group comes from the selected slot's window. With no valid selection it is
        // GROUP_NONE.
        final Selection selected = getSlots().getSelection();

        if (selected.isValid() == false)
        {
            return WindowGroup.GROUP_NONE;
        }

        final TabPage cot = (TabPage) selected.getSlot().getWindow();

        if (selected.isValid())
        {
            return cot.getGroup();
        }

        return WindowGroup.GROUP_NONE;
    }

    public static AllocationEntryMode getAllocationMode()
    {
        // FA only for advisor or allocation accounts whose allocation is not disabled. Every other
        // account gets NONE.
        if (getAccount().isAdvisor() || getAccount().isAllocationAccount())
        {
            if (!getAccount().isAllocationDisabled())
            {
                return AllocationEntryMode.FA;
            }
        }

        return AllocationEntryMode.NONE;
    }

    @Override
    public String getTitle()
    {
        return TITLE;
    }

    /** What opens the saved ticket windows of the workspace again. */
    public WindowRestoreHandler getRestorer()
    {
        return new WindowRestorer(this);
    }

    @Override
    public void refresh(boolean debug)
    {
        // Reopens the saved windows titled TITLE through a new WindowRestorer.
        restoreWindows(TITLE, new WindowRestorer(this));
    }

    /** Fills the restored page with a ticket of the saved content. */
    @Override
    public void restorePage(TabPage page, WindowConfiguration config)
    {
        super.restorePage(page, config);

        // Only the first saved content is used. If it is missing or of another type, a ticket with
        // fresh content is attached instead.
        final AbstractContent content = config.getContentCount() > 0 ? config.getContent(0) : null;

        attachContent(page, content instanceof PersistentOrderTicketContent ? (PersistentOrderTicketContent) content
                : new PersistentOrderTicketContent());
    }

    /** Whether the ticket's order can be sent now: it has an order with a side, not yet sent or working (sent as a change). */
    public static boolean canTransmit(PersistentOrderTicket ticket)
    {
        final Order order = ticket.getState().getOrder();

        // Example: an unsent order with a side and a contract gives true. The same order with no
        // side gives false, whatever its state.
        return !Order.isEmpty(order) && !Side.isNone(order.getSide())
                && (order.getState() == FixOrderState.UNSENT || order.isSubmitted()) && !Article.isEmpty(order.getArticle());
    }

    /** The ticket of the window, or null when the window holds none. */
    static ClassicOrderTicket findTicketFromWindow(TabPage window)
    {
        return window == null ? null : findTicket(window);
    }

    /** Brings the group's ticket to the front, or opens a blank one in the group when it has none. */
    void showExisting(WindowGroup group, TabPlacement multi)
    {
        final ClassicOrderTicket cot = findTicketFor(Article.BLANK, Order.BLANK, multi);

        if (cot != null)
        {
            cot.toFront();
        }
        else
        {
            openInGroup(group, multi);
        }
    }

}
