/*
 * Holds seven String fields, each with a getter and setter and no logic between them; values are
 * stored and returned unchanged.
 */
package com.obrilor.driver.bean;

public class PublicDataBean {

    /**
     * Every field starts as null, and the setters accept null or empty text, so readers of any
     * getter must handle both. The getters and setters appear in a different order from these
     * fields, which has no effect because nothing here depends on order.
     */
    private String aboutUsLogo;
    private String cyrFlashpage;
    private String csPhone;
    private String logoffTips;
    private String logoffConfirmTips;
    private String yjdlLogo;
    private String yzmdlLogo;

    public String getCsPhone() {
        return csPhone;
    }

    public void setCsPhone(String csPhone) {
        this.csPhone = csPhone;
    }

    public String getCyrFlashpage() {
        return cyrFlashpage;
    }

    public void setCyrFlashpage(String cyrFlashpage) {
        this.cyrFlashpage = cyrFlashpage;
    }

    public String getYjdlLogo() {
        return yjdlLogo;
    }

    public void setYjdlLogo(String yjdlLogo) {
        this.yjdlLogo = yjdlLogo;
    }

    public String getYzmdlLogo() {
        return yzmdlLogo;
    }

    public void setYzmdlLogo(String yzmdlLogo) {
        this.yzmdlLogo = yzmdlLogo;
    }

    public String getLogoffTips() {
        return logoffTips;
    }

    public void setLogoffTips(String logoffTips) {
        this.logoffTips = logoffTips;
    }

    public String getLogoffConfirmTips() {
        return logoffConfirmTips;
    }

    public void setLogoffConfirmTips(String logoffConfirmTips) {
        this.logoffConfirmTips = logoffConfirmTips;
    }

    public String getAboutUsLogo() {
        return aboutUsLogo;
    }

    public void setAboutUsLogo(String aboutUsLogo) {
        this.aboutUsLogo = aboutUsLogo;
    }
}
