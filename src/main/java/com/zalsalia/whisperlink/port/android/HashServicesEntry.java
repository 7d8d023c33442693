/*
 * Names the table and two columns from which AndroidHashServicesProvider builds its SQL, values
 * and projections.
 */
package com.zalsalia.whisperlink.port.android;

/**
 * Hash service entry.
 */
public class HashServicesEntry {
    public static final String TABLE_NAME = "hashservices";
    public static final String COLUMN_NAME_HASH = "hash";
    public static final String COLUMN_NAME_SERVICES = "services";
    public HashServicesEntry() {}
}
