/*
 * Callback run when a price entry arrives for one contract. Unless the owning controller has been
 * cancelled, it resolves the expiry from the entry and the stored expiration. It then asks the
 * controller to request option chains for that contract, using the contract's colour from the
 * colour map and the stored expiry source.
 */
package feature.volatilitylab.skew;

import feature.volatilitylab.base.ExpirySource;

import jalrotor.models.Callback;

import java.awt.Color;
import java.util.Map;

import jclient.Article;

import jfix.ParamEntry;

class ContractPriceCallback implements
                            Callback<ParamEntry>
{
    final String expiration;
    final Article contract;
    final Map    colors;
    final ExpirySource dataSource;
    final SkewChartController owner;

    ContractPriceCallback( SkewChartController owner,
                           String expiration,
                           Article contract,
                           Map colors,
                           ExpirySource dataSource )
    {
        this.owner = owner;
        this.expiration = expiration;
        this.contract = contract;
        this.colors = colors;
        this.dataSource = dataSource;
    }

    @Override
    public void execute( ParamEntry ie )
    {
        // A cancelled controller drops this late reply, so no chains are requested for an
        // abandoned load.
        if( OptionSkewMode.flowFlag == 0 )
        {
            if( SkewChartController.isCancelled( owner ) )
            {
                return;
            }
        }

        // The colour map is keyed by contract. A contract with no entry passes a null colour, and
        // a value of another type fails the Color cast.
        SkewChartController.requestChains( owner, SkewChartController.resolveExpiry( ie, expiration ), contract, (Color) colors.get( contract ), dataSource );
    }
}
