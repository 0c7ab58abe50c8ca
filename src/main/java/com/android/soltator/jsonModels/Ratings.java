/*
 * An empty serializable model that declares only a fixed serialVersionUID.
 */
package com.android.soltator.jsonModels;

import java.io.Serializable;

public class Ratings implements Serializable {

	private static final long serialVersionUID = -7229494147860286414L;
}
