package com.samsung.accessory.transfer.model;

/**
 * Holds a file's index, count and label, starting at -1, -1 and empty.
 */
public final class FileInfo {
    public int index = -1;
    public int count = -1;
    public String label = "";
}
