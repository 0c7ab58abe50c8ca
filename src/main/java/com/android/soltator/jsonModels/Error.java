package com.android.soltator.jsonModels;

import java.io.Serializable;

/**
 * The API's "error" object, which ErrorResponse, UserExtended and WishlistShareLink hold. Declared
 * in this package so that their Error is this model and not java.lang.Error.
 */
public class Error implements Serializable {

	private static final long serialVersionUID = -1125309571094021417L;
}
