/*
 * Exposes a static pay entry point that takes no parameters and returns nothing.
 */
package com.valretor.adtapp.util;

public class PayUtil {

    public static void pay(){
    }
}
