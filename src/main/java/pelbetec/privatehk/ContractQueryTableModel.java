/*
 * Table model with one row per contract and ten liquid-hours query columns after the name column.
 * Each cell beyond the first is backed by its own QueryCellListener, which supplies the cell text.
 * runQueries submits every listener to a small thread pool, and the listeners later repaint their
 * cells when answers arrive.
 */
package pelbetec.privatehk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.swing.table.AbstractTableModel;

import jclient.Article;

/**
 * table model to contain contract with its feature.lh query answer.
 *
 */
class ContractQueryTableModel extends AbstractTableModel {

    /**
     * Per-contract query listeners; index k of a list serves table column k + 1.
     */
    private final Map<Article, List<QueryCellListener>> queriesByContract = new HashMap<Article, List<QueryCellListener>>();
    private final ExecutorService executor = newQueryPool();

    /**
     * Runs at most four queries at once; extra tasks wait in an unbounded queue, and idle threads
     * stop after 60 seconds because core threads may time out.
     */
    private static ExecutorService newQueryPool() {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(4, 4, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }
    private final Article[] contracts; //these are the row names

    private static final int MAX_COLUMNS = 12;

    @Override
    public int getRowCount() {
        return this.contracts.length;
    }

    @Override
    public int getColumnCount() {
        return 11;
    }

    @Override
    public Object getValueAt(int r, int c) {
        // Column 0 holds the contract name; every other column is a query result.
        if (c == 0) {
            return this.contracts[r].displayName();
        }
        // Looks up the listeners by contract, so the row's contract must be the same key stored in
        // the constructor.
        List<QueryCellListener> queries = this.queriesByContract.get(this.contracts[r]);
        return queries.get(c - 1).cellText();
    }

    @Override
    public String getColumnName(int c) {
        // Query columns are numbered by their table index, so column 3 is titled "LH Request 3".
        return c == 0 ? "Contract Name" : "LH Request " + c;
    }

    public ContractQueryTableModel(
            final ContractTableDialog owner,
            Article[] contracts2) {
        this.owner = owner;
        this.contracts = contracts2;
        //load queries
        for (int i = 0; i < this.contracts.length; i++) {
            Article cd = this.contracts[i];
            List<QueryCellListener> l = new ArrayList<QueryCellListener>();
            this.queriesByContract.put(cd, l);
            // Creates getColumnCount() - 1 = 10 listeners per contract, passing row i and column q
            // + 1 so each listener knows which cell to refresh.
            for (int q = 0; q < getColumnCount() - 1; q++) {
                l.add(new QueryCellListener(owner, cd, this, i, q + 1));
            }
        }
    }

    /**
     * Queues one task per listener for every contract; calling it again queues a fresh round of
     * all queries.
     */
    public void runQueries() {
        for (List<QueryCellListener> qs : this.queriesByContract.values()) {
            for (QueryCellListener q : qs) {
                this.executor.execute(new QueryRunnable(this, q));
            }
        }
    }
    final ContractTableDialog owner;
}
