/*
 * An empty serializable model that declares only a fixed serialVersionUID.
 */
package com.android.soltator.jsonModels;

import java.io.Serializable;

public class RankingList implements Serializable {

	private static final long serialVersionUID = 5385273084053369678L;
}
