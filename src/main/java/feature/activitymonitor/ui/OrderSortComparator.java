/*
 * Sorts order-table rows so that the rows of one order chain stay together, with ties falling back
 * to the base column comparator. configure must run before compare: it clears every cache and
 * rebuilds two per-row maps from the model's current rows, first each row's root entry and then
 * each row's chain, which is built from those entries. compare uses the chains for active orders,
 * and compareOrders settles rows within one chain by parent/child matching, root position,
 * trailing key, symbol and order id. Rank ranges are computed lazily and cached until the next
 * configure.
 */
package feature.activitymonitor.ui;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jclient.AppContext;
import jclient.Order;
import jclient.SortableRowModel;
import jclient.TableRow;
import jclient.order.ChildMatcher;
import jclient.order.OrderChecks;
import jclient.order.ParentMatcher;

import jcolumn.sort.SortComparator;
import jcolumn.sort.SortDirection;
import jcolumn.sort.SortableColumnBase;

import jfix.TrailingKey;

import jutils.ChartUtils;

import trader.common.data.table.RowKey;

import obtator.jutils.CollectionHelper;

/**
 * <pre>
 * The order sort comparator keeps the rows of one order chain together.
 * Rows whose entry is not flagged are tracked in an unsorted set.
 * </pre>
 */
@SuppressWarnings("unchecked")
public class OrderSortComparator extends SortComparator {
  private final SortableRowModel table;
  private static AppContext context() { return AppContext.getInstance(); }
  /**
   * Keyed by row id; holds the entry for the root row of that row's chain.
   */
  private final Map<Integer, OrderRow> entries = new HashMap<>();
  private final Map<Integer, ActivityPageList> chains = new HashMap<>();
  /**
   * Filled lazily by getRange and emptied only by configure, so cached ranges reflect the row
   * ranks at first lookup.
   */
  private final Map<ViewKey, RankRange> ranges = new HashMap<>();
  private final Set<Integer> unsortedIds = new HashSet<>();

  public OrderRow getEntry(TableRow row) {
    return entries.get(row.getId());  
  }
  
  public ActivityPageList getChain(TableRow row) {
    return chains.get(row.getId());
  }
  
  public boolean isUnsorted(TableRow row) {
    return unsortedIds.contains(row.getId());
  }
  
  public int getMinRank(TableRow row, boolean buying, boolean processed) {
    return getRange(row, buying, processed).getMin();
  }
  
  public int getMaxRank(TableRow row, boolean buying, boolean processed) {
    return getRange(row, buying, processed).getMax();
  } 

  public OrderSortComparator(SortableRowModel table) {
    this.table = table; 
  }

  // reset the caches and rebuild entries and chains
  @Override
  public void configure(SortableColumnBase column, Comparator comparator, SortDirection direction, Boolean reverse) {
    super.configure(column, comparator, direction, reverse);
    
    // All four caches are cleared together so that no entry, chain or range from a previous row
    // set survives.
    entries.clear();
    chains.clear();
    unsortedIds.clear();
    ranges.clear();

    List<TableRow> rows = new ArrayList<>(this.table.getRowSet().getRows());

    // resolve the root entries
    for (TableRow row : rows) {
      OrderRow entry = this.resolveEntry(row);
      if (entry == null) {
        continue;
      }
      entries.put(row.getId(), entry);
      if (!entry.isFlagged()) {
        unsortedIds.add(entry.getOrder().getId());
      }
    }
    
    // build up chains
    for (TableRow row : rows) {
      chains.put(row.getId(), this.buildChain(row));        
    }
  }
  
  @Override
  public int compare(Object o1, Object o2) {
    if (o1 instanceof TableRow && o2 instanceof TableRow && context().getSettings().isChainSortEnabled()) {
      TableRow tr1 = (TableRow)o1;
      TableRow tr2 = (TableRow)o2;
      if (tr1.hasOrder() && tr2.hasOrder()) {
        Order order1 = tr1.getOrder();
        Order order2 = tr2.getOrder();
        // Inactive orders sort before active ones; two inactive orders skip chain logic and go to
        // the base comparator.
        if (order1.isInactive() && !order2.isInactive()) {
          return -1;
        } else if (!order1.isInactive() && order2.isInactive()) {
          return 1;
        } else if (!order1.isInactive() && !order2.isInactive()) {
          ActivityPageList pd1 = this.getChain(tr1);
          ActivityPageList pd2 = this.getChain(tr2);        
          // A missing chain for either row makes the pair fall through to the base comparator.
          if (pd1 != null && pd2 != null) {
            return this.compareByChain(pd1, pd2, tr1, tr2);                
          }
        }
      }
    }

    return super.compare(o1, o2);
  }
  
  // compare by chain, then by order
  private int compareByChain(ActivityPageList pd1, ActivityPageList pd2, TableRow tr1, TableRow tr2) {
    int v = this.compareChains(pd1, pd2);
    if (v == 0) {
      v = compareOrders(tr1, tr2);
    }
    return v;
  }

  /**
   * Rows whose roots differ, or whose roots are both null, skip the chain rules and go straight to
   * the base comparator plus order id.
   */
  private int compareOrders(TableRow menuItem1, TableRow menuItem2) {
    if (menuItem1 == menuItem2) {
      return 0;
    }

    OrderRow db1 = this.getEntry(menuItem1);
    OrderRow db2 = this.getEntry(menuItem2);
    
    Order order1 = menuItem1.getOrder();
    Order order2 = menuItem2.getOrder();

    // same chain
    Order root1 = db1 == null ? null : db1.getOrderInfo();
    Order root2 = db2 == null ? null : db2.getOrderInfo();
    // A row with no resolved root is treated as its own root, so two rows can only share a root
    // through the entries map or by being the same order.
    if (root1 == null) root1 = order1;
    if (root2 == null) root2 = order2;
    if (root1 == root2 && root1 != null) {
      String symbol1 = order1.getContract().getSymbol();
      String symbol2 = order2.getContract().getSymbol();
      ParentMatcher not1 = new ParentMatcher(root1);
      ChildMatcher not2 = new ChildMatcher(root1);
      boolean a1 = not1.matches(order1);
      boolean b1 = not2.matches(order2);
      // If order1 matches the root's parent matcher and order2 its child matcher, order1 sorts
      // first; the mirrored case below puts it second.
      if (a1 && b1) {
        return -1;
      }

      boolean a2 = not1.matches(order2);
      boolean b2 = not2.matches(order1);
      if (a2 && b2) {
        return 1;
      }
      // The root order itself always sorts before a row related to it this way.
      if (a1 || b2) {
        if (order2 == root1) {
          return 1;
        } 
      }
      if (a2 || b1) {
        if (order1 == root1) {
          return -1;
        }
      }
      // Only when the two rows matched differently: a related row with a special symbol is placed
      // ahead of the other.
      if (a1 != a2 && b2 != b1) {
        if (a1 || b2) {
          if (symbol2 != null && ChartUtils.isSpecialSymbol(symbol2)) {
            return -1;
          }
        }
        if (a2 || b1) {
          if (symbol1 != null && ChartUtils.isSpecialSymbol(symbol1)) {
            return 1;
          }
        }
      }

      TrailingKey key = order1.getTrailingKey();
      if (key != null && order2.getTrailingKey() != null) {
        int orderKeyDiff = order1.getTrailingKey().compareTo(order2.getTrailingKey());
        if (orderKeyDiff != 0) {
          return orderKeyDiff;
        }
      }
      
      if (symbol1 != null && symbol2 != null) {
        int noCompare = symbol1.compareTo(symbol2);
        if (noCompare != 0) {
          return noCompare;
        }
        // With equal symbols, a root order or the chain's root sorts first; order1 is checked
        // before order2, so if both qualify order1 wins.
        if (OrderChecks.isRoot(order1)) {
          return -1;
        }
        if (root1 == order1) {
          return -1;
        }
        if (OrderChecks.isRoot(order2) || root2 == order2) {
          return 1;
        }
      }
    }

    int v = super.compare(menuItem1, menuItem2);
    if (v == 0) {
      long b1 = order1.getOrderId();
      long b2 = order2.getOrderId();
      // The id tiebreak never yields 0: equal ids give -1, so two distinct rows are never reported
      // equal here.
      v = b1 < b2 ? -1 : b1 == b2 ? 0 : 1;
      v = v > 0 ? 1 : -1;
    }

    return v;
  }
  
  // compare chains by containment, then element by element
  private int compareChains(ActivityPageList pd1, ActivityPageList pd2) {
    int v = 0;
    if (pd1.size() != pd2.size()) {
      if (pd1.containsAllAccounts(pd2)) {
        v = 1;
      } else if (pd2.containsAllAccounts(pd1)) {
        v = -1;
      }
    } else if (pd1.containsAllAccounts(pd2)) {
      return 0;
    }
    if (v == 0) {
      // pick straight head to head
      int l1 = 0;
      int l2 = 0;
      // Walks both chains in step; each index stops advancing at its chain's last element while
      // the other keeps going, so chains of sizes 3 and 1 compare elements (0,0), (1,0), (2,0).
      while (l1 < pd1.size() && l2 < pd2.size()) {
        OrderRow db1 = pd1.get(l1);
        OrderRow db2 = pd2.get(l2);
        v = this.compareOrders(db1.getOrder(), db2.getOrder());
        if (v != 0) {
          break;
        }
        if (l1 + 1 < pd1.size()) {
          l1++;
        }
        if (l2 + 1 < pd2.size()) {
          l2++;
        }
      }
    }
    return v;
  }
  
  // find the entry for the root order of this row's chain
  private OrderRow resolveEntry(TableRow row) {
    Order root = null;
    TableRow menuItem = null;
    Order order = row.getOrder();
    boolean noAttempt = false;
    while (order != null) {
      
      // parent first, then lookup by parent id
      if (order.getParent() != null) {
        root = order.getParent();
      }
      // The direct parent reference wins; the history lookup by parent id is only a fallback.
      if (root == null) {
        Order candidate = context().getOrderStore().getHistory().find(order.getParentId());
        if (!Order.isUnset(candidate)) {
          root = candidate;
        }
      }

      // look for the row of the root
      if (root != null) {
        menuItem = row.getOwner().findRow(new RowKey(root));
        // A root with no row in this table is dropped so the linked-order search below can run.
        if (menuItem == null) {
          root = null;
        } else {
          order = root;
        }
      }
      
      String symbol = order.getContract().getSymbol();
      // if not found, search the linked orders
      if (root == null && !ChartUtils.isStandardSymbol(symbol)) {
        noAttempt = true;
        if (OrderChecks.isRoot(order)) {
          root = order;
          break;
        }
        List<Order> list = context().getOrderStore().getLinks().getLinked(order, true);
        if (!CollectionHelper.isEmpty(list)) {
          // find lowest in the chain
          long lowestId = Long.MAX_VALUE;
          for (Order p : list) {
            lowestId = Math.min(lowestId, p.getOrderId());
            if (OrderChecks.isRoot(p)) {
              root = p;
              break;
            }
          }
          if (root != null) {
            break;
          }
          if (order.getOrderId() < lowestId) {
            root = order;
            break;
          }

          // back to lowest
          for (Order p : list) {
            if (p.getOrderId() == lowestId) {
              root = p;
              break;
            }
          }
        }
      }

      order = null;
    }

    // With no root found the row becomes its own entry; a root with no row in the table yields
    // null, so configure skips that row.
    if (menuItem == null) {
      if (root != null) {
        menuItem = row.getOwner().findRow(new RowKey(root));
      } else {
        menuItem = row;
      }
    }
    
    return menuItem == null ? null : this.newEntry(menuItem, noAttempt);
  }
  
  // build the page chain
  private ActivityPageList buildChain(TableRow menuItem) {
    // Starts from the row itself and prepends each root entry found in the entries map, so the
    // list runs from the outermost root down to this row.
    OrderRow needle = this.newEntry(menuItem, false);
    OrderRow db = needle;
    ActivityPageList target = new ActivityPageList();
    while (db != null) {
      OrderRow next = this.getEntry(db.getOrder());
      if (next == null) {
        break;
      }
      // Stops when a row resolves to itself, which ends the walk at the top of the chain.
      if (next.getOrder() == db.getOrder()) {
        break;
      }
      db = next;
      target.add(0, db);
    }
    target.add(needle);
    return target;
  }
  
  private OrderRow newEntry(TableRow row, boolean flagged) {
    return new OrderRow(row, flagged);
  }
  
  // rank range of the matching orders, cached per key
  private RankRange getRange(TableRow row, boolean buying, boolean processed) {
    ViewKey key = new ViewKey(row.getId(), buying, processed);
    RankRange range = ranges.get(key);
    if (range == null) {
      int max = -1;
      int min = Integer.MAX_VALUE;
      if (row.hasOrder()) {
        OrderMatchFilter filter = new OrderMatchFilter(row.getOrder(), buying, processed, null);
        for (Iterator<Order> it=context().getOrderStore().select(filter) ; it.hasNext() ; ) {
          Order p = it.next();
          TableRow menuItem = this.table.getRow(new RowKey(p));
          int rank = this.table.getRank(menuItem);
          max = Math.max(max, rank);
          min = Math.min(min, rank);
        }
        for (Iterator<Order> it=context().getOrderStore().getHistory().select(filter) ; it.hasNext() ; ) {
          Order p = it.next();
          TableRow menuItem = this.table.getRow(new RowKey(p));
          int rank = this.table.getRank(menuItem);
          max = Math.max(max, rank);
          min = Math.min(min, rank);          
        }
      }
      range = new RankRange(min, max);
      ranges.put(key, range);      
    }
    
    return range;
  }

  static AppContext appContext() {
    return context();
  }
}
