/*
 * Carries the outcome of a filter dialog: a map from title to one label for single-choice mode, a
 * map from title to a list of labels for multi-choice mode, and an error code and message. The
 * getters return the stored maps themselves, and the setters store the given maps by assignment.
 */
package com.huawei.cit.widget.dialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FiltrateResult {
    /**
     * Starts empty, so a result from the other mode reads an empty map rather than null.
     */
    private Map<String, String> singleChoiseMap = new HashMap();
    /**
     * Null until set. FiltrateDialog sets it to an empty string only in single-choice mode, and
     * only when at least one section exists.
     */
    private String errorMessage = null;
    private int errorCode = 0;
    private Map<String, List<String>> unSingleResultMap = new HashMap<>();

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Map<String, String> getSingleChoiseResult() {
        return singleChoiseMap;
    }

    public Map<String, List<String>> getUnSingleChoiseResultMap() {
        return unSingleResultMap;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;

    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;

    }

    public void setResultMap(Map<String, List<String>> map) {
        this.unSingleResultMap = map;

    }

    public void setSingleChoiseResult(Map<String, String> map) {
        this.singleChoiseMap = map;

    }
}
