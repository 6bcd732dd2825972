/*
 * Presenter for the option skew content that creates a SkewController as its model and exposes
 * that model's expiry list model.
 */
package feature.volatilitylab.skew;

import feature.volatilitylab.base.SkewChartDefaults;

/**
 * Settings of Option Skew feature
 */
class OptionSkewPresenter extends
    feature.volatilitylab.base.ContentPresenterBase<SkewController, OptionSkewContent> {

  public OptionSkewPresenter(OptionSkewContent settings) {
    super(settings);
    SkewChartDefaults chartDefaults =
        getConfig().getSkewChartDefaults().get(settings.getMode());
    // When the content has no chart type for its current mode, the configured default for that
    // mode is filled in.
    if (settings.getChartType() == null) {
      settings.setModeAndChartType(settings.getMode(), chartDefaults.getChartType());
    }
  }

  @Override protected SkewController createModel() {
    return new SkewController(this);
  }

  public feature.volatilitylab.ui.ExpiryListModel getExpiryListModel() {
    return getModel().getExpiryListModel();
  }

}
