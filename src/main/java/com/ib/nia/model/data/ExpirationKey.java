package com.ib.nia.model.data;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;

import java.util.Objects;

/**
 * Names an expiration of an underlying's options. A key made from the expiration alone (no
 * underlying) finds the node of that expiration whatever its underlying.
 */
public final class ExpirationKey {

	private final ContractID underlying;
	private final Expiry expiration;

	public ExpirationKey(ContractID underlying, Expiry expiration) {
		this.underlying = underlying;
		this.expiration = expiration;
	}

	public ExpirationKey(Expiry expiration) {
		this(null, expiration);
	}

	public ContractID getUnderlying() {
		return underlying;
	}

	public Expiry getExpiration() {
		return expiration;
	}

	/** Whether this key names the other: the same expiration, and the same underlying if it has one. */
	public boolean matches(ExpirationKey other) {
		return Objects.equals(expiration, other.expiration) && (underlying == null || underlying.equals(other.underlying));
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ExpirationKey && Objects.equals(underlying, ((ExpirationKey) o).underlying)
				&& Objects.equals(expiration, ((ExpirationKey) o).expiration);
	}

	@Override
	public int hashCode() {
		return Objects.hash(underlying, expiration);
	}
}
