/*
 * Lets the user choose option expiries in one of three modes: all expiries, the next N monthly
 * expiries, or a custom multi-selection from a list. A ButtonGroup makes the three radio buttons
 * exclusive. ExpiryTypeListener, ModelChangeListener and SelectionListener react to user input.
 * The mode is held in expiryType, and applySelection turns it into the matching call on the
 * ExpiryListModel. reload re-syncs the list with the model while the updating flag is set.
 */
package feature.volatilitylab.ui;

import feature.volatilitylab.base.OptionExpiresSetting;

import java.awt.Color;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.ListCellRenderer;
import javax.swing.SpinnerNumberModel;

import jclient.BackgroundUtils;

import ji18n.Language;

import veldaren.MultiSelectList;

import trader.common.tag.LocalizedRadioButton;

class ExpirySelectionPanel extends JPanel implements SettingComponent {

    /**
     * Month count for the Next mode: it starts at 3 and ranges from 1 to 50 in steps of 1. The
     * constructor replaces the start value with the model's month count.
     */
    private final SpinnerNumberModel countModel = new SpinnerNumberModel(3, 1, 50, 1);
    private final JRadioButton allExpiriesButton = new LocalizedRadioButton("All_Expiries");
    private final JRadioButton nextButton = new LocalizedRadioButton("Next");
    private final JRadioButton customButton = new LocalizedRadioButton("Custom_Expiry_Selection");
    private final MultiSelectList expiryList;

    /**
     * True only while reload rewrites the list selection. getUpdating exposes the flag so other
     * classes can tell those programmatic changes from user ones.
     */
    private final AtomicBoolean updating = new AtomicBoolean();

    /**
     * The mode that applySelection acts on. It is set from the model in the constructor and
     * afterwards through setExpiryType.
     */
    private OptionExpiresSetting.ExpiryType expiryType = OptionExpiresSetting.ExpiryType.NEXT_N_MONTH;

    ExpirySelectionPanel(ExpiryListModel model, ListCellRenderer renderer) {
        ButtonGroup group = new ButtonGroup();
        group.add(this.allExpiriesButton);
        group.add(this.nextButton);
        group.add(this.customButton);

        this.allExpiriesButton.setForeground(Color.WHITE);
        this.nextButton.setForeground(Color.WHITE);
        this.customButton.setForeground(Color.WHITE);

        this.allExpiriesButton.putClientProperty("DISABLE_FOCUS_GLOW", Boolean.valueOf(true));
        this.nextButton.putClientProperty("DISABLE_FOCUS_GLOW", Boolean.valueOf(true));
        this.customButton.putClientProperty("DISABLE_FOCUS_GLOW", Boolean.valueOf(true));

        JSpinner spinner = new SizedSpinner(this, this.countModel);
        // The "###" pattern shows the count as plain digits without grouping, which covers the 1
        // to 50 range.
        spinner.setEditor(new JSpinner.NumberEditor(spinner, "###"));
        spinner.putClientProperty("IgnoreDeepBg", Boolean.TRUE);
        spinner.addChangeListener(new ModelChangeListener(this, model));

        JPanel innerPanel = new JPanel();
        innerPanel.setLayout(new BoxLayout(innerPanel, BoxLayout.X_AXIS));
        innerPanel.add(this.nextButton);
        innerPanel.add(spinner);
        innerPanel.add(new JLabel(Language.get("Monthly") + " " + Language.get("Expiries")));

        this.expiryList = new MultiSelectList(model.getItems().toArray(), false);
        this.expiryList.setSelectedValues(model.getSelection().toArray());
        this.expiryList.setCellRenderer(renderer);
        // The 20-pixel left inset indents the list beneath the Custom radio button.
        this.expiryList.setBorder(BorderFactory.createEmptyBorder(2, 20, 0, 2));
        this.expiryList.addListSelectionListener(new SelectionListener(this));

        ExpiryTypeListener expiryTypeListener = new ExpiryTypeListener(this, spinner, model);
        this.allExpiriesButton.addItemListener(expiryTypeListener);
        this.nextButton.addItemListener(expiryTypeListener);
        this.customButton.addItemListener(expiryTypeListener);

        innerPanel.setAlignmentX(0.0F);
        this.allExpiriesButton.setAlignmentX(0.0F);
        this.customButton.setAlignmentX(0.0F);
        this.expiryList.setAlignmentX(0.0F);

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(this.allExpiriesButton);
        add(innerPanel);
        add(this.customButton);
        add(this.expiryList);

        BackgroundUtils.setDeepBackground(this, Color.BLACK);

        setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 5));

        // These calls run after all listeners are attached, so they reach ModelChangeListener and
        // ExpiryTypeListener the same way user input would whenever they change a value.
        this.countModel.setValue(model.getMonthCount());
        this.expiryType = model.getExpiryType();
        switch (this.expiryType) {
        case ALL:
            this.allExpiriesButton.setSelected(true);
            break;
        case NEXT_N_MONTH:
            this.nextButton.setSelected(true);
            break;
        // Any type other than ALL and NEXT_N_MONTH, CUSTOM included, selects the custom button.
        default:
            this.customButton.setSelected(true);
        }

    }

    /**
     * Pushes the current mode into the model, then rebuilds the list selection from the model's
     * resulting selection. For example, in ALL mode model.reset() runs first, and the list then
     * shows whatever selection reset leaves.
     */
    private void reload(ExpiryListModel model) {
        this.updating.set(true);
        applySelection(model);
        this.expiryList.clearSelection();
        this.expiryList.setSelectedValues(model.getSelection().toArray());
        this.updating.set(false);
    }

    /**
     * Each mode maps to one call: ALL resets the model, NEXT_N_MONTH passes the spinner value, and
     * CUSTOM passes the list's selected values as they are, even when none are selected.
     */
    public void applySelection(ExpiryListModel model) {
        switch (this.expiryType) {
        case ALL:
            model.reset();
            break;
        case NEXT_N_MONTH:
            model.setMonthCount(this.countModel.getNumber().intValue());
            break;
        case CUSTOM:
            model.setSelection(this.expiryList.getSelectedValues());
            break;
        default:
            break;
        }
    }

    @Override
    public JComponent getComponent() {
        return this;
    }

    @Override
    public void destroy() {
        
    }

    @Override
    public void applyTo(ItemListModel model) {
        applySelection((ExpiryListModel) model);
    }

    /**
     * Package-level bridges for the listener classes, which need the buttons, the flag and the
     * mode.
     */
    static void reloadFrom(ExpirySelectionPanel expirySelectionPanel, ExpiryListModel expiryListModel) {
        expirySelectionPanel.reload(expiryListModel);
    }

    static AtomicBoolean getUpdating(ExpirySelectionPanel expirySelectionPanel) {
        return expirySelectionPanel.updating;
    }

    static JRadioButton getCustomButton(ExpirySelectionPanel expirySelectionPanel) {
        return expirySelectionPanel.customButton;
    }

    static JRadioButton getAllExpiriesButton(ExpirySelectionPanel expirySelectionPanel) {
        return expirySelectionPanel.allExpiriesButton;
    }

    /**
     * Returns the value just assigned, as an assignment expression does.
     */
    static OptionExpiresSetting.ExpiryType setExpiryType(ExpirySelectionPanel expirySelectionPanel, OptionExpiresSetting.ExpiryType newType) {
        return expirySelectionPanel.expiryType = newType;
    }

    static JRadioButton getNextButton(ExpirySelectionPanel expirySelectionPanel) {
        return expirySelectionPanel.nextButton;
    }
}
