/*
 * Copies the three raw entries and pulls result_code out of the result text in the constructor.
 */
package com.evrero.hhej.model.alipay;

import java.util.Map;

/**
 * The result map of an Alipay authorisation: resultStatus, memo and result, the last being
 * "key=value&..." text that holds result_code. With removeBrackets, the quotes around the
 * values of result are dropped.
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null, resultCode included.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (result != null) {
            // Splits on every &, so a value that itself holds & is cut; with result
            // success="true"&result_code="200" the second pair matches.
            for (String pair : result.split("&")) {
                int eq = pair.indexOf('=');
                // eq > 0 skips pairs without = or with an empty key; if result_code appears twice,
                // the last one wins.
                if (eq > 0 && "result_code".equals(pair.substring(0, eq))) {
                    String value = pair.substring(eq + 1);
                    // Only a pair of quotes at both ends is removed, so "200" becomes 200 and an
                    // unquoted value is kept as is.
                    if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                        value = value.substring(1, value.length() - 1);
                    }
                    resultCode = value;
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
