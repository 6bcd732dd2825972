/*
 * Wraps a focus change between internal desktop windows as one WINDOW_STATE_CHANGED event that
 * carries three events derived from the same id. These are a window event with that id, a matching
 * gained- or lost-focus window event, and a FocusEvent. The public constructors accept holders or
 * windows, unwrap the holders to their windows and delegate to the private constructor.
 */
package feature.desktop;

import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;

/**
 * DualWindowEvent 在内部窗口的焦点状态被改变时发生
 *
 */
public class DualWindowEvent extends WindowEvent {

    /**
     * Kept apart from getID(), which always reports WINDOW_STATE_CHANGED; this is the id the
     * derived events are built from.
     */
    private final int id;
    private final WindowEvent windowEvent;
    private final WindowEvent altWindowEvent;
    private final FocusEvent focusEvent;

    public int  getId() {
        return id;
    }
    public WindowEvent getWindowEvent() {
        return windowEvent;
    }
    public WindowEvent getAltWindowEvent() {
        return altWindowEvent;
    }
    public FocusEvent getFocusEvent() {
        return focusEvent;
    }
    public DualWindowEvent(Window source,
            DesktopFrameHolder oldHolder,
            Window oldOpposite,
            int id) {
        this(source, toWindow(oldHolder), oldOpposite, id);
    }

    public DualWindowEvent(Window source ,
            DesktopFrameHolder oldHolder,
            DesktopFrameHolder oldOpposite,
            int id) {
        this(source,  toWindow(oldHolder),
                toWindow(oldOpposite),
                id);
    }

    private DualWindowEvent(Window source,
            Window wHolder,
            Window oldOpposite,
            int id) {
        super(source,  WindowEvent.WINDOW_STATE_CHANGED);
        this.id = id;
        windowEvent = new WindowEvent(wHolder, id, oldOpposite);
        altWindowEvent = new WindowEvent(wHolder, toClosedId(id),
                oldOpposite);
        focusEvent = new FocusEvent(wHolder, toOpenedId(id), false, oldOpposite);
    }



    /**
     * A null holder maps to a null window instead of failing here.
     */
    private static ActivatableWindow toWindow(DesktopFrameHolder f) {
        return f == null ? null : f.getWindow();
    }

    /**
     * Only WINDOW_ACTIVATED gives FOCUS_GAINED; every other id, such as WINDOW_DEACTIVATED, gives
     * FOCUS_LOST.
     */
    private static int toOpenedId(int id) {
        return (id == WindowEvent.WINDOW_ACTIVATED ? FocusEvent.FOCUS_GAINED
                : FocusEvent.FOCUS_LOST);
    }

    /**
     * Same split as toOpenedId: WINDOW_ACTIVATED gives WINDOW_GAINED_FOCUS, anything else
     * WINDOW_LOST_FOCUS.
     */
    private static int toClosedId(int id) {
        return (id == WindowEvent.WINDOW_ACTIVATED ? WindowEvent.WINDOW_GAINED_FOCUS
                : WindowEvent.WINDOW_LOST_FOCUS);
    }



}
