/*
 * Groups static string and logging helpers with a callback that, given a g2.b_2, calls its k() and
 * then p0() in that order. The companion functions are @JvmStatic, so Java callers reach them as
 * static methods on CoinUtils, and they share no state.
 */
package app.coin

import R.*
import android.util.Log
import co.belrabex.hypersnapsdk.helpers.SDKInternalConfig
import co.belrabex.hypersnapsdk.service.errortracking.ErrorMonitoringService
import co.belrabex.hypersnapsdk.utils.Utils
import kotlin.jvm.internal.Intrinsics
import org.json.JSONException
import v.h_2
import V8.a_2
import Z1.n_2
import androidx.compose.runtime.Composer

class CoinUtils(handler: g2.b_2.a_2, autoStart: Boolean) : n_2.a_2 {

    /**
     * The cast throws ClassCastException for any other argument type before either call runs.
     */
    override fun invoke(value: Any) {
        with(value as g2.b_2) {
            k()
            p0()
        }
    }

    companion object {
        /**
         * The Float is rendered by its toString, so ("a", 1.5f, "b") gives "a1.5b".
         */
        @JvmStatic
        fun joinWithFloat(str1: String, float: Float, str2: String) = str1 + float + str2

        /**
         * Appends to the caller's builder and returns its whole content, so sb holding "x" with
         * 2.0 and "y" returns "x2.0y", and sb keeps that text.
         */
        @JvmStatic
        fun appendDouble(sb: StringBuilder, double: Double, str: String) =
            sb.append(double).append(str).toString()

        // Throws a NullPointerException naming the given parameter when a value is null
        @JvmStatic
        fun resolveItem(str1: String?, str2: String, function0: Function0<*>?, str3: String, composer: Composer, i: Int): Composer {
            // Both checks run before composer.p(i), so a null str1 throws before function0 is
            // checked and p is never reached.
            Intrinsics.checkNotNullParameter(str1, str2)
            Intrinsics.checkNotNullParameter(function0, str3)
            return composer.p(i)
        }

        @JvmStatic
        fun singletonMap(key: Class<*>, value: a_2): HashMap<Class<*>, a_2> =
            hashMapOf(key to value)

        @JvmStatic
        fun concatStrings(str1: String, str2: String, str3: String) = str1 + str2 + str3

        /**
         * The comparison is inclusive, so time 500 against a b() of 500 returns true.
         */
        @JvmStatic
        fun isTimeElapsed(focusCallbackLambda: h_2, time: Long): Boolean = time >= focusCallbackLambda.b()

        /**
         * Logs the exception message under tag, then returns the SDK's error monitoring service;
         * the exception itself is not passed to that service here.
         */
        @JvmStatic
        fun reportError(jSONException: JSONException, tag: String): ErrorMonitoringService {
            Log.e(tag, Utils.getErrorMessage(jSONException))
            return SDKInternalConfig.getInstance().getErrorMonitoringService()
        }
    }
}
