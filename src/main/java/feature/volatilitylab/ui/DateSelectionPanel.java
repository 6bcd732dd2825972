/*
 * Lays out two titled sections of DateRowPanel rows. The "Custom" section has three editable rows,
 * and the "PreDefined:" section has one read-only row per CustomDate.PREDEFINED entry. The panel
 * keeps working lists copied from the setting, and applyTo writes them into a CustomDaysModel.
 */
package feature.volatilitylab.ui;

import feature.volatilitylab.base.CustomDate;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import jclient.BackgroundUtils;

import veldaren.plaf.PlafDefaults;

class DateSelectionPanel extends JPanel implements SettingComponent<CustomDaysModel> {

    /**
     * Copies taken at construction, so the setting's own lists are not changed through these
     * references. The static accessors expose them to the package.
     */
    private LinkedList<CustomDate> initialDates;
    private ArrayList<CustomDate> customDates;
    final CustomDatePanel host;

    @Override
    public JComponent getComponent() {
        return this;
    }

    public DateSelectionPanel(CustomDatePanel host, CustomDaysModel setting) {
        this.host = host;
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        initialDates = new LinkedList<>(setting.getSelection());
        customDates = new ArrayList<>(setting.getCustomDay());

        add(createSection("Custom", 3, setting.getCustomDay(), true));
        add(createSection("PreDefined:", CustomDate.PREDEFINED.length, Arrays.asList(CustomDate.PREDEFINED), false));
        
        BackgroundUtils.setDeepBackground(this, Color.BLACK);
    }

    private JPanel createSection(String label, int count, List<CustomDate> dates, boolean editable) {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        panel.setBorder(new WhiteTitleBorder(this, label, PlafDefaults.TITLE_STYLE));

        // Rows without a matching date get null. For example, with one custom day, row 0 gets that
        // day and rows 1 and 2 get null. Editable rows pass their position as the index, and
        // read-only rows pass -1.
        for(int i=0;i<count;i++) {
            CustomDate date = dates.size() > i ? dates.get(i) : null;
            DateRowPanel row = new DateRowPanel(this, date, editable ? i : -1);
            panel.add(row);
        }
        panel.setAlignmentX(0);
        
        return panel;
    }

    @Override
    public void applyTo(CustomDaysModel model) {
        // The selection goes out as a fresh ArrayList, while customDates is handed over as this
        // panel's own list instance.
        model.setSelectedDates(new ArrayList<>(initialDates));
        model.setDatesContent(customDates);
    }

    @Override
    public void destroy() {

    }

    /**
     * Exposes the working lists to other package classes. applyTo writes whatever these lists hold
     * at the time it runs.
     */
    static LinkedList getInitialDates(DateSelectionPanel panel) {
        return panel.initialDates;
    }

    static ArrayList getCustomDates(DateSelectionPanel panel) {
        return panel.customDates;
    }
}
