package feature.configure.data_holders;

import jcolumn.ColumnList;

/**
 * The list of a {@link ConfigListPanel}, showing the entries of its model.
 */
class ConfigItemList extends ColumnList {

	private static final long serialVersionUID = 1L;

	final ConfigListPanel panel;

	ConfigItemList(ConfigListPanel panel, ConfigListModel model) {
		super(model);
		this.panel = panel;
	}
}
