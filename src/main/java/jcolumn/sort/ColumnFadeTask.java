package jcolumn.sort;

import javax.swing.JLabel;

import jutils.thread.Animator;

/* Fades out the highlight of the sorted column */
class ColumnFadeTask extends Animator<JLabel> {
    private static final int INITIAL_DELAY = 25;
    private static final int PERIOD = 50;
    final PageSorter column;

    public ColumnFadeTask(final PageSorter owner) {
        // There is no target label. The first step comes after 25 ms, then one every 50 ms.
        super(null, INITIAL_DELAY, PERIOD);
        this.column = owner;
    }

    /**
     * Fade the background.
     * 
     * @see jutils.thread.Animator#step(double)
     */
    @Override
    protected void step(double alpha1) {
        // The highlight is the inverse of alpha1: 0 gives full highlight 1.0, and 0.75 gives 0.25.
        float alpha = (float) (1 - alpha1);
        PageSorter.setAlpha(column, alpha);
        // The header is repainted on every step so the fade is visible.
        PageSorter.getHeader(column).refresh();
    }

    /**
     * Sets full highlight.
     * 
     * @see jutils.thread.Animator#onStart()
     */
    @Override
    protected void onStart() {
        PageSorter.setAlpha(column, 1.0F);
    }

    /**
     * Removes the highlight and ends fading.
     * 
     * @see jutils.thread.Animator#onFinish()
     */
    @Override
    protected void onFinish() {
        // Forces the highlight to 0 and clears the fading flag so nothing stays partly
        // highlighted.
        PageSorter.setAlpha(column, 0.0F);
        PageSorter.setFading(column, false);
    }
}
