/*
 * Thrift-style enum of the two file open modes, READ with value 0 and WRITE with value 1, with
 * lookups from the wire integer or from the constant's name.
 */
package com.zalsalia.whisperlink.filetransfer;

import org.apache.thrift.TEnum;

import java.io.Serializable;

/**
 * Modes used with opening a file.
 */
public class OpenMode implements TEnum, Serializable {
    /**
     * For reading the file content
     */
    public static final OpenMode READ = new OpenMode(0);

    /**
     * For writing the file content
     */
    public static final OpenMode WRITE = new OpenMode(1);

    public final int value;

    public OpenMode(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Maps a wire value back to the shared constant; any value other than 0 or 1 yields null
     * rather than an exception.
     */
    public static OpenMode findByValue(int value) {
        switch (value) {
            case 0:
                return READ;
            case 1:
                return WRITE;
            default:
                return null;
        }
    }

    /**
     * Matching is exact and case-sensitive, so "read" or a null name gives null.
     */
    public static OpenMode findByName(String name) {
        if ("READ".equals(name)) {
            return READ;
        } else if ("WRITE".equals(name)) {
            return WRITE;
        } else {
            return null;
        }
    }
}
