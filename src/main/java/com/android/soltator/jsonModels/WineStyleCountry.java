/*
 * An empty serializable model that declares only a fixed serialVersionUID.
 */
package com.android.soltator.jsonModels;

import java.io.Serializable;

public class WineStyleCountry implements Serializable {

	private static final long serialVersionUID = 1272503714898376974L;
}
