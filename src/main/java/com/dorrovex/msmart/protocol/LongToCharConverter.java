/*
 * Converts a long to a char by going through ByteUtils' byte conversions.
 */
package com.dorrovex.msmart.protocol;

import com.dorrovex.msmart.codec2.ByteUtils;

public class LongToCharConverter {
    public static char toChar(long value) {
        return ByteUtils.bytesToChar(ByteUtils.longToBytes(value));
    }
}
