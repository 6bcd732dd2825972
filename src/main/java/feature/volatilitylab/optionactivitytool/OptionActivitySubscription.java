/*
 * Subscribes to one option contract under the mode's tag. In volume mode it reacts when the mode
 * has already seen a response for the contract but the record's volume timestamp is still
 * Long.MAX_VALUE. In that case it issues at most one OptionActivityPlaceholderRequest (passing 100
 * to the record manager), and desubscribe cancels that request.
 */
package feature.volatilitylab.optionactivitytool;

import feature.volatilitylab.base.TickSubscription;

import java.util.concurrent.atomic.AtomicReference;

import jclient.Article;
import jclient.MarketRecord;
import jclient.RecordIds;
import jclient.record.BasicRecordRequest;
import jclient.record.KeepAlivePreference;
import jclient.record.RecordRequest;

class OptionActivitySubscription extends TickSubscription {
  final AtomicReference<RecordRequest> pendingRequest = new AtomicReference<RecordRequest>();

  final OptionActivityToolMode mode;

  OptionActivitySubscription(Article quote, OptionActivityToolMode mode) {
    super("OptionActivity", quote, mode.getTorleRelTag() );

    this.mode = mode;
  }

  @Override
  public void onUpdate( RecordIds recordIds ) {
    if( mode != OptionActivityToolMode.OptionVolume ) return;
    if( ! mode.hasReceivedResponse( getContract() ) ) return;
    MarketRecord subMarket = getRecord();
    if( subMarket.getVolumeTimestamp() != Long.MAX_VALUE ) return;

    RecordRequest pending = pendingRequest.get();
    if( pending == null ) {
      pending = new OptionActivityPlaceholderRequest();
      // If two updates race, only the one that sets the reference sends the request; the other
      // returns.
      if( !pendingRequest.compareAndSet(null, pending) ) return;
      getContract().getRecordManager().request( pending, 100 );
    }
  }

  @Override
  public void desubscribe() {
    RecordRequest dummy =
        pendingRequest.getAndSet( new BasicRecordRequest("DUMMY", KeepAlivePreference.AS_IS ));

    if( dummy != null ){
      getContract().getRecordManager().cancel( dummy );
    }
    super.desubscribe();
  }
}
