/*
 * Holds one exchange trade pair as fixed values: the currency traded and the one it is priced in,
 * their display names, four decimal-place counts and an enabled flag. The constructor derives the
 * pair's name from the two currency codes, and there are no setters. TradeManager looks a pair up
 * by that name or by its volume currency, and when several pairs trade the same currency it
 * prefers the one whose denomination matches the user's currency.
 */
package ralrevik.application.ui.exchange.models;

/**
 * One exchange trade pair ("BTC-INR"): the volume currency bought or sold, the denomination currency it is
 * priced in, their display names, their decimal places (of amounts and of what is displayed), and whether
 * trading in it is enabled.
 */
public class TradePair {
    /**
     * Not passed in but derived in the constructor, so it always matches the two currency fields.
     */
    private final String tradePairName;
    private final String tradeVolumeCurrency;
    private final String tradeDenominationCurrency;
    private final String tradeVolumeCurrencyDisplay;
    private final String tradeDenominationCurrencyDisplay;
    /**
     * Decimal counts are stored exactly as given; nothing here rounds values or checks the range
     * of these counts.
     */
    private final int volumeCurrencyDecimalPlaces;
    private final int denominationCurrencyDecimalPlaces;
    private final int tradeCurrencyDisplayDecimalPlaces;
    private final int denominationCurrencyDisplayDecimalPlaces;
    private final boolean enable;

    public TradePair(String tradeVolumeCurrency, String tradeDenominationCurrency, String tradeVolumeCurrencyDisplay,
                     String tradeDenominationCurrencyDisplay, int volumeCurrencyDecimalPlaces,
                     int denominationCurrencyDecimalPlaces, int tradeCurrencyDisplayDecimalPlaces,
                     int denominationCurrencyDisplayDecimalPlaces, boolean enable) {
        // For example, "BTC" and "INR" give "BTC-INR". Java string concatenation turns a null code
        // into "null", so a null volume currency gives "null-INR".
        this.tradePairName = tradeVolumeCurrency + "-" + tradeDenominationCurrency;
        this.tradeVolumeCurrency = tradeVolumeCurrency;
        this.tradeDenominationCurrency = tradeDenominationCurrency;
        this.tradeVolumeCurrencyDisplay = tradeVolumeCurrencyDisplay;
        this.tradeDenominationCurrencyDisplay = tradeDenominationCurrencyDisplay;
        this.volumeCurrencyDecimalPlaces = volumeCurrencyDecimalPlaces;
        this.denominationCurrencyDecimalPlaces = denominationCurrencyDecimalPlaces;
        this.tradeCurrencyDisplayDecimalPlaces = tradeCurrencyDisplayDecimalPlaces;
        this.denominationCurrencyDisplayDecimalPlaces = denominationCurrencyDisplayDecimalPlaces;
        this.enable = enable;
    }

    /** The pair's name, volume and denomination currency joined by "-" ("BTC-INR"). */
    public String getTradePairName() {
        // Returns the name built once in the constructor, so it cannot drift from the currency
        // getters.
        return tradePairName;
    }

    public String getTradeVolumeCurrency() {
        return tradeVolumeCurrency;
    }

    public String getTradeDenominationCurrency() {
        return tradeDenominationCurrency;
    }

    public String getTradeVolumeCurrencyDisplay() {
        return tradeVolumeCurrencyDisplay;
    }

    public String getTradeDenominationCurrencyDisplay() {
        return tradeDenominationCurrencyDisplay;
    }

    public int getVolumeCurrencyDecimalPlaces() {
        return volumeCurrencyDecimalPlaces;
    }

    public int getDenominationCurrencyDecimalPlaces() {
        return denominationCurrencyDecimalPlaces;
    }

    public int getTradeCurrencyDisplayDecimalPlaces() {
        return tradeCurrencyDisplayDecimalPlaces;
    }

    public int getDenominationCurrencyDisplayDecimalPlaces() {
        return denominationCurrencyDisplayDecimalPlaces;
    }

    public boolean isEnable() {
        // Only reports the stored flag; nothing in this class enforces it.
        return enable;
    }
}
