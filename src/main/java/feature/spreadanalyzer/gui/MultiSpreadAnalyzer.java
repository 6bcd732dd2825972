/*
 * Drives the multi-series spread analyzer. The base class collects scanner results, the selected
 * spread, the move request and the near and far dates; refresh writes them into the content, which
 * is redrawn only when that changes something. The analyzer also observes the view's expiry
 * property and republishes a changed far expiry as a far-date event on the event bus. For that
 * reason the observer registered in the constructor is removed again in destroy, before the base
 * class disposes the view.
 */
package feature.spreadanalyzer.gui;

import com.ib.jolt.ref.time.Expiry;

import feature.event.EventBus;
import feature.probabilitylab.model.SpreadAnalyzerContentMultiPdf;
import feature.spreadanalyzer.SpreadAnalyzerContentMulti;
import feature.spreadanalyzer.SpreadAnalyzerUtil;
import feature.spreadscanner.FutureDate;
import feature.spreadscanner.FutureDateEvent;
import feature.spreadscanner.SpreadScannerEntry;

import java.awt.Color;

import jclient.Article;

import belvalio.WindowGroup;

import jutils.ChartUtils;
import jutils.PropertyObserver;

class MultiSpreadAnalyzer extends SpreadAnalyzerBase<SpreadAnalyzerView<SpreadAnalyzerContentMulti>, SpreadAnalyzerContentMulti> implements
		PropertyObserver<SpreadAnalyzerContentMulti> {

	MultiSpreadAnalyzer(SpreadAnalyzerContentMulti content, WindowGroup windowGroup) {
		super(content, SpreadAnalyzerFactory.getBridge().createMultiView(content, windowGroup));
		this.gui.addObserver(ISpreadAnalyzerBridge.ObservableProperty.Expiry, this);
	}
	
	@Override
	public void destroy() {
		this.gui.removeObserver(ISpreadAnalyzerBridge.ObservableProperty.Expiry, this);
		super.destroy();
	}

	@Override
	public void onChanged(SpreadAnalyzerContentMulti arg) {
		// Storing the event in farDate makes the next state build use this expiry directly,
		// independent of what the bus later delivers.
		farDate = new FutureDateEvent(this.getPresenter().getRootComponent(), arg.getFarExpiry(), FutureDate.Type.FAR);
		EventBus.post(farDate);
	}

	@Override
	protected void refresh() {

		SpreadAnalyzerContentMulti source = this.getOrMakeContent();
		SpreadAnalyzerContentMulti st1;
		synchronized (source) {
			// This is a dry run on a copy: the state is applied without showing anything. Only if
			// the result differs from the current content is it applied again to the real content
			// and shown, which avoids redrawing identical content. Holding the lock on source
			// keeps the comparison and the update together.
			st1 = (SpreadAnalyzerContentMulti) source.copy();
			applyAnalyzerState(st1, false/* showContent */);
			if (!source.contentEquals(st1)) {
				applyAnalyzerState(source, true/* showContent */);
			}
		}

	}

	private void applyAnalyzerState(SpreadAnalyzerContentMulti content, boolean showContent) {
		// The content's title is used only while the presenter has no title of its own.
		if (ChartUtils.isEmpty(SpreadAnalyzerPresenter.getTitle(this.getPresenter()))) {
			this.getPresenter().setTitle(content.getTitle());
		}

		synchronized (this.spreadsByContract) {
			Expiry farExp = content.getFarExpiry();
			Expiry defaultFar = SpreadAnalyzerUtil.getDefaultExpiry();
			// Far-expiry choice: a far-date event wins over the content's own expiry. If neither
			// exists, or the result is earlier than the default expiry, the default is used.
			// Example: with no event and a content expiry before the default, the default is set.
			Expiry far = farDate != null ? farDate.getExpiry() : farExp;
			if (far == null || far.before(defaultFar)) {
				far = defaultFar;
			}
			// The content is cleared first, so the series below fully replace whatever the content
			// held before.
			content.clear();
			content.setFarExpiry(far);
			Expiry near = nearDate == null ? null : nearDate.getExpiry();
			content.setNearExpiry(near);			
			if (this.moveRequest != null) {
				content.setMoveRequest(this.moveRequest);
			}
			for (SpreadScannerEntry sp : this.spreadsByContract.values()) {
				Article underlying = sp.getUnderlying();
				// Identity comparison: only the scanner entry whose underlying is the very same
				// object as the selected spread's underlying is drawn white and flagged as
				// selected.
				boolean selected = this.selectedSpread != null && underlying == this.selectedSpread.getUnderlying();
				content.addSeries(underlying, selected ? Color.white : sp.getColor(), sp.getLineStyle(), selected);
			}

			// A selected spread that is absent from the scanner results is still added, so the
			// selection stays visible.
			if (this.selectedSpread != null && !this.spreadsByContract.containsKey(this.selectedSpread.getUnderlying())) {
				content.addSeries(this.selectedSpread.getUnderlying(), Color.white, this.selectedSpread.getLineStyle(), true/* selected */);
			}

			// Only PDF content carries the reset-driven refresh flag and the fit mode, which is
			// taken from the view's panel when that panel is a PdfPanel.
			if (content instanceof SpreadAnalyzerContentMultiPdf) {
				SpreadAnalyzerContentMultiPdf pdfSt = (SpreadAnalyzerContentMultiPdf) content;
				boolean needsRefresh = isRefreshNeeded();
				pdfSt.setNeedsRefresh(needsRefresh);
				if (this.gui.getPanel() instanceof PdfPanel) {
					pdfSt.setFitMode(((PdfPanel) this.gui.getPanel()).getFitMode());
				}
			}
			if (showContent) {
				showContent(content);
			}
		}
	}
}
