/*
 * An empty serializable subclass of PriceBasic with only its own serialVersionUID.
 */
package com.android.soltator.jsonModels;

import java.io.Serializable;

public class PriceExtended extends PriceBasic implements Serializable {

	private static final long serialVersionUID = -8088281105107827020L;
}
