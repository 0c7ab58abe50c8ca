/*
 * An empty serializable model that declares only a fixed serialVersionUID.
 */
package com.android.soltator.jsonModels;

import java.io.Serializable;

public class MyScans implements Serializable {

	private static final long serialVersionUID = 674943287693096960L;
}
