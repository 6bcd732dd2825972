/*
 * Forwards each change of the skew source to the owning chart view's model update.
 */
package feature.volatilitylab.skew;

import jutils.PropertyObserver;

class ModelListener implements PropertyObserver<SkewSource> {
    final SkewChartView owner;

    ModelListener(SkewChartView owner) { this.owner = owner; }

    @Override public void onChanged(SkewSource source) { SkewChartView.updateModel(owner, source); }
}
