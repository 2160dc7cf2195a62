package Qh;

import io.ktor.client.plugins.auth.providers.BearerAuthConfig;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Adapter: reads BearerAuthConfig's blocks, which Ktor keeps internal (Java reaches them by their
 * compiled names).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class BearerConfigAccess {
    private BearerConfigAccess() {}

    public static Function2 refreshTokens(BearerAuthConfig config) {
        return config.get_refreshTokens$ktor_client_auth();
    }

    public static Function1 loadTokens(BearerAuthConfig config) {
        return config.get_loadTokens$ktor_client_auth();
    }

    public static Function1 sendWithoutRequest(BearerAuthConfig config) {
        return config.get_sendWithoutRequest$ktor_client_auth();
    }
}
