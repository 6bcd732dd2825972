/*
 * Table panel for a portfolio tab. It puts market-value and trades toggles ahead of the inherited
 * toolbar items. Its center can switch between a plain scrolled table and a layout where the same
 * scroll pane sits in a size-capped horizontal box. The constructor reads the PortfolioConfig from
 * the tab settings, builds the center, applies the collapsed state from the config and syncs the
 * toggle checks. Action handling and orders-panel toggling are delegated to the PortfolioHost.
 */
package portfolio;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.TablePanel;
import jtoolbar.ToggleButton;
import trader.action.ActionHandler;
import trader.common.ColorScheme;
import trader.tab.TabContext;

/**
 * <li> adds toggle buttons & needed components on top.
 */
public class PortfolioPanel extends TablePanel {
  private final PortfolioConfig config;

  /**
   * Both toggles are built by field initializers. They exist before the constructor body reads
   * config, and refreshToolbar sets their checked state later.
   */
  private final ToggleButton mktValueToggle = createMktValueToggle();

  private final ToggleButton tradesToggle = createTradesToggle();

  /** panel in north out of scroll */
  private JPanel northPanel;

  private Component scrollPane;
  private Component centerPanel;
  private JPanel collapsedPanel;
  private JPanel expandedBox;
  /**
   * False means scrollPane sits directly in centerPanel. True means scrollPane sits inside
   * expandedBox within collapsedPanel.
   */
  private boolean ordersShown = false;

  /**
   * Cap set on expandedBox each time the boxed layout is installed: 600 wide and 3000 high. These
   * are static, so a change affects every panel the next time it switches.
   */
  static int maxWidth = 600;
  static int maxHeight = 3000;

  private PortfolioHost owner;

  PortfolioPanel(PortfolioHost owner, TabContext context) {
    super(context);
    this.owner = owner;
    getTable().getGrid().setOptions(9);
    config = getContext().getSettings().getPortfolio().getConfig();

    centerPanel = createCenterPanel();
    add(centerPanel, "Center");
    // The collapsed state is the inverse of the configured expanded flag.
    setCollapsed(! config.isExpanded());
    refreshToolbar();
  }

  private ToggleButton createMktValueToggle() {
    MktValueToggleListener action = new MktValueToggleListener(this, "Show_mkt_value");
    return new ToggleButton(action,
        ColorScheme.MKT_VALUE,
        "Show_mkt_value");
  }

  private ToggleButton createTradesToggle() {
    ToggleTradesPanelAction action = new ToggleTradesPanelAction(this, "Show_trades_panel");
    return new ToggleButton(action,
        ColorScheme.TRADES,
        "Show_trades_panel");
  }

  @Override
  public List<Component> getToolbarComponents() {
    List<Component> list = super.getToolbarComponents();
    // Each toggle is inserted at index 0, trades first. That leaves the market-value toggle first
    // and the trades toggle second, ahead of the inherited items.
    list.add(0, tradesToggle);
    list.add(0, mktValueToggle);
    return list;
  }

  @Override
  protected void onRapidConfiguration() {
    // Assumes getTable() is a PortfolioDataTable. Configures the tree table when there is one, otherwise
    // the table itself.
    PortfolioDataTable upp = (PortfolioDataTable) getTable();
    // Casting fails if the inherited table is not a PortfolioDataTable.
    MultiTreeTable map = upp.getTreeTable();
    if (map != null) {
      getConfigurator().configure(map);
    } else {
      getConfigurator().configure(upp);
    }
  }

  protected ToggleButton getOptionsButton() {
    return super.getOptionsButton();
  }

  /**
   * builds the center panel with the north bar and the scrolled table.
   */
  protected Component createCenterPanel() {
    // The pieces built here are kept in fields so setOrdersVisible can move scrollPane between
    // them. The returned box becomes centerPanel, which setOrdersVisible casts to JPanel.
    northPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
    expandedBox = new JPanel();
    expandedBox.setLayout(new BoxLayout(expandedBox, BoxLayout.X_AXIS));
    collapsedPanel = new JPanel();
    collapsedPanel.setLayout(new BoxLayout(collapsedPanel, BoxLayout.X_AXIS));
    // collapsedPanel wraps expandedBox. It enters the component tree only when setOrdersVisible
    // adds it to centerPanel.
    collapsedPanel.add(expandedBox);
    scrollPane = new JScrollPane(getTableComponent());

    JPanel box = new JPanel(new BorderLayout());
    box.add(northPanel, "North");
    box.add(scrollPane, "Center");
    return box;
  }

  /** switches the layout only when the argument matches the current state. */
  void setOrdersVisible(boolean visible) {
    // Calling this with false while ordersShown is false installs the capped box and sets
    // ordersShown to true. Calling it with true while ordersShown is true restores the plain
    // layout. A mismatched argument returns here with no change.
    if (visible != ordersShown) return;
    if (visible) {
      ordersShown = false;
      // Emptying expandedBox detaches scrollPane before scrollPane goes back into centerPanel.
      expandedBox.removeAll();
      ((JPanel) centerPanel).remove(collapsedPanel);
      ((JPanel) centerPanel).add(scrollPane, "Center");
      // revalidate and repaint make the swapped children lay out and redraw.
      revalidate();
      repaint();
    } else {
      ordersShown = true;
      ((JPanel) centerPanel).remove(scrollPane);
      expandedBox.setMaximumSize(new Dimension(
          maxWidth, maxHeight));
      expandedBox.add(scrollPane);
      ((JPanel) centerPanel).add(collapsedPanel, "Center");
      revalidate();
      repaint();
    }
  }

  void hideOrders() {
    // Only tells the table to hide its orders panel; the layout here is not touched.
    getTable().setOrdersPanelShown(false);
  }

  void refreshToolbar() {
    mktValueToggle.setChecked(config.isMktValueShown());
    // expandToggle comes from the base class and can be null, so it is checked before use.
    if (expandToggle != null) {
      expandToggle.setChecked(config.isExpanded());
    }
    tradesToggle.setChecked(config.isTradesPanelShown());

    getToolbar().refresh();
    // The columns are refreshed too, so the table follows settings such as the market-value flag.
    getTable().getColumns().refresh();
  }

  public List<Component> getExtraComponents() {
    // Returns null rather than an empty list, so callers must check for null.
    return null;
  }

  @Override
  protected ActionHandler getActionHandler() {
    return owner.getActionHandler();
  }

  @Override
  public void onToggleOrdersPanel() {
    this.owner.onToggleOrdersPanel();
  }

  /**
   * Static accessor that gives same-package code the panel's config.
   */
  static PortfolioConfig getConfig(PortfolioPanel panel) {
    return panel.config;
  }
}
