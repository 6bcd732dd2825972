/*
 * Presenter that owns the settings content and builds an OptionActivityToolLoader around itself as
 * its model; the expiry list model is reached through that loader.
 */
package feature.volatilitylab.optionactivitytool;

import feature.volatilitylab.base.ContentPresenterBase;
import feature.volatilitylab.ui.ExpiryListModel;

public class OptionActivityToolPresenter extends ContentPresenterBase<OptionActivityToolLoader, OptionActivityToolContent> {
	public ExpiryListModel getPanel() {
		return getModel().getExpiryListModel();
	}
	
	@Override
	protected OptionActivityToolLoader createModel() {
	    return new OptionActivityToolLoader(this);
	}
	
	public OptionActivityToolPresenter(OptionActivityToolContent content) {
		super(content);
	}
}
