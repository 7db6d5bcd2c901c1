/*
 * Checked exception with no state or behavior beyond what Exception provides.
 */
package com.valretor.adtapp.error;

public class NoTipsSpecialError extends Exception {

}
