package com.obrilor.driver.bean;

/**
 * One legal text or notice, shown as a web page.
 */
public class LegalAndNoticeBean {
    private String title;
    private String documentUrl;

    public String getTitle() {
        return title;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }
}
