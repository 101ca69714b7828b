/*
 * Marker interface joining the empty base model with Parcelable, so implementers must supply
 * writeToParcel and describeContents.
 */
package quanotor;

import android.os.Parcelable;

import com.jdpay.bury.proguard.APIKeep;
import com.jdpay.bury.proguard.SerializerFieldsKeep;

@APIKeep
@SerializerFieldsKeep
@Deprecated
public interface ParcelableApiModel extends BaseApiModel, Parcelable {
}
