package feature.crossentry;

import java.awt.Component;

/**
 * What a cross entry window gives focus to in the detached window it owns.
 */
interface FocusTargetSource {
	Component getFocusTarget();
}
