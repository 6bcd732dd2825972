package obtator.veldaren;

import obtator.trader.common.FrameHelper;

/**
 * A window whose common frame handling sits in a helper.
 */
public interface ConfigurablePanel {
	FrameHelper getHelper();
}
