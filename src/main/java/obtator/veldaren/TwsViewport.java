package obtator.veldaren;

import javax.swing.JViewport;

/**
 * A viewport that can scroll by copying the pixels already shown (blitting) instead of painting
 * the whole view again.
 */
public class TwsViewport extends JViewport {

    /** With optimized scroll on, the viewport blits; off, it repaints the view on each scroll. */
    public void setOptimizedScroll(boolean optimized) {
        setScrollMode(optimized ? BLIT_SCROLL_MODE : SIMPLE_SCROLL_MODE);
    }
}
