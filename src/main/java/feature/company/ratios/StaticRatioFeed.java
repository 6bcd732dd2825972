/*
 * Feed variant that reports itself as static and never frozen. Its onRecord ignores every record,
 * so a RatioData bound to it receives no live updates.
 */
package feature.company.ratios;

import jclient.RecordIds;
import jclient.record.BaseRecordListener;
import jclient.record.RecordListener;
import jclient.record.ViewListener;

class StaticRatioFeed extends BaseRecordListener implements ViewListener, RecordListener {
   
   final RatioData owner;
   
   private StaticRatioFeed( RatioData owner) {
      this.owner = owner;
   }
   
   @Override public boolean isFrozen() { return false; }
   
   @Override public boolean isStatic() { return true; }
   
   @Override public void onRecord( RecordIds data) {
   }

   /**
    * The marker is not used beyond selecting this constructor.
    */
   StaticRatioFeed( RatioData owner, AccessMarker marker) {
      this( owner);
   }
}
