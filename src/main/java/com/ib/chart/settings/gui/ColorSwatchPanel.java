package com.ib.chart.settings.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Article;
import jclient.ColorSetting;

/**
 * A labelled colour swatch of a contract's graph or markers: clicking it chooses a new colour,
 * which the dialog gives to the page that shows it.
 */
class ColorSwatchPanel extends JPanel
{
    private static final long serialVersionUID = 1L;
    private final ChartSettingsDialog dialog;
    private final Article contract;
    private final boolean forMarkers;
    private final JButton swatch = new JButton();

    ColorSwatchPanel( ChartSettingsDialog dialog, String label, Article contract, boolean forMarkers)
    {
        super( new BorderLayout( 6, 0));
        this.dialog = dialog;
        this.contract = contract;
        this.forMarkers = forMarkers;
        swatch.setPreferredSize( new Dimension( 40, 18));
        swatch.addActionListener( new ClickActionListener( this));
        add( swatch, BorderLayout.WEST);
        add( new JLabel( label), BorderLayout.CENTER);
    }

    Article getContract()
    {
        return contract;
    }

    void showColor( Color color)
    {
        swatch.setBackground( color);
    }

    /** Asks for a colour, starting from the swatch's; a chosen one goes to the dialog. */
    static void handleClick( ColorSwatchPanel panel)
    {
        Color color = JColorChooser.showDialog( panel, panel.contract.getSymbol(), panel.swatch.getBackground());
        if (color != null)
            panel.dialog.applyColor( panel.contract, new ColorSetting( color), panel.forMarkers);
    }
}
