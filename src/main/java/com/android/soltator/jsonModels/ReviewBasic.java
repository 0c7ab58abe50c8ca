/*
 * An empty serializable model that declares only a fixed serialVersionUID.
 */
package com.android.soltator.jsonModels;

import java.io.Serializable;

public class ReviewBasic implements Serializable {

	private static final long serialVersionUID = -6514335188963139442L;
}
