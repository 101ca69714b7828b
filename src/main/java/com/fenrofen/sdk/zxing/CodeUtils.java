package com.fenrofen.sdk.zxing;

public class CodeUtils {
}
