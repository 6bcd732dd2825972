package feature.derivatives;

import java.util.Collection;

import jfix.SecType;

import elrelin.TypedList;

/**
 * List of derivative contracts.
 */
public class DerivativeList extends TypedList<DerivativeContract> {

  public DerivativeList() {
  }

  public DerivativeList(Collection<DerivativeContract> c) {
    super(c);
  }


  /**
   * {@inheritDoc}
   * 
   * Detects the type from the first item
   */
  @Override
  public SecType getDerivativeType() {
    // An empty list reports NONE. Otherwise the first item's type is used, so a list of mixed
    // types reports only that one.
    if (size() == 0) {
      return SecType.NONE;
    }
    return get(0).getSecType();
  }

  @Override
  public TypedList<DerivativeContract> createEmpty() {
    // Returns a DerivativeList, so the copy keeps the derived type detection.
    return new DerivativeList();
  }

}
