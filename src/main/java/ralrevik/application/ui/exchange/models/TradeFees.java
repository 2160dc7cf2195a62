package ralrevik.application.ui.exchange.models;

/** The user's trade fee tier for a pair: the customer level and the traded value of the last 30 days. */
public class TradeFees {
    public final String customerLevel;
    public final String tradeValue30Days;

    public TradeFees(String customerLevel, String tradeValue30Days) {
        this.customerLevel = customerLevel;
        this.tradeValue30Days = tradeValue30Days;
    }
}
