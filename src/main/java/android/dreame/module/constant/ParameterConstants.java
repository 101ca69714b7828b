/*
 * String keys for product, device and after-sales parameters, plus three int codes under the
 * ORIGIN_ prefix. All of them are compile-time constants with no state or behaviour.
 */
package android.dreame.module.constant;

public class ParameterConstants {

    public static final String EXTRA_WAP3_FAIL = "key_wap3_fail";
    public static final String EXTRA_PRODUCT_PIC_URL = "product_pic_url";
    public static final String EXTRA_PRODUCT_MODELS = "product_models";
    public static final String EXTRA_PRODUCT_MODEL = "product_model";
    public static final String EXTRA_PRODUCT_ID = "product_id";
    public static final String EXTRA_PRODUCT_INFO = "product_info";

    public final static String EXTRA_FEATURE = "device_feature";
    public final static String EXTRA_DOMAIN = "device_domain";
    public final static String EXTRA_ORIGIN = "device_origin";
    public static final String EXTRA_ROLE_AFTER_SALES = "role_after_sales";

    /**
     * These three values are distinct, 0 to 2. Being compile-time constants, they are inlined into
     * callers, so renumbering them requires those callers to be recompiled.
     */
    public static final int ORIGIN_ITEM = 0;
    public static final int ORIGIN_SCAN = 1;
    public static final int ORIGIN_QR = 2;
}
