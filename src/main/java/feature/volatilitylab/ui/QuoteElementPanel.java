/*
 * Item selection panel for quote elements, backed by a LegendModel and opening a
 * QuoteElementEditor. Its button shows a legend-tinted icon with the text placed to the right of
 * it, and the chart's presenter supplies the refresh task handed to the base panel.
 */
package feature.volatilitylab.ui;

import feature.volatilitylab.base.ChartToolBase;
import feature.volatilitylab.base.VolatilityLabConfig;

import java.util.List;

import javax.swing.Icon;
import javax.swing.SwingConstants;

import jclient.AppContext;

import trader.common.ColorScheme;
import trader.configuration.data.QuoteElement;

public class QuoteElementPanel extends ItemSelectionPanel<QuoteElement,LegendModel>
{
  private EditorHolder<QuoteElementEditor> itemModel;
  private ChartToolBase base;

	private static Icon icon;
  protected static final AppContext application()
	{
  	return AppContext.getInstance();
	}
  
  private static VolatilityLabConfig config()
  {
  	return application().getConfiguration().getTraderSettings().getVolatilityLabConfig();
  }

  public QuoteElementPanel(LegendModel model,ChartToolBase base)
  {
  	// The model fills both model slots, and a refresh task is created from base's presenter before
  	// base itself is stored below.
  	super(model,model,base.getPresenter().createRefreshTask());
  
  	// The icon is tinted in the scheme's legend colour at LegendModel.ICON_SIZE.
  	getButton().setIcon(new TintedIcon(ColorScheme.LEGEND.getColor(),LegendModel.ICON_SIZE));
    getButton().setHorizontalTextPosition(SwingConstants.RIGHT);
  	setAlignment(SwingConstants.RIGHT);
  	this.base=base;
  }

	@Override
	protected boolean acceptsSelection(final List elementList,final List allList)
	{
		// Every selection is accepted without inspection.
		return true;
	}

	@Override
	protected ItemEditor createEditor()
	{
		return new QuoteElementEditor(this,getModel());
	}
}
