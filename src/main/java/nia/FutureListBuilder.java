/*
 * Builds an IndexContract from a list of future contract infos and adds it to the service's
 * contract store. The IndexContract is created first because each FutureContract takes it as its
 * parent. The list passed to the index is filled afterwards by the loop. Each future gets a
 * display name, a code, a currency, a multiplier and a parsed expiry.
 */
package nia;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.FutureContract;
import com.ib.jolt.ref.contract.IndexContract;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import jutils.ChartUtils;

import optionmodel.order.ContractInfo;
import optionmodel.order.FutureListListener;

class FutureListBuilder implements FutureListListener {

    public FutureListBuilder(NiaService niaService, IndexContract indexContract) {
        service = niaService;
        this.indexContract = indexContract;
    }

    public void onFutures(int index, List<ContractInfo> options) {

        final StringBuilder sb = new StringBuilder();

        final List<FutureContract> list = new ArrayList<FutureContract>(options.size());
        final IndexContract contract = new IndexContract(indexContract, list);

        for (ContractInfo o : options) {
            Expiry exp = null;
            // An expiry that fails to parse drops only that contract: an error is logged and the
            // loop continues with the next one.
            try {
                exp = new Expiry(o.getExpiry());
            } catch (ParseException e) {
                ChartUtils.error("NIA: ResouceManager: " + o.getConid() + " Expiry error. "
                        + o.getExpiry());
                continue;
            }

            // The builder is reused for each contract, and the name reads symbol@exchange, a
            // space, then the formatted details; for example, symbol SYM on EXCH gives "SYM@EXCH "
            // followed by the formatted text.
            sb.setLength(0);
            sb.append(o.getSymbol());
            sb.append("@");
            sb.append(o.getExchange());
            sb.append(" ");
            sb.append(o.getFormatter().format(o.getDetails(), true));
            FutureContract fc = new FutureContract(new ContractID(o.getConid()), sb.toString(), o.getDetails().getCode(), 
                    new Currency(o.getCurrency()), contract, 
                    new BigDecimal(o.getMultiplier()), exp);

            list.add(fc);
        }

        // The index is stored even when every contract was skipped, with an empty futures list.
        NiaService.getContractStore(service).addIndex(contract);
    }

    final private IndexContract indexContract;
    final NiaService service;
}
