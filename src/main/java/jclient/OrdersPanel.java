/*
 * Builds a panel with a scrolling orders table and Modify, Split and Export buttons, all working
 * through the trading page's controller. The constructor hands the table to the controller before
 * anything else. The selection it offers is the controller's selected orders, read afresh on each
 * request. Export asks for a file, writes one description line per row, then reports the count or
 * the write error in a dialog.
 */
package jclient;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import pelbetec.selection.SelectionChangeEvent;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionSource;
import pelbetec.selection.TableSelectionProvider;

/**
 * The panel of a page of orders: the table of its orders, and the buttons that modify or split
 * the selected orders and export the rows. Its selection, for the hotkey actions on a selected
 * order, is the orders of the selected rows.
 */
class OrdersPanel extends JPanel implements SelectionSource {
    private final TradingPage page;
    private final CustomTable table;
    private final SelectionProvider selection;

    OrdersPanel(TradingPage page) {
        this(page, new CustomTable(page));
    }

    OrdersPanel(TradingPage page, CustomTable table) {
        super(new BorderLayout());
        this.page = page;
        this.table = table;
        // The controller gets the table first, so the button actions and the selection below,
        // which all go through the controller, act on this table.
        page.getController().setTable(table);
        add(new JScrollPane(table), BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton modify = new JButton("Modify");
        modify.addActionListener(new ModifyOrdersAction(this));
        JButton split = new JButton("Split");
        split.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Split acts on whatever the controller holds as selected; the panel passes
                // nothing to it.
                OrdersPanel.this.page.getController().onSplitOrder();
            }
        });
        JButton export = new JButton("Export");
        export.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                export();
            }
        });
        buttons.add(modify);
        buttons.add(split);
        buttons.add(export);
        add(buttons, BorderLayout.SOUTH);
        selection = new TableSelectionProvider(this, page.getSelectionContext()) {
            @Override
            public SelectionChangeEvent getSelection() {
                // The selection comes from the controller rather than from the table's selected
                // indices, and the same array fills both arrays of the event.
                Object[] entries = OrdersPanel.this.page.getController().getSelectedOrders().toArray();
                return new SelectionChangeEvent(entries, getSource(), entries);
            }
        };
    }

    public SelectionProvider getSelectionProvider() {
        return selection;
    }

    static TradingPage getTableModel(OrdersPanel panel) {
        return panel.page;
    }

    CustomTable getTable() {
        return table;
    }

    /** Writes the rows, one description line each, to the file the user picks. */
    void export() {
        JFileChooser chooser = new JFileChooser();
        // The chooser opens on orders.csv in its current directory; cancelling the dialog writes
        // nothing.
        chooser.setSelectedFile(new File(chooser.getCurrentDirectory(), "orders.csv"));
        if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        try {
            int lines = exportTo(chooser.getSelectedFile());
            JOptionPane.showMessageDialog(this, lines + " rows exported to " + chooser.getSelectedFile(), "Export", JOptionPane.INFORMATION_MESSAGE);
        } catch (IOException e) {
            JOptionPane.showMessageDialog(this, "Cannot write " + chooser.getSelectedFile() + ": " + e.getMessage(), "Export", JOptionPane.ERROR_MESSAGE);
        }
    }

    /** Writes the description line of each row that has one; the number of lines written. */
    int exportTo(File file) throws IOException {
        OrderExporter exporter = new OrderExporter();
        int lines = 0;
        // Failing to open the file throws an IOException, such as FileNotFoundException, before
        // any row is read.
        PrintWriter out = new PrintWriter(file, "UTF-8");
        try {
            for (int i = 0; i < page.getRowCount(); i++) {
                // Rows whose description is null or empty are skipped and not counted: with five
                // rows of which two have no description, three lines are written and 3 is
                // returned.
                String line = OrderExporter.export(exporter, page.getRows().get(i), "DES");
                if (line != null && line.length() > 0) {
                    out.println(line);
                    lines++;
                }
            }
        } finally {
            out.close();
        }
        // PrintWriter does not throw on failed writes, so its error flag is read after close,
        // which also records a failed final flush.
        if (out.checkError()) {
            throw new IOException("write failed");
        }
        return lines;
    }
}
