/*
 * Numbers seven payment methods 1 through 7 as implicitly static final ints.
 */
package com.fenrofen.sdk.common;

public interface PayType {
    int ALI = 1;
    int PAYPAL = 2;
    int GOOGLE = 3;
    int APPLE = 4;
    int CREDIT_CARD = 5;
    int YOO_MONEY = 6;
    int WECHAT = 7;
}
