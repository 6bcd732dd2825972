/*
 * Labeled component that asks the parent provider for its font type on each getFontType call. It
 * therefore follows the parent's current selection rather than a fixed value.
 */
package trader.common;

import feature.font.FontType;
import feature.ui.LabeledComponent;

import java.awt.Component;

import trader.common.tag.Tag;

class FontTypeComponent extends LabeledComponent
{
	final FontTypeProvider _parent;

	FontTypeComponent( FontTypeProvider parent, Tag headerTag, String prompt, Component comp)
	{
		super( headerTag, prompt, comp);
		_parent = parent;
	}

	@Override
	protected FontType getFontType()
	{
		return _parent.getSelectedFontType();
	}
}
