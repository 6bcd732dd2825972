/*
 * Caches each contract's mark price taken from its market record. Loading reports an error when
 * the contract or record is missing. Otherwise it seeds the cache with the current price and
 * registers one shared record listener. Later record updates flow from that listener through
 * dispatchRecord and onRecordUpdate into storePrice. Unsubscribing detaches the listener from that
 * contract's record.
 */
package app.dependency;

import com.ib.jolt.ref.contract.ContractID;

import jclient.AppContext;
import jclient.Article;
import jclient.MarketRecord;
import jclient.RecordIds;
import jclient.record.KeepAlivePreference;
import jclient.record.RecordListener;
import jclient.record.SmartRecord;

import jutils.ChartUtils;

/** Cache for mark prices taken from the contract's market record */
public class MarkPriceCache extends AbstractCache<ContractID, Double> {

    private final RecordListener recordListener = new MarkPriceRecordListener(this);

    @Override
    public Double get(ContractID conid) {
        // Double.MAX_VALUE is kept when the contract or record is absent. The method returns null
        // whenever ChartUtils.isUnset reports the price as unset.
        double price = Double.MAX_VALUE;
        Article ec = AppContext.getInstance().getContractProvider().getPreferredContract(conid.getConid());
        if (ec != null) {
            SmartRecord record = ec.getRecord();
            if (record != null) {
                MarketRecord rec = record.getMarketRecord(KeepAlivePreference.AS_IS);
                price = rec.getMarkPrice();
            }
        }
        return (!ChartUtils.isUnset(price) ? new Double(price) : null);
    }

    /** Registers record update listener */
    @Override
    protected void load(ContractID conid) {
        Article ec = AppContext.getInstance().getContractProvider().getPreferredContract(conid.getConid());
        // The contract and its market record must already be available; otherwise the key fails
        // with an error and no listener is added.
        if (ec == null) {
            notifyError(conid, "EC not ready");
            return;
        }
        MarketRecord record = ec.getRecord().getMarketRecord(KeepAlivePreference.AS_IS);
        if (record == null) {
            notifyError(conid, "Record not ready");
            return;
        }

        // The current price is put in before the listener is registered, so subscribers get a
        // value without waiting for the next record update.
        Double first = get(conid);
        if (first != null) {
            put(conid, first);
        }

        ec.getRecord().addListener(recordListener, 100);
        // The current record is processed once by hand, in case no update arrives soon after
        // registration.
        onRecordUpdate(record);
    }

    @Override
    protected String getTypeName() {
        return "markprice";
    }

    /** Stores the price of a record update in the cache */
    private void onRecordUpdate(RecordIds recordIds) {
        MarketRecord record = (MarketRecord) recordIds;
        double price = record.getMarkPrice();
        // NaN and MAX_VALUE are treated as having no price and never stored.
        if (!Double.isNaN(price) && Double.MAX_VALUE != price) {
            storePrice(new ContractID(record.getArticle().getConid()), price);
        }
    }

    private void storePrice(ContractID conid, double price) {
        if (!Double.isNaN(price) && Double.MAX_VALUE != price) {
            Integer status = getStatus(conid);
            // A price is stored only for keys with a known status other than NO_VALUE. Updates for
            // keys this cache is not tracking are dropped.
            if ((status != null) && (status != NO_VALUE)) {
                put(conid, new Double(price));
            }
        }
    }

    /** Unregisters record update listener */
    @Override
    protected void onUnsubscribe(ContractID key) {
        super.onUnsubscribe(key);
        Article ec = AppContext.getInstance().getContractProvider().getPreferredContract(key.getConid());
        if (ec != null) {
            SmartRecord smartRecord = ec.getRecord();
            if (smartRecord != null) {
                // One listener instance serves every conid, so it is removed only from this
                // contract's record.
                smartRecord.removeListener(recordListener);
            }
        }
    }

    static void dispatchRecord(MarkPriceCache cache, RecordIds record) {
        cache.onRecordUpdate(record);
    }
}
