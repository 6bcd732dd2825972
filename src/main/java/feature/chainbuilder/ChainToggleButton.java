/*
 * Action button tied to a chain content panel; it shows as active while the panel builder's
 * selection holds modifications, read through the panel's package helper.
 */
package feature.chainbuilder;

import veldaren.plaf.buttons.ActionButton;

import trader.action.ChainAction;
import trader.common.tag.ChainTag;

class ChainToggleButton extends ActionButton {
	
	final ChainContentPanel panel;
			ChainToggleButton(ChainContentPanel panel, ChainAction action, 
				ChainTag actionCommand) 
			{
				super(action, actionCommand);
				this.panel = panel;
			}

			@Override
			protected boolean isActive() {
				return ChainContentPanel.builderOf(panel).getSelection().isModified();
			}
		}
