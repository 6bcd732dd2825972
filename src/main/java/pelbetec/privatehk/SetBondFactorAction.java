/*
 * Sets a bond factor multiplier on the article of the main table's selected row, taking the number
 * from the parameters line. The checks run in order: a non-empty parameter, a selected row, an
 * article that is valid, matches the bond-close filter and has a factor, and finally a parsable
 * double. Each failed check prints a console message and changes nothing. On success the
 * multiplier is written into the record's fields, the record cache is cleared and the value is
 * passed to the bond-factors service.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.Article;
import jclient.SettingsHolder;
import jclient.TableRow;
import jclient.record.KeepAlivePreference;

import jutils.ChartUtils;

import trader.common.BondCloseArticleFilter;

class SetBondFactorAction extends PrivateHotkeyAction
{
    final ApplicationHub applicationHub;

    SetBondFactorAction( final ApplicationHub applicationHub, String name )
    {
        super(name);
        this.applicationHub = applicationHub;
    }

    @Override
    public void perform(SettingsHolder currentContext, Component focusedComponent)
    {
        // The selected row is read before the parameter check but is used only when the parameter
        // is non-empty.
        final TableRow selectedRow = currentContext().mainTable().selectedRow();
        final String bondPriceMultString = parameterLine();
        if( !ChartUtils.isEmpty( bondPriceMultString ) )
        {
            if( selectedRow == null )
            {
                console().print( "Select a valid row in main table" );
                return;
            }
            final Article selectedArticle = selectedRow.article();
            if( !Article.isInvalid(selectedArticle) && BondCloseArticleFilter.INSTANCE.matches( selectedArticle ) &&
                    selectedArticle.bondDetails().hasFactor()
            )
            {
                double bondPriceMult = Double.MAX_VALUE;
                try
                {
                    // Input such as "1.5" or "2e-1" parses. A failure returns before anything is
                    // written, so the Double.MAX_VALUE starting value is never stored.
                    bondPriceMult = Double.parseDouble(bondPriceMultString);
                }
                catch(Exception nfe)
                {
                    console().print( "Cannot convert as double value: " + bondPriceMultString );
                    return;
                }

                selectedArticle.record().details( KeepAlivePreference.AS_IS ).fields().setBondFactorMultiplier(
                        bondPriceMult );
                // The cache is cleared after the field write, so later reads of the record see the
                // new multiplier.
                selectedArticle.record().clearCache();
                currentContext().services().bondFactors().update( selectedArticle, bondPriceMult );
                console().print( "BOND_FACTOR_MULTIPLIER " + bondPriceMult + " has been set to: " + selectedArticle.description() );
            }
            else
            {
                console().print( "Select a valid bond EC in main table" );
            }
        }
        else
        {
            console().print( "Enter factor into paramerers line" );
        }
    }
}
