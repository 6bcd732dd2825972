package com.ib.nia.env;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.refstore.Channel;

/** The engine's connection to the trading program, for the data the engine asks it for. */
public interface TwsConnection {

	void requestContract(ContractID conid);

	void releaseContract(ContractID conid);

	void requestVolatilityData(ContractID conid, Channel channel);

	void releaseVolatilityData(ContractID conid, Channel channel);

	void requestVolCurve(Expiry expiration, Channel channel);

	void requestVolCalc(ContractID conid, Channel channel);

	void requestAtmVolCalc(ContractID conid);
}
