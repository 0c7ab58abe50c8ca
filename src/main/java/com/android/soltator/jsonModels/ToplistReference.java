/*
 * An empty serializable model that declares only a fixed serialVersionUID.
 */
package com.android.soltator.jsonModels;

import java.io.Serializable;

public class ToplistReference implements Serializable {

	private static final long serialVersionUID = 1187560808987944839L;
}
