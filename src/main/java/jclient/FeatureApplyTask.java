/*
 * Runnable that marks a feature as selected in the feature set of its bar's session, skipping the
 * call when the feature already reports itself selected and AppContext.flag is zero.
 */
package jclient;

import feature.selector.Feature;

class FeatureApplyTask
    implements Runnable
{

    final Feature feature;
    final FeatureBar owner;

    FeatureApplyTask(FeatureBar owner, Feature feature)
    {
        this.owner = owner;
        this.feature = feature;
    }

    @Override
    public void run()
    {
        if(AppContext.flag == 0 && feature.isSelected())
            return;
        FeatureBar.sessionOf(owner).features().setSelected(feature.getKey(), true);
    }
}
