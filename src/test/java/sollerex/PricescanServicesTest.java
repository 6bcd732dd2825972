/*
 * Runs the price scan services against an in-memory transporter that answers each price set
 * request within the request call itself. For every contract, the transporter returns values on a
 * grid from 120 down to 80 in steps of 2, a call's value being max(x − 100, 0), and it rejects the
 * UNKNOWN contract. The aggregated tests check the profit and loss curve of a covered call, and
 * the plain test checks that a rejection is reported together with the sets of the other
 * contracts. Both kinds of request come from the same Request class, whose plain view delegates to
 * it, and each test waits on a latch up to 30 seconds for the callback.
 */
package sollerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import com.ib.jolt.ref.contract.Contract.AssetType;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestRate;
import com.ib.jolt.ref.interest.InterestRateCurve;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.util.Supplier;

import calvarel.ia.PriceScan;
import calvarel.ia.PriceScanIf;
import calvarel.ia.PriceVarianceRelation;
import calvarel.ia.TheoreticalPriceSet;

import zentalix.PscanTransporterITF;
import zentalix.PscanTransporterObserverITF;

/**
 * The client-side price scan engine: the price sets that the server sends for a portfolio's
 * contracts are aggregated into the portfolio's profit and loss over the underlying's moves.
 */
public class PricescanServicesTest {

	/**
	 * Three contract ids: the stock, a call on it, and one that the transporter rejects.
	 */
	private static final ContractID STOCK = new ContractID(1);
	private static final ContractID CALL = new ContractID(2);
	private static final ContractID UNKNOWN = new ContractID(3);

	/** 100 shares at 100 and one short call struck at 100: flat above the strike, losing below. */
	@Test
	public void aggregatesCoveredCallProfitAndLoss() throws InterruptedException {
		// 100 shares with multiplier 1 plus one short call with multiplier 100. At x = 120 the
		// stock gains 100·20 = 2000 and the call loses 100·(120−100) = 2000, a net of 0. At x = 80
		// the call is worth nothing and the stock loses 2000. The marked value is 100·1·100 +
		// (−1)·100·0 = 10000.
		AggregatedPricescanResponseIf.AggregatedPriceScanIf scan = aggregate(Arrays.asList(position(STOCK, AssetType.STK, 100, 1), position(CALL, AssetType.OPT, -1, 100)));
		PriceScanIf pnl = scan.getValueScan();
		assertEquals(0.0, pnl.get(0).y, 1e-6); // +20%: the call gives up the stock's gain
		assertEquals(-2000.0, pnl.get(pnl.size() - 1).y, 1e-6); // -20%: 100 shares lose 20 each
		// With no move the profit and loss is zero, because each position is priced at its current
		// value: 100 for the stock and 0 for the call at its strike.
		assertEquals(0.0, pnl.getY(0.0), 1e-6);
		assertEquals(10000.0, scan.getMarkedMarketValue(), 1e-6);
	}

	/** The 100 shares held as 60 and 40: the two positions on the stock add up, as one of 100 would. */
	@Test
	public void addsPositionsOnTheSameContract() throws InterruptedException {
		// Splitting the stock into 60 and 40 shares must give the same end points, 0 and −2000, as
		// the single 100-share position.
		PriceScanIf pnl = aggregate(Arrays.asList(position(STOCK, AssetType.STK, 60, 1), position(STOCK, AssetType.STK, 40, 1), position(CALL, AssetType.OPT, -1, 100))).getValueScan();
		assertEquals(0.0, pnl.get(0).y, 1e-6);
		assertEquals(-2000.0, pnl.get(pnl.size() - 1).y, 1e-6);
	}

	/** The aggregated scan that the engine delivers for the positions. */
	private static AggregatedPricescanResponseIf.AggregatedPriceScanIf aggregate(List<BasicPositionIf> positions) throws InterruptedException {
		// A one-element array and a latch carry the scan out of the callback; returning from await
		// makes the callback's write visible to this thread.
		final AggregatedPricescanResponseIf.AggregatedPriceScanIf[] result = new AggregatedPricescanResponseIf.AggregatedPriceScanIf[1];
		final CountDownLatch done = new CountDownLatch(1);
		new PricescanServices(server()).getAggregatedPricescan(new Request(positions), new AggregatedPricescanResponseIf() {
			public void onAggregatedPricescanReady(AggregatedPricescanRequestIf request, AggregatedPriceScanIf scan) {
				result[0] = scan;
				done.countDown();
			}

			public void onRequestCanceled(AggregatedPricescanRequestIf request) {
			}
		});
		// Fails the test if no scan arrives within 30 seconds; a cancellation is ignored, so it
		// also ends in this failure.
		assertTrue(done.await(30, TimeUnit.SECONDS));
		return result[0];
	}

	/** A contract the server rejects is reported with its reason, the others get their sets. */
	@Test
	public void reportsRejectedContracts() throws InterruptedException {
		final Map<?, ?>[] sets = new Map<?, ?>[2];
		final CountDownLatch done = new CountDownLatch(1);
		// 10 shares of STOCK and 5 of UNKNOWN. The transporter sends the rejection for UNKNOWN
		// before the set for STOCK, and the single callback has to carry both maps.
		new PricescanServices(server()).getPricescan(new Request(Arrays.asList(position(STOCK, AssetType.STK, 10, 1), position(UNKNOWN, AssetType.STK, 5, 1))).plain(),
				new PricescanResponseIf() {
					public void onPriceScanReady(PricescanRequestIf request, Map<ContractID, TheoreticalPriceSet> priceSets, Map<ContractID, String> errors) {
						sets[0] = priceSets;
						sets[1] = errors;
						done.countDown();
					}

					public void onRequestCancelled(PricescanRequestIf request) {
					}
				});
		assertTrue(done.await(30, TimeUnit.SECONDS));
		assertTrue(sets[0].containsKey(STOCK));
		assertEquals("unknown contract", sets[1].get(UNKNOWN));
	}

	/** The server: values of the stock and the call (at expiry) on 80..120, the unknown contract rejected. */
	private static Supplier<PscanTransporterITF> server() {
		// Observers are kept in a list, and each notification loop walks a copy of it, so an
		// observer can remove itself while it is being told without a concurrent modification
		// failure.
		final PscanTransporterITF transporter = new PscanTransporterITF() {
			private final List<PscanTransporterObserverITF> observers = new ArrayList<PscanTransporterObserverITF>();

			public void addPscanTransporterObserver(PscanTransporterObserverITF observer) {
				observers.add(observer);
			}

			public void removePscanTransporterObserver(PscanTransporterObserverITF observer) {
				observers.remove(observer);
			}

			public void requestTps(PscanTransporterITF.PscanServerType type, String message, Set<ContractID> conids) {
				List<TheoreticalPriceSet> ready = new ArrayList<TheoreticalPriceSet>();
				for (ContractID conid : conids) {
					if (conid.equals(UNKNOWN)) {
						for (PscanTransporterObserverITF observer : new ArrayList<PscanTransporterObserverITF>(observers)) {
							observer.onTPSRejected(type, message, conid, "unknown contract");
						}
						continue;
					}
					PriceScan scan = new PriceScan(PriceScanIf.PriceScanType.PS_TYPE_PS);
					// 21 points from 120 down to 80. The stock's value is x itself, and the call's
					// is its intrinsic value over the 100 strike, for example 10 at x = 110 and 0
					// at or below 100.
					for (double x = 120; x >= 80; x -= 2) {
						scan.addPricePoint(x, conid.equals(CALL) ? Math.max(x - 100, 0) : x);
					}
					Map<PriceScanIf.PriceScanType, PriceScan> scans = new EnumMap<PriceScanIf.PriceScanType, PriceScan>(PriceScanIf.PriceScanType.class);
					scans.put(PriceScanIf.PriceScanType.PS_TYPE_PS, scan);
					ready.add(new TheoreticalPriceSet(conid, STOCK, 100, scans));
				}
				// The ready sets go out in one batch after all rejections, even when the batch is
				// empty.
				for (PscanTransporterObserverITF observer : new ArrayList<PscanTransporterObserverITF>(observers)) {
					observer.onTPSReady(type, message, ready);
				}
			}

			// Requests for closing volatilities are never answered.
			public void requestClosingVols(PscanTransporterITF.PscanServerType type, Set<ContractID> conids) {
			}
		};
		return new Supplier<PscanTransporterITF>() {
			public PscanTransporterITF get() {
				return transporter;
			}
		};
	}

	/**
	 * A position's value is size × multiplier × price, with a price of 100 for the stock and 0 for
	 * the call; for example, 100 shares give 10000 and the short call gives 0.
	 */
	private static BasicPositionIf position(final ContractID conid, final AssetType type, final double size, final double multiplier) {
		return new BasicPositionIf() {
			public AssetType getAssetType() {
				return type;
			}

			public ContractID getConid() {
				return conid;
			}

			public Currency getCurrency() {
				return Currency.USD;
			}

			// Every position, the stock itself included, reports STOCK as its generic ultimate
			// underlying.
			public ContractID getGenericUltimateUnderid() {
				return STOCK;
			}

			public double getMultiplier() {
				return multiplier;
			}

			public double getPrice() {
				return conid.equals(CALL) ? 0.0 : 100.0;
			}

			public BigDecimal getSize() {
				return BigDecimal.valueOf(size);
			}

			public double getValue() {
				return size * multiplier * getPrice();
			}
		};
	}

	/** A USD portfolio priced now, no underlying selected: the request of both kinds of scan. */
	private static final class Request implements AggregatedPricescanRequestIf {
		private final List<BasicPositionIf> positions;

		Request(List<BasicPositionIf> positions) {
			this.positions = positions;
		}

		public Currency getBaseCurrency() {
			return Currency.USD;
		}

		public Expiry getBaseDate() {
			return null;
		}

		/**
		 * Returns parameters built from the first position with the given id, or null when none
		 * matches. Every contract has beta and correlation 1, strike 100 and underlying STOCK, and
		 * only options have a right, which is CALL.
		 */
		public ContractParameterIf getContractParam(final ContractID conid) {
			for (final BasicPositionIf p : positions) {
				if (p.getConid().equals(conid)) {
					return new ContractParameterIf() {
						public AssetType getAssetType() {
							return p.getAssetType();
						}

						public double getBeta(ContractID contractId) {
							return 1.0;
						}

						public ContractID getConid() {
							return conid;
						}

						public double getCorrelation() {
							return 1.0;
						}

						public Currency getCurrency() {
							return Currency.USD;
						}

						public Expiry getExpiry() {
							return null;
						}

						public Currency getForeignCurrency() {
							return null;
						}

						public ContractParameterIf getGenericUltimateUnderlying() {
							return null;
						}

						public String getLabel() {
							return String.valueOf(conid);
						}

						public double getMultiplier() {
							return p.getMultiplier();
						}

						public Right getRight() {
							return p.getAssetType() == AssetType.OPT ? Right.CALL : null;
						}

						public BigDecimal getStrike() {
							return BigDecimal.valueOf(100);
						}

						public ContractID getUnderlyingConid() {
							return STOCK;
						}

						public boolean hasEconomicValueRule() {
							return false;
						}
					};
				}
			}
			return null;
		}

		public double getConversionRate(Currency currency) {
			return 1.0;
		}

		public String getDebugStringForContract(ContractID conid) {
			return String.valueOf(conid);
		}

		/**
		 * The domain range, grid count, volatility, interest rate and primary info hooks all
		 * return null.
		 */
		public Double getExpectedDomainRangeChange() {
			return null;
		}

		public double[] getExpectedHalfDomainRange() {
			return null;
		}

		public Integer getHalfGridCount() {
			return null;
		}

		public Double getImpliedVolatility(ContractID conid) {
			return null;
		}

		public InterestRate getInterestRate(Currency currency) {
			return null;
		}

		public List<BasicPositionIf> getPositions() {
			return positions;
		}

		public Double getPrice(ContractID conid) {
			return conid.equals(CALL) ? 0.0 : 100.0;
		}

		public PriceVarianceRelation getPrimaryInfo(ContractID conid) {
			return null;
		}

		public ContractID getSelectedUnderlyingConid() {
			return ContractID.INVALID_CONID;
		}

		public boolean isContractMultiplierExcludedInGreekAggregations() {
			return false;
		}

		public boolean isPriceInvalidCategory(ContractID conid) {
			return false;
		}

		public boolean isVolatilityVariaitionRequested() {
			return false;
		}

		/** The same request, for single contracts. */
		PricescanRequestIf plain() {
			// Adapts the same positions to the single-contract request interface, delegating
			// contract parameters and prices to the enclosing request and asking for the default
			// domain range.
			return new PricescanRequestIf() {
				public Expiry getBaseDate() {
					return null;
				}

				public ContractParameterIf getContractParam(ContractID conid) {
					return Request.this.getContractParam(conid);
				}

				public PscanTransporterITF.DomainRangeSpec getDomainRangeSpec() {
					return PscanTransporterITF.DomainRangeSpec.DEFAULT;
				}

				public Double getImpliedVolatility(ContractID conid) {
					return null;
				}

				public InterestRateCurve getInterestRate(Currency currency) {
					return null;
				}

				public List<BasicPositionIf> getPositions() {
					return positions;
				}

				public Double getPrice(ContractID conid) {
					return Request.this.getPrice(conid);
				}
			};
		}
	}
}
