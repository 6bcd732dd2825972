/*
 * Lays out the view's panel immediately with doLayout, then revalidate marks it invalid so Swing
 * validates the hierarchy again.
 */
package portfolio.model;

class LayoutRefreshTask implements Runnable {
    final LayoutChangeHandler owner;
    
    LayoutRefreshTask(LayoutChangeHandler owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        owner.view.getPanel().doLayout();
        owner.view.getPanel().revalidate();
    }
}
