/*
 * Builds and keeps the toolbar strip of one client session window. While ToolbarType.checkMode is
 * zero, getters create the child panels lazily and reuse them afterwards. rebuildLayout clears the
 * panel and re-adds the children in one of two arrangements chosen by the window's toolbar type,
 * then applies the width, the mouse listeners and a refresh. Group holders are made on request and
 * forward their changes to the window. Static accessors let the listener and container classes in
 * the package read private state.
 */
package feature.mainwin;

import feature.desktop.DesktopWindows;
import feature.font.FontType;
import feature.font.ui.AntialiasOptions;
import feature.font.ui.AntialiasToggle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.MouseAdapter;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import jclient.AppContext;
import jclient.ClientSession;
import jclient.FontConstants;
import jclient.ListenerUtils;
import jclient.ToolbarSet;

import belvalio.ContractSearchConfiguration;

import jtoolbar.JtsToolbar;

import veldaren.ComponentWrapper;
import veldaren.GroupHolderFactory;
import veldaren.ToolbarGroupPanel;
import veldaren.plaf.ChartComponent;
import veldaren.plaf.FontStyler;

import jutils.ChartUtils;

import trader.common.ComponentFactory;
import trader.common.WindowGroupHolder;

import obtator.trader.common.Disposable;

public class ToolbarPanel extends JPanel implements Disposable {
  private JPanel toolbarPanel;
  private JPanel toolbarContainer;
  private SearchPanel searchPanel;
  private WindowGroupHolder primaryGroup;
  private WindowGroupHolder secondaryGroup;
  private ClientSession window;
  /**
   * Last width given to the left panel, after any east panel deduction;
   * ToolbarContainerPanel.getSize reports it as its width.
   */
  private int lastWidth = 0;
  private ToolbarGroupPanel leftPanel;
  private ToolbarSet toolbarSet;
  private ToolbarGroupPanel rightPanel;
  private JPanel eastPanel;
  /**
   * Whether lastWidth has been applied. A negative width clears it, so the next call applies even
   * an unchanged width.
   */
  private boolean widthApplied = false;

  public AppContext getApp() {
    return AppContext.getInstance();
  }

  private ClientSession getWindow() {
    return window;
  }

  /**
   * Only stores the window and sets the layout, opacity and a 3-pixel border; the children are
   * added by rebuildLayout.
   */
  public ToolbarPanel( ClientSession window ) {
    super();
    setOpaque(true);
    setLayout(new BorderLayout());
    setBorder(new EmptyBorder(3, 3, 3, 3));
    this.window = window;
  }

  /**
   * While checkMode is zero, colouring the group panels creates them if they do not exist yet.
   */
  public void applyBackground(Color color) {
    super.setBackground(color);
    getLeftPanel().setBackground(color);
    getRightPanel().setBackground(color);
  }

  /**
   * When the window has a mouse adapter, installs a ComponentListenerRemover for it, then removes
   * the search panel from the ChartUtils listeners.
   */
  @Override
  public void destroy() {
    detachListeners();
    ChartUtils.removeListener(searchPanel);
  }

  /**
   * With checkMode zero, a negative width only clears widthApplied. An AOM window with an east
   * panel loses that panel's preferred width. An unchanged width that is already applied, or a
   * null toolbar, stops there; any other width is stored, marked applied and given to the left
   * panel. Example: a width of 1000 with an east panel 200 wide stores 800, and a second call with
   * 1000 returns early.
   */
  public void adjustToolbarWidth(int width) {
    int mode = ToolbarType.checkMode;
    if (mode == 0 && width < 0) {
      widthApplied = false;
      return;
    }

    if ((mode != 0 || eastPanel != null) && getWindow().getToolbarType() == ToolbarType.AOM) {
      width -= eastPanel.getPreferredSize().width;
    }

    // With checkMode non-zero the test is reversed: any non-zero width returns here, so only a
    // width of zero reaches the resize below.
    if (mode == 0 ? width == lastWidth && widthApplied : width != 0) {
      return;
    }

    JtsToolbar toolbar = getWindow().getToolbar();
    if (mode == 0) {
      if (toolbar == null) {
        return;
      }

      lastWidth = width;
      widthApplied = true;

      getLeftPanel().setWidth(lastWidth);
      toolbar = getWindow().getToolbar();
    }
    // The toolbar's resize listener is called directly with a null event, before the container is
    // laid out again.
    toolbar.getResizeListener().componentResized(null);

    // Lay the toolbar container out again with the new width.
    getToolbarContainer().invalidate();
    getToolbarContainer().doLayout();
  }

  /**
   * While checkMode is zero, the first request creates the primary holder with no configuration,
   * or the secondary holder with the window's contract search configuration. Each call registers
   * one more change listener on the returned holder, so a group change is applied to the window
   * once for each call made.
   */
  public WindowGroupHolder getWindowGroup(boolean primary) {
    int mode = ToolbarType.checkMode;
    WindowGroupHolder holder;

    if (primary) {
      if (mode == 0 && primaryGroup == null) {
        primaryGroup = GroupHolderFactory.create(getWindow(), null, true);
      }
      holder = primaryGroup;
      primaryGroup.addChangeListener(new PrimaryGroupListener(this));
    }
    else {
      if (mode == 0 && secondaryGroup == null) {
        secondaryGroup = GroupHolderFactory.create(getWindow(), ContractSearchConfiguration.getOrCreate(getWindow().getContractConfig()), false);
      }
      holder = secondaryGroup;
      secondaryGroup.addChangeListener(new SecondaryGroupListener(this));
    }

    return holder;
  }

  public JPanel getToolbarContainer() {
    // Created on first use while checkMode is zero and reused afterwards, so every layout moves
    // the same container.
    if (ToolbarType.checkMode == 0 && toolbarContainer == null) {
      toolbarContainer = new ToolbarContainerPanel(this);
    }
    return toolbarContainer;
  }


  /**
   * Turns the toolbar resize listener back on and empties this panel and both group panels. With
   * checkMode zero, an AOM toolbar gets the container in the west only when it is collapsed, and
   * the east panel when the feature flag is on. Any other type drops the east panel and puts the
   * left panel in the centre, holding the container and then the wrapped right panel. With
   * checkMode non-zero nothing is re-added.
   */
  public void rebuildLayout() {
    int mode = ToolbarType.checkMode;
    getWindow().getToolbar().getResizeListener().setActive(true);
    removeAll();
    getLeftPanel().removeAll();
    getRightPanel().removeAll();

    if (mode == 0) {
      if (getWindow().getToolbarType() == ToolbarType.AOM) {
        if (getWindow().getToolbar().isCollapsed()) {
          add(getToolbarContainer(), BorderLayout.WEST);
        }
        if (MainWindowHelper.isFeatureEnabled()) {
          add(getEastPanel(), BorderLayout.EAST);
        }
      }
      else {
        // Cleared so that a later AOM layout builds a fresh east panel through getEastPanel.
        eastPanel = null;

        add(getLeftPanel(), BorderLayout.CENTER);
        getLeftPanel().add(getToolbarContainer());
        getLeftPanel().add(ComponentWrapper.wrap(getRightPanel()));

        // The right panel's items follow in this order: an optional antialias toggle, the chart
        // panel, the search panel, the desktop label and the toolbar set, each separated by
        // fillers.
        if (getApp().getFeatureFlags().isAntialiased()) {
          getRightPanel().add(ComponentWrapper.wrap(new AntialiasToggle()));
        }

        getRightPanel().add(ComponentWrapper.wrap(getToolbarPanel()));
        getRightPanel().add(ComponentWrapper.wrap(ComponentFactory.createFiller()));
        getRightPanel().add(ComponentWrapper.wrap(getSearchPanel(true)));
        getRightPanel().add(ComponentWrapper.wrap(ComponentFactory.createFiller()));
        getRightPanel().add(ComponentWrapper.wrap(DesktopWindows.createLabel()));
        getRightPanel().add(ComponentWrapper.wrap(ComponentFactory.createFiller()));
        getRightPanel().add(ComponentWrapper.wrap(getToolbarSet().getComponent()));
      }
    }

    // Runs after the children are re-added so that the width reaches the rebuilt left panel; the
    // mouse listeners and refresh run in every mode.
    adjustToolbarWidth(getWindow().getLayoutInfo().getWidth());
    attachMouseListeners(getWindow().getToolbar());
    attachMouseListeners(this);
    refreshLayout();

    repaint();
  }

  public void refreshLayout() {
    getLeftPanel().refresh();
  }

  /**
   * Replaces the chart panel's content with a filler. While checkMode is zero, a new charts
   * component for the given session is added after it, styled in bold 10-point mosaic font for
   * mosaic sessions. With checkMode non-zero the chart is created but only the filler is added.
   */
  public void updateSideContent(ClientSession session) {
    JPanel panel = getToolbarPanel();

    panel.removeAll();
    panel.add(ComponentFactory.createFiller());

    ChartComponent chart = session.getCharts().createChartsComponent();

    if (ToolbarType.checkMode == 0) {
      if (session.isMosaic()) {
        chart.setStyle(new FontStyler().withFont(FontType.MOSAIC.font().deriveFont(Font.BOLD).deriveFont(10.f)));
      }
      panel.add(chart);
    }
  }

  public void setToolbar(JtsToolbar toolbar) {
    // Clearing first keeps a single toolbar in the container, placed in the border layout centre.
    getToolbarContainer().removeAll();
    getToolbarContainer().add(toolbar, BorderLayout.CENTER);
  }

  //region constructors helpers
  private ToolbarGroupPanel getLeftPanel() {
    // The getters in this region create their component on first use only while checkMode is zero.
    // With checkMode non-zero they return the field as it stands, which may be null.
    if (ToolbarType.checkMode == 0 && leftPanel == null) {
      leftPanel = new ToolbarGroupPanel();
      leftPanel.setOpaque(true);
      leftPanel.setAlignmentY(CENTER_ALIGNMENT);
    }
    return leftPanel;
  }

  private ToolbarGroupPanel getRightPanel() {
    if (ToolbarType.checkMode == 0 && rightPanel == null) {
      rightPanel = new ToolbarGroupPanel();
      rightPanel.setOpaque(true);
      rightPanel.setAlignmentY(CENTER_ALIGNMENT);
    }
    return rightPanel;
  }

  private ToolbarSet getToolbarSet() {
    // Built once from the window's toolbar factory, then given the toolbar font, rebuilt and made
    // visible; later calls reuse it.
    if (ToolbarType.checkMode == 0 && toolbarSet == null) {
      toolbarSet = getWindow().getToolbarFactory().create(true, false);
      toolbarSet.getComponent().setFont(FontConstants.TOOLBAR_FONT);
      toolbarSet.rebuild();
      toolbarSet.getComponent().setVisible(true);
    }
    return toolbarSet;
  }

  private JPanel getToolbarPanel() {
    if (ToolbarType.checkMode == 0 && toolbarPanel == null) {
      toolbarPanel = new JPanel();
      toolbarPanel.setLayout(new BoxLayout(toolbarPanel, BoxLayout.X_AXIS));
      toolbarPanel.setOpaque(false);
    }
    return toolbarPanel;
  }

  private JComponent getSearchPanel(boolean primary) {
    // The primary flag matters only on the first call, where it picks the holder passed to
    // SearchPanel; later calls return the same panel whatever flag they pass.
    if (ToolbarType.checkMode == 0 && searchPanel == null) {
      searchPanel = new SearchPanel(
          this,
          getApp().getServices().getSearchFactory().createSearchWidget(getWindow().getRootPane()),
          getWindowGroup(primary)
      );
    }
    return searchPanel;
  }

  private JPanel getEastPanel() {
    // Stacks two right-aligned flow rows vertically. The first row holds an optional antialias
    // toggle, the chart panel, the desktop label and the toolbar set, and the second row holds the
    // search panel. Because a Swing component has only one parent, adding these shared components
    // here takes them out of any earlier layout.
    if (ToolbarType.checkMode == 0 && eastPanel == null) {
      JPanel panel = new JPanel();
      panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
      panel.setOpaque(false);
      JPanel innerPanel1 = createFlowPanel();
      JPanel innerPanel2 = createFlowPanel();
      panel.add(innerPanel1);
      panel.add(innerPanel2);

      if (getApp().getFeatureFlags().isAntialiased()) {
        AntialiasOptions options = new AntialiasOptions().foreground(UIManager.getColor("FontAAButton.foreground")).enabled(true);
        innerPanel1.add(new AntialiasToggle(options));
      }

      innerPanel1.add(getToolbarPanel());
      innerPanel1.add(DesktopWindows.createLabel());
      innerPanel1.add(getToolbarSet().getComponent());
      innerPanel2.add(getSearchPanel(true));

      // The window's mouse adapter goes on each row, the stack and the toolbar set, so pointer
      // events over the east panel reach the window.
      attachMouseListeners(innerPanel1);
      attachMouseListeners(innerPanel2);
      attachMouseListeners(getToolbarSet().getComponent());
      attachMouseListeners(getToolbarSet());
      attachMouseListeners(panel);

      eastPanel = panel;
    }
    return eastPanel;
  }

  /**
   * Right-aligned, transparent, with no gaps between components.
   */
  private JPanel createFlowPanel() {
    JPanel panel = new JPanel();
    panel.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
    panel.setOpaque(false);
    return panel;
  }
  //endregion

  private void attachMouseListeners(JComponent target) {
    // With checkMode zero, a missing adapter is skipped, and the adapter is removed and then added
    // back as both a mouse and a motion listener, so repeated calls leave one registration of
    // each. With checkMode non-zero, only the motion listener is added.
    MouseAdapter mouseAdapter = window.getMouseAdapter();

    if (ToolbarType.checkMode == 0) {
      if (mouseAdapter == null) {
        return;
      }
      target.removeMouseMotionListener(mouseAdapter);
      target.removeMouseListener(mouseAdapter);
      target.addMouseListener(mouseAdapter);
    }

    target.addMouseMotionListener(mouseAdapter);
  }

  private void detachListeners() {
    MouseAdapter mouseAdapter = window.getMouseAdapter();
    if (mouseAdapter != null) {
      ListenerUtils.install(this, new ComponentListenerRemover(this, mouseAdapter));
    }
  }

  /**
   * These package accessors read the fields directly and never create a holder, so they can return
   * null before getWindowGroup has run.
   */
  static WindowGroupHolder getPrimaryGroup(ToolbarPanel panel) {
    return panel.primaryGroup;
  }

  static ClientSession getWindow(ToolbarPanel panel) {
    return panel.getWindow();
  }

  static WindowGroupHolder getSecondaryGroup(ToolbarPanel panel) {
    return panel.secondaryGroup;
  }

  /**
   * The holder that a change of the search panel's selector is copied to: the secondary holder
   * once it exists, the primary one before.
   */
  static WindowGroupHolder getChangeTarget(ToolbarPanel panel) {
    // Returns null when neither holder has been created yet.
    return panel.secondaryGroup != null ? panel.secondaryGroup : panel.primaryGroup;
  }

  /** The group selector beside the search field: the group that the window's selections go to. */
  public WindowGroupHolder getGroupSelector() {
    return getChangeTarget(this);
  }

  /**
   * Read by ToolbarContainerPanel.getSize as its width.
   */
  static int getLastWidth(ToolbarPanel panel) {
    return panel.lastWidth;
  }
}
