/*
 * An empty serializable model that declares only a fixed serialVersionUID.
 */
package com.android.soltator.jsonModels;

import java.io.Serializable;

public class BoughtAt implements Serializable {

	private static final long serialVersionUID = -4142413909849714770L;
}
