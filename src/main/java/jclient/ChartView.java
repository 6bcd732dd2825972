/*
 * Draws horizontal lines across the panel at prices taken from the contract's market record.
 * Marking the current price appends it and asks for a repaint. Painting scales the markers between
 * their lowest and highest values, with the highest at the top.
 */
package jclient;

import java.awt.Color;
import java.awt.Graphics;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;

/**
 * A price chart of a contract, with markers drawn across it at given prices.
 */
class ChartView extends JPanel {
    final Article contract;
    private final List<Double> markers = new CopyOnWriteArrayList<Double>();

    ChartView(Article contract) {
        this.contract = contract;
    }

    /** Marks the contract's current price. */
    void markCurrentPrice() {
        double price = contract.getMarketRecord().getCurrentPrice();
        // Double.MAX_VALUE means there is no current price, so nothing is marked.
        if (price != Double.MAX_VALUE) {
            markers.add(Double.valueOf(price));
            repaint();
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (markers.isEmpty()) {
            return;
        }
        double low = Double.MAX_VALUE, high = -Double.MAX_VALUE;
        for (Double m : markers) {
            low = Math.min(low, m.doubleValue());
            high = Math.max(high, m.doubleValue());
        }
        g.setColor(Color.BLUE);
        for (Double m : markers) {
            // With markers 10 and 20 in a 101-pixel panel, 20 lands at y 0 and 10 at y 100; equal
            // markers sit at mid-height, which avoids dividing by zero.
            int y = high == low ? getHeight() / 2 : (int) ((high - m.doubleValue()) / (high - low) * (getHeight() - 1));
            g.drawLine(0, y, getWidth(), y);
        }
    }
}
