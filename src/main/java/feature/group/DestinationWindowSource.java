package feature.group;

import java.awt.Window;

/** An observer whose selections go to a window other than its destination window. */
public interface DestinationWindowSource {

	Window destination();
}
