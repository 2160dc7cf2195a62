package ralrevik.application.ui.exchange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ralrevik.application.data.managers.CoinManager;
import ralrevik.application.data.remote.apimanager.OrderType;
import ralrevik.application.ui.exchange.models.TradeFees;
import ralrevik.application.ui.exchange.models.TradePair;
import ralrevik.application.ui.main.ui.instant.models.InstantTradePair;

/**
 * The trade pairs as the server last gave them: the exchange pairs with the selected one, and the quick
 * trade (instant) pairs with the selected one; plus the user's trade fees a pair and the order type names.
 */
public final class TradeManager {
    private static final TradeManager INSTANCE = new TradeManager();

    private List<TradePair> tradePairs = Collections.emptyList();
    private List<InstantTradePair> instantTradePairs = Collections.emptyList();
    private final Map<String, TradeFees> tradeFees = new HashMap<>();
    private TradePair selectedTradePair;
    private InstantTradePair selectedCoin;

    private TradeManager() {
    }

    public static TradeManager getInstance() {
        return INSTANCE;
    }

    public static TradeManager instance() {
        return INSTANCE;
    }

    // region exchange pairs

    /** The exchange pairs; empty until the server's pairs are stored here. */
    public synchronized List<TradePair> getTradePairs() {
        return tradePairs;
    }

    public List<TradePair> getAllTradePairs() {
        return getTradePairs();
    }

    public synchronized void setTradePairs(List<TradePair> pairs) {
        tradePairs = Collections.unmodifiableList(new ArrayList<>(pairs));
    }

    /**
     * The pair named [key] ("BTC-INR"), or else the pair that trades the currency [key], preferring the one
     * priced in the user's currency; null when none matches.
     */
    public synchronized TradePair getTradePair(String key) {
        if (key == null) {
            return null;
        }
        TradePair byCurrency = null;
        String userCurrency = CoinManager.getInstance().getSelectedCurrency();
        for (TradePair pair : tradePairs) {
            if (key.equalsIgnoreCase(pair.getTradePairName())) {
                return pair;
            }
            if (key.equalsIgnoreCase(pair.getTradeVolumeCurrency())
                    && (byCurrency == null || userCurrency.equalsIgnoreCase(pair.getTradeDenominationCurrency()))) {
                byCurrency = pair;
            }
        }
        return byCurrency;
    }

    public TradePair findTradePair(String currencySymbol) {
        return getTradePair(currencySymbol);
    }

    /** The selected exchange pair; before one is selected, the first pair (null without pairs). */
    public synchronized TradePair getSelectedTradePair() {
        if (selectedTradePair == null && !tradePairs.isEmpty()) {
            return tradePairs.get(0);
        }
        return selectedTradePair;
    }

    /** Selects [pair]; null keeps the current selection. */
    public synchronized void setSelectedTradePair(TradePair pair) {
        if (pair != null) {
            selectedTradePair = pair;
        }
    }

    public TradePair getCurrentPair() {
        return getSelectedTradePair();
    }

    public TradePair currentPair() {
        return getSelectedTradePair();
    }

    public TradePair currentTrade() {
        return getSelectedTradePair();
    }

    public TradePair getCurrentCoin() {
        return getSelectedTradePair();
    }

    /** The user's fees for [tradePairName], or null while the server has not given them. */
    public synchronized TradeFees getTradeFees(String tradePairName) {
        return tradeFees.get(tradePairName);
    }

    public synchronized void setTradeFees(String tradePairName, TradeFees fees) {
        tradeFees.put(tradePairName, fees);
    }

    // endregion

    // region quick trade pairs

    /** The quick trade pairs; empty until the server's pairs are stored here. */
    public synchronized List<InstantTradePair> getInstantTradePairs() {
        return instantTradePairs;
    }

    public List<InstantTradePair> getAllInstantTradePairs() {
        return getInstantTradePairs();
    }

    public synchronized void setInstantTradePairs(List<InstantTradePair> pairs) {
        instantTradePairs = Collections.unmodifiableList(new ArrayList<>(pairs));
    }

    /** The quick trade pairs open for trading (OTC enabled). */
    public synchronized List<InstantTradePair> getOtcEnableTradePairs() {
        List<InstantTradePair> enabled = new ArrayList<>();
        for (InstantTradePair pair : instantTradePairs) {
            if (pair.isOTCTradeEnabled()) {
                enabled.add(pair);
            }
        }
        return enabled;
    }

    /** Whether quick trade is open: some quick trade pair is enabled. */
    public boolean isInstantTradeEnabled() {
        return !getOtcEnableTradePairs().isEmpty();
    }

    public boolean hasInstantTrades() {
        return isInstantTradeEnabled();
    }

    /** The selected quick trade pair, or null. */
    public synchronized InstantTradePair getSelectedCoin() {
        return selectedCoin;
    }

    public synchronized void setSelectedCoin(InstantTradePair pair) {
        selectedCoin = pair;
    }

    public InstantTradePair getSelectedPair() {
        return getSelectedCoin();
    }

    // endregion

    /** The name of the order type whose code is [orderType] ("Market", "Limit", "Stop Limit"); "" for others. */
    public String getOrderTypeName(int orderType) {
        for (OrderType type : OrderType.values()) {
            if (type.getValue() == orderType) {
                return type == OrderType.StopLimit ? "Stop Limit" : type.name();
            }
        }
        return "";
    }

    public String getOrderTypeLabel(int orderType) {
        return getOrderTypeName(orderType);
    }

    public String typeName(int orderType) {
        return getOrderTypeName(orderType);
    }
}
