/*
 * An empty serializable subclass of ReviewBasic with only its own serialVersionUID.
 */
package com.android.soltator.jsonModels;

import java.io.Serializable;

public class ReviewExtended extends ReviewBasic implements Serializable {

	private static final long serialVersionUID = 5712656949626663998L;
}
