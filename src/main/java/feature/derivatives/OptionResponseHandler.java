/*
 * Callback for a plain contract request of one security type; it forwards the response with that
 * type to the owning loader for storage.
 */
package feature.derivatives;

import jclient.ContractCallback;

import jfix.SecType;

import elrelin.ContractResponse;

class OptionResponseHandler implements ContractCallback {
  final SecType request;
  final DerivativesLoader owner;

  OptionResponseHandler (DerivativesLoader owner, SecType request) {
    this.owner = owner;
    this.request = request;
  }

  @Override
  public void process(ContractResponse msg) {
    DerivativesLoader.storeDerivativesFor(owner, msg, request);
  }
}
