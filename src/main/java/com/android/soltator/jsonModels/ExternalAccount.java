/*
 * An empty serializable model that declares only a fixed serialVersionUID.
 */
package com.android.soltator.jsonModels;

import java.io.Serializable;

public class ExternalAccount implements Serializable {

	private static final long serialVersionUID = -6721132655879353737L;
}
