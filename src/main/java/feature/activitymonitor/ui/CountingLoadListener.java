/*
 * Load listener that counts down a combo order row's outstanding article loads. Each success or
 * error takes one from the count, and when the count reaches zero the row's refresher is asked for
 * a tree-mode refresh.
 */
package feature.activitymonitor.ui;

import jclient.Article;

import trader.common.data.ArticleLoadListener;

class CountingLoadListener implements ArticleLoadListener {
   /**
    * Starts at the number of loads requested; the refresh fires only when this reaches exactly
    * zero.
    */
   int pending;
   final ComboOrderRow owner;

   CountingLoadListener(ComboOrderRow owner, int count) {
      this.owner = owner;
      this.pending = count;
   }

   @Override
   public void onError(String error) {
      // An error counts as a finished load, so a refresh still follows when some loads fail.
      this.pending--;
      this.finishIfIdle();
   }

   @Override
   public void onLoaded(Article info) {
      // the first result is kept; any later differing result collapses it to MIXED
      if (ComboOrderRow.getArticleOf(this.owner) == null) {
         ComboOrderRow.setArticleOf(this.owner, info);
      } else if (ComboOrderRow.getArticleOf(this.owner) != info) {
         ComboOrderRow.setArticleOf(this.owner, Article.MIXED);
      }

      this.pending--;
      this.finishIfIdle();
   }

   void finishIfIdle() {
      if (this.pending == 0) {
         ComboOrderRow.getRefresherOf(this.owner).requestRefresh(true);
      }
   }
}
