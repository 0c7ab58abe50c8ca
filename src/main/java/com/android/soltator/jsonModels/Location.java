/*
 * An empty serializable model that declares only a fixed serialVersionUID.
 */
package com.android.soltator.jsonModels;

import java.io.Serializable;

public class Location implements Serializable {

	private static final long serialVersionUID = 6768440097730785446L;
}
