/*
 * A record listener whose onRecords ignores every batch of record ids it receives.
 */
package portfolio.model;

import jclient.RecordIds;
import jclient.RecordListener;
import jclient.record.BaseRecord;

final class NullHandler extends BaseRecord implements RecordListener {

  @Override
  public void onRecords(RecordIds recordIds) {
    
  }
    
}
