package jclient;

/**
 * The size of the client's fonts, as the font buttons change it.
 */
public class FontSize {

    /** Moves every font by the step, in points; quick steps are summed before the fonts change. */
    public void adjust(float step) {
        AppContext.getInstance().getFontManager().accumulateScale(step);
    }
}
