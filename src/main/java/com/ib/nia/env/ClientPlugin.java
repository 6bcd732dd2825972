package com.ib.nia.env;

import com.ib.jolt.ref.contract.BasketCompositionIf;
import com.ib.jolt.ref.contract.BasketContract;

/** The client the engine runs in, as the engine asks it for what only the client knows. */
public interface ClientPlugin {

	/** The basket's composition as the client knows it; null when it knows none. */
	BasketCompositionIf resolveBasket(BasketContract basket);
}
