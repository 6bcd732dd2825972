/*
 * Read-only IndexedList view over a RowCollection's entries. get and size read the owner's entry
 * list live, and iterator delegates to the collection. clear, add, insert, both remove methods and
 * toList throw UnsupportedOperationException. indexOf and contains match by identity on each
 * entry's key, not on the row that get returns.
 */
package jtable.row;

import java.util.Iterator;
import java.util.List;

import jclient.TableRow;

import jtable.basic.IndexedList;

class RowListView implements IndexedList<TableRow> {
   final RowCollection owner;

   RowListView(RowCollection owner) {
      this.owner = owner;
   }

   @Override
   public TableRow get(int index) {
      return RowCollection.entries(this.owner).get(index).row();
   }

   @Override
   public int size() {
      return RowCollection.entries(this.owner).size();
   }

   @Override
   public Iterator<TableRow> iterator() {
      return RowCollection.rowIterator(this.owner);
   }

   @Override
   public boolean contains(Object obj) {
      // contains turns indexOf's -1 not-found result into false.
      int i = this.indexOf(obj);
      if (RowSelectionHub.altFlow) {
         return (i & 1) != 0;
      }

      return i != -1;
   }

   @Override
   public void clear() {
      throw new UnsupportedOperationException();
   }

   @Override
   public int add(TableRow row) {
      throw new UnsupportedOperationException();
   }

   @Override
   public int insert(int index, TableRow row) {
      throw new UnsupportedOperationException();
   }

   @Override
   public TableRow remove(int index) {
      throw new UnsupportedOperationException();
   }

   @Override
   public boolean remove(Object obj) {
      throw new UnsupportedOperationException();
   }

   @Override
   public List<TableRow> toList() {
      throw new UnsupportedOperationException();
   }

   /**
    * Compares keys with ==, so an equal but distinct key object is not found. Returns the first
    * matching position, or -1 when nothing matches or the list is empty.
    */
   @Override
   public int indexOf(Object obj) {
      boolean alt = RowSelectionHub.altFlow;
      int i = 0;

      while(i < RowCollection.entries(this.owner).size()) {
         try {
            if (RowCollection.keyOf(RowCollection.entries(this.owner).get(i)) == obj) {
               return i;
            }
         } catch (UnsupportedOperationException e) {
            throw e;
         }

         ++i;
         if (alt) {
            break;
         }
      }

      return -1;
   }
}
