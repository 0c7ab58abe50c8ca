/*
 * An empty serializable model that declares only a fixed serialVersionUID.
 */
package com.android.soltator.jsonModels;

import java.io.Serializable;

public class Rank implements Serializable {

	private static final long serialVersionUID = 2421656135495246114L;
}
