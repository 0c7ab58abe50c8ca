/*
 * An empty serializable model that declares only a fixed serialVersionUID.
 */
package com.android.soltator.jsonModels;

import java.io.Serializable;

public class Currency implements Serializable {

	private static final long serialVersionUID = 2766038496917918337L;
}
