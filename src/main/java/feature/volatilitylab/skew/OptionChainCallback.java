/*
 * Callback that receives the option chains for one contract and keeps those that match the stored
 * expiration. Unless the controller was cancelled, it filters the chains through the controller.
 * When nothing matches, it logs the details and shows a no-expiration message. In every case it
 * still adds the chain series, possibly empty, under the data source's key for the contract, in
 * the stored colour.
 */
package feature.volatilitylab.skew;

import feature.messages.MessageCatalog;
import feature.volatilitylab.base.ExpirySource;

import jalrotor.models.Callback;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

import jclient.Article;

import elrelin.TickerList;

import jutils.ChartUtils;

class OptionChainCallback implements
                          Callback<TickerList>
{
    final String           expiration;
    final Article              contract;
    final ExpirySource dataSource;
    final Color                color;
    final SkewChartController  owner;

    OptionChainCallback( SkewChartController owner,
                         String expiration,
                         Article contract,
                         ExpirySource dataSource,
                         Color color )
    {
        this.owner = owner;
        this.expiration = expiration;
        this.contract = contract;
        this.dataSource = dataSource;
        this.color = color;
    }

    @Override
    public void execute( TickerList chains )
    {
        if( OptionSkewMode.flowFlag == 0 )
        {
            if( SkewChartController.isCancelled( owner ) )
            {
                return;
            }
        }

        ExpirySource chainDataSource;

        chainDataSource = dataSource;
        
        if( OptionSkewMode.flowFlag == 0 )
        {
            // The expiry source is used for filtering only when this contract is the loader
            // controller's current contract; any other contract passes null to filterChains.
            chainDataSource = contract != SkewChartController.getLoader( owner ).getController().getContract() ? null : dataSource;
        }

        // filterChains selects the chains for the stored expiration, using the chosen expiry
        // source or null.
        List chainsForExpiry = SkewChartController.filterChains( expiration, chains, chainDataSource, contract );

        if( chainsForExpiry.isEmpty() )
        {
            // The log line holds the display name, the expiration, the chain count (or "null" when
            // chains is null), the data source class and the expirations that source lists for the
            // contract.
            ChartUtils.log( contract.getDisplayName() + " no expiration=" + expiration + ": chains size=" + ( OptionSkewMode.flowFlag == 0 && chains == null ? "null" : chains.size() ) + ":" + dataSource.getClass() + ":"
                        + Arrays.toString( dataSource.getExpirations( contract ) ) );
            // The message names the contract by its display name, and execution continues
            // afterwards instead of returning.
            MessageCatalog.NO_EXPIRATION.show( new String[]
            { contract.getDisplayName() } );
        }
        // This runs even when chainsForExpiry is empty, so the controller receives a series for
        // every contract that replied.
        SkewChartController.addChainSeries( owner, dataSource.getKey( contract ), contract, chainsForExpiry, color );
    }
}
