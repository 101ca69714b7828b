package com.fenrofen.sdk;

public class Json2Object {
}
