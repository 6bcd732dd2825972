/*
 * Sets an exchange trading status on the article of the first selected main-table row. The status
 * value is the integer on the parameters line, or 255 when that line is empty. The status also
 * carries the current epoch second. It is written into the record fields, after which the record
 * cache is cleared and the result is printed.
 */
package pelbetec.privatehk;

import java.awt.Component;

import torlerel.ExchangeTradingStatus;

import jclient.Article;
import jclient.SettingsHolder;
import jclient.TableRow;
import jclient.record.KeepAlivePreference;

import jutils.ChartUtils;

class SetTradingStatusAction extends PrivateHotkeyAction
{
    final ApplicationHub applicationHub;

    SetTradingStatusAction( final ApplicationHub applicationHub, final String name )
    {
        super(name);
        this.applicationHub = applicationHub;
    }

    @Override
    public void perform(final SettingsHolder currentContext, final Component focusedComponent)
    {
        int factor = 255;
        final String statusText = parameterLine();

        TableRow[] selectedRows = currentContext().mainTable().selectedRows();

        // Only the first of several selected rows is changed. An empty selection or an invalid
        // article stops with a message.
        if( selectedRows.length == 0 )
        {
            console().print( "Select valid row in main table" );
            return;
        }

        Article article = selectedRows[0].article();

        if( Article.isInvalid(article) )
        {
            console().print( "Select valid row in main table" );
            return;
        }

        if( !(ChartUtils.isEmpty( statusText ) ) )
        {
            factor = ChartUtils.toInt( statusText );
        }
        // The timestamp is in seconds: milliseconds divided by 1000, cast to int.
        article.record().details( KeepAlivePreference.AS_IS ).fields()
                .setTradingStatus( new ExchangeTradingStatus(factor, (int)(System.currentTimeMillis()/1000), 1)
                );
        article.record().clearCache();
        console().print( "ExchangeTradingStatus " + factor + " is set for " + article.displayName() );
    }
}
