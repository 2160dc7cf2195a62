package app.telemetry;

/**
 * The measurement service's host: the provider it works with now ({@link #provider}) and its log
 * ({@link #zzj()}), one writer per level and source.
 */
public final class MeasurementHost {
    /** The log of the host: the writer of each level, for the app's, the service's and internal messages. */
    public static final class Log {
        public final CampaignEligibilityChecker verbose;
        public final CampaignEligibilityChecker debug;
        public final CampaignEligibilityChecker info;
        public final CampaignEligibilityChecker warning;
        public final CampaignEligibilityChecker internalWarning;
        public final CampaignEligibilityChecker serviceWarning;
        public final CampaignEligibilityChecker error;
        public final CampaignEligibilityChecker internalError;
        public final CampaignEligibilityChecker serviceError;

        Log(String tag) {
            verbose = new CampaignEligibilityChecker(tag, android.util.Log.VERBOSE);
            debug = new CampaignEligibilityChecker(tag, android.util.Log.DEBUG);
            info = new CampaignEligibilityChecker(tag, android.util.Log.INFO);
            warning = new CampaignEligibilityChecker(tag, android.util.Log.WARN);
            internalWarning = new CampaignEligibilityChecker(tag, android.util.Log.WARN);
            serviceWarning = new CampaignEligibilityChecker(tag, android.util.Log.WARN);
            error = new CampaignEligibilityChecker(tag, android.util.Log.ERROR);
            internalError = new CampaignEligibilityChecker(tag, android.util.Log.ERROR);
            serviceError = new CampaignEligibilityChecker(tag, android.util.Log.ERROR);
        }
    }

    /** The measurement provider the host works with now; a ProviderCallable hands it out. */
    public volatile Object provider;
    private final Log log;

    public MeasurementHost(String tag, Object provider) {
        this.log = new Log(tag);
        this.provider = provider;
    }

    public Log zzj() {
        return log;
    }
}
