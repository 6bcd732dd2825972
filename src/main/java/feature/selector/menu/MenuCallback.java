package feature.selector.menu;

/**
 * Told how a selection menu was closed.
 */
public interface MenuCallback extends DialogCallback {

	/** A callback for menus whose closing needs no work. */
	MenuCallback DEFAULT = new MenuCallback() {
		@Override
		public void onOK() {
		}

		@Override
		public void onCancel() {
		}
	};
}
