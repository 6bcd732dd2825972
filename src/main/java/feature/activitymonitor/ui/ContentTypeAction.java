/*
 * Menu action bound to one activity tab and one content type. When fired, it asks the tab to open
 * new content of that type in the tab's page, at the tab's insert index.
 */
package feature.activitymonitor.ui;

import feature.activitymonitor.ActivityMonitorContentType;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;

class ContentTypeAction extends BaseAction {
   final ActivityMonitorContentType contentType;
   final ActivityMonitorTab tab;

   ContentTypeAction(ActivityMonitorTab tab, String name, ActivityMonitorContentType contentType) {
      super(name);
      this.tab = tab;
      this.contentType = contentType;
   }

   @Override
   public void onAction(ActionEvent e) {
      ActivityMonitorTab.openContentOf(this.tab, this.contentType);
   }
}
