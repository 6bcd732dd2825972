/*
 * Model change listener that queues a VisibilityUpdate for the sec-type summary panel through
 * ChartUtils.invokeLater instead of acting inside the callback.
 */
package feature.activitymonitor.ui;

import jutils.ChartUtils;

class ModelChangeHandler implements ModelChangeListener {
   final SecTypeSummaryPanel owner;

   ModelChangeHandler(SecTypeSummaryPanel owner) {
      this.owner = owner;
   }

   @Override
   public void onModelChanged() {
      ChartUtils.invokeLater(new VisibilityUpdate(this));
   }
}
