/*
 * Empty marker interface carrying the two keep annotations imported above.
 */
package quanotor;

import com.jdpay.bury.proguard.APIKeep;
import com.jdpay.bury.proguard.SerializerFieldsKeep;

@APIKeep
@SerializerFieldsKeep
public interface BaseApiModel {
}
