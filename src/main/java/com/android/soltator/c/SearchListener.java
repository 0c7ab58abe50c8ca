package com.android.soltator.c;

/**
 * Told how a photo's analysis goes; each call names the analysed wine by its local wine id.
 */
public interface SearchListener {
    /** The analysis failed or was cancelled. */
    void onCancel();

    /** The photo was uploaded. */
    void onSuggestionClick(String localWineId);

    /** The photo was matched to a wine. */
    void onQuerySubmit(String localWineId);

    /** The photo is not matched yet: no match was found or it waits in the queue. */
    void onQueryChange(String localWineId);
}
