package feature.configure.panels.custom.monitored_panels;

/** The listener of the last port field of a port range panel. */
class MaxFieldListener extends FieldListener {
	MaxFieldListener(RangeFieldsPanel panel) {
		super(panel);
	}
}
