package jclient.login;

import java.awt.event.ActionEvent;

import trader.action.ChainAction;

import obtator.trader.common.UrlOpener;

/**
 * Action that opens its stored URL with UrlOpener when performed. The first string goes to the
 * ChainAction constructor, and the owning corrupted-data panel is kept as a field.
 */
class UrlAction
    extends ChainAction
{
    final String url;
    final CorruptedDataPanel panel;

    UrlAction( CorruptedDataPanel corruptedDataPanel,
            String s,
            String s1 )
    {
        super( s );

        panel = corruptedDataPanel;
        url = s1;
    }

    @Override
    public void actionPerformed( ActionEvent actionEvent )
    { UrlOpener.open( url ); }
}
