package calvarel.ia;

import com.ib.jolt.util.DontObfuscate;

/**
 * The calendar panel that GuiToolsIf.getCalendarPanel makes.
 */
@DontObfuscate
public interface GuiToolsIf$CalendarPanelIf {
}
