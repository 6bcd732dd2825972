package jclient;

/**
 * Factory for creating contract-resolution {@link RequestSource} instances.
 */
public interface ContractResolverFactory {
    /**
     * Interface fields are implicitly public static final, so DEFAULT is one shared instance
     * created when the interface initializes.
     */
    static ContractResolverFactory DEFAULT = new DefaultContractResolverFactory();

    /**
     * Returns a {@link RequestSource} for the request, attached to the given parent window source.
     *
     * @param request         the contract request
     * @param parentWindow    the parent window source
     * @param callback        the ticker input listener
     */
    RequestSource createResolver(ContractRequest request,
                                        ParentWindowSource parentWindow,
                                        elrelin.TickerInputListener callback);

    /**
     * Returns a {@link RequestSource} for the request, attached to the given combo proxy.
     *
     * @param request         the contract request
     * @param sharedContext   the combo proxy
     * @param callback        the ticker input listener
     */
    RequestSource createComboResolver(ContractRequest request,
                                        jcomb.proxy.ComboProxy sharedContext,
                                        elrelin.TickerInputListener callback);

}
