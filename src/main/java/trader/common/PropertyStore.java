package trader.common;

public class PropertyStore {
}
