/*
 * Drives three control handlers directly, without the control thread, against the shared
 * application-model singletons. The basket test stores two stock legs and subscribes a recording
 * ContractService for the basket. It then sends two compositions with different legs and checks
 * that the second replaces the first in both the basket store and the basket relations, and that
 * the service was told twice. The scenario test creates a task with one request and removes it
 * with another. The price-distribution test puts two dated entries on a line of an option's node
 * and sends a distribution for one of the dates.
 */
package com.ib.nia.control.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.ib.jolt.ref.contract.BasketCompositionIf;
import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.price.PriceDistributionIf;
import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.control.message.BasketCompositionMessage;
import com.ib.nia.control.message.PriceDistributionMessage;
import com.ib.nia.control.message.ScenarioMessage;
import com.ib.nia.model.AppModel;
import com.ib.nia.model.organizer.Line;
import com.ib.nia.model.organizer.PriceEntry;
import com.ib.nia.model.task.ServiceData;
import com.ib.nia.model.task.TaskManager;
import com.ib.nia.model.task.TaskRegistry;
import com.ib.nia.osa.ScenarioRequest;
import com.ib.nia.refstore.RefStore;
import com.ib.nia.service.ContractService;

import jalvatra.api.CustomScenarioITF;

/**
 * A basket's composition replaces the stored basket and tells its services; a scenario's task
 * lives from create to stop; a price distribution goes to the entry of its date.
 */
public class BasketScenarioHandlersTest {

	@Test
	public void compositionReplacesTheBasketAndTellsItsServices() {
		RefStore store = AppModel.getInstance().getRefStore();
		// Each test uses its own range of contract ids, which keeps them apart in the singleton
		// stores they all share.
		ContractID basketId = new ContractID(7101);
		ContractID legA = new ContractID(7102);
		ContractID legB = new ContractID(7103);
		store.putContract(new Contract(legA, "AAA", Contract.AssetType.STK, null));
		store.putContract(new Contract(legB, "BBB", Contract.AssetType.STK, null));
		List<ServiceData> told = new ArrayList<ServiceData>();
		// The service reports each ServiceData it receives by adding it to told.
		ContractService service = new ContractService(basketId, told::add);
		// Subscribing the basket id and registering the service under it is how the handler's
		// notices reach told.
		TaskManager.getInstance().subscribe(basketId).register(service);

		BasketHandler handler = new BasketHandler();
		handler.handle(new BasketCompositionMessage(1L, this, composition(basketId, legA, 10)));
		// The second composition names only legB, with quantity 4, so it must fully replace the
		// first one.
		handler.handle(new BasketCompositionMessage(2L, this, composition(basketId, legB, 4)));

		assertEquals(legB, AppModel.getInstance().getBasketStore().getBasket(basketId).getSecurityLegs()[0].getConid());
		// legA no longer belongs to any basket, so replacing a composition also drops the old
		// leg's relation.
		assertEquals(0, store.getRelations().getBasketRelations().getBasketCount(legA));
		assertEquals(basketId, store.getRelations().getBasketRelations().getBasket(legB, 0).getConid());
		// There is one notice per composition, and the later notice carries the basket id.
		assertEquals(2, told.size());
		assertEquals(basketId, told.get(1).getConid());
	}

	@Test
	public void scenarioTaskValuesKnownContractsUntilStopped() {
		ContractID known = new ContractID(7201);
		AppModel.getInstance().getRefStore().putContract(new Contract(known, "CCC", Contract.AssetType.STK, null));
		CustomScenarioITF scenario = new CustomScenarioITF() {
			public String getScenarioId() {
				return "shock-1";
			}

			public Expiry getModelDate() {
				return null;
			}
		};
		ScenarioHandler handler = new ScenarioHandler();
		// Of the two ids, only known is in the reference store, so the task created here must hold
		// just known, and the unknown id is dropped.
		handler.handle(new ScenarioMessage(new ScenarioRequest(scenario, Arrays.asList(known, new ContractID(7299)), null, true, false)));

		assertEquals(Arrays.asList(known), new ArrayList<ContractID>(TaskRegistry.getInstance().getScenarioTaskManager().getTask("shock-1").getContracts()));

		// The same scenario id, with no contracts and the fourth argument false, stops the task,
		// and the task manager forgets it.
		handler.handle(new ScenarioMessage(new ScenarioRequest(scenario, null, null, false, false)));
		assertNull(TaskRegistry.getInstance().getScenarioTaskManager().getTask("shock-1"));
	}

	@Test
	public void priceDistributionReachesTheEntryOfItsDate() throws Exception {
		Contract option = new Contract(new ContractID(7301), "DDD C10", Contract.AssetType.OPT, null);
		AppModel.getInstance().getRefStore().putContract(option);
		Line line = new Line();
		PriceEntry dec = new PriceEntry(new Expiry("20261218"));
		PriceEntry jan = new PriceEntry(new Expiry("20270115"));
		// The entries are added in date order, December then January, and the distribution's date
		// matches only the January one.
		line.addEntry(dec);
		line.addEntry(jan);
		AppModel.getInstance().getOrganizer().getContractNode(option).addLine(line);
		final PriceDistributionIf pdf = new PriceDistributionIf() {
			public ContractID getConid() {
				return option.getConid();
			}

			public String getDate() {
				return "20270115";
			}
		};

		new PriceDistributionHandler().handle(new PriceDistributionMessage(pdf));

		// The entry whose date differs is left without any distribution.
		assertNull(dec.getPriceDistribution());
		assertSame(pdf, jan.getPriceDistribution());
	}

	/**
	 * Builds a one-leg composition whose getSecurityLeg ignores its index and returns the single
	 * leg every time, plus a cash leg of 5 in USD.
	 */
	private static BasketCompositionIf composition(final ContractID basket, final ContractID leg, final double qty) {
		return new BasketCompositionIf() {
			public ContractID getConid() {
				return basket;
			}

			public String getSymbol() {
				return "BSK";
			}

			public String getCustomSymbol() {
				return "my basket";
			}

			public int getSecurityLegNo() {
				return 1;
			}

			public BasketCompositionIf.SecLegIf getSecurityLeg(int index) {
				return new BasketCompositionIf.SecLegIf() {
					public ContractID getConid() {
						return leg;
					}

					public double getQuantity() {
						return qty;
					}
				};
			}

			public BasketCompositionIf.CashLegIf getCashLeg() {
				return new BasketCompositionIf.CashLegIf() {
					public Currency getCurrency() {
						return Currency.USD;
					}

					public double getQuantity() {
						return 5;
					}
				};
			}
		};
	}
}
