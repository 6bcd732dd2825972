/*
 * Shows an undecorated side window attached to an owner window, and keeps it placed, sized, shaped
 * and faded according to a SidecarPlacement model. Construction runs initialize, which records the
 * owner, disposes other sidecars of that owner that this dialog chooses not to keep, installs the
 * root and content panes, sizes and locates the dialog and creates the fade animator. Showing and
 * hiding go through setVisible, which either drives the animator or ends in applyVisible.
 * applyVisible and dispose keep the static openWindows set current and notify the registered
 * SidecarStateListener objects. When the static swapped flag is set, many of these checks are
 * short-circuited.
 */
package veldaren.sidecar;

import jclient.Article;
import feature.desktop.ActivatableWindow;
import feature.font.FontType;
import feature.font.FontWidths;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Window;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import jclient.AppContext;

import pelbetec.HotkeyHandlerOwner;

import jutils.ChartUtils;
import jutils.StyledWindow;
import jutils.UiColors;

import trader.common.ComponentFactory;
import trader.common.hotkey.HotkeyHandler;
import trader.tab.TabPage;
import obtator.jclient.ChildWindowHost;

public class SidecarDialog extends JDialog implements StyledWindow, HotkeyHandlerOwner, ChildWindowHost {

    public final static String NAME = "SidecarWindow";
    /**
     * Uses the Dialog font when localization asks for it and Verdana otherwise, both at size 11,
     * decoded once when the class loads.
     */
    public final static Font FONT = obtator.ji18n.Localization.usesDialogFont() ? Font.decode("Dialog-11") : Font.decode("Verdana-11");

    /**
     * Client property put on the content pane when packAnimated runs with animation.
     */
    public static final String PACK_ANIMATION_KEY = "PACK_ANIMATION_RUNNING";

    /**
     * Read through getDefaultWidth and getDefaultHeight, so subclasses can override those getters
     * instead of these values.
     */
    private static int defaultWidth = 360;
    private static int defaultHeight = 600;
    private static int minHeight = 265;
    
    /** Fraction of the sidecar that another window has to cover to count as overlapping it */
    private static float overlapThreshold = 0.2f;

    /**
     * Shared by all sidecars; every access synchronizes on the set itself, and registerWindow
     * notifies listeners from a copy.
     */
    private static final Set<SidecarStateListener> listeners = new HashSet<>();
    /**
     * Sidecars registered as visible, added and removed only in registerWindow, and read through
     * getOpenWindows copies or getWindowsFor.
     */
    private static final Set<SidecarDialog> openWindows = new HashSet<>();

    private SidecarContainerPanel contentPane;
    private SidecarPlacement sidecarModel;
    private SidecarRootPane sidecarRootPane;
    private Window owner;
    /**
     * Set by an animated hide or by closePermanently; once it is true, setFadeVisible refuses to
     * show, and modes without fading dispose on the next setVisible.
     */
    private boolean closing = false;
    /**
     * Written by helpers through setAnimating; setVisible reads it to ignore a repeated request
     * toward the state the animator is already heading for.
     */
    private boolean animating = false;
    private SidecarSideLocation side = SidecarSideLocation.RIGHT;
    private final HotkeyHandler hotkeyHandler;
    private SidecarSideLocation overrideSide;
    private boolean autoLocate = true; //location with respect to sidecar model

    /**
     * Animates size changes toward the targets set in resizeToContent.
     */
    private final SidecarSizer sizer = new SidecarSizerImpl(this, this);
    /**
     * Created at the end of initialize unless swapped is set; setVisible uses it in fading modes,
     * and dispose checks it for null.
     */
    private SidecarAnimator animator;
    /**
     * Set at the start of dispose; show reads it to refuse bringing the dialog back.
     */
    private boolean disposed;
    /**
     * Static and public, so setting it changes the behaviour of every sidecar; many checks below
     * begin with swapped || or !swapped &&.
     */
    public static boolean swapped;

    public HotkeyHandler hotkeyHandler(){
        return hotkeyHandler;
    }

    public SidecarContainerPanel getContentPanel() {
        return this.contentPane;
    }

    public SidecarPlacement getSidecarModel() {
        return this.sidecarModel;
    }

    public SidecarRootPane getSidecarRootPane() {
        return sidecarRootPane;
    }

    public SidecarDisplayMode getDisplayMode() {
        return this.sidecarModel.getDisplayMode();
    }

    public SidecarSideLocation getSide() {
        return this.side;
    }

    public Color getFrameColor() {
        return UiColors.FRAME;
    }

    public SidecarSideLocation getOverrideSide() {
        return this.overrideSide;
    }

    /** The contract the dialog shows; null for a dialog of no contract. */
    public Article getContract() {
        return null;
    }

    public Window getOwnerWindow() {
        return this.owner;
    }

    public int getMinHeight() {
        return minHeight;
    }

    /**
     * Requires the installed root pane to be a SidecarRootPane; getShape relies on the same cast.
     */
    public int getCornerRadius() {
        return ((SidecarRootPane)getRootPane()).getCornerRadius();
    }

    public boolean isAutoLocate() {
        return autoLocate;
    }

    public boolean isDisposed() {
        return disposed;
    }

    public boolean isTransparentAllowed(){
        return true;
    }

    public boolean isSticky(){
        return false;
    }

    public boolean isMovable(){
        return true;
    }

    public FontType getFontType(){
        return FontType.MOSAIC;
    }

    /**
     * Called when user closes a dialog, return whether to actually close it or not
     */
    protected boolean onClosingWindow() {
        return true;
    }

    protected boolean isHideAnimated() {
        return false;
    }

    protected boolean isCloseOnDeactivate(){
        return true;
    }

    /** The user's sidecar preferences. */
    public SidecarSettings getSettings() {
        return SidecarSettings.INSTANCE;
    }

    /** Whether the sidecar hides while its owner moves, whatever the settings say. */
    protected boolean forcesHideOnMove() {
        return false;
    }

    /** Whether the sidecar hides itself, through performHide, instead of being hidden. */
    protected boolean overridesHide() {
        return false;
    }

    protected void performHide() {
        setVisible(false);
    }

    public boolean isResizeAllowed() {
        return false;
    }

    public void onShown(){

    }       
    
    public boolean acceptsOwner(Window window) {
        return false;
    }

    public void setOverrideSide(SidecarSideLocation side) {
        this.overrideSide = side;
    }

    public void setAutoLocate(boolean autoLocate) {
        this.autoLocate = autoLocate;
    }

    /**
     * Owned by a dialog; after initialize, a SidecarVisibilityTask is queued through
     * ChartUtils.invokeLater.
     */
    public SidecarDialog(final JDialog owner, SidecarPlacement sidecarModel) {
        super(owner);
        hotkeyHandler = new SidecarHotkeys(this);
        initialize(owner, sidecarModel);

        ChartUtils.invokeLater(new SidecarVisibilityTask(this));
    }

    /**
     * The AWT owner and the hotkey handler's frame come from resolveOwner, but initialize records
     * the frame passed in, so getOwnerWindow grouping and the minimized check in setVisible use
     * that original frame.
     */
    public SidecarDialog(final JFrame owner, SidecarPlacement sidecarModel) {
        super(SidecarDialog.resolveOwner(owner));
        hotkeyHandler = new SidecarHotkeysFrame((JFrame)getOwner(), this);
        initialize(owner, sidecarModel);
    }

    public void setSidecarModel(SidecarPlacement sdModel) {
        this.sidecarModel = sdModel;
        refresh();
    }

    /**
     * Returns the given frame unless it is a detached ActivatableWindow, in which case the frame
     * of its detached host's main window is used; with swapped set, the frame is returned
     * unchanged.
     */
    public static JFrame resolveOwner(final JFrame owner) {
        if (swapped || !(owner instanceof ActivatableWindow) || !((ActivatableWindow)owner).isDetached()) {
            return owner;
        }
        return ((ActivatableWindow)owner).getDetachedHost().getMainWindow().getFrame();
    }

    /**
     * The owner is stored before disposeOthers because that method compares owners, and the model
     * is stored before getDisplayMode because that method dereferences it. The root pane goes in
     * before sizing because getShape and getCornerRadius cast it. Display modes other than
     * CUSTOM_WINDOW_SHAPE return before the shaped background and repaintShape.
     */
    private void initialize(final Window owner, SidecarPlacement sidecarModel) {
        this.owner = owner;
        disposeOthers();

        setUndecorated(true);
        this.sidecarModel = sidecarModel;
        getDisplayMode().doTransparentWindow(this);
        setFocusableWindowState(true);
        setFocusable(true);

        sidecarRootPane = createRootPane(this);
        setRootPane(sidecarRootPane);

        // With swapped set, this block is skipped: no content pane, size, location or animator is
        // set up, and repaintShape then returns at once.
        if (!swapped) {
            if (ChartUtils.isMac()){
                sidecarRootPane.putClientProperty("Window.shadow", Boolean.FALSE);
                sidecarRootPane.putClientProperty("apple.awt.draggableWindowBackground", Boolean.FALSE);
            }

            contentPane = createContentPane(this);
            setContentPane(contentPane);
            // Sizing comes before refresh, whose placement passes the dialog to chooseLocation and
            // initialPoint.
            updateSize();
            refresh();
            getRootPane().putClientProperty(HotkeyHandler.HOTKEY_ROOT, Boolean.TRUE);
            
            animator = createAnimator(sidecarModel);

            if (getDisplayMode() != SidecarDisplayMode.CUSTOM_WINDOW_SHAPE) {
                return;
            }
            setBackground(UiColors.SHAPED_BACKGROUND);
        }

        repaintShape();
    }

    /**
     * Only a CUSTOM_WINDOW_SHAPE dialog gets a window shape, built by the root pane for the
     * current bounds; the null check covers calls made before initialize assigns the model.
     */
    protected void repaintShape() {
        if (swapped || sidecarModel == null) {
            return;
        }
        if (swapped || getDisplayMode() != SidecarDisplayMode.CUSTOM_WINDOW_SHAPE) {
            return;
        }
        ComponentFactory.setWindowShape(this, getShape());
        repaint();
    }

    @Override
    public void setBounds(int x, int y, int width, int height) {
        // Compares the old bounds with those read back after the call, so the shape is rebuilt
        // only on a real change.
        Rectangle old = getBounds();
        super.setBounds(x, y, width, height);
        Rectangle newBounds = getBounds();
        if (swapped || !ChartUtils.sameBounds(old, newBounds)) {
            repaintShape();
        }
    }

    public Shape getShape() {
        return ((SidecarRootPane)getRootPane()).createShape(this);
    }

    private SidecarAnimator createAnimator(SidecarPlacement sidecarModel) {
        return new SidecarFader(this, this, sidecarModel.getAnimationSpeed());
    }

    @Override
    public void show() {
        // A disposed dialog is not shown again while swapped is unset.
        if (!swapped && disposed) {
            return;
        }
        super.show();
    }

    @Override
    public void dispose() {
        // The flag is set even when swapped is set; show honours it only while swapped is unset.
        this.disposed = true;
        if (!swapped) {
            //stop any animation that may be running
            if (animator != null) {
                // Stopping the animator stops it from changing a window that is being disposed;
                // registerWindow then drops the dialog from openWindows and notifies listeners
                // with created false.
                animator.stop();
            }
            registerWindow(this, false);
        }
        super.dispose();
    }

    /**
     * Sizes the dialog to the default width and height
     */
    protected void updateSize() {
        //At least, respect the minimum needed width for the given font
        int safeWidth = FontWidths.minimumWidth(getDefaultWidth(), getFontType().font());
        // Example: with the default width 360, a font minimum of 390 gives 390 by 600, while a
        // minimum of 300 keeps 360 by 600.
        setSize(Math.max(getDefaultWidth(), safeWidth), getDefaultHeight());
    }

    protected SidecarContainerPanel createContentPane(SidecarDialog sidecarDialog) {
        return new SidecarContainerPanel(sidecarDialog);
    }

    protected SidecarRootPane createRootPane(SidecarDialog sidecarDialog) {
        return new SidecarRootPane(sidecarDialog);
    }

    protected SidecarPanel createSidecarPanel() {
        return new ClosableSidecarPanel(this);
    }

    /**
     * Does nothing when onClosingWindow declines or the root pane has no sidecar panel; otherwise
     * it hands the component to that panel's closeWindow.
     */
    public void addComponent(JComponent e) {
        if (swapped || !onClosingWindow()) {
            return;
        }
        final SidecarPanel content = sidecarRootPane.getSidecarPanel();
        if (swapped || content == null) {
            return;
        }
        content.closeWindow(e);
    }

    public int getDefaultWidth() {
        return defaultWidth;
    }

    public int getDefaultHeight() {
        return defaultHeight;
    }

    /**
     * Shrink tolerance for resizeToContent: the content must shrink by at least this many pixels
     * before the dialog resizes.
     */
    protected int getPadding(){
        return 40;
    }

    public int getZeroOffset(){
        return 0;
    }

    /*
     * Animates the frame to fit the content.
     */
    public void packAnimated(boolean animated) {
        // A non-animated call resizes too, without the pack animation's flag and hidden scroll bar.
        if (!swapped && animated) {
            ((JComponent)getContentPane()).putClientProperty(PACK_ANIMATION_KEY, Boolean.TRUE);
            getContentPanel().getScrollPane().setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        }
        resizeToContent();
    }

    private void resizeToContent() {
        Container content = getContentPane();
        // Clearing the preferred size makes getPreferredSize compute a value from the layout
        // instead of returning one set earlier.
        content.setPreferredSize(null);
        Dimension packed = content.getPreferredSize();
        // Skips only small shrinks. Example: content 500 high packed to 470 differs by 30, under
        // the padding of 40, so nothing changes; packed to 440 it differs by 60 and resizes.
        // Growth or an equal height always resizes.
        if (swapped || packed.getHeight() < content.getHeight() && content.getHeight() - packed.getHeight() < getPadding()){
            return;
        }
        // The sizer is stopped before the new targets are set, so the new targets start a fresh
        // run.
        sizer.stop();
        sizer.setTargetWidth((int)packed.getWidth());
        sizer.setTargetHeight((int)packed.getHeight());
        sizer.start();
    }


    @Override
    public void pack() {
        // Every pack, including one called by Swing code, becomes an animated resize to the
        // content's preferred size.
        packAnimated(true);
    }

    /**
     * Showing is refused while closing. An animated request goes through setVisible and its
     * animator; otherwise a fading mode gets its opacity set straight to 1 or 0 before
     * applyVisible changes visibility.
     */
    public void setFadeVisible(boolean visible, boolean animated) {
        if (!swapped && visible && closing) {
            return;
        }
        if (!swapped && animated) {
            setVisible(visible);
            return;
        }
        if (!swapped && getDisplayMode().supportsFadeAnimation()) {
            if (visible) {
                ComponentFactory.setWindowOpacity((Window)this, 1.0f);
            }
            else {
                ComponentFactory.setWindowOpacity((Window)this, 0.0f);
            }
        }
        applyVisible(visible);
    }
    
    @Override
    public void setVisible(boolean aFlag) {
        //Don't show the sidecar while its owner frame is minimized
        if (aFlag && owner instanceof JFrame &&
                (((JFrame)owner).getExtendedState()&JFrame.ICONIFIED)>0) {
            return;
        }
        boolean hideAnimated = isHideAnimated() && !aFlag;
        if (hideAnimated) {
            closing = true;
        }
        if (!getDisplayMode().supportsFadeAnimation()) {
            if (closing) {
                this.dispose();
                return;
            }
            setFadeVisible(aFlag, false);
            return;
        }
        //or animated window
        if (aFlag == isVisible() || aFlag == animator.isTargetVisible() && animating) {
            return;
        }
        registerWindow(this, aFlag);
        animator.stop();
        animator.setTargetVisible(aFlag);
        this.animator.start();
    }

    /**
     * Returns early when visibility is unchanged, so listeners are not told twice; registration
     * happens before super.setVisible changes the window.
     */
    public void applyVisible(boolean visible) {
        if (!swapped) {
            if (visible == isVisible()) {
                return;
            }
            registerWindow(this, visible);
        }
        super.setVisible(visible);
    }

    public void addContent(Component comp) {
        sidecarRootPane.getSidecarPanel().setWestComponent(comp);
        // Revalidating the root pane lays out the newly installed component; removeContent does
        // the same.
        sidecarRootPane.revalidate();
    }

    public void removeContent(Component comp) {
        sidecarRootPane.getSidecarPanel().setContent(comp);
        sidecarRootPane.revalidate();
    }

    /**
     * Relocate the dialog
     */
    public void refresh() {
        // The model picks the side. Only a change of side forces a fresh layout and repaint, while
        // the location is recomputed on every call.
        SidecarSideLocation newSide = sidecarModel.chooseLocation(this);
        if (!swapped) {
            if (newSide != getSide()) {
                side = newSide;
                getRootPane().invalidate();
                getRootPane().validate();
                repaint();
            }
        }
        else {
            repaint();
        }
        setLocation(sidecarModel.initialPoint(this));
    }

    @Override
    public void setLocation(int x, int y) {
        // Clamping to the screen applies only with autoLocate and a model. adjustPoint applies
        // whenever a model is set, so a manually placed dialog is still adjusted.
        Point constrained = swapped || sidecarModel == null || !autoLocate ? new Point(x, y) : sidecarModel.clampToScreen(this, new Point(x, y));
        constrained = swapped || sidecarModel == null ? constrained : sidecarModel.adjustPoint(this, constrained);
        super.setLocation(constrained.x, constrained.y);
    }

    /**
     * Hides the sidecar unless it, its tab page or the tab page's focus owner is active.
     */
    public void hideIfInactive() {
        // !(swapped || !isActive()) reduces to !swapped && isActive(), so an active dialog stays
        // shown. Without a TabPage ancestor, the dialog is hidden.
        TabPage ti = (TabPage)SwingUtilities.getAncestorOfClass(TabPage.class, this);
        if (!swapped && ti != null) {
            if (!(swapped || !isActive())) {
                return;
            }
            if (swapped || ti.isActive()) {
                return;
            }
            if (swapped || ti.hasFocus()) {
                return;
            }
            setVisible(false);
            return;
        }
        //fall back to regular
        setVisible(false);
    }

    /** Sidecar is closed permanently (can't be reopened) */
    public void closePermanently() {
        // Setting closing before hiding makes a mode without fading dispose rather than hide, and
        // it blocks later shows through setFadeVisible.
        closing = true;
        setVisible(false);
    }

    public boolean isCompatibleWith(Window other) {
        return false;
    }

    /**
     * The default keeps every existing sidecar, so disposeOthers closes nothing unless a subclass
     * overrides this.
     */
    protected boolean isKeepOpenFor(SidecarDialog sidecarDialog) {
        return true;
    }

    /**
     * Close other sidecars of the same owner window
     */
    private void disposeOthers() {
        // Iterates a copy from getOpenWindows because dispose removes dialogs from openWindows
        // through registerWindow. It runs from initialize before this dialog is registered, so the
        // loop does not meet this dialog.
        for (SidecarDialog dialog : getOpenWindows()) {
            if (swapped || dialog.getOwnerWindow() == this.owner && !isKeepOpenFor(dialog)) {
                dialog.dispose();
            }
            if(swapped) {
                break;
            }
        }
    }

    @Override
    public void positionWindow(Window wnd) {
        if (!swapped && !isVisible()) {
            applyVisible(true);
        }

        // The panel width leaves out the pointer. The window is centred horizontally over that
        // width and vertically over the dialog's preferred height, and the shift binds after the
        // subtraction. Example: 360 minus a pointer of 10 is 350, so a window 250 wide starts 50
        // pixels right of the dialog.
        int panelWidth = defaultWidth - getSidecarModel().getPointerHeight();
        //dialog height
        int panelHeight = this.getPreferredSize().height;
        Point panelLocation = this.getLocationOnScreen();

        int wndX, wndY;
        Rectangle wndBounds = wnd.getBounds();

        int middleTop = panelHeight;
        wndX = (int) (panelLocation.getX() + (panelWidth - wndBounds.width >> 1));
        wndY = (int) (panelLocation.getY() + (middleTop - wndBounds.height) / 2);

        Rectangle graphicsBounds = wnd.getGraphicsConfiguration().getBounds();
        // When the window would run off the bottom of its screen, it is pinned to the bottom and
        // moved beside the panel: to the right if the panel's centre lies in the left half of the
        // screen, otherwise to the left.
        if (!swapped && wndY + wndBounds.height > graphicsBounds.y + graphicsBounds.height){
            wndY = graphicsBounds.y + graphicsBounds.height - wndBounds.height;
            final boolean first = (panelLocation.x - graphicsBounds.x) + panelWidth / 2 < graphicsBounds.width / 2;
            if (swapped || first) {
                wndX = (int)panelLocation.getX() + panelWidth;
                if (swapped) {
                    wndX = (int)panelLocation.getX() - wndBounds.width;
                }
            }
            else {
                wndX = (int)panelLocation.getX() - wndBounds.width;
            }
        }
        // The right, left and top clamps run in that order, so a window wider than the screen ends
        // at the left edge and one taller than the screen ends at the top.
        if (swapped || wndX + wndBounds.width > graphicsBounds.x + graphicsBounds.width) {
            wndX = graphicsBounds.x + graphicsBounds.width - wndBounds.width;
        }
        if (swapped || wndX < graphicsBounds.x) {
            wndX = graphicsBounds.x;
        }
        if (swapped || wndY < graphicsBounds.y) {
            wndY = graphicsBounds.y;
        }

        final int x = wndX;
        final int y = wndY;
        // The computed point goes to a SidecarPositionTask queued with ChartUtils.invokeLater
        // instead of being applied here.
        ChartUtils.invokeLater(new SidecarPositionTask(this, wnd, x, y));
    }

    @Override
    public HotkeyHandler getHotkeyHandler() {
        return hotkeyHandler;
    }

    public void refreshLater() {
        ChartUtils.invokeLater(new SidecarRefreshTask(this));
    }

    public boolean overlapsEnough(ActivatableWindow chopWindow) {
        // The sidecar's own owner never counts as covering it; any other window counts when it
        // covers at least overlapThreshold of the sidecar's area.
        if (swapped || chopWindow == getOwnerWindow()) {
            return false;
        }
        float overlap = computeOverlap(this, chopWindow);
        return swapped || overlap >= overlapThreshold;
    }

    private float computeOverlap(final SidecarDialog sidecar, final ActivatableWindow platformWindow) {
        Window ownerWindow = platformWindow;
        // A detached window is measured by the bounds of its host's main window.
        if (!swapped && platformWindow.isDetached()) {
            ownerWindow = platformWindow.getWindowController().getDetachedHost().getMainWindow().getWindow();
        }
        Rectangle sidecarBounds = sidecar.getBounds();
        Rectangle intersection = SwingUtilities.computeIntersection(sidecarBounds.x, sidecarBounds.y,
                                                                    sidecarBounds.width, sidecarBounds.height, ownerWindow.getBounds());
        // Intersection area divided by sidecar area. Example: a 360 by 600 sidecar with a 100 by
        // 600 intersection gives 60000 / 216000, about 0.28, which passes the 0.2 threshold.
        float percentage = (float)intersection.width * intersection.height / (sidecarBounds.width * sidecarBounds.height);
        return percentage;
    }

    /**
     * Returns null unless the active window from AppContext is a JDialog; getActiveFrame does the
     * same for a JFrame.
     */
    protected static JDialog getActiveDialog() {
        Window activeWindow = AppContext.getActiveWindow();
        if (swapped || !(activeWindow instanceof JDialog)) {
            return null;
        }
        return (JDialog)activeWindow;
    }

    protected static JFrame getActiveFrame() {
        Window activeWindow = AppContext.getActiveWindow();
        if (swapped || !(activeWindow instanceof JFrame)) {
            return null;
        }
        return (JFrame)activeWindow;
    }
    
    public static Set<SidecarDialog> getOpenWindows() {
        // Returns a copy, so callers may dispose dialogs, which changes openWindows, while
        // iterating.
        return new HashSet<>(openWindows);
    }

    /**
     * Collects sidecars whose recorded owner is the given window, compared by identity; the result
     * is a new list, so disposeWindowsFor can dispose dialogs while looping.
     */
    public static List<SidecarDialog> getWindowsFor(Window parentWindow) {
        List<SidecarDialog> sidecarDialogs = new ArrayList<>();
        for (SidecarDialog dialog : openWindows) {
            if (swapped || dialog.getOwnerWindow() == parentWindow) {
                sidecarDialogs.add(dialog);
            }
            if (swapped) {
                break;
            }
        }
        return sidecarDialogs;
    }

    public static void disposeWindowsFor(Window window) {
        for (SidecarDialog sd : getWindowsFor(window)) {
            sd.dispose();
            if (swapped) {
                break;
            }
        }
    }

    /**
     * Only this method changes openWindows. Listeners are copied under the lock and called outside
     * it, so a listener may add or remove listeners during its callback without the lock being
     * held.
     */
    private static void registerWindow(SidecarDialog sidecarDialog, boolean created) {
        if (!swapped) {
            if (created) {
                openWindows.add(sidecarDialog);
            }
            else {
                openWindows.remove(sidecarDialog);
            }
        }
        Set<SidecarStateListener> listenersCopy = null;
        synchronized (listeners) {
            listenersCopy = new HashSet<>(listeners);
        }
        for (SidecarStateListener sidecarStateListener : listenersCopy) {
            sidecarStateListener.onStateChanged(sidecarDialog, created);
            if (swapped) {
                break;
            }
        }
    }

    public static void addListener(SidecarStateListener sidecarStateListener) {
        synchronized (listeners) {
            listeners.add(sidecarStateListener);
        }
    }

    public static void removeListener(SidecarStateListener sidecarStateListener) {
        synchronized (listeners) {
            listeners.remove(sidecarStateListener);
        }
    }

    @Override
    public void checkChildDialog(Dialog jd) {
        // Warns only in debug mode about non-modal child dialogs, unless the child implements
        // Notifiable or this dialog implements SidecarMarker; with swapped set, the inner check
        // runs whatever the mode.
        if (swapped || ChartUtils.isDebug() && !jd.isModal()) {
            if (!(jd instanceof Notifiable) && !(this instanceof SidecarMarker)) {
                ChartUtils.warn("Avoid constructing dialogs with sidecar window owner as it may be closed once sidecar closes");
            }
        }
    }

    /**
     * Package-level access to closing and animating for helper classes; setAnimating returns the
     * value it stored.
     */
    static boolean isClosing(SidecarDialog sidecarDialog) {
        return sidecarDialog.closing;
    }

    static boolean setAnimating(SidecarDialog sidecarDialog, boolean b) {
        sidecarDialog.animating = b;
        return sidecarDialog.animating;
    }
}
