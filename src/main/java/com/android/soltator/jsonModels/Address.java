/*
 * An empty serializable model that declares only a fixed serialVersionUID.
 */
package com.android.soltator.jsonModels;

import java.io.Serializable;

public class Address implements Serializable {

	private static final long serialVersionUID = 5271651549482493261L;
}
