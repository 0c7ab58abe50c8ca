/*
 * An empty serializable model that declares only a fixed serialVersionUID.
 */
package com.android.soltator.jsonModels;

import java.io.Serializable;

public class Places implements Serializable {

	private static final long serialVersionUID = 6303126338547326873L;
}
