/*
 * Two orders for sorting entries by creation date and time.
 */
package com.gardevo.stone.mylibrary;

public enum ASortE {
    CREATED_OLDEST_FIRST,
    CREATED_NEWEST_FIRST
}
