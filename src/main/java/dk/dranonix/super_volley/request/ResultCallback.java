/*
 * Two callbacks for an outcome: an ApiError, or a result of type T.
 */
package dk.dranonix.super_volley.request;

import dk.dranonix.super_volley.model.ApiError;

public interface ResultCallback<T> {
    public void onError(ApiError apiError);

    public void onSuccess(T result);
}
