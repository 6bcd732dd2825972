package feature.models.checkbalance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class ModelBalanceCheckTest {

	/** Two workspaces checked under one loader: the imbalanced one reaches the result, once. */
	@Test
	public void imbalanceOfOneWorkspaceReachesTheResult() {
		BalanceModel model = new BalanceModel();
		ModelLoader loader = new ModelLoader( model);
		BalanceModel.setLoader( model, loader);
		AccountLoadCallback collect = new AccountLoadCallback( loader, new ArrayList<ModelImbalance>(), new AtomicInteger( 2) );
		WorkspaceCheck growth = new WorkspaceCheck( loader, collect);
		WorkspaceCheck income = new WorkspaceCheck( loader, collect);

		assertTrue( growth.isActive() );
		growth.onImbalance( "Growth", "U1", 1000, null, 250, 3);
		assertFalse( growth.isActive() );
		growth.onComplete();
		income.onComplete();

		assertEquals( 1, model.getResult().size() );
		assertEquals( "U1", model.getResult().get( 0).account);
		assertSame( LoadingProgress.NONE, model.getProgress() );
	}

	/** A cleared loader makes running checks inactive and stops further loads. */
	@Test
	public void clearedLoaderStopsTheCheck() {
		BalanceModel model = new BalanceModel();
		ModelLoader loader = new ModelLoader( model);
		BalanceModel.setLoader( model, loader);
		WorkspaceCheck entry = new WorkspaceCheck( loader, null);
		BalanceModel.setProgress( model, LoadingProgress.PROCESSING);

		new ClearStateTask( model).run();

		assertFalse( entry.isActive() );
		loader.load( "Growth", null);
		assertNull( BalanceModel.getLoader( model) );
		assertSame( LoadingProgress.NONE, model.getProgress() );
	}

	/** Null names reset the progress; an empty name set gives an empty result. */
	@Test
	public void namesFailedOrEmpty() {
		BalanceModel model = new BalanceModel();
		ModelLoader loader = new ModelLoader( model);
		BalanceModel.setProgress( model, LoadingProgress.PROCESSING);
		loader.onNames( null, null);
		assertSame( LoadingProgress.NONE, model.getProgress() );
		assertNull( model.getResult() );

		loader.onNames( "U1", new java.util.HashSet<String>() );
		assertTrue( model.getResult().isEmpty() );
	}

	/** Accounts holding the group in the same ratio need no rebalance; a single account never does. */
	@Test
	public void groupRatios() {
		RebalanceGroup g = new RebalanceGroup( null, null);
		g.targetAmounts.put( new jalrotor.def.AccountSpec( "U1"), 4);
		g.actualAmounts.put( new jalrotor.def.AccountSpec( "U1"), 6);
		g.actualLots = 6;
		assertFalse( g.needsRebalance( 1000, null) );
		// 6/4 = 1.5 is below one lot further, 7/4 * 0.99.
		assertEquals( 1.5, g.computeDeviation(), 1e-9);

		g.targetAmounts.put( new jalrotor.def.AccountSpec( "U2"), 2);
		g.actualAmounts.put( new jalrotor.def.AccountSpec( "U2"), 3);
		assertFalse( g.needsRebalance( 1000, null) );
		// U2 one lot further: 4/2 * 0.99 = 1.98 is above 1.5 as well, so 1.5 stays.
		assertEquals( 1.5, g.computeDeviation(), 1e-9);
	}
}
