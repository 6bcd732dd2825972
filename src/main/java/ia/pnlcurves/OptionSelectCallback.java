package ia.pnlcurves;

import jalrotor.models.Callback;

import jclient.Article;
import jclient.SecurityDefinitionHandler;

import elrelin.SecurityDefinition;

import trader.option.data.OptionPair;

/**
 * Resolves the selected security definition to a contract and passes it, paired
 * with the given contract, to the callback. A rejected selection passes
 * {@link OptionPair#EMPTY}.
 */
final class OptionSelectCallback extends SecurityDefinitionHandler {

    final Callback callback;
    final boolean useFirstAsBid;
    final Article contract;

    OptionSelectCallback( Callback callback, boolean useFirstAsBid,
            Article contract) {
        this.callback = callback;
        this.useFirstAsBid = useFirstAsBid;
        this.contract = contract;
    }

    @Override
    public void onReject() {
        callback.execute( OptionPair.EMPTY);
    }

    @Override
    public void onSelect( SecurityDefinition contract) {
        // The parameter hides the field; this.contract is the contract given at construction.
        Article yahooContract = PnlCurvesServices.getAppContext().getContractCache().resolve( contract);
        OptionPair putcall;
        // When useFirstAsBid is true, the resolved contract comes first in the pair; otherwise it
        // comes second.
        if ( useFirstAsBid)
            putcall = new OptionPair( yahooContract, this.contract);
        else
            putcall = new OptionPair( this.contract, yahooContract);
        callback.execute( putcall);
    }
}
