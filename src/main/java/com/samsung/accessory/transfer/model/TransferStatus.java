package com.samsung.accessory.transfer.model;

/**
 * Wraps one int value, which is 0 unless given to the constructor.
 */
public final class TransferStatus {
    public int value = 0;
    public TransferStatus() {}
    public TransferStatus(int value) {
        this.value = value;
    }
}
