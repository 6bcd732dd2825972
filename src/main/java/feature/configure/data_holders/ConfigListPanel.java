/*
 * Shows a model of toolbar configuration items in a single-selection list, with side buttons to
 * reorder items, insert separators, restore defaults and toggle whether disabled items are hidden.
 * Button actions reach the private operations through the static trigger methods, each of which
 * passes the panel back in. Moves and inserts go to the model first; the panel then reselects the
 * item at its new index and scrolls to it. Every selection change and every setEnabled call
 * recomputes which buttons are usable from the selected index, the model size and the enabled
 * flag.
 */
package feature.configure.data_holders;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jcolumn.ColumnList;

import ji18n.Language;

import veldaren.ComponentArea;

import jutils.ChartUtils;

import trader.common.ComponentFactory;

import trader.common.tag.ChainTags;

/**
 * A panel showing the current arrangement of toolbar configuration items.
 */
public class ConfigListPanel extends JPanel implements ListSelectionListener
{
  private final ConfigListModel model;
  private final ColumnList list;
  private final JButton moveUpButton = new MoveUpAction(this, Language.get("Move_Up")).createButton();
  private final JButton moveDownButton = new MoveDownAction(this, Language.get("Move_Down")).createButton();
  private final JButton addSeparatorButton = new AddSeparatorAction(this, Language.get("Add_Separator")).createButton();
  private final JButton restoreDefaultsButton = new RestoreListDefaultsAction(this,
      Language.get("Restore_defaults")).createButton();
  private final JButton showDisabledButton = new ShowDisabledAction(this, Language.get("Show_Disabled")).createButton();

  /**
   * Instantiates this panel with the given model.
   * @param model the model of toolbar configuration items
   */
  public ConfigListPanel(ConfigListModel model)
  {
    super(new BorderLayout());
    this.model = model;
    list = new ConfigItemList(this,
        this.model);
    list.setCellRenderer(new ConfigItemRenderer(
        model));
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // Selection events drive updateButtonStates through valueChanged.
    list.getSelectionModel().addListSelectionListener(this);
    // Changes to the model's data reach this panel through ConfigListDataListener.
    this.model.addListDataListener(new ConfigListDataListener(this));
    JScrollPane scrollPane = new JScrollPane(list);
    // A zero preferred size lets the centre region give the scroll pane whatever space remains,
    // instead of sizing the panel to the list contents.
    scrollPane.setPreferredSize(new Dimension(0, 0));
    add(scrollPane, BorderLayout.CENTER);
    ComponentFactory.configureButton(moveUpButton);
    ComponentFactory.configureButton(moveDownButton);
    ComponentFactory.configureButton(addSeparatorButton);
    ComponentFactory.configureButton(restoreDefaultsButton);
    // Only four buttons get the factory configuration; the show-disabled button keeps its default
    // setup.
    ComponentFactory.configureComponent((JComponent) moveUpButton);
    ComponentFactory.configureComponent((JComponent) moveDownButton);
    ComponentFactory.configureComponent((JComponent) addSeparatorButton);
    ComponentFactory.configureComponent((JComponent) restoreDefaultsButton);
    JPanel buttonPanel = new JPanel();
    buttonPanel.setBorder(ComponentFactory.createPanelBorder());
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.PAGE_AXIS));
    buttonPanel.add(moveUpButton);
    buttonPanel.add(ComponentFactory.createGap());
    buttonPanel.add(moveDownButton);
    buttonPanel.add(ComponentFactory.createGap());
    buttonPanel.add(addSeparatorButton);
    buttonPanel.add(ComponentFactory.createGap());
    buttonPanel.add(ComponentFactory.createGap());
    buttonPanel.add(restoreDefaultsButton);
    // Vertical glue pushes the show-disabled button to the bottom of the column, away from the
    // editing buttons.
    buttonPanel.add(Box.createVerticalGlue());
    buttonPanel.add(showDisabledButton);
    add(buttonPanel, BorderLayout.EAST);
    // Sets the show-disabled button's initial visibility and label from the model before any
    // selection exists.
    refreshVisibility();
  }
  
  public ColumnList getList() {
    return list;
  }

  @Override
  public void setEnabled(boolean newValue)
  {
    // The super call must come first, because updateButtonStates reads isEnabled(). Restore
    // defaults follows the enabled flag alone, not the selection.
    super.setEnabled(newValue);
    list.setEnabled(newValue);
    restoreDefaultsButton.setEnabled(newValue);
    updateButtonStates();
  }

  private void refreshVisibility()
  {
    showDisabledButton.setVisible(model.hasDisabledItems());
    updateShowDisabledText();
  }

  private void updateShowDisabledText()
  {
    // The label names what a click would do: while disabled items are hidden it reads
    // Show_Disabled, and while they are shown it reads Hide_Disabled.
    showDisabledButton.setText(model.isHidingDisabled()
        ? Language.get("Show_Disabled")
        : Language.get("Hide_Disabled"));
  }

  private void toggleShowDisabled()
  {
    // The model is flipped first, so the text below is computed from the new state.
    model.setHidingDisabled(!model.isHidingDisabled());
    updateShowDisabledText();
  }

  /**
   * Reloads the model via load, then switches off the three selection-dependent buttons until the
   * next selection event. Restore defaults is switched on even if the panel is disabled.
   */
  public void addItem(ConfigItem item)
  {
    model.load(item);
    moveUpButton.setEnabled(false);
    moveDownButton.setEnabled(false);
    addSeparatorButton.setEnabled(false);
    restoreDefaultsButton.setEnabled(true);
  }

  /**
   * Delegates to model.save with the given item; the list itself is not changed here.
   */
  public void removeItem(ConfigItem action)
  {
    model.save(action);
  }

  private void moveUp()
  {
    int index = list.getSelectedIndex();
    // When the model refuses the move, the selection stays where it was. Otherwise the selection
    // follows the item one row up, so index 3 becomes 2.
    if (!model.moveUp(index))
      return;
    --index;
    list.setSelectedIndex(index);
    list.ensureIndexIsVisible(index);
  }

  private void moveDown()
  {
    int index = list.getSelectedIndex();
    // Mirror of moveUp: on success the selection follows the item one row down, so index 3 becomes
    // 4.
    if (!model.moveDown(index))
      return;
    ++index;
    list.setSelectedIndex(index);
    list.ensureIndexIsVisible(index);
  }

  private void addSeparator()
  {
    // Whatever insertSeparator does with the index, the row after the old selection is selected
    // next, so index 2 selects row 3. With no selection, -1 would become row 0, although the
    // button is only enabled when a row is selected.
    int index = list.getSelectedIndex();
    model.insertSeparator(index);
    ++index;
    list.setSelectedIndex(index);
    list.ensureIndexIsVisible(index);
  }

  private void restoreDefaults()
  {
    // Only a confirmed dialog reaches the reload; a declined dialog leaves the model untouched.
    if (ChartUtils.confirm(this,
        ChainTags.CONFIRM_RESTORE_DEFAULTS.getMessage()))
      // Erases the original list of items and replaces it with the defaults
      model.load(model.getDefaultItems());
  }

  @Override
  public void valueChanged(ListSelectionEvent e)
  {
    updateButtonStates();
  }

  private void updateButtonStates()
  {
    // Example: with 5 items and row 4 selected, move up is on and move down is off, because 4 is
    // not below 4. With no selection (-1), all three editing buttons are off. The show-disabled
    // button is also hidden whenever the panel is disabled.
    moveUpButton.setEnabled(isEnabled() && list.getSelectedIndex() > 0);
    moveDownButton.setEnabled(isEnabled() && list.getSelectedIndex() > -1 && list.getSelectedIndex()
        < model.getSize() - 1);
    addSeparatorButton.setEnabled(isEnabled() && list.getSelectedIndex() > -1);
    showDisabledButton.setVisible(isEnabled() && model.hasDisabledItems());
  }

  public ComponentArea revealItem(ListItem item)
  {
    // The local model shadows the field and is the list's own model. Rows are matched by
    // reference, not equals, and the scrolled cell's bounds are returned together with the list.
    // Returns null when no row holds the item.
    ListModel model = list.getModel();
    for (int rw = 0; rw < model.getSize(); ++rw)
      if (model.getElementAt(rw) == item)
      {
        Rectangle bounds = list.getCellBounds(rw, rw);
        list.scrollRectToVisible(bounds);
        return new ComponentArea(list, bounds);
      }
    return null;
  }

  /**
   * These static entry points let helper classes in this package run the private operations on a
   * given panel.
   */
  static void triggerMoveUp(ConfigListPanel panel)
  {
    panel.moveUp();
  }

  static void triggerMoveDown(ConfigListPanel panel)
  {
    panel.moveDown();
  }

  static void triggerAddSeparator(ConfigListPanel panel)
  {
    panel.addSeparator();
  }

  static void triggerRestoreDefaults(ConfigListPanel panel)
  {
    panel.restoreDefaults();
  }

  static void triggerToggleShowDisabled(ConfigListPanel panel)
  {
    panel.toggleShowDisabled();
  }

  static void triggerRefreshVisibility(ConfigListPanel panel)
  {
    panel.refreshVisibility();
  }
}
