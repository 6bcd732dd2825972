/*
 * Builds a record request with the "OptionActivity-VF" tag that reports itself as immediate.
 * OptionActivitySubscription issues it when a volume record shows no volume timestamp.
 */
package feature.volatilitylab.optionactivitytool;

import jclient.record.BasicRecordRequest;
import jclient.record.ImmediateRequest;
import jclient.record.KeepAlivePreference;

class OptionActivityPlaceholderRequest extends BasicRecordRequest implements ImmediateRequest {

  public OptionActivityPlaceholderRequest() {
    super("OptionActivity-VF", KeepAlivePreference.AS_IS );
  }

  @Override
  public boolean isImmediate() {
    return true;
  }
}
