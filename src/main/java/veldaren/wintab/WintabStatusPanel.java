package veldaren.wintab;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import belvalio.AbstractContent;

/**
 * The status line of a wintab window: what the window's model is about, and whether its content
 * is loaded.
 */
public class WintabStatusPanel extends JPanel {

    private final WintabModel model;
    private final JLabel label = new JLabel();

    public WintabStatusPanel(WintabModel model) {
        super(new FlowLayout(FlowLayout.LEFT, 4, 1));
        this.model = model;
        setOpaque(false);
        add(label);
    }

    /** Shows the state of the content: loaded, or waiting for its contract. */
    public void setContent(AbstractContent content) {
        String ticker = model.getTicker() == null ? "" : model.getTicker().getSymbol();
        label.setText(content == null || !content.isLoaded() ? ticker : ticker + " \u2713");
    }
}
