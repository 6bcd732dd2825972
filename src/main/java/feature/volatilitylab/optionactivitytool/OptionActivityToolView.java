/*
 * Builds the tool's window parts from the loader and the content. The content panel puts the
 * expiry list in the centre and, to its right, strike selection and a date field that share the
 * content's change listener. The menu is the settings panel and the chart comes from the loader.
 * onContentChanged refreshes the expiry model, notifies the date model and repaints the chart
 * panel.
 */
package feature.volatilitylab.optionactivitytool;

import feature.font.FontSettings;
import feature.volatilitylab.base.ViewBase;
import feature.volatilitylab.ui.DatePickerField;
import feature.volatilitylab.ui.ExpiryPanel;
import feature.volatilitylab.ui.SettingValueModel;
import feature.volatilitylab.ui.StrikeSelectionPanel;
import feature.volatilitylab.ui.StringItemRenderer;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class OptionActivityToolView
    extends ViewBase<OptionActivityToolLoader, OptionActivityToolContent> {
  private SettingValueModel chart;

  public OptionActivityToolView(OptionActivityToolLoader jp) {
    super( jp );
  }

  @Override
  protected JComponent createContentPanel() {
    // The date model is created once and kept across rebuilds, so onContentChanged notifies the
    // same model the date field uses.
    if(this.chart == null){
      this.chart = new SettingValueModel( getContent(), getChangeListener() );
    }

    DatePickerField dpf = new DatePickerField( this.chart );
    dpf.setFont( FontSettings.forComponent( this ).getFont() );
    dpf.putClientProperty( "IgnoreDeepBg", Boolean.TRUE );

    ExpiryPanel expiryPanel = new ExpiryPanel(
        getLoader().getExpiryListModel(),
        new StringItemRenderer(),
        getChangeListener() );

    JPanel c = new JPanel();
    c.setLayout( new BoxLayout( c, BoxLayout.X_AXIS ) );
    c.add( new StrikeSelectionPanel( getContent().getStrikeSelection(), getChangeListener() ) );
    c.add( Box.createHorizontalStrut( 5 ) );
    c.add( new JLabel( "Date: " ) );
    c.add( dpf );
    c.setBorder( BorderFactory.createEmptyBorder( 0, 8, 0, 8 ) );

    JPanel p = new JPanel( new BorderLayout() );
    p.add( expiryPanel, BorderLayout.CENTER );
    p.add( c, BorderLayout.EAST );
    p.setBorder( BorderFactory.createEmptyBorder( 0, 10, 0, 0 ) );


    return p;
  }

  @Override
  protected JComponent createMenuComponent() {
    // The settings panel is given the loader's presenter, so its changes reach that presenter's
    // content and refresh.
    return new OptionActivityToolSettingsPanel( getContent(), getLoader().getPresenter() );
  }

  /** The chart is the loader's chart view, which renders the activity the loader collected. */
  @Override
  protected JComponent createChartComponent() {
    return getLoader().getChartView().getComponent();
  }

  @Override
  public void onContentChanged( OptionActivityToolContent content ) {
    // The expiry list is refreshed before the repaint, so the chart is drawn against the current
    // expiries.
    getLoader().getExpiryModel().refresh();
    chart.notifyChanged( new Object() );

    getChartPanel().repaint();
  }

  private boolean built;
}
