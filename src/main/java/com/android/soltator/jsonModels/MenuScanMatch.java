/*
 * An empty serializable model that declares only a fixed serialVersionUID.
 */
package com.android.soltator.jsonModels;

import java.io.Serializable;

public class MenuScanMatch implements Serializable {

	private static final long serialVersionUID = 3991171726254320583L;
}
