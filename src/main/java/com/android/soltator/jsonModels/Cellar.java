/*
 * An empty serializable model that declares only a fixed serialVersionUID.
 */
package com.android.soltator.jsonModels;

import java.io.Serializable;

public class Cellar implements Serializable {

	private static final long serialVersionUID = -7786970973699459649L;
}
