/*
 * An empty serializable model that declares only a fixed serialVersionUID.
 */
package com.android.soltator.jsonModels;

import java.io.Serializable;

public class PriceBasic implements Serializable {

	private static final long serialVersionUID = -1830858536624673381L;
}
