/*
 * An empty serializable model that declares only a fixed serialVersionUID.
 */
package com.android.soltator.jsonModels;

import java.io.Serializable;

public class Region implements Serializable {

	private static final long serialVersionUID = -9066287657758046883L;
}
