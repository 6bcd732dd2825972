package com.ib.chart.spreadanalyzer.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;

import com.ib.chart.spreadanalyzer.business.Responses;
import com.ib.chart.spreadanalyzer.business.RiskNavCache;
import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerRequest;
import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerResponse;
import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerRiskNav;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;

import belvalio.WindowGroup;

import calvarel.ia.PriceScan;
import calvarel.ia.PriceScanIf;
import calvarel.ia.TheoreticalPriceSet;
import calvarel.ia.TheoreticalPriceSetIf;

import feature.spreadanalyzer.SpreadAnalyzerContent.DataType;
import feature.spreadanalyzer.SpreadAnalyzerDualExpiryContent;

import jclient.Article;

import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

import sollerex.AggregatedPricescanResponseIf.AggregatedPriceScanIf;

/**
 * The dual-expiry spread chart: the price scan of a spread is drawn as P&L in the top sub plot and
 * as delta in the bottom one, at the expiry of the answer, and a sub plot redraws in the type
 * picked for it.
 */
public class DualExpiryPlotPanelTest {

	@Test
	public void drawsScanPerSubPlotAndDataType() {
		SpreadAnalyzerDualExpiryContent content = new SpreadAnalyzerDualExpiryContent();
		content.setEmbedded(true);
		DualExpiryPlotPanel panel = new DualExpiryPlotPanel(content, new SpreadAnalyzerController(new RiskNavCache(new SpreadAnalyzerRiskNav()),
				WindowGroup.GROUP_NONE));

		Expiry expiry = new Expiry(new java.util.GregorianCalendar(2030, 0, 18));
		SpreadAnalyzerRequest request = new SpreadAnalyzerRequest(new Article(), null, expiry, 0.3, null, null, null);
		SpreadAnalyzerResponse response = Responses.withScan(request, new Scan());
		Map<SpreadAnalyzerRequest, SpreadAnalyzerResponse> answers = Collections.singletonMap(request, response);
		panel.populateSeries(content, answers);

		// the answer falls on no expiry of the content: it is the far graph (datasets 1 top, 3 bottom)
		assertPoints(panel.getCollection(Integer.valueOf(1)), 90, -500, 110, 1500);
		assertPoints(panel.getCollection(Integer.valueOf(3)), 90, 20, 110, 80);
		assertTrue(panel.getLegendItems().get(0).getLabel().startsWith("Jan 18"));

		ContentSource bottom = panel.getSubPlots().get(1);
		panel.setDataType(bottom, DataType.PnL);
		assertPoints(panel.getCollection(Integer.valueOf(3)), 90, -500, 110, 1500);
	}

	private static void assertPoints(XYSeriesCollection collection, double... xy) {
		assertEquals(1, collection.getSeriesCount());
		XYSeries series = collection.getSeries(0);
		assertEquals(xy.length / 2, series.getItemCount());
		for (int i = 0; i < xy.length; i += 2) {
			assertEquals(xy[i], series.getX(i / 2).doubleValue(), 1e-9);
			assertEquals(xy[i + 1], series.getY(i / 2).doubleValue(), 1e-9);
		}
	}

	/** An aggregated scan with a P&L and a delta over two prices of the underlying. */
	private static final class Scan implements AggregatedPriceScanIf {
		@Override
		public PriceScanIf getValueScan() {
			return scan(PriceScanIf.PriceScanType.PS_TYPE_PS, -500, 1500);
		}

		@Override
		public TheoreticalPriceSet.UnderDomainType getUnderlyingDomainType() {
			return TheoreticalPriceSet.UnderDomainType.AbsolutePrice;
		}

		@Override
		public PriceScanIf getScan(PriceScanIf.PriceScanType type) {
			return type == PriceScanIf.PriceScanType.PS_TYPE_DELTA ? scan(type, 20, 80) : null;
		}

		@Override
		public Map<ContractID, String> getRejectedPricescans() {
			return null;
		}

		@Override
		public TheoreticalPriceSetIf getPricescanForContract(ContractID conid) {
			return null;
		}

		@Override
		public double getMarkedMarketValue() {
			return 0;
		}

		private static PriceScan scan(PriceScanIf.PriceScanType type, double low, double high) {
			PriceScan scan = new PriceScan(type);
			scan.addPricePoint(90, low);
			scan.addPricePoint(110, high);
			return scan;
		}
	}
}
