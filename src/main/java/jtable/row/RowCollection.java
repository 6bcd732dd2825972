package jtable.row;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jclient.TableRow;

import jtable.basic.IndexedList;

/**
 * Rows in their order, each under the key it was added with (such as its contract or its account);
 * its rows are read through a view that follows the collection.
 */
public class RowCollection {

   /** A row and its key. */
   static final class Entry {
      private final Object key;
      private final TableRow row;

      Entry(Object key, TableRow row) {
         this.key = key;
         this.row = row;
      }

      TableRow row() {
         return row;
      }
   }

   private final List<Entry> entries = new ArrayList<Entry>();
   private final IndexedList<TableRow> view = new RowListView(this);

   /** Adds the row under the key, or puts it in place of the row the key had. */
   public void put(Object key, TableRow row) {
      int index = view.indexOf(key);
      if (index >= 0) {
         entries.set(index, new Entry(key, row));
      } else {
         entries.add(new Entry(key, row));
      }
   }

   /** Removes the row of the key; whether there was one. */
   public boolean removeKey(Object key) {
      int index = view.indexOf(key);
      if (index < 0) {
         return false;
      }
      entries.remove(index);
      return true;
   }

   /** The rows, read only, following the collection. */
   public IndexedList<TableRow> rows() {
      return view;
   }

   static List<Entry> entries(RowCollection owner) {
      return owner.entries;
   }

   static Object keyOf(Entry entry) {
      return entry.key;
   }

   static Iterator<TableRow> rowIterator(RowCollection owner) {
      final Iterator<Entry> it = owner.entries.iterator();
      return new Iterator<TableRow>() {
         public boolean hasNext() {
            return it.hasNext();
         }

         public TableRow next() {
            return it.next().row();
         }

         public void remove() {
            throw new UnsupportedOperationException();
         }
      };
   }
}
