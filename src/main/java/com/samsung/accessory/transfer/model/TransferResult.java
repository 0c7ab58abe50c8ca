package com.samsung.accessory.transfer.model;

/**
 * The answer to an offered file: its transfer id, the path to write it to, and whether it is taken.
 */
public final class TransferResult {
    public final int id;
    public final String path;
    public final boolean accepted;

    public TransferResult(int id, String path, boolean accepted) {
        this.id = id;
        this.path = path;
        this.accepted = accepted;
    }
}
