package feature.mdbuttons;

import jclient.Article;
import jclient.RecordIds;
import jclient.record.AccessLevelChangeListener;

/** Lets a subscriber hear of the access level changes of a contract's record. */
public final class ContractRecordSubscriptions {

    private ContractRecordSubscriptions() {
    }

    public static void subscribe(Article contract, AccessLevelChangeListener<RecordIds> subscriber) {
        contract.getMarketRecord().attach(subscriber);
    }

    public static void unsubscribe(Article contract, AccessLevelChangeListener<RecordIds> subscriber) {
        contract.getMarketRecord().removeAccessLevelListener(subscriber);
    }
}
