/*
 * An empty serializable model that declares only a fixed serialVersionUID.
 */
package com.android.soltator.jsonModels;

import java.io.Serializable;

public class Price implements Serializable {

	private static final long serialVersionUID = 6582436990327849080L;
}
