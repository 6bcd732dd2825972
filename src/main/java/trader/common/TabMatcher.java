package trader.common;

import jclient.Target;

/** Chooses the tabs, among the targets of a window, that an operation applies to. */
public interface TabMatcher {
	boolean accept(Target target);
}
