/*
 * Date selection panel that uses CustomDaysModel both as its item model and its second model, and
 * opens a DateSelectionPanel as its editor. The third constructor argument is passed straight to
 * ItemSelectionPanel.
 */
package feature.volatilitylab.ui;

import feature.volatilitylab.base.CustomDate;
import feature.volatilitylab.base.VolatilityLabConfig;

import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.Icon;

import jclient.AppContext;

public class CustomDatePanel extends ItemSelectionPanel<CustomDate,CustomDaysModel>
{
  private EditorHolder<DateSelectionPanel> itemModel;
  
  private static Icon icon;
  private static SimpleDateFormat dateFormat=new SimpleDateFormat("yyyyMMdd");
  
  protected static final AppContext application()
  {
    return AppContext.getInstance();
  }
  
  private static VolatilityLabConfig config()
  {
  	return application().getConfiguration().getTraderSettings().getVolatilityLabConfig();
  }
  
  public CustomDatePanel(CustomDaysModel model,Runnable topLevelSettings)
  {
  	super(model,model,topLevelSettings);
  	setAlignment(3);
  }

	@Override
	protected boolean acceptsSelection(final List elementList,final List allList)
	{
		// No check is made, so any list of elements is accepted as a selection.
		return true;
	}
	
	@Override
	protected ItemEditor createEditor()
	{
		// A new editor is created on each call and bound to this panel and its current model.
		return new DateSelectionPanel(this,getModel());
	}
}
