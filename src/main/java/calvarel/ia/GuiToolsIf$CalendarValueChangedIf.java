package calvarel.ia;

import com.ib.jolt.util.DontObfuscate;

/**
 * Told when the date of a GuiToolsIf calendar panel changes.
 */
@DontObfuscate
public interface GuiToolsIf$CalendarValueChangedIf {
}
