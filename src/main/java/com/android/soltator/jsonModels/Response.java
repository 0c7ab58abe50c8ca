/*
 * An empty serializable model that declares only a fixed serialVersionUID.
 */
package com.android.soltator.jsonModels;

import java.io.Serializable;

public class Response implements Serializable {

	private static final long serialVersionUID = -7220526759043793008L;
}
