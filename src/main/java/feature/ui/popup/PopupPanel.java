/*
 * Builds a pale-yellow speech-bubble popup around a content component, places it beside an anchor
 * component in a RootPaneContainer's layered pane, and shows and hides it with animation on
 * timers. The constructor wraps the content in a PopupBubble, works out where the arrow tip sits
 * and how far to shift the popup to keep it inside the layered pane, then sets up a two-card
 * layout: the bubble, and an AnimationPane. scheduleShow marks the popup pending and queues a
 * ShowAction on DelayedTimer. showPopup replaces the one static current popup, registers each
 * window, tab, frame and focus listener once, adds itself to POPUP_LAYER and starts the show
 * animation. hidePopup starts the hide animation and notifies listeners; static helpers build HTML
 * panes and queue bubbles on the event thread.
 */
package feature.ui.popup;

import feature.desktop.DesktopWindow;
import feature.tabs.TabPanel;
import feature.ui.AnimationPane;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.FocusAdapter;
import java.awt.event.KeyAdapter;
import java.awt.event.WindowAdapter;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.text.Document;
import javax.swing.text.Style;
import javax.swing.text.html.CSS;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

import jclient.AppContext;

import ji18n.Language;

import belvalio.UpgradeHistory;

import veldaren.contract.ContractEditor;
import veldaren.contract.ContractEntryField;
import veldaren.plaf.blade.TabColorListener;

import jutils.ChartUtils;
import jutils.thread.Animator;

import trader.common.ColorScheme;
import trader.common.ComponentFactory;
import trader.common.tag.ChainTag;
import trader.common.tag.ChainTags;

import obtator.jutils.DebugFlags;
import obtator.jutils.thread.DelayedTimer;

@SuppressWarnings("unchecked")
public class PopupPanel
	extends JPanel
{
    /**
     * The constructor chain uses this as the default gap, and showLater uses it as the default
     * start time.
     */
    public static final int DEFAULT_DELAY = 100;
    public static final int ARROW_GAP = 20;
    private static final String MAIN_CARD = "MAIN";
    private static final String ANIMATE_CARD = "ANIMATE";
    private static final Color FOREGROUND_COLOR = Color.BLACK;
    private static final Color BACKGROUND_COLOR = new Color(0xFF, 0xFF, 0xC8);
    /**
     * showTextBubble passes this as the hide delay, so a text bubble shown at 500 ms stays up
     * about 3000 ms.
     */
    public static final int SHOW_DELAY_MS = 3500;
    public static final int HIDE_DELAY_MS = 10500;
    public static final int LONG_DELAY_MS = 30500;
    private static final String LINK_COLOR = "#0000ff";
    private static final String LINK_STYLE_NAME = "a";
    /**
     * These are factors for createPane; a factor of exactly 1.0 leaves the pane's font untouched.
     */
    public static final float LARGE_FONT_SCALE = 1.4f;
    public static final float NORMAL_FONT_SCALE = 1.0f;
    /**
     * Its layered pane hosts the popup, and its width and height bound the clamping done in the
     * constructor.
     */
    private final RootPaneContainer container;
    private final Component anchor;
    private final JComponent content;
    /**
     * A point in the anchor's own coordinates, which computeAnchorPoint converts into layered-pane
     * coordinates.
     */
    private final Point anchorOffset;
    private final PopupBubble bubble;
    private final CardLayout cardLayout = new CardLayout();
    private final AnimationPane animator;
    /**
     * hidePopup sets hidden so a second hide is ignored; shown stays true until
     * removeFromLayeredPane clears it.
     */
    private boolean hidden;
    private boolean shown;
    private Component previousFocus;
    private ComponentAdapter componentListener = null;
    private WindowAdapter windowListener = null;
    private InternalFrameAdapter frameListener = null;
    /**
     * When true, the anchor point moves to the anchor's right edge.
     */
    private final boolean beside;
    private int orientation;
    private boolean pending;
    private boolean autoHide = true;
    /**
     * The shift the constructor computes to keep the bubble inside the layered pane;
     * computeLocation subtracts it on every show.
     */
    private final Point offset = new Point();
    private boolean dismissing;
    private PendingListener pendingListener;
    private HideCallback hideCallback;
    /**
     * A copy-on-write list lets listeners be added while hidePopup is iterating over it.
     */
    private final List<HideCallback> hideListeners = new CopyOnWriteArrayList<HideCallback>();
    private boolean interacting = false;
    private final Animator<PopupPanel> showTask = new ShowTask(this, this, 20, 20);
    private final Animator<PopupPanel> hideTask = new HideTask(this, this, 40, 20);
    /**
     * The key and focus forwarders are attached both to this panel and to the content.
     */
    private final KeyAdapter keyForwarder = new KeyForwarder(this);
    private final FocusAdapter focusForwarder = new FocusForwarder(this);
    private PropertyChangeListener focusOwnerListener;
    private TabColorListener ownerListener;
    public static int launchCount;

    /**
     * True from scheduleShow until the popup leaves the layered pane.
     */
    public boolean isActive() {
        return pending || shown;
    }

    public boolean isInteracting() {
        return interacting;
    }

    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    boolean isAutoHide() {
        return autoHide;
    }

    /** True from scheduleShow until the popup is displayed. */
    boolean isPending() {
        return pending;
    }

    void setInteracting(boolean interacting) {
        this.interacting = interacting;
    }

    /** The component that had the focus when the popup was shown. */
    Component getPreviousFocus() {
        return previousFocus;
    }

    /** Ends a hide: the popup leaves its layered pane and stops following the window's tabs. */
    void removeFromLayeredPane() {
        // shown is cleared here, so a later hidePopup returns at once.
        shown = false;
        container.getLayeredPane().remove(this);
        removeOwnerListener();
        repaintAll();
    }

    public void setHideCallback(HideCallback hideCallback) {
        this.hideCallback = hideCallback;
    }

    /** Adds a listener told, beside the hide callback, each time the popup is hidden. */
    public void addHideListener(HideCallback listener) {
        hideListeners.add(listener);
    }

    /**
     * Each shorter constructor fills in defaults: EAST orientation, beside set to true,
     * DEFAULT_DELAY as gap, a close button, and an opaque bubble.
     */
    public PopupPanel(RootPaneContainer container,
                      Component anchor, JComponent content, Point anchorOffset) {
        this(container, anchor, content, anchorOffset, SwingConstants.EAST);
    }

    public PopupPanel(RootPaneContainer container,
                      Component anchor, JComponent content, Point anchorOffset,
                      int orientation) {
        this(container, anchor, content, anchorOffset, true, orientation);
    }

    public PopupPanel(RootPaneContainer container,
                      Component anchor, JComponent content, Point anchorOffset,
                      boolean beside, int orientation) {
        this(container, anchor, content, anchorOffset,
             beside, orientation, DEFAULT_DELAY, true);
    }

    public PopupPanel(RootPaneContainer container, Component anchor,
                      JComponent content, Point anchorOffset,
                      boolean beside, int orientation,
                      int gap, boolean closer) {
        this(container, anchor, content, anchorOffset,
                beside, orientation, gap, closer, true);
    }
    public PopupPanel(RootPaneContainer container, Component anchor,
                      JComponent content, Point anchorOffset,
                      boolean beside, int orientation,
                      int gap, boolean closer, boolean bubbleOpaqueness) {
        super();
        this.anchor = anchor;
        this.container = container;
        this.content = content;
        this.anchorOffset = anchorOffset;
        this.orientation = orientation;
        this.beside = beside;
        // The workspace holds the content in its center and, if requested, the close button on its
        // east side; the bubble wraps it.
        JPanel workspace = new JPanel(new BorderLayout());
        workspace.setBackground(BACKGROUND_COLOR);
        bubble = new PopupBubble(workspace,bubbleOpaqueness);
        workspace.add(content, BorderLayout.CENTER);
        applyLinkStyle();
        // Clicking the close label is handled by CloseListener.
        if (closer) {
            JLabel closeButton = new JLabel();
            closeButton.setIcon(ColorScheme.CLOSE_ICON.getIcon());
            closeButton.setVerticalAlignment(SwingConstants.TOP);
            closeButton.setToolTipText(Language.getString("Click_here_to_hide"));
            closeButton.addMouseListener(new CloseListener(this));
            JPanel closerPanel = new JPanel(new BorderLayout());
            closerPanel.add(closeButton, BorderLayout.EAST);
            closerPanel.add(Box.createGlue(), BorderLayout.CENTER);
            closerPanel.add(Box.createHorizontalStrut(5), BorderLayout.WEST);
            closerPanel.setOpaque(false);
            workspace.add(closerPanel, BorderLayout.EAST);
        }
        setOpaque(false);
        addKeyListener(keyForwarder);
        addFocusListener(focusForwarder);
        content.addKeyListener(keyForwarder);
        content.addFocusListener(focusForwarder);
        content.setBackground(BACKGROUND_COLOR);
        content.setForeground(FOREGROUND_COLOR);
        // Content wider than 80% of the layered pane is narrowed, and its height is multiplied by
        // the number of rows it would wrap into; e.g. a 500-wide pane gives a max of 400, so a
        // 900x20 preference gives ceil(900/400)=3 and becomes 400x60.
        Dimension prefSize = workspace.getPreferredSize();
        if (prefSize.width > (container.getLayeredPane().getWidth() * .8d)) {
            double maxWidth = Math.floor(container.getLayeredPane().getWidth() * .8d);
            double maxHeightEx = Math.ceil(prefSize.width / maxWidth);
            int height = (int) (prefSize.height * maxHeightEx);
            prefSize = new Dimension((int) maxWidth, height);
            workspace.setPreferredSize(prefSize);
        }
        // The size is set explicitly because the arrow math below reads workspace.getWidth and
        // getHeight before any layout has run.
        workspace.setSize(prefSize);
        setLayout(cardLayout);
        add(bubble, MAIN_CARD);
        // loc is the arrow tip relative to the bubble. For EAST with gap 100 and a workspace 300
        // wide, loc.x = 100 + 300 = 400. For NORTH_EAST with gap 10, loc = (300, -10), which the
        // next block clamps.
        Point loc = new Point(0, 0);
        if (isLeftSide()) {
            if (orientation == SwingConstants.EAST
                || orientation == SwingConstants.SOUTH_EAST) {
                loc.x += gap;
            }
            loc.x += workspace.getWidth();
        }
        if (orientation == SwingConstants.WEST
            || orientation == SwingConstants.SOUTH_WEST) {
            loc.x -= gap;
        }
        if (isBottomSide()) {
            loc.y += workspace.getHeight();
        }
        if (isTopSide()) {
            loc.y -= gap;
        }
        //
        //	MAKE SURE NOT TOO HIGH OR FAR LEFT
        //
        Point bubbleMove = new Point();
        // A negative tip coordinate is set to zero, and its size moves into the bubble's content
        // shift; the NORTH_EAST example gives a shift of (0, 10) and a tip of (300, 0).
        if (loc.y < 0) {
            bubbleMove.y = -loc.y;
            loc.y = 0;
        }
        if (loc.x < 0) {
            bubbleMove.x = -loc.x;
            loc.x = 0;
        }
        bubble.setContentShift(bubbleMove);
        // offset is still zero here, so this is the unshifted location.
        Point popupLoc = computeLocation();
        // When a west-type bubble would run past the right edge, offset.x is the overflow; e.g.
        // popupLoc.x 450, bubble width 200, pane width 600 gives offset.x = 450 - 400 = 50.
        if (isRightSide()
            && ((popupLoc.x + bubble.getWidth()) > container.getLayeredPane().getWidth())) {
            offset.x = popupLoc.x -
                (container.getLayeredPane().getWidth() - bubble.getWidth());
        }
        else if (popupLoc.x < 10) {
            offset.x = -10;
        }
        // A bubble taller than the pane is cut to the pane's height. offset.y is not applied here;
        // computeLocation subtracts it when showPopup positions the panel.
        if (isTopSide()
            && ((popupLoc.y + bubble.getHeight()) > container.getLayeredPane().getHeight())) {
            if (bubble.getHeight() > container.getLayeredPane().getHeight()) {
                bubble.setSize(bubble.getWidth(),
                               container.getLayeredPane().getHeight());
                bubble.setPreferredSize(new Dimension(bubble.getWidth(),
                        container.getLayeredPane().getHeight()));
            }
            offset.y = popupLoc.y -
                (container.getLayeredPane().getHeight() - bubble.getHeight());
        }
        else if (popupLoc.y < 10) {
            offset.y = -10;
        }
        //
        //	USE THIS OFFSET TO ADJUST
        //
        popupLoc.x -= offset.x;
        setLocation(popupLoc);
        // The arrow tip moves by the same offset.x as the body, so it still points at the anchor.
        loc.x += offset.x;
        bubble.setArrowPoint(loc);
        // The card layout's preferred size is used here, and only the bubble card exists at this
        // point.
        Dimension prefSize1 = getPreferredSize();
        setSize(prefSize1);
        // Non-positive dimensions are logged and the AnimationPane gets 1x1 instead. The panel's
        // own size was already set from the original value.
        if (prefSize1.width > 0) {
            if (prefSize1.height <= 0) {
                ChartUtils.logError(
                    "NewUIPopup - width (%s) and height (%s) must be > 0",
                    new Object[] {
                    prefSize1.width,
                    prefSize1.height}
                    );
                prefSize1.setSize(1, 1);
            }
        }
        else {
            ChartUtils.logError(
                "NewUIPopup - width (%s) and height (%s) must be > 0",
                new Object[] {
                prefSize1.width,
                prefSize1.height}
                );
            prefSize1.setSize(1, 1);
        }
        // The animation card is created at the panel's size.
        animator = new AnimationPane(prefSize1, false);
        add(animator, ANIMATE_CARD);
        // The bubble is re-added under MAIN_CARD right after animator.attach; showPopup repeats
        // this on every show.
        attachAnimator();
        showCard(MAIN_CARD);
        // counts popups created while the debug flag is set
        if (DebugFlags.enabled) {
            ++launchCount;
        }
    } // CONSTRUCTOR

    /**
     * Acts only on a JTextPane whose document is an HTMLDocument with linked style sheets; it
     * colors the first "a" style it finds and returns quietly in every other case.
     */
    private void applyLinkStyle() {
        if (content instanceof JTextPane) {}
        else {
            return;
        }
        Document document = ((JTextPane) content).getDocument();
        if (document instanceof HTMLDocument) {}
        else {
            return;
        }
        HTMLDocument htmlDoc = (HTMLDocument) document;
        StyleSheet css = htmlDoc.getStyleSheet();
        if (css.getStyleSheets() != null) {}
        else {
            return;
        }

        for (StyleSheet ss : css.getStyleSheets()) {
            Style link_style = ss.getStyle(LINK_STYLE_NAME);
            if (link_style != null) {
                ss.addCSSAttribute(link_style, CSS.Attribute.COLOR, LINK_COLOR);
                break;
            }
        }
    }

    private void attachAnimator() {
        animator.attach(bubble, container.getLayeredPane());
        add(bubble, MAIN_CARD);
    }

    /**
     * The bubble is placed above the anchor point: computeLocation subtracts its height.
     */
    private boolean isBottomSide() {
        return ((orientation == SwingConstants.SOUTH
                 || orientation == SwingConstants.SOUTH_EAST
                 || orientation == SwingConstants.SOUTH_WEST));
    }

    /**
     * For north-type orientations the bubble extends downward from the anchor point, and the tip
     * is raised by the gap.
     */
    private boolean isTopSide() {
        return ((orientation == SwingConstants.NORTH
                 || orientation == SwingConstants.NORTH_EAST
                 || orientation == SwingConstants.NORTH_WEST));
    }

    /**
     * For east-type orientations the bubble sits left of the anchor point, with its arrow on its
     * right edge: computeLocation subtracts the bubble width.
     */
    private boolean isLeftSide() {
        return ((orientation == SwingConstants.EAST
                 || orientation == SwingConstants.SOUTH_EAST
                 || orientation == SwingConstants.NORTH_EAST));
    }

    /**
     * For west-type orientations the bubble extends rightward from the anchor point, which is why
     * the constructor checks for overflow past the right edge.
     */
    private boolean isRightSide() {
        return ((orientation == SwingConstants.WEST
                 || orientation == SwingConstants.SOUTH_WEST
                 || orientation == SwingConstants.NORTH_WEST));
    }

    private void showCard(String name) {
        cardLayout.show(this, name);
    }

    @Override
    public void setBounds(int x, int y, int w, int h) {
        super.setBounds(Math.max(0, x), Math.max(0, y), w, h);
    }

    /**
     * Starts from the anchor point, moves back by the bubble size for east- and south-type
     * orientations, then applies the stored offset.
     */
    private Point computeLocation() {
        Point loc = computeAnchorPoint();
        if (isLeftSide()) {
            loc.x -= bubble.getWidth();
        }
        if (isBottomSide()) {
            loc.y -= bubble.getHeight();
        }
        loc.x -= offset.x;
        loc.y -= offset.y;
        return loc;
    }

    /**
     * Example: an anchor at (100, 50) in the pane, 80 wide, with offset (0, 5), gives (100, 55);
     * with beside set it becomes (180, 55).
     */
    private Point computeAnchorPoint() {
        Point loc = new Point(anchorOffset.x, anchorOffset.y);
        Point loc2 = SwingUtilities.convertPoint(anchor, loc, container.getLayeredPane());
        if (beside) {
            loc2.x += anchor.getWidth();
        }
        return loc2;
    }

    /**
     * pending stays true until showPopup runs, so isActive reports the popup during the wait.
     */
    public void scheduleShow(int delay) {
        pending = true;
        DelayedTimer.schedule(delay, new ShowAction(this));
    }

    /**
     * pending is left alone here; if the popup was never shown, hidePopup just returns.
     */
    public void scheduleHide(int delay) {
        DelayedTimer.schedule(delay, new HideAction(this));
    }

    /**
     * Both timers start now, so the hide delay counts from this call and not from the moment of
     * showing; 500 and 3500 leave about 3000 ms on screen.
     */
    public void scheduleShowAndHide(int showDelay, int hideDelay) {
        scheduleShow(showDelay);
        scheduleHide(hideDelay);
    }

    public void showDefault() {
        scheduleShowAndHide(500, LONG_DELAY_MS);
    }

    /**
     * Only one popup is current at a time: another current popup is hidden before this one takes
     * over.
     */
    public void showPopup() {
        if (current != this) {
            if (current != null) {
                current.hidePopup();
            }
        }
        current = this;
        // The focus owner is saved before the popup takes any focus.
        previousFocus = KeyboardFocusManager.getCurrentKeyboardFocusManager().
            getFocusOwner();
        // Every listener field is checked for null first, so repeated shows register each listener
        // only once.
        if (focusOwnerListener == null) {
            focusOwnerListener = new FocusChangeListener(this);
            anchor.addPropertyChangeListener(focusOwnerListener);
        }
        if ((container) instanceof Component) {
            Component window = ((Component) container);
            if (componentListener == null) {
                componentListener = new AnchorMoveListener(this, window);
                window.addComponentListener(componentListener);
            }
        }
        // The tab listener is added only for a DesktopWindow, and only when the anchor lies inside
        // a TabPanel.
        if ((container) instanceof DesktopWindow) {
            TabPanel tab =
                (TabPanel) (SwingUtilities.
                 getAncestorOfClass(TabPanel.class, anchor));
            if (tab != null && ownerListener == null) {
                DesktopWindow containership = (DesktopWindow) container;
                ownerListener = new WorkspaceListener(this, containership, tab);
                containership.getTabColorListeners().add(ownerListener);
            }
        }
        // inside is the internal frame, if any, that contains the anchor.
        JInternalFrame inside;
        if (container instanceof Window) {
            Window outside = (Window) container;
            if (windowListener == null) {
                windowListener = new WindowCloseListener(this, outside);
                outside.addWindowListener(windowListener);
            }
            inside = (JInternalFrame) SwingUtilities.getAncestorOfClass(JInternalFrame.class,
                                                                        anchor);
        }
        else {
            inside = (JInternalFrame) SwingUtilities.getAncestorOfClass(JInternalFrame.class,
                                                                        anchor);
        }
        if (inside != null) {
            if (frameListener == null) {
                frameListener = new FrameCloseListener(this, inside);
                inside.addInternalFrameListener(frameListener);
            }
        }
        // hidden is cleared before the popup is added, so a later hidePopup goes ahead.
        hidden = false;
        container.getLayeredPane().add(this, JLayeredPane.POPUP_LAYER);
        shown = true;
        pending = false;
        attachAnimator();
        showCard(MAIN_CARD);
        // The location is recomputed on each show, so a popup shown again follows an anchor that
        // has moved since construction.
        Point loc = computeLocation();
        Dimension dim = bubble.getSize();
        setBounds(loc.x, loc.y, dim.width, dim.height);
        //
        //	CANCEL TASK BEFORE RESTARTING
        //
        hideTask.stop();
        showTask.start();
    }

    /**
     * Returns unless the popup is shown and not yet hidden. The listeners are called right after
     * hideTask.start returns, the general listeners before the single hide callback.
     */
    public void hidePopup() {
        if (hidden || !shown) {
            return;
        }
        // current is cleared only if it still points at this popup.
        if (current == this) {
            current = null;
        }
        hidden = true;
        hideTask.start();
        for (HideCallback listener : hideListeners) {
            listener.onPopupHidden();
        }
        if (hideCallback == null) {
            return;
        }
        hideCallback.onPopupHidden();
    }

    /**
     * Both panes are repainted so the area the popup covered is redrawn.
     */
    private void repaintAll() {
        container.getLayeredPane().repaint();
        container.getContentPane().repaint();
    }

    /**
     * Shared by all instances: the popup last passed to showPopup and not yet hidden.
     */
    private static PopupPanel current;

    /**
     * Here anchor is the container and comp is the anchor component; the bubble sits east with gap
     * 5 and offset (0, 5).
     */
    public static void showTextBubble(RootPaneContainer anchor,
                                      JComponent comp) {
        JTextPane text = new JTextPane();
        text.setEditable(false);
        text.setContentType("text/html");
        text.setText(ChainTags.TEXT_BUBBLE.getText());
        PopupPanel popup =
            new PopupPanel(anchor, comp, text, new Point(0, 5), true, SwingConstants.EAST,
                           5, true);
        popup.scheduleShowAndHide(500, SHOW_DELAY_MS);
    }

    /**
     * Returns without showing anything when comp has no window ancestor or its window is not a
     * RootPaneContainer.
     */
    public static void showBubble(JComponent comp) {
        Object container = SwingUtilities.getWindowAncestor(comp);
        if (container instanceof RootPaneContainer) {}
        else {
            return;
        }
        showTextBubble((RootPaneContainer) container, comp);
    }

    public static JTextPane createHtmlPane(ChainTag tag,
                                           float factor) {
        return createPane(tag.getText(), factor);
    }

    /**
     * The HTML check is a case-insensitive prefix test for "<HTML>", so leading whitespace makes
     * the text plain. text must not be null. With factor 1.4, a 12 pt font becomes 16.8 pt.
     */
    public static JTextPane createPane(String text,
                                       float factor) {
        JTextPane content = new JTextPane();
        // This property makes the HTML rendering use the component's font, so the setFont below
        // also applies to HTML text.
        content.putClientProperty("JEditorPane.honorDisplayProperties", true);
        content.setEditable(false);
        content.setBackground(ComponentFactory.getPopupBackground());
        boolean html = text.toUpperCase().startsWith("<HTML>");
        if (html) {
            content.setContentType("text/html");
        }
        content.setText(text);
        if (factor != 1f) {
            Font font = content.getFont();
            content.setFont(font.deriveFont(font.getSize() * factor));
        }

        return content;
    }

    /**
     * DEFAULT_DELAY is passed as the start time.
     */
    public static void showLater(Component owner, Component context,
                                 ChainTag tag, int orientation, int gap, int delay,
                                 float factor) {
        showLaterWithDelay(owner, context, tag, orientation, gap, delay, factor,
                           DEFAULT_DELAY);
    }

    /**
     * A LaterShow is posted to the event dispatch thread, so the popup is built there.
     */
    public static void showLaterWithDelay(Component owner, Component context,
                                          ChainTag tag, int orientation, int gap, int delay,
                                          float factor, int startTime) {
        SwingUtilities.invokeLater(new LaterShow(owner, context, tag, factor, gap, delay, orientation, startTime));
    }

    /**
     * The editor id is recorded right after the bubble is queued, so hasContractEntry returns
     * false afterwards and each id gets at most one bubble.
     */
    public static void showContractBubble(ContractEntryField entry) {
        if (!hasContractEntry(entry)) {
            return;
        }
        ContractEditor.ID id = entry.getEditorId();
        UpgradeHistory history = AppContext.getInstance().getSettings().getUpgradeHistory();
        // Orientation, font scale and start delay all come from the editor id.
        int orientation = id.contractEntryBubbleOrientation();
        float fontScale = id.contractEntryBubbleFontScale();
        int startTime = id.contractEntryBubbleOffset();
        showLaterWithDelay(entry,
                  entry,
                  ChainTags.CONTRACT_ENTRY,
                  orientation, 10, 10,
                  fontScale, startTime);
        history.record(id);
    }

    /**
     * False for a null id, or for an id already in the upgrade history.
     */
    public static boolean hasContractEntry(ContractEntryField entry) {
        ContractEditor.ID id = entry.getEditorId();
        if (ContractEditor.ID.isNull(id)) {
            return false;
        }
        return !AppContext.getInstance().getSettings().getUpgradeHistory().contains(id);
    }

    private void installListener() {
        // The anchor must be a PendingAnchor, or the cast throws ClassCastException.
        PendingAnchor panel = (PendingAnchor) anchor;
        // The listener is kept in pendingListener so uninstallListener can remove it later.
        panel.addPendingListener(pendingListener = new PendingListener(this, null));
    }

    private void uninstallListener() {
        // Does nothing when no listener is installed.
        if (pendingListener == null) {
            return;
        }
        PendingAnchor panel = (PendingAnchor) anchor;
        panel.removePendingListener(pendingListener);
        pendingListener = null;
    }

    /**
     * Only a DesktopWindow holds the tab listener; clearing the field lets the next showPopup
     * register it again.
     */
    private void removeOwnerListener() {
        if (ownerListener == null) {
            return;
        }
        if (!(container instanceof DesktopWindow)) {
            return;
        }
        DesktopWindow ourDesktop = (DesktopWindow) container;
        ourDesktop.getTabColorListeners().remove(ownerListener);
        ownerListener = null;
    }
}
