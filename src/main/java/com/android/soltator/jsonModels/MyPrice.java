/*
 * An empty serializable model that declares only a fixed serialVersionUID.
 */
package com.android.soltator.jsonModels;

import java.io.Serializable;

public class MyPrice implements Serializable {

	private static final long serialVersionUID = -8134023294055388969L;
}
