/*
 * Fills the period chooser and the bar-size list once, from the window config's time periods, and
 * makes the bar size follow each newly chosen period. loadValues resets the edited copy from the
 * chart's settings and shows it in the controls. checkInput requires a period. applySettings
 * writes the controls into the copy and then copies it whole into the chart's settings.
 * needsRestart compares the controls with the chart's settings, so it gives a meaningful answer
 * only before applySettings runs. After that, both sides hold the same period and bar size.
 */
package com.ib.chart.settings.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.ib.chart.ChartWindow;
import com.ib.chart.charting.ChartPeriodModel;
import com.ib.chart.gui.ConfigurableChartPanel;

import solleza.settings.GraphDefinition;
import solleza.settings.GraphType;
import solleza.settings.TimePeriod;
import solleza.settings.TimePeriodData;

import jhmds.settings.ChartWindowConfig;

import ji18n.Language;

import belvalio.chart.ChartSettingValue;
import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TwsChartSettings;

import jutils.ChartUtils;

import trader.common.ValidationException;

/**
 * The main page of the chart settings: the period the chart shows and its bar size, and whether
 * the legend and the button panel are shown. The page edits a copy of the chart's settings, which
 * goes to the chart when it is applied; a new period or bar size needs the data loaded again.
 */
class ChartSettingsPane extends SettingsPane
{
    /**
     * Key of the value built by getCurrentSetting and the only key onChartSettingChanged reacts
     * to.
     */
    static final String PERIOD_KEY = "Period";
    /** The graph of the chart's prices; the preferred period does not apply to it. */
    private static final GraphDefinition PRICE_GRAPH = new GraphType( "Price", false, true);

    final ChartWindow window;
    final ConfigurableChartPanel chart;
    private final TwsChartSettings chartSettings;
    /**
     * Holds the page's values between loadValues and applySettings; a refresh overwrites it from
     * chartSettings, dropping edits not yet applied.
     */
    private final TwsChartSettings editedSettings = new TwsChartSettings();
    private final ChartWindowSetting windowSetting;
    private final PeriodModel periodModel = new PeriodModel();
    private final TimePeriodComboModel periods;
    private final JComboBox<String> barSizes = new JComboBox<String>();
    private final JCheckBox legend = new JCheckBox( Language.get( "Show_legend"));
    private final JCheckBox buttons = new JCheckBox( Language.get( "Show_buttons"));
    private final JPanel form = new JPanel( new GridBagLayout());

    ChartSettingsPane( ChartSettingsDialog dialog, ChartWindow window, ConfigurableChartPanel chart, ConfigurableChartPanel.Setup setup)
    {
        this( dialog, window, chart, chart.getChartSettings());
    }

    ChartSettingsPane( ChartSettingsDialog dialog, ChartWindow window, ConfigurableChartPanel chart, TwsChartSettings chartSettings)
    {
        super( dialog);
        this.window = window;
        this.chart = chart;
        this.chartSettings = chartSettings;
        // The window setting is given the chart's own settings object, not the edited copy.
        this.windowSetting = new ChartWindowSetting( window.chartWinConfig());
        this.windowSetting.setChartSettings( chartSettings);
        List<TimePeriod> offered = new ArrayList<TimePeriod>();
        // Each configured period becomes one chooser entry, while bar sizes are added once per
        // distinct value: two periods both of value 5 give a single "5".
        for (TimePeriodData data : getConfig().getTimePeriods())
        {
            offered.add( periodOf( data.getLabel()));
            if (!contains( barSizes, String.valueOf( data.getValue())))
                barSizes.addItem( String.valueOf( data.getValue()));
        }
        periods = new TimePeriodComboModel( periodModel);
        periods.addPeriods( offered.toArray( new TimePeriod[0]));
        // Without this listener, choosing a period would leave the bar size of the previous one
        // selected.
        periods.addListener( new BarSizeFollower());
    }

    @Override
    String getTitle()
    {
        return Language.get( "Chart_Settings");
    }

    ChartWindowConfig getConfig()
    {
        return window.chartWinConfig();
    }

    /** Lays the page out: a row of each setting, then the Configure button. */
    void buildComponents()
    {
        addRow( Language.get( "Period"), new JComboBox<TimePeriod>( periods));
        addRow( Language.get( "Bar_size"), barSizes);
        addRow( "", legend);
        addRow( "", buttons);
        JButton configure = new JButton( Language.get( "Configure"));
        // The Configure button sits in the form like a setting, with an empty label.
        configure.addActionListener( new CancelAndConfigureListener( dialog));
        addRow( "", configure);
        getPanel().add( form, java.awt.BorderLayout.NORTH);
    }

    void addRow( String label, JComponent component)
    {
        GridBagConstraints c = new GridBagConstraints();
        // Each row adds two components, a label and its control, so half the count is the next
        // row: after two rows the form holds 4 components and the third goes to gridy 2.
        c.gridy = form.getComponentCount() / 2;
        c.insets = new Insets( 3, 3, 3, 3);
        c.anchor = GridBagConstraints.WEST;
        form.add( new JLabel( label), c);
        // Only the control stretches; the label keeps the default fill and weight.
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        form.add( component, c);
    }

    /** Shows the chart's settings: the copy the page edits starts from them. */
    void loadValues()
    {
        // The copy must come first: periodModel, on which the combo model was built, answers
        // getPeriod from editedSettings.
        editedSettings.copyFrom( chartSettings);
        periods.selectDefault();
        // A null bar size leaves the list's current selection as it is.
        if (editedSettings.getBarSize() != null)
            barSizes.setSelectedItem( editedSettings.getBarSize());
        legend.setSelected( editedSettings.isLegendShown());
        buttons.setSelected( editedSettings.isButtonPanelShown());
    }

    @Override
    void refresh()
    {
        loadValues();
    }

    @Override
    void checkInput() throws ValidationException
    {
        // selectedPeriod falls back to the chart's period, so this fails only when the chart has
        // none and no ordinary period is chosen.
        if (selectedPeriod() == null)
            throw new ValidationException( Language.get( "Choose_period"));
    }

    @Override
    void applySettings()
    {
        String period = selectedPeriod();
        String barSize = (String) barSizes.getSelectedItem();
        // Fields not set here keep what loadValues or popUpLegend put in the copy, and copyFrom
        // carries them into chartSettings too.
        editedSettings.setPeriod( period);
        editedSettings.setBarSize( barSize);
        editedSettings.setLegendShown( legend.isSelected());
        editedSettings.setButtonPanelShown( buttons.isSelected());
        chartSettings.copyFrom( editedSettings);
    }

    /** Whether the chosen period or bar size differs from the chart's. */
    @Override
    boolean needsRestart()
    {
        // Both sides use the same values applySettings would store, so once it has run this
        // returns false.
        return !ChartUtils.areEqual( selectedPeriod(), chartSettings.getPeriod())
                || !ChartUtils.areEqual( barSizes.getSelectedItem(), chartSettings.getBarSize());
    }

    /** The chosen period; the chart's own when a special entry is chosen, null when it has none. */
    private String selectedPeriod()
    {
        TimePeriod selected = periods.getSelectedItem();
        // With a special entry chosen and the chart's period "1 D", the result is "1 D".
        return selected == null || TimePeriod.isSpecial( selected) ? chartSettings.getPeriod() : selected.toString();
    }

    TwsChartSettings getChartSettings()
    {
        return chartSettings;
    }

    TwsChartSettings getEditedSettings()
    {
        return editedSettings;
    }

    ChartWindowSetting getWindowSetting()
    {
        return windowSetting;
    }

    ChartWindowConfig getDisplaySettings()
    {
        return getConfig();
    }

    ChartSettingValue getCurrentSetting()
    {
        // The value may be null when selectedPeriod is.
        return new ChartSettingValue( PERIOD_KEY, selectedPeriod());
    }

    /** A new period of the chart is shown as chosen. */
    @Override
    void onChartSettingChanged( ChartSettingValue setting)
    {
        // A null value is ignored; periodOf makes a name missing from the config still selectable.
        if (PERIOD_KEY.equals( setting.getKey()) && setting.getValue() != null)
            periods.setSelectedItem( periodOf( String.valueOf( setting.getValue())));
    }

    /** Shows the legend once the settings are applied. */
    void popUpLegend()
    {
        // Both are set so the legend stays shown whether the next step copies from chartSettings
        // (loadValues) or into it (applySettings).
        chartSettings.setLegendShown( true);
        editedSettings.setLegendShown( true);
    }

    private static TimePeriod periodOf( String name)
    {
        TimePeriod period = TimePeriod.fromName( name);
        // Names unknown to TimePeriod get a new period instead of null.
        return period != null ? period : new TimePeriod( name);
    }

    private static boolean contains( JComboBox<String> box, String item)
    {
        for (int i = 0; i < box.getItemCount(); i++)
            if (box.getItemAt( i).equals( item))
                return true;
        return false;
    }

    /** The chart's periods as the period chooser asks for them. */
    private final class PeriodModel implements ChartPeriodModel
    {
        public boolean prefersDefaultPeriod()
        {
            return false;
        }

        public TimePeriod getPeriod()
        {
            // With no period in the copy, the first configured period is used; null when the
            // config has none.
            String period = editedSettings.getPeriod();
            if (period == null && !getConfig().getTimePeriods().isEmpty())
                period = getConfig().getTimePeriods().get( 0).getLabel();
            return period == null ? null : periodOf( period);
        }

        public GraphDefinition getGraphDefinition()
        {
            return PRICE_GRAPH;
        }

        public boolean supports( TimePeriod period)
        {
            // Only periods whose label matches a configured one are supported.
            return findPeriod( period.toString()) != null;
        }

        public ChartWindowConfig getSettings()
        {
            return getConfig();
        }
    }

    private TimePeriodData findPeriod( String key)
    {
        // Returns the first period whose label equals the key, or null.
        for (TimePeriodData data : getConfig().getTimePeriods())
            if (data.getLabel().equals( key))
                return data;
        return null;
    }

    /** A newly chosen period brings the bar size it starts with. */
    private final class BarSizeFollower implements PeriodListener
    {
        public void periodChanged( TimePeriod period, GraphDefinition graph)
        {
            // A period missing from the config, such as one made by periodOf, leaves the bar size
            // unchanged.
            TimePeriodData data = findPeriod( period.toString());
            if (data != null)
                barSizes.setSelectedItem( String.valueOf( data.getValue()));
        }
    }
}
