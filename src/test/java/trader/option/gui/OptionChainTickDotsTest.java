/*
 * Paints an option chain table of four rows and samples one pixel near the right edge of each bid
 * cell. Between two refreshes the first bid moves up, the second moves down, the third stays the
 * same and the fourth never gets a bid. The sampled pixels must show the up color, the down color,
 * and neither color for the last two rows. All work on the table runs on the event dispatch
 * thread, and only the pixel values leave it.
 */
package trader.option.gui;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import org.junit.Test;

import jclient.Article;
import jclient.MarketRecord;
import jclient.QuoteColors;
import jclient.TableRow;

import jcolumn.BidPriceColumn;
import jcolumn.Column;

import trader.option.data.OptionRow;
import trader.option.data.TwinModel;

/** The bid cells of an option chain show a dot of the way their price last moved. */
public class OptionChainTickDotsTest {

    /**
     * The bid starts at Double.MAX_VALUE, and the row that is never given a bid keeps that value
     * throughout.
     */
    static class Quote extends MarketRecord {
        double bid = Double.MAX_VALUE;
        public double getBid() { return bid; }
    }

    /** One bid column over option rows, as the chain's model gives its cells. */
    static class Chain extends AbstractTableModel implements TwinModel {
        /**
         * One BidPriceColumn serves every row, and getColumn returns it for any cell.
         */
        final Column bid = new BidPriceColumn();
        final List<OptionRow> rows = new ArrayList<>();
        public int getRowCount() { return rows.size(); }
        public int getColumnCount() { return 1; }
        public Object getValueAt(int row, int column) { return bid.getDisplayValue(rows.get(row)); }
        public TableRow getRowObject(int row, int column) { return rows.get(row); }
        public Column getColumn(int column, int row, TableRow rowObject) { return bid; }
        public int getSelectedRow() { return -1; }
        public int getSelectedColumn() { return -1; }
    }

    private static Quote option(Chain chain) {
        final Quote quote = new Quote();
        // The anonymous article hands back the returned quote as its market record, so setting
        // quote.bid changes what that row's bid cell shows.
        chain.rows.add(new OptionRow(null, new Article() {
            public MarketRecord getMarketRecord() { return quote; }
        }));
        return quote;
    }

    @Test
    public void bidCellsShowTheWayTheirPriceMoved() throws Exception {
        final Chain chain = new Chain();
        final Quote up = option(chain), down = option(chain), same = option(chain), none = option(chain);
        final int[] pixels = new int[4];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                OptionChainTable table = new OptionChainTable(chain);
                // The table is 120 wide and four rows high, so every cell rectangle lies inside
                // the image painted below.
                table.setSize(120, table.getRowHeight() * 4);
                up.bid = 1; down.bid = 5; same.bid = 3;
                // This first update sets the prices to compare against. The second one follows
                // after up rises from 1 to 2 and down falls from 5 to 4, and that move is what the
                // dots show.
                chain.fireTableRowsUpdated(0, 3);
                up.bid = 2; down.bid = 4;
                // the quote without a bid shows no price, so no move
                chain.fireTableRowsUpdated(0, 3);
                BufferedImage image = new BufferedImage(table.getWidth(), table.getHeight(), BufferedImage.TYPE_INT_RGB);
                Graphics2D g = image.createGraphics();
                table.paint(g);
                g.dispose();
                for (int r = 0; r < 4; r++) {
                    Rectangle cell = table.getCellRect(r, 0, false);
                    // Samples 5 pixels in from the cell's right edge, a little below its vertical
                    // middle.
                    pixels[r] = image.getRGB(cell.x + cell.width - 5, cell.y + (cell.height - 5) / 2 + 2);
                }
            }
        });
        QuoteColors colors = new QuoteColors();
        assertEquals(colors.getUpColor().getColor().getRGB(), pixels[0]);
        assertEquals(colors.getDownColor().getColor().getRGB(), pixels[1]);
        // Rows 2 and 3 pass as long as their pixel is neither dot color, whatever else is painted
        // there.
        for (int r = 2; r < 4; r++) {
            Color c = new Color(pixels[r]);
            assertEquals("no dot in row " + r, false, c.equals(colors.getUpColor().getColor()) || c.equals(colors.getDownColor().getColor()));
        }
    }
}
