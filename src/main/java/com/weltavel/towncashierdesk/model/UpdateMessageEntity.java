package com.weltavel.towncashierdesk.model;

/**
 * The "data" of the version check: the newest version's name, code (a number as text) and download url.
 */
public class UpdateMessageEntity {

    private String version_name;
    private String version_code;
    private String version_url;

    public String getVersion_name() {
        return version_name;
    }

    public String getVersion_code() {
        return version_code;
    }

    public String getVersion_url() {
        return version_url;
    }
}
