package feature.volatilitylab.skew;

import jutils.PropertyObserver;

/**
 * Forwards every model update to the panel's updateModel.
 */
class ModelListener implements PropertyObserver<SkewSource> {
    final SkewChartPanel2 owner;

    ModelListener(SkewChartPanel2 owner) { this.owner = owner; }

    @Override public void onChanged(SkewSource source) { SkewChartPanel2.updateModel(owner, source); }
}
