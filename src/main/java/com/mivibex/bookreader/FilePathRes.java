/*
 * Fixed integer identifiers, one constant per named resource, for lookup by other code.
 */
package com.mivibex.bookreader;

public final class FilePathRes {
    public static final int bd_file_paths = 0x7f100000;
    public static final int file_paths = 0x7f100001;
    public static final int gdt_file_path = 0x7f100002;
    public static final int preference = 0x7f100003;
}
