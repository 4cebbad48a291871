/*
 * Holds the latest version's name, its download URL, whether the update is forced and the lines of
 * changes; all fields are read-only after parsing.
 */
package com.obrilor.driver.bean;

import java.util.List;

/**
 * The latest app version. content lists what changed.
 */
public class VerisonBean {
    private String versionName;
    private boolean forced;
    private List<String> content;
    private String versionUrl;

    public String getVersionName() {
        return versionName;
    }

    public boolean isForced() {
        return forced;
    }

    public List<String> getContent() {
        return content;
    }

    public String getVersionUrl() {
        return versionUrl;
    }
}
