/*
 * An empty serializable model that declares only a fixed serialVersionUID.
 */
package com.android.soltator.jsonModels;

import java.io.Serializable;

public class Food implements Serializable {

	private static final long serialVersionUID = 9026804440170083010L;
}
