/*
 * Input stream that XORs each byte read with a one-byte mask, undoing EncryptOutputStream when
 * both use the same mask.
 */
package com.evrero.hhej.util.encrypt;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DecrpytInputStream extends FilterInputStream {
    byte mshift = (byte)0xCC;

    public DecrpytInputStream(InputStream in) {
        super(in);
    }

    protected DecrpytInputStream(InputStream in, byte shift) {
        super(in);
        mshift = shift;
    }


    @Override
    public int read() throws IOException {
        int c = super.read();//读一个int
        if (c == -1) {
            return c;
        }
        // mshift is sign-extended to int, so & 0xFF keeps the result in 0..255: 0x10 with mask
        // 0xCC gives 0xDC.
        return (c ^ mshift) & 0xFF;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int n = super.read(b, off, len);
        if (n == -1) {
            return n;
        }
        // Only the n bytes actually read from off are unmasked; n of 0 changes nothing.
        for (int i = off; i < off + n; i++) {
            b[i] ^= mshift;
        }
        return n;
    }
}
