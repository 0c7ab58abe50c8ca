/*
 * An empty serializable model that declares only a fixed serialVersionUID.
 */
package com.android.soltator.jsonModels;

import java.io.Serializable;

public class ExpertReviewer implements Serializable {

	private static final long serialVersionUID = -5226625810248055718L;
}
