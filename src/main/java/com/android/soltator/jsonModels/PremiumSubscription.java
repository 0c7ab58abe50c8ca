/*
 * An empty serializable model that declares only a fixed serialVersionUID.
 */
package com.android.soltator.jsonModels;

import java.io.Serializable;

public class PremiumSubscription implements Serializable {

	private static final long serialVersionUID = 4440317751545532892L;
}
