/*
 * Adapts a fixed-arity, 25-argument call into the entity factory's coinMapper, so the mapper can
 * be passed where a FunctionN over ZInstantCoinEntity is expected. invoke checks the argument
 * count, converts each position to the primitive type the mapper takes, and drops the first
 * argument. A single shared instance in the companion object is the intended entry point.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // a function reference class is also a () -> Unit
package app.dralaro

import app.coin.InstantCoinEntityFactory
import app.coin.ZInstantCoinEntity
import kotlin.jvm.functions.FunctionN
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The reference metadata gives arity 25, the owning class, the method name, its JVM signature and
 * a flags value.
 */
class CoinMapperFunction : FunctionReferenceImpl(
    25,
    InstantCoinEntityFactory::class.java,
    "coinMapper",
    "coinMapper(JJLjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;JJLjava/lang/String;JJDDDDDJDDDDJJDD)Lcom/ralrevik/core/db/entity/ZInstantCoinEntity;",
    1
), FunctionN<ZInstantCoinEntity> {

    /**
     * Any other count fails at once with IllegalArgumentException. Numeric arguments go through
     * Number, so a boxed Int 7 becomes 7L or 7.0 as its position needs; a non-numeric value throws
     * ClassCastException.
     */
    override fun invoke(vararg args: Any?): ZInstantCoinEntity {
        if (args.size != 25) {
            throw IllegalArgumentException("Expected 25 arguments")
        }
        // The first argument is not passed on to the mapper
        (args[0] as Number).toLong()
        val p1 = (args[1] as Number).toLong()
        val p2 = args[2] as String
        val p3 = args[3] as String
        val p4 = args[4] as String
        val p5 = args[5] as String
        val p6 = (args[6] as Number).toLong()
        val p7 = (args[7] as Number).toLong()
        val p8 = args[8] as String
        val p9 = (args[9] as Number).toLong()
        val p10 = (args[10] as Number).toLong()
        val p11 = (args[11] as Number).toDouble()
        val p12 = (args[12] as Number).toDouble()
        val p13 = (args[13] as Number).toDouble()
        val p14 = (args[14] as Number).toDouble()
        val p15 = (args[15] as Number).toDouble()
        val p16 = (args[16] as Number).toLong()
        val p17 = (args[17] as Number).toDouble()
        val p18 = (args[18] as Number).toDouble()
        val p19 = (args[19] as Number).toDouble()
        val p20 = (args[20] as Number).toDouble()
        val p21 = (args[21] as Number).toLong()
        val p22 = (args[22] as Number).toLong()
        val p23 = (args[23] as Number).toDouble()
        val p24 = (args[24] as Number).toDouble()
        return InstantCoinEntityFactory.coinMapper(
            p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12,
            p13, p14, p15, p16, p17, p18, p19, p20, p21, p22, p23, p24
        )
    }

    companion object {
        /**
         * JvmField exposes instance as a plain static field, so callers share the one object.
         */
        @JvmField
        val instance = CoinMapperFunction()
    }
}
