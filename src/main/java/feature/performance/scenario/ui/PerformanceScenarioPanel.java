/*
 * Builds a horizontal strip with a scenario-type combo and an expiry combo bound to one
 * PerformanceScenarioPresenter. User choices flow out through TypeSelectionListener and
 * ExpiryChangeListener, which write to the presenter's model and post EventBus events. Model
 * changes flow back through WintabEventListener, which calls updateExpiries to rebuild the expiry
 * combo and show or hide it. The static accessors give those package classes access to the panel's
 * private state.
 */
package feature.performance.scenario.ui;

import com.ib.jolt.ref.time.Expiry;

import feature.font.FontSettings;
import feature.performance.scenario.PerformanceScenarioType;
import feature.performance.scenario.model.PerformanceScenarioPresenter;
import feature.performance.scenario.model.ScenarioState;

import java.awt.Font;
import java.awt.event.MouseEvent;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

import veldaren.ModeComboBox;
import veldaren.ModeUpdater;
import veldaren.plaf.BladeHost;
import veldaren.plaf.FontAware;
import veldaren.plaf.MouseAware;

import trader.common.ComponentFactory;

/**
 * UI control for a specific Performance Scenario configuration
 * a) contains a scan type setting
 * b) contains an optional Expiry selector, shown when the scenario has expiries
 *
 */
public class PerformanceScenarioPanel extends JPanel implements MouseAware, FontAware {
  /**
   * Only these three scenario types are offered for selection.
   */
  private final ModeComboBox<PerformanceScenarioType> typeCombo = new ModeComboBox<>(new DefaultComboBoxModel<PerformanceScenarioType>(new PerformanceScenarioType[]{
    PerformanceScenarioType.MOVE_5,
    PerformanceScenarioType.MOVE_10,
    PerformanceScenarioType.MOVE_30
  }));
  private final ModeComboBox<ExpiryItem> expiryCombo = new ModeComboBox<>();
  /**
   * Refreshed in applyFont after both combos receive the new font.
   */
  private final ModeUpdater typeRenderer;
  private final ModeUpdater expiryRenderer;

  private final PerformanceScenarioPresenter scenario;

  public PerformanceScenarioPanel(PerformanceScenarioPresenter scenario) {
    this.scenario = scenario;

    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

    setBackground(BladeHost.getDefaultBackground());

    typeRenderer = new ModeUpdater(typeCombo);
    expiryRenderer = new ModeUpdater(expiryCombo);

    // The initial selection is set before the listener is attached, so this startup choice neither
    // writes back to the model nor posts a ScenarioTypeChangedEvent.
    typeCombo.setSelectedItem(scenario.getOrMakeContent().getScenarioType());
    typeCombo.addActionListener(new TypeSelectionListener(this));
    scenario.getModel().addCallback(new WintabEventListener(this));

    expiryCombo.addActionListener(new ExpiryChangeListener(this));

    add(typeCombo);
    add(ComponentFactory.createSeparator());
    add(expiryCombo);

    // Stays hidden until updateExpiries finds that the scenario has at least one expiry.
    expiryCombo.setVisible(false);
  }

  @Override
  public void handleMouse(final MouseEvent e) {
    // mouse events are ignored
  }

  @Override
  public void applyFont(final FontSettings settings) {
    Font f = settings.getFont();
    typeCombo.setFont(f);
    expiryCombo.setFont(f);

    typeRenderer.update();
    expiryRenderer.update();
  }

  /**
   * Keeps the expiry combo's items, selection and visibility in step with the scenario's expiry
   * set.
   */
  private void updateExpiries(ScenarioState scenario) {
    Set<Expiry> expiries = scenario.getExpiries();
    // Items follow the Set's iteration order, which decides which item is the fallback choice
    // below.
    final ExpiryItem[] expiriesItems = buildExpiryItems(expiries);
    if (!expiries.isEmpty()) {
      ExpiryItem selected = null;
      if (expiries.isEmpty()) {
        expiryCombo.setVisible(true);
        expiryCombo.setItems(expiriesItems);
      } else {
        // Prefers the current combo selection, then the model's expiry; if neither lies in the
        // set, the first item is used. Example: with set {A, B}, nothing selected and model expiry
        // C, this step yields A.
        selected = (ExpiryItem)expiryCombo.getSelectedItem();
        if (selected == null && scenario.getExpiry() != null)
          selected = new ExpiryItem(scenario.getExpiry());
        boolean containsExpiry = selected != null && expiries.contains(selected.getExpiry());
        if (!containsExpiry) {
          selected = expiriesItems.length > 0 ? expiriesItems[0] : null;
        }
        if (selected != null) {
          // Whenever the model has an expiry, it replaces the choice above when the two differ by
          // Expiry.equals, even if it is not in the set. In the example, A is replaced by C.
          Expiry expiry = scenario.getExpiry();
          if (expiry != null) {
            if (!selected.getExpiry().equals(scenario.getExpiry()))
              selected = new ExpiryItem(scenario.getExpiry());

            expiryCombo.setVisible(true);
            expiryCombo.setItems(expiriesItems);
          } else {
            expiryCombo.setVisible(true);
            expiryCombo.setItems(expiriesItems);
          }
        } else {
          expiryCombo.setVisible(true);
          expiryCombo.setItems(expiriesItems);
        }
      }
      if (selected == null) return;

      // Any ActionEvent this fires reaches ExpiryChangeListener, which schedules nothing: either
      // the item matches the model's expiry by day, or the model has no expiry.
      expiryCombo.setSelectedItem(selected);
    } else {
      // An empty set clears the items and hides the combo.
      expiryCombo.setItems(expiriesItems);
      expiryCombo.setVisible(false);
    }
  }

  /**
   * Produces one item per expiry in iteration order; an empty set gives an empty array.
   */
  private ExpiryItem[] buildExpiryItems(Set<Expiry> expiries) {
    ExpiryItem[] items = new ExpiryItem[expiries.size()];
    int i = 0;
    for (Expiry e : expiries)
      items[i++] = new ExpiryItem(e);
    return items;
  }

  // accessors used by the listener classes of this panel
  static ModeComboBox<PerformanceScenarioType> getTypeCombo(PerformanceScenarioPanel panel) {
    return panel.typeCombo;
  }

  static PerformanceScenarioPresenter getScenario(PerformanceScenarioPanel panel) {
    return panel.scenario;
  }

  /**
   * Called by WintabEventListener when the model reports a scenario, expiry or scan change.
   */
  static void updateExpiries(PerformanceScenarioPanel panel, ScenarioState state) {
    panel.updateExpiries(state);
  }

  static ModeComboBox<ExpiryItem> getExpiryCombo(PerformanceScenarioPanel panel) {
    return panel.expiryCombo;
  }
}
