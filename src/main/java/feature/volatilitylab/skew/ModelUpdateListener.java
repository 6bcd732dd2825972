/*
 * On each source change, sets the owning axis's chart type from the source settings, then
 * refreshes its number format and tick units.
 */
package feature.volatilitylab.skew;

import jutils.PropertyObserver;

class ModelUpdateListener implements PropertyObserver<SkewSource> { 
    final SkewAxis owner;

    ModelUpdateListener(SkewAxis owner) { this.owner = owner; }

    @Override
    public void onChanged(SkewSource source) {
        SkewAxis.setChartType(owner, source.getSettings().getChartType());

        SkewAxis.updateFormat(owner);
        SkewAxis.applyTickUnits(owner);
    }
}
