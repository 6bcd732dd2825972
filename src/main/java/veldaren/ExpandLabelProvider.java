/*
 * Maps the ids expand and collapse to their tag texts for an expand/collapse toggle item.
 */
package veldaren;

import feature.description.LabelProvider;
import trader.common.tag.ChainTags;

/**
 * Provides labels for expand/collapse toggle menu item.
 *
 */
class ExpandLabelProvider implements LabelProvider {
	final ExpandOwner owner;

	
ExpandLabelProvider(ExpandOwner expandOwner) {
		this.owner = expandOwner;
	}

	@Override
	public String getLabel(String id) {
		 if ("expand".equals(id)) {
				return ChainTags.EXPAND.text();
			}
			if ("collapse".equals(id)) {
				return ChainTags.COLLAPSE.text();
			}
			// Any other id, null included, yields null.
			return null;
	}
}
