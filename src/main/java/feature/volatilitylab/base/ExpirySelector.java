/*
 * Expiry combo model that runs the presenter's SettingsSaver after each selection, so the new
 * expiry is refreshed and posted.
 */
package feature.volatilitylab.base;

class ExpirySelector extends ExpiryComboModel {
	final ChartToolBase owner;

	ExpirySelector(ChartToolBase outerInst, SoloExpirySetting setting) {
		super(setting);
		this.owner = outerInst;
	}
	@Override
	public void setSelectedItem(Object anObject) {
		super.setSelectedItem(anObject);
		owner.getPresenter().createRefreshTask().run();
	}
}
