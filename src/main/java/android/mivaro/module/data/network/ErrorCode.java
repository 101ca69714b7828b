/*
 * Integer error codes: the request error is negative, the others five-digit values.
 */
package android.mivaro.module.data.network;

public class ErrorCode {

    public static final int REQUEST_ERROR = -1;

    public static final int IP_BANNED = 10013;

    public static final int SERVER_ERROR = 10500;

}
