package trader.permticket.header;

// SplitUI is declared as a nested class of InteractiveBidAskGroupColumn.
