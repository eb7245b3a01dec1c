/*
 * Output stream that XORs each byte with a one-byte mask before passing it on.
 */
package com.evrero.hhej.util.encrypt;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class EncryptOutputStream extends FilterOutputStream {

    byte mshift = (byte)0xCC;

    public EncryptOutputStream(OutputStream out) {
        super(out);
    }
    public EncryptOutputStream(OutputStream out, byte shift) {
        super(out);
        mshift = shift;
    }

    @Override
    public void write(int b) throws IOException {
        // FilterOutputStream's array writes route through this method, so every byte is masked;
        // 0x10 becomes 0xDC with mask 0xCC.
        b ^= mshift;
        super.write(b);
    }
}
