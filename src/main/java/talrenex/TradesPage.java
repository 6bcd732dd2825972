package talrenex;

public class TradesPage {
}
