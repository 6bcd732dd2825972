/*
 * Points the settings directory at a new temporary folder and stores an option over a stock in the
 * application model. It then listens on the option's contract node, starts the control context,
 * and sends interest, dividend and volatility messages. The node's listener counts down a latch of
 * three, one per revaluation, and a final close message marks the end of the batch. After that the
 * test checks where the historical database lives and that each piece of reference data was
 * stored.
 */
package com.ib.nia.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestRate;
import com.ib.nia.control.message.ConnectionCloseMessage;
import com.ib.nia.control.message.DividendMessage;
import com.ib.nia.control.message.InterestMessage;
import com.ib.nia.control.message.VolatilityMessage;
import com.ib.nia.histdb.HistDb;
import com.ib.nia.model.AppModel;
import com.ib.nia.model.organizer.ContractNode;
import com.ib.nia.refstore.RefDataType;
import com.ib.nia.refstore.RefSource;

/**
 * The engine as the risk session starts it: the startup opens its database, and reference data
 * sent to it reaches the reference store and has the contracts that depend on it valued again.
 */
public class EngineStartTest {

	@Test
	public void startedEngineTakesReferenceDataAndRevaluesDependentContracts() throws Exception {
		File settings = Files.createTempDirectory("nia").toFile();
		// The property is set before the context starts, and the working-directory check below
		// expects the database under a folder named nia inside this temporary directory.
		System.setProperty("settings.dir", settings.getPath());
		AppModel model = AppModel.getInstance();
		Contract stock = new Contract(new ContractID(8314), "IBM", Contract.AssetType.STK, null);
		Contract option = new Contract(new ContractID(9001), "IBM C150", Contract.AssetType.OPT, stock);
		model.getRefStore().putContract(option);
		ContractNode node = model.getOrganizerManager().getContractNode(option);
		// The node is recalculated once before the listener is added, so that valuation is not
		// counted by the latch.
		node.recalculate();
		// Three revaluations are awaited, as many as the reference messages sent below.
		CountDownLatch revalued = new CountDownLatch(3);
		node.addListener(revalued::countDown);

		ControlContext context = ControlContext.getInstance();
		context.start();
		context.send(new InterestMessage(new InterestRate(Currency.USD, false), RefSource.LIVE));
		context.send(new DividendMessage(() -> stock.getConid(), RefSource.LIVE));
		context.send(new VolatilityMessage(option.getConid(), 0.31, 1000L));
		assertTrue(revalued.await(30, TimeUnit.SECONDS));
		// sent once the batch is being handled, this one is handled after all of it
		CountDownLatch through = new CountDownLatch(1);
		context.send(new ConnectionCloseMessage(through::countDown));
		assertTrue(through.await(30, TimeUnit.SECONDS));

		assertEquals(new File(settings, "nia"), HistDb.getInstance().getWorkingDir());
		assertNotNull(model.getRefStore().getTable(RefDataType.INTEREST_RATES).find(Currency.USD));
		assertNotNull(model.getReferenceStore().getDividend(stock.getConid()));
		// The node's valued volatility must be exactly the 0.31 sent in the volatility message,
		// with zero tolerance.
		assertEquals(0.31, node.getValuedVolatility().getVolatility(), 0.0);
		context.stop();
	}
}
