package com.ib.chart.settings.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jclient.AppContext;
import jclient.Article;
import jclient.ContractRequest;

import elrelin.TickerList;

import ji18n.Language;

import belvalio.chart.TwsChartSettings;

/**
 * The contract entry of the chart settings: a symbol, looked up when Enter is pressed, and the
 * description of the contract found, or the notice that none was.
 */
class TickerEntry extends JPanel
{
    private static final long serialVersionUID = 1L;
    /** The page the entry is on. */
    final SettingsPane owner;
    private final JTextField symbol = new JTextField( 8);
    private final JLabel description = new JLabel( " ");
    private Article contract;

    TickerEntry( SettingsPane owner, Article contract)
    {
        super( new BorderLayout( 6, 0));
        this.owner = owner;
        add( symbol, BorderLayout.WEST);
        add( description, BorderLayout.CENTER);
        symbol.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e)
            {
                lookUp();
            }
        });
        if (contract != null)
        {
            symbol.setText( contract.getSymbol());
            show( contract);
        }
    }

    /** Looks the typed symbol up; the answer comes to apply. */
    void lookUp()
    {
        String text = getSymbol();
        contract = null;
        if (text.length() == 0)
        {
            description.setText( " ");
            return;
        }
        description.setForeground( Color.GRAY);
        description.setText( Language.get( "Looking_up"));
        AppContext.getInstance().requestDerivatives( null, new ContractRequest( text, null, null, 0), new DialogCallbackAdapter( this), null);
    }

    /** The contracts the lookup found: the first is taken; none leaves the entry without one. */
    void apply( TickerList tickers)
    {
        if (tickers == null || tickers.isEmpty())
        {
            contract = null;
            description.setForeground( Color.RED);
            description.setText( Language.get( "Unknown_symbol", getSymbol()));
            return;
        }
        show( AppContext.getInstance().getArticles().fromSecDef( tickers.get( 0)));
    }

    private void show( Article found)
    {
        contract = found;
        description.setForeground( Color.BLACK);
        description.setText( TwsChartSettings.describe( found).toString());
    }

    String getSymbol()
    {
        return symbol.getText().trim().toUpperCase(java.util.Locale.ROOT);
    }

    /** The contract found for the symbol; null until one is. */
    Article getContract()
    {
        return contract;
    }
}
