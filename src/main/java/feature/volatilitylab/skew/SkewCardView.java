/*
 * Builds the skew tool's view: a card panel with one card per skew mode, keyed by the mode's name,
 * beside a chart component taken from SkewChartView. Each card combines strike selection with
 * expiry or date controls for that mode. On a content change the view shows the card for the
 * current mode, puts the chart type in the header label and refreshes the chart, the comparison
 * legend and the expiry models. The models that onContentChanged touches are only set while the
 * cards are built, so createContentPanel has to run before the first content change.
 */
package feature.volatilitylab.skew;

import feature.font.FontProvider;
import feature.volatilitylab.base.ChartView;
import feature.volatilitylab.base.ViewBase;
import feature.volatilitylab.ui.CustomDatePanel;
import feature.volatilitylab.ui.DatePickerField;
import feature.volatilitylab.ui.ExpiryPanel;
import feature.volatilitylab.ui.QuoteElementPanel;
import feature.volatilitylab.ui.StrikeSelectionPanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.ClientContext;
import jclient.BackgroundUtils;

import trader.common.tag.TagLabel;

/**
 * View for skew analysis.
 */
class SkewCardView extends ViewBase<SkewController, OptionSkewContent> {

    /**
     * Model behind the multi-expiry date picker; set in buildMultiExpiryPanel and notified on each
     * content change.
     */
    private feature.volatilitylab.ui.SettingValueModel multiExpiryView;
    private CardLayout cardLayout;
    private JLabel headerLabel;
    private ChartView chart;
    /**
     * Legend model for comparison mode, built from the content's comparison part and reloaded on
     * each content change.
     */
    private feature.volatilitylab.ui.LegendModel comparisonView;

    public SkewCardView(SkewController owner) {
        super(owner);
    }

    @Override
    protected void initialize() {
        // Created before the base initialisation so the chart already exists whenever
        // createChartComponent asks it for its component.
        chart = new SkewChartView(getController().getDataRequester());
        super.initialize();
    }

    @Override
    protected JComponent createChartComponent() {
        return chart.getComponent();
    }

    @Override
    public void onContentChanged(OptionSkewContent content) {
        // Card names are the mode enum names used when the cards were added in createContentPanel.
        cardLayout.show(getContentPanel(), content.getMode().name());
        headerLabel.setText(content.getChartType().toString());
        // The chart view is notified first, then the models behind the visible controls are
        // refreshed.
        getController().getChartView().fireContentsChanged();

        comparisonView.reload();
        getController().getExpiryListModel().refresh();
        getController().getExpiryModel().refresh();
        // A new Object is passed each time, so the value never equals that of an earlier
        // notification.
        multiExpiryView.notifyChanged(new Object());
    }

    @Override
    protected JPanel createContentPanel() {
        // Created together with the cards so the header exists before any content change writes to
        // it.
        headerLabel = new JLabel();
        cardLayout = new CardLayout();
        JPanel container = new JPanel(cardLayout);

        container.add(OptionSkewMode.MULTIEXPIRY.name(),  buildMultiExpiryPanel());
        container.add(OptionSkewMode.TIMELAPSE.name(),  buildTimelapsePanel());
        container.add(OptionSkewMode.COMPARISON.name(),  buildComparisonPanel());
        // The 10-pixel left inset separates the cards from the component to their left.
        container.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        return container;
    }



    @SuppressWarnings("unchecked")
    protected JComponent buildMultiExpiryPanel() {
        // Kept in a field so onContentChanged can notify it; the date picker below edits through
        // it.
        multiExpiryView = new feature.volatilitylab.ui.SettingValueModel(getContent(), getChangeListener());

        DatePickerField datePicker = new DatePickerField(multiExpiryView);
        datePicker.setFont(FontProvider.forComponent(this).getLabelFont());
        ExpiryPanel panel = new ExpiryPanel(getController().getExpiryListModel(), new feature.volatilitylab.ui.StringItemRenderer(), getChangeListener());

        JPanel center = new JPanel();
        center.setLayout(new BoxLayout(center, BoxLayout.X_AXIS));
        center.add(new StrikeSelectionPanel(getContent().getStrikeSelection(), getChangeListener()));
        center.add(Box.createHorizontalStrut(5));
        center.add(new TagLabel("Date", ":"));
        center.add(datePicker);
        center.setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 8));
        // The expiry list fills the centre while the strike and date controls sit at the east
        // edge.
        JPanel container = new JPanel(new BorderLayout());
        container.add(panel, BorderLayout.CENTER);
        container.add(center, BorderLayout.EAST);
        BackgroundUtils.setDeepBackground(container, Color.BLACK);
        return container;
    }

    protected JComponent buildTimelapsePanel() {
        JPanel panel = new JPanel(new BorderLayout());
        // The history date panel is tied to the chart view and refreshes through a presenter
        // refresh task.
        CustomDatePanel history = new CustomDatePanel(getController().getChartView(), getController().getPresenter().createRefreshTask());
        ExpiryComboBox expiry = new ExpiryComboBox(getController().getExpiryModel(), null);
        
        JPanel topPanel = new JPanel();
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.X_AXIS));
        topPanel.add(new StrikeSelectionPanel(getContent().getStrikeSelection(), getChangeListener()));
        topPanel.add(Box.createHorizontalStrut(5));
        topPanel.add(new TagLabel("Expiry", ":"));
        topPanel.add(expiry);
        topPanel.setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 8));
        panel.add(history, BorderLayout.CENTER);
        panel.add(topPanel, BorderLayout.EAST);

        return panel;
    }

    protected JComponent buildComparisonPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        // Built on the controller's expiry model, as in timelapse; onContentChanged refreshes that
        // model.
        ExpiryComboBox expiry = new ExpiryComboBox(getController().getExpiryModel(), null);
        
        JPanel topPanel = new JPanel();
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.X_AXIS));
        topPanel.add(new StrikeSelectionPanel(getContent().getStrikeSelection(), getChangeListener()));
        topPanel.add(Box.createHorizontalStrut(5));
        topPanel.add(new TagLabel("Expiry", ":"));
        topPanel.add(expiry);
        topPanel.setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 8));
        // Assigned here so onContentChanged can reload it.
        comparisonView = new feature.volatilitylab.ui.LegendModel(getContent().getComparisonContent(), getController());

        Component colorQuotePanel = new QuoteElementPanel(comparisonView, getController());
        panel.add(colorQuotePanel, BorderLayout.CENTER);
        panel.add(topPanel, BorderLayout.EAST);
        BackgroundUtils.setDeepBackground(panel, Color.BLACK);
        return panel;
    }

    @Override
    public void destroy() {
        // Releases the chart created in initialize.
        chart.destroy();
    }

}
