package trader.workspace;

import feature.font.FontType;

import belvalio.ScaleFactor;

import trader.workspace.predefined.MonitorInfo;

/**
 * Scales a layout made for one screen size to another: window sizes by the ratio of the sizes,
 * and the fonts of the layout's font type by the smaller ratio when it grows.
 */
public final class ScaleCalculator {

	private ScaleCalculator() {
	}

	public static ScaleFactor compute(FontType fontType, MonitorInfo target, MonitorInfo frame, boolean windowSizeOnly) {
		if (target.sameSizeAs(frame)) {
			return ScaleFactor.NULL;
		}
		float x = (float) target.getSize().width / frame.getSize().width;
		float y = (float) target.getSize().height / frame.getSize().height;
		ScaleFactor factor = new ScaleFactor(x, y);
		if (!windowSizeOnly) {
			int size = fontType.font().getSize();
			factor.setOffset(Math.max(0, Math.round(size * Math.min(x, y)) - size));
		}
		return factor;
	}
}
