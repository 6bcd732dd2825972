/*
 * Feeds the FIX text of the auction top-of-book entry of the main table's selected contract into
 * the current context's process as a new Message. It first checks that a row is selected and that
 * its contract is valid and has the auction generic-tick subscription with a pending TOP entry.
 * Each failed check, and any exception from parsing or processing, is printed to the console.
 */
package pelbetec.privatehk;

import java.awt.Component;

import torlerel.GenTickType;

import jccp.MarketDataType;

import jclient.Article;
import jclient.MarketDataEntry;
import jclient.SettingsHolder;
import jclient.TableRow;

import jfix.Message;

class EmulateAuctionRejectAction extends PrivateHotkeyAction
{
    final ApplicationHub applicationHub;

    EmulateAuctionRejectAction( final ApplicationHub applicationHub, final String name )
    {
        super(name);
        this.applicationHub = applicationHub;
    }

    @Override
    public void perform(final SettingsHolder currentContext, final Component focusedComponent)
    {
        final TableRow selectedRow = currentContext().mainTable().selectedRow();
        if( selectedRow == null )
        {
            console().print( "Select a valid row in main table" );
            return;
        }
        final Article selectedArticle = selectedRow.article();

        // The checks short-circuit, so no further record lookups are made once one of them fails.
        if( Article.isInvalid( selectedArticle ) ||
                selectedArticle.record().subscription( GenTickType.AUCTION ) == null ||
                selectedArticle.record().pendingSubscriptions().find( GenTickType.AUCTION ) == null ||
                selectedArticle.record().pendingSubscriptions().find( GenTickType.AUCTION ).entry( MarketDataType.TOP ) == null )
        {
            console().print( "Select a contract with auction gen tick subscription" );
            return;
        }
        final MarketDataEntry topEntry = selectedArticle.record().subscription( GenTickType.AUCTION ).entry( MarketDataType.TOP );
        final String messageText = "" + topEntry.fixText() + "";

        try
        {
            currentContext().process( new Message( messageText ) );
        }
        catch( final Exception e )
        {
            console().print( "Cannot emulate auction tick reject: " + e );
        }
    }
}
