/*
 * Abstract base that gives remote models a shared name prefix and fixed equality, hashing and
 * string form. The prefix comes from a static EnumMap keyed by ModelType, which is created empty
 * when the class loads.
 */
package app.components;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.internal.mlkit_common.zzw;
import com.google.android.gms.internal.mlkit_common.zzx;

import mlmodels.ModelType;

import java.util.Arrays;
import java.util.EnumMap;

public abstract class RemoteModel {

    @NonNull
    public static final EnumMap modelTypeMap;

    @NonNull
    public static String getPrefix() {
        // EnumMap.get(null) returns null rather than throwing, so the empty fallback applies and
        // getPrefix returns the bare base string.
        String valueOf = modelTypeMap.get(null) == null ? "" : (String) modelTypeMap.get(null);
        return valueOf.length() != 0 ? "COM.GOOGLE.BASE_".concat(valueOf) : new String("COM.GOOGLE.BASE_");
    }

	@Override
	public final boolean equals(Object o) {

		if(o == this){
			return true;
		}
		if(!(o instanceof RemoteModel)){
			return false;
		}
		// Objects.equal(null, null) is true, so any two RemoteModel instances compare equal.
		// hashCode returns a single constant, which matches that.
		return Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null);
	}

	@Override
	public final int hashCode() {
		return Arrays.hashCode(new Object[] { null, null, null });
	}

	@Override
	@NonNull
	public final String toString() {

		zzw helper = zzx.zzb("RemoteModel");
		helper.zza("modelName", null);
		helper.zza("baseModel", null);
		helper.zza("modelType", null);
		return helper.toString();
	}

    static {
        new EnumMap(ModelType.class);
        modelTypeMap = new EnumMap(ModelType.class);
    }

}
