package feature.volatilitylab.base;

/**
 * Refreshes a volatility lab view when its content changes.
 */
class ContentChangeListener implements VolatilityLabContent.ChangeListener {

	final VolatilityLabView owner;

	ContentChangeListener(VolatilityLabView owner) {
		this.owner = owner;
	}

	@Override
	public void contentChanged(VolatilityLabContent content) {
		owner.scheduleRefresh();
	}
}
