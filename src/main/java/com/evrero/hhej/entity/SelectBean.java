/*
 * Wraps a text with a public check flag and compares by the text alone. isCheck never affects
 * equals or hashCode. hashCode returns the text's own String hash, so a bean hashes exactly like
 * its content.
 */
package com.evrero.hhej.entity;

/**
 * A text with a check mark, for the multi-select lists. It equals another SelectBean or a String
 * with the same content.
 */
public class SelectBean {
    private String content;
    public boolean isCheck;

    public SelectBean(String content) {
        this.content = content;
    }

    public SelectBean(String content, boolean isCheck) {
        this.content = content;
        this.isCheck = isCheck;
    }

    public String getContent() {
        return content;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof SelectBean) {
            return content == null ? ((SelectBean) o).content == null : content.equals(((SelectBean) o).content);
        }
        if (o instanceof String) {
            return o.equals(content);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return content == null ? 0 : content.hashCode();
    }
}
