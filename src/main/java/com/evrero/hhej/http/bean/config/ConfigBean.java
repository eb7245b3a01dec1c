/*
 * Keeps names and codes as parallel lists, matched by index. It offers lookup by index in either
 * list and lookup of a name by code, in two forms that differ only in the fallback for an unknown
 * code.
 */
package com.evrero.hhej.http.bean.config;

import java.util.List;

/**
 * A name/code table read from an XML resource (n and c nodes, in order); the first entry is the general ("regular") one.
 */
public class ConfigBean {
    private List<String> names;
    private List<String> codes;

    public ConfigBean(List<String> names, List<String> codes) {
        this.names = names;
        this.codes = codes;
    }

    public List<String> getNames() {
        return names;
    }

    /**
     * getName and getCode do no bounds check, so an index outside the list throws
     * IndexOutOfBoundsException.
     */
    public String getName(int index) {
        return names.get(index);
    }

    public String getCode(int index) {
        return codes.get(index);
    }

    /**
     * The name of the code, or "" when the code is not in the table.
     */
    public String getNameNoRegular(String code) {
        // indexOf matches by equals. The size check covers a codes list longer than names,
        // returning "" rather than throwing.
        int index = codes.indexOf(code);
        return index >= 0 && index < names.size() ? names.get(index) : "";
    }

    /**
     * The name of the code; a code that is not in the table gets the first (general) name.
     */
    public String getNameOfRegular(String code) {
        int index = codes.indexOf(code);
        if (index >= 0 && index < names.size()) return names.get(index);
        // Example: names [Regular, A], codes [0, 1]; code "9" gives "Regular", and an empty names
        // list gives "".
        return names.isEmpty() ? "" : names.get(0);
    }
}
