/*
 * Result of an editor action: success flag, string or long info entries, and JSON output.
 */
package com.syravan.file.ueditor.define;

public interface State {
    boolean isSuccess();

    void putInfo(String key, String value);

    void putInfo(String key, long value);

    String toJSONString();
}
